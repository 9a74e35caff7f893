/*
 * Runs the login screen: it wires up the form and the help buttons, then logs in either online
 * through the MyHyundaiMobile service or offline by comparing SHA-1 hashes of the typed values
 * with stored hashes. An online login is a chain of two asynchronous calls. LoginAsync reports
 * back to FensaLioFinished, which stores the token and credentials and then starts
 * GetCurrentDealerVersionAsync. That second result comes back to the same callback and ends in
 * goToNextScreen. The username, pass and progressDialog fields carry state between doLogin and
 * these callbacks, and badLogin is the shared failure path for every step.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.LoginObject;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.ws.Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class LoginActivity extends Activity implements IFensaLioEvents {
	ProgressDialog progressDialog;
	Button roadsideAssistance;
	private static String hashToken;
	/**
	 * Set in onCreate to the most recently created instance; the service, the progress dialog, the
	 * web view intent and the direct-help dialog all use it as their context.
	 */
	private static LoginActivity onMe;
	private static String localTAG = "LoginActivity-";
	private TextView tvUsername;
	private TextView tvPass;
	private String username;
	private String pass;
	private CompoundButton cbSaveCredentials;
	private Button emergency;
	private Button yourDealer;	
	/**
	 * These three numbers are assigned in onCreate and read only when the direct-help dialog is
	 * built, where an empty value disables the matching button.
	 */
	private String emergencyNoEmergency;
	private String emergencyNumber;
	private String pechHulpNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyBaseActivity.resetTime();
        // setTheme only takes effect when called before setContentView, so this check has to come
        // first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setTheme(R.style.SwitchTheme); }
        setContentView(R.layout.activity_login);
        onMe = this;
        
        findViewById(R.id.actionbar_title);
        findViewById(R.id.actionbar_back);
        
        TextView loginBtnText = (TextView) findViewById(R.id.login_btn_txt);
        setFonts(loginBtnText);
        
        // setOnClick returns true only when saved credentials were copied into the fields, so the
        // login starts automatically once the views are wired.
        if (setOnClick()) {
        	doLogin();
        }
        
        emergencyNoEmergency = "0900 8844";
        emergencyNumber = "112";
        pechHulpNumber = "+31205550100";
        
    }
    
    // ------------------------------------------------------------
    // Flurry
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Starts the analytics session that onStop closes with onEndSession.
    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    	FlurryAgent.logEvent("Login screen");
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	FlurryAgent.onEndSession(this);
    }

    // ------------------------------------------------------------
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }
    
    public void setFonts(TextView textToSet) {
    	textToSet.setTypeface(MijnHyundai.getHyundaiFont());
    }
    
    /**
     * Looks up the form views, fills them from saved credentials when allowed, and attaches the
     * click handlers for the login, help, create-account and direct-help buttons. The return value
     * tells onCreate whether to log in right away.
     */
    public boolean setOnClick() {
    	boolean shouldLogin = false;
    	
    	tvUsername = (TextView) findViewById(R.id.editTextEmail);
    	tvPass = (TextView) findViewById(R.id.editTextPassword);
    	
    	cbSaveCredentials = (CompoundButton) findViewById(R.id.rememberme_on_off);
    	// Remembering credentials can only be toggled while online.
    	if (MijnHyundai.getinternetAvailable()) {
    		cbSaveCredentials.setEnabled(true);
    	} else {
    		cbSaveCredentials.setEnabled(false);
    	}
    	// Prefill only when the user chose to save credentials and the network is up; otherwise
    	// both fields are cleared, so no automatic login follows.
    	if (MijnHyundai.getSaveCredentials() && MijnHyundai.getinternetAvailable()) {
			cbSaveCredentials.setChecked(true);
			tvUsername.setText(MijnHyundai.getUsername());
			tvPass.setText(MijnHyundai.getPass());
			tvUsername.clearFocus();
			tvPass.clearFocus();
			shouldLogin = true;
		} else {
			tvUsername.setText("");
			tvPass.setText("");
		}
    	
    	RelativeLayout loginButton = (RelativeLayout) findViewById(R.id.login_btn);
    	loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doLogin();
			}
		});
    	
    	
    	RelativeLayout helpButton = (RelativeLayout) findViewById(R.id.help_login_btn);
    	helpButton.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				// help adds four more leading spaces to the heading, so this title ends up with
				// ten spaces in front of it.
				help(MijnHyundai.helpLoginUrl, "      " + getResources().getString(R.string.hulp_nodig));
			}
		});
    	
    	RelativeLayout createAccountButton = (RelativeLayout) findViewById(R.id.create_account_btn);
    	createAccountButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				help(MijnHyundai.helpAccountUrl, getResources().getString(R.string.nog_geen));
			}
		});
    	
    	RelativeLayout directHelpButton = (RelativeLayout) findViewById(R.id.direct_help_btn);
    	directHelpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMe.messageDialog("Direct hulp");
			}
		});
    	
    	return shouldLogin;
    }
    
    
    /**
     * Passes the heading and URL to WebViewActivity under the extras keys "heading" and "address".
     */
    public void help(String address, String headText) {

		Bundle extras = new Bundle();
		extras.putString("heading", "    " + headText);
		extras.putString("address", address);

		Intent webView = new Intent(onMe, WebViewActivity.class);
		webView.putExtras(extras);
		startActivity(webView);
	}
    
    
    @SuppressWarnings("unused")
	private String loadHtmlFromAssetFile(String html) {
        StringBuilder buf = new StringBuilder();
        BufferedReader in = null;
        String str;

        try {
            in = new BufferedReader(new InputStreamReader(getAssets().open(html), "UTF-8"));
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close streams
            try { if (in != null) in.close(); } catch (IOException e) {}
        }
        // on a read error, whatever was read so far is returned
        return buf.toString();
    }
   
    
    @SuppressWarnings("unused")
	private File loadExternalFile(String name) {
		File retval = null;
		File alarmFile = Environment.getExternalStorageDirectory();
		String []files = alarmFile.list();

		for (String file : files) {
			if (file.equals(name)) {
				retval = new File(alarmFile + "/" + name);
				break;
			}
		}

		if (retval == null) {
			retval = moveFileFromAssetsAndFetchIt(name);
		}

		return retval;
	}

    /**
     * Copies the asset to the external storage root in 1024-byte chunks. The asset is opened
     * before the File is created, so a missing asset returns null. A failure after that point
     * still returns the File object, and that file may be incomplete.
     */
    private File moveFileFromAssetsAndFetchIt(String name) {
		File file = null;

		try {
			File dir = Environment.getExternalStorageDirectory();
			if(!dir.exists())
                dir.mkdirs();

			InputStream is = getAssets().open(name);
			file = new File(dir + "/" + name);
			file.createNewFile();

			// Create a file output stream
			OutputStream output = new FileOutputStream(file);

			// Read the file data into a buffer
			byte[] buffer = new byte[1024];
			int length = 0;

			while((length=is.read(buffer)) != -1){
			    output.write(buffer, 0, length);
			}

			is.close();
			output.flush();
			output.close();

		} catch (FileNotFoundException fe){
			Log.e("tag",fe.getMessage());
		} catch (Exception e){
			Log.e("tag",e.getMessage());
		}

		return file;
	}
    
    /**
     * Reads both fields and chooses the path. Online, it stores the remember flag, shows the
     * progress dialog and calls LoginAsync, whose outcome arrives in FensaLioFinished or
     * FensaLioFinishedWithException. Offline, it decides right away from the stored hashes.
     */
    private void doLogin() {
		username = tvUsername.getText().toString();
		pass = tvPass.getText().toString();

		if (!(username.isEmpty() || pass.isEmpty())) {

			if (MijnHyundai.getinternetAvailable()) {

				MijnHyundai.setSaveCredentials(cbSaveCredentials.isChecked());

				Log.d(localTAG, "internet available");
				MyHyundaiMobile service = new MyHyundaiMobile(onMe);
	
				// Kept in a field so that badLogin or the dealer-version branch of
				// FensaLioFinished can dismiss it when the request chain ends.
				progressDialog = ProgressDialog.show(onMe, "Gegevens worden gecontroleerd", "Please wait...");
	
				try {
					service.LoginAsync(username, pass);
				} catch (Exception e) {
					// If LoginAsync throws synchronously, no callback will close the dialog, so it
					// is dismissed here before the failure path runs.
					progressDialog.dismiss();
					e.printStackTrace();
					badLogin();
				}
			} else {
				// offline: compare against the saved credential hashes
				Log.e(localTAG, "internet NOT available !");

				// The stored hashes are the ones FensaLioFinished saves after a successful online
				// login, so an offline login can only match credentials that have worked online
				// before.
				String hUser = Helper.sha1Hash(username);
				String hPass = Helper.sha1Hash(pass);
				Log.d(localTAG, "offline Checking user/pass: " + MijnHyundai.getHashUsrename() + ", " + MijnHyundai.getHashUsrename());
				if (hUser.equals(MijnHyundai.getHashUsrename()) && hPass.equals(MijnHyundai.getHashPass())) {
					Log.d(localTAG, "Offline Login OK");
					MijnHyundai.setLoginOk(true);
					goToNextScreen();
				} else {
					Log.e(localTAG, "Offline Login NOT ok");
					MijnHyundai.setLoginOk(false);
					badLogin();
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "E-mailadres en wachtwoord zijn verplicht", Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeScreenActivity instead of stacking
     * another one. Web service data loading is started before the screen opens.
     */
    private void goToNextScreen() {
		Intent homeScreen = new Intent(this, HomeScreenActivity.class);
		homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		MijnHyundai.loadWSdata();
		startActivity(homeScreen);
	}
    
	/**
	 * The shared failure path: it clears the token and the login flag, then uses runOnUiThread for
	 * the view changes, so service callbacks can call it as well as click handlers.
	 */
	void badLogin() {
		MijnHyundai.setToken("");
		MijnHyundai.setLoginOk(false);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tvPass.setText("");
				Toast.makeText(getApplicationContext(), "Login failed!", Toast.LENGTH_LONG).show();

				if (progressDialog != null)
					progressDialog.dismiss();
			}
		});
	}
    
    /**
     * Builds the direct-help dialog on each call. Every enabled button dials its number through
     * callAlarmOrDealer and then closes the dialog. The dealer button is hidden and does nothing
     * when clicked.
     */
    private void messageDialog(String title) {
		final Dialog myDialog = new Dialog(this);
		myDialog.setContentView(R.layout.directhulp_dialog);
		myDialog.setTitle(title);
		myDialog.setCancelable(true);

		Button login = (Button) myDialog.findViewById(R.id.alarm_line_btn);
		emergency = (Button) myDialog.findViewById(R.id.emergency_btn);
		yourDealer = (Button) myDialog.findViewById(R.id.your_dealer_btn);
		roadsideAssistance = (Button) myDialog.findViewById(R.id.roadside_assistance_btn);
		
		login.setBackgroundResource(R.drawable.direct_help_alarm_selector);
		emergency.setBackgroundResource(R.drawable.emergency_selector);
		yourDealer.setBackgroundResource(R.drawable.emergency_selector);
		roadsideAssistance.setBackgroundResource(R.drawable.emergency_selector);

		yourDealer.setVisibility(View.GONE);
		
		
		// A button is enabled only when its number has a non-empty length.
		if (emergencyNoEmergency.length() > 0) {
			emergency.setEnabled(true);
			emergency.setText("Hulpdiensten, geen spoed");
		} else {
			emergency.setText("Emergency number not found");
			emergency.setEnabled(false);
		}
		if (pechHulpNumber.length() > 0) {
			roadsideAssistance.setEnabled(true);
			roadsideAssistance.setText("Hyundai Pechhulp");
		} else {
			emergency.setText("Hyndai pechhelp number not found");
			emergency.setEnabled(false);
		}

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callAlarmOrDealer(emergencyNumber);
				myDialog.dismiss();
			}
		});
		emergency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callAlarmOrDealer(emergencyNoEmergency);
				myDialog.dismiss();
			}
		});
		yourDealer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		roadsideAssistance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callAlarmOrDealer(pechHulpNumber);
				myDialog.dismiss();
			}
		});

		myDialog.show();
	}
    
    /**
     * ACTION_CALL dials at once instead of opening the dialer. When no activity can handle the
     * intent, the error is only logged.
     */
    private void callAlarmOrDealer(String numberToCall) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + numberToCall));
			startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) {
			Log.e(localTAG, "Error calling number:" + numberToCall);
		}
	}
    
    /*
     * Callback interface
     */

	@Override
	public void FensaLioStartedRequest() {
		Log.v("FensaLio", "Wsdl2CodeStartedRequest");
	}

	@Override
	public void FensaLioFinished(String methodName, Object data) {
		Log.v("FensaLio", "Wsdl2CodeFinished");
		Log.v("FensaLio", methodName);
		if (methodName == "Login") {
			LoginObject lo = (LoginObject) data;
			if (lo == null) {
				badLogin();
			} else {
				// A statusCode of 1 means success. Any other code shows the server's statusMessage
				// before the shared failure path runs.
				if (lo.statusCode != 1) {
					Toast.makeText(getApplicationContext(), lo.statusMessage, Toast.LENGTH_SHORT).show();
					badLogin();
				} else {
					hashToken = lo.token;
					// succesfull login!
					MijnHyundai.setToken(hashToken);
					MijnHyundai.setLoginOk(true);
					MijnHyundai.resetMyData();
					// The checkbox state read here decides whether each credential setter below
					// persists its value, and the same flag is stored for the next launch.
					cbSaveCredentials = (CompoundButton) findViewById(R.id.rememberme_on_off);
					boolean saveIt = cbSaveCredentials.isChecked();
					MijnHyundai.setHashUsername(Helper.sha1Hash(username), saveIt);
					MijnHyundai.setHashPass(Helper.sha1Hash(pass), saveIt);
					MijnHyundai.setUsername(username, saveIt);
					MijnHyundai.setPass(pass, saveIt);
					MijnHyundai.setSaveCredentials(saveIt);

					
					// The dealer-version request is started through runOnUiThread. Its result
					// comes back to this same method and takes the else branch.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyHyundaiMobile service = new MyHyundaiMobile(onMe);					
							try {
								service.GetCurrentDealerVersionAsync(username, MijnHyundai.getEncodedToken());
								
							} catch (Exception e) {
								e.printStackTrace();
								badLogin();
							}
						}
					});
				}
			}
		} 
		// got dealers version
		else {
			Integer version = (Integer) data;
			Log.i("Got dealer list version: ", version.toString());
			
			// The cached dealer list is reused only when its version equals the server version and
			// it is marked fixed, and it is loaded from the local XML if it is not in memory yet.
			// Otherwise the new version is recorded for loading; for example, a server version of
			// 5 against a stored version of 4 records 5.
			if ( version.intValue() == MijnHyundai.getDealerListVersion() && MijnHyundai.isDealerListFixed() ) {
				if ( MijnHyundai.getDealerList() == null ) {
					MijnHyundai.loadDealerListFromLocalXml();				
				}
			} else {
				MijnHyundai.setDealerVersionToLoad(version);
			}
			// Ends the online chain: the dialog shown in doLogin is dismissed and the home screen
			// opens.
			progressDialog.dismiss();
			goToNextScreen();			
		}
	}

	@Override
	public void FensaLioFinishedWithException(Exception ex) {
		Log.e("FensaLio", "Wsdl2CodeFinishedWithException");
		badLogin();
	}

	@Override
	public void FensaLioEndedRequest() {
		Log.v("FensaLio", "Wsdl2CodeEndedRequest");
	}
	

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
