/*
 * Settings screen showing the preferred dealer, a notifications switch, a change-dealer button and
 * a log-off button. onCreate looks up and wires the views through setOnClick, then enables the
 * dealer button only when MijnHyundai holds licence plates. onResume sets the dealer name and
 * hides or shows that button each time the screen returns. The state read and written lives in
 * MijnHyundai, and the newest instance is kept in the static onMe, which serves as the Context for
 * the intents started here.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;

public class SettingsActivity extends Activity{
	
	private RelativeLayout settingsDealerBtn;
	private RelativeLayout settingsUitloggenBtn;
	private TextView settingsChangeDealerTxt;
	private TextView settingsUitloggenTxt;
	private CompoundButton notificationsSwitch;
	private CompoundButton myLocationSwitch;
	private CompoundButton syncSwitch;
	private TextView preferedDealerName;
	private final static String localTAG = "SettingsActivity";
	
	/**
	 * Set in onCreate to the newest instance and left set after this screen is destroyed.
	 */
	private static SettingsActivity onMe;
	
	@Override
	protected void onStart(){
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Settings bekijken");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports pause and resume to MyBaseActivity's static hooks, since this class extends
		// Activity rather than MyBaseActivity.
		MyBaseActivity.setPause();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onMe = this;
		// The theme is set before setContentView because it applies only to views inflated after
		// it; below API level 11 the SwitchTheme style is used.
		if(Build.VERSION.SDK_INT < 11)
		{
			setTheme(R.style.SwitchTheme);
		}
		setContentView(R.layout.activity_settings);
		
		setActionBarHeadText("Instellingen");
		setBack("Terug");

		// Must precede the plates check, because setOnClick assigns settingsDealerBtn.
		setOnClick();
		
		VectorString plates =  MijnHyundai.getLicencePlates();
		
		// A null list and an empty one both disable the dealer button.
		if (plates != null && plates.size() != 0){
			settingsDealerBtn.setEnabled(true);			
		}else{
			settingsDealerBtn.setEnabled(false);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MyBaseActivity.setResume();
		
		Dealer d = MijnHyundai.getMyDealer();

		if (d != null) {
			
			// With exactly one dealer in the list the change button is hidden; any other size
			// shows it. The dealer name is shown either way.
			if (MijnHyundai.getMyDealersList().size()== 1){
				settingsDealerBtn.setVisibility(View.GONE);
				preferedDealerName.setText(d.dealerName);
			}else{
				settingsDealerBtn.setVisibility(View.VISIBLE);
				preferedDealerName.setText(d.dealerName);
			}
		}else{
		// No dealer: the button hides, and the placeholder text opens the login page in a web view
		// when tapped.
		settingsDealerBtn.setVisibility(View.GONE);
			preferedDealerName.setText(getResources().getString(R.string.prefered_dealer_not_set));
			preferedDealerName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					help(MijnHyundai.loginUrl,getResources().getString(R.string.loginUrl));
				}
			});
		}

	}
	
	/**
	 * Opens WebViewActivity with the address and heading as extras; the "" + headText
	 * concatenation turns a null heading into the text "null".
	 */
	public void help(String url, String headText) {
		
		// here we are saving login url in bundle to open in web view
		Bundle b = new Bundle();
		b.putString("heading", ""+headText);
		b.putString("address", url);
		
		Intent webView = new Intent(SettingsActivity.onMe, WebViewActivity.class);
		webView.putExtras(b);

		startActivity(webView);


	}
	
	/**
	 * Looks up the views read elsewhere, so it must run before the plates check in onCreate and
	 * before onResume.
	 */
	private void setOnClick() {
		
		settingsUitloggenBtn = (RelativeLayout) findViewById(R.id.settings_uitloggen_btn);
		settingsUitloggenTxt = (TextView) findViewById(R.id.settings_uitloggen_txt);
		settingsDealerBtn = (RelativeLayout) findViewById(R.id.settings_dealer);
		settingsChangeDealerTxt = (TextView) findViewById(R.id.settings_dealer_txt);
		preferedDealerName = (TextView) findViewById(R.id.dealer_text);
		
		
		// set font for Button text
		setFonts(settingsUitloggenTxt);
		setFonts(settingsChangeDealerTxt);
		
		
			View notificationsToggle = findViewById(R.id.notifications_info);
			// The switch lives inside the notifications_info view. It is set to the stored value
			// before its listener is attached, so restoring the state does not write it back.
			notificationsSwitch = (CompoundButton)notificationsToggle.findViewById(R.id.rememberme_on_off);
			
			if(MijnHyundai.getAllowedNotifications())
			{
				Log.i(localTAG, "Allow notifications");
				notificationsSwitch.setChecked(true);
			}
			else
			{
				Log.i(localTAG, "Do not allow notifications");
				notificationsSwitch.setChecked(false);
			}
			notificationsSwitch
			.setOnCheckedChangeListener(new OnCheckedChangeListener() {		
				@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
					if(isChecked)
						Log.i(localTAG, "Notification Switch ON");
					else
						Log.i(localTAG, "Notification Switch OFF");
					// Every toggle is saved straight to MijnHyundai.
					MijnHyundai.setAllowedNotifications(isChecked);
					
				}
			});
		
		
		// LOG OFF: CLEAR STORED CREDENTIALS AND DEALER, THEN RESTART FROM THE STARTUP SCREEN
		settingsUitloggenBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.i(localTAG, "Log off user");
				// Clears hashed and plain credentials, the token, the login flag and the dealer,
				// and turns off credential saving, all before any screen is started.
				MijnHyundai.setHashUsername("", true);
				MijnHyundai.setHashPass("", true);
				
				MijnHyundai.setToken("");
				
				MijnHyundai.setLoginOk(false);
				MijnHyundai.setUsername("", true);
				MijnHyundai.setPass("", true);
				MijnHyundai.setMyDealer(null,false);
				MijnHyundai.setSaveCredentials(false);
				
				// Broadcasts the finish action with extra FINISH set to the logout value, for any
				// receivers registered for that action.
				Intent i1 = new Intent(MijnHyundai.FINSIH_ACTION);
				i1.putExtra("FINISH", "ACTION.FINISH.LOGOUT");
				sendBroadcast(i1);
				
				Intent newIntent = new Intent(onMe, StartupActivity.class);
				// CLEAR_TOP with NEW_TASK restarts at the startup screen, and finish closes this
				// one.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(newIntent);
				finish();
			}
		});
		settingsDealerBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// USER WANTS TO CHANGE PREFFERED DEALER
				// GO TO DEALERS LIST SCREEN AND STATE THAT HE WANTS CHANGE
				// PREFFERED DEALER
				Log.i(localTAG, "Change preffered dealer");

				// The name search criterion and the fromSettings flag are both set before
				// DealersListActivity starts.
				MijnHyundai.setSearchCriteria(MijnHyundai.SEARCH_BY_NAME);
				Intent dealerList = new Intent(
						SettingsActivity.onMe,
						DealersListActivity.class);

				Bundle b = new Bundle();
				b.putBoolean("fromSettings", true);
				dealerList.putExtras(b);

				startActivity(dealerList);

			}
		});
	

	}

	public void setFonts(TextView textToSet) {

		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}
	
	public void setActionBarHeadText(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(s);
		tv.setTextSize(2, 18); // set textSize in sp
		setFonts(tv);
	}
	
	public void setBack(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_back);
		tv.setText(s);
		setFonts(tv);
		// Unlike the detail screen's setBack, this one also attaches the back action that closes
		// the screen.
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}
	
}
