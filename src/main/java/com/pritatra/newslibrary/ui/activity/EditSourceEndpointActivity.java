package com.pritatra.newslibrary.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.ui.adapter.EditSourceEndpointAdapter;
import com.pritatra.newslibrary.ui.contract.SourceTrackingView;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;
import com.pritatra.newslibrary.ui.decoration.touch.DragStartListener;
import com.pritatra.newslibrary.ui.decoration.touch.ItemTouchCallback;
import com.pritatra.newslibrary.ui.fragment.AddEndpointDialogFragment;

import android.support.v7.widget.helper.ItemTouchHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

/**
 * <code>Activity</code> from where the user can edit the {@link Feed} endpoints of a given
 * {@link Source}.
 *
 * <b><i>Acts as</i></b> an implementation of {@link DragStartListener} and of
 * {@link SourceTrackingView}.
 */
public class EditSourceEndpointActivity extends BaseActivity implements DragStartListener,
        SourceTrackingView {

  private static final String TAG = EditSourceEndpointActivity.class.getSimpleName();

  // Injected
  @Inject AnalyticsTracker analytics;
  @Inject SourceRepository sourceRepository;

  // Private
  private Source source;
  /**
   * Index into the repository taken from the launching intent; used both to load source and to
   * save it back.
   */
  private int sourcePosition;
  private RecyclerView recyclerView;
  private TextView helperText;
  private ItemTouchHelper itemTouchHelper;
  private EditSourceEndpointAdapter adapter;

  /**
   * Saves the {@link Source}, refreshes the UI and displays a message toast unless the given
   * resource id is -1.
   */
  private void saveAndRefresh(int toastResourceId) {
    // Every change to the feed list is written back at the same position, keeping the repository
    // in step with the adapter.
    sourceRepository.setAt(sourcePosition, source);
    adapter.notifyDataSetChanged();
    // -1 means no toast; reordering saves silently.
    if (toastResourceId != -1) {
      Toast.makeText(this, toastResourceId, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Exits this Activity.
   */
  private void exitActivity() {
    finish();
    overridePendingTransition(R.anim.fade_in, android.R.anim.slide_out_right);
  }

  /**
   * Starts dragging the given list item.
   *
   * @param viewHolder instance of {@link RecyclerView.ViewHolder}
   */
  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }

  /**
   * Adds a new {@link Feed} endpoint to the current {@link Source}.
   *
   * @param title the name of the {@link Feed} endpoint object
   * @param url URL of the {@link Feed}
   */
  @Override
  public void onAdded(String title, String url) {
    Log.i(TAG, "Triggered onAdded");

    // Only null is rejected here; an empty title is accepted.
    if (title == null || url == null) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    // Verify if the given link is valid
    try {
      // The URL object is thrown away; constructing it only checks that the string parses with a
      // known protocol, e.g. "feed.xml" without a scheme throws and is refused.
      new URL(url);
    } catch (MalformedURLException e) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    Feed feed = new Feed(title, url, true);
    source.getFeeds().add(feed);
    saveAndRefresh(R.string.added);
    // After an add the list is non-empty, so the list is shown; the helper stays INVISIBLE and
    // keeps its layout space.
    recyclerView.setVisibility(View.VISIBLE);
    helperText.setVisibility(View.INVISIBLE);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void onUpdated(String title, String url, int position) {
    Log.i(TAG, "Triggered onUpdated");

    if (title == null || url == null) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    // Verify if the given link is valid
    try {
      new URL(url);
    } catch (MalformedURLException e) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    Feed feed = new Feed(title, url, true);
    // position must be an existing index or set throws IndexOutOfBoundsException; the feed is
    // replaced without changing order.
    source.getFeeds().set(position, feed);
    saveAndRefresh(R.string.edited);
  }

  /**
   * Stores the updated order of {@link Feed} endpoints.
   *
   * @param feeds updated order of the {@link Feed} endpoints
   */
  @Override
  public void onMoved(List<Feed> feeds) {
    analytics.trackEvent("action_edit", "move_source_endpoint_selected");
    source.setFeeds(feeds);
    saveAndRefresh(-1);
  }

  /**
   * Deletes a {@link Feed} endpoint.
   *
   * @param position position of the {@link Feed} endpoint in the list
   *
   */
  @Override
  public void onDeleted(int position) {
    // Removes by index, not by object.
    source.getFeeds().remove(position);
    saveAndRefresh(R.string.deleted);

    // Display helper message
    if (source.getFeeds().size() == 0) {
      recyclerView.setVisibility(View.GONE);
      helperText.setVisibility(View.VISIBLE);
    }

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
   * Opens the same add-endpoint dialog as the toolbar action, but sends no analytics event.
   */
  public void onClickOpenEditSourceEndpointDialog(View view) {
    final AddEndpointDialogFragment dialog = new AddEndpointDialogFragment();
    dialog.setListener(this);
    dialog.show(getSupportFragmentManager(), "fragment_edit_source_endpoint");
  }

  /**
   * Inflates the {@link Toolbar} from the layout. Initializes the {@link RecyclerView} that
   * contains the {@link Feed} endpoints of the {@link Source}.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_source_endpoint);
    ((CoreApplication) getApplication()).getComponent().inject(this);

    // Send analytics screen name
    analytics.trackScreen("EditSourceEndpointActivity");

    // Retrieve the source to edit
    sourcePosition = (Integer) getIntent().getSerializableExtra("INTENT_SOURCE_POSITION");
    // Throws if the intent lacks the position extra, since the cast value is unboxed into an int.
    source = sourceRepository.getAt(sourcePosition);

    // Defines the toolbar as ActionBar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Add back button
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setSubtitle(source.getTitle());
    }

    // Initialize empty text view helper
    helperText = (TextView) findViewById(R.id.edit_source_endpoint_helper);

    // Initializes LayoutManager, ItemDecoration and Adapter
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    SimpleDividerItemDecoration itemDecoration =
            new SimpleDividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL);
    // The adapter shares source's feed list, so add, set and remove on it are what
    // notifyDataSetChanged shows.
    adapter = new EditSourceEndpointAdapter(getApplication(), this, source.getFeeds());

    // Setup RecyclerView
    recyclerView = (RecyclerView) findViewById(R.id.edit_source_endpoint_list);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(itemDecoration);

    // Setup ItemTouchCallback
    ItemTouchHelper.Callback callback =
            new ItemTouchCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(recyclerView);

    // A source with no feeds starts with the list hidden; the helper's visibility comes from the
    // layout.
    if (source.getFeeds().size() == 0) {
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Adds a {@link Menu} for custom {@link Feed} endpoints of a {@link Source}.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The add-endpoint menu appears only for editable sources.
    if (source.isCustom()) {
      getMenuInflater().inflate(R.menu.edit_source_endpoint_menu, menu);
    }
    return true;
  }

  /**
   * Handles the user action in the {@link Menu} items.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;

    int id = item.getItemId();

    if (id == android.R.id.home) {
      exitActivity();
    } else if (id == R.id.edit_source_add_source_endpoint) {
      analytics.trackEvent("action_edit", "add_source_endpoint_selected");
      AddEndpointDialogFragment dialog = new AddEndpointDialogFragment();
      dialog.setListener(this);
      dialog.show(getSupportFragmentManager(), "fragment_edit_source_endpoint");
    } else {
      // Only items not handled above are passed to super.
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onResume() {
    super.onResume();
  }
}
