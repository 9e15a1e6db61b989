package com.pritatra.newslibrary.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.activity.ArticleViewActivity;
import com.pritatra.newslibrary.ui.activity.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.activity.ArticleWebViewActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.activity.FavoriteActivity;
import com.pritatra.newslibrary.ui.activity.HubFeedActivity;
import com.pritatra.newslibrary.ui.activity.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

public class IntentFactory {

    /**
     * Generate intent that launches {@link ArticleViewActivity} to view an article.
     * @param url Article url.
     */
    public static Intent articleViewIntent(Context context, String url) {
        // Bundle url
        Bundle extras = new Bundle();
        extras.putString("INTENT_URL", url);
        // Start ArticleViewActivity
        Intent intent = new Intent(context, ArticleViewActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Generates intent that launches {@link ArticleViewerActivity} to view an article.
     * @param articles List of articles whose ids are passed to the activity.
     */
    public static Intent articleViewerListIntent(Context context, List<Article> articles, int position) {
        Bundle extras = new Bundle();
        // Put articles ids into ArrayList of ints
        ArrayList<Integer> articleIds = new ArrayList<>();
        for (Article article : articles) {
            articleIds.add(article.getId());
        }
        // Bundle extras for intent
        extras.putIntegerArrayList("INTENT_ARTICLES", articleIds);
        extras.putInt("INTENT_ARTICLE_START_POSITION", position);
        extras.putInt("INTENT_ARTICLE_END_POSITION", position);
        // Launch intent
        Intent intent = new Intent(context, ArticleViewerActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Generates intent that launches {@link ArticleViewerActivity} to view an article.
     * @param extras Bundle passed to the activity.
     */
    public static Intent articleViewerIntent(Context context, Bundle extras) {
        // Start ArticleViewer
        Intent intent = new Intent(context, ArticleViewerActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Generates intent that launches {@link ArticleWebViewActivity} to view an article.
     * @param url Article url.
     */
    public static Intent articleWebViewIntent(Context context, String url) {
        // Bundle extras
        Bundle extras = new Bundle();
        extras.putString("INTENT_URL", url);
        // Start Article WebView
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Generate intent that sends plain text.
     * @param text Text to be sent.
     */
    public static Intent shareTextIntent(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        return intent;
    }

    /**
     * Generate intent that shares an article.
     * @param article Article object to be shared.
     */
    public static Intent shareArticleIntent(Article article) {
        return shareTextIntent(article.getTitle() + " " + article.getUrl());
    }

    /**
     * Generates intent that opens generic urls.
     * @param url URL to be opened.
     */
    public static Intent viewUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * Generates intent to open a HubFeedActivity for the {@link Source} set in the
     * extras Bundle of the intent.
     * @param context Context of the calling activity.
     * @param source Source to be displayed.
     * @return Intent.
     */
    public static Intent hubFeedIntent(Context context, Source source) {
        // Bundle extras
        Bundle extras = new Bundle();
        extras.putParcelable("INTENT_SOURCE", source);
        // Start HubFeedActivity
        Intent intent = new Intent(context, HubFeedActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Generates intent to launch {@link EditSourceActivity}.
     * @return Intent.
     */
    public static Intent editSourceIntent(Context context) {
        return new Intent(context, EditSourceActivity.class);
    }

    /**
     * Generates intent to launch {@link EditSourceEndpointActivity} for the source
     * at the given position.
     * @return Intent.
     */
    public static Intent editSourceEndpointIntent(Context context, int position) {
        Intent intent = new Intent(context, EditSourceEndpointActivity.class);
        intent.putExtra("INTENT_SOURCE_POSITION", position);
        return intent;
    }

    /**
     * Generates intent to launch {@link SettingsActivity}.
     * @param context Context of the calling activity.
     * @return Intent.
     */
    public static Intent settingsIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Generates intent to launch {@link FavoriteActivity}.
     * @return Intent.
     */
    public static Intent favoritesIntent(Context context) {
        return new Intent(context, FavoriteActivity.class);
    }

    /**
     * Generates intent to start JanitorService
     * @param context Context of the calling activity.
     * @return Intent.
     */
    public static Intent janitorServiceIntent(Context context) {
        return new Intent(context, JanitorService.class);
    }
}
