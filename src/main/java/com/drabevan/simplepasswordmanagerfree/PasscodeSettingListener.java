/*
 * Click handler for PasscodeSetting's buttons. One mode opens a confirmation dialog with a numeric
 * password field, and its Confirm button goes to MultiActionClickListener with mode 3. The other
 * two modes check trimmed text from the screen's fields and call savePasscode when every check
 * passes. Most failures show a toast and move focus to the field that needs correcting.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.display.DismissDialogListener;
import app.display.MultiActionClickListener;

public final class PasscodeSettingListener implements View.OnClickListener {
    public final int mode;
    public final PasscodeSetting setting;

    public PasscodeSettingListener(PasscodeSetting setting, int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    // 0: reset dialog, 1: change the current passcode, otherwise set a new passcode
    @Override
    public void onClick(View view) {
        View passField;
        PasscodeSetting setting = this.setting;
        switch (mode) {
            case 0: {
                EditText input = new EditText(setting);
                // A numeric password input shows a number keypad and masks the digits.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                AlertDialog.Builder builder = new AlertDialog.Builder(setting);
                builder.setTitle(R.string.confirmation);
                builder.setMessage(R.string.reset_confirm_message);
                builder.setView(input);
                // The dialog's input field is passed along so the confirm handler can read what
                // was typed.
                MultiActionClickListener confirmListener = new MultiActionClickListener(setting, input, 3);
                builder.setPositiveButton(R.string.confirm, confirmListener);
                DismissDialogListener cancelListener = new DismissDialogListener(6);
                builder.setNegativeButton(R.string.cancel, cancelListener);
                builder.create().show();
                break;
            }
            case 1: {
                String user1 = FieldText.trimmed(setting.currentPinInput);
                String user2 = FieldText.trimmed(setting.newPinInput);
                String user3 = FieldText.trimmed(setting.confirmPinInput);
                // The checks run in order: current passcode, then the new passcode's length, then
                // the confirmation. Only the first failing check reports. For example, a correct
                // current passcode with "12" as the new one fails the length check, and focus goes
                // to the new field.
                if (setting.storedPasscode.equals(user1)) {
                    // The new passcode needs at least 4 characters after trimming: "123" fails and
                    // "1234" passes.
                    if (!user2.isEmpty() && user2.length() >= 4) {
                        if (user2.equals(user3)) setting.savePasscode(user2);
                        else {
                            // A confirmation mismatch leaves focus where it is, unlike the other
                            // failures in this mode.
                            Toast.makeText(setting, 2131820781, 0).show();
                        }
                    } else {
                        passField = setting.newPinInput;
                        Toast.makeText(setting, 2131820654, 0).show();
                        passField.requestFocus();
                    }
                } else {
                    passField = setting.currentPinInput;
                    Toast.makeText(setting, 2131820778, 0).show();
                    passField.requestFocus();
                }
                break;
            }

            default: {
                // Setup applies the same 4-character rule and match check as changing, but has no
                // current passcode to verify. Both of its failures focus the first setup field.
                String pass1 = FieldText.trimmed(setting.setupPasscodeInput);
                String pass2 = FieldText.trimmed(setting.setupConfirmInput);
                if (!pass1.isEmpty() && pass1.length() >= 4) {
                    if (pass1.equals(pass2)) setting.savePasscode(pass1);
                    else {
                        passField = setting.setupPasscodeInput;
                        Toast.makeText(setting, 2131820781, 0).show();
                        passField.requestFocus();
                    }
                } else {
                    passField = setting.setupPasscodeInput;
                    Toast.makeText(setting, 2131820654, 0).show();
                    passField.requestFocus();
                }
            }
        }
    }
}
