// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.ads;

// An ad request; the stand-in's banners show a placeholder for any request.
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
