/*
 * Robolectric tests of the sources page HomeActivity shows on launch, using the bundled sources. A
 * row shows the source logo or, with no logo, the title's first letter. A click opens
 * ArticleViewActivity with the page URL for a web-page source, or HubFeedActivity with the source
 * as a parcelable. The list/grid toggle is stored and read again by the next launch, and the
 * grid's spacing decoration must give each cell the same offsets whatever order the cells are
 * measured in.
 */
package com.pritatra.newslibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.activity.ArticleViewActivity;
import com.pritatra.newslibrary.ui.activity.HomeActivity;
import com.pritatra.newslibrary.ui.activity.HubFeedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SourceFragmentTest {

    @After
    public void tearDown() throws Exception {
        // The reset runs after each test, so state these tests store, such as the view mode, does
        // not carry into the next test.
        TestSupport.resetDatabase();
    }

    private static ActivityController<HomeActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Returns the controller rather than the activity, so a test can drive more lifecycle
        // steps.
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup();
    }

    private static View row(RecyclerView list, String title) {
        list.measure(0, 0);
        // A 4000 px tall layout attaches every bundled source row.
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.source_title)).getText().toString())) {
                return row;
            }
        }
        // A missing title fails the test with the title in the message.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void sourcesShowLogoOrLetterAndOpenTheirPageOrTheirFeeds() {
        ActivityController<HomeActivity> controller = launch();
        // Every fifth resume asks for an interstitial; with no ad service it never loads.
        for (int i = 0; i < 4; i++) {
            // setup() gave the first resume; four more cycles make it the fifth.
            controller.pause().resume();
        }
        HomeActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.source_list_view);

        View ledger = row(list, "Morning Ledger");
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.source_image).getVisibility());
        // With a logo the letter view is hidden.
        assertEquals(View.GONE, ledger.findViewById(R.id.source_image_text).getVisibility());
        TextView letter = row(list, "Harbor Gazette").findViewById(R.id.source_image_text);
        assertEquals(View.VISIBLE, letter.getVisibility());
        // Without a logo the row shows the title's first letter.
        assertEquals("H", letter.getText().toString());

        row(list, "City Guide").findViewById(R.id.source_layout).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), page.getComponent().getClassName());
        // A web-page source opens its page URL in ArticleViewActivity.
        assertEquals("http://localhost:8765/index.html", page.getStringExtra("INTENT_URL"));

        ledger.findViewById(R.id.source_layout).performClick();
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(HubFeedActivity.class.getName(), hub.getComponent().getClassName());
        // The source arrives as a parcelable, so its title and both feeds must survive the round
        // trip.
        Source source = hub.getExtras().getParcelable("INTENT_SOURCE");
        assertEquals("Morning Ledger", source.getTitle());
        assertEquals(2, source.getFeeds().size());
    }

    @Test
    public void viewModeToggleIsKeptAcrossRestarts() {
        HomeActivity activity = launch().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // In list mode the toggle offers the grid view.
        assertEquals(activity.getString(R.string.menu_grid_view_mode),
                toolbar.getMenu().findItem(R.id.source_toggle_view).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.source_toggle_view);
        // Idling runs the menu refresh, so the toggle title below reflects the new mode.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.source_list_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.source_grid_view).getVisibility());
        assertEquals(activity.getString(R.string.menu_list_view_mode),
                toolbar.getMenu().findItem(R.id.source_toggle_view).getTitle().toString());

        // A second launch reads the stored mode and opens in grid mode.
        HomeActivity restarted = launch().get();
        RecyclerView grid = restarted.findViewById(R.id.source_grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.source_list_view).getVisibility());
        assertNotNull(row(grid, "Tech Weekly"));

        // Scrolling up measures items last to first; the spacing must not depend on that order.
        RecyclerView.ItemDecoration spacing = grid.getItemDecorationAt(0);
        // Offsets from the forward pass are kept, then compared with a last-to-first pass; a
        // decoration that kept state between calls would give different rectangles. The state
        // argument is null.
        Rect[] forward = new Rect[grid.getChildCount()];
        for (int i = 0; i < forward.length; i++) {
            forward[i] = new Rect();
            spacing.getItemOffsets(forward[i], grid.getChildAt(i), grid, null);
        }
        for (int i = forward.length - 1; i >= 0; i--) {
            Rect backward = new Rect();
            spacing.getItemOffsets(backward, grid.getChildAt(i), grid, null);
            assertEquals(forward[i], backward);
        }
    }
}
