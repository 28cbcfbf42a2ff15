// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.display.SystemUtils;

import com.google.android.gms.internal.ads.de;

public final class Services {
    public static final Services INSTANCE = new Services();
    public final InstallHelper installHelper = new InstallHelper();
    public final de adState = new de();
    public final SystemUtils systemUtils = new SystemUtils();

    // Whether the app named by the key is installed; installing opens its store page.
    public static final class InstallHelper {
        public boolean isAvailable(Context context, String key, String payload) {
            try {
                context.getPackageManager().getPackageInfo(key, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public void install(Context context, String key, String payload) {
            SystemUtils.openUri(context, Uri.parse("market://details?id=" + key));
        }
    }
}
