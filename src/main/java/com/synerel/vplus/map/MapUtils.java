/*
 * Converts plain latitude/longitude into the Baidu map's coordinates through one shared converter.
 * It also builds static map image URLs and compares two fixes within a small tolerance.
 */
package com.synerel.vplus.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public final class MapUtils {
    private static final CoordinateConverter converter = new CoordinateConverter()
            .from(CoordinateConverter.CoordType.COMMON);

    public static LatLng toBaiduCoords(double latitude, double longitude) {
        LatLng coord = new LatLng(latitude, longitude);
        // Setting the input and calling convert both act on the single static converter, so the
        // two steps belong together.
        converter.coord(coord);
        return converter.convert();
    }

    public static String staticMapUrl(float longitude, float latitude, int width, int height, int zoom, int scale) {
        LatLng coord = toBaiduCoords(latitude, longitude);

        return String.format(
                "http://api.map.baidu.com/staticimage?width=%d&height=%d&center=%f,%f&copyright=1&zoom=%d&scale=%d",
                width, height, coord.longitude, coord.latitude, zoom, scale);
    }

    /**
     * 0.0001 degrees is about 11 m of latitude, and both axes must differ by less than that.
     */
    public static boolean isSameLocation(BDLocation l1, BDLocation l2) {
        return Math.abs(l1.getLatitude() - l2.getLatitude()) < 0.0001 &&
                Math.abs(l1.getLongitude() - l2.getLongitude()) < 0.0001;
    }
}
