package com.synerel.vplus.launch.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.synerel.vplus.R;
import com.synerel.vplus.common.AppInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1: start from the launcher: guide on a new version, then the login choice. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void freshInstallShowsGuideThenLoginChoice() {
        AppHost host = new AppHost();
        SplashActivity splash = (SplashActivity) host.launch();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.guide_view_page);
        assertEquals(4, guide.getAdapter().getCount());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_layout).getVisibility());

        guide.setCurrentItem(3);
        host.settle();
        splash.findViewById(R.id.guide_enter_view).performClick();
        host.advance(1000);
        assertTrue(splash.findViewById(R.id.phone_login_button).isShown());
        assertEquals(AppInfoUtil.getVersionCode(splash),
                AppHost.app().getSharedPreferences("guide_info", 0).getInt("guide_version", 0));

        // Back while logged out sends the task to the launcher instead of closing.
        splash.onBackPressed();
        host.settle();
        Intent home = host.outside.get(host.outside.size() - 1);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void savedGuideVersionSkipsGuide() {
        AppHost.app().getSharedPreferences("guide_info", 0).edit()
                .putInt("guide_version", AppInfoUtil.getVersionCode(AppHost.app())).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.findViewById(R.id.guide_view_page));
    }
}
