// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
