/*
 * Compares two entries by reading home.sortMode on every call, so a mode change applies to the
 * next sort without building a new comparator.
 */
package com.drabevan.simplepasswordmanagerfree;

import java.util.Comparator;

// Orders Home's entries by its sort mode: 0 newest first, 1 list title A-Z, 2 type.
public final class EntryComparator implements Comparator<PasswordItem> {
    public final Home home;

    public EntryComparator(Home home) {
        this.home = home;
    }

    @Override
    public int compare(PasswordItem a, PasswordItem b) {
        switch (home.sortMode) {
            case 1:
                return a.comTitle.compareToIgnoreCase(b.comTitle);
            case 2:
                // Case-sensitive String order on the type.
                return a.type.compareTo(b.type);
            default:
                // Mode 0 and any unknown mode sort by descending uniqueId; for example, ids 1, 2,
                // 3 sort as 3, 2, 1.
                return Long.compare(b.uniqueId, a.uniqueId);
        }
    }
}
