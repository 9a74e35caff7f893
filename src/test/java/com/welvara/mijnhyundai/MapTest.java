/*
 * Checks the map screen from two entry points, each on a freshly started local service. From the
 * dealer finder, the map holds one marker per dealer plus the user's pin, and that pin moves once
 * a last known location exists. From a dealer's details, the map holds only that dealer. The map
 * helper waits with Screens.idleUntil until the marker count matches, because markers may arrive
 * after setup. titles lists marker titles in map order, so they can be compared with a fixed list.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.DealerScreensTest.dealers;
import static com.welvara.mijnhyundai.DealerScreensTest.finder;
import static com.welvara.mijnhyundai.DealerScreensTest.tap;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static com.welvara.mijnhyundai.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.welvara.mijnhyundai.activity.DealerFinderActivity;
import com.welvara.mijnhyundai.activity.MapActivity;
import com.welvara.mijnhyundai.activity.YourDealerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map of all dealers and your position, or of one dealer; an info window opens the dealer's details. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * The dealer data comes from the local service, so it must be running and the app pointed at
	 * it before any screen starts.
	 */
	@Before
	public void service() throws Exception {
		Screens.service();
	}

	/** The map the activity shows, once it has the given number of markers. */
	static GoogleMap map(MapActivity activity, final int markers) throws Exception {
		// idleUntil runs the main looper in 50 ms steps, for at most 20 seconds, until the count
		// equals markers. If it never does, it throws an AssertionError, so a wrong count fails
		// the test instead of returning a half-filled map.
		final GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
				.getMap();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.getMarkers().size() == markers;
			}
		});
		return map;
	}

	static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<String>();
		// The order follows getMarkers, so callers can check positions such as index 6 for the
		// pin.
		for (Marker marker : map.getMarkers())
			titles.add(marker.getTitle());
		return titles;
	}

	@Test
	public void allDealersAndYourPositionThenAnInfoWindowOpensTheDetails() throws Exception {
		DealerFinderActivity finder = finder();
		tap(finder, R.id.listview_dealerfinder, 1);
		// There are seven markers: six dealers from the service, then the user's pin. The pin has
		// no title, hence the trailing null.
		GoogleMap map = map(next(MapActivity.class), 7);
		assertEquals(Arrays.asList("Autobedrijf Amstelkade", "Garage Kempenland", "Autohuis Noorderhaven",
				"Garage De Dommel", "Autohuis Kanaalzicht", "Autocentrum Isala", null), titles(map));
		// no fix: your pin stands at the default location
		Marker pin = map.getMarkers().get(6);
		// With no last known location, the pin stands at a fixed default point. The 1e-9 tolerance
		// demands exactly those coordinates.
		assertEquals(52.156374, pin.getPosition().latitude, 1e-9);
		assertEquals(5.389223, pin.getPosition().longitude, 1e-9);

		// The info-window listener is called directly with the fourth marker. The details screen
		// it opens must show that dealer's name as its second text.
		map.getOnInfoWindowClickListener().onInfoWindowClick(map.getMarkers().get(3));
		YourDealerActivity details = next(YourDealerActivity.class);
		assertEquals("Garage De Dommel", texts(details).get(1));
		// Opened from the map, the details screen leaves out its "Toon op de kaart" text.
		assertFalse(texts(details).contains("Toon op de kaart"));

		// with a fix, your pin stands there
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(52.37);
		fix.setLongitude(4.89);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The GPS last known location is set before the finder row is tapped again, so the newly
		// built map puts the pin at 52.37, 4.89.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		tap(finder, R.id.listview_dealerfinder, 1);
		pin = map(next(MapActivity.class), 7).getMarkers().get(6);
		assertEquals(52.37, pin.getPosition().latitude, 1e-9);
		assertEquals(4.89, pin.getPosition().longitude, 1e-9);
	}

	@Test
	public void oneDealerFromItsDetails() throws Exception {
		tap(dealers(finder(), R.id.listview_dealerfinder, 2), R.id.dealers_listview, 4);
		YourDealerActivity details = next(YourDealerActivity.class);
		view(details, R.id.afspraak_btn).performClick();
		MapActivity activity = next(MapActivity.class);
		// Only the chosen dealer gets a marker. Its snippet is the address, its info window is
		// already shown, and the camera centres on its latitude.
		GoogleMap map = map(activity, 1);
		assertEquals("Dealer", texts(activity).get(1));
		Marker marker = map.getMarkers().get(0);
		assertEquals("Autohuis Kanaalzicht", marker.getTitle());
		assertEquals("Kanaalweg 14, UTRECHT", marker.getSnippet());
		assertTrue(marker.isInfoWindowShown());
		assertEquals(52.0963, map.getCameraPosition().target.latitude, 1e-9);
		// Showing the single dealer starts no other screen.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// a dealer not in the list: no marker
		Intent unknown = new Intent().putExtra("mapType", 2).putExtra("dealerName", "Garage Nergens");
		map(Robolectric.buildActivity(MapActivity.class, unknown).setup().get(), 0);
	}
}
