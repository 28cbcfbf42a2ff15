// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class SystemUtils {
    public static void openUri(Context context, Uri uri) {
        launchIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void launchIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
