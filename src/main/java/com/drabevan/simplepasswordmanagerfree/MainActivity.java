/*
 * Launch screen that decides from shared preferences whether to show first-run setup or the
 * passcode unlock card, or to go straight to Home. The three buttons share one
 * PasscodeClickListener class, which acts on the mode number it is given and uses this activity's
 * inputs and prefs.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

public class MainActivity extends AppCompatActivity {
    public Button setupButton;
    public Button unlockButton;
    public Button recoverButton;
    public SharedPreferences prefs;
    public boolean pinEnabled;
    public boolean firstRun;
    public com.google.android.material.card.MaterialCardView firstRunCard;
    public com.google.android.material.card.MaterialCardView unlockCard;
    public com.google.android.material.textfield.TextInputEditText newPasscodeInput;
    public com.google.android.material.textfield.TextInputEditText confirmInput;
    public com.google.android.material.textfield.TextInputEditText passcodeInput;
    /**
     * Always 4, set once in the constructor.
     */
    public final int minPasscodeLength;

    public MainActivity() {
        minPasscodeLength = 4;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        pinEnabled = prefs.getBoolean("pinEnabled", false);
        prefs.getString("passcode", null);
        // firstRun defaults to true until Home writes false, so a fresh install always shows the
        // setup card.
        firstRun = prefs.getBoolean("firstRun", true);

        firstRunCard = findViewById(R.id.first_run_card);
        unlockCard = findViewById(R.id.unlock_card);
        setupButton = findViewById(R.id.set_pin_button);
        unlockButton = findViewById(R.id.unlock_button);
        recoverButton = findViewById(R.id.recover_button);
        passcodeInput = findViewById(R.id.passcode_input);
        confirmInput = findViewById(R.id.confirm_input);
        newPasscodeInput = findViewById(R.id.hint_input);

        // Modes: 1 for the set-PIN button, 0 for unlock, 2 for recover.
        setupButton.setOnClickListener(new PasscodeClickListener(MainActivity.this, 1));
        unlockButton.setOnClickListener(new PasscodeClickListener(MainActivity.this, 0));
        recoverButton.setOnClickListener(new PasscodeClickListener(MainActivity.this, 2));

        // The first run takes precedence over the PIN setting. After it, an enabled PIN shows the
        // unlock card, and without one the app goes to Home.
        if(firstRun) {
            firstRunCard.setVisibility(View.VISIBLE);
            unlockCard.setVisibility(View.GONE);
        } else {
            if(pinEnabled) {
                firstRunCard.setVisibility(View.GONE);
                unlockCard.setVisibility(View.VISIBLE);
            } else {
                Intent homeIntent = new Intent(MainActivity.this, Home.class);
                startActivity(homeIntent);
                // Finishing removes this screen from the back stack, so Back from Home does not
                // return to it.
                finish();
            }
        }

        // Show banner ad.
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView)findViewById(R.id.bannerHome);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
