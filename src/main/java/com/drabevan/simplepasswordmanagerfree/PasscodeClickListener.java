/*
 * Handles MainActivity's passcode buttons, with mode picking the flow: 0 unlocks, 1 sets a new
 * passcode, and any other value turns the lock off after checking the current passcode. Each flow
 * compares trimmed text from the activity's inputs with the "passcode" string in its preferences.
 * On success it commits any change, starts Home and finishes this activity, so Back does not
 * return to the lock screen.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

public final class PasscodeClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public PasscodeClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                String pass1 = FieldText.trimmed(activity.passcodeInput);
                String savedPass = activity.prefs.getString("passcode", "");
                // Empty input does nothing at all, not even a toast.
                if (!pass1.isEmpty()) {
                    if (savedPass.equals(pass1)) {
                        activity.startActivity(new Intent(activity, Home.class));
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Wrong passcode entered", Toast.LENGTH_SHORT).show();
                        // Clearing and refocusing the field readies it for another try.
                        activity.passcodeInput.setText("");
                        activity.passcodeInput.requestFocus();
                    }
                }
                break;
            }

            case 1: {
                String p1 = FieldText.trimmed(activity.newPasscodeInput);
                String p2 = FieldText.trimmed(activity.confirmInput);
                // A passcode that is too short is ignored without any message. For example, with
                // minPasscodeLength 4, "123" does nothing while "1234" goes on to the match check.
                if (p1.length() >= activity.minPasscodeLength) {
                    if (p1.equals(p2)) {
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        // pinEnabled and passcode are written in one commit, so the lock state and
                        // its value change together.
                        editor.putBoolean("pinEnabled", true);
                        editor.putString("passcode", p1);
                        editor.commit();

                        activity.startActivity(new Intent(activity, Home.class));
                        activity.finish();
                        Toast.makeText(activity, "New passcode is set", Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(activity, "passcode not matching", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            default: {
                // A mismatch only shows a toast and leaves the typed text in place.
                if (!FieldText.trimmed(activity.passcodeInput).equals(activity.prefs.getString("passcode", ""))) {
                    Toast.makeText(activity, "Wrong passcode entered", Toast.LENGTH_SHORT).show();
                    break;
                }
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Only pinEnabled is cleared; the old passcode string stays stored.
                editor.putBoolean("pinEnabled", false);
                editor.commit();

                activity.startActivity(new Intent(activity, Home.class));
                activity.finish();
                break;
            }
        }
    }
}
