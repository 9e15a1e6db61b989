/*
 * Shows the list of sources as editable rows, each with a title, an enabled checkbox, delete and
 * edit buttons that appear only for custom sources, and a handle for drag reordering. The
 * constructor casts the given context to EditSourceActivity, which must act both as the
 * SourceListView that receives the select, toggle, delete, edit and move callbacks and as the
 * DragStartListener. While dragging, the adapter swaps entries in the caller's own list. When a
 * dragged row is released, its holder hands a copy of the new order to the view.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.activity.EditSourceActivity;
import com.pritatra.newslibrary.ui.decoration.touch.DragStartListener;
import com.pritatra.newslibrary.ui.decoration.touch.ItemTouchViewHolder;
import com.pritatra.newslibrary.ui.decoration.touch.TouchAdapter;
import com.pritatra.newslibrary.ui.fragment.EditSourceDialogFragment;
import com.pritatra.newslibrary.ui.contract.SourceListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditSourceAdapter extends RecyclerView.Adapter implements TouchAdapter {

    private static final String TAG = EditSourceAdapter.class.getSimpleName();

    /**
     * Package-private so that its member injector can assign it. Every click listener below logs
     * through it, so it must be set before any row is clicked.
     */
    AnalyticsTracker analytics;

    private final Context context;
    private final SourceListView sourceListView;
    private final DragStartListener dragStartListener;
    /**
     * This is the caller's list, not a copy, so swaps made in onItemMove also change the list the
     * caller holds.
     */
    private final List<Source> sources;

    public EditSourceAdapter(Application application, Context context, List<Source> sources) {
        // Dependencies injection
        ((CoreApplication) application).getComponent().inject(this);
        this.context = context;
        this.sources = sources;
        // Both casts throw ClassCastException unless the context is an EditSourceActivity, so the
        // adapter can only be built from that activity.
        this.sourceListView = (EditSourceActivity) context;
        this.dragStartListener = (EditSourceActivity) context;
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    /**
     * The type argument is not used; every row is inflated from the same layout.
     */
    public EditSourceViewHolder createEditSourceViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_edit_source_adapter, parent, false);
        return new EditSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((EditSourceViewHolder) holder, position);
    }

    /**
     * Listeners ask the holder for its current position, which follows a drag swap before the row
     * is rebound.
     */
    public void bindViewHolder(final EditSourceViewHolder holder, final int position) {
        final Source source = sources.get(position);

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sourceListView.onSelected(holder.getAdapterPosition());
            }
        });

        // Recycled holders may still have the buttons set to GONE from a built-in source, so both
        // are made visible first and hidden again only when this source is not custom.
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.editButton.setVisibility(View.VISIBLE);

        if (!source.isCustom()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        }

        holder.sourceTitle.setText(source.getTitle());
        holder.checkBox.setChecked(source.isEnabled());

        // Only the position is passed on. This listener does not change the source's enabled flag
        // itself.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("action_edit", "status_source_selected", source.getTitle());
                sourceListView.onToggled(holder.getAdapterPosition());
            }
        });

        // Deletion waits for the Yes button of a dialog that cannot be cancelled by touching
        // outside it. No only cancels the dialog, and the position is read when Yes is pressed.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("action_edit", "delete_source_selected", source.getTitle());
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.caution))
                        .setMessage(R.string.dialog_message_remove_source)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                sourceListView.onDeleted(holder.getAdapterPosition());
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
                analytics.trackEvent("action_edit", "edit_source_selected", source.getTitle());
                // Create the dialog
                EditSourceDialogFragment dialogFragment = new EditSourceDialogFragment();
                dialogFragment.setListener(sourceListView);
                // The dialog receives the Source object itself together with the row's position at
                // the moment of the click.
                dialogFragment.setSource(source);
                dialogFragment.setPosition(holder.getAdapterPosition());

                // This needs the context to be an AppCompatActivity to reach its support fragment
                // manager.
                dialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "fragment_edit_source");
            }
        });

        holder.reorderHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts as soon as the handle is touched down. Returning false leaves the
                // event unconsumed.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createEditSourceViewHolder(parent, type);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping keeps the list in step with the order on screen. For example, with A, B, C, a
        // move from 0 to 1 gives B, A, C. Returning true reports the move as accepted.
        Collections.swap(sources, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Looks up the row's child views once, when the row is inflated. Binding then only fills them
     * in.
     */
    public class EditSourceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private final RelativeLayout rowLayout;
        private final TextView sourceTitle;
        private final CheckBox checkBox;
        private final ImageView deleteButton;
        private final ImageView editButton;
        private final ImageView reorderHandle;

        public EditSourceViewHolder(View itemView) {
            super(itemView);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.edit_list_row);
            sourceTitle = (TextView) itemView.findViewById(R.id.source_title);
            deleteButton = (ImageView) itemView.findViewById(R.id.source_delete);
            editButton = (ImageView) itemView.findViewById(R.id.source_edit);
            checkBox = (CheckBox) itemView.findViewById(R.id.source_checkbox);
            reorderHandle = (ImageView) itemView.findViewById(R.id.source_reorder);
        }

        @Override
        public void onItemSelected() {
            // Do nothing
        }

        @Override
        public void onItemClear() {
            // A copy is handed over so that later swaps in this adapter cannot change the list the
            // view already received.
            ArrayList<Source> savedSources = new ArrayList<>(sources);
            sourceListView.onMoved(savedSources);
        }

    }
}
