/*
 * Tests the source editor and how its changes reach other screens. The home drawer opens the
 * editor for result with request code 101. Unchecked sources drop out of the home list once a
 * result comes back, and added sources are appended to it. Empty titles are refused, and only
 * user-added sources show edit and delete buttons, which act through dialogs. A row opens its
 * endpoint editor only after it has been unchecked. Drag order is saved to SourceRepository, and
 * restoring defaults waits for confirmation. Each test starts from a reset database that holds
 * four bundled sources.
 */
package com.pritatra.newslibrary.ui.activity;

import static com.pritatra.newslibrary.TestSupport.dragRowDown;
import static com.pritatra.newslibrary.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Source;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSourceActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void manageSourcesTogglesAndAddsSourcesAndTheHomeListFollowsOnReturn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the drawer's item handler. idleFor then advances the main
        // looper by 200 ms, so work that the selection queued, even with a short delay, runs
        // before the started intent is read.
        drawer.getMenu().performIdentifierAction(R.id.nav_manage_sources, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult manage = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, manage.requestCode);

        EditSourceActivity editor = Robolectric.buildActivity(EditSourceActivity.class, manage.intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.edit_source_list);
        // The bundled sources appear in this fixed order, and the later position checks (1 and 4)
        // depend on it.
        List<String> bundled = titles(list);
        assertEquals(Arrays.asList("Morning Ledger", "Harbor Gazette", "Tech Weekly", "City Guide"), bundled);
        CheckBox harbor = row(list, 1).findViewById(R.id.source_checkbox);
        // Every bundled source starts checked, so a click must turn this one off, and the row read
        // again must show it unchecked.
        assertTrue(harbor.isChecked());
        harbor.performClick();
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.source_checkbox)).isChecked());

        // A successful add goes straight on to the endpoint editor for the new source. Its
        // position is 4, right after the four bundled sources.
        addSource(editor, "My Paper");
        ShadowActivity.IntentForResult endpoints = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditSourceEndpointActivity.class.getName(), endpoints.intent.getComponent().getClassName());
        assertEquals(4, endpoints.intent.getIntExtra("INTENT_SOURCE_POSITION", -1));

        editor.onBackPressed();
        // receiveResult matches the intent to the request code 101, so home's result handler runs.
        // Even a cancelled result must make home reload its source list.
        shadowOf(home).receiveResult(manage.intent, Activity.RESULT_CANCELED, null);
        RecyclerView homeList = home.findViewById(R.id.source_list_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < homeList.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(homeList, i).findViewById(R.id.source_title)).getText().toString());
        }
        // The unchecked source is gone, and the new one sits last although it has no feeds, so
        // home lists enabled sources in stored order.
        assertEquals(Arrays.asList("Morning Ledger", "Tech Weekly", "City Guide", "My Paper"), shown);
    }

    @Test
    public void emptyTitlesAreRefusedAndCustomSourcesAloneAreRenamedOrDeletedAfterAsking() {
        EditSourceActivity editor = Robolectric.buildActivity(EditSourceActivity.class,
                IntentFactory.editSourceIntent(app)).setup().get();
        RecyclerView list = editor.findViewById(R.id.edit_source_list);

        // An empty title shows the error toast and adds nothing; the list keeps its four bundled
        // rows.
        addSource(editor, "");
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(4, titles(list).size());

        addSource(editor, "Mine");
        // Bundled rows hide both edit and delete. Only row 4, the source just added, offers them.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.source_edit).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.source_delete).getVisibility());
        row(list, 4).findViewById(R.id.source_edit).performClick();
        // Idling lets the rename dialog be shown before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = rename.findViewById(R.id.source_title);
        // The rename dialog opens filled with the current title.
        assertEquals("Mine", title.getText().toString());
        title.setText("Yours");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yours", titles(list).get(4));
        // The rename is written to the repository at the same position, not only shown in the
        // list.
        assertEquals("Yours", new SourceRepository(app).getAt(4).getTitle());

        row(list, 4).findViewById(R.id.source_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button in the confirmation leaves the source in place, so five rows remain.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(5, titles(list).size());
        row(list, 4).findViewById(R.id.source_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(titles(list).contains("Yours"));
        // After confirmation the source leaves both the list and the repository, where a lookup by
        // its title gives null.
        assertNull(new SourceRepository(app).getByTitle("Yours"));
    }

    @Test
    public void disabledSourcesOpenTheirEndpointsDragOrderIsSavedAndRestoreDefaultsAsksFirst() {
        EditSourceActivity editor = Robolectric.buildActivity(EditSourceActivity.class,
                IntentFactory.editSourceIntent(app)).setup().get();
        RecyclerView list = editor.findViewById(R.id.edit_source_list);
        List<String> bundled = titles(list);

        row(list, 1).performClick();
        // Tapping a checked source starts nothing. The endpoint editor opens only once the
        // checkbox is cleared, and then carries the row's position.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        row(list, 1).findViewById(R.id.source_checkbox).performClick();
        row(list, 1).performClick();
        ShadowActivity.IntentForResult endpoints = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, endpoints.intent.getIntExtra("INTENT_SOURCE_POSITION", -1));

        dragRowDown(list, 0, R.id.source_reorder);
        // Dragging row 0 down one place swaps the first two titles. The same order must be saved
        // to the repository.
        List<String> dragged = Arrays.asList(bundled.get(1), bundled.get(0), bundled.get(2), bundled.get(3));
        assertEquals(dragged, titles(list));
        assertEquals(dragged, titles(new SourceRepository(app).getAll()));

        addSource(editor, "Mine");
        shadowOf(editor).clickMenuItem(R.id.edit_source_restore_default);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing restore-default only opens a confirmation, so the added source still makes five
        // rows until it is accepted.
        assertEquals(5, titles(list).size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming drops the custom source, undoes the drag order and checks every source again,
        // including the one unchecked earlier.
        assertEquals(bundled, titles(list));
        List<Source> restored = new SourceRepository(app).getAll();
        assertEquals(bundled, titles(restored));
        for (Source source : restored) {
            assertTrue(source.getTitle(), source.isEnabled());
        }
    }

    /** Adds a source through the menu's dialog, typing the given title. */
    private static void addSource(EditSourceActivity editor, String title) {
        shadowOf(editor).clickMenuItem(R.id.edit_source_add_source);
        // Idle before and after the dialog so it is shown before it is read and the list update it
        // queues has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.source_title)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Titles in adapter order, read from TestSupport.row for every position from 0 to
     * getItemCount() - 1.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.source_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Same titles taken from stored sources, so the list order and the saved order can be compared
     * with equals.
     */
    private static List<String> titles(List<Source> sources) {
        List<String> titles = new ArrayList<>();
        for (Source source : sources) {
            titles.add(source.getTitle());
        }
        return titles;
    }
}
