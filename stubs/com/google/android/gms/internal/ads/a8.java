// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

// The flags the display helpers read, with their defaults.
public final class a8 {
    public static final X7 L7 = new X7(false);  // compat mode forced off
    public static final X7 W0 = new X7(true);   // short-edges cutout mode
    public static final X7 n4 = new X7(true);   // letterbox check on
    public static final X7 p4 = new X7(false);  // letterbox from multi-window mode only
    public static final X7 l4 = new X7(10);     // letterbox tolerance, in density steps
    public static final X7 I7 = new X7(3);      // notification channel importance
}
