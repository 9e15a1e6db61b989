/*
 * Sets offsets for items of a grid RecyclerView so that neighbouring columns end up spacing pixels
 * apart and every row after the first gets spacing on top. The first and last columns get no outer
 * side margin, and the bottom is always 0.
 */
package com.pritatra.newslibrary.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class is used to define the spacing around each grid item
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The width is what is left of the parent after spanCount - 1 gaps, split evenly.
        // spaceResidue is how much narrower that is than a plain even split. spanCount must be
        // nonzero, or the integer division on the next line throws.
        int width = (int)((parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        int spaceResidue = (parent.getWidth() / spanCount) - width;

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Margin top
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        // Margin left and right
        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = spaceResidue;
        } else if ((position + 1) % spanCount == 0){
            outRect.right = 0;
            outRect.left = spaceResidue;
        } else if (position % spanCount == 1) {
            outRect.left = spacing - spaceResidue;
            if (((position + 2) % spanCount == 0)) {
                outRect.right = spacing - spaceResidue;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((position + 2) % spanCount == 0) {
            outRect.left = spacing / 2;
            outRect.right = spacing - spaceResidue;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0;
    }

}
