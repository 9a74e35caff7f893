/*
 * Builds the app's home screen: a list of switchboard rows plus a bottom bar of three image tabs.
 * onCreate first fills six fixed rows, where row 0 is a portal placeholder. It then either shows
 * the cached licence plates at once or, when the cache is still null, polls for them in the
 * background. populateListItems replaces the placeholder with one row per plate, so the row click
 * handler must subtract the plate count to find which fixed row was tapped. Both the help-dialog
 * tab and the appointment tab read the shared MijnHyundai state: login flag, plates, dealer and
 * URLs.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeScreenActivity extends MyBaseActivity {
	/**
	 * Static handle on the current instance, used by the anonymous listeners to reach this
	 * activity.
	 */
	private static HomeScreenActivity onMe;
	static final String localTAG = "HomeScreenActivity-";
	
	/**
	 * With these two values the background poll sleeps at most about 67 times (20000 / 300) before
	 * giving up.
	 */
	static final int TIME_SLICE =	300	;			//	check every 0.3 seconds if done
	static final int MAX_WAIT_TIME =	20000	;	//	max wait for wsdl 20 seconds
	 /**
	  * Set by showProgress and dismissed by hideProgress; it stays null until the first wait for
	  * plates starts.
	  */
	 ProgressDialog progressDialog ;
	/**
	 * Backing list for the adapter; row positions in it are what the click handler switches on.
	 */
	private	 ArrayList<SwitchboardItem> switchboardItemlist;
	private	 SwitchboardItem oneItem;
	private ListView itemsListView;
	private MainSwitchboardAdapter itemAdapter ;
	/**
	 * Replaced in onCreate and after polling by the cached list; null means the plates were not
	 * loaded yet.
	 */
	private VectorString myLicencePlates = new VectorString();
	/**
	 * These two are reassigned each time the help dialog is built, so they always refer to the
	 * latest dialog's buttons.
	 */
	private Button emergency;
	private Button yourDealer;
	/**
	 * Read from the current dealer when the help dialog opens; null hides the dealer button.
	 */
	private String dealerPhoneNumber;
	private String pechHulpNumber;
	private String emergencyNoEmergency;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before findViewById, and the adapter must exist before fillList
		// and setSubTextSize use it.
		setContentView(R.layout.activity_home_screen);
		onMe = this;
		itemsListView = (ListView) findViewById(R.id.listview_switchboard);
		createAdapter();
		
		switchboardItemlist = new ArrayList<SwitchboardItem>();
		fillList(switchboardItemlist);
		// Row 0 starts as the placeholder, so it gets the greyed title and small subtext style
		// (size 2), while the other rows get size 1.
		setSubTextSize(0, 2 );					// mijnhyuandai
		for (int i= 1;i<	switchboardItemlist.size(); i++){
			setSubTextSize(i, 1 );
		}
		//
		//	update the action list
		//
		itemAdapter.update(switchboardItemlist);
		
		// A null cache starts the polling wait; an empty cache leaves the placeholder row in
		// place.
		myLicencePlates = MijnHyundai.getLicencePlates();
		if (myLicencePlates == null){
			waitLicencePlateListFromWs();
		}else if (myLicencePlates.size() > 0){
			populateListItems(myLicencePlates);
		}
		emergencyNoEmergency = "0900 8844";
		pechHulpNumber = "+31201234567";
		
		
		setupClickBar();
		

	}

	@Override
	protected void onStart() {
		 super.onStart();
		 // Paired with onEndSession in onStop, so each visible period of the activity is one
		 // analytics session.
		 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		 FlurryAgent.logEvent("Main menu");
	}
	
	 @Override
	  protected void onStop()
	  {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	  }
	 
	 @Override
	 protected void onDestroy(){
		 Map<String, String> articleParams = new HashMap<String, String>();
		 articleParams.put("username", "Test User");
		 FlurryAgent.logEvent("Logout", articleParams);
		 // Dismissing the progress dialog here stops it from outliving its window when the
		 // activity is destroyed while polling.
		 hideProgress();
		 super.onDestroy();
	 }

	void waitLicencePlateListFromWs() {
		showProgress();
		// Polls the shared loaded flag instead of waiting on a callback, so it only notices
		// completion at the next 300 ms tick.
		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {
				long timeStarted = System.currentTimeMillis();
				// The loop ends on whichever comes first, the flag or the time limit. The flag is
				// checked again on return, so a load that finishes exactly at the limit still
				// counts as success.
				while (!MijnHyundai.getPlatesLoaded() && System.currentTimeMillis() - timeStarted < MAX_WAIT_TIME ){
					  try {
						 Thread.sleep(TIME_SLICE);
					} catch (InterruptedException e) {
						Log.e(localTAG,"thread interrupted",e);
					}
				}
				hideProgress();
				// true when loading finished, false when it failed or timed out; the plates
				// themselves are read from the cache afterwards.
				return MijnHyundai.getPlatesLoaded();
            }

            @Override
            protected void onPostExecute(Boolean result) {
            	hideProgress();
            	// Success with an empty or null cache is treated as no car registered, not as an
            	// error.
            	if (result){
            		myLicencePlates = MijnHyundai.getLicencePlates();
					if ( myLicencePlates != null &&  myLicencePlates.size() > 0){
						populateListItems(myLicencePlates);
			    	}else{
			    		Log.e(localTAG,"No cars registered");
				    	Toast.makeText(getApplicationContext(), getResources().getString(R.string.nocarregistered), Toast.LENGTH_LONG).show();
			    	}
            	}else{
            		Log.e(localTAG,"Error getting licence plate list from WS !");
            		Toast.makeText(getApplicationContext(), "Error getting data !", Toast.LENGTH_LONG).show();
            	}
            }
		};
		waitForCompletion.execute(null,null,null);
	}

	/**
	 * Row 0 is removed first because the plate rows take its place. For example, with 2 plates the
	 * six rows become the five fixed rows, and inserting at 0 and 1 gives seven rows with the
	 * plates on top. The loops use the myLicencePlates field for their count.
	 */
	public void populateListItems(VectorString plates){
		switchboardItemlist.remove(0);
		// Clearing the stored styles before rebuilding keeps earlier per-position styles from
		// sticking to rows that have shifted.
		itemAdapter.clearProperties();
		itemAdapter.update(switchboardItemlist);
		int i=0;
		for (;i < myLicencePlates.size();i++){
			oneItem = new SwitchboardItem();
			oneItem.name ="Mijn Hyundai";
			oneItem.description =myLicencePlates.elementAt(i);
			oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_my_hyundai_image_selector);
			switchboardItemlist.add(i, oneItem);
			setSubTextSize(i, 1 );
		}
		// Fixed rows after the plates get size -1, which falls through to the non-greyed default
		// styles.
		for (i = myLicencePlates.size();i<	switchboardItemlist.size(); i++){
			setSubTextSize(i, -1 );
		}
		//
		//	update the action list
		//
		itemAdapter.update(switchboardItemlist);
	}

