package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Maps Android API's SupportMapFragment: a support-v4 Fragment whose view
 * is an empty FrameLayout (no map is drawn) and whose GoogleMap keeps markers, camera and
 * listeners. getMap() is null until the view is made, as with the real fragment.
 */
public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout mapView = new FrameLayout(inflater.getContext());
		map = new GoogleMap(mapView);
		return mapView;
	}

	public GoogleMap getMap() {
		return map;
	}
}
