/*
 * Maps the sort popup's item titles to Home sort modes: Name gives 1, Type gives 2 and Recent
 * gives 0. Titles are compared as literal English strings, and any other title is ignored.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class HomeSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Home home;

    public HomeSortMenuListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String title = item.getTitle().toString();
        if (title.equals("Name")) home.setSortMode(1);
        else if (title.equals("Type")) home.setSortMode(2);
        else if (title.equals("Recent")) home.setSortMode(0);
        return false;
    }
}
