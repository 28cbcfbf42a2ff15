/*
 * Runs when Delete is pressed in the confirmation dialog for one password entry. It removes the
 * entry's stored JSON and its id from the "itemNames" set in the adapter's preferences, commits
 * both changes together, then asks Home to reload its list.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final EntryAdapter adapter;
    public final long entryId;

    public DeleteConfirmListener(EntryAdapter adapter, long entryId) {
        this.adapter = adapter;
        this.entryId = entryId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EntryAdapter adapter = this.adapter;
        HashSet<String> test = new HashSet<>();
        // The set is copied before it is changed, because a set returned by getStringSet must not
        // be modified in place; the empty default covers a missing key.
        Set<String> names = new HashSet<>(adapter.prefs.getStringSet("itemNames", test));
        SharedPreferences.Editor prefsEditor = adapter.prefs.edit();

        // The entry is stored under its id as a decimal string, the same string kept in itemNames;
        // an id that is not present leaves both unchanged.
        prefsEditor.remove(String.valueOf(entryId));
        names.remove(String.valueOf(entryId));

        prefsEditor.putStringSet("itemNames", names);
        prefsEditor.commit();

        ((Home) EntryAdapter.host).reloadItems();
    }
}
