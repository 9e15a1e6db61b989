/*
 * Maintains the user's ordered list of news sources. It merges the bundled raw JSON catalogue with
 * two lists persisted through AndroidUtils: the display order and the sources the user added or
 * replaced. The constructor loads both lists, parses the raw resource, merges them and saves.
 * Every mutator writes both lists back at once. getAt, getAll and getEnabled reload from storage
 * first.
 */
package com.pritatra.newslibrary.data.repository;

import android.content.Context;
import android.util.Log;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.data.parser.SourceParser;
import com.pritatra.newslibrary.util.AndroidUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SourceRepository {

    private static final String TAG = SourceRepository.class.getSimpleName();

    private List<Source> orderedSources;
    /**
     * Sources the user added or replaced; they survive a merge even when absent from the raw file.
     */
    private List<Source> addedSources;

    private final Context context;

    public SourceRepository(Context context) {
        this.context = context;
        loadSources();
        List<Source> rawSources = readRawSources(context);
        if (orderedSources == null) {
            orderedSources = new ArrayList<>(rawSources);
        } else {
            // Updating orderedSources... Complex logic to manage user order while updating library.
            for (Source rawSource : rawSources) {
                // Matching uses Source's equals. On a first run the stored list is empty, so every
                // raw source lands in the else branch and is appended in file order.
                if (orderedSources.contains(rawSource)) {
                    int index = orderedSources.indexOf(rawSource);
                    // Source exists in stored sources. Update feeds keeping user order.
                    List<Feed> orderedFeeds = orderedSources.get(index).getFeeds();
                    List<Feed> newFeeds = rawSource.getFeeds();
                    List<Feed> orderedUpdatedFeeds = new ArrayList<>();
                    // Feeds the user already has keep their order if the raw file still lists
                    // them, and removing each match from the raw source's own list leaves only
                    // unseen feeds. For example, stored [B, A, C] and raw [A, B, D] become [B, A,
                    // D], with C dropped.
                    for (Feed orderedFeed : orderedFeeds) {
                        if (newFeeds.contains(orderedFeed)) {
                            orderedUpdatedFeeds.add(orderedFeed);
                            newFeeds.remove(orderedFeed);
                        }
                    }
                    orderedUpdatedFeeds.addAll(newFeeds); // Add new feeds at the end
                    orderedSources.get(index).setFeeds(orderedUpdatedFeeds);
                } else {
                    // Adds a new Source that was not initially added neither updated by the user.
                    orderedSources.add(rawSource);
                }
            }
            // Finally, remove stored sources that were neither added by the user nor are still
            // present in the raw file.
            List<Source> removedSources = new ArrayList<>(orderedSources);
            // A stored source survives only if it is in the raw file or in addedSources, so
            // user-added sources are kept even when the raw file no longer lists them.
            removedSources.removeAll(addedSources);
            removedSources.removeAll(rawSources);
            orderedSources.removeAll(removedSources);
        }
        saveSources();
    }

    private List<Source> readRawSources(Context context) {
        // Lines are joined without separators, which is enough for JSON. After an IOException,
        // whatever text was already read is still parsed.
        InputStream is = context.getResources().openRawResource(R.raw.data);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            Log.w(TAG, "Something went wrong loading sources");
        }

        return new SourceParser(builder.toString()).parseSources();
    }

    private void loadSources() {
        orderedSources = AndroidUtils.loadObject(context, "sources-ordered");
        // Missing keys, as on first run, give empty lists rather than null.
        if (orderedSources == null) {
            orderedSources = new ArrayList<>();
        }
        addedSources = AndroidUtils.loadObject(context, "sources-added");
        if (addedSources == null) {
            addedSources = new ArrayList<>();
        }
    }

    private void saveSources() {
        AndroidUtils.saveObject(context, "sources-ordered", orderedSources);
        AndroidUtils.saveObject(context, "sources-added", addedSources);
    }

    public Source getAt(int position) {
        loadSources();
        return orderedSources.get(position);
    }

    public Source getByTitle(String title) {
        // Unlike the other getters, this searches the in-memory list without reloading; it returns
        // null when no title matches exactly.
        for (Source source : orderedSources) {
            if (source.getTitle().equals(title)) {
                return source;
            }
        }
        return null;
    }

    public List<Source> getAll() {
        loadSources();
        // Returns the live list, not a copy, so a caller's changes to it affect this repository
        // until the next reload.
        return orderedSources;
    }

    public void setAt(int position, Source source) {
        orderedSources.set(position, source);
        // Recording the replacement in addedSources keeps it through the next merge even if the
        // raw file lacks it. Repeated calls can add the same source more than once.
        addedSources.add(source);
        saveSources();
    }

    public void reset(Context context) {
        // Clearing before reassigning also empties any list handed out earlier by getAll. User
        // order, added sources and enabled changes are all discarded.
        orderedSources.clear();
        addedSources.clear();
        orderedSources = readRawSources(context);
        saveSources();
    }

    public void add(Source source) {
        orderedSources.add(source);
        addedSources.add(source);
        saveSources();
    }

    public void replaceAll(List<Source> sources) {
        orderedSources.clear();
        orderedSources.addAll(sources);
        saveSources();
    }

    public List<Source> getEnabled() {
        loadSources();
        List<Source> list = new LinkedList<>();
        for  (Source source : orderedSources) {
            if (source.isEnabled()) {
                list.add(source);
            }
        }
        return list;
    }

    public void removeAt(int position) {
        Source removed = orderedSources.remove(position);
        // Walking backwards removes every entry equal to the removed source, including duplicates
        // from setAt, without skipping indices.
        for (int i = addedSources.size() - 1; i >= 0; i--) {
            Source added = addedSources.get(i);
            if (added.equals(removed)) {
                addedSources.remove(added);
            }
        }
        saveSources();
    }

    public void removeAdded(Source source) {
        // Removes only the first equal entry and leaves the source in the ordered list; if the raw
        // file lacks it, the next constructor merge drops it.
        addedSources.remove(source);
        saveSources();
    }

    public void toggleEnabled(int position) {
        // The flag is flipped on the stored Source itself, so getEnabled, and through it
        // FeaturedProvider, see the change.
        boolean enabled = orderedSources.get(position).isEnabled();
        orderedSources.get(position).setEnabled(!enabled);
        saveSources();
    }

}
