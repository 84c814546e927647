/*
 * Pager adapter over a list of page views that uses each View itself as the page key.
 * instantiateItem adds the view to the pager, destroyItem removes it, and isViewFromObject
 * compares by identity.
 */
package com.synerel.vplus.commonui.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views = null;

    public ViewPagerAdapter(List<View> views) {
        // The list is kept by reference, so later changes to it change getCount.
        this.views = views;

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default is POSITION_UNCHANGED, so existing pages stay in place on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // The view itself is returned as the key that destroyItem and isViewFromObject receive.
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The page itself is removed, as views may already hold the pages of a new adapter.
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

}
