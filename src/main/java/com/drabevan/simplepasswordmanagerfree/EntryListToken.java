/*
 * Gson type token capturing ArrayList<PasswordItem>, so JSON lists deserialise with their element
 * type.
 */
package com.drabevan.simplepasswordmanagerfree;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EntryListToken extends TypeToken<ArrayList<PasswordItem>> {
    public EntryListToken() {
    }
}
