// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.system;

import android.content.Context;

public final class ServiceLookup {
    public static Object getNotificationManager(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
