/*
 * Screen built on BaseSwipeActivity that shows the more-services layout and sets its title view
 * from the more_service string resource.
 */
package com.synerel.vplus.launch.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;

public class MoreServiceActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_more_services);
        TextView titleView = (TextView) findViewById(R.id.activity_title_view);
        titleView.setText(getString(R.string.more_service));
    }
}
