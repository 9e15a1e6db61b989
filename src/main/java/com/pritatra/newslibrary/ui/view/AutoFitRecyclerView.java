package com.pritatra.newslibrary.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * {@link RecyclerView} that automatically adjusts the number of columns displayed based on the
 * recycler view width and column width.
 */
public class AutoFitRecyclerView extends RecyclerView {

    /**
     * Width for the columns. Used to calculate number of columns.
     */
    private int columnWidth = -1;

    /**
     * Grid layout manager used to control number of columns.
     */
    private GridLayoutManager layoutManager;

    public AutoFitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // A value of -1 means no column width was given; in that case onMeasure leaves the
            // span count unchanged at 1.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        // The layout manager starts with one column; onMeasure sets the real count once the width
        // is known.
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // For example, a 1080 px width with 300 px columns gives 3 spans; Math.max keeps at
            // least one span when the view is narrower than one column.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }
}
