package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps Android API's LatLng: a point in degrees of latitude and longitude.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
