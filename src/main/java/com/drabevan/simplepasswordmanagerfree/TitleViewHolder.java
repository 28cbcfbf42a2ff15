package com.drabevan.simplepasswordmanagerfree;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import l0.U_2;

public final class TitleViewHolder extends U_2 {
    public MaterialCardView card;
    public TextView title;

    public TitleViewHolder(View view) {
        super(view);
    }
}
