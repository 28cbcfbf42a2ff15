package com.drabevan.simplepasswordmanagerfree;

import java.util.ArrayList;

class PasswordListToken extends x2.a_2<ArrayList<PasswordItem>> {
    public PasswordListToken() {
    }
}
