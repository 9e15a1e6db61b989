/*
 * Refreshes stored articles in the background. For each featured highlight, it downloads the feed
 * at the highlight's URL with OkHttp, parses the feed into articles tagged with the highlight's
 * source and feed title, and saves them through the article repository. Dependencies are
 * field-injected in onCreate, before any intent is handled. After every highlight has been tried,
 * it broadcasts a finish action to the widget provider with the widget id it received. That
 * broadcast lets the provider restore its refresh button and reload the list.
 */
package com.pritatra.newslibrary.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;
import com.pritatra.newslibrary.service.rss.ArticleParser;

import java.io.IOException;
import java.util.List;

public class LatestArticlesUpdateService extends IntentService {

    private static final String TAG = LatestArticlesUpdateService.class.getSimpleName();

    OkHttpClient httpClient;
    FeaturedProvider featuredProvider;
    ArticleRepository articleRepository;

    public LatestArticlesUpdateService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        // IntentService calls onCreate before onHandleIntent, so the three fields are filled here
        // before the handler reads them.
        super.onCreate();
        ((CoreApplication) getApplication())
                .getComponent()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Defaults to -1 when the extra is missing; the value is sent back unchanged in the finish
        // broadcast, and the provider discards -1.
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Fetch all articles from each source
        List<Highlight> highlights = featuredProvider.getFeatured();
        // Feeds are fetched one after another on the service's worker thread. An IOException for
        // one highlight is logged, and the loop moves on to the next, so one bad feed does not
        // stop the rest.
        for (Highlight highlight : highlights) {
            String source = highlight.getSource();
            String feedTitle = highlight.getFeed();
            String url = highlight.getUrl();
            try {
                Request feedRequest = new Request.Builder()
                        .url(url)
                        .build();
                Response httpResponse = httpClient
                        .newCall(feedRequest)
                        .execute();
                // Non-2xx responses are skipped silently, with no log entry and no change to
                // stored articles; the response is closed either way.
                if (httpResponse.isSuccessful()) {
                    // Parse RSS feed to Article model objects
                    ArticleParser articleParser = new ArticleParser(source, feedTitle);
                    // The parser is built per highlight, so each parsed article carries that
                    // highlight's source and feed title; a null result saves nothing.
                    List<Article> articles = articleParser.parse(httpResponse.body().byteStream());
                // Save articles in the repository
                    if (articles != null) {
                        articleRepository.createOrUpdateAll(articles);
                    }
                }
                httpResponse.close();
            } catch (IOException e) {
                // The log message holds the highlight's string form, not the exception.
                Log.e(TAG, "Error fetching articles Source " + highlight);
            }
        }

        // Sign that widget refresh is finished
        Intent updateIntent = new Intent(this, LatestArticlesWidgetProvider.class);
        // Must match the provider's "FINISH_REFRESH_ACTION" case label, which marks the widget
        // finished and triggers a reload of its list.
        updateIntent.setAction("FINISH_REFRESH_ACTION");
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(updateIntent);
    }
}
