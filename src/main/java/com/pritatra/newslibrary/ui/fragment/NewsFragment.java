/*
 * Shows the articles of one source endpoint in a swipe-to-refresh list with a banner ad, and opens
 * the article viewer on a tap. newInstance stores the source and endpoint as arguments, which
 * onCreate reads after injection. onActivityCreated builds the ad when the network is up, sets the
 * adapter on the shared articles list and starts the first load. loadArticles fetches from the
 * network and reloadArticles reads stored articles for the range that onActivityResult receives
 * from the viewer; both update the list in place on the main thread. Loading state shows both in
 * this fragment's views and in the hosting activity's progress bar, and the ad view follows the
 * fragment's resume, pause and destroy.
 */
package com.pritatra.newslibrary.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.service.ArticleLoader;
import com.pritatra.newslibrary.ui.activity.HubFeedActivity;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.adapter.NewsAdapter;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;
import com.pritatra.newslibrary.util.AndroidUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ArticleAdapter.ArticleClickListener {

    private static final String TAG = NewsFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private ProgressBar progressBar;

    /**
     * Package-private so the members injector can assign them; all three are null until onCreate
     * runs injection.
     */
    ArticleLoader articleLoader;
    AnalyticsTracker analytics;
    AdManager adManager;

    // Subscription to update the list after returning from the article viewer.
    private Subscription updateSubscription;
    // Subscription to load all articles
    private Subscription loadSubscription;

    /**
     * Read from the arguments in onCreate; its title and url select the feed to load, and its
     * title also labels the refresh analytics event.
     */
    private Feed sourceEndpoint;

    private NewsAdapter adapter;
    private AdView adView;

    private Source source;
    /**
     * Shared with the adapter, so loads change it in place and then notify the adapter.
     */
    private List<Article> articles = new ArrayList<>();

    private static final String ARG_SOURCE = "ARG_SOURCE";
    private static final String ARG_SOURCE_ENDPOINT = "ARG_SOURCE_ENDPOINT";

    private void showLoading() {
        errorLayout.setVisibility(View.GONE);

        // The full-screen progress bar replaces the list only while there is nothing to show.
        if (articles == null || articles.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }

        // A null activity, as when the fragment is detached, or a null progressBar on it throws
        // NullPointerException, which is caught and logged instead of crashing.
        try {
            // Show the activity's progress indicator
            ((HubFeedActivity) getActivity()).progressBar.setVisibility(View.VISIBLE);
        } catch (NullPointerException exception) {
            Log.e(TAG, "Something went wrong trying to showing progress bar");
        }
    }

    /**
     * Runs after each batch of results, before completion, so the center spinner goes away as soon
     * as any articles are in the list.
     */
    private void updateProgress() {
        if (articles == null || articles.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     */
    public static NewsFragment newInstance(Source source, Feed sourceEndpoint) {
        // Source and Feed go in as Parcelables so they come back with the arguments when the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(ARG_SOURCE, source);
        args.putParcelable(ARG_SOURCE_ENDPOINT, sourceEndpoint);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes care of showing the content and error layout according to the number of
     * articles.
     *
     * This method also takes care of hiding the loading indicators.
     */
    private void showContent() {
        // Empty means the error layout, whose click listener set in onViewCreated retries through
        // onRefresh.
        if (articles == null || articles.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setRefreshing(false);
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.setVisibility(View.INVISIBLE);

        try {
            // Hide the activity's progress indicator
            ((HubFeedActivity) getActivity()).progressBar.setVisibility(View.INVISIBLE);
        } catch (NullPointerException exception) {
            Log.e(TAG, "Something went wrong removing refresh elements");
        }
    }

    /**
     * Loads the articles of the current source endpoint.
     */
    private void loadArticles() {
        // Fetches on a new thread, but callbacks run on the main thread because they touch the
        // adapter and views. onError logs and, like completion, ends in showContent.
        loadSubscription = articleLoader.loadArticles(
                source.getTitle(),
                sourceEndpoint.getTitle(),
                sourceEndpoint.getUrl())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Article>>() {
                @Override
                public void onCompleted() {
                    showContent();
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e(TAG, "This should never happen, throwable : " + throwable.getMessage());
                    showContent();
                }

                @Override
                public void onNext(List<Article> articles) {
                    onArticlesLoaded(articles);
                }

                // Named apart from onNext's parameter, so articles here again means the fragment's
                // list.
                void onArticlesLoaded(List<Article> result) {
                    articles.clear();
                    articles.addAll(result);
                    adapter.notifyDataSetChanged();

                    updateProgress();
                }
            });
    }

    /**
     * Reads stored articles instead of the network. Start and end come from the viewer's result
     * and go unchanged to notifyItemsBetween.
     */
    private void reloadArticles(final int start, final int end) {

        // Completion and errors are ignored, so a failed read leaves the list, the views and the
        // spinner as they were.
        updateSubscription = articleLoader.loadStoredArticles(source.getTitle(), sourceEndpoint.getTitle())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Article>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(List<Article> articles) {
                    onArticlesLoaded(articles);
                }

                void onArticlesLoaded(List<Article> result) {
                    articles.clear();
                    articles.addAll(result);
                    adapter.notifyItemsBetween(start, end);

                    updateProgress();
                }
            });
    }

    /**
     * On create and on view created methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onRefresh() {
        // The label is source title, a dash and endpoint title, e.g. Tech and Latest give
        // Tech-Latest.
        StringBuilder labelBuilder = new StringBuilder();
        labelBuilder.append(source.getTitle());
        labelBuilder.append("-");
        labelBuilder.append(sourceEndpoint.getTitle());
        String label = labelBuilder.toString();

        analytics.trackEvent("action_view", "feed_updated_selected",
            label);

        showLoading();
        loadArticles();
    }

    @Override
    public void onArticleClick(int position) {
        // The label is source title, a dash and article id, e.g. Tech and 42 give Tech-42.
        Article item = articles.get(position);
        String label = String.format("%s-%s", item.getSourceTitle(), item.getId());

        analytics.trackEvent("action_view", "article_viewer_selected",
                label);

        // Request code 1000 is what onActivityResult matches to refresh the range the viewer
        // changed.
        startActivityForResult(IntentFactory.articleViewerListIntent(getContext(), articles, position),
                1000);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    int startPosition = data.getIntExtra(
                            "INTENT_ARTICLE_START_POSITION", -1);
                    int endPosition = data.getIntExtra(
                            "INTENT_ARTICLE_END_POSITION", -1);

                    // A missing extra reads as -1, and then nothing is reloaded.
                    if (startPosition != -1 && endPosition != -1) {
                        reloadArticles(startPosition, endPosition);
                    }
                    break;

                default:
                    Log.w(TAG, "Cannot handle the following requestCode " + requestCode);
                    break;
            }
        }
    }

    /**
     * Methods for the lifecycle of the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before onActivityCreated uses articleLoader; the fragment must come
        // from newInstance, since without arguments getArguments() returns null and reading the
        // source fails.
        super.onCreate(savedInstanceState);
       ((CoreApplication) getActivity().getApplication()).getComponent().inject(this);
        // Get the source and its endpoint from the arguments.
        source = getArguments().getParcelable(ARG_SOURCE);
        sourceEndpoint = getArguments().getParcelable(ARG_SOURCE_ENDPOINT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiper_refresh_container);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.swiper_list);

        errorLayout = (LinearLayout) view.findViewById(R.id.error_layout_news);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onRefresh();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_news);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no network the ad view stays null; the adapter receives null, and the resume, pause
        // and destroy methods skip it.
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            AdRequest adRequest = adManager.buildAdRequest();

            // Work out the adSize based on the width
            DisplayMetrics outMetrics = getActivity().getResources().getDisplayMetrics();
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            float widthDp = widthPixels / density;
            float columnWidth = getActivity().getResources().getDimension(R.dimen.column_width);
            float columnWidthDp = columnWidth / density;
            // Example: a 1080 px wide screen at density 3 is 360 dp; a 300 px column is 100 dp,
            // and 3.6 truncates to 3 columns. The cast applies to widthDp before the division, so
            // adWidth is 360 / 3 = 120 dp. Math.max keeps at least one column on narrow screens.
            int availableColumns = (int) Math.max(1.0, widthDp / columnWidthDp);
            int adWidth = (int) widthDp / availableColumns;

            // Configure Admob View
            adView = new AdView(getActivity());
            adView.setAdUnitId(getActivity().getString(R.string.admob_native_news));
            // The ad is one column wide and 80 dp tall.
            adView.setAdSize(new AdSize(adWidth, 80));
            adView.loadAd(adRequest);

        }

        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL);
        adapter = new NewsAdapter(getActivity(), this, articles, adView);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);

        loadArticles();
        // showLoading still runs before any result arrives, because callbacks are posted to the
        // main looper that this method is running on.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when no network was available in onActivityCreated.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Check if a subscription for updating the list already exists and unsubscribe if true
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }

        // Stopping both subscriptions keeps late callbacks from touching views after the fragment
        // is destroyed.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        // Releases the ad view; skipped when none was built.
        if (adView != null) {
            adView.destroy();
        }
    }
}
