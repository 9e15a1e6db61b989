/*
 * Checks that starting the application starts JanitorService. The launcher intent must open
 * HomeActivity with a newspaper tab and a latest-news tab. Its source list must show at least
 * three bundled source titles, including "Morning Ledger". The database is reset only after the
 * test.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.service.JanitorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void launcherIntentShowsTabsAndEnabledBundledSources() {
        CoreApplication application = (CoreApplication) RuntimeEnvironment.getApplication();
        // Robolectric records services started while the application was created, so the first one
        // recorded must be JanitorService.
        assertEquals(JanitorService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());

        // getLaunchIntentForPackage resolves the activity declared as the launcher, so this also
        // checks that HomeActivity is that activity.
        Intent launcher = application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_layout_newspaper), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_layout_latest_news), tabs.getTabAt(1).getText().toString());

        RecyclerView list = activity.findViewById(R.id.source_list_view);
        list.measure(0, 0);
        // The layout pass creates row views so getChildCount and getChildAt have rows to read.
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.source_title)).getText().toString());
        }
        // The checks ask only for three or more rows and one known title, so the test does not fix
        // the full bundled list. The titles are put in the failure message.
        assertTrue(titles.toString(), titles.size() >= 3);
        assertTrue(titles.toString(), titles.contains("Morning Ledger"));
    }
}
