/*
 * Handles cancelling of the locating progress dialog by dismissing it if still showing, logging,
 * and finishing the map screen without setting a result.
 */
package com.synerel.vplus.map;

import android.content.DialogInterface;
import android.util.Log;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MapActivity activity;

    DialogCancelListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
        Log.d("map", "cancel retrieve location");
        activity.finish();
    }
}
