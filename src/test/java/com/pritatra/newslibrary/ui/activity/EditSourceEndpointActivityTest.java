/*
 * Tests the feed editor that is opened for one source position. A source with no feeds shows a
 * helper view instead of the list. Tapping the helper adds a feed, which is saved to
 * SourceRepository and becomes the hub's subtitle. Bundled sources list their feeds without edit,
 * delete or an add menu item. A custom source's feeds are checked for a valid URL, edited,
 * reordered by drag and deleted after confirmation. Feeds are entered through dialogs read with
 * ShadowAlertDialog, and one test serves real RSS from a local FeedServer.
 */
package com.pritatra.newslibrary.ui.activity;

import static com.pritatra.newslibrary.TestSupport.dragRowDown;
import static com.pritatra.newslibrary.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSourceEndpointActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void feedAddedFromTheHelperTextIsSavedAndShownInTheSourcesHub() throws Exception {
        int position = addCustomSource();
        EditSourceEndpointActivity editor = open(position);
        RecyclerView list = editor.findViewById(R.id.edit_source_endpoint_list);
        View helper = editor.findViewById(R.id.edit_source_endpoint_helper);
        // A source with no feeds hides the list and shows the helper in its place.
        assertEquals(View.GONE, list.getVisibility());

        // The server is closed by try-with-resources when the test ends, even on a failed
        // assertion.
        try (TestSupport.FeedServer server = new TestSupport.FeedServer()) {
            String url = server.serve("/mine.xml", TestSupport.rss());
            // The helper opens the same title-and-URL dialog that the add menu item opens.
            helper.performClick();
            fillDialog("Local news", url);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(Arrays.asList("Local news"), titles(list));

            Source saved = new SourceRepository(app).getAt(position);
            // Feed equality covers title, URL and the enabled flag, so this also checks that a new
            // feed is saved enabled.
            assertEquals(Arrays.asList(new Feed("Local news", url, true)), saved.getFeeds());
            HubFeedActivity hub = Robolectric.buildActivity(HubFeedActivity.class,
                    IntentFactory.hubFeedIntent(app, saved)).setup().get();
            // With a single feed, the hub shows that feed's title as the action bar subtitle.
            assertEquals("Local news", hub.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    public void bundledFeedsAreFixedWhileCustomFeedsAreCheckedEditedReorderedAndDeletedAfterAsking() {
        EditSourceEndpointActivity bundled = open(0);
        RecyclerView bundledList = bundled.findViewById(R.id.edit_source_endpoint_list);
        // A bundled source lists every one of its stored feeds.
        assertEquals(new SourceRepository(app).getAt(0).getFeeds().size(), bundledList.getAdapter().getItemCount());
        assertEquals(View.GONE, row(bundledList, 0).findViewById(R.id.source_endpoint_edit).getVisibility());
        assertEquals(View.GONE, row(bundledList, 0).findViewById(R.id.source_endpoint_delete).getVisibility());
        // findItem returns null here because bundled sources get no add item. The custom source's
        // toolbar below does have it.
        assertNull(((Toolbar) bundled.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit_source_add_source_endpoint));

        int position = addCustomSource();
        EditSourceEndpointActivity editor = open(position);
        RecyclerView list = editor.findViewById(R.id.edit_source_endpoint_list);
        assertNotNull(((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit_source_add_source_endpoint));
        // A URL with no scheme is refused with the error toast, and no row is added.
        addFeed(editor, "Bad", "feed.xml");
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        addFeed(editor, "One", "http://127.0.0.1/one.xml");
        addFeed(editor, "Two", "http://127.0.0.1/two.xml");

        row(list, 0).findViewById(R.id.source_endpoint_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText url = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.source_endpoint_url);
        assertEquals("http://127.0.0.1/one.xml", url.getText().toString());
        // Editing to an invalid URL is also refused with the error toast. The row is then opened
        // again for a valid edit, which renames it to "First".
        fillDialog("First", "one.xml");
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.source_endpoint_edit).performClick();
        fillDialog("First", "http://127.0.0.1/first.xml");
        assertEquals(Arrays.asList("First", "Two"), titles(list));

        dragRowDown(list, 0, R.id.source_endpoint_reorder);
        // The drag swaps the two feeds, and the repository keeps the new order with URLs and
        // enabled flags unchanged.
        assertEquals(Arrays.asList(new Feed("Two", "http://127.0.0.1/two.xml", true),
                new Feed("First", "http://127.0.0.1/first.xml", true)), new SourceRepository(app).getAt(position).getFeeds());

        // Deletes from the top twice, with remaining at 1 and then 0. Before each confirmation the
        // repository still holds remaining + 1 feeds, so nothing is removed until the positive
        // button is pressed.
        for (int remaining = 1; remaining >= 0; remaining--) {
            row(list, 0).findViewById(R.id.source_endpoint_delete).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(remaining + 1, new SourceRepository(app).getAt(position).getFeeds().size());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(remaining, new SourceRepository(app).getAt(position).getFeeds().size());
        }
        // Removing the last feed hides the list and brings the helper back.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_source_endpoint_helper).getVisibility());
    }

    /** Adds a source with no feeds, as the source editor does, and returns its position. */
    private int addCustomSource() {
        SourceRepository repository = new SourceRepository(app);
        repository.add(new Source().setTitle("Mine"));
        // The new source is appended, so the last index is its position.
        return repository.getAll().size() - 1;
    }

    private EditSourceEndpointActivity open(int position) {
        EditSourceEndpointActivity editor = Robolectric.buildActivity(EditSourceEndpointActivity.class,
                IntentFactory.editSourceEndpointIntent(app, position)).setup().get();
        // Idling lets any work queued during start-up run before the list and helper are read.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static void addFeed(EditSourceEndpointActivity editor, String title, String url) {
        shadowOf(editor).clickMenuItem(R.id.edit_source_add_source_endpoint);
        fillDialog(title, url);
    }

    /** Types the title and URL in the latest feed dialog and confirms. */
    private static void fillDialog(String title, String url) {
        // Idle first so a dialog opened by the previous click is shown, and idle again after
        // confirming so the list has updated before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.source_endpoint_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.source_endpoint_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Feed titles in adapter order, read through TestSupport.row for each position.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.source_endpoint_title)).getText().toString());
        }
        return titles;
    }
}
