package com.drabevan.simplepasswordmanagerfree;

import android.os.Bundle;

public class Passcode extends e.j_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
    }
}
