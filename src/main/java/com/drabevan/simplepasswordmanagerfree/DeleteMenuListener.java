/*
 * Handles the popup menu shown on a long press of an entry card. When the chosen item's title
 * matches the delete string, it opens a confirmation dialog. That dialog's Delete button hands the
 * adapter and entry id to DeleteConfirmListener, and its Cancel button uses DismissDialogListener.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.display.DismissDialogListener;

public final class DeleteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final EntryAdapter adapter;
    public final long entryId;

    public DeleteMenuListener(EntryAdapter adapter, long entryId) {
        this.adapter = adapter;
        this.entryId = entryId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String title = item.getTitle().toString();
        EntryAdapter adapter1 = this.adapter;
        // The item is matched by its title text, because the popup's single item is added with the
        // delete string and no id.
        if (title.equals(adapter1.context.getString(R.string.delete))) {
            MaterialAlertDialogBuilder builder1 = new MaterialAlertDialogBuilder(adapter1.context);
            builder1.setTitle(R.string.confirmation);
            builder1.setMessage(R.string.delete_message);
            builder1.setPositiveButton(R.string.delete, new DeleteConfirmListener(adapter1, entryId));
            builder1.setNegativeButton(R.string.cancel, new DismissDialogListener(5));
            builder1.create().show();
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
