/*
 * Row holder for EntryAdapter. onCreateViewHolder fills the view fields once, and onBindViewHolder
 * sets entryId and the texts each time the row is reused.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public long entryId;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public EntryViewHolder(View view) {
        super(view);
    }
}
