/*
 * Handles the long-press popup of a backup file card. When the chosen title matches the delete
 * string, it shows a confirmation AlertDialog. Its Delete button passes the file to
 * DialogActionListener with mode 4, and its Cancel button uses DismissDialogListener with mode 4.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.display.DialogActionListener;
import app.display.DismissDialogListener;

import java.io.File;

public final class ItemDeleteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemAdapter adapter;
    public final File file;

    public ItemDeleteMenuListener(ItemAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CharSequence title = item.getTitle();
        ItemAdapter adapter = this.adapter;
        if (title.equals(adapter.context.getString(R.string.delete))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle(R.string.confirmation);
            builder.setMessage(R.string.delete_message);
            DialogActionListener deleteListener = new DialogActionListener(this.file, 4);
            builder.setPositiveButton(R.string.delete, deleteListener);
            DismissDialogListener cancelListener = new DismissDialogListener(4);
            builder.setNegativeButton(R.string.cancel, cancelListener);
            builder.create().show();
        }
        // Returning false marks the menu click as not consumed.
        return false;
    }
}
