/*
 * Builds a screen listing fifteen countries with flags, each opening a tips detail screen when
 * tapped. On creation it parses the bundled abroad_tips.xml asset into the public static
 * allAbroadTips list and sorts it by country name, ignoring case. It then creates the list
 * adapter, styles each row by index, and hands it the hard-coded country rows. The back button
 * empties and drops the static list before closing, so the next visit parses the XML again. A
 * Flurry analytics session is held open between onStart and onStop.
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

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.AbroadTipsItem;
import com.welvara.mijnhyundai.model.SwitchboardItem;
import com.welvara.mijnhyundai.xmlparsing.AbroadTipsSAXParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TipsForAbroadActivity extends MyBaseActivity {

	/**
	 * Shared parsed tips, sorted by country name. It is null until a parse succeeds and is reset
	 * to null when the back button is pressed. If parsing fails it keeps its earlier value.
	 */
	public static List<AbroadTipsItem> allAbroadTips = null;

	private MainSwitchboardAdapter itemAdapter;
	private ListView itemsList;

	//Actionbar buttons.
	private TextView backBtnTextView;

	// Create the initial screen.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips_for_abroad);

		backBtnTextView = (TextView)findViewById(R.id.actionbar_back);
		final TextView loginTitle = (TextView)findViewById(R.id.actionbar_title);
		setFonts(loginTitle);
		setFonts(backBtnTextView);
		setHead("   Tips voor het buitenland");
		setBack("Terug");

		// Runs before the rows are built. A parse error is only printed, so the screen still
		// opens.
		LoadAbroadTIpsXmlData();

		itemsList = (ListView)findViewById(R.id.listview_flags);
		// Must come before fillList, because fillList calls setSubTextSize, which uses itemAdapter
		// and would fail while it is still null.
		createAdapter();

		ArrayList<SwitchboardItem> list = new ArrayList<SwitchboardItem>();
		fillList(list);
		// The adapter receives all fifteen rows at once, after their styles were set by index
		// during fillList.
		itemAdapter.update(list);

		setOnClick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with onEndSession in onStop, so each visible period of the screen is logged as one
		// session with one overview event.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Tips abroad overview");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	//Bind the click events on the buttons in the actionbar.
	private void setOnClick(){
		backBtnTextView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is emptied and the field nulled so the parsed data is not held after
				// leaving. onCreate reloads it from the asset on the next visit.
				allAbroadTips.clear();
				allAbroadTips = null;
				finish();
			}
		});
	}

	//Fetch the necessary text from the xml file
	private void LoadAbroadTIpsXmlData() {
		try {
			// The asset stream is parsed into AbroadTipsItem objects, replacing any list already
			// held in the static field.
			allAbroadTips = AbroadTipsSAXParser.parse(getAssets().open("abroad_tips.xml"));
			IgnoreCaseComparator icc = new IgnoreCaseComparator();
			// Sorts in place with a case-insensitive name comparison, so "duitsland" still lands
			// after "Belgie".
			Collections.sort(allAbroadTips, icc);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/** -- Set Layout properties Method  --**/
	//Sets the font to HyundaïFont
	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	//This method initializes the menu.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tips_for_abroad, menu);
		return true;
	}

	//Sets the header title.
	public void setHead(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(s);
		// The title uses 18 scaled pixels, so it follows the user's font-size setting.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

	//Sets the back title.
	public void setBack(String s) {
		backBtnTextView.setText(s);
		backBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	//Fill the list with the necessary information.
	private void fillList(ArrayList<SwitchboardItem> list) {

		SwitchboardItem oneItem = new SwitchboardItem();

		//Country 01 - Belgium
		oneItem = new SwitchboardItem();
		oneItem.name = getResources().getString(R.string.belgium);	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_belgium);
		list.add(oneItem);
		// The index must equal this row's position in list: Belgium is added first, so it is 0.
		// Switzerland, added fifteenth, is 14. Every row here uses style choice 1.
		setSubTextSize(0,1);

		//Country 02 - Denmark
		oneItem = new SwitchboardItem();
		oneItem.name = "Denemarken";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_denmark);
		list.add(oneItem);
		setSubTextSize(1,1);

		//Country 03 - Germany
		oneItem = new SwitchboardItem();
		oneItem.name = "Duitsland";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_germany);
		list.add(oneItem);
		setSubTextSize(2,1);

		//Country 04 - Finland
		oneItem = new SwitchboardItem();
		oneItem.name = "Finland";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_finland);
		list.add(oneItem);
		setSubTextSize(3,1);

		//Country 05 - France
		oneItem = new SwitchboardItem();
		oneItem.name = "Frankrijk";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_france);
		list.add(oneItem);
		setSubTextSize(4,1);

		//Country 06 - Ireland
		oneItem = new SwitchboardItem();
		oneItem.name = "Ierland";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_ireland);
		list.add(oneItem);
		setSubTextSize(5,1);

		//Country 07 - Italy		
		oneItem = new SwitchboardItem();
		oneItem.name = getResources().getString(R.string.italy);	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_italy);
		list.add(oneItem);	
		setSubTextSize(6,1);

		//Country 08 - Luxembourg
		oneItem = new SwitchboardItem();
		oneItem.name = "Luxenburg";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_luxemburg);
		list.add(oneItem);
		setSubTextSize(7,1);

		//Country 09 - Norway
		oneItem = new SwitchboardItem();
		oneItem.name = "Noorwegen";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_norway);
		list.add(oneItem);
		setSubTextSize(8,1);

		//Country 10 - Austria
		oneItem = new SwitchboardItem();
		oneItem.name = "Oostenrijk";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_austria);
		list.add(oneItem);
		setSubTextSize(9,1);

		//Country 11 - Portugal
		oneItem = new SwitchboardItem();
		oneItem.name = "Portugal";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_portugal);
		list.add(oneItem);
		setSubTextSize(10,1);

		//Country 12 - Spain
		oneItem = new SwitchboardItem();
		oneItem.name = "Spanje";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_spain);
		list.add(oneItem);
		setSubTextSize(11,1);

		//Country 13 - United Kingdom
		oneItem = new SwitchboardItem();
		oneItem.name = "Verenigd Koninkrijk";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_uk);
		list.add(oneItem);
		setSubTextSize(12,1);

		//Country 14 - Sweden
		oneItem = new SwitchboardItem();
		oneItem.name = "Zweden";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_sweden);
		list.add(oneItem);
		setSubTextSize(13,1);

		//Country 15 - Switzerland
		oneItem = new SwitchboardItem();
		oneItem.name = "Zwitserland";	
		oneItem.icon = getResources().getDrawable(R.drawable.flag_switzerland);
		list.add(oneItem);
		setSubTextSize(14,1);
	}

	//Set the textsize of the subitem
	private void setSubTextSize(int itemNr, int size){
		// Choice 1 gives a normal title with a greyed subtitle, choice 2 a greyed title with a
		// small subtitle, and any other value normal styles for both.
		if(size == 1){
			itemAdapter.setItemProperties(itemNr,R.style.MAinSwitchboardTextView,R.style.MAinSwitchboardSubTextView_greyed );
		}else if(size == 2){
			itemAdapter.setItemProperties(itemNr,R.style.MAinSwitchboardTextView_greyed,R.style.MAinSwitchboardSubTextViewSmall );
		}else{
			itemAdapter.setItemProperties(itemNr,R.style.MAinSwitchboardTextView,R.style.MAinSwitchboardSubTextView );
		}
	}

	//Create the adapter
	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter( this );
		itemsList.setAdapter( itemAdapter );
		// The tapped row's index is sent as the "position" extra. Tapping Belgium sends 0, and
		// Switzerland sends 14, following the add order in fillList.
		itemsList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				Intent countryDetails = new Intent(TipsForAbroadActivity.this,TipsForAbroadDetailsActivity.class);
				Bundle b = new Bundle();
				b.putInt("position", position);
				countryDetails.putExtras(b);
				startActivity(countryDetails);
			}
		});	
	}

	//When pushing the menu button
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Every menu item opens the settings screen, whichever item was chosen. The superclass
		// result is then returned.
		Intent settingsScreen = new Intent(this,SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Orders tips by getCountryName using compareToIgnoreCase. A null country name on the first
	 * item would throw a NullPointerException during the sort.
	 */
	class IgnoreCaseComparator extends Object implements Comparator<AbroadTipsItem> {
		/**
		 * A separate string overload. Collections.sort only calls the AbroadTipsItem version below
		 * through the Comparator interface.
		 */
		public int compare(String strA, String strB) {
			return strA.compareToIgnoreCase(strB);
		}

		@Override
		public int compare(AbroadTipsItem item1, AbroadTipsItem item2) {
			return item1.getCountryName().compareToIgnoreCase(item2.getCountryName());
		}
	}
}
