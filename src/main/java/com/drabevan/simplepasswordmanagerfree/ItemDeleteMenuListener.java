package com.drabevan.simplepasswordmanagerfree;

import android.view.MenuItem;
import android.widget.PopupMenu;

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
            J.h_2 builder = new J.h_2(adapter.context);
            // the dialog texts and buttons are set on the builder's parameter holder
            e.d_2 params = (e.d_2) builder.f;
            params.d = params.a.getText(R.string.confirmation);
            params.f = params.a.getText(R.string.delete_message);
            DialogActionListener deleteListener = new DialogActionListener(this.file, 4);
            params.g = params.a.getText(R.string.delete);
            params.h = deleteListener;
            DismissDialogListener cancelListener = new DismissDialogListener(4);
            params.i = params.a.getText(R.string.cancel);
            params.j = cancelListener;
            builder.h().show();
        }
        return false;
    }
}
