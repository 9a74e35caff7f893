package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Google Maps Android API's CameraUpdateFactory: the camera updates the app
 * makes, worked out on a Mercator map whose world is 256 dp wide at zoom 0 and doubles with each
 * zoom level.
 */
public final class CameraUpdateFactory {

	static final int WORLD_SIZE_DP = 256;

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, View mapView) {
				return new CameraPosition(latLng, zoom);
			}
		};
	}

	public static CameraUpdate zoomIn() {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, View mapView) {
				return new CameraPosition(current.target, current.zoom + 1);
			}
		};
	}

	/**
	 * Centres on the bounds at the largest zoom that shows them whole inside the map's view less
	 * the padding (pixels) on each side.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, View mapView) {
				double world = WORLD_SIZE_DP * mapView.getResources().getDisplayMetrics().density;
				double width = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
				double height = (mercatorY(bounds.northeast.latitude)
						- mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
				double zoomX = log2((mapView.getWidth() - 2 * padding) / (world * width));
				double zoomY = log2((mapView.getHeight() - 2 * padding) / (world * height));
				return new CameraPosition(bounds.getCenter(), (float) Math.min(zoomX, zoomY));
			}
		};
	}

	static double mercatorY(double latitude) {
		return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
	}

	static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}
}
