package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps Android API's GoogleMap: draws nothing, but keeps its markers, its
 * camera and its listeners. Like the map renderer, it tells the camera listener of the first
 * camera once its view is shown and of each change after it, later on the main thread.
 * getMarkers() and getOnInfoWindowClickListener() let a test find a marker and tap its info window.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	private final View mapView;
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
	private int mapType = MAP_TYPE_NORMAL;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnCameraChangeListener onCameraChangeListener;

	GoogleMap(View mapView) {
		this.mapView = mapView;
		cameraChanged();
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void moveCamera(CameraUpdate update) {
		cameraPosition = update.apply(cameraPosition, mapView);
		cameraChanged();
	}

	/**
	 * Nothing is drawn, so the animation ends at once.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void clear() {
		markers.clear();
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	/**
	 * Posted through the map's view, so it runs after the view is laid out, and tells the
	 * listener set by then of the camera as it is by then.
	 */
	private void cameraChanged() {
		mapView.post(new Runnable() {
			public void run() {
				if (onCameraChangeListener != null) {
					onCameraChangeListener.onCameraChange(cameraPosition);
				}
			}
		});
	}
}
