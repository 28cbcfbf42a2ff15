/*
 * Long-press handler for an entry card. It opens a popup anchored to the card with one Delete
 * item, which DeleteMenuListener handles with the same adapter and entry id.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.View;
import android.widget.PopupMenu;

public final class ItemMenuLongClickListener implements View.OnLongClickListener {
    public final EntryAdapter adapter;
    public final long entryId;

    public ItemMenuLongClickListener(EntryAdapter adapter, long entryId) {
        this.adapter = adapter;
        this.entryId = entryId;
    }

    @Override
    public boolean onLongClick(View view) {
        EntryAdapter adapter = this.adapter;
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.getMenu().add(R.string.delete);
        popupMenu.setOnMenuItemClickListener(new DeleteMenuListener(adapter, entryId));
        popupMenu.show();
        // Consuming the long press stops the card's tap handler, which would open Viewer, from
        // also running.
        return true;
    }
}
