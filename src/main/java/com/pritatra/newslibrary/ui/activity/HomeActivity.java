package com.pritatra.newslibrary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.github.adelinolobao.enhanced_rating_dialog.EnhancedRatingDialog;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.ui.adapter.HomePagerAdapter;
import com.pritatra.newslibrary.util.AndroidUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Main <code>Activity</code> with the news tabs and the navigation drawer.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

  private static final String TAG = HomeActivity.class.getSimpleName();

  // Injected
  @Inject AnalyticsTracker analytics;
  @Inject Preferences preferences;

  // Private
  private DrawerLayout drawerLayout;

  /**
   * Navigates to a selected section.
   *
   * @param itemId item ID that has been clicked
   */
  private void navigateTo(int itemId) {
    // Home is the current screen, so nothing happens.
    if (itemId == R.id.nav_home) {
      return;
    }

    if (itemId == R.id.nav_settings) {
      Intent settingsIntent = IntentFactory.settingsIntent(this);
      startActivity(settingsIntent);
    } else if (itemId == R.id.nav_manage_sources) {
      analytics.trackEvent("action_edit", "manage_source_selected");
      Intent editIntent = IntentFactory.editSourceIntent(this);
      // Request code 101; the result is passed on to every fragment in onActivityResult.
      startActivityForResult(editIntent, 101);
    } else if (itemId == R.id.nav_saved_for_later) {
      analytics.trackEvent("action_edit", "favorite_section_selected");
      Intent favoritesActivity = IntentFactory.favoritesIntent(this);
      startActivity(favoritesActivity);
    } else if (itemId == R.id.nav_switch_theme) {
      // Night mode switches to day; any other stored mode switches to night.
      if (preferences.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES) {
        analytics.trackEvent("action_edit", "theme_light_selected");
        preferences.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
      } else {
        analytics.trackEvent("action_edit", "theme_dark_selected");
        preferences.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
      }

      // This screen is finished and started again from its own intent in a new, cleared task so it
      // is rebuilt after the mode change.
      finish();
      Intent intent = getIntent();
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  /**
   * Handles the action when the user selects a section in the {@link NavigationView}.
   *
   * @param menuItem an item from this {@link NavigationView}
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    // The 150 ms delay lets the drawer start closing before navigation begins.
    final int NAVIGATION_DELAY = 150;
    final int itemId = menuItem.getItemId();
    drawerLayout.closeDrawers();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        navigateTo(itemId);
      }
    }, NAVIGATION_DELAY);
    return true;
  }

  /**
   * Propagates the result from another Activity to every fragment.
   *
   * @param requestCode identifier for the Activity
   * @param resultCode result code of the activity execution
   * @param data intent that may contain additional data
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each attached fragment receives the result, e.g. the 101 result from the source editor.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    // Propagate onResult to every fragment
    for (Fragment fragment : fragments) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    ((CoreApplication) getApplication()).getComponent().inject(this);

    // Checks if the Activity was opened from the widget
    if (getIntent().getAction() != null && getIntent().getAction().equals("OPEN_APPLICATION_FROM_WIDGET_ACTION")) {
      // A widget launch opens the article viewer with the widget's extras while this screen keeps
      // setting up beneath it.
      Intent viewerIntent = IntentFactory.articleViewerIntent(this, getIntent().getExtras());
      startActivity(viewerIntent);
      overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }

    // Only a warning; setup continues without a connection.
    if (!AndroidUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, R.string.message_error_no_internet_connection, Toast.LENGTH_LONG).show();
    }

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // Prepare view pager
    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
    // Layouts without a pager or tab bar are tolerated; the tab bar is attached only if present.
    if (viewPager != null) {
      HomePagerAdapter sectionsPagerAdapter =
              new HomePagerAdapter(getSupportFragmentManager(), getApplicationContext());
      viewPager.setAdapter(sectionsPagerAdapter);
      viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    // Initialize tab bar
    TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    if (tabLayout != null) {
      tabLayout.setupWithViewPager(viewPager);
    }

    NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
    navigationView.setNavigationItemSelectedListener(this);

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
        toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(actionBarDrawerToggle);

    // Syncs the toggle icon with the drawer's current open or closed state.
    actionBarDrawerToggle.syncState();

    EnhancedRatingDialog.show(this);

    // Send analytics screen name
    analytics.trackScreen("HomeActivity");
  }

  /**
   * Parses a {@link ViewPager} page change event.
   */
  private class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelsPerPage) {}

    /**
     * Analytics tracking of the current displayed <code>ViewPager</code> page.
     *
     * @param position position of the selected page
     */
    @Override
    public void onPageSelected(int position) {
      switch (position) {
        // Position 1 is the latest-news tab; every other position counts as the sources tab.
        case 1:
          analytics.trackEvent("action_view", "latest_news_tab_selected");
          break;
        // Any other position is tracked as the sources tab
        default:
          analytics.trackEvent("action_view", "source_tab_selected");
          break;
      }
    }
  }
}
