// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.O7;

// The platform calls the display helpers override, one subclass a concern.
public class PlatformSupport {
    public PlatformSupport(int nofunction) {
    }

    // without a newer override, the screen runs in compat mode
    public int getCompatMode(Context context) {
        return 1;
    }

    // The rest are what a platform without the feature answers.
    public boolean isLetterboxed(Activity activity, Configuration configuration) {
        return false;
    }

    public int getRingerMode(AudioManager audioManager) {
        return AudioManager.RINGER_MODE_NORMAL;
    }

    public void setShortEdgesCutoutMode(Activity activity) {
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        return new Intent(Settings.ACTION_SETTINGS);
    }

    public O7 getDataEnabledState(Context context, TelephonyManager telephonyManager) {
        return O7.ENUM_FALSE;
    }

    public void createNotificationChannel2(Context context) {
    }

    public boolean isNotificationChannelBlocked(Context context) {
        return false;
    }
}
