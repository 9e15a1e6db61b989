/*
 * Shows the "INTENT_URL" page in an Html5WebView whose layout becomes the content view, with a
 * toolbar taken from that layout. A missing or empty URL finishes the activity before any view is
 * made and leaves webView null. For that reason each lifecycle hook checks webView before
 * forwarding pause, resume, state saving and restore. onDestroy detaches and destroys the web
 * view. The menu closes the activity, shares the current page or opens the original URL elsewhere.
 */
package com.pritatra.newslibrary.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.ui.view.Html5WebView;

/**
 * Web view Activity.
 *
 * Activity that displays HTML5 web view.
 */
public class ArticleWebViewActivity extends BaseActivity {

    // Class tag.
    private static final String TAG = ArticleWebViewActivity.class.getSimpleName();

    // Html5 web view from the library
    private Html5WebView webView;

    // Current URL that is being displayed
    private String url;

    AnalyticsTracker tracker;

    /**
     * Closes the activity.
     */
    private void closeActivity() {
        // Back and the home item both end here, so they share the fade-in and slide-out exit.
        finish();
        overridePendingTransition(R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CoreApplication) getApplication()).getComponent().inject(this);

        // An empty URL closes the activity before any content view or web view is made.
        url = getIntent().getExtras().getString("INTENT_URL");

        if (url == null || url.equals("")) {
            Log.e(TAG, "Error getting the url to render, discarding operation...");
            finish();
        } else {
            webView = new Html5WebView(this);
            webView.loadUrl(url);
            setContentView(webView.getLayout());

            // The toolbar is looked up in the web view's layout, so it exists only after
            // setContentView above.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_web_view_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is removed from its parent before it is destroyed. The field is then
            // cleared so later hooks skip it.
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            closeActivity();
        } else if (id == R.id.share) {
            tracker.trackEvent("action_social", "share_article_selected");
            // Shares the page the web view shows now, which can differ from url after in-page
            // navigation; open_browser below uses the original url.
            startActivity(IntentFactory.shareTextIntent(webView.getUrl()));
        } else if (id == R.id.open_browser) {
            startActivity(IntentFactory.viewUrlIntent(url));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Saved state goes to the web view before the superclass restores the rest.
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
