/*
 * Shows a fixed menu of three or four dealer-related entries and sends each tap to a dealer list,
 * a map of all dealers or an appointment web page. onCreate wires the header and the list first,
 * then fills the adapter; the rows then take the styles that setSubTextSize gives them. The list
 * order and the click handler share a contract: the row position alone picks the action, so the
 * two must be changed together. The shared application class supplies licence plates, dealer URLs,
 * search criteria and the typeface; onMe is stored so that handlers can use this activity as their
 * Intent context.
 */
package com.welvara.mijnhyundai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DealerFinderActivity extends MyBaseActivity {

	private MainSwitchboardAdapter itemAdapter;
	private ListView itemsList;
	private TextView backBtn;
	static DealerFinderActivity onMe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_dealer_finder);
		// onMe must be set before any click can happen, because the position 1 and 2 branches and
		// makeAnAppoitment build their Intents from it.
		onMe = this;
		backBtn = (TextView) findViewById(R.id.actionbar_back);

		setActionBarHeadText("Vind uw dealer");
		setBack("Terug");
		itemsList = (ListView) findViewById(R.id.listview_dealerfinder);
		// The adapter has to exist before fillList runs, since fillList calls setSubTextSize,
		// which writes into itemAdapter.
		createAdapter();
		ArrayList<SwitchboardItem> list = new ArrayList<SwitchboardItem>();

		fillList(list);
		itemAdapter.update(list);
		setOnClick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each onStart opens a Flurry session that onStop closes, so events logged from this
		// screen fall inside a session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Dealer Dashboard");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void setOnClick() {

		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dealer_finder, menu);
		return true;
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

	/**
	 * Packs the heading and the URL into the extras that WebViewActivity reads, and logs the URL
	 * as a Flurry event parameter before it opens the page.
	 */
	public void makeAnAppoitment(String url) {
		Bundle b = new Bundle();
		b.putString("heading", "    Maak werkplaatsafspraak");
		b.putString("address", url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("url", url);
		FlurryAgent.logEvent("Afspraak maken bij dealer", params);
		Intent webView = new Intent(DealerFinderActivity.onMe,
				WebViewActivity.class);
		webView.putExtras(b);
		startActivity(webView);
	}

	/**
	 * Builds the rows in the order the click handler expects: 0 your dealer, 1 nearest dealer, 2
	 * search dealer, 3 workshop appointment. Each row's index is passed to setSubTextSize right
	 * after it is added.
	 */
	private void fillList(ArrayList<SwitchboardItem> list) {

		SwitchboardItem oneItem = new SwitchboardItem();
		oneItem.name = "Uw dealer";
		oneItem.icon = getResources().getDrawable(
				R.drawable.dealer_finder_activity_vcard_image_selector);
		list.add(oneItem);
		this.setSubTextSize(0, 1);
		oneItem = new SwitchboardItem();
		oneItem.name = "Dichtstbijzijnde dealer (NL)";
		oneItem.icon = getResources().getDrawable(
				R.drawable.dealer_finder_activity_map_pin_image_selector);
		list.add(oneItem);
		this.setSubTextSize(1, 1);
		oneItem = new SwitchboardItem();
		oneItem.name = "Zoek dealer (NL)";
		oneItem.icon = getResources().getDrawable(
				R.drawable.dealer_finder_activity_address_book_image_selector);
		list.add(oneItem);
		this.setSubTextSize(2, 1);
		// The appointment row appears only when licence plates are non-null, so with null plates
		// the list has three rows and position 3 never occurs.
		if (MijnHyundai.getLicencePlates() != null) {
			oneItem = new SwitchboardItem();
			oneItem.name = "Werkplaats afspraak maken";
			oneItem.icon = getResources()
					.getDrawable(
							R.drawable.dealer_finder_activity_calendar_image_selector);

			list.add(oneItem);
			this.setSubTextSize(3, 1);
		}
	}

	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(this);
		itemsList.setAdapter(itemAdapter);
		itemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// This Bundle is kept between clicks and reused by positions 0 and 2. Both branches
			// set both keys each time, so an earlier tap cannot leave a stale value behind.
			Bundle b = new Bundle();

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					VectorString plates = MijnHyundai.getLicencePlates();
					// A null or empty plate list shows a toast instead of opening the list. The
					// list asks for MY_DEALERS with uwDealer true.
					if (plates != null && plates.size() != 0) {
						MijnHyundai.setSearchCriteria(MijnHyundai.SEARCH_BY_NAME);
						Intent myDealersList = new Intent(
								DealerFinderActivity.this,
								DealersListActivity.class);
						b.putInt("dealersListType", MijnHyundai.MY_DEALERS);
						b.putBoolean("uwDealer", true);
						myDealersList.putExtras(b);
						startActivity(myDealersList);
					} else {
						Toast.makeText(
								getApplicationContext(),
								onMe.getResources().getString(
										R.string.no_appointment_url),
								Toast.LENGTH_LONG).show();
					}

				} else if (position == 1) {
					Intent mapScreen = new Intent(
							DealerFinderActivity.onMe, MapActivity.class);
					// This local Bundle shadows the shared field, so the map extras never mix with
					// the list extras.
					Bundle b = new Bundle();
					b.putInt("mapType", MijnHyundai.MAPTYPE_ALLDEALERS);
					mapScreen.putExtras(b);
					startActivity(mapScreen);
				} else if (position == 2) {

					MijnHyundai.setSearchCriteria(MijnHyundai.SEARCH_BY_NAME);
					Intent allDealersList = new Intent(
							DealerFinderActivity.onMe,
							DealersListActivity.class);
					b.putInt("dealersListType", MijnHyundai.ALL_DEALERS);
					b.putBoolean("uwDealer", false);
					allDealersList.putExtras(b);
					startActivity(allDealersList);

				} else if (position == 3) {
					// A null or zero-length preferred dealer URL leads to the fallback branch.
					String m = MijnHyundai.getPreferredDealerUrlAppointment();
					if (m != null && m.length() != 0) {
						makeAnAppoitment(m);

					} else {
						// no preferred dealer: fall back to the general appointment page
						makeAnAppoitment(MijnHyundai.dealerAppointmentUrl);
						Toast.makeText(
								getApplicationContext(),
								onMe.getResources().getString(
										R.string.prefered_dealer_not_set),
								Toast.LENGTH_SHORT).show();
					}

				}
			}
		});
	}

	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	/**
	 * Every menu item opens Settings, whichever item was chosen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * size 1 gives a normal title with a greyed subtitle, size 2 a greyed title with a small
	 * subtitle, and any other value normal styles for both. Only size 1 is used in this class.
	 */
	private void setSubTextSize(int itemNr, int size) {

		if (size == 1) {
			this.itemAdapter.setItemProperties(itemNr,
					R.style.MAinSwitchboardTextView,
					R.style.MAinSwitchboardSubTextView_greyed);
		} else if (size == 2) {
			itemAdapter.setItemProperties(itemNr,
					R.style.MAinSwitchboardTextView_greyed,
					R.style.MAinSwitchboardSubTextViewSmall);

		} else {
			itemAdapter.setItemProperties(itemNr,
					R.style.MAinSwitchboardTextView,
					R.style.MAinSwitchboardSubTextView);
		}
	}

}
