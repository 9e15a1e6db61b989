/*
 * Shows the enabled news sources either as a vertical list or as a column grid, and opens a chosen
 * source, sometimes after an interstitial ad. Its collaborators are filled in during onCreate,
 * which also loads the enabled sources into one list. The list adapter and the grid adapter both
 * read from that list, and onActivityCreated builds them, so the two views always show the same
 * data and a mode toggle only changes which view is visible. A selection stores the source, then
 * either shows a loaded ad whose close callback opens the source, or opens it at once. Returning
 * from request 101 reloads the shared list in place.
 */
package com.pritatra.newslibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.ui.adapter.SourceAdapter;
import com.pritatra.newslibrary.ui.contract.SourceSelectionListener;
import com.pritatra.newslibrary.ui.decoration.GridSpacingItemDecoration;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Fragment displaying the list of news sources.
 */
public class SourceFragment extends HomeMenuFragment
        implements SourceSelectionListener {

    // --------------------------------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------------------------------

    // Logger tag
    private static final String TAG = SourceFragment.class.getSimpleName();

    // --------------------------------------------------------------------------------------
    // DEPENDENCIES
    // --------------------------------------------------------------------------------------

    AnalyticsTracker tracker;

    /**
     * These package-visible dependency fields are assigned by SourceFragment_MembersInjector when
     * onCreate calls inject(this), so they are null before that call. The preferences hold the
     * view mode that onPrepareOptionsMenu, onOptionsItemSelected and updateViewMode read.
     */
    Preferences viewPreferences;

    AdManager adManager;

    /**
     * Supplies the enabled sources both at creation and when the list is reloaded after request
     * 101.
     */
    SourceRepository sourceRepository;

    // --------------------------------------------------------------------------------------
    // FIELDS
    // --------------------------------------------------------------------------------------

    private List<Source> sources;

    // Interstitial ad
    private InterstitialAd interstitialAd;

    /**
     * Set by onSourceSelected before an ad may be shown, so openSource still knows which source
     * was picked when it runs later from the ad's close callback.
     */
    private Source selectedSource;

    private RecyclerView listView;

    /**
     * The adapters are kept as fields so onActivityResult can notify them after the shared list
     * changes.
     */
    private RecyclerView.Adapter listAdapter;

    private RecyclerView gridView;

    private RecyclerView.Adapter gridAdapter;

    // --------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------------------------------------------

    /**
     * Create new {@link SourceFragment} instance.
     *
     * @return new {@link SourceFragment} instance.
     */
    public static SourceFragment newInstance() {
        return new SourceFragment();
    }

    // --------------------------------------------------------------------------------------
    // VIEW
    // --------------------------------------------------------------------------------------

    /*
     * Inflate root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source, container, false);
    }

    /*
     * Reload the enabled sources when returning from request 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 triggers a reload. The result code and data are ignored, so the
        // list is refreshed however the started activity finished.
        if (requestCode == 101) {
            List<Source> list = sourceRepository.getEnabled();
            // The list is refilled in place rather than replaced, because both adapters hold this
            // same list object. Assigning a new list would leave them showing the old contents.
            sources.clear();
            sources.addAll(list);
            // Both adapters share sources, so both must be told of the change even though
            // only one view is visible.
            listAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }
    }


    // --------------------------------------------------------------------------------------
    // LIFE CYCLE
    // --------------------------------------------------------------------------------------

    /*
     * Fragment created. Initialise injector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called.
        setHasOptionsMenu(true);
        ((CoreApplication) getActivity().getApplication()).getComponent().inject(this);
        // Must come after inject, because sourceRepository is null until then. The list is loaded
        // here, before onActivityCreated passes it to the adapters.
        sources = sourceRepository.getEnabled();
    }

    /*
     * Called after onCreateOptionsMenu. Used to change menu item title and icons.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem toggleViewItem = menu.findItem(R.id.source_toggle_view);
        if (toggleViewItem != null) {
            // The item offers the mode the user can switch to. In list mode it shows the grid icon
            // and title, and in grid mode it shows the list ones.
            if (viewPreferences.isListViewMode()) {
                toggleViewItem.setIcon(ContextCompat.
                        getDrawable(getContext(), R.drawable.ic_view_grid));
                toggleViewItem.setTitle(getString(R.string.menu_grid_view_mode));
            } else {
                toggleViewItem.setIcon(ContextCompat.
                        getDrawable(getContext(), R.drawable.ic_view_list));
                toggleViewItem.setTitle(getString(R.string.menu_list_view_mode));
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    // --------------------------------------------------------------------------------------
    // MANAGERS
    // --------------------------------------------------------------------------------------

    /*
     * Populate menu with items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.source_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
     * Get references to views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only references are taken here. Adapters and the grid layout manager are attached later
        // in onActivityCreated, which runs after this method.
        listView = (RecyclerView) view.findViewById(R.id.source_list_view);
        gridView = (RecyclerView) view.findViewById(R.id.source_grid_view);
    }

    /*
     * Source selected, show the ad if it is loaded, otherwise open the source.
     */
    @Override
    public void onSourceSelected(Source source) {
        // Stored first because both branches end in openSource, either directly or when the ad
        // closes.
        selectedSource = source;
        // An ad exists only if onResume created one, and it is shown only after it has finished
        // loading. Otherwise the source opens without waiting. The counter advances only when an
        // ad is actually shown here.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            adManager.incrementCounter();
            interstitialAd.show();
        } else {
            openSource();
        }
    }

    /*
     * Handle item selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.source_toggle_view) {
            // The preference is flipped before it is read back, so the branches below track the
            // newly chosen mode.
            viewPreferences.toggleViewMode();
            if (viewPreferences.isListViewMode()) {
                tracker.trackEvent("action_edit",
                        "list_view_mode_selected");
            } else {
                tracker.trackEvent("action_edit",
                        "grid_view_mode_selected");
            }
            updateViewMode();
            // Makes the framework prepare the menu again, so onPrepareOptionsMenu swaps the icon
            // and title to match the new mode.
            getActivity().invalidateOptionsMenu();
        }
        // The superclass result is returned for every item, including the toggle item handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    /*
     * Activity created. Update the view mode and set up the adapters.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before the adapters are attached, and needs listView and gridView, which
        // onViewCreated has already looked up.
        updateViewMode();

        // Lists
        SimpleDividerItemDecoration dividerDecoration =
                new SimpleDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // The list adapter and the grid adapter receive the same sources list; the last
        // argument selects the layout variant, 1 for list and 2 for grid.
        listAdapter = new SourceAdapter(getActivity().getApplication(), this, sources, 1);
        listView.setAdapter(listAdapter);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(dividerDecoration);

        // Grid
        gridAdapter = new SourceAdapter(getActivity().getApplication(), this, sources, 2);

        // The column count comes from a resource and feeds both the grid layout manager and the
        // spacing decoration, so both use the same number of columns.
        int columns = getContext().getResources().getInteger(R.integer.row_grid_column);
        GridSpacingItemDecoration gridSpacingItemDecoration =
                new GridSpacingItemDecoration(2, columns);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(), columns);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setAdapter(gridAdapter);
        gridView.addItemDecoration(gridSpacingItemDecoration);
    }

    /*
     * Fragment resumed. Load an interstitial ad if one should be shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        // When an ad is due, a new interstitial is built and loaded on every resume; when it is
        // not, only the counter advances. Nothing is shown here; an ad is shown only from
        // onSourceSelected.
        if (adManager.shouldShowAd()) {
            // Create an interstitial ad
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_source));
            // Closing the ad opens the source that was selected when the ad was shown.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openSource();
                }
            });

            // Request interstitial ad
            AdRequest adRequest = adManager.buildAdRequest();
            interstitialAd.loadAd(adRequest);
        } else {
            adManager.incrementCounter();
        }
    }

    /**
     * Track the selection and open the selected source.
     */
    private void openSource() {
        // The selection is tracked even when the source has no feeds and nothing is opened.
        tracker.trackEvent("action_view", "source_selected",
                selectedSource.getTitle());
        // A source with no feeds opens nothing. The check also keeps get(0) below from failing on
        // an empty list.
        if (selectedSource.getFeeds().size() != 0) {
            Intent intent;
            // A web page source opens its first feed's URL directly; other sources open the hub
            // screen with a slide-in animation.
            if (selectedSource.isWebPage()) {
                String url = selectedSource.getFeeds().get(0).getUrl();
                intent = IntentFactory.articleViewIntent(getActivity(), url);
                startActivity(intent);
            } else {
                intent = IntentFactory.hubFeedIntent(getActivity(), selectedSource);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.fade_out);
            }
        }
    }

    // --------------------------------------------------------------------------------------
    // HELPERS
    // --------------------------------------------------------------------------------------

    /*
     * Display the current view mode.
     */
    private void updateViewMode() {
        // Exactly one of the two views is visible. GONE rather than INVISIBLE means the hidden
        // view takes no space.
        if (viewPreferences.isListViewMode()) {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }
}
