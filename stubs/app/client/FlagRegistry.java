// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.client;

import com.google.android.gms.internal.ads.X7;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        // the flag's value: its default
        public Object a(X7 flag) {
            return flag.defaultValue;
        }
    }
}
