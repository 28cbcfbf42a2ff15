package com.drabevan.simplepasswordmanagerfree;

import android.view.MenuItem;
import android.widget.PopupMenu;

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
        if (title.equals(adapter1.context.getString(R.string.delete))) {
            V1.b_2 builder1 = new V1.b_2(adapter1.context);
            builder1.p(R.string.confirmation);
            builder1.l(R.string.delete_message);
            builder1.o(R.string.delete, new DeleteConfirmListener(adapter1, entryId));
            builder1.m(R.string.cancel, new DismissDialogListener(5));
            builder1.h().show();
        }
        return false;
    }
}
