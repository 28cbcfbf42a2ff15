// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

// A flag and its default value.
public final class X7 {
    public final Object defaultValue;

    public X7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