/**
 * Maps a small code to a pair of title and subtext styles for one row: 1 gives a greyed subtext, 2
 * gives a greyed title with a small subtext, and any other value gives both non-greyed.
 */
private void setSubTextSize(int itemNr, int size){

	if  ( size == 1){
		itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView,R.style.MAinSwitchboardSubTextView_greyed);
	}
	else if  ( size == 2){
		itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView_greyed,R.style.MAinSwitchboardSubTextViewSmall);
	}else{
		itemAdapter.setItemProperties(itemNr, R.style.MAinSwitchboardTextView,R.style.MAinSwitchboardSubTextView);
	}

}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.home_screen, menu);
	return true;
}

private void setupClickBar() {
	
	
	
	
	View bar = findViewById(R.id.switchboard_bar);
	ImageButton img = (ImageButton) bar.findViewById(R.id.switchboard_tab1);
	// The first tab opens the emergency-number dialog through the static instance handle.
	img.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			onMe.messageDialog("Direct hulp");
			FlurryAgent.logEvent("Help bekijken");
		}
	});
	ImageButton img1 = (ImageButton) bar.findViewById(R.id.switchboard_tab2);
	img1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent vindUwDealer = new Intent(HomeScreenActivity.this, DealerFinderActivity.class);
			startActivity(vindUwDealer);
			
		}
	});
	ImageButton img2 = (ImageButton) bar.findViewById(R.id.switchboard_tab3);
	img2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The checks run in order: login first, then whether plates were ever loaded. Only
			// then is an appointment URL opened.
			if ( !MijnHyundai.getLoginOk() ) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.userneedlogtosee) , Toast.LENGTH_SHORT)
						.show();

			}else if ( MijnHyundai.getLicencePlates() == null ){
			Toast.makeText(getApplicationContext(),	onMe.getResources().getString(R.string.no_appointment_url) , Toast.LENGTH_SHORT)
						.show();
			}else{
				String m = MijnHyundai.getPreferredDealerUrlAppointment();
				// A null or empty preferred-dealer URL falls back to the default appointment URL,
				// and a toast says that no preferred dealer is set.
				if (m != null && m.length() > 0  ){
					makeAnAppoitment(m);
				}else{
					makeAnAppoitment(MijnHyundai.dealerAppointmentUrl);
					Toast.makeText(getApplicationContext(),
							onMe.getResources().getString(R.string.prefered_dealer_not_set) , Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	});
}

