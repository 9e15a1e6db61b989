/*
 * Drives the latest-articles widget through three visual states. updateWidget builds the widget
 * layout and binds its list to LatestArticlesWidgetService. It also sets an open-article broadcast
 * template for list rows and a refresh broadcast on the refresh button, then shows either the
 * button or a progress bar. A refresh tap sets LOADING and starts LatestArticlesUpdateService.
 * When done, the service broadcasts FINISH_REFRESH_ACTION, which restores the button and tells the
 * list its data changed, so the factory reloads from the repository. Tapping a row opens
 * HomeActivity with that row's extras.
 */
package com.pritatra.newslibrary.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.ui.activity.HomeActivity;

/**
 * This class implements a widget to show the latest articles of the user's sources.
 */
public class LatestArticlesWidgetProvider extends AppWidgetProvider {

    private static final String TAG = LatestArticlesWidgetProvider.class.getSimpleName();

    /**
     * Update widget UI
     *
     * @param context The context to work
     * @param appWidgetManager The instance of Android widget manager
     * @param appWidgetId This widget id
     * @param refreshState The refresh state of the widget
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager,
                              int appWidgetId, WidgetRefreshState refreshState) {

        // Get widget UI components
        RemoteViews widget = new RemoteViews(context.getPackageName(),
                R.layout.widget_latest_articles);

        // Add articles list
        Intent widgetServiceIntent = new Intent(context, LatestArticlesWidgetService.class);
        widgetServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Putting the intent's own URI, which includes the widget id extra, into its data makes
        // intents for different widgets unequal under Intent.filterEquals. Each widget therefore
        // gets its own remote adapter binding instead of sharing one.
        widgetServiceIntent.setData(Uri.parse(widgetServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        widget.setRemoteAdapter(R.id.latest_news_list_view, widgetServiceIntent);
        widget.setEmptyView(R.id.latest_news_list_view, R.id.empty_view);

        // Add open article action intent
        Intent openArticleIntent = new Intent(context, LatestArticlesWidgetProvider.class);
        openArticleIntent.setAction("OPEN_ARTICLE_ACTION");
        openArticleIntent.setData(Uri.parse(openArticleIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused with updated extras. This template carries no widget id, so all widgets share it,
        // and each row's fill-in intent supplies the article data.
        PendingIntent openArticlePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                openArticleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        widget.setPendingIntentTemplate(R.id.latest_news_list_view, openArticlePendingIntent);

        // Add refresh action intent
        Intent refreshIntent = new Intent(context, LatestArticlesWidgetProvider.class);
        refreshIntent.setAction("REFRESH_ACTION");
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The id-bearing data URI keeps each widget's refresh PendingIntent distinct despite the
        // shared request code 0. Without it, FLAG_UPDATE_CURRENT would give every widget's button
        // the most recently set widget id, because extras do not count in intent matching.
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        widget.setOnClickPendingIntent(R.id.latest_news_widget_refresh, refreshPendingIntent);

        // START and FINISH set the same visibility; only FINISH also notifies the list, after the
        // service has saved new articles.
        switch (refreshState) {
            case START:
                widget.setViewVisibility(R.id.latest_news_widget_refresh, View.VISIBLE);
                widget.setViewVisibility(R.id.latest_news_widget_progress_bar, View.GONE);
                break;
            case LOADING:
                widget.setViewVisibility(R.id.latest_news_widget_refresh, View.GONE);
                widget.setViewVisibility(R.id.latest_news_widget_progress_bar, View.VISIBLE);
                break;
            case FINISH:
                widget.setViewVisibility(R.id.latest_news_widget_refresh, View.VISIBLE);
                widget.setViewVisibility(R.id.latest_news_widget_progress_bar, View.GONE);
                // Makes the host call the factory's onDataSetChanged, which re-reads the
                // repository and re-sorts the list.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.latest_news_list_view);
                break;
        }

        appWidgetManager.updateAppWidget(appWidgetId, widget);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        // Only the three custom actions are handled here; any other action, such as the system's
        // widget update, falls through to super.onReceive.
        switch (intent.getAction()) {
            case "OPEN_ARTICLE_ACTION":
                bundle = intent.getExtras();
                new AnalyticsTracker(context).trackEvent(
                        "action_view",
                        "widget_open_article_action_selected");
                Intent openApplicationIntent = new Intent(context, HomeActivity.class);
                openApplicationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openApplicationIntent.setAction("OPEN_APPLICATION_FROM_WIDGET_ACTION");
                // Forwards the fill-in extras set by the factory: the article id list and the
                // start and end positions.
                openApplicationIntent.putExtras(bundle);
                context.startActivity(openApplicationIntent);
                break;
            case "REFRESH_ACTION":

                final int widgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        -1
                );

                // Verify if widget id is valid
                if (widgetId == -1) {
                    Log.e(TAG, "Discard refresh action, because widget id is not valid");
                    // Returning here also skips super.onReceive.
                    return;
                }

                // Send analytics action
                new AnalyticsTracker(context).trackEvent(
                        "action_view",
                        "widget_refresh_action_selected");

                // Update widget UI
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                // Hides the refresh button and shows the progress bar until the service's finish
                // broadcast arrives.
                updateWidget(context, widgetManager, widgetId, WidgetRefreshState.LOADING);

                // Start service to refresh articles
                Intent serviceIntent = new Intent(context.getApplicationContext(),
                        LatestArticlesUpdateService.class);
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                // The service receives the widget id so that its finish broadcast can target this
                // same widget.
                context.startService(serviceIntent);
                break;
            case "FINISH_REFRESH_ACTION":
                final int appWidgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        -1
                );

                // Verify if widget id is valid
                if (appWidgetId == -1) {
                    Log.e(TAG, "Discard refresh action, because widget id is not valid");
                    return;
                }

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                updateWidget(context, appWidgetManager, appWidgetId, WidgetRefreshState.FINISH);
                break;
        }

        // For AppWidgetProvider, this dispatches system widget broadcasts such as updates to
        // onUpdate. It runs for every action except a refresh or finish whose widget id was
        // discarded.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Every widget the system asks to update is drawn in the START state, with the refresh
            // button visible.
            updateWidget(context, appWidgetManager, appWidgetId, WidgetRefreshState.START);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
