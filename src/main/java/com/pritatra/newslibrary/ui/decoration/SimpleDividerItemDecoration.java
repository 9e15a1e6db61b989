package com.pritatra.newslibrary.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritatra.newslibrary.R;

/**
 * This class is used to draw a divider between the items of a RecyclerView
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    private int orientation;

    /**
     * Constructor
     * @param context : Context used to load the divider drawable
     * @param orientation : Orientation of the RecyclerView
     */
    public SimpleDividerItemDecoration(Context context, int orientation) {
        // The same drawable is reused for every divider. Its bounds are reset before each draw.
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        setOrientation(orientation);
    }

    /**
     * Set the orientation of views
     * @param orientation : Selected orientation
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager orientations are accepted. Any other value throws
        // before the field changes, so the stored orientation is always one of these two.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /***
     * Method overrode by RecyclerView, the method draws the dividers over the canvas
     * @param canvas : Canvas to draw on it
     * @param parent : RecyclerView parent
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Define the views positions
     * @param outRect : outside rect defining the edges
     * @param itemPosition : Item position in the grid
     * @param parent : RecyclerView parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Each item reserves room below it equal to the divider height, and the divider is
            // drawn into that room. A horizontal list reserves the divider width to the right
            // instead.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Draw the dividers of a vertical list
     * @param canvas : Canvas to draw on it
     * @param parent : RecyclerView parent
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the parent width, leaving out the horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Drawing starts below the child's bottom margin so the divider sits in the offset
            // reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Draw the dividers of a horizontal list
     * @param canvas : Canvas to draw on it
     * @param parent : ReyclerView parent
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

}
