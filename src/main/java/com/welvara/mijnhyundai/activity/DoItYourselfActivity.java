/*
 * Lists the do-it-yourself tips and opens the chosen one. onCreate builds the adapter, fills eight
 * fixed entries, each with a name and icon, and hands the list to the adapter. A row tap starts
 * DiyDetailsActivity with the row index and the entry name. onStart and onStop open and close a
 * FlurryAgent session and log the overview being shown.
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
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;

public class DoItYourselfActivity extends MyBaseActivity {
	private ListView 		  itemsListView;
	private TextView backBtn;
	private MainSwitchboardAdapter itemAdapter;
	ArrayList<SwitchboardItem> list;
	SwitchboardItem oneItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_do_it_yourself);
		backBtn = (TextView) findViewById(R.id.actionbar_back);
		setActionBarHeadText("Doe het zelf");
		setBack("Terug");
		itemsListView = (ListView) findViewById(R.id.do_it_yourself_listview);
		// Must run before fillList, because fillList calls setSubTextSize, which uses itemAdapter.
		createAdapter();
		list = new ArrayList<SwitchboardItem>();
		fillList(list);	
		// The adapter gets the list only after all eight entries are added.
		itemAdapter.update(list);
		
		setOnClick();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession( this, "FLURRY_API_KEY" );
		FlurryAgent.logEvent( "Doe het zelf tips overzicht" );
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession( this );
	}
	
	public void setFonts(TextView textToSet){
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	private void setOnClick() {
		backBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.do_it_yourself, menu);
		return true;
	}
	
	public void setActionBarHeadText(String s){
		TextView tv = (TextView)findViewById(R.id.actionbar_title);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		setFonts(tv);
	}
	
	public void setBack(String s){
		backBtn.setText(s);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setFonts(backBtn);
	}
	
	/**
	 * List order sets each entry's index, and DiyDetailsActivity turns that index into the asset
	 * "diy_details<index>.xml". Inserting or reordering entries changes which guide each row
	 * opens. Every entry here uses style 1.
	 */
	private void fillList(ArrayList<SwitchboardItem> list) {
		
		// oneItem is reused as a holder; each call creates a new object, so the list keeps eight
		// distinct items.
		oneItem = new SwitchboardItem();
		oneItem.name = "Bandenspanning controleren";
		oneItem.icon = getResources().getDrawable(R.drawable.bandenspanning_controleren_list_btn);
		list.add(oneItem);
		setSubTextSize(0, 1);
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Controleren en bijvullen ruitensproeiervloeistof";
		oneItem.icon = getResources().getDrawable(R.drawable.controleren_en_bijvullen_list_btn);
		list.add(oneItem);
		setSubTextSize(1, 1);
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Het openen van de motorkap";
		oneItem.icon = getResources().getDrawable(R.drawable.het_openen_van_de_motorkap_list_btn);
		list.add(oneItem);
		setSubTextSize(2, 1);
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Koelvloeistofniveau controleren";
		oneItem.icon = getResources().getDrawable(R.drawable.koelvloeistofniveau_controleren_list_btn);
		list.add(oneItem);
		setSubTextSize(3, 1);
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Olie controleren en bijvullen";
		oneItem.icon = getResources().getDrawable(R.drawable.oliepeil_controleren_en_bijvullen_list_btn);
		list.add(oneItem);
		setSubTextSize(4, 1);
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Remvloeistofniveau controleren";
		oneItem.icon = getResources().getDrawable(R.drawable.remvloeistofniveau_controleren_list_btn);
		list.add(oneItem);
		setSubTextSize(5, 1);
		
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Reparatie van band met behulp van bandenreparatienood set";
		oneItem.icon = getResources().getDrawable(R.drawable.reparatie_van_band_met_list_btn);
		list.add(oneItem);
		setSubTextSize(6, 1);
		
		
		
		oneItem = new SwitchboardItem();
		oneItem.name = "Wiel verwisselen";
		oneItem.icon = getResources().getDrawable(R.drawable.wiel_verwisselen_list_btn);
		list.add(oneItem);
		setSubTextSize(7, 1);
		
	}
	
	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(this);
		itemsListView.setAdapter(itemAdapter);
		itemsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent diyDetails = new Intent(DoItYourselfActivity.this, DiyDetailsActivity.class);
				Bundle b = new Bundle();
				// Tapping "Het openen van de motorkap", the third row, sends position 2 and so
				// opens diy_details2.xml.
				b.putInt("position", position);
				// carry operation name, we need to show it as the main heading to User
				b.putString("operationName", list.get(position).name);
				diyDetails.putExtras(b);
				startActivity(diyDetails);
			}
		});
	}
	
	/*
	 * Applies the text styles of item itemNr:
	 * 1 greys the subtext, 2 greys the title and uses a small subtext,
	 * anything else uses the default styles.
	 */
	private void setSubTextSize(int itemNr, int size){
		// size selects a pair of styles, not a number: 1 is used for every entry added by
		// fillList.
		if (size == 1) {
			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView, R.style.MAinSwitchboardSubTextView_greyed);
		} else if (size == 2){
			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView_greyed, R.style.MAinSwitchboardSubTextViewSmall);
		} else {
			itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView, R.style.MAinSwitchboardSubTextView);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any options item opens SettingsActivity.
		Intent settingsScreen = new Intent(this,SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}
}
