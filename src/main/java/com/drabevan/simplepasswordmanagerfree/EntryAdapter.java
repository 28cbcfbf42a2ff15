/*
 * RecyclerView adapter for the home list of password entries. Each row is an entry_item card
 * showing a title, a subtitle and a type icon. A tap opens Viewer through OpenItemListener, and a
 * long press offers deletion through ItemMenuLongClickListener. context and prefs must be set
 * before rows are bound, because those listeners read them from the adapter. items is what gets
 * counted and shown; getFilter wraps this adapter in an EntryFilter.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Static, so listeners that hold only the adapter can reach the screen; DeleteConfirmListener
     * casts it to Home to reload the list.
     */
    public static HomeRefresher host;
    public Context context;
    /**
     * Raw list; onBindViewHolder casts each element to PasswordItem.
     */
    public List items;
    public List allItems;
    public SharedPreferences prefs;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
        PasswordItem item = (PasswordItem) items.get(i);
        entryViewHolder.entryId = item.uniqueId;
        entryViewHolder.title.setText(item.comTitle);
        entryViewHolder.subtitle.setText(item.comContent);
        long id = entryViewHolder.entryId;
        int iconRes;
        // Any type other than exactly "Internet" gets the phone icon.
        if (item.type.equals("Internet")) {
            iconRes = R.drawable.card_internet;
        } else {
            iconRes = R.drawable.card_phone;
        }
        entryViewHolder.icon.setImageResource(iconRes);
        // New listeners are made on every bind so that they carry the id of the item now shown in
        // this recycled holder.
        entryViewHolder.card.setOnClickListener(new OpenItemListener(this, id));
        MaterialCardView materialCardView = entryViewHolder.card;
        materialCardView.setOnLongClickListener(new ItemMenuLongClickListener(this, id));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_item, viewGroup, false);
        EntryViewHolder entryViewHolder = new EntryViewHolder(inflate);
        entryViewHolder.title = (TextView) inflate.findViewById(R.id.title);
        entryViewHolder.subtitle = (TextView) inflate.findViewById(R.id.subTitle);
        entryViewHolder.card = (MaterialCardView) inflate.findViewById(R.id.card);
        entryViewHolder.icon = (ImageView) inflate.findViewById(R.id.imageIcon);
        return entryViewHolder;
    }

    @Override
    public final Filter getFilter() {
        // A fresh filter is built on every call, wrapping this adapter.
        return new EntryFilter(this);
    }
}
