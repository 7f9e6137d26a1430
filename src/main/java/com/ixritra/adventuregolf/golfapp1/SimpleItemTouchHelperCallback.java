/*
 * Routes RecyclerView drag and swipe gestures to an ItemTouchHelperAdapter: vertical drags reorder
 * rows and horizontal swipes dismiss them. The adapter given to the constructor receives every
 * event as adapter positions, and the callback keeps no state of its own.
 */
package com.ixritra.adventuregolf.golfapp1;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands drags and swipes on a list's rows to the adapter's ItemTouchHelperAdapter methods.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drags are limited to up and down, which suits a vertical list; START and END follow the
        // layout direction, so swipes also work in right-to-left layouts.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so ItemTouchHelper treats the target position
        // as the row's new place and goes on calling onMove as the drag continues.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes; removing the row from the data and
        // updating the list is left to onItemDismiss.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
