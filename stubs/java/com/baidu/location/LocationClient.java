// Stand-in for the map/location SDK: reports the device location from Android's LocationManager,
// with the address from the Geocoder or else from the fix's extras "address" and "country".
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // The option is kept but never read, so unlike the real SDK the scan span, coordinate type
        // and address setting change nothing: locations arrive whenever Android's providers
        // report, in their own coordinates.
        this.option = option;
    }

    public void start() {
        try {
            Location last = null;
            List<String> all = manager.getAllProviders();
            for (String p : PROVIDERS) {
                if (!all.contains(p)) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    manager.requestLocationUpdates(p, 0, 0, updates, Looper.getMainLooper());
                }
            }
            if (last != null) {
                final Location first = last;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        report(first);
                    }
                });
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
    }

    public void stop() {
        manager.removeUpdates(updates);
    }

    private void report(Location l) {
        String addr = null;
        String country = null;
        try {
            List<Address> list = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1) : null;
            if (list != null && !list.isEmpty()) {
                addr = list.get(0).getAddressLine(0);
                country = list.get(0).getCountryName();
            }
        } catch (Exception e) {
            Log.w("LocationClient", "geocoder failed", e);
        }
        if (addr == null && l.getExtras() != null) {
            addr = l.getExtras().getString("address");
            country = l.getExtras().getString("country");
        }
        BDLocation location = new BDLocation(l.getLatitude(), l.getLongitude(), addr, country);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
