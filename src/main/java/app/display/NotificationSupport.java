/*
 * Adds notification and telephony helpers on top of LetterboxChecker. It builds an intent for the
 * app's notification settings screen. It reports the mobile-data state only when the network-state
 * permission is held. It creates the app's notification channel from an int read under flag a8.I7,
 * and it checks whether that channel has been blocked.
 */
package app.display;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.client.FlagRegistry;
import app.compat.NotificationCompatShim;
import app.core.Services;
import app.system.ServiceLookup;

import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.X7;
import com.google.android.gms.internal.ads.a8;

public class NotificationSupport extends LetterboxChecker {
    @Override
    public final Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The package name tells the settings screen which app's notification settings to show.
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        return intent;
    }

    @Override
    public final O7 getDataEnabledState(Context context, TelephonyManager telephonyManager) {
        SystemUtils systemUtils = Services.INSTANCE.systemUtils;
        // Without ACCESS_NETWORK_STATE the result is ENUM_FALSE and isDataEnabled is never called;
        // with the permission, the result follows isDataEnabled.
        return (!SystemUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") || !telephonyManager.isDataEnabled()) ? O7.ENUM_FALSE : O7.ENUM_TRUE;
    }

    @Override
    public final void createNotificationChannel2(Context context) {
        NotificationCompatShim.prepare();
        X7 flag = a8.I7;
        NotificationChannel channel = NotificationCompatShim.newChannel(((Integer) FlagRegistry.INSTANCE.flags.a(flag)).intValue());
        NotificationCompatShim.configureChannel(channel);
        ((NotificationManager) ServiceLookup.getNotificationManager(context)).createNotificationChannel(channel);
    }

    @Override
    public final boolean isNotificationChannelBlocked(Context context) {
        NotificationChannel channel = NotificationCompatShim.findChannel((NotificationManager) ServiceLookup.getNotificationManager(context));
        // Importance 0 is NotificationManager.IMPORTANCE_NONE, meaning the channel is turned off;
        // a channel that cannot be found counts as not blocked.
        return channel != null && channel.getImportance() == 0;
    }

    public NotificationSupport(int nofunction) {
        super(nofunction);
    }
}
