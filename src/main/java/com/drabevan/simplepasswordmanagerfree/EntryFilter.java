/*
 * performFiltering picks the matching entries from the adapter's full list. publishResults then
 * swaps them into the adapter's shown list and refreshes the view.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Keeps the entries whose list title or subtitle holds the query, ignoring case; an empty query keeps all.
public final class EntryFilter extends Filter {
    public final EntryAdapter adapter;

    public EntryFilter(EntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Both the query and the fields are lowercased with Locale.ROOT, so matching doesn't vary
        // with the device language. A null constraint counts as empty.
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        List<PasswordItem> all = adapter.allItems;
        // An empty query passes the full list itself, not a copy, as the shown list.
        List<PasswordItem> kept = all;
        if (!query.isEmpty()) {
            kept = new ArrayList<>();
            for (PasswordItem item : all) {
                if (item.comTitle.toLowerCase(Locale.ROOT).contains(query)
                        || item.comContent.toLowerCase(Locale.ROOT).contains(query)) kept.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A raw cast of the list that performFiltering stored.
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
