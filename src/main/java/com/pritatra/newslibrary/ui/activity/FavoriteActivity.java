package com.pritatra.newslibrary.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity listing the articles saved as favorites; a click opens the article and the menu can
 * clear them all.
 */
public class FavoriteActivity extends BaseActivity implements ArticleAdapter.ArticleClickListener {

  private static final String TAG = FavoriteActivity.class.getSimpleName();

  // Injected
  @Inject FavoritesRepository favoriteRepository;
  @Inject AnalyticsTracker analytics;

  // Private
  private List<Article> favorites;
  private TextView emptyTextView;
  private RecyclerView recyclerView;
  private ArticleAdapter adapter;

  /**
   * Exits this Activity.
   */
  private void exitActivity() {
    finish();
    overridePendingTransition(R.anim.fade_in, R.anim.slide_out_up);
  }

  /**
   * Opens the selected {@link Article}.
   *
   * @param position position of the selected {@link Article}
   */
  @Override
  public void onArticleClick(int position) {
    Article article = favorites.get(position);
    // Label joins title and source name with a hyphen, e.g. title "Rain" and source "Daily" gives
    // "Rain-Daily".
    final String analyticsLabel = String.format("%s-%s", article.getTitle(), article.getSourceTitle());
    analytics.trackEvent("action_view", "article_selected", analyticsLabel);

    Intent viewActivityIntent = IntentFactory.articleViewIntent(this, article.getUrl());
    startActivity(viewActivityIntent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
  }

  /**
   * Overrides the standard behavior to exit this <code>AppCompatActivity</code>.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    exitActivity();
  }

  /**
   * Initializes the {@link RecyclerView} and populates it with the collection of {@link Article}s
   * saved for later.
   * <p>
   * If no {@link Article} is saved, a {@link TextView} informing the user about saving is shown.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favorite);
    ((CoreApplication) getApplication()).getComponent().inject(this);

    // Defines the toolbar as ActionBar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Add back button
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getString(R.string.action_saved_for_later));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Get all articles stored as favorites
    favorites = favoriteRepository.getAll();

    // Initializes adapter with this Activity as click listener
    adapter = new ArticleAdapter(this, this, favorites);
    // Source names are not shown in this list.
    adapter.setShowSource(false);

    emptyTextView = (TextView) findViewById(R.id.favorite_empty_text_view);

    // Initializes LayoutManager and ItemDecoration
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    SimpleDividerItemDecoration itemDecoration =
        new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL);

    recyclerView = (RecyclerView) findViewById(R.id.favorite_list);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setHasFixedSize(true);

    // Verify if the list is empty
    if (favorites.size() == 0) {
      // Exactly one of the empty text and the list is visible.
      emptyTextView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyTextView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Creates the {@link Menu} for FavoriteActivity.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.favorites_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Handles clicks in the {@link MenuItem}s of the {@link Menu} for this Activity.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Respond to the action bar's Up/Home button
    if (id == android.R.id.home) {
      exitActivity();
      return true;
    } else if (id == R.id.clear_all_favorites) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);

      builder
          .setTitle(getString(R.string.caution))
          .setMessage(R.string.message_warning_delete_saved_news)
          .setCancelable(false)
          .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Delete all articles saved as favorites
              favoriteRepository.clear();

              // Refresh favorite news
              List<Article> allFavorites = favoriteRepository.getAll();
              // favorites is the adapter's list, so it is refilled in place; the emptiness check
              // below covers whatever getAll returns.
              favorites.clear();
              favorites.addAll(allFavorites);

              // Verify if the list is empty for graphical representations (e.g. emptyTextView)
              if (favorites.size() == 0) {
                emptyTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
              } else {
                emptyTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
              }

              // Update adapter
              adapter.notifyDataSetChanged();
              dialog.dismiss();
            }

          })
          .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }

          });

      AlertDialog alert = builder.create();
      alert.show();
    }

    // Every item except home returns the result of super.
    return super.onOptionsItemSelected(item);
  }

}
