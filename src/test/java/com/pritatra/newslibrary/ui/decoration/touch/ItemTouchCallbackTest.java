/*
 * Tests ItemTouchCallback's movement flags and move rule, using a TouchAdapter that records each
 * accepted move as "old>new" and returns true. The `rows` adapter only makes holders over a bare
 * View. Adapter.createViewHolder stores the requested view type on the holder, and the callback
 * compares that type when deciding whether a move is allowed.
 */
package com.pritatra.newslibrary.ui.decoration.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemTouchCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> moves = new ArrayList<>();
    /**
     * onItemMove always agrees, so a refused move can only come from the callback's own check.
     */
    private final ItemTouchCallback callback = new ItemTouchCallback(new TouchAdapter() {
        @Override
        public void onItemDismiss(int position) {
        }

        @Override
        public boolean onItemMove(int oldPosition, int newPosition) {
            moves.add(oldPosition + ">" + newPosition);
            return true;
        }
    });

    /** Rows of two view types, made as a RecyclerView makes them. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };

    @Test
    public void gridRowsDragAllWaysListRowsOnlyUpAndDownAndNoneSwipe() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        // One holder serves both checks; the flags depend on the RecyclerView's layout manager,
        // not on the parent the holder was made for.
        RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);

        // A linear list allows dragging up and down only, and the swipe flags are 0.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0),
                callback.getMovementFlags(list, row));
        // A grid allows all four drag directions, still with no swipe.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0),
                callback.getMovementFlags(grid, row));
    }

    @Test
    public void rowsMoveOnlyOverRowsOfTheirOwnViewType() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
        RecyclerView.ViewHolder header = rows.createViewHolder(list, 1);

        // A row of type 0 over a holder of type 1 is refused before the TouchAdapter is reached,
        // so no move is recorded.
        assertFalse(callback.onMove(list, row, header));
        assertTrue(moves.isEmpty());
        // Same view type: the move is passed on to onItemMove, which records exactly one entry.
        assertTrue(callback.onMove(list, row, rows.createViewHolder(list, 0)));
        assertEquals(1, moves.size());
    }
}
