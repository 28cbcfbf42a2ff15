/*
 * Long-press handler for a backup card. It builds a popup anchored to the pressed view with a
 * single Delete item and routes that item's clicks to ItemDeleteMenuListener with the card's file.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final BackupFile item;

    public ItemLongClickListener(ItemAdapter adapter, BackupFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        File file = item.file;
        ItemAdapter item_adapter = adapter;
        PopupMenu popupMenu = new PopupMenu(item_adapter.context, view);
        popupMenu.getMenu().add(R.string.delete);
        popupMenu.setOnMenuItemClickListener(new ItemDeleteMenuListener(item_adapter, file));
        popupMenu.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
