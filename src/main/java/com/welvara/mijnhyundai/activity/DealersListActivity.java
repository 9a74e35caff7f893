/*
 * Shows a text-filterable list of dealers, either all dealers or the service dealers linked to the
 * user's licence plates, chosen from the intent extras. The data comes from the shared application
 * class; if it is not loaded yet, an AsyncTask polls for it behind a progress dialog for up to 30
 * seconds. On success it fills the list. On timeout it disables search, shows a toast and closes
 * the screen. A tap on a row either opens the dealer detail screen or, when the screen was opened
 * from settings, stores the chosen dealer as the user's dealer and closes. When exactly one own
 * dealer matches, the detail screen opens at once and the list is skipped.
 */
package com.welvara.mijnhyundai.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.CarDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorCarDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;

public class DealersListActivity extends MyBaseActivity {

	private String localTAG = "DealersListActivity";
	private MainSwitchboardAdapter itemAdapter;
	private ListView itemsList;
	private int dealersListType;
	/**
	 * 30,000 ms in 200 ms slices means a wait loop checks at most about 150 times before it gives
	 * up.
	 */
	static final int MAX_WAIT_TIME = 30 * 1000;
	static final int TIME_SLICE = 200;
	private TextView backBtn;
	boolean fromSettings = false;
	boolean uwDealer = false;
	VectorCarDealer carDealers = null;
	VectorDealer myCarDealers = null;
	ProgressDialog progressDialog;
	/**
	 * Set by showProgress and cleared by hideProgress.
	 */
	static boolean waitingForDealerList = false;
	private EditText searchBox;

	/**
	 * Static, but onCreate replaces it with a new empty list on each creation, so rows from an
	 * earlier instance are not carried over.
	 */
	public static ArrayList<SwitchboardItem> list = null;

