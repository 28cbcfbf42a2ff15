// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

public enum O7 {
    ENUM_TRUE,
    ENUM_FALSE
}
