package com.pritatra.newslibrary.ui.decoration.touch;

/**
 * Interface to allow adapters to implement smooth swipe and move functions
 */
public interface TouchAdapter {

    /**
     * Called when an item has been dismissed by swiping
     *
     * @param position : Position of the item dismissed
     */
    void onItemDismiss(int position);

    /**
     * Called when an item has been moved from one position to another
     *
     * @param oldPosition : Original position of the view
     * @param newPosition : New position of the view
     * @return : TRUE if the view has been moved
     */
    boolean onItemMove(int oldPosition, int newPosition);

}
