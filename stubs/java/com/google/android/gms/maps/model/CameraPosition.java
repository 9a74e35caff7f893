package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps Android API's CameraPosition: the point the map looks at and its
 * zoom level.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
