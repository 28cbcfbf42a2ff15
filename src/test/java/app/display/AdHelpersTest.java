/*
 * Robolectric tests for helpers in app.display and app.platform. One test walks a PlatformSupport
 * through display size, cutout, notification channel, mobile data and audio queries. One runs
 * CheckAndInstallTask before and after a package is installed. One drives DialogActionListener,
 * MultiActionClickListener and DismissDialogListener through their modes. All the tests share a
 * single Passcode activity, and the intents it starts are read back from its shadow in order.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import app.core.Services;
import app.platform.PlatformSupport;

import com.drabevan.simplepasswordmanagerfree.Passcode;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.ie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * Started intents queue on this activity's shadow, so each start checked below must be
     * consumed before the next one.
     */
    private final Activity activity = Robolectric.setupActivity(Passcode.class);

    /**
     * Pops the next started intent and returns its data URI. Each call consumes one intent.
     */
    private String openedAddress() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void platformSupportChainReadsTheDisplayWindowNotificationsAndServices() {
        PlatformSupport support = new CompatSupport(0);
        Resources res = activity.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // The configuration is built to match the whole window. Height is the display height minus
        // the status bar, and both sides are divided by density; for example, 1080 px at density
        // 2.0 gives 540 dp.
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId > 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        Configuration config = new Configuration();
        config.screenWidthDp = Math.round(metrics.widthPixels / metrics.density);
        config.screenHeightDp = Math.round((metrics.heightPixels - statusBar) / metrics.density);
        assertFalse(support.isLetterboxed(activity, config));
        // Halving the width makes the configuration smaller than the display, which isLetterboxed
        // must report as true.
        config.screenWidthDp /= 2;
        assertTrue(support.isLetterboxed(activity, config));

        support.setShortEdgesCutoutMode(activity);
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The cutout has a 40 px top inset and bounding rect 100,0 to 200,40. After the insets are
        // dispatched to the decor view, the rect must appear as the string "left,top,right,bottom"
        // and the window's cutout mode must have changed.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 40, 0, 0), null, new Rect(100, 0, 200, 40), null, null);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals("100,0,200,40", Services.INSTANCE.adState.d().getCutout());
        assertEquals(2, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        support.createNotificationChannel2(activity);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Reads the first registered channel, so createNotificationChannel2 must have registered
        // one.
        assertEquals(3, notifications.getNotificationChannels().get(0).getImportance());
        assertFalse(support.isNotificationChannelBlocked(activity));
        Intent settings = support.createNotificationSettingsIntent(activity);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        // Data is switched on in the shadow, yet the result stays O7.ENUM_FALSE until
        // ACCESS_NETWORK_STATE is granted. The answer therefore depends on the permission, not
        // only on the data setting.
        shadowOf(phone).setDataEnabled(true);
        assertEquals(O7.ENUM_FALSE, support.getDataEnabledState(activity, phone));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals(O7.ENUM_TRUE, support.getDataEnabledState(activity, phone));

        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, support.getRingerMode(audio));
        assertEquals("compat flag off: the platform's mode", 1, support.getCompatMode(activity));
    }

    @Test
    public void checkAndInstallInstallsAMissingAppElseRunsTheAction() {
        // The same ActionInfo is used twice. With the package absent, the task opens its market
        // details page. Once the shadow package manager installs the package, the task opens the
        // ActionInfo's address instead. The third constructor argument also differs between the
        // two runs.
        ActionInfo info = new ActionInfo(activity, "com.example.app", "https://example.com/offer");
        new CheckAndInstallTask(info, new ie(), 0).run();
        assertEquals("market://details?id=com.example.app", openedAddress());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.app";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        new CheckAndInstallTask(info, new ie(), 1).run();
        assertEquals("https://example.com/offer", openedAddress());
    }

    @Test
    public void dialogListenersStoreProceedOpenShareConfirmAndDismiss() {
        AtomicInteger choice = new AtomicInteger(-1);
        // Mode 0 stores the pressed button index, here 2, into the AtomicInteger target.
        new DialogActionListener(choice, 0).onClick(null, 2);
        assertEquals(2, choice.get());
        new DialogActionListener(new ActionInfo(activity, "k", "https://example.com/go"), 1).onClick(null, 0);
        assertEquals("https://example.com/go", openedAddress());
        // Mode 2 with a LinkDialog target starts a view intent on a support.google.com page.
        new DialogActionListener(new LinkDialog(activity), 2).onClick(null, 0);
        assertTrue(openedAddress().startsWith("https://support.google.com/"));

        // Mode 0 shares the string through a chooser. The wrapped intent travels in EXTRA_INTENT
        // with the text as EXTRA_TEXT.
        new MultiActionClickListener(new ActionInfo(activity, "k", "p"), 0, "shared text").onClick(null, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("shared text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        EditText answer = new EditText(activity);
        answer.setText("42");
        String[] confirmed = new String[1];
        // The receiver captures the string the prompt is confirmed with. The assertion therefore
        // proves that mode 1 confirmed it with the EditText's text.
        JsPromptResult prompt = new JsPromptResult(result -> confirmed[0] = ((JsPromptResult) result).getStringResult());
        new MultiActionClickListener(prompt, 1, answer).onClick(null, 0);
        assertEquals("42", confirmed[0]);

        Dialog dialog = new AlertDialog.Builder(activity).setMessage("m").show();
        // Mode 0 leaves the dialog showing, while mode 4 dismisses it.
        new DismissDialogListener(0).onClick(dialog, 0);
        assertTrue(dialog.isShowing());
        new DismissDialogListener(4).onClick(dialog, 0);
        assertFalse(dialog.isShowing());
    }
}
