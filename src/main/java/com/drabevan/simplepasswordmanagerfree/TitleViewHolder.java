/*
 * Row holder used by ItemAdapter; its card and title fields are filled once in onCreateViewHolder
 * and reused on every bind.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView card;
    public TextView title;

    public TitleViewHolder(View view) {
        super(view);
    }
}
