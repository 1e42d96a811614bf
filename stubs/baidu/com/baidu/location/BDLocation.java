/* Stand-in for the Baidu location SDK's BDLocation: one position fix. */
package com.baidu.location;

/**
 * Only coordinates and type here; Baidu's class also carries radius and address.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeServerError = 167;

	private double longitude;
	private double latitude;
	private int locType;

	public BDLocation(double longitude, double latitude, int locType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.locType = locType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLocType() {
		return locType;
	}
}
