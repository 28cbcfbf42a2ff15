/*
 * RecyclerView adapter that lists BackupFile entries as card_item rows showing the file name. A
 * tap passes the BackupFile to CardClickListener with mode 4. A long press opens a delete popup
 * through ItemLongClickListener, which needs context to be set first. The static listener field is
 * not read here.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.click.CardClickListener;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ItemCallback listener;
    public Context context;
    public List items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // items is a raw list, so each element must be a BackupFile or this cast fails.
        BackupFile fileItem = (BackupFile) items.get(i);
        titleViewHolder.title.setText(fileItem.fileName);
        titleViewHolder.card.setOnClickListener(new CardClickListener(fileItem, 4));
        MaterialCardView materialCardView = titleViewHolder.card;
        materialCardView.setOnLongClickListener(new ItemLongClickListener(this, fileItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item, viewGroup, false);
        TitleViewHolder titleViewHolder = new TitleViewHolder(inflate);
        titleViewHolder.card = (MaterialCardView) inflate.findViewById(R.id.itemCard);
        titleViewHolder.title = (TextView) inflate.findViewById(R.id.itemTitle);
        return titleViewHolder;
    }
}
