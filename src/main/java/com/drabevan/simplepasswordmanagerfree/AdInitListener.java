/*
 * Receives the Mobile Ads SDK's initialisation-finished callback; Viewer passes an instance to
 * MobileAds.initialize and the body does nothing.
 */
package com.drabevan.simplepasswordmanagerfree;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    // the app waits for nothing once the ads are initialised
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
