package com.pritatra.newslibrary.ui.adapter.layout;

/**
 * Layout helper class.
 *
 * This class is helps the adapter by controlling how the items
 * are presented in the screen.
 *
 * This class allow to both inject non-related items and and define
 * groups of horizontal elements.
 */
public class LayoutHelper {

    private static final String TAG = LayoutHelper.class.getSimpleName();

    // Span: Number of elements in the row.
    protected int span;

    // Max: Upper limit for the counted groups.
    protected int max;

    // Offset: Number of elements injected before the group starts.
    protected int offset = 0;

    /**
     * Return the span of the layout.
     *
     * @return Span of the layout
     */
    public int getSpan() {
        return span;
    }

    public int countItems(int availableItems, int itemCount) {
        // With span 2 and offset 1, 5 items give (5 - 1) / 2 + 1 = 3, then capped by
        // availableItems and max; a span or item count of 0 gives 0.
        return availableItems == 0 || getSpan() == 0 ? 0 :
                Math.min(Math.min(availableItems,
                        Math.max(0, itemCount > 0 && itemCount >= getStartOffset() + 1 ?
                                (itemCount - getStartOffset()) / getSpan() + 1 : 0)),
                        getMax());
    }

    public int countRemaining(int position, int availableItems, int itemCount) {
        int injectedCount = countItems(availableItems, itemCount);

        // Subtracts at most one per group reached, e.g. groupIndex 1 with 3 injected takes 2 away.
        return position - Math.min(getGroupIndex(position) + 1, injectedCount);
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public int getOffset() {
        return offset;
    }

    public int getEndIndex(int index, int items) {
        // A negative index before the offset gives 0, so the end index equals the start index.
        int injectedBefore = Math.min(items,
                index >= getStartOffset() && getSpan() > 0 ?
                        (index - getStartOffset()) / getSpan() + 1 : 0
        );

        return Math.min(Math.max(0, injectedBefore), getMax()) + index;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isPositionVisible(int index, int items) {
        return isGroupStart(index) && isGroupInRange(index, items);
    }

    public int getStartOffset() {
        // Negative offsets count as 0 so group math never shifts left.
        return getOffset() > 0 ? getOffset() : 0;
    }

    public int getGroupIndex(int index) {
        // A group here is span + 1 positions wide, e.g. span 3 and offset 2 put index 10 in group
        // 2; indexes before the offset give -1.
        return index >= getStartOffset() ? (index - getStartOffset()) / (getSpan() + 1) : -1;
    }

    /**
     * Returns whether a given position is not filtered by the max value.
     *
     * @param index Position
     * @param items Number of available items
     * @return true, if the group of the position is within the limits. false otherwise.
     */
    public boolean isGroupInRange(int index, int items) {
        // With no items nothing is shown, whatever the index.
        if (items == 0) {
            return false;
        }

        int groupIndex = getGroupIndex(index);

        return index >= getStartOffset() && groupIndex >= 0 && groupIndex < getMax() && groupIndex < items;
    }

    /**
     * Returns whether a given position is the group start position.
     *
     * @param position Position
     * @return true, if the given index is the start of a group. false otherwise.
     */
    public boolean isGroupStart(int position) {
        // Indexes before the offset give a negative remainder, so only an exact 0 counts as a
        // group start.
        return (position - getStartOffset()) % (getSpan() + 1) == 0;
    }
}
