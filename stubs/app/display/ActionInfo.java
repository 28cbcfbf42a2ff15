// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.display;

import android.content.Context;
import android.net.Uri;

// An ad action: the app it needs (key) and the address it opens (payload).
public final class ActionInfo {
    public final Context context;
    public final String key;
    public final String payload;

    public ActionInfo(Context context, String key, String payload) {
        this.context = context;
        this.key = key;
        this.payload = payload;
    }

    public void proceed() {
        SystemUtils.openUri(context, Uri.parse(payload));
    }
}
