// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.compat;

import android.media.AudioManager;
import android.view.WindowManager;

public final class ApiShim {
    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }

    public static int getRingerMode(AudioManager audioManager) {
        return audioManager.getRingerMode();
    }
}
