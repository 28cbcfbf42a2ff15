/*
 * Robolectric tests drive the passcode flows through button clicks: first-run setup and unlock in
 * MainActivity, and set-up, change and disable in PasscodeSetting, reached from Home's menu. Each
 * test checks the preference keys firstRun, pinEnabled and passcode, the latest toast and the next
 * activity started. Tests that need a locked app seed those keys with lockWith before building any
 * activity, because the screens read them during setup.
 */
package com.drabevan.simplepasswordmanagerfree;

import static com.drabevan.simplepasswordmanagerfree.EntriesTest.confirm;
import static com.drabevan.simplepasswordmanagerfree.EntriesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
    /**
     * Has to name the preferences file the app itself writes. With any other name, lockWith would
     * seed a file the activities never read, and the pinEnabled checks would only see their
     * defaults.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);

    private static String startedActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports only starts
        // since the previous call and gives null when there were none. That is what lets
        // assertNull after a refused click prove nothing was launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void lockWith(String passcode) {
        // commit writes synchronously, so the locked state is in place before the next activity
        // reads it.
        prefs.edit().putBoolean("firstRun", false).putBoolean("pinEnabled", true).putString("passcode", passcode).commit();
    }

    @Test
    public void firstRunSetsPasscodeAndOpensHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        type(main, R.id.hint_input, "123");
        type(main, R.id.confirm_input, "123");
        main.findViewById(R.id.set_pin_button).performClick();
        // Three digits are refused here while four are accepted below, so the minimum length is
        // four.
        assertNull("a short passcode does nothing", startedActivity(main));
        assertFalse(prefs.getBoolean("pinEnabled", false));

        type(main, R.id.hint_input, "1234");
        type(main, R.id.confirm_input, "1235");
        main.findViewById(R.id.set_pin_button).performClick();
        assertEquals("passcode not matching", ShadowToast.getTextOfLatestToast());
        assertNull(startedActivity(main));

        // Only the confirmation is retyped: hint_input still holds 1234 from the attempt above, so
        // the two fields now match.
        type(main, R.id.confirm_input, "1234");
        main.findViewById(R.id.set_pin_button).performClick();
        assertTrue(prefs.getBoolean("pinEnabled", false));
        assertEquals("1234", prefs.getString("passcode", null));
        assertEquals(Home.class.getName(), startedActivity(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void unlockNeedsTheRightPasscode() {
        lockWith("1234");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.unlock_card).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.first_run_card).getVisibility());

        type(main, R.id.passcode_input, "9999");
        main.findViewById(R.id.unlock_button).performClick();
        assertEquals("Wrong passcode entered", ShadowToast.getTextOfLatestToast());
        // A wrong passcode clears the field as well as showing the toast.
        assertEquals("", ((EditText) main.findViewById(R.id.passcode_input)).getText().toString());
        assertNull(startedActivity(main));

        // The spaces around 1234 show that the entry is trimmed before it is compared.
        type(main, R.id.passcode_input, " 1234 ");
        main.findViewById(R.id.unlock_button).performClick();
        assertEquals(Home.class.getName(), startedActivity(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void recoverTurnsTheLockOffOnlyWithThePasscodeAndLaterStartsGoStraightHome() {
        lockWith("1234");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.recover_button).performClick();
        assertTrue("no passcode, no recovery", prefs.getBoolean("pinEnabled", false));
        assertNull(startedActivity(main));
        type(main, R.id.passcode_input, "1234");
        main.findViewById(R.id.recover_button).performClick();
        // The default of true makes this fail if the key were removed rather than written as
        // false.
        assertFalse(prefs.getBoolean("pinEnabled", true));
        assertEquals(Home.class.getName(), startedActivity(main));

        // A fresh MainActivity now shows neither card: firstRun and pinEnabled are both false, so
        // it goes straight to Home and finishes.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Home.class.getName(), startedActivity(again));
        assertTrue(again.isFinishing());
    }

    private PasscodeSetting openSettingsFromHome() {
        Home home = Robolectric.setupActivity(Home.class);
        // The menu item has id 0 and only a title, so this works only while Home picks the item by
        // its title text.
        home.onOptionsItemSelected(new RoboMenuItem(0).setTitle(home.getString(R.string.passcode_setup)));
        // The intent Home started is handed on to PasscodeSetting, so any extras Home puts on it
        // reach the screen under test.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PasscodeSetting.class, intent).setup().get();
    }

    @Test
    public void settingsSetUpAPasscodeWhenTheLockIsOff() {
        PasscodeSetting setting = openSettingsFromHome();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.pin_setup_card).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.pin_enabled_card).getVisibility());

        // Here hint_input takes the new passcode and answer_input its confirmation, which is still
        // empty at this step.
        type(setting, R.id.hint_input, "12");
        setting.findViewById(R.id.save_button).performClick();
        assertEquals(setting.getString(R.string.msg_passcode_short), ShadowToast.getTextOfLatestToast());

        type(setting, R.id.hint_input, "5678");
        type(setting, R.id.answer_input, "5679");
        setting.findViewById(R.id.save_button).performClick();
        assertEquals(setting.getString(R.string.msg_passcode_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("pinEnabled", false));

        // Only answer_input changes; hint_input keeps 5678, so the pair matches and the screen
        // saves, turns the lock on and finishes.
        type(setting, R.id.answer_input, "5678");
        setting.findViewById(R.id.save_button).performClick();
        assertEquals("5678", prefs.getString("passcode", null));
        assertTrue(prefs.getBoolean("pinEnabled", false));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsChangeNeedsTheCurrentPasscode() {
        lockWith("1234");
        PasscodeSetting setting = openSettingsFromHome();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.pin_enabled_card).getVisibility());

        // The new passcode and its confirmation agree here, so the toast can only come from the
        // wrong current passcode.
        type(setting, R.id.current_pin_input, "0000");
        type(setting, R.id.new_pin_input, "4321");
        type(setting, R.id.confirm_pin_input, "4321");
        setting.findViewById(R.id.change_pin_button).performClick();
        assertEquals(setting.getString(R.string.msg_wrong_current_passcode), ShadowToast.getTextOfLatestToast());

        type(setting, R.id.current_pin_input, "1234");
        // confirm_pin_input still holds 4321. With the current passcode right, the two-digit new
        // one is refused and the stored passcode stays 1234.
        type(setting, R.id.new_pin_input, "43");
        setting.findViewById(R.id.change_pin_button).performClick();
        assertEquals(setting.getString(R.string.msg_passcode_short), ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs.getString("passcode", null));

        type(setting, R.id.new_pin_input, "4321");
        setting.findViewById(R.id.change_pin_button).performClick();
        assertEquals("4321", prefs.getString("passcode", null));
        assertTrue(setting.isFinishing());
    }

    private void disableWith(PasscodeSetting setting, String passcode) {
        // Each call opens a new dialog, and getLatestDialog returns the newest, so the second call
        // in a test fills the second dialog, not the first.
        setting.findViewById(R.id.disable_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(passcode);
        confirm();
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when there
     * is none. A dialog with two fields would only ever have its first one filled.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsDisableTurnsTheLockOffOnlyWithTheRightPasscode() {
        lockWith("1234");
        PasscodeSetting setting = openSettingsFromHome();
        disableWith(setting, "9999");
        assertEquals(setting.getString(R.string.msg_unverified_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("pinEnabled", false));

        disableWith(setting, "1234");
        assertEquals(setting.getString(R.string.msg_passcode_disabled), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("pinEnabled", true));
        assertTrue(setting.isFinishing());
    }
}
