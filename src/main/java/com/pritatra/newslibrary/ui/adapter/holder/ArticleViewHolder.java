package com.pritatra.newslibrary.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    // Context reference
    private final Context context;

    // Listener reference
    private final ArticleAdapter.ArticleClickListener listener;

    // Row layout
    public final LinearLayout rowLayout;

    // Source image view
    private final ImageView sourceImage;

    // Source title text view
    private final TextView sourceTitle;

    // Source delimiter text
    private final TextView sourceDelimiter;

    // Article title text view
    private final TextView title;

    // Article date text view
    private final TextView date;

    // Article description text view
    private final TextView description;

    // Article image
    private final ImageView image;

    /**
     * Constructor class.
     *
     * Here it's used to initialize as much references as possible in order to save performance
     * while presenting elements on the screen.
     *
     * @param itemView View instance that the {@code ViewHolder} will represent
     * @param listener Article click listener
     */
    public ArticleViewHolder(View itemView, ArticleAdapter.ArticleClickListener listener) {
        super(itemView);

        // Get context and bind listener
        this.context = itemView.getContext();
        this.listener = listener;

        // Create reference to views
        rowLayout = (LinearLayout) itemView.findViewById(R.id.row_article);
        sourceImage = (ImageView) itemView.findViewById(R.id.article_source_image);
        sourceTitle = (TextView) itemView.findViewById(R.id.article_source_title);
        sourceDelimiter = (TextView) itemView.findViewById(R.id.article_source_delimiter);
        title = (TextView) itemView.findViewById(R.id.article_title);
        date = (TextView) itemView.findViewById(R.id.article_date);
        description = (TextView) itemView.findViewById(R.id.article_description);
        image = (ImageView) itemView.findViewById(R.id.article_image);
    }

    /**
     * Method responsible for binding the data with the view.
     *
     * @param article Article instance
     * @param position Article position on the adpater
     * @param source Source instance
     * @param showDate true if the article's date is shown
     * @param showDescription true if the article's description is shown
     */
    public void bind(final Article article, final int position, Source source,
                     boolean showDate, boolean showDescription) {

        Resources res = context.getResources();

        // Handle article's source data
        if (source != null) {
            sourceDelimiter.setVisibility(View.VISIBLE);
            // Handle source title text
            String sourceTitle = article.getSourceTitle();
            // An empty title hides the text view; a recycled row is set visible again here.
            if (sourceTitle != null && !sourceTitle.equals("")) {
                this.sourceTitle.setVisibility(View.VISIBLE);
                this.sourceTitle.setText(sourceTitle);
            } else {
                this.sourceTitle.setVisibility(View.GONE);
            }

            // Handle source image
            String imageName = source.getImageName();
            if (imageName != null && !imageName.equals("")) {
                // A missing drawable name gives id 0, which is still passed on to the loader.
                int resId = res.getIdentifier("drawable/" + imageName, null,
                        context.getPackageName());
                // ceil(sqrt(2048.0)) is 46, since 45.25 rounds up, giving a 46 x 46 source icon.
                int size = (int) Math.ceil(Math.sqrt(2048.0));
                sourceImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(resId)).override(size, size)
                        .fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(sourceImage);
            } else {
                sourceImage.setVisibility(View.GONE);
            }
        } else {
            sourceTitle.setVisibility(View.GONE);
            sourceDelimiter.setVisibility(View.GONE);
            sourceImage.setVisibility(View.GONE);
        }

        // Handle article title text
        String title = article.getTitle();
        if (title != null && !title.equals("")) {
            this.title.setVisibility(View.VISIBLE);
            // The title may hold HTML markup, so it is parsed before being shown.
            this.title.setText(Html.fromHtml(article.getTitle()));
        } else {
            this.title.setVisibility(View.GONE);
        }

        // Handle date text
        String stringDate = article.getDate();
        if (showDate && stringDate != null && !stringDate.equals("")) {
            date.setVisibility(View.VISIBLE);
            date.setText(article.getDate());
        } else {
            date.setVisibility(View.GONE);
        }

        // Handle description text
        String stringDescription = article.getDescription();
        if (showDescription && stringDescription != null && !stringDescription.equals("")) {
            description.setVisibility(View.VISIBLE);
            description.setText(article.getDescription());
        } else {
            // Without a description the date loses its padding so the row does not keep a gap
            // below it.
            date.setPadding(0, 0, 0, 0);
            description.setVisibility(View.GONE);
        }

        // Handle article image
        image.setVisibility(View.VISIBLE);
        String imageURL = article.getImageUrl();
        if (imageURL == null || imageURL.equals("")) {
            image.setVisibility(View.GONE);
        } else {
            // ceil(sqrt(49152.0)) is 222, since 221.7 rounds up, the article image request size.
            int size = (int) Math.ceil(Math.sqrt(49152.0));
            Glide.with(context).load(imageURL).placeholder(R.drawable.image_placeholder).override(size, size)
                    .centerCrop().crossFade().into(image);
        }

        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is the one from bind time, so it goes stale if items move
                // without a rebind.
                listener.onArticleClick(position);
            }
        });
    }
}
