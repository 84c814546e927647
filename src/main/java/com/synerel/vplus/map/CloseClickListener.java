/*
 * Makes a click on imageView4 of the map screen behave like the back key.
 */
package com.synerel.vplus.map;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MapActivity activity;

    CloseClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
