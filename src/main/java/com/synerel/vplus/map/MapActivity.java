/*
 * Shows a Baidu map either at a position passed by the caller or at the device's current location.
 * With a non-zero "latitude" extra it draws a fixed marker and hides the confirm button. Otherwise
 * it shows a progress dialog and creates a location client whose fixes go to
 * LocationResultListener, and ConfirmClickListener returns the located point. The client runs
 * between onResume and onPause, the map view follows the same lifecycle calls, and a receiver for
 * location error broadcasts lives from onCreate to onDestroy.
 */
package com.synerel.vplus.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;

public class MapActivity extends BaseSwipeActivity {
    ProgressDialog progressDialog;
    BaiduMap baiduMap;
    View locateButton;
    private LocationClient locationClient;
    /**
     * Static so the listeners can reach it: LocationResultListener writes it, ConfirmClickListener
     * reads it and onPause clears it. Being static, it outlives any one activity instance.
     */
    static BDLocation lastLocation;
    private MapView mapView;
    private LocationErrorReceiver errorReceiver;
    private LocationResultListener locationListener = new LocationResultListener(this);

    /**
     * Used only for a caller-supplied point. Hiding the confirm button leaves this mode
     * display-only.
     */
    private void showLocationMarker(double latitude, double longitude) {
        locateButton.setVisibility(View.GONE);
        LatLng coord = MapUtils.toBaiduCoords(latitude, longitude);

        // 添加一个可拖动的点标志
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.map_center_point);
        OverlayOptions option = new MarkerOptions()
                .position(coord)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);
        baiduMap.addOverlay(option);

        // 移动到指定标志
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(coord, 17));
    }

    /**
     * Sets up locating but does not start it. The client only starts in onResume, which runs after
     * onCreate.
     */
    private void startLocating() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.map_searching));
        // The back key can still cancel the dialog, which finishes the screen through
        // DialogCancelListener. Touches outside the dialog are ignored.
        progressDialog.setOnCancelListener(new DialogCancelListener(this));
        progressDialog.show();

        // 初始化定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        // Requests a fix every 30000 ms, so fixes keep arriving while the screen is resumed and
        // LocationResultListener filters out unchanged ones.
        option.setScanSpan(30000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

    private void enableMapLongClick() {
        mapView.setLongClickable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        mapView = (MapView) findViewById(R.id.map_view);
        locateButton = findViewById(R.id.button_confirm_location);
        locateButton.setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.button_return).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.imageView4).setOnClickListener(new CloseClickListener(this));

        Intent intent = getIntent();
        double latitude = intent.getDoubleExtra("latitude", 0);

        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();

        // 设置缩放级别
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(status);

        enableMapLongClick();

        // A latitude of exactly 0, which is also the default when the extra is missing, selects
        // locating mode.
        if (latitude == 0) {
            // 定位当前位置
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true, null));
            startLocating();
        } else {
            double longitude = intent.getDoubleExtra("longitude", 0);
            String name = intent.getStringExtra("address");

            // 显示固定位置
            showLocationMarker(latitude, longitude);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check error");
        filter.addAction("network error");
        errorReceiver = new LocationErrorReceiver(this);
        registerReceiver(errorReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // locationClient stays null in fixed-point mode, hence the null checks here, in onPause
        // and in onResume.
        if (locationClient != null) locationClient.stop();
        mapView.onDestroy();
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(errorReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        if (locationClient != null) locationClient.stop();
        super.onPause();
        // Clearing this makes the first fix after resuming redraw the marker, even when the
        // position has not moved; confirm waits for that fix.
        lastLocation = null;
        locateButton.setEnabled(false);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (locationClient != null) locationClient.start();
        super.onResume();
    }
}
