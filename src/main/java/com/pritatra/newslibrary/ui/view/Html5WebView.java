/*
 * Wraps a WebView in an inflated layout that adds a progress bar, an error message and a container
 * for fullscreen video. The view places itself inside the layout's content container, so callers
 * add getLayout() to their view hierarchy, not the view itself. A WebViewClient switches between
 * content and error text as pages start, finish or fail. A WebChromeClient passes progress to the
 * progress bar and page titles to the hosting activity's action bar, moves fullscreen custom views
 * in and out of the fullscreen container, and asks the user before granting geolocation. The back
 * key walks the page history when no fullscreen view is showing.
 */
package com.pritatra.newslibrary.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritatra.newslibrary.R;

public class Html5WebView extends WebView {

    private static final String TAG = Html5WebView.class.getSimpleName();

    private Context context;

    private AppCompatActivity activity;

    private FrameLayout layoutWrapper;

    private FrameLayout contentContainer;

    private FrameLayout fullscreenContainer;

    private TextView errorText;

    /**
     * The fullscreen view currently shown, or null. onShowCustomView sets it, onHideCustomView
     * clears it, and onKeyDown checks it.
     */
    private View customView;

    private Html5ChromeClient chromeClient;

    private ProgressBar progressBar;

    private static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


    private class Html5ChromeClient extends WebChromeClient {

        private Bitmap defaultVideoPoster;

        private View videoLoadingProgressView;

        /**
         * Kept so that onHideCustomView can tell the WebView the fullscreen view has been removed.
         */
        private CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {

            // Hiding when nothing is shown does nothing, so a second call returns early.
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            // The callback is told only after the view is removed and the container hidden. After
            // that, the page and the action bar are shown again.
            customViewCallback.onCustomViewHidden();
            Html5WebView.this.setVisibility(View.VISIBLE);
            if (activity != null && activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().show();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i(TAG, "here in on ShowCustomView");
            Html5WebView.this.setVisibility(View.GONE);
            if (activity != null && activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }

            // While a custom view is already shown, a new one is refused at once through its own
            // callback and the existing one stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Dismissing the dialog counts as a refusal, so the callback is answered on every
            // path. The final false means the answer is not retained for later requests from this
            // origin.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " wants to use your location.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded once, on the first request, and then reused.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.video_placeholder);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // Inflated once, on first use, and reused. It is inflated without a parent, so the
            // WebView decides where it goes.
            if (videoLoadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                videoLoadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return videoLoadingProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (activity != null && activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    }

    private class Html5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each load shows the progress again and clears an earlier load's error.
            progressBar.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // An error hides the page and shows the error text until the next onPageStarted shows
            // the content again.
            contentContainer.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    public Html5WebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initialise HTML 5 web view.
     *
     * @param context activity context.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context) {
        this.context = context;

        // The context must be an AppCompatActivity; any other context makes this cast throw. The
        // activity is also what the chrome client uses to reach the action bar.
        activity = (AppCompatActivity) this.context;

        // Layout
        layoutWrapper = new FrameLayout(context);
        FrameLayout layout
                = (FrameLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.htm5_web_view, null);
        progressBar = (ProgressBar) layout.findViewById(R.id.webview_progress_bar);
        contentContainer = (FrameLayout) layout.findViewById(R.id.main_content);
        errorText = (TextView) layout.findViewById(R.id.main_content_error);
        fullscreenContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);
        // The inflated layout fills the wrapper that getLayout returns.
        layoutWrapper.addView(layout, fullscreenLayoutParams);

        // Chrome client
        chromeClient = new Html5ChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new Html5WebViewClient());

        // Settings
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Zoom still works by gesture, while the on-screen zoom buttons are hidden on API levels
        // that support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // The view adds itself to the content container last, after the layout, the clients and
        // the settings are ready.
        contentContainer.addView(this);
    }

    /**
     * Get {@link FrameLayout} layout wrapper.
     *
     * @return wrapped layout.
     */
    public FrameLayout getLayout() {
        return layoutWrapper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        // Back goes to the previous page only when no fullscreen view is showing and there is
        // history; otherwise the key goes to the default WebView handling. For example, on the
        // first page loaded canGoBack is false, so the key is passed on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (customView == null) && canGoBack()) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
