/*
 * Returns the last located position to the caller: latitude, longitude and address go into a
 * result intent with RESULT_OK, then the map screen finishes.
 */
package com.synerel.vplus.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MapActivity activity;

    ConfirmClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("latitude", MapActivity.lastLocation.getLatitude());
        intent.putExtra("longitude", MapActivity.lastLocation.getLongitude());
        String address = MapActivity.lastLocation.getAddrStr();
        String country = MapActivity.lastLocation.getCountry();
        // A leading country name is cut off, so country "Country" with address "CountryCity Road"
        // yields "City Road". A null on either side keeps the address unchanged.
        if (address != null && country != null && address.startsWith(country)) {
            address = address.substring(country.length());
        }
        intent.putExtra("address", address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
