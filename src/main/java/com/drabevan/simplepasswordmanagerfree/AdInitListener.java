package com.drabevan.simplepasswordmanagerfree;

import com.google.android.gms.ads.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    // the app waits for nothing once the ads are initialised
    @Override
    public void onInitializationComplete() {
    }
}
