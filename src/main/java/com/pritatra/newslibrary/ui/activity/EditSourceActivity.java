package com.pritatra.newslibrary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.ui.adapter.EditSourceAdapter;
import com.pritatra.newslibrary.ui.contract.SourceListView;
import com.pritatra.newslibrary.ui.decoration.SimpleDividerItemDecoration;
import com.pritatra.newslibrary.ui.decoration.touch.DragStartListener;
import com.pritatra.newslibrary.ui.decoration.touch.ItemTouchCallback;
import com.pritatra.newslibrary.ui.fragment.EditSourceDialogFragment;
import com.pritatra.newslibrary.ui.fragment.ResetSourcesDialogFragment;

import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * <code>AppCompatActivity</code> from where the user can rearrange, remove or add new {@link Source}s.
 *
 * <i><b>Acts as</b></i> {@link DragStartListener} and {@link SourceListView}.
 */
public class EditSourceActivity extends BaseActivity implements DragStartListener, SourceListView {

  // Injected
  @Inject AnalyticsTracker analytics;
  @Inject SourceRepository sourceRepository;

  // Private
  private ItemTouchHelper itemTouchHelper;
  private EditSourceAdapter adapter;
  private List<Source> sources;

  /**
   * Exits this Activity.
   */
  private void exitActivity() {
    finish();
    overridePendingTransition(R.anim.fade_in, R.anim.slide_out_up);
  }

  /**
   * Clears the current list of {@link Source}s and repopulates with the updated list of
   * {@link Source}s.
   */
  private void refreshSources() {
    // sources is the same list object the adapter was built with, so it is emptied and refilled in
    // place; assigning a new list here would leave the adapter showing the old one.
    sources.clear();
    sources.addAll(sourceRepository.getAll());
    adapter.notifyDataSetChanged();
  }

