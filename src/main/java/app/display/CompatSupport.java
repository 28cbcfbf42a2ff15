/*
 * Overrides getCompatMode so that it returns 0 when the flag read under a8.L7 is true, and defers
 * to CutoutSupport's result otherwise.
 */
package app.display;

import android.content.Context;

import app.client.FlagRegistry;

import com.google.android.gms.internal.ads.a8;

public final class CompatSupport extends CutoutSupport {
    @Override
    public final int getCompatMode(Context context) {
        return ((Boolean) FlagRegistry.INSTANCE.flags.a(a8.L7)).booleanValue() ? 0 : super.getCompatMode(context);
    }

    public CompatSupport(int nofunction) {
        super(nofunction);
    }
}
