/*
 * requestLocation looks up a city name on the background pool and stores it in a volatile field,
 * which getCity reads from any thread. getCity gives the empty string until a lookup succeeds.
 */
package com.synerel.vplus.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.synerel.vplus.MyApplication;

import java.util.List;

/**
 * The member's city, from the device's last known location.
 */
public class LocationHelper {
    private static volatile String city = "";

    public static void requestLocation() {
        final Context context = MyApplication.getContext();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // Only enabled providers are tried, in the order returned. The first one with
                    // a last known fix decides, and the loop stops there even if the geocoder
                    // yields no locality, which leaves city unchanged.
                    for (String provider : manager.getProviders(true)) {
                        Location location = manager.getLastKnownLocation(provider);
                        if (location != null) {
                            List<Address> addresses = new Geocoder(context)
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                                city = addresses.get(0).getLocality();
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A missing location permission or a geocoder I/O failure ends up here and
                    // keeps the previous city.
                    Log.w("LocationHelper", "no location", e);
                }
            }
        });
    }

    public static String getCity() {
        return city;
    }
}
