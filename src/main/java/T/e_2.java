package T;

import android.widget.Filter;

import com.drabevan.simplepasswordmanagerfree.EntryAdapter;
import com.drabevan.simplepasswordmanagerfree.PasswordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Keeps the entries whose list title or subtitle holds the query, ignoring case; an empty query keeps all.
public final class e_2 extends Filter {
    public final EntryAdapter adapter;

    public e_2(EntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        List<PasswordItem> all = adapter.mFilteredList;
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
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