/**
 * Opens the given URL in WebViewActivity, passing the fixed heading and the URL as the "heading"
 * and "address" extras.
 */
public void makeAnAppoitment(String url){
	Bundle b;

	b = new Bundle();
	b.putString("heading",
			"    Maak werkplaatsafspraak");
	b.putString("address", url);
	Intent webView = new Intent(onMe,
			WebViewActivity.class);
	webView.putExtras(b);
	startActivity(webView);
	
}

/**
 * Adds the six fixed rows in the order the no-cars branch of the click handler expects. Only the
 * first row has a description.
 */
private void fillList(ArrayList<SwitchboardItem> list) {
	oneItem = new SwitchboardItem();
	oneItem.name ="Mijn Hyundai";
	oneItem.description ="Ga naar mijnportaal.example en geef uw auto op";
	oneItem.icon = getResources().getDrawable(R.drawable.my_huyndai_list_btn_disabled);	
	list.add(oneItem);
	
	
	oneItem = new SwitchboardItem();
	oneItem.name ="Dashboard hulp";
	
	oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_dashboard_image_selector);
	list.add(oneItem);
	
	oneItem = new SwitchboardItem();
	oneItem.name ="Doe het zelf instructies";
	oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_dhz_image_selector);
	
	list.add(oneItem);
	
	oneItem = new SwitchboardItem();
	oneItem.name ="Tips voor het buitenland";
	oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_tips_image_selector);	
	list.add(oneItem);

	oneItem = new SwitchboardItem();
	oneItem.name ="Pech onderweg";
	oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_exclamation_image_selector);	
	list.add(oneItem);
	
	oneItem = new SwitchboardItem();
	oneItem.name ="Instellingen";
	oneItem.icon = getResources().getDrawable(R.drawable.home_screen_activity_instellingen_image_selector);	
	list.add(oneItem);
}
private void createAdapter(){
	

	itemAdapter = new MainSwitchboardAdapter(this);
	itemsListView.setAdapter(itemAdapter);

	itemsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Row meaning depends on whether plate rows replaced the placeholder, so the plate
			// count is read at click time.
			boolean hasCars = (myLicencePlates != null && myLicencePlates.size() > 0) ? true : false;
			
			if (hasCars){ 
				// Plate rows come first. For example, with 2 plates, position 1 opens the spec
				// screen for the second plate, and position 4 gives 4 - 2 = 2, which opens the
				// abroad tips.
				if 		( position < myLicencePlates.size()){
					Intent modelSpecification = new Intent(onMe,ModelSpecificationActivity.class);
					Bundle b = new Bundle();
					b.putString("plate", myLicencePlates.elementAt(position));
					modelSpecification.putExtras(b);
					startActivity(modelSpecification);
				}
				else {
						switch (position - myLicencePlates.size()) {
							case 0: {//	Dashboard help
								Intent dash = new Intent(HomeScreenActivity.this,DashboardHelpActivity.class);
								startActivity(dash);
								break;
							}
							case 1: {//	Do it yourself
								Intent doit = new Intent(HomeScreenActivity.this,DoItYourselfActivity.class);
								startActivity(doit);
								break;
							}
							case 2: {//	tips
								openAbroadTips();
								break;
							}
	
							case 3: {//	roadside assistance
								openRoadsideAssistance();
								break;
							}
							case 4: {//	go to settings
								Intent settingsScreen = new Intent(HomeScreenActivity.this,SettingsActivity.class);
								startActivity(settingsScreen);
								break;
							}
						}
					}
			}else{	// no cars defined
								// Without plates the list still holds all six fixed rows, so
								// positions map directly, and position 0 opens the portal page.
								switch (position) {
								case 0: {//	show MijnHyundaiUrl
									help(MijnHyundai.mijnHyundaiUrl,getResources().getString(R.string.nog_geen));
									break;
								}	
									case 1: {//	Dashboard help
										Intent dash = new Intent(HomeScreenActivity.this,DashboardHelpActivity.class);
										startActivity(dash);
										break;
									}
									case 2: {//	Do it yourself
										Intent doit = new Intent(HomeScreenActivity.this,DoItYourselfActivity.class);
										startActivity(doit);
										break;
									}
									
									case 3: {//	tips
										openAbroadTips();
										break;
									}

									case 4: {//	roadside assistance
										openRoadsideAssistance();
										break;
									}
									case 5: {//	go to settings
										Intent settingsScreen = new Intent(HomeScreenActivity.this,SettingsActivity.class);
										startActivity(settingsScreen);
										break;
									}
								}
			}
	         }
	    });
	
}
/**
 * Same extras as makeAnAppoitment, but the heading is passed in and gets four leading spaces.
 */
