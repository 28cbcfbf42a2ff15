// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.display;

import android.content.Context;

public final class LinkDialog {
    public final Context context;

    public LinkDialog(Context context) {
        this.context = context;
    }
}
