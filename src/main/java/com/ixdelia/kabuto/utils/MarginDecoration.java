/*
 * RecyclerView decoration that reads the item_margin dimension once, in pixels, and returns it as
 * the offset on all four sides of every item, so two neighbouring cells end up twice the margin
 * apart.
 */
package com.ixdelia.kabuto.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelia.kabuto.R;

/**
 * Puts the item_margin dimension around each cell.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
