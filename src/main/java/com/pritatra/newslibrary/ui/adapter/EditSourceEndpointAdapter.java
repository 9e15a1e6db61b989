/*
 * Shows a source's feeds as editable rows, each with a title, delete and edit buttons that appear
 * only for custom feeds, and a reorder handle. The constructor casts the context to
 * EditSourceEndpointActivity, which must serve both as the SourceTrackingView that receives the
 * delete, edit and move callbacks and as the DragStartListener. Dragging swaps entries in the
 * caller's own list. When a dragged row is released, its holder sends a copy of the resulting
 * order to the view.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.ui.activity.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.decoration.touch.DragStartListener;
import com.pritatra.newslibrary.ui.decoration.touch.ItemTouchViewHolder;
import com.pritatra.newslibrary.ui.decoration.touch.TouchAdapter;
import com.pritatra.newslibrary.ui.fragment.AddEndpointDialogFragment;
import com.pritatra.newslibrary.ui.contract.SourceTrackingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditSourceEndpointAdapter extends RecyclerView.Adapter implements TouchAdapter {

    /**
     * Tag to be used on logging.
     */
    private static final String TAG = EditSourceEndpointAdapter.class.getSimpleName();

    /**
     * Package-private so that its member injector can assign it. The delete and edit listeners log
     * through it.
     */
    AnalyticsTracker analytics;

    private final Context context;
    private final SourceTrackingView sourceTrackingView;
    private final DragStartListener dragStartListener;

    /**
     * The caller's own list is held here, so the reordering done in onItemMove is visible to the
     * caller.
     */
    private final List<Feed> feeds;

    public EditSourceEndpointAdapter(Application application, Context context, List<Feed> feeds) {
        // Dependencies injection
        ((CoreApplication) application).getComponent().inject(this);
        this.context = context;
        this.feeds = feeds;
        this.sourceTrackingView = (EditSourceEndpointActivity) context;
        // Both casts fail with ClassCastException unless the context is an
        // EditSourceEndpointActivity.
        this.dragStartListener = (EditSourceEndpointActivity) context;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * The type argument is ignored; all rows share one layout.
     */
    public EditSourceEndpointViewHolder createEditSourceEndpointViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_edit_source_endpoint_adapter, parent, false);
        return new EditSourceEndpointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((EditSourceEndpointViewHolder) holder, position);
    }

    /**
     * Listeners ask the holder for its current position, which stays right after a drag before the
     * row is rebound.
     */
    public void bindViewHolder(final EditSourceEndpointViewHolder holder, final int position) {
        final Feed feed = feeds.get(position);

        // A recycled row may still have these buttons hidden from a built-in feed, so they are
        // shown first and hidden again only when this feed is not custom.
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.editButton.setVisibility(View.VISIBLE);

        if (!feed.isCustom()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        }

        holder.title.setText(feed.getTitle());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("action_edit", "delete_source_endpoint_selected", feed.getTitle());

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Unlike the source list, this dialog is titled with the app name, but it reuses
                // the message for removing a source.
                builder.setTitle(context.getString(R.string.app_name))
                        .setMessage(R.string.dialog_message_remove_source)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The position is read when Yes is pressed, so it reflects any
                                // reordering done after this row was bound. The dialog is then
                                // dismissed.
                                sourceTrackingView.onDeleted(holder.getAdapterPosition());
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("action_edit", "edit_source_endpoint_selected", feed.getTitle());

                // Create the dialog
                AddEndpointDialogFragment dialogFragment = new AddEndpointDialogFragment();
                dialogFragment.setListener(sourceTrackingView);
                // The dialog gets the Feed object itself and its current position, and it reports
                // back to sourceTrackingView.
                dialogFragment.setEndpoint(feed);
                dialogFragment.setPosition(holder.getAdapterPosition());

                // This cast requires the context to be an AppCompatActivity in order to show the
                // fragment.
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(),
                        "fragment_edit_source_endpoint");
            }
        });

        holder.reorderHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the handle down starts the drag immediately. Returning false lets the
                // event continue to other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createEditSourceEndpointViewHolder(parent, type);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // For example, with feeds X, Y, Z, a move from 2 to 1 gives X, Z, Y. The list order and
        // the screen order change together.
        Collections.swap(feeds, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * The title, buttons and handle are found once, when the row is inflated.
     */
    public class EditSourceEndpointViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        final TextView title;
        final ImageView deleteButton;
        final ImageView editButton;
        final ImageView reorderHandle;

        public EditSourceEndpointViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.source_endpoint_title);
            deleteButton = (ImageView) itemView.findViewById(R.id.source_endpoint_delete);
            editButton = (ImageView) itemView.findViewById(R.id.source_endpoint_edit);
            reorderHandle = (ImageView) itemView.findViewById(R.id.source_endpoint_reorder);
        }

        @Override
        public void onItemSelected() {
            // Do nothing
        }

        @Override
        public void onItemClear() {
            // A copy is sent so that the view's list is not changed by later drags in this
            // adapter.
            ArrayList<Feed> savedFeeds = new ArrayList<>(feeds);
            sourceTrackingView.onMoved(savedFeeds);
        }
    }
}
