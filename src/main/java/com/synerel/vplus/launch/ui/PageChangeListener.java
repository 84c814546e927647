package com.synerel.vplus.launch.ui;

import android.support.v4.view.dn;

class PageChangeListener implements dn
{
    final HomeView homeView;

    @Override
    public void a(int i)
    {
        // Moves the indicator to page i, taking the pager's current child count as the total.
        homeView.indicator.setIndicator(i, homeView.pager.getChildCount());
    }

    @Override
    public void a(int i, float f, int j)
    {
    }

    @Override
    public void b(int i)
    {
    }

    PageChangeListener(HomeView homeView1)
    {
        homeView = homeView1;
    }
}
