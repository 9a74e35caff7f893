package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Google Maps Android API's CameraUpdate: a change of the stand-in GoogleMap's
 * camera, made by CameraUpdateFactory.
 */
public abstract class CameraUpdate {

	CameraUpdate() {
	}

	/**
	 * Returns the camera after this update, from the current one and the map's view.
	 */
	abstract CameraPosition apply(CameraPosition current, View mapView);
}
