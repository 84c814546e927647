package com.synerel.vplus.launch.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final HomeView homeView;

    @Override
    public void onPageSelected(int i)
    {
        // Moves the indicator to page i of the adapter's pages.
        homeView.indicator.setIndicator(i, homeView.pager.getAdapter().getCount());
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    PageChangeListener(HomeView homeView1)
    {
        homeView = homeView1;
    }
}
