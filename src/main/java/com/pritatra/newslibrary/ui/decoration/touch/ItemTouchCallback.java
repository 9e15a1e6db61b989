package com.pritatra.newslibrary.ui.decoration.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Item view CallBack to handle movement and swipe of views
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final TouchAdapter listener;

    /**
     * Constructor
     * @param listener : Adapter to notify of moves and dismissals
     */
    public ItemTouchCallback(TouchAdapter listener) {
        this.listener = listener;
    }

    /**
     * Returns the drag and swipe flags allowed for the given view holder.
     * @param recyclerView : RecyclerView in which the action is done
     * @param viewHolder : ViewHolder of the selected view
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // If the view is a gridView dragging is done in UP DOWN LEFT RIGHT, else only UP DOWN
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // A grid allows dragging in all four directions; the list below allows only up and
            // down. No swipe direction is enabled here.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * Fades and translates the view while it is swiped, otherwise uses the default drawing
     * @param c : Canvas the view belong to
     * @param recyclerView : RecyclerView in which the action is done
     * @param viewHolder : ViewHolder of the selected view
     * @param dX : Delta X
     * @param dY : Delta Y
     * @param actionState : Action being performed
     * @param isCurrentlyActive : True if the view is being controlled by the user
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Swipe action
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha fades from 1 at rest to 0 when the view has slid its full width. For example,
            // a swipe of 150 on a view 600 wide gives 1 - 0.25 = 0.75.
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Called by the ItemTouchHelper when the user swipes a view holder in the swipe direction.
     * @param viewHolder : ViewHolder of the selected view
     * @param direction : Direction of the swipe event
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Notify the adapter of the dismissal.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Returns whether ItemTouchHelper should start a drag and drop operation if an item is
     * long pressed.
     *
     * @return : If true drag and drop is enabled
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * Called when the ViewHolder swiped or dragged by the ItemTouchHelper changes.
     * @param viewHolder : ViewHolder of the selected view
     * @param actionState : Action being performed
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Holders that do not implement ItemTouchViewHolder still work; they just get no
            // selection feedback.
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Returns whether items can be swiped
     * @return : Always true
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Called when an item is dragged over another one. Only views of the same type can be
     * swapped, in which case the adapter is notified of the move.
     * @param recyclerView : RecyclerView in which the action is done
     * @param viewHolderSource : ViewHolder of the selected view
     * @param viewHolderTarget : ViewHolder of the drop view
     * @return : True if the item has been moved
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolderSource, RecyclerView.ViewHolder viewHolderTarget) {
        // A drag over an item with a different view type is refused, so items never swap across
        // types.
        if (viewHolderSource.getItemViewType() != viewHolderTarget.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move.
        listener.onItemMove(viewHolderSource.getAdapterPosition(), viewHolderTarget.getAdapterPosition());

        return true;
    }

    /**
     * Called by the ItemTouchHelper when the user interaction with an element is over and it also
     * completed its animation.
     * @param recyclerView : RecyclerView in which the action is done
     * @param viewHolder : ViewHolder of the selected view
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores the full opacity set during a swipe. Recycled holders would otherwise stay
        // faded.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
