/*
 * Tests NewsAdapter's mapping between adapter positions and article indexes, with and without an
 * AdView. adapter() builds 25 articles titled A0 to A24. It records each article index the click
 * listener receives in `clicked`, and the start of every range-change notification in `changed`.
 * bindAndClick creates and binds a holder the way a RecyclerView would, clicks the row and returns
 * the title it shows.
 */
package com.pritatra.newslibrary.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicked = new ArrayList<>();
    private final List<Integer> changed = new ArrayList<>();

    private NewsAdapter adapter(AdView adView) {
        List<Article> articles = new ArrayList<>();
        // 25 articles span two groups of twenty, so with an AdView two ad rows are added: 25 + 2 =
        // 27.
        for (int i = 0; i < 25; i++) {
            articles.add(Article.create("S", "F", "A" + i, null, null, "http://example.com/" + i, null));
        }
        // The click listener receives an article index, not an adapter position.
        NewsAdapter adapter = new NewsAdapter(activity, clicked::add, articles, adView);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        return adapter;
    }

    /** Binds the row at the given position, clicks it and returns the title it shows. */
    private String bindAndClick(NewsAdapter adapter, int position) {
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // The view type comes from the adapter, so ad positions would get the ad holder and
        // article positions get an article row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.row_article).performClick();
        return ((TextView) holder.itemView.findViewById(R.id.article_title)).getText().toString();
    }

    @Test
    public void adRowsOpenEachGroupOfTwentyAndRowsMapBackToTheirArticle() {
        NewsAdapter adapter = adapter(new AdView(activity));

        assertEquals(27, adapter.getItemCount());
        // With an AdView, positions 0 and 21 are the ad rows, and view type 0 marks them.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(21));
        // Position 1 is A0 and 20 is A19; past the second ad, 22 is A20 and 26 is A24, so each
        // index is the position minus the ads above it.
        assertEquals("A0", bindAndClick(adapter, 1));
        assertEquals("A19", bindAndClick(adapter, 20));
        assertEquals("A20", bindAndClick(adapter, 22));
        assertEquals("A24", bindAndClick(adapter, 26));
        assertEquals(Arrays.asList(0, 19, 20, 24), clicked);

        // Articles 18 to 20 map to positions 19, 20 and 22, because article 20 sits after the
        // second ad row.
        adapter.notifyItemsBetween(18, 20);
        assertEquals(Arrays.asList(19, 20, 22), changed);
    }

    @Test
    public void withoutAnAdViewRowsAreTheArticles() {
        NewsAdapter adapter = adapter(null);

        assertEquals(25, adapter.getItemCount());
        // With no AdView, positions equal article indexes.
        assertEquals("A0", bindAndClick(adapter, 0));
        assertEquals("A21", bindAndClick(adapter, 21));
        // Reversed bounds notify in descending order, 20 then 19 then 18, one position per call.
        adapter.notifyItemsBetween(20, 18);
        assertEquals(Arrays.asList(20, 19, 18), changed);
    }
}
