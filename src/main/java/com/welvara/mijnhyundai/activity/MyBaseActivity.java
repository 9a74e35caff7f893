/*
 * Base activity whose subclasses share one static pause timestamp: each onPause records the time,
 * and each onResume asks MijnHyundai to reload the dealer list version when more than 20 seconds
 * have passed since that pause. Every instance registers a receiver for MijnHyundai.FINSIH_ACTION
 * in onCreate, which finishes the activity on a logout broadcast. onStart and onStop open and
 * close a Flurry session. onDestroy releases the receiver.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class MyBaseActivity extends Activity{

	/**
	 * Static, so one value is shared by every activity built on this class; -1 means no pause has
	 * been recorded, and setResume then does nothing.
	 */
	static  long timePause = -1;

	static void resetTime() {
		timePause = -1;
	}
	
	public static void setPause() {
		timePause = System.currentTimeMillis();
	}

	// Reload the dealer list version when the app was paused longer than timeCheck seconds
	public static void setResume() {

		if (timePause!=-1) {
			// timeCheck is in seconds: 20 * 1000 = 20000 ms, so a pause at 0 followed by a resume
			// at 25000 ms reloads, but a resume at 15000 ms does not.
			if (System.currentTimeMillis() - timePause > timeCheck * 1000 ) {
				MijnHyundai.getDealerListVersionFromWs();
			}
		}
	}
	static final int timeCheck = 20;
	
	private BroadcastReceiver LOGOUT_Reciver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent ){
	      String txt = intent.getStringExtra("FINISH"); 
	      if(txt.equalsIgnoreCase("ACTION.FINISH.LOGOUT"))
	      {
	    	  // The receiver unregisters itself here, which is why the later unregister in
	    	  // onDestroy may throw and is caught.
	    	  unregisterReceiver(LOGOUT_Reciver);
	    	  finish();	    		    	  
	      }
	    } 
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerReceiver(LOGOUT_Reciver, new IntentFilter(MijnHyundai.FINSIH_ACTION));
	}
	
	protected void onStart() {
		super.onStart();
		
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}

	
	@Override
	protected void onStop() {
		super.onStop();		
		FlurryAgent.onEndSession(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		setResume();
	}

	
	@Override
	protected void onPause() {
		super.onPause();		
		setPause();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("MyBase.onDestroy", "MyBase.onDestroy");

		if (LOGOUT_Reciver!=null)
		{
			try {
				unregisterReceiver(LOGOUT_Reciver);
			} catch (Exception e) {
				// the receiver may already have unregistered itself on logout
			}

			// Cleared so that the null check above skips the unregister on any later pass.
			LOGOUT_Reciver = null;
		}
	}
	
	
}
