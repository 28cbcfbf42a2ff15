/*
 * Decides whether an activity is shown letterboxed. If flag n4 is off the answer is always false,
 * and if flag p4 is on the answer is simply whether the activity is in multi-window mode.
 * Otherwise it converts the configuration's screen size to pixels and compares it with the default
 * display's metrics. Any difference larger than a density-scaled tolerance counts as letterboxed.
 */
package app.display;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.client.ClientRegistry;
import app.client.FlagRegistry;
import app.core.Services;
import app.platform.PlatformSupport;
import app.util.DisplayUtil;

import com.google.android.gms.internal.ads.a8;

public class LetterboxChecker extends PlatformSupport {
    @Override
    public final boolean isLetterboxed(Activity activity, Configuration configuration) {
        if (!((Boolean) FlagRegistry.INSTANCE.flags.a(a8.n4)).booleanValue()) {
            return false;
        }
        if (((Boolean) FlagRegistry.INSTANCE.flags.a(a8.p4)).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        DisplayUtil displayUtil = ClientRegistry.INSTANCE.displayUtil;
        // Height and width go through different DisplayUtil converters, one taking the activity
        // and one its DisplayMetrics; both turn configuration dp into pixels.
        int screenHeightPx = DisplayUtil.dpToPx(activity, configuration.screenHeightDp);
        int screenWidthPx = DisplayUtil.metricsDpToPx(activity.getResources().getDisplayMetrics(), configuration.screenWidthDp);
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService("window");
        SystemUtils systemUtils = Services.INSTANCE.systemUtils;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Status bar height in pixels, or 0 when the system dimen is not found; it is added to the
        // configuration height before the comparison.
        int dimensionPixelSize = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;
        // Rounds density plus 0.5, so density 2.75 gives round(3.25) = 3 and density 3.0 gives
        // round(3.5) = 4.
        int round = (int) Math.round(activity.getResources().getDisplayMetrics().density + 0.5d);
        // Tolerance in pixels is the multiplier times flag l4, for example 3 × 10 = 30. With a
        // display 2400 px tall and 2300 + 80 = 2380 px from the configuration, the difference of
        // 20 is within 30, so the width decides.
        int intValue = round * ((Integer) FlagRegistry.INSTANCE.flags.a(a8.l4)).intValue();
        // Letterboxed when the height (with status bar) or the width differs from the display by more than the tolerance
        return Math.abs(heightPixels - (screenHeightPx + dimensionPixelSize)) <= intValue ? Math.abs(widthPixels - screenWidthPx) > intValue : true;
    }

    public LetterboxChecker(int nofunction) {
        super(nofunction);
    }
}