	private static DealersListActivity onMe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealers_list);
		onMe = this;
		backBtn = (TextView) findViewById(R.id.actionbar_back);
		Bundle bundle = getIntent().getExtras();
		fromSettings = false;
		// getExtras() can return null. The call then throws, the exception is caught and the flag
		// keeps its default of false.
		try {
			fromSettings = bundle.getBoolean("fromSettings");
		} catch (Exception e) {
		}
		try {
			uwDealer = bundle.getBoolean("uwDealer", false);
		} catch (Exception e) {
		}

		// fromSettings takes precedence over uwDealer. Both force MY_DEALERS, and only the plain
		// search reads dealersListType from the extras, with 0 as the default.
		if (fromSettings) {
			dealersListType = MijnHyundai.MY_DEALERS;
			setActionBarHeadText("Wijzig uw dealer");

		} else if (uwDealer) {
			setActionBarHeadText("Uw dealer");
			dealersListType = MijnHyundai.MY_DEALERS;
		} else {
			setActionBarHeadText("Zoek dealer");
			dealersListType = getIntent().getIntExtra("dealersListType", 0);
		}
		setBack("Terug");
		setOnClick();
		itemsList = (ListView) findViewById(R.id.dealers_listview);
		itemsList.setTextFilterEnabled(true);
		createAdapter();
		list = new ArrayList<SwitchboardItem>();
		searchBox = (EditText) findViewById(R.id.searchbox);

		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// count < before means text was removed, for example deleting one character gives
				// before=1 and count=0. resetData then runs before the shorter query is filtered.
				if (count < before) {
					itemAdapter.resetData();
				}
				itemAdapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// For all dealers, an empty list also triggers the wait. For own dealers, only null does.
		if (dealersListType == MijnHyundai.ALL_DEALERS) {
			VectorDealer dealers = MijnHyundai.getDealerList();
			if (dealers == null || dealers.size() == 0) {
				waitDealerListFromWs();
			} else {
				populateDealers(dealers);
			}

		} else {
			VectorCarDealer myDealers = MijnHyundai.getMyDealersList();
			if (myDealers == null) {
				waitMyDealerListFromWs();
			} else {
				populateMyDealers(myDealers);
			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Search dealer");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	void populateDealers(VectorDealer dealers) {

		for (Dealer dealer : dealers) {
			if (dealer.dealerName != null) {
				fillList(list, dealer);
			}
		}
		itemAdapter.update(list);
	}

	/**
	 * Keeps each CarDealer whose licenseplateNo equals one of the user's plates. contains() keeps
	 * duplicates out, and break stops at the first plate that matches.
	 */
	void populateMyDealers(VectorCarDealer myDealers) {
		VectorCarDealer filteredList = new VectorCarDealer();
		for (CarDealer cd : myDealers) {
			for (String s : MijnHyundai.getLicencePlates()) {
				if (cd.licenseplateNo != null && cd.licenseplateNo.equals(s)) {
					if (!filteredList.contains(cd)) {
						filteredList.add(cd);
					}
					break;
				}
			}
		}
		// Zero or two or more matches build the list from each match's serviceDealer; zero gives
		// an empty list. Exactly one match goes straight to the detail screen.
		if (filteredList.size() != 1) {
			myCarDealers = new VectorDealer();
			for (CarDealer myDealer : filteredList) {
				myCarDealers.add(myDealer.serviceDealer);
			}
			for (Dealer dealer : myCarDealers) {
				if (dealer.dealerName != null) {
					fillList(list, dealer);
				}
			}
			itemAdapter.update(list);
		} else {
			// a single dealer: open its details directly instead of the list
			startDealerDetail(filteredList.get(0));
			finish();
		}
	}

	/**
	 * Uses the same extra keys as a list tap, including "dilerAddress", but passes the bare city
	 * where a list tap passes the zipcode-plus-city description.
	 */
	void startDealerDetail(CarDealer carDealer) {
		Intent dealerDetails = new Intent(DealersListActivity.this,
				YourDealerActivity.class);
		Bundle b = new Bundle();
		b.putInt("mapType", MijnHyundai.MAPTYPE_ONEDEALER);
		b.putString("dealerName", carDealer.serviceDealer.dealerName);
		b.putString("dilerAddress", carDealer.serviceDealer.address);
		b.putString("city", carDealer.serviceDealer.city);
		b.putBoolean("uwDealer", uwDealer);
		dealerDetails.putExtras(b);
		startActivity(dealerDetails);
	}

	void waitDealerListFromWs() {

		showProgress();
		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				long timeStarted = System.currentTimeMillis();
				// The loop ends as soon as the list is non-null, so an empty list also ends the
				// wait and counts as success.
				while ((MijnHyundai.getDealerList() == null)
						&& (System.currentTimeMillis() - timeStarted < MAX_WAIT_TIME)) {
					try {
						Thread.sleep(TIME_SLICE);
						Log.d(localTAG, "time_slice");
					} catch (InterruptedException e) {
						Log.e(localTAG, "thread interrupted", e);
					}
				}
				onMe.hideProgress();
				return (MijnHyundai.getDealerList() != null) ? true : false;
			}

			// Runs on the UI thread after doInBackground. The result is true only if the list
			// appeared before MAX_WAIT_TIME ran out.
			protected void onPostExecute(Boolean result) {
				onMe.hideProgress();
				if (result) {
					VectorDealer dealers = MijnHyundai.getDealerList();
					populateDealers(dealers);
					searchBox.setEnabled(true);
				} else {
					searchBox.setEnabled(false);
					Toast.makeText(
							getApplicationContext(),
							"Error getting dealers list from server. Please try again latter",
							Toast.LENGTH_SHORT).show();
					Log.e(localTAG, "Error getting dealer list from WS !");

					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							// theDuration is 1500, which is not 0, so l is 4000. The screen closes
							// about four seconds after the error toast.
							int theDuration = 1500;
							long l = (theDuration == 0) ? 2500 : 4000;
							try {
								Thread.sleep(l);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							finish();

						}
					});
					t.start();
				}
			}
		};
		waitForCompletion.execute();
	}

	void waitMyDealerListFromWs() {
		showProgress();

		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				long timeStarted = System.currentTimeMillis();
				// Same polling as waitDealerListFromWs, but it waits for the own-dealers list and
				// the loop logs nothing per slice.
				while ((MijnHyundai.getMyDealersList() == null)
						&& (System.currentTimeMillis() - timeStarted < MAX_WAIT_TIME)) {
					try {
						Thread.sleep(TIME_SLICE);
					} catch (InterruptedException e) {
						Log.e(localTAG, "thread interrupted", e);
					}
				}
				onMe.hideProgress();
				return (MijnHyundai.getMyDealersList() != null) ? true : false;
			}

			protected void onPostExecute(Boolean result) {
				onMe.hideProgress();
				if (result) {

					VectorCarDealer myDealers = MijnHyundai.getMyDealersList();
					populateMyDealers(myDealers);
					searchBox.setEnabled(true);
				} else {
					searchBox.setEnabled(false);
					Toast.makeText(
							getApplicationContext(),
							"Error getting my dealers list from server. Please try again latter",
							Toast.LENGTH_SHORT).show();
					Log.e(localTAG, "Error getting my dealers list from WS !");

					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							int theDuration = 1500;
							long l = (theDuration == 0) ? 2500 : 4000;
							try {
								Thread.sleep(l);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							finish();

						}
					});
					t.start();
				}
			}
		};
		waitForCompletion.execute(null, null, null);
	}

	/**
	 * The description is "zipcode city", for example zipcode 1000 and city X give "1000 X". When
	 * the zipcode is null or empty it is the city alone. The phone is copied only when it is
	 * non-null.
	 */
	private void fillList(ArrayList<SwitchboardItem> list, Dealer dealer) {

		SwitchboardItem oneItem = new SwitchboardItem();
		oneItem.name = dealer.dealerName;
		oneItem.address = dealer.address;
		if (dealer.zipcode == null || dealer.zipcode.length() == 0) {

			oneItem.description = dealer.city;
		} else {
			oneItem.description = dealer.zipcode + " " + dealer.city;
		}
		if (dealer.phone != null) {
			oneItem.phone = dealer.phone;
		}
		list.add(oneItem);
	}

	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(this);
		itemsList.setAdapter(itemAdapter);
		itemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			SwitchboardItem vo;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the row from the adapter rather than from the static list, so the row at
				// position is the one the adapter holds at that moment.
				vo = (SwitchboardItem) itemAdapter.getItem(position);

				if (!onMe.fromSettings) {
					Intent dealerDetails = new Intent(DealersListActivity.this,
							YourDealerActivity.class);
					Bundle b = new Bundle();
					b.putInt("mapType", MijnHyundai.MAPTYPE_ONEDEALER);
					b.putString("dealerName", vo.name);
					b.putString("dilerAddress", vo.address);
					b.putString("city", vo.description);
					b.putBoolean("uwDealer", uwDealer);
					dealerDetails.putExtras(b);
					startActivity(dealerDetails);
				} else {
					// Looks the name up among all dealers first, then among own dealers. If
					// neither has it, the screen still closes without changing the stored dealer.
					Dealer d = MijnHyundai.getDealerByName(vo.name);
					if (d == null) {
						d = MijnHyundai.getMyDealerByName(vo.name);
					}
					if (d != null) {
						MijnHyundai.setMyDealer(d, true);
					}
					finish();
				}

			}
		});
	}

	private void setOnClick() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * use this to set the text of the header.
	 * 
	 * @param s
	 *            - the text you want to set.
	 */
	public void setActionBarHeadText(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		setFonts(tv);
	}

	/**
	 * use this to change the activity header back.
	 * 
	 * @param s
	 *            - the text you want to set
	 */
	public void setBack(String s) {
		backBtn.setText(s);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setFonts(backBtn);
	}

	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dealers_list, menu);
		return true;
	}

	private void showProgress() {
		waitingForDealerList = true;
		// The dialog is modal over this activity, with the loaddealers string as its title.
		progressDialog = ProgressDialog.show(DealersListActivity.this,
				getResources().getString(R.string.loaddealers),
				"Please wait...");
	}

	private void hideProgress() {
		waitingForDealerList = false;
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Any menu item opens Settings.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}

}
