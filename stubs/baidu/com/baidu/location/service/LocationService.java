/* Stand-in for the Baidu location SDK's LocationService: fixes from Android's LocationManager (GPS provider). */
package com.baidu.location.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public class LocationService {

	private LocationManager locationManager;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private LocationListener gpsListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocationOption(LocationClientOption option) {
		this.option = option;
	}

	/** 先交出最近一次定位，之后按 scanSpan 持续定位直到 stop() */
	public void start() {
		final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(last);
				}
			});
		}
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getScanSpan(), 0,
				gpsListener, Looper.getMainLooper());
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
		locationManager.removeUpdates(gpsListener);
	}

	private void deliver(Location location) {
		// Every fix is tagged TypeGpsLocation in this stub, while Baidu's SDK also reports network
		// and error types.
		BDLocation bdLocation = new BDLocation(location.getLongitude(), location.getLatitude(),
				BDLocation.TypeGpsLocation);
		// 监听者可能在回调中注销自己
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
