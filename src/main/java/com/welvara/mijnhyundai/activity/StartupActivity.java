/*
 * Splash screen: shows a spinner, loads the stored app data through MijnHyundai, and warns with a
 * toast when no internet is available. After a fixed delay it hides the spinner, opens the login
 * screen and finishes itself; the offline warning does not stop startup.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;

public class StartupActivity extends Activity {

	ProgressBar progressSpinner;
	static String localTAG = "StartupActivity - ";
	/**
	 * Delay in milliseconds for postDelayed, so the splash stays up for 1.8 seconds.
	 */
	static int SIMULATED_PAUSE_TIME = 1800;

	private TextView startupInfo;
	private TextView copyrightInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup);

		startupInfo = (TextView) findViewById(R.id.startup_info);
		setFonts(startupInfo);

		copyrightInfo = (TextView) findViewById(R.id.copyright_info);
		setFonts(copyrightInfo);

		progressSpinner = (ProgressBar) findViewById(R.id.startup_progress_bar);
		showProgress();


		// Called before the internet check and before the delay starts, so the data is loaded
		// before the login screen opens.
		MijnHyundai.LoadMijnHyundaiData(this);

		if (!MijnHyundai.getinternetAvailable()) {
			Toast.makeText(getApplicationContext(),
					"Going to offline mode!", Toast.LENGTH_LONG)
					.show();
		}
		
		
		// show the splash screen for a moment, then go to the login screen
		Handler handler = new Handler();
		// The Handler is created on the UI thread, so run executes there and may change views.
		Runnable r = new Runnable() {
			public void run() {
				if (isFinishing())
					return; // left with back during the splash
				hideProgress();
				gotoLoginScreen();
			}
		};
		handler.postDelayed(r, SIMULATED_PAUSE_TIME);

	}
	@Override
	protected void onStart(){
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_startup, menu);
		return true;
	}

	private void showProgress() {
		progressSpinner.setVisibility(ProgressBar.VISIBLE);
	}

	private void hideProgress() {
		progressSpinner.setVisibility(ProgressBar.GONE);
	}

	private void gotoLoginScreen() {
		Intent newIntent = new Intent(this, LoginActivity.class);
		// Together with finish, pressing back from the login screen does not return to the splash.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(newIntent);
		finish();
	}

	public void setFonts(TextView textToSet) {

		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

}
