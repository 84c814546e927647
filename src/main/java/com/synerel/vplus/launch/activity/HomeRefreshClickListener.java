/*
 * Handed to the recommend panel; any click reloads the home feed with the loading state shown.
 */
package com.synerel.vplus.launch.activity;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
    final HomeActivity home;

    HomeRefreshClickListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.loadData(true);
    }
}
