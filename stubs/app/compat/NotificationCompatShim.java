// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// The ads notification channel.
public final class NotificationCompatShim {
    public static final String CHANNEL_ID = "ads";

    // channels need no preparation on the API levels that have them
    public static void prepare() {
    }

    public static NotificationChannel newChannel(int importance) {
        return new NotificationChannel(CHANNEL_ID, "Ads", importance);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }
}
