/*
 * Adds a ringer-mode lookup through ApiShim and a short-edges cutout setup. The setup runs only
 * when flag a8.W0 is on, no cutout has been stored yet and the activity is not in multi-window
 * mode. In that case it sets the window's cutout mode to 1 and attaches a CutoutInsetsListener to
 * the decor view, so the cutout is recorded once insets arrive.
 */
package app.display;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import app.client.FlagRegistry;
import app.compat.ApiShim;
import app.core.Services;

import com.google.android.gms.internal.ads.a8;

public class CutoutSupport extends NotificationSupport {
    @Override
    public final int getRingerMode(AudioManager audioManager) {
        return ApiShim.getRingerMode(audioManager);
    }

    @Override
    public final void setShortEdgesCutoutMode(Activity activity) {
        if (((Boolean) FlagRegistry.INSTANCE.flags.a(a8.W0)).booleanValue()) {
            if (Services.INSTANCE.adState.d().getCutout() == null) {
                if (!activity.isInMultiWindowMode()) {
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Skips the attribute write when the mode is already 1; the listener is
                    // attached either way.
                    if (1 != attributes.layoutInDisplayCutoutMode) {
                        ApiShim.setCutoutMode(attributes, 1);
                        window.setAttributes(attributes);
                    }
                    // The listener later records the cutout string and switches the mode to 2.
                    activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
                }
            }
        }
    }

    public CutoutSupport(int nofunction) {
        super(nofunction);
    }
}