  /**
   * Starts dragging the given list item.
   *
   * @param viewHolder an implementation of {@link RecyclerView.ViewHolder}
   */
  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }

  /**
   * Adds a new {@link Source} and start an Activity to edit the Feed endpoints for the newly
   * created {@link Source}.
   *
   * @param sourceTitle currently typed term in the {@link EditSourceDialogFragment}
   */
  @Override
  public void onAdded(String sourceTitle) {
    // A null or empty title only shows an error toast; nothing is stored.
    if (sourceTitle == null || sourceTitle.equals("")) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    Source source = new Source()
        .setTitle(sourceTitle)
        .setEnabled(true);

    // The endpoint editor below opens at the last position (size − 1), so add is expected to
    // append; e.g. 5 sources after the add opens position 4.
    sourceRepository.add(source);
    refreshSources();
    Toast.makeText(this, R.string.added, Toast.LENGTH_LONG).show();

    // Start Activity to edit endpoint
    Intent editEndpointIntent = IntentFactory.editSourceEndpointIntent(this, sourceRepository.getAll().size() - 1);
    // Request code 102 is matched in onActivityResult, which reloads the list when the endpoint
    // editor returns.
    startActivityForResult(editEndpointIntent, 102);
  }

  /**
   * Renames the {@link Source} at the given position.
   *
   * @param text title typed in the dialog
   * @param position position in the list
   */
  @Override
  public void onUpdated(String text, int position) {
    if (text == null || text.equals("")) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
      return;
    }

    // The same Source object is read, retitled and written back at the same position, so only its
    // title changes.
    Source source = sourceRepository.getAt(position);
    sourceRepository.removeAdded(source);
    source
        .setTitle(text);
    sourceRepository.setAt(position, source);

    refreshSources();
    Toast.makeText(this, R.string.edited, Toast.LENGTH_LONG).show();
  }

  /**
   * Stores the updated order of {@link Source}s.
   *
   * @param sources updated list of {@link Source}s
   */
  @Override
  public void onMoved(List<Source> sources) {
    analytics.trackEvent("action_edit", "move_source_selected");
    // The dragged order replaces the stored order wholesale, then the shared list is reloaded from
    // the repository.
    sourceRepository.replaceAll(sources);
    refreshSources();
  }

  /**
   * Starts an Activity to edit the Feed endpoints of the selected {@link Source}.
   *
   * @param position  position in the list
   */
  @Override
  public void onSelected(int position) {
    // Only a disabled source opens the endpoint editor; tapping an enabled one does nothing here.
    if (!sources.get(position).isEnabled()) {
      // Start activity to edit source
      Intent editEndpointIntent = IntentFactory.editSourceEndpointIntent(this, position);
      startActivityForResult(editEndpointIntent, 102);
      overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
    }
  }

  /**
   * Deletes a {@link Source}.
   *
   * @param position position in the list
   */
  @Override
  public void onDeleted(int position) {
    // Each change goes to the repository first and the shared list is then reloaded from it, so
    // the list always mirrors stored state.
    sourceRepository.removeAt(position);
    refreshSources();
  }

  /**
   * Toggles the enabled status of the {@link Source} at the given position.
   *
   * @param position  position in the list
   */
  @Override
  public void onToggled(int position) {
    sourceRepository.toggleEnabled(position);
    refreshSources();
  }

  /**
   * Restores the default list of {@link Source}s.
   */
  @Override
  public void onReset() {
    analytics.trackEvent("action_edit", "reset_selected");
    sourceRepository.reset(this);
    refreshSources();
  }

  /**
   * Refreshes the list after the Feed endpoints of a {@link Source} have been edited.
   *
   * @param requestCode request code of the Activity that has been called
   * @param resultCode  resultCode of the execution of the Activity that has been called
   * @param data intent containing data from the Activity that has been called
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // 102 is the request code used for every endpoint-editor launch in this class.
      case 102:
        refreshSources();
        break;
    }
  }

  /**
   * Overrides the standard behavior to exit this Activity.
   */
  @Override
  public void onBackPressed() {
    // exitActivity runs after the default back handling so the fade / slide-up exit transition is
    // applied.
    super.onBackPressed();
    exitActivity();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_source);
    ((CoreApplication) getApplication()).getComponent().inject(this);

    // Defines the toolbar as ActionBar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Add back button
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getString(R.string.action_manage_newspapers));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Send analytics screen name
    analytics.trackScreen("EditSourceActivity");

    // This list is shared with the adapter and mutated in place by refreshSources.
    sources = sourceRepository.getAll();

    // Initializes LayoutManager and Adapter
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    // This activity is passed as the listener that receives the adapter's callbacks, including
    // drag starts.
    adapter = new EditSourceAdapter(getApplication(), this, sources);

    // Setup RecyclerView
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.edit_source_list);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(itemDecoration);

    // Setup ItemTouchHelper
    ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
    // onStartDrag forwards to this helper, so it must exist before any drag handle is touched.
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  /**
   * Inflates the menu of this Activity.
   *
   * @param menu menu from the {@link Toolbar}
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.edit_source_menu, menu);
    return true;
  }

  /**
   * Handles the back, add source and restore default actions.
   *
   * @param item navigation item that has been clicked
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Only home returns true directly; the add and reset branches fall through to super.
    if (id == android.R.id.home) {
      exitActivity();
      return true;
    } else if (id == R.id.edit_source_add_source) {
      analytics.trackEvent("action_edit", "add_source_selected");
      EditSourceDialogFragment dialog = new EditSourceDialogFragment();
      dialog.setListener(this);
      // The dialog reports the typed title back through onAdded.
      dialog.show(getSupportFragmentManager(), EditSourceDialogFragment.TAG);
    } else if (id == R.id.edit_source_restore_default) {
      ResetSourcesDialogFragment resetSourcesDialogFragment = new ResetSourcesDialogFragment();
      resetSourcesDialogFragment.setListener(this);
      resetSourcesDialogFragment.show(getSupportFragmentManager(), null);
    }

    return super.onOptionsItemSelected(item);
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
