/*
 * Receives fixes from the location client for MapActivity and redraws the map only when the
 * position has moved. Each fix re-enables and shows the confirm button and dismisses the progress
 * dialog. A fix that differs from the shared static lastLocation, or the first one after it was
 * cleared, replaces it. It then clears the map, drops a draggable marker at the converted point
 * and animates there at zoom 17.
 */
package com.synerel.vplus.map;

import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.synerel.vplus.R;

class LocationResultListener implements BDLocationListener {
    final MapActivity activity;

    LocationResultListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) return;

        Log.d("map", "on location change received:" + bdLocation);
        Log.d("map", "address:" + bdLocation.getAddrStr());

        // Done on every fix, even an unchanged one, because onPause disables the button until a
        // fresh fix arrives.
        activity.locateButton.setEnabled(true);
        activity.locateButton.setVisibility(View.VISIBLE);

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // Positions within 0.0001 degrees on both axes count as the same, so the periodic
        // 30-second fixes do not redraw a marker that has not moved.
        if (MapActivity.lastLocation == null || !MapUtils.isSameLocation(bdLocation, MapActivity.lastLocation)) {
            MapActivity.lastLocation = bdLocation;

            // Clear last markers
            activity.baiduMap.clear();
            LatLng coord = MapUtils.toBaiduCoords(
                    MapActivity.lastLocation.getLatitude(),
                    MapActivity.lastLocation.getLongitude()
            );

            // 添加一个可拖动的点标志
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_center_point);
            OverlayOptions option = new MarkerOptions()
                    .position(coord)
                    .icon(bitmap)
                    .zIndex(4)
                    .draggable(true);
            activity.baiduMap.addOverlay(option);

            // 移动到当前位置
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(coord, 17));
        } else {
            Log.d("map", "same location, skip refresh");
        }
    }
}
