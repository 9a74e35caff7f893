/*
 * Shows dealers as markers on a Google map, either all dealers around the user's position or one
 * dealer picked by name, depending on the "mapType" extra. onCreate checks for Google Play
 * services, reads the extras and works out the user's position from the last known location or a
 * fixed default. It then either draws markers right away or starts a background wait for the
 * shared dealer list, which calls gotDealers when the list arrives. A camera-change listener fits
 * the view once to a fixed box around myLocation; in single-dealer mode that position is replaced
 * by the first dealer shown. Tapping a marker's info window opens the dealer detail screen for
 * that marker's title.
 */
package com.welvara.mijnhyundai.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvara.mijnhyundai.R;

import java.util.Iterator;

public class MapActivity extends FragmentActivity {

	static final String localTAG = "MapActivity";
	static final int RADIUS = 35;
	/**
	 * The two mode flags are set together from mapType; any other value leaves both false, so the
	 * camera is not centred on the user in onCreate.
	 */
	private boolean oneDealer = false;
	private boolean proximityDealers = false;	
	/**
	 * dealers holds the full list in all-dealers mode; dealersToShow holds what single-dealer mode
	 * draws, and its first entry centres the camera box.
	 */
	VectorDealer dealers = null;
	VectorDealer dealersToShow = null;
	/**
	 * Static reference to the latest created instance, used by the listeners.
	 */
	static MapActivity onMe;
	private TextView backBtn;
	private String oneDealerName = "";
	/**
	 * Fallback position used when GPS is not allowed, has no fix, or is still unset when dealers
	 * arrive.
	 */
	static final LatLng DEFAULT_LOCATION = new LatLng(52.156374, 5.389223); 
	LocationManager locationManager;
	LocationListener loc_listener;
	static final int ZOOM_LEVEL = 13;
	/**
	 * Static, so it can outlive an instance; onCreate resets it.
	 */
	static boolean waitingForDealerList = false;
	/**
	 * Polling bound in milliseconds; with TIME_SLICE of 200 ms the wait checks the list at most
	 * about 75 times.
	 */
	static final int MAX_WAIT_TIME = 15000;
	static final int TIME_SLICE = 200;	// 200 milliseconds
	ProgressDialog progressDialog;
	private LatLng myLocation;
	/**
	 * Stays null when the fragment returns no map, and then all map setup in onCreate is skipped.
	 */
	private GoogleMap myMap;
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MyBaseActivity.setResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("All dealers on map");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry
		FlurryAgent.onEndSession(this);
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MyBaseActivity.setPause();
	    // Updates requested in getGpsLocation would keep reaching the listener after the screen
	    // leaves the foreground; removing them here stops that.
	    if(locationManager != null && loc_listener != null) {
	    	locationManager.removeUpdates(loc_listener);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onMe = this;
		// Reset because the static flag may still hold a value from an earlier instance.
		waitingForDealerList = false;

		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (result == ConnectionResult.SUCCESS) {
			Log.d(localTAG, "google play services installed correctly");

			setContentView(R.layout.activity_map_activity);

			myMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();

			backBtn = (TextView) findViewById(R.id.actionbar_back);
			setActionBarHeadText("    Dichtstbijzijnde dealer");
			setBack("Terug");
			setOnClick();

	      	// getExtras returns null when the intent has no extras; the getInt call then throws,
	      	// the empty catch swallows it, and both mode flags stay false.
	      	Bundle b = this.getIntent().getExtras();
	    	try {
	    		int mapType = b.getInt("mapType");
	    		if(mapType == MijnHyundai.MAPTYPE_ALLDEALERS) {
	    			proximityDealers = true;
	    			oneDealer = false;
	    		}
	    		else if(mapType == MijnHyundai.MAPTYPE_ONEDEALER) {
	    			oneDealer = true;
	    			proximityDealers = false;
	    		}
	    	}
	    	catch (Exception e) {
	    	}
	    	
	    	if(oneDealer) {
		    	try {
		    		// A null name leaves the title as set above.
		    		oneDealerName = b.getString("dealerName");
		    		if(oneDealerName != null) {
		    			setActionBarHeadText("Dealer");
		    		}
		    	}
		    	catch (Exception e) {
		    		oneDealerName = "";
		    	}
	    	}
			
			if (myMap != null) {

				myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				// Returns true only when a dealer list is already cached. Otherwise onPostExecute
				// calls gotDealers later on the main thread, which can only happen after onCreate
				// returns, so myLocation below is set by then.
				boolean hasDealers = waitDealerListFromWs();
				// Single-dealer mode takes its position from the dealer instead of GPS.
				if(!oneDealer) {
					// Get my own coords
					if(MijnHyundai.getAllowedMyGps()) {
				        Toast.makeText(getApplicationContext(), "Getting my location...", Toast.LENGTH_LONG).show();
						myLocation = getGpsLocation();
				        if(myLocation == null) {
				        	Log.e(localTAG, "Error getting my location!");
				        	// Fall back to the default location
							myLocation = DEFAULT_LOCATION;
				        }
					}
					else {
				        Toast.makeText(getApplicationContext(), "Get my Location not allowed in Settings...", Toast.LENGTH_LONG).show();
			        	// Fall back to the default location
						myLocation = DEFAULT_LOCATION;
					}
				}
				
				if(proximityDealers) {
					
					// Centres on the user at ZOOM_LEVEL, then zooms in one further step.
					myMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, ZOOM_LEVEL));
					myMap.animateCamera(CameraUpdateFactory.zoomIn());
				}
				
				// Called when the info window is clicked. (Goto dealer detailscreen)
				myMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
					public void onInfoWindowClick(Marker marker) {
						// The marker title is the dealer name set in addMarkers, so the detail
						// screen receives the dealer by name.
						Intent mapScreen = new Intent(onMe, YourDealerActivity.class);
						Bundle b = new Bundle();
		
						b.putString("dealerName", marker.getTitle()); 
						b.putBoolean("fromMap", true); 
						mapScreen.putExtras(b); 
		
						startActivity(mapScreen);
					}
				});
								
				myMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				    @Override
				    public void onCameraChange(CameraPosition position) {
				    	// dst is the half-height of the box in degrees latitude and longdegr its
				    	// half-width in degrees longitude; with these constants longdegr works out
				    	// to about 0.1552.
				    	double dst = 0.15831372141838074;
						// Longitude span scaled by the cosine of the latitude offset
						double longdegr = 0.008983111940324306 * Math.cos(dst) * 17.5;

						LatLng point1, point2;
						LatLng point = myLocation;
				    	
						// With no dealer to show, the early return leaves this listener
						// registered, so it tries again on the next camera change.
						if(oneDealer || point == null) {
							if(dealersToShow == null || dealersToShow.size() <= 0) {
								return;
							}
							point = new LatLng(dealersToShow.get(0).latitude, dealersToShow.get(0).longitude);
							myLocation = point;
						}

						// A point at (52.0, 5.0) gives corners of about (51.842, 4.845) and
						// (52.158, 5.155).
						point1 = new LatLng(point.latitude - dst,
							point.longitude - longdegr);
						point2 = new LatLng(point.latitude + dst,
							point.longitude + longdegr);

						LatLngBounds bounds = new LatLngBounds(point1, point2);
						// Jumps to myLocation first, then animates to fit the box with a 5 px
						// padding.
						myMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
									myLocation, ZOOM_LEVEL));
						// Change the padding as per needed
						int padding = 5;
						CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
							bounds, padding);
						myMap.animateCamera(cu);
						// Remove the listener so this runs only once
						myMap.setOnCameraChangeListener(null);
				}});
								
				// When the list was not cached, gotDealers runs from the background task instead.
				if(hasDealers) {
					gotDealers();
				}
			} // myMap != null
		}
		else {
			Log.e(localTAG, "google play services NOT installed !!!");
			Toast.makeText(getApplicationContext(), "Google play services NOT installed !!!", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}
	
	/**
	 * Needs the layout from setContentView, so it is only called after that in onCreate.
	 */
	public void setActionBarHeadText(String headText) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(headText);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		setFonts(tv);
	}
	
	/**
	 * backBtn must already be looked up, as onCreate does before calling this.
	 */
	public void setBack(String back) {
		backBtn.setText(back);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setFonts(backBtn);
	}
	
	private void setOnClick() {
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}
		
	/**
	 * Returns the provider's last known fix as a LatLng, or null. The listener registered here
	 * only logs and reacts to the provider being switched off; it never updates myLocation.
	 */
	private LatLng getGpsLocation() {
    	
	    locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
	    Criteria criteria = new Criteria();
	    // Passing false lets getBestProvider return a provider even when it is disabled.
	    String provider = locationManager.getBestProvider(criteria, false);
	    // The result is discarded; the lookup is repeated after updates are requested.
	    locationManager.getLastKnownLocation(provider);

	    loc_listener = new LocationListener() {

	        public void onLocationChanged(Location l) {
	            Log.i(localTAG, "Location changed");
	        }

	        public void onProviderEnabled(String p) {}

	        public void onProviderDisabled(String p) {
	        	Log.e(localTAG, "Location provider DISabled");
	        	
	            // The dialog cannot be cancelled: Yes opens the system location settings and No
	            // closes the map screen.
	            AlertDialog.Builder dialog = new AlertDialog.Builder(onMe);

	            dialog.setMessage("Location providers are not available. Enable GPS or network providers.")
	                    .setCancelable(false)
	                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	                        public void onClick(final DialogInterface dialog,
	                                final int id) {
	                            final Intent intent = new Intent(
	                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	                            startActivityForResult(intent, 1);
	                        }

	                    })
	                    .setNegativeButton("No", new DialogInterface.OnClickListener() {

	                        public void onClick(final DialogInterface dialog,
	                                final int id) {
	                        		finish();
	                        }
	                    }).show();
	        }

	        public void onStatusChanged(String p, int s, Bundle b) { }
		};

	    // Minimum interval of 3000 ms and minimum distance of 0 m; onPause removes this listener.
	    locationManager.requestLocationUpdates(provider, 3000, 0, loc_listener);

    	LatLng ll = null;
    	Location loc = locationManager.getLastKnownLocation(provider);
    	// loc is null when the provider has no fix; the caught NullPointerException leaves ll null
    	// and the caller falls back to DEFAULT_LOCATION.
    	try {
	        double lat = loc.getLatitude();
	        double lng = loc.getLongitude();
	        ll = new LatLng(lat, lng);
    	}
    	catch(NullPointerException npe) {
    	}
    	return ll;	        
	}
	
	/**
	 * Returns true when the shared list is already non-empty. Otherwise it shows a progress
	 * dialog, starts the polling task and returns false, so the caller leaves drawing to
	 * onPostExecute.
	 */
	boolean waitDealerListFromWs() {
		// Wait for dealers...
		boolean ret = true;
		VectorDealer dealerList = MijnHyundai.getDealerList();
		
		if(dealerList == null || dealerList.size() <= 0) {
			showProgress();

			AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {
       		
		       protected Boolean doInBackground(Void... params) {
		       long ts = System.currentTimeMillis();
		       	
				// The loop ends as soon as the list is non-null, so an empty list also ends the
				// wait with true.
				while(MijnHyundai.getDealerList() == null
						&& System.currentTimeMillis() - ts < MAX_WAIT_TIME) {
		            try {
		                // ! Block this thread !
		                Thread.sleep(TIME_SLICE);
		            } catch (InterruptedException e) {
		            	Log.e(localTAG, "thread interrupted", e);
		            }
				}
				hideProgress();
				
				if(MijnHyundai.getDealerList() != null) {
					return true;	// Done waiting.
				}
				else {
					return false;	// Timed out.
				}
		    }
	       
		    // Runs on the main thread, where the dialog and the map may be touched.
		    protected void onPostExecute(Boolean result) {
				hideProgress();

				if (result) {
					gotDealers();
		        } else {
		        	Log.e(localTAG, "Error getting dealers !");
		        }
		    }
			};
		       
			waitForCompletion.execute(null, null, null);
			ret = false;
		}
		return(ret);
	}
	
	/**
	 * Draws markers for the mode chosen in onCreate and relies on myMap being non-null.
	 */
	private void gotDealers() {

		if (oneDealer) {
			// An unknown name leaves dealersToShow empty, so no marker is drawn and the camera
			// listener keeps returning early.
			Dealer d = MijnHyundai.getDealerByName(oneDealerName);
			
			dealersToShow = new VectorDealer();		
			if(d != null) {
				dealersToShow.add(d);
			}
			// Clearing first leaves only this dealer on the map; addMarkers also moves the camera
			// in this mode.
			clearMarkers();
			Marker m = addMarkers(dealersToShow);
			if(m != null) {
				m.showInfoWindow();
			}
			Log.i(localTAG, "Got one dealer");
		}

		else {
			dealers = MijnHyundai.getDealerList();
			Log.i(localTAG, "Got dealers list");
			if (myLocation == null) {
				Log.e(localTAG, "Error getting my location!");
				// Fall back to the default location
				myLocation = DEFAULT_LOCATION;
			}
			addMarkers(dealers);
			// The anchor of 0.5, 0.5 puts the centre of the own-position icon on the point instead
			// of its bottom edge.
			myMap.addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.myloc_pin))
				.position(myLocation).anchor(0.5f, 0.5f));
		}
	}
	
	/**
	 * Linear scan for the smallest distance in metres; starting from Integer.MAX_VALUE lets any
	 * real distance win, and the strict comparison keeps the earlier dealer on a tie. myLocation
	 * must be set.
	 */
	private void findClosestDealer() {
		Dealer closestDealer = null;
		double di, distance = Integer.MAX_VALUE;

		dealersToShow = new VectorDealer();
		if(dealers != null) {
			Iterator<Dealer> it = dealers.iterator();
			while(it.hasNext()) {
				Dealer d = it.next();
				// distanceBetween writes the distance into results[0].
				float[] results = new float[5];
				Location.distanceBetween(d.latitude, d.longitude, myLocation.latitude, myLocation.longitude, results);
				di = results[0];
				if(di < distance) {
					distance = di;
					closestDealer = d;
				}
			}

			if(closestDealer != null) {
				dealersToShow.add(closestDealer);
				clearMarkers();
				Marker m = addMarkers(dealersToShow);
				if(m != null) {
					m.showInfoWindow();
				}
				Log.i(localTAG, "Find closest dealer and added marker(s)");
			}
			else {
				Log.i(localTAG, "Find closest dealer ERROR");
			}
		}
	}
	
	private void resolveDisplayLocation() {
		// addMarkers calls this only in single-dealer mode after adding a marker, and the list it
		// is given there is dealersToShow, so element 0 exists.
		Dealer d = dealersToShow.get(0);
		if(d != null) {
			LatLng p = new LatLng(d.latitude, d.longitude);
			myMap.moveCamera(CameraUpdateFactory.newLatLngZoom(p, ZOOM_LEVEL));
			myMap.animateCamera(CameraUpdateFactory.zoomIn());
		}
	}

	private void clearMarkers() {
		myMap.clear();
	}
	
	/**
	 * Returns the last marker added, or null for an empty list. In single-dealer mode with a
	 * dealer it also moves the camera to the first dealer.
	 */
	private Marker addMarkers(VectorDealer dealerList) {
		Marker marker = null;
		Iterator<Dealer> it = dealerList.iterator();
		while(it.hasNext()) {
			Dealer d = it.next();
			// The title is the dealer name that the info-window click passes on; the snippet reads
			// "address, city".
			marker = myMap.addMarker( new MarkerOptions().position(new LatLng(d.latitude, d.longitude))
					.title(d.dealerName).snippet(d.address + ", " + d.city) );
		}

		if(oneDealer && marker != null) {
			resolveDisplayLocation();
		}
		return(marker);
	}
	
	private void showProgress() {
		waitingForDealerList = true;
		// The latest dialog is kept so that hideProgress, which may run more than once, can
		// dismiss it.
		progressDialog =   
	            ProgressDialog.show(  
	                    this,   
	                    getResources().getString(R.string.loaddealers),	// title  
	                    "Please wait..."                		// message  
	                );	
	}
	
	private void hideProgress() {
		waitingForDealerList = false;
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}	

	/**
	 * Every menu item opens the settings screen.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsScreen = new Intent(this, SettingsActivity.class);

		startActivity(settingsScreen);				
		return super.onOptionsItemSelected(item);
	}
	
}
