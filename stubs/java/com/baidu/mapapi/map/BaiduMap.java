// Stand-in for the map SDK: the map state (centre, zoom, overlays) drawn by its MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    LatLng center = new LatLng(0, 0);
    float zoom = 12;
    final List<Overlay> overlays = new ArrayList<>();
    MyLocationConfiguration myLocationConfig;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.postInvalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Jumps to the new centre and zoom at once, where the real map animates the change.
        setMapStatus(update);
    }

    public void clear() {
        overlays.clear();
        view.postInvalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        myLocationConfig = config;
    }
}
