/*
 * Base for screens that may show a paged intro the first time each new app version runs.
 * showGuideIfNeeded compares the version code with the one stored in the "guide_info" preferences
 * and inflates the pages if it is newer. The start button on the last page stores the current
 * version and calls dismissGuide, which animates the layout out and leaves GuideAnimationListener
 * to hide it. Subclasses can override dismissGuide to change what follows.
 */
package com.synerel.vplus.launch.activity;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.common.AppInfoUtil;
import com.synerel.vplus.common.SharedPrefs;
import com.synerel.vplus.commonui.view.GuideIndicatorView;
import com.synerel.vplus.commonui.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

abstract class GuideActivity extends BaseActivity {
    private static final int[] GUIDE_PAGES = new int[]{R.layout.guide_1, R.layout.guide_2, R.layout.guide_3, R.layout.guide_4};
    private ViewPager pager;
    private View startButton;
    GuideIndicatorView indicator;
    View guideLayout;

    private void inflateGuide() {
        // A ViewStub replaces itself when inflated, so this must run at most once; guideLayout
        // stays null until it does, and dismissGuide needs it.
        guideLayout = ((ViewStub) findViewById(R.id.guide_pages_view)).inflate();
        pager = (ViewPager) guideLayout.findViewById(R.id.guide_view_page);
        indicator = (GuideIndicatorView) guideLayout.findViewById(R.id.layout_circles);
        setupPages();
    }

    private void setupPages() {
        List<View> list = new ArrayList<>();
        for (int id : GUIDE_PAGES) {
            list.add(View.inflate(this, id, null));
        }
        // Only the last page carries the start button.
        startButton = list.get(GUIDE_PAGES.length - 1).findViewById(R.id.guide_enter_view);
        startButton.setOnClickListener(this);
        pager.setAdapter(new ViewPagerAdapter(list));
        final int count = GUIDE_PAGES.length;
        indicator.setIndicator(0, count);
        pager.addOnPageChangeListener(new GuidePageChangeListener(this, count));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(startButton)) {
            SharedPreferences prefs = SharedPrefs.getInstance("guide_info").getPreferences();
            int version = AppInfoUtil.getVersionCode(this);
            prefs.edit().putInt("guide_version", version).apply();
            dismissGuide();
        }
    }

    protected boolean showGuideIfNeeded() {
        int saved = SharedPrefs.getInstance("guide_info").getPreferences().getInt("guide_version", 0);
        // With nothing stored, the default 0 makes any version show the guide; e.g. version 12
        // over a stored 11 shows it, while equal versions do not.
        if (AppInfoUtil.getVersionCode(this) > saved) {
            inflateGuide();
            return true;
        }
        return false;
    }

    protected void dismissGuide() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.guide_page_out);
        anim.setAnimationListener(new GuideAnimationListener(this));
        guideLayout.startAnimation(anim);
    }
}
