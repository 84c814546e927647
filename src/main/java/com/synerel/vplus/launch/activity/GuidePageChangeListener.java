package com.synerel.vplus.launch.activity;

import android.support.v4.view.dn;

class GuidePageChangeListener implements dn {
    final GuideActivity guide;
    final int pageCount;

    GuidePageChangeListener(GuideActivity guide, int pageCount) {
        this.guide = guide;
        this.pageCount = pageCount;
    }

    @Override
    public void a(int position) {
        guide.indicator.setIndicator(position, pageCount);
    }

    @Override
    public void a(int position, float positionOffset, int offset) {
    }

    @Override
    public void b(int state) {
    }
}
