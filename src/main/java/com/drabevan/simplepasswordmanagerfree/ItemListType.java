/*
 * Lets Gson decode a saved entry's JSON into ArrayList<PasswordItem> despite type erasure.
 */
package com.drabevan.simplepasswordmanagerfree;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Type token for a stored list of password items.
class ItemListType extends TypeToken<ArrayList<PasswordItem>> {
    public ItemListType() {}
}
