/*
 * Supplies the rows of the widget's article list. onDataSetChanged rebuilds one in-memory list
 * from the repository's stored articles for every featured highlight and sorts it with the article
 * comparator. getCount and getViewAt then read that same list, so positions refer to the sorted
 * order. Each row shows a thumbnail loaded synchronously through Glide, the title rendered from
 * HTML, the source title and the date. Each row also carries a fill-in intent with every listed
 * article's id and the row's position, which is merged into the provider's open-article template.
 */
package com.pritatra.newslibrary.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LatestArticlesWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    private static final String TAG = LatestArticlesWidgetFactory.class.getSimpleName();


    private final Context context;
    /**
     * Written only by onDataSetChanged, which clears and refills it on each call, so rows reflect
     * the repository as of the last data change.
     */
    private final List<Article> articles = new ArrayList<>();

    ArticleRepository articleRepository;
    FeaturedProvider featuredProvider;

    public LatestArticlesWidgetFactory(Application application, Intent intent) {
        // Inject dependencies
        ((CoreApplication) application)
                .getComponent()
                .inject(this);
        this.context = application.getApplicationContext();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Clearing first keeps articles from piling up across refreshes; without it, each reload
        // would append duplicates.
        articles.clear();

        List<Highlight> highlights = featuredProvider.getFeatured();
        // Fetch articles from repository
        for (Highlight highlight : highlights) {
            List<Article> unfilteredArticles =
                    articleRepository.getBySource(highlight.getSource(), highlight.getFeed());
            // Articles from all highlights are concatenated before sorting, so the widget shows
            // one merged list rather than groups per source.
            articles.addAll(unfilteredArticles);
        }

        // Sort articles
        Collections.sort(articles, new Article.ArticleComparator());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final Article article = articles.get(position);

        RemoteViews rowViews =
                new RemoteViews(context.getPackageName(), R.layout.row_latest_article_widget_adapter);

        String imageUrl = article.getImageUrl();
        // A null or empty URL hides the image view without attempting a load.
        if (imageUrl!= null && !imageUrl.equals("")) {
            try {
                // get() blocks until Glide returns a 50 by 50 bitmap, reading from or writing to
                // its disk cache. Any exception, including a failed download, hides the image
                // instead of failing the row.
                Bitmap bitmap = Glide
                        .with(context)
                        .load(imageUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(50, 50)
                        .get();
                if (bitmap != null ) {
                    rowViews.setViewVisibility(R.id.article_image, View.VISIBLE);
                    rowViews.setImageViewBitmap(R.id.article_image, bitmap);
                } else {
                    rowViews.setViewVisibility(R.id.article_image, View.GONE);
                }
            } catch (Exception e) {
                rowViews.setViewVisibility(R.id.article_image, View.GONE);
            }
        } else {
            rowViews.setViewVisibility(R.id.article_image, View.GONE);
        }

        String title = article.getTitle();
        rowViews.setTextViewText(R.id.article_title, Html.fromHtml(title));

        String sourceName = article.getSourceTitle();
        rowViews.setTextViewText(R.id.article_source, sourceName);

        String articlePublishDate = article.getDate();
        rowViews.setTextViewText(R.id.article_date, articlePublishDate);

        // The ids of all listed articles in sorted order, so the opened screen can page through
        // the whole list.
        ArrayList<Integer> articleIds = new ArrayList<>();
        // Example: with three sorted articles whose ids are 7, 3 and 9, tapping row 1 sends the
        // list [7, 3, 9] with start and end position both 1.
        for (Article listedArticle : articles) {
            articleIds.add(listedArticle.getId());
        }

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("INTENT_ARTICLES", articleIds);
        // Start and end position are both set to the tapped row.
        bundle.putInt("INTENT_ARTICLE_START_POSITION", position);
        bundle.putInt("INTENT_ARTICLE_END_POSITION", position);
        Intent fillInIntent = new Intent();
        fillInIntent.setAction("OPEN_ARTICLE_ACTION");
        fillInIntent.putExtras(bundle);
        // The whole row is the click target, and the extras of this fill-in intent are merged into
        // the PendingIntent template that the provider sets on the list.
        rowViews.setOnClickFillInIntent(R.id.row_article, fillInIntent);

        return rowViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and hasStableIds returns false, so an id names whatever article
        // sits at that position after the latest sort.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
