/*
 * Shows the passcode layout with no preferences, listeners or other logic attached.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Passcode extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
    }
}
