package com.pritatra.newslibrary.ui.decoration.touch;

/**
 * Interface to allow ItemTouchHelper to get item view states. Implemented by the view holder to
 * handle changes in view.
 */
public interface ItemTouchViewHolder {

    /**
     * Called when the item touch callback has selected an item.
     * The view holder
     * should   update its appearance to indicate it's active state.
     */
    public void onItemSelected();

    /**
     * Called when the item touch callback has completed moving or
     * swiping an item. The view holder should update its appearance to indicate its the inactive state.
     */
    public void onItemClear();

}
