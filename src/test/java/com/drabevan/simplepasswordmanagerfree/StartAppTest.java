/*
 * Finds the activity to start through the package manager's launch intent instead of naming
 * MainActivity, so a manifest whose launcher points elsewhere fails the first assertion. The drawn
 * screen and its visible texts then show the first-run card and the ad placeholder.
 */
package com.drabevan.simplepasswordmanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

// Starts the app from the manifest's launcher activity, as a device would: saves target/screen.png
// and prints the texts the screen shows.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherShowsFirstRunScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, which would fail on getComponent
        // below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, activity.getClass());

        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done by setup(); native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.first_run_card).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.unlock_card).getVisibility());
        assertTrue(texts.contains("Set passcode"));
        // "Ad" is the text the AdView stub sets in loadAd, so this holds only if the launch screen
        // loads its banner.
        assertTrue(texts.contains("Ad"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible view is skipped with its whole subtree, so the texts on the GONE unlock
        // card are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText contributes its hint instead; other TextViews give their own text,
            // and empty results are dropped on the next line.
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
