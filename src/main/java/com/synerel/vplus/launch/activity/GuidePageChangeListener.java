/*
 * Keeps the guide's page indicator in step with the pager: each selected position is passed along
 * with the fixed page count, e.g. position 2 with a count of 4.
 */
package com.synerel.vplus.launch.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guide;
    final int pageCount;

    GuidePageChangeListener(GuideActivity guide, int pageCount) {
        this.guide = guide;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        guide.indicator.setIndicator(position, pageCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offset) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
