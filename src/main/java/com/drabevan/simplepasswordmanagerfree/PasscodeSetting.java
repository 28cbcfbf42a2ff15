/*
 * Screen for managing the app passcode: it shows a card for an enabled PIN or a setup card,
 * depending on the 'pinEnabled' preference. Its buttons share PasscodeSettingListener, which gets
 * this activity and a mode number. savePasscode is the step that stores a new PIN and closes the
 * screen.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PasscodeSetting extends AppCompatActivity {
    public static final int defaultMode = 0;
    public Button saveButton;
    public Button changeButton;
    public SharedPreferences prefs;
    public boolean pinEnabled;
    public com.google.android.material.card.MaterialCardView enabledCard;
    public com.google.android.material.card.MaterialCardView setupCard;
    public com.google.android.material.textfield.TextInputEditText currentPinInput;
    public com.google.android.material.textfield.TextInputEditText newPinInput;
    public com.google.android.material.textfield.TextInputEditText confirmPinInput;
    public com.google.android.material.textfield.TextInputEditText setupPasscodeInput;
    public com.google.android.material.textfield.TextInputEditText setupConfirmInput;
    /**
     * The saved passcode read in onCreate, or null when none has been saved.
     */
    public String storedPasscode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(2131820672);
        setContentView(R.layout.activity_passcode_setting);

        prefs = this.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        pinEnabled = prefs.getBoolean("pinEnabled", false);
        storedPasscode = prefs.getString("passcode", null);

        enabledCard = findViewById(R.id.pin_enabled_card);
        setupCard = findViewById(R.id.pin_setup_card);
        currentPinInput = findViewById(R.id.current_pin_input);
        newPinInput = findViewById(R.id.new_pin_input);
        confirmPinInput = findViewById(R.id.confirm_pin_input);
        setupPasscodeInput = findViewById(2131296811);
        setupConfirmInput = findViewById(R.id.answer_input);
        saveButton = findViewById(R.id.save_button);
        changeButton = findViewById(R.id.change_pin_button);
        Button disableButton = findViewById(R.id.disable_button);

        // Modes: 0 for disable, 2 for save, 1 for change.
        disableButton.setOnClickListener(new PasscodeSettingListener(PasscodeSetting.this, 0));
        saveButton.setOnClickListener(new PasscodeSettingListener(PasscodeSetting.this, 2));
        changeButton.setOnClickListener(new PasscodeSettingListener(PasscodeSetting.this, 1));

        // Exactly one card is visible: the enabled card when a PIN is set, the setup card
        // otherwise.
        if(pinEnabled) {
            enabledCard.setVisibility(View.VISIBLE);
            setupCard.setVisibility(View.GONE);
        } else {
            enabledCard.setVisibility(View.GONE);
            setupCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the PIN and sets 'pinEnabled' in a single commit, which makes MainActivity show the
     * unlock card on its next start once the first run is over. It then shows a toast and
     * finishes. No length or match check is done here.
     */
    public final void savePasscode(String pin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("passcode", pin);
        editor.putBoolean("pinEnabled", true);
        editor.commit();
        Toast.makeText(this, R.string.feedback_info_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
