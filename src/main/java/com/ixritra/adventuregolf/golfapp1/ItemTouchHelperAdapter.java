package com.ixritra.adventuregolf.golfapp1;

/**
 * Callbacks for drag-to-reorder and swipe-to-dismiss, given as row positions.
 */
public interface ItemTouchHelperAdapter {
    // an item was dragged from one row to another
    void onItemMove(int fromPosition, int toPosition);

    // an item was swiped away
    void onItemDismiss(int position);

}
