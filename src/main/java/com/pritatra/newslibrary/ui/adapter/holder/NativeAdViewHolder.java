package com.pritatra.newslibrary.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.R;
import com.google.android.gms.ads.AdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup adContainer;
    private final AdView adView;

    /**
     * Constructor class.
     *
     * @param itemView View instance that the {@code ViewHolder} will represent
     * @param adView Ad view placed in the container
     */
    public NativeAdViewHolder(View itemView, AdView adView) {
        super(itemView);
        adContainer = (ViewGroup) itemView.findViewById(R.id.native_ad);
        this.adView = adView;
    }

    /**
     * The ad view is moved into this row only when shown; removing old children first keeps just
     * one ad.
     */
    public void showAd(boolean show) {
        if (show) {
            // A view can only have one parent, so the container is emptied before adding.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }
}
