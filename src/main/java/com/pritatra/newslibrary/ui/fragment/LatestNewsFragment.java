/*
 * Shows the featured articles in a swipe-to-refresh list and opens the article viewer when one is
 * tapped. onCreate injects the loader, provider and tracker and reads the highlights.
 * onActivityCreated then wires the adapter to the shared articles list and starts the first load.
 * loadArticles refills that list on the main thread and ends in showContent, while reloadArticles
 * refreshes only the rows the viewer reports back through onActivityResult. showLoading and
 * showContent switch among progress bar, list and error layout by whether the list is empty, and
 * onDestroy drops both subscriptions.
 */
package com.pritatra.newslibrary.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;
import com.pritatra.newslibrary.service.ArticleLoader;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatestNewsFragment extends HomeMenuFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, ArticleAdapter.ArticleClickListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout errorLayout;
    private ProgressBar progressBar;

    /**
     * Package-private so the members injector in this package can assign it; null until onCreate
     * runs injection.
     */
    FeaturedProvider featuredProvider;
    ArticleLoader articleLoader;
    AnalyticsTracker analytics;

    // Subscription to update the list after returning from the article viewer.
    private Subscription updateSubscription;
    // Subscription to load all articles
    private Subscription loadSubscription;

    private ArticleAdapter adapter;

    /**
     * Filled from featuredProvider in onCreate and passed to both loads, so neither load may start
     * before onCreate has run.
     */
    private List<Highlight> highlights = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so loads change it in place with clear and
     * addAll and then notify the adapter instead of replacing it.
     */
    private final List<Article> articles = new ArrayList<>();

    private static final String TAG = LatestNewsFragment.class.getSimpleName();

    /**
     * Helper methods to handle loading indicator.
     */
    private void showLoading() {
        errorLayout.setVisibility(View.GONE);

        // With rows already shown, only the swipe indicator signals the refresh; the full-screen
        // progress bar replaces the list only when the list is empty.
        if (articles.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

        // An empty result, including a failed first load, leaves the error layout visible; tapping
        // it calls onRefresh through onClick.
        if (articles.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load ends like a finished one, in showContent.
     */
    private void loadArticles() {
        // The fetch runs on a new thread while callbacks come back on the main thread, since they
        // touch the adapter and views.
        loadSubscription = articleLoader.loadAllArticles(highlights)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<Article>>() {
                @Override public void onCompleted() {
                    showContent();
                }

                @Override public void onError(Throwable throwable) {
                    showContent();
                }

                // The parameter shadows the field, so the work moves to onArticlesLoaded, where
                // articles again names the fragment's list.
                @Override public void onNext(List<Article> articles) {
                    onArticlesLoaded(articles);
                }

                void onArticlesLoaded(List<Article> result) {
                    articles.clear();
                    articles.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            });
    }

    /**
     * Method to create a new instance of this fragment.
     */
    public static LatestNewsFragment newInstance() {
        return new LatestNewsFragment();
    }

    /**
     * Method to update a page of the list of items when the user returns from the article viewer.
     */
    private void reloadArticles(final int start, final int end) {
        // Reads stored articles; errors and completion are ignored, so a failure leaves the list
        // and the views unchanged.
        updateSubscription = articleLoader.loadAllStoredArticles(highlights)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Article>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable throwable) {
                    }

                    @Override public void onNext(List<Article> articles) {
                        onArticlesLoaded(articles);
                    }

                    void onArticlesLoaded(List<Article> result) {
                        articles.clear();
                        articles.addAll(result);
                        final int itemCount;
                        // Example: start 3 and end 5 give an item count of 3, covering positions
                        // 3, 4 and 5.
                        if (end == -1) {
                            itemCount = 1;
                        } else {
                            itemCount = end - start + 1;
                        }
                        adapter.notifyItemRangeChanged(start, itemCount);
                    }
                });
    }

    /**
     * On create and on view created methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onRefresh() {
        showLoading();
        loadArticles();
    }

    @Override
    public void onArticleClick(int position) {
        Article item = articles.get(position);
        // The label joins source title and id, e.g. a source titled Tech and id 42 give Tech-42.
        String label = String.format("%s-%s", item.getSourceTitle(), item.getId());

        analytics.trackEvent("action_view", "article_viewer_selected",
                label);

        // Request code 1000 is the one onActivityResult matches to get the changed range back from
        // the viewer.
        startActivityForResult(IntentFactory.articleViewerListIntent(getActivity(), articles, position),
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

                    // A missing extra falls back to -1, and then nothing is reloaded.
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
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu add this fragment's menu items.
        setHasOptionsMenu(true);
        ((CoreApplication) getActivity().getApplication()).getComponent().inject(this);
        // Must follow inject, since featuredProvider is an injected field.
        highlights = featuredProvider.getFeatured();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.latest_news_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.swiper_list);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiper_refresh_container);
        // The pull gesture lands in onRefresh, which shows loading and fetches again.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark);
        errorLayout = (LinearLayout) view.findViewById(R.id.error_layout_news);
        errorLayout.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_news);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL);
        // The adapter shares the articles list and reports taps back to onArticleClick.
        adapter = new ArticleAdapter(getActivity(), this, articles);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);

        // showLoading still runs before any result arrives, because observeOn(mainThread) delivers
        // callbacks through the main looper, which is busy with this method.
        loadArticles();
        showLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_layout_news) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Check if a subscription for updating the list already exists and unsubscribe if true
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }

        // Unsubscribing stops later callbacks from reaching views and the adapter after the
        // fragment is destroyed.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }
}
