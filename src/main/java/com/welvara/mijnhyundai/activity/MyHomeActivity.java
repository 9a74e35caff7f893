/*
 * Shows a fixed four-entry menu for one car, taking the licence plate and list index from the
 * starting intent's extras. The car is looked up with MijnHyundai.getCarByPlate. If it is not
 * there yet, a progress dialog is shown and an AsyncTask polls every 300 ms for up to 20 seconds,
 * then stores the car on the UI thread. Only the first menu entry opens another screen:
 * ModelSpecificationActivity, with the index and plate passed on. Any options menu item opens
 * SettingsActivity. onStart logs a Flurry event with the plate only once the car is known.
 */
package com.welvara.mijnhyundai.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyHomeActivity extends MyBaseActivity {

	/**
	 * Holds the most recently created instance.
	 */
	static MyHomeActivity onMe;

	private String localTAG = "MyHomeActivity-";

	private ListView itemsListView;
	private int carListIndex;
	private MainSwitchboardAdapter itemAdapter;
	private String licencePlate;
	private Car thisCar;

	ProgressDialog progressDialog;
	/**
	 * Set to true by showProgress and back to false by hideProgress, so it is true while the
	 * progress dialog is up.
	 */
	boolean waitingForCar = false;
	/**
	 * Together with TIME_SLICE this bounds the polling: 20000 ms / 300 ms gives at most about 67
	 * checks before giving up.
	 */
	final static int MAX_WAIT_TIME = 20 * 1000;
	final static int TIME_SLICE = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home);

		onMe = this;

		itemsListView = (ListView) findViewById(R.id.listview_mycar);
		createAdapter();
		// The entries are added in a fixed order, and the click listener in createAdapter relies
		// on that order through the row position.
		ArrayList<SwitchboardItem> list = new ArrayList<SwitchboardItem>();
		fillList(list);
		itemAdapter.update(list);

		// bundle with data from previous activity
		Bundle b = getIntent().getExtras();
		// The starting intent must carry both extras; the plate drives the title, the car lookup
		// and the polling.
		carListIndex = b.getInt("carIndexInList");
		licencePlate = b.getString("licencePlate");
		setRegistration(licencePlate);
		setBack("Terug");

		thisCar = MijnHyundai.getCarByPlate(licencePlate);
		if (thisCar == null) {
			// Started only when the car list has no entry for this plate yet; otherwise thisCar is
			// usable at once.
			waitCarFromWs();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		
		// the car may still be loading from the web service
		if (thisCar != null) {
			Map<String, String> myEvents = new HashMap<String, String>();
			myEvents.put("licenceplate", thisCar.licensePlate);
			
			FlurryAgent.logEvent("Licence plate", myEvents);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_home, menu);
		return true;
	}

	// Poll until the car for this plate is available or MAX_WAIT_TIME has passed
	void waitCarFromWs() {
		showProgress();

		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {

				long timeStarted = System.currentTimeMillis();

				// The loop ends as soon as the car shows up or 20 seconds have passed; an
				// interrupted sleep is only logged, and the loop goes on.
				while ((MijnHyundai.getCarByPlate(licencePlate) == null)
						&& (System.currentTimeMillis() - timeStarted < MAX_WAIT_TIME)) {
					try {
						Thread.sleep(TIME_SLICE);
					} catch (InterruptedException exc) {
						Log.e(localTAG, "thread interrupted", exc);
					}
				}

				hideProgress();
				// The car is looked up again after the loop, so a car that arrives just as the
				// time runs out still counts as a success.
				return (MijnHyundai.getCarByPlate(licencePlate) != null) ? true
						: false;

			}

			@Override
			protected void onPostExecute(Boolean result) {

				hideProgress();
				// This runs on the UI thread. On failure thisCar stays null, so later onStart
				// calls skip the licence plate event.
				if (result) {
					thisCar = MijnHyundai.getCarByPlate(licencePlate);
				} else {
					Log.e(localTAG, "Error getting dealer list from WS !");
				}

			}

		};

		// The task's parameter type is Void, so the nulls only fill the varargs.
		waitForCompletion.execute(null, null, null);
	}

	public void setRegistration(String plate) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(plate);
	}

	public void setBack(String title) {
		TextView tv = (TextView) findViewById(R.id.actionbar_back);
		tv.setText(title);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void fillList(ArrayList<SwitchboardItem> list) {
		SwitchboardItem oneItem = new SwitchboardItem();
		oneItem.name = "Model en specificaties";
		oneItem.icon = getResources().getDrawable(
				R.drawable.my_home_activity_model_specs_image_selector);
		list.add(oneItem);

		oneItem = new SwitchboardItem();
		oneItem.name = "Techniek en prestaties";
		oneItem.icon = getResources().getDrawable(
				R.drawable.my_home_activity_techniek_image_selector);
		list.add(oneItem);

		oneItem = new SwitchboardItem();
		oneItem.name = "Maten en gewichten";
		oneItem.icon = getResources().getDrawable(
				R.drawable.my_home_activity_maten_image_selector);
		list.add(oneItem);

		oneItem = new SwitchboardItem();
		oneItem.name = "Uitrusting";
		oneItem.icon = getResources().getDrawable(
				R.drawable.my_home_activity_uitrusting_image_selector);
		list.add(oneItem);

	}

	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(this);
		itemsListView.setAdapter(itemAdapter);

		itemsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Log.d(localTAG, "onItemClick " + position);
						// Position 0 is the first entry added by fillList. The other three
						// positions fall through to default and do nothing.
						switch (position) {
						case 0: {
							Intent modelSpecification = new Intent(
									MyHomeActivity.this,
									ModelSpecificationActivity.class);
							Bundle b = new Bundle();
							// The keys written here differ from the ones this activity reads from
							// its own extras ("carIndexInList", "licencePlate").
							b.putInt("carListIndex", carListIndex);
							b.putString("plate", licencePlate);
							modelSpecification.putExtras(b);
							startActivity(modelSpecification);
							break;
						}

						default:
							break;
						}

					}
				});
	}

	private void showProgress() {
		waitingForCar = true;
		// ProgressDialog.show creates and displays the dialog in one call; the reference is kept
		// so that hideProgress can dismiss it.
		progressDialog = ProgressDialog.show(MyHomeActivity.this,
				getResources().getString(R.string.loadcardata), "Please wait...");
	}

	private void hideProgress() {
		waitingForCar = false;
		// hideProgress also runs from onDestroy when no wait was ever started, so the dialog may
		// never have been created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The clicked item is not inspected, so every options item opens the settings screen.
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);

		return super.onOptionsItemSelected(item);
	}

}
