/*
 * Gson type token for ArrayList<PasswordItem>, the same list type that EntryListToken captures.
 */
package com.drabevan.simplepasswordmanagerfree;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PasswordListToken extends TypeToken<ArrayList<PasswordItem>> {
    public PasswordListToken() {
    }
}
