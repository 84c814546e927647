/*
 * Forwards taps on a weather row's content area to openDetail, which opens a page only when the
 * template has a URL.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

class WeatherRowClickListener implements View.OnClickListener {
    final WeatherRowView row;

    WeatherRowClickListener(WeatherRowView weatherRowView) {
        this.row = weatherRowView;
    }

    @Override
    public void onClick(View v) {
        row.openDetail();
    }
}
