package com.pritatra.newslibrary.ui.adapter;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.contract.SourceSelectionListener;
import com.pritatra.newslibrary.util.LetterColorCache;

import java.util.List;

/**
 * Source Adapter class.
 *
 * This class is responsible for creating and binding the views
 * that will be handled by the adapter.
 */
public class SourceAdapter extends RecyclerView.Adapter {

    // Class tag
    private static final String TAG = SourceAdapter.class.getSimpleName();

    // Reference to the listener that will handle the selection of the sources
    private final SourceSelectionListener listener;

    // Reference to the sources being handled by the adapter
    private final List<Source> sources;

    // Reference to layout type
    private final int layoutType;

    // Gives the background color for sources without an image
    LetterColorCache colorGenerator;

    /**
     * Constructor.
     *
     * @param application Application instance used for the injection
     * @param listener Listener notified when a source is selected
     * @param sources Sources handled by the adapter
     * @param layoutType Layout type of the rows
     */
    public SourceAdapter(Application application, SourceSelectionListener listener,
                         List<Source> sources, int layoutType) {
        ((CoreApplication) application).getComponent().inject(this);
        // The list is kept by reference and not copied, so the caller and the adapter see the same
        // items.
        this.listener = listener;
        this.sources = sources;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size, so changes to the shared list must be
        // reported to the adapter before the next layout pass.
        return sources.size();
    }

    /**
     * Create a new {@link SourceViewHolder} for the given {@code ViewGroup}.
     * @param parent {@code ViewGroup} instance where this ViewHolder will be added
     * @param viewType View type
     *
     * @return New {@link SourceViewHolder} instance
     */
    public SourceViewHolder createSourceViewHolder(final ViewGroup parent, final int viewType) {
        // The inflater takes the parent's context so the row picks up the parent's theme.
        Context context = parent.getContext();
        View view;
        SourceViewHolder sourceViewHolder;

        // Layout type 1 uses the list row, any other type the grid row
        if (layoutType == 1) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself later.
            view = LayoutInflater.from(context)
                    .inflate(R.layout.row_source_list_adapter, parent, false);
            sourceViewHolder = new SourceViewHolder(view);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.row_source_grid_adapter, parent, false);
            sourceViewHolder = new SourceViewHolder(view);
        }

        return sourceViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createViewHolder, which only builds
        // SourceViewHolder.
        bindViewHolder((SourceViewHolder) holder, position);
    }

    /**
     * Responsible for associate data to a {@link SourceViewHolder}.
     *
     * @param holder {@link SourceViewHolder} instance that will hold the data
     * @param position Position of the data in the data's {@code List}
     */
    public void bindViewHolder(final SourceViewHolder holder, final int position) {
        // The position must lie inside the list, otherwise get throws.
        final Source source = sources.get(position);
        final String sourceTitle = source.getTitle();
        String imageName = source.getImageName();

        holder.sourceTitle.setText(sourceTitle);

        // If image resource exists in app, load it, otherwise generate a letter with the title
        // and a background color
        final Context context = holder.sourceImage.getContext();
        // getIdentifier returns 0 when no drawable has that name, and that zero picks the letter
        // fallback below.
        int resourceId = context.getResources().getIdentifier("drawable/" + imageName,
                null, context.getPackageName());
        if (resourceId != 0) {
            // Both views are set on every bind because recycled rows keep the visibility from
            // their previous item.
            holder.sourceImage.setVisibility(View.VISIBLE);
            holder.sourceImageText.setVisibility(View.GONE);
            // ceil(sqrt(12288.0)) is 111, since 110.85 rounds up, so the image is requested at 111
            // x 111.
            int size = (int) Math.ceil(Math.sqrt(12288.0));
            Glide.with(context).load(Integer.valueOf(resourceId)).override(size, size)
                    .fitCenter().into(holder.sourceImage);
        } else {
            holder.sourceImage.setVisibility(View.GONE);
            holder.sourceImageText.setVisibility(View.VISIBLE);
            // Taking the first character throws on an empty title, so titles must hold at least
            // one character.
            holder.sourceImageText.setText(sourceTitle.toCharArray(), 0, 1);
            int color = colorGenerator.getLetterColor(sourceTitle.toCharArray()[0]);
            holder.sourceImageText.setBackgroundColor(color);
        }

        // A new listener is set on every bind so a recycled row reports the source it now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSourceSelected(source);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSourceViewHolder(parent, viewType);
    }

    /**
     * ViewHolder class for the adapter.
     *
     * Responsible for hold all the necessary views.
     */
    public class SourceViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup container;
        final ImageView sourceImage;
        final TextView sourceImageText;
        final TextView sourceTitle;

        /**
         * Constructor.
         *
         * @param itemView View that represents the {@link SourceViewHolder}
         */
        public SourceViewHolder(View itemView) {
            super(itemView);

            container = (ViewGroup) itemView.findViewById(R.id.source_layout);
            sourceImage = (ImageView) itemView.findViewById(R.id.source_image);
            sourceImageText = (TextView) itemView.findViewById(R.id.source_image_text);
            sourceTitle = (TextView) itemView.findViewById(R.id.source_title);
        }
    }
}
