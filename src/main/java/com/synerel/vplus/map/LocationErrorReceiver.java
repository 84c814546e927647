/*
 * Shows a short toast when the map screen receives a location failure broadcast, with one message
 * for the "permission check error" action and another for "network error". MapActivity registers
 * it in onCreate and unregisters it in onDestroy.
 */
package com.synerel.vplus.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.synerel.vplus.R;

public class LocationErrorReceiver extends BroadcastReceiver {
    final MapActivity activity;

    public LocationErrorReceiver(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action is ignored. Both texts come from string resources read through the
        // activity.
        if (action.equals("permission check error")) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.map_location_invalid),
                    Toast.LENGTH_SHORT).show();
        } else if (action.equals("network error")) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.map_location_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
