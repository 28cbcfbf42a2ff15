// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    // initialises the stand-in, which has nothing to load, and reports completion
    public static void a(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
