// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

import app.display.CutoutStore;

// Ad state: holds the cutout store.
public final class de {
    private final CutoutStore cutoutStore = new CutoutStore();

    public CutoutStore d() {
        return cutoutStore;
    }
}
