/*
 * Shows the about screen with the app version name. Tapping the logo five times in quick
 * succession opens the SuperToolsActivity debug screen.
 */
package com.synerel.vplus.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.debug.SuperToolsActivity;

public class AboutUsActivity extends BaseSwipeActivity {
    private int tapCount;
    private long firstTapTime;

    // 3 秒内连续点击 5 次打开调试工具
    private void onLogoTapped() {
        if (0 == tapCount) {
            firstTapTime = System.currentTimeMillis();
        }
        tapCount++;

        // The window starts at the first tap. A tap more than 3000 ms after it resets the count to
        // 0, so that tap is lost and the next one opens a new window. Taps at 0, 0.5, 1, 1.5 and 2
        // s reach 5 and open the tools; if the fifth lands at 3.2 s, the count drops to 0 instead.
        if (System.currentTimeMillis() - firstTapTime > 3000) {
            tapCount = 0;
        }

        if (5 == tapCount) {
            startActivity(new Intent(this, SuperToolsActivity.class));
            tapCount = 0;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ivLogo:
                onLogoTapped();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        TextView versionName = (TextView) findViewById(R.id.tv_version_name);

        titleView.setText(getString(R.string.me_about));

        versionName.setText(String.format("V %s", ClipboardUtil.getVersionName(this)));

        findViewById(R.id.ivLogo).setOnClickListener(this);
    }
}