public void help( String url, String headText ){


	
	Bundle b;

	b = new Bundle();
	b.putString("heading",	"    " + headText);
	b.putString("address", url);
	Intent webView = new Intent(onMe,
			WebViewActivity.class);
	webView.putExtras(b);
	startActivity(webView);
}

/**
 * Builds a fresh dialog on each call. Each button places a call and then dismisses the dialog.
 */
private void messageDialog( String title){
	final Dialog myDialog = new Dialog (this);
	myDialog.setContentView (R.layout.directhulp_dialog);
	myDialog.setTitle( title );
	myDialog.setCancelable(true);

    Button login= (Button)myDialog.findViewById(R.id.alarm_line_btn);
    emergency = (Button)myDialog.findViewById(R.id.emergency_btn);
    yourDealer = (Button)myDialog.findViewById(R.id.your_dealer_btn);
    Button roadsideAssistance = (Button)myDialog.findViewById(R.id.roadside_assistance_btn);
		//	set images for button

	login.setBackgroundResource(R.drawable.direct_help_alarm_selector);
	emergency.setBackgroundResource(R.drawable.emergency_selector);
	yourDealer.setBackgroundResource(R.drawable.emergency_selector);
	roadsideAssistance.setBackgroundResource(R.drawable.emergency_selector);


		//	populate

		if ( MijnHyundai.getMyDealer() != null) {
	    	dealerPhoneNumber = MijnHyundai.getMyDealer().phone;
	    }else{
	    	dealerPhoneNumber = null;
	    }
	    if ( dealerPhoneNumber != null ){
	    	yourDealer.setVisibility(View.VISIBLE);
	    	yourDealer.setText("Uw dealer " + dealerPhoneNumber );

	    }else{
	    	yourDealer.setVisibility(View.GONE );
	    }

		// The button is enabled only when the number string is non-empty; otherwise it is disabled
		// and its text says the number was not found.
		if (emergencyNoEmergency.length() > 0){
			emergency.setEnabled(true);
			emergency.setText("Hulpdiensten, geen spoed");
		}else{
			emergency.setText("Emergency number not found");
			emergency.setEnabled(false);
		}
		if (pechHulpNumber.length() > 0){
			roadsideAssistance.setEnabled(true);
			roadsideAssistance.setText("Hyundai Pechhulp");
		}else{
			emergency.setText("Hyndai pechhelp number not found");
			emergency.setEnabled(false);
		}


    login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {	// force the use of 112
					// This button ignores the stored numbers and always dials 112.
					callAlarmOrDealer("112");
					myDialog.dismiss();
		        }    });
	    
	    emergency.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v)
	                {
						callAlarmOrDealer(emergencyNoEmergency);
	 		        	myDialog.dismiss();
			        }    });

	    yourDealer.setOnClickListener(new View.OnClickListener() {
	    		            @Override
	    		            public void onClick(View v)
	    		            {
	    						callAlarmOrDealer(dealerPhoneNumber);
	    	 		        	myDialog.dismiss();
	    				        }    });
	    
	    roadsideAssistance.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
				callAlarmOrDealer(pechHulpNumber);
	        	myDialog.dismiss();
	        }    });
	    
	    
	    
	    myDialog.show(); 
}
/**
 * ACTION_CALL dials at once without a confirmation screen. Only a missing handler is caught and
 * logged, so any other failure from startActivity propagates.
 */
private void callAlarmOrDealer( String numberToCall ){
	try{
		 Intent my_callIntent = new Intent(Intent.ACTION_CALL);
		 my_callIntent.setData(Uri.parse("tel:"+numberToCall));
		 startActivity(my_callIntent);
	}catch (ActivityNotFoundException activityException){
		 Log.e(localTAG,"Error calling number:"+numberToCall);
	}
}

private void openRoadsideAssistance(){
	Intent breakdownAssistance = new Intent(this, RoadsideRepairActivity.class);
	startActivity(breakdownAssistance);
}
private void openAbroadTips(){
	Intent tips = new Intent(this, TipsForAbroadActivity.class);
	startActivity(tips);
}
private void showProgress(){
	
	// ProgressDialog.show creates and shows the dialog in one call, replacing any earlier
	// reference.
	progressDialog = ProgressDialog.show(this, getResources().getString(R.string.loadplates), "Please wait...");
}

/**
 * Does nothing when no dialog was ever shown.
 */
private void hideProgress(){
	if (progressDialog != null){
		progressDialog.dismiss();
	}
}

@Override
public boolean onOptionsItemSelected   (MenuItem item) {
	
	// Every menu item opens the settings screen, whichever item was selected.
	Intent settingsScreen = new Intent(HomeScreenActivity.this,SettingsActivity.class);
	startActivity(settingsScreen);
	return super.onOptionsItemSelected(item);
}






}
