/*
 * Keeps HomeView's page indicator in step with the category pager, using the pager adapter's page
 * count; scroll events are ignored.
 */
package com.synerel.vplus.launch.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final HomeView homeView;

    @Override
    public void onPageSelected(int position)
    {
        // Moves the indicator to this page of the adapter's pages.
        homeView.indicator.setIndicator(position, homeView.pager.getAdapter().getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    PageChangeListener(HomeView homeView)
    {
        this.homeView = homeView;
    }
}
