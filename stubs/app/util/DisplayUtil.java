// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return metricsDpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int metricsDpToPx(DisplayMetrics metrics, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
