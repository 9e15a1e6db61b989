/*
 * Supplies the two pages of the home pager. Position 1 is the latest news page; position 0, and
 * any other value, is the source page. getPageTitle maps positions to title strings in the same
 * way, so tab labels match their pages.
 */
package com.pritatra.newslibrary.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.ui.fragment.HomeMenuFragment;
import com.pritatra.newslibrary.ui.fragment.LatestNewsFragment;
import com.pritatra.newslibrary.ui.fragment.SourceFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        HomeMenuFragment fragment;
        // Position 0 and any out-of-range value both fall through to the source page.
        switch (position) {
            case 1:
                fragment = LatestNewsFragment.newInstance();
                break;
            case 0:
            default:
                fragment = SourceFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must agree with the cases in getItem and getPageTitle; the pager only asks
        // for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                title = context.getString(R.string.tab_layout_latest_news);
                break;
            case 0:
            default:
                title = context.getString(R.string.tab_layout_newspaper);
                break;
        }
        return title;
    }
}
