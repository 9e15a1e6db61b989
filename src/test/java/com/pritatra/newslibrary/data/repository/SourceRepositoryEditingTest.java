/*
 * Checks the user's edits as a fresh SourceRepository on the same Context reads them back. add
 * appends after the bundled sources, and setAt replaces a source in place. removeAt must drop a
 * user-added source from the stored "sources-added" list as well, which is read directly through
 * AndroidUtils.loadObject.
 */
package com.pritatra.newslibrary.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.util.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's own edits: added, replaced and removed sources, as a restart reads them back. */
@RunWith(RobolectricTestRunner.class)
public class SourceRepositoryEditingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void addedAndReplacedSourcesAreAppendedAndOutliveARestart() {
        SourceRepository repository = new SourceRepository(app);
        // The titles before any edit form the start of the expected list; the edits are appended
        // to it below.
        List<String> expected = titles(repository.getAll());
        repository.add(new Source().setTitle("Mine"));
        repository.add(new Source().setTitle("Other"));
        // The first added source sits at expected.size(), so one more is the index of "Other".
        int other = expected.size() + 1;
        assertEquals("Other", repository.getAt(other).getTitle());

        // Replacing "Other" with "Yours" keeps its position, so after a restart the same index
        // holds the new title and its feed.
        repository.setAt(other, new Source().setTitle("Yours")
                .setFeeds(Collections.singletonList(new Feed("Local", "http://127.0.0.1/local.xml", true))));
        expected.add("Mine");
        expected.add("Yours");
        SourceRepository restarted = new SourceRepository(app);
        assertEquals(expected, titles(restarted.getAll()));
        assertEquals("Local", restarted.getAt(other).getFeeds().get(0).getTitle());
    }

    @Test
    public void removeAtForgetsEveryAddedCopyOfTheSource() {
        SourceRepository repository = new SourceRepository(app);
        Source mine = new Source().setTitle("Mine");
        repository.add(mine);
        // The source just added is last, so its position is the list size minus one.
        int position = repository.getAll().size() - 1;
        // The endpoint editor saves each feed change with setAt, recording the source again.
        repository.setAt(position, mine.setFeeds(Collections.singletonList(new Feed("A", "http://127.0.0.1/a", true))));
        repository.setAt(position, mine.setFeeds(Collections.<Feed>emptyList()));

        repository.removeAt(position);
        assertFalse(titles(new SourceRepository(app).getAll()).contains("Mine"));
        // Reads the raw stored list under "sources-added". The assertion message prints its titles
        // if any copy of mine is left.
        List<Source> added = AndroidUtils.loadObject(app, "sources-added");
        assertFalse(titles(added).toString(), added.contains(mine));
    }

    /**
     * Turns sources into their titles so whole lists compare with a single assertEquals.
     */
    private static List<String> titles(List<Source> sources) {
        List<String> titles = new ArrayList<>();
        for (Source source : sources) {
            titles.add(source.getTitle());
        }
        return titles;
    }
}
