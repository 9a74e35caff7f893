/*
 * Lists roadside repair topics read from the asset roadside_repairs.xml, which
 * RoadsideRepairSAXParser turns into a static list of string lists. The XML is parsed in onCreate
 * only while that static field is null; tapping the back label clears and nulls it, so the next
 * visit parses it again. The list rows are built from the first string of each entry. Tapping a
 * row opens RoadsideRepairDetailActivity with the row position. The header and back labels get the
 * shared font and fixed text sizes.
 */
package com.welvara.mijnhyundai.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;
import com.welvara.mijnhyundai.xmlparsing.RoadsideRepairSAXParser;

import java.util.ArrayList;
import java.util.List;

public class RoadsideRepairActivity extends MyBaseActivity {

	private ListView itemsList;
	private String localTAG = "BreakdownActivity-";
	private MainSwitchboardAdapter itemAdapter;
	private TextView backBtnTitle, loginTitle;
	/**
	 * Static, so the parsed data outlives this activity instance; null means not yet parsed. Each
	 * inner list is one repair topic, whose first string holds the key and the title.
	 */
	public static List<List<String>> allRoadsideRepairs = null;

	private SwitchboardItem oneItem;
	private ArrayList<SwitchboardItem> list;
	private String[] separated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadside_repair);

		backBtnTitle = (TextView) findViewById(R.id.actionbar_back);
		loginTitle = (TextView) findViewById(R.id.actionbar_title);

		setFonts(loginTitle);
		setFonts(backBtnTitle);

		setHead("Pech onderweg");
		setBack("Terug");

		// Parsing happens at most once per visit. A previous visit that left through the back
		// label has reset the field to null.
		if (allRoadsideRepairs == null) {

			loadRoadsideRepairsXmlData();

		}

		itemsList = (ListView) findViewById(R.id.listview_breakdown);
		createAdapter();
		list = new ArrayList<SwitchboardItem>();
		fillList(list);
		itemAdapter.update(list);

		setOnClick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		
		FlurryAgent.logEvent("Pech onderweg");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void setOnClick() {
		backBtnTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// clear empties the shared list object itself before the field drops it, so any
				// other holder of that same list also sees it empty.
				allRoadsideRepairs.clear();
				allRoadsideRepairs = null;

				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void loadRoadsideRepairsXmlData() {

		try {
			// If opening or parsing throws, the exception is only logged, and the field keeps its
			// previous value, which is null on this path.
			allRoadsideRepairs = RoadsideRepairSAXParser.parse(getAssets()
					.open("roadside_repairs.xml"));

		} catch (Exception e) {

			e.printStackTrace();
			Log.e(localTAG, "Application crashes with exception:" + e.toString());
		}
	}

	public void setFonts(TextView textToSet) {

		// The font is fetched from MijnHyundai, so both labels use the same typeface object as the
		// rest of the app.
		Typeface type = MijnHyundai.getHyundaiFont();
		textToSet.setTypeface(type);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.breakdown, menu);
		return true;
	}

	public void setHead(String title) {

		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(title);
		// The title is set to 18sp and the back label to 12sp in setBack, both in scaled pixels so
		// they follow the user's font size setting.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

	}

	public void setBack(String title) {

		backBtnTitle.setText(title);
		backBtnTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	// Each entry's first element holds "<key>@<title>"; the title is shown in the list
	private void fillList(ArrayList<SwitchboardItem> list) {

		for (int i = 0; i < allRoadsideRepairs.size(); i++) {

			oneItem = new SwitchboardItem();
			// For example, "brake@Brakes" splits into ["brake", "Brakes"], and "Brakes" becomes
			// the row name. If a title contains another '@', only the text up to that '@' is
			// shown.
			separated = allRoadsideRepairs.get(i).get(0).split("@");
			oneItem.name = separated[1];
			list.add(oneItem);
		}

	}

	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(this);
		itemsList.setAdapter(itemAdapter);

		itemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent roadsideAssistance = new Intent(
						RoadsideRepairActivity.this,
						RoadsideRepairDetailActivity.class);
				Bundle b = new Bundle();
				// Rows are added one per entry and in the same order, so the position is also the
				// index of the topic in allRoadsideRepairs.
				b.putInt("position", position);
				roadsideAssistance.putExtras(b);
				startActivity(roadsideAssistance);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);

		return super.onOptionsItemSelected(item);
	}

	private void setSubTextSize(int itemNr, int size) {
		// A size of 1 greys only the subtext, 2 greys the title and uses small subtext, and any
		// other value uses the plain styles for both.
		if (size == 1) {

			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView,
					R.style.MAinSwitchboardSubTextView_greyed);

		} else if (size == 2) {

			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView_greyed,
					R.style.MAinSwitchboardSubTextViewSmall);
		} else {
			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView,
					R.style.MAinSwitchboardSubTextView);
		}

	}

}
