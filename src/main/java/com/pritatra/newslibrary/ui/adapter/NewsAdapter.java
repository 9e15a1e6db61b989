/*
 * Extends the article list with ad rows placed between articles when an AdView is given.
 * getItemCount, getItemViewType and onBindViewHolder all use layoutHelper to map an adapter
 * position either to an ad row (view type 0) or to an article index, which is then handed to the
 * base adapter. With no AdView, positions map to articles one to one and no ad rows appear. Ad
 * rows are bound with the current loaded flag, and every row is rebound once the ad finishes
 * loading.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.ui.adapter.holder.NativeAdViewHolder;
import com.pritatra.newslibrary.ui.adapter.layout.LayoutHelper;

import java.util.List;

public class NewsAdapter extends ArticleAdapter {

    /**
     * Tag to be used on logging.
     */
    private static final String TAG = NewsAdapter.class.getSimpleName();

    /**
     * Admob ad view shown between the articles.
     */
    private final AdView adView;

    /**
     * Helper class to extend the RecyclerView and add the native ads layout.
     */
    private final LayoutHelper layoutHelper;

    /**
     * Set by the ad listener and read at bind time, so ad rows bound before loading receive false.
     */
    private boolean adLoaded = false;

    public NewsAdapter(Activity activity, ArticleClickListener listener, List<Article> articles,
                       AdView adView) {
        super(activity, listener, articles);
        this.adView = adView;
        if (this.adView != null) {
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLoaded = true;
                    // A full refresh rebinds every row, so existing ad rows call showAd again, now
                    // with true.
                    NewsAdapter.this.notifyDataSetChanged();
                }
            });
        }

        // Create LayoutHelper object to extend layout and add the native ad layout
        layoutHelper = new LayoutHelper();
        layoutHelper.setOffset(0);
        layoutHelper.setMax(2);
        layoutHelper.setSpan(20);
    }

    @Override
    public int getItemCount() {
        // With ads, the total adds the count that layoutHelper gives for the current number of
        // articles, using the same group argument 2 as every other helper call here.
        return adView != null
                ? super.getItemCount() + layoutHelper.countItems(2, articles.size())
                : super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Log.e(TAG, "This should never happen, the ViewHolder cannot be null");
        } else if (holder.getItemViewType() == 0) {
            ((NativeAdViewHolder) holder).showAd(adLoaded);
        } else {
            // Turns the adapter position into an article index before the base class calls
            // articles.get with it. Without the mapping, rows after an ad would show the wrong
            // article or go out of range.
            position = adView != null
                    ? layoutHelper.countRemaining(position, 2, articles.size()) :
                    position;
            super.onBindViewHolder(holder, position);

        }
    }

    /**
     * A row is an ad only when an AdView exists and the helper reports the position as both
     * visible and a group start. Otherwise the base type of the mapped article is returned, which
     * is 1 or 2, so it never clashes with 0.
     */
    @Override
    public int getItemViewType(int position) {
        // View type 0 marks a native ad row
        return layoutHelper.isPositionVisible(position, 2)
                && layoutHelper.isGroupStart(position)
                && adView != null ? 0
                : (super.getItemViewType(adView != null
                ? layoutHelper.countRemaining(position, 2, articles.size()) : position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        // Checking adView as well means an ad row is never inflated without a view to show in it.
        if (type == 0 && adView != null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad, parent, false);
            holder = new NativeAdViewHolder(view, adView);
        } else {
            holder = super.onCreateViewHolder(parent, type);
        }
        return holder;
    }

    /**
     * Notifies every row from startIndex to endIndex inclusive, in either direction. With ads,
     * each article index is first passed through getEndIndex. For example, start 5 and end 3 give
     * a counter of 2, so indexes 5, 4 and 3 are refreshed.
     */
    public void notifyItemsBetween(int startIndex, int endIndex) {
        int position = adView != null ? layoutHelper.getEndIndex(startIndex, 2) : startIndex;
        notifyItemChanged(position);
        int index = startIndex;
        int counter = Math.abs(startIndex - endIndex);
        while (counter >= 1) {
            if (endIndex > startIndex) {
                index++;
            } else {
                index--;
            }
            position = adView != null ? layoutHelper.getEndIndex(index, 2) : index;
            notifyItemChanged(position);
            counter--;
        }
    }
}
