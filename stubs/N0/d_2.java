// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package N0;

import A0.a_2;

// An ad request built from its options.
public final class d_2 {
    public final a_2 options;

    public d_2(a_2 options) {
        this.options = options;
    }
}
