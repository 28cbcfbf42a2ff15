package com.drabevan.simplepasswordmanagerfree;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
                input.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                J.h_2 builder = new J.h_2(setting);
                e.d_2 params = (e.d_2) builder.f;
                params.d = params.a.getText(R.string.confirmation);
                params.f = params.a.getText(R.string.reset_confirm_message);
                params.n = input;
                MultiActionClickListener confirmListener = new MultiActionClickListener(setting, input, 3);
                params.g = params.a.getText(R.string.confirm);
                params.h = confirmListener;
                DismissDialogListener cancelListener = new DismissDialogListener(6);
                params.i = params.a.getText(R.string.cancel);
                params.j = cancelListener;
                builder.h().show();
                break;
            }
            case 1: {
                String user1 = e0.a_2.i(setting.currentPasscodeInput);
                String user2 = e0.a_2.i(setting.newPasscodeInput);
                String user3 = e0.a_2.i(setting.confirmPasscodeInput);
                if (setting.savedPasscode.equals(user1)) {
                    if (!user2.isEmpty() && user2.length() >= 4) {
                        if (user2.equals(user3)) setting.savePasscode(user2);
                        else {
                            Toast.makeText(setting, 2131820781, 0).show();
                        }
                    } else {
                        passField = setting.newPasscodeInput;
                        Toast.makeText(setting, 2131820654, 0).show();
                        passField.requestFocus();
                    }
                } else {
                    passField = setting.currentPasscodeInput;
                    Toast.makeText(setting, 2131820778, 0).show();
                    passField.requestFocus();
                }
                break;
            }

            default: {
                String pass1 = e0.a_2.i(setting.setupPasscodeInput);
                String pass2 = e0.a_2.i(setting.setupConfirmInput);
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
