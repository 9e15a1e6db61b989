/*
 * Routes an article URL from the launching intent's "INTENT_URL" extra to a viewer, then closes
 * itself. After injection it records a screen view and drops a missing or empty URL with a log
 * line. Otherwise the open_web_view string resource picks the viewer: a generic view-URL intent,
 * or the in-app web view activity with an analytics event and a slide-in animation.
 */
package com.pritatra.newslibrary.ui.activity;

import android.os.Bundle;
import android.util.Log;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

/**
 * Opens an article URL.
 *
 * Depending on the configuration the URL is either handed to another app
 * or displayed in the in-app web view.
 */
public class ArticleViewActivity extends BaseActivity {

    // Classname tag.
    private static final String TAG = ArticleViewActivity.class.getSimpleName();

    /**
     * Set by the component's inject call in onCreate, which must run before trackScreen uses it.
     */
    AnalyticsTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CoreApplication) getApplication()).getComponent().inject(this);

        tracker.trackScreen("ArticleViewActivity");

        String articleUrl = getIntent().getExtras().getString("INTENT_URL");

        if (articleUrl == null || articleUrl.equals("")) {
            Log.i(TAG, "Cannot handle an empty url, discarding the operation...");
        } else {

            if (getString(R.string.open_web_view).equals("true")) {
                startActivity(IntentFactory.viewUrlIntent(articleUrl));
            } else {
                tracker.trackEvent("action_settings", "ArticleViewActivity",
                        "custom_tabs_not_available");
                startActivity(IntentFactory.articleWebViewIntent(this, articleUrl));
                overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
            }

            finish();
        }
    }
}
