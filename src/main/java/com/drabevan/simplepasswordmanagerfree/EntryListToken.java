package com.drabevan.simplepasswordmanagerfree;

import java.util.ArrayList;

class EntryListToken extends x2.a_2<ArrayList<PasswordItem>> {
    public EntryListToken() {
    }
}
