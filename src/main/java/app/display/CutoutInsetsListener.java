/*
 * Window-insets listener that records the display cutout and then switches the window's cutout
 * mode. When the shared CutoutStore has no cutout yet, it turns the cutout's bounding rectangles
 * into one string and saves it. It then sets the activity window's layoutInDisplayCutoutMode to 2
 * and lets the view apply the insets as usual. CutoutSupport attaches it after setting the mode to
 * 1.
 */
package app.display;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.compat.ApiShim;
import app.core.Services;

import com.google.android.gms.internal.ads.de;

import java.util.Locale;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Stays empty when the insets carry no DisplayCutout, and that empty string is what gets
        // stored.
        String str = "";
        Services services = Services.INSTANCE;
        if (services.adState.d().getCutout() == null) {
            String str2 = "";
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            de deVar = services.adState;
            CutoutStore cutoutStore = deVar.d();
            if (displayCutout != null) {
                for (Rect rect : displayCutout.getBoundingRects()) {
                    Locale locale = Locale.US;
                    // Each rect becomes "left,top,right,bottom" and rects are joined with "|", so
                    // (0,0,100,80) and (980,0,1080,80) give "0,0,100,80|980,0,1080,80".
                    String str3 = rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
                    // The separator is added only when str2 already holds text, so the result
                    // never starts with "|".
                    if (!TextUtils.isEmpty(str2)) {
                        str2 = str2.concat("|");
                    }
                    str2 = str2.concat(str3);
                }
                str = str2;
            }
            cutoutStore.setCutout(str);
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are written back only when the mode actually differs from 2.
        if (2 != attributes.layoutInDisplayCutoutMode) {
            ApiShim.setCutoutMode(attributes, 2);
            window.setAttributes(attributes);
        }
        // Delegates to the view's own handling, so the insets are still applied after the cutout
        // is recorded.
        return view.onApplyWindowInsets(windowInsets);
    }
}
