package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps Android API's Marker: a marker on the stand-in GoogleMap, keeping
 * the options it was added with and whether its info window is shown.
 */
public final class Marker {

	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
