/*
 * Routes a click on the map screen's return button to the activity's back handling.
 */
package com.synerel.vplus.map;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MapActivity activity;

    BackClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
