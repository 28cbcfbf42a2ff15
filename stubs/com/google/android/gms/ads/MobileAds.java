// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    // initialises the stand-in, which has nothing to load, and reports completion
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
