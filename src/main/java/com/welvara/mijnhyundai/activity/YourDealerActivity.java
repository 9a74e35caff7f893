/*
 * Shows one dealer's details (name, address, postcode and city, building photo) with buttons to
 * call, email, book a workshop appointment in WebViewActivity, or show the dealer on a map.
 * onCreate binds the views and hides the content layout. getDealerData then looks the dealer up by
 * the "dealerName" extra, first as the user's own dealer and then in the general list. showDealer
 * reveals the layout and wires the buttons once a dealer is found; otherwise the screen shows a
 * toast and closes. waitMyDealer polls MijnHyundai.getMyDealer in the background behind a progress
 * dialog and redraws the screen when a dealer appears.
 */
package com.welvara.mijnhyundai.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class YourDealerActivity extends MyBaseActivity {
	
	/**
	 * Static reference to the latest instance; the waitMyDealer task and makeAnAppoitment use it.
	 */
	private static YourDealerActivity onMe;
	private String localTAG = "YourDealerActivity-";
	/**
	 * The dealer on screen, set by getDealerData or waitMyDealer. Button handlers read this field
	 * at tap time, so a later replacement is what they act on.
	 */
	Dealer dysplayDealer;
	ImageLoader imageLoader;
	private DisplayImageOptions displayImageOptions;
	/**
	 * True between showProgress and hideProgress.
	 */
	boolean waitingMyDealer = false;
	/**
	 * Both values are in milliseconds: waitMyDealer checks every 200 ms for up to 15000 ms, about
	 * 75 checks.
	 */
	static final int MAX_WAIT_TIME = 15000;
	static final int TIME_SLICE = 200;
    ProgressDialog progressDialog;
    private boolean cameFromMap = false; // important if show on the map button to be displayed
	
	/* top left button & labels */
	private TextView dealerName;
	private TextView adres;
	private TextView postcode;
	private TextView telephoneBtnText;
	private TextView emailBtnTxt;
	private TextView werkplaatsBtnTxt;
	private TextView afspraakBtnTxt;
	private TextView actionbarRight;
	private TextView backBtn;
	private ImageView dealerBuilding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onMe = this;
		// Shows the loading drawable while fetching and for an empty URI, fades in over 400 ms,
		// stretches to the view, and caches on disc. RGB_565 uses 2 bytes per pixel instead of the
		// 4 of ARGB_8888.
		displayImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.loading)
		.showStubImage(R.drawable.loading)
		.displayer(new FadeInBitmapDisplayer(400))
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc()
		.build();
		imageLoader = MijnHyundai.getImageLoader();
		setContentView(R.layout.activity_your_dealer);
		backBtn = (TextView) findViewById(R.id.actionbar_back);
		dealerName = (TextView) findViewById(R.id.dealer_name);
		setFonts(dealerName);
		adres = (TextView) findViewById(R.id.adres);
		postcode = (TextView) findViewById(R.id.postcode);
		telephoneBtnText = (TextView) findViewById(R.id.telefoon_btn_txt);
		actionbarRight = (TextView) findViewById(R.id.actionbar_right);
		dealerBuilding =  (ImageView) findViewById(R.id.image_your_dealer);
		emailBtnTxt = (TextView) findViewById(R.id.email_btn_txt);
		werkplaatsBtnTxt = (TextView) findViewById(R.id.werkplaats_btn_txt);
		afspraakBtnTxt = (TextView) findViewById(R.id.afspraak_btn_txt);
		setFonts(telephoneBtnText);
		setFonts(emailBtnTxt);
		setFonts(werkplaatsBtnTxt);
		setFonts(afspraakBtnTxt);
		// The content stays hidden until showDealer confirms a dealer, so empty labels are never
		// shown.
		hideLayout();
		getDealerData();
        // Reads the title from dealerName, which getDealerData has just filled. When no dealer was
        // found, finish() does not stop onCreate, so this still runs with the layout's default
        // text.
        setActionBarHeadText(dealerName.getText().toString());
        setLeftActionBtn("Terug");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		Map<String, String> params = new HashMap<String, String>();
		// Logs which dealer was viewed, by name and number, inside the session just started.
		params.put("dealername", dysplayDealer.dealerName);
		params.put("dealernumber", dysplayDealer.dealerNo);
		FlurryAgent.logEvent("Dealer detail view", params);
	};

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	};	
	
    private void setLeftActionBtn(String string) {
        backBtn.setText(string);
        backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setFonts(backBtn);
    }

	/**
	 * Embeds the number in the button label, e.g. phone "012-345" gives "Bellen (012-345)".
	 */
	private void setDealerNumber() {
		if (dysplayDealer.phone != null)
			telephoneBtnText.setText("Bellen ("+dysplayDealer.phone+")");
		else
			telephoneBtnText.setText("Dealer`s number not found");
	}
	
	private void showLayout() {
		 RelativeLayout childLay = (RelativeLayout) findViewById(R.id.your_dealer_lay);
		 childLay.setVisibility(View.VISIBLE);
	}
	
	private void hideLayout() {
		 RelativeLayout childLay = (RelativeLayout) findViewById(R.id.your_dealer_lay);
		 childLay.setVisibility(View.GONE);
	}

	/**
	 * Each action button is shown only when its data exists. Phone is checked only for null, so an
	 * empty string still shows the call button, while email and appointment URL must also be
	 * non-empty. The map button is hidden when the extras had fromMap true.
	 */
	private void setupButtonsClick() {
		RelativeLayout telephoneBtn = (RelativeLayout) findViewById(R.id.telefoon_btn);
		RelativeLayout emailBtn = (RelativeLayout) findViewById(R.id.email_btn);
		RelativeLayout dealerAppointmentBtn = (RelativeLayout) findViewById(R.id.werkplaats_btn);
		RelativeLayout showOnTheMapBtn = (RelativeLayout) findViewById(R.id.afspraak_btn);
		if (cameFromMap) 
			showOnTheMapBtn.setVisibility(View.GONE);
		else
			showOnTheMapBtn.setVisibility(View.VISIBLE);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				YourDealerActivity.this.finish();
			}
		});

		if (dysplayDealer.phone !=  null) {
			telephoneBtn.setVisibility(View.VISIBLE);
			telephoneBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					callDealer(dysplayDealer.phone); 
				}
			});
		} else 	telephoneBtn.setVisibility(View.GONE);
		
		if (dysplayDealer.email != null && dysplayDealer.email.length() > 0) {
			emailBtn.setVisibility(View.VISIBLE);
			emailBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					sendEmail();
				}
			});	
		} else	emailBtn.setVisibility(View.GONE);
		
		if (dysplayDealer.urlAppointment != null && dysplayDealer.urlAppointment.length() > 0) {
			dealerAppointmentBtn.setVisibility(View.VISIBLE);
			dealerAppointmentBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					makeAnAppoitment(dysplayDealer.urlAppointment);
				}
			});
		} else dealerAppointmentBtn.setVisibility(View.GONE);
		// Without internet, shows a toast instead of opening the map. Otherwise it opens
		// MapActivity with MAPTYPE_ONEDEALER and the dealer's name.
		showOnTheMapBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (MijnHyundai.getinternetAvailable()) {
	                Intent mapScreen = new Intent(YourDealerActivity.this
	                        , MapActivity.class);
					Bundle b = new Bundle();
					b.putInt("mapType", MijnHyundai.MAPTYPE_ONEDEALER); // call show dealer on the Map for this type
					b.putString("dealerName",dysplayDealer.dealerName);
					mapScreen.putExtras(b);
					startActivity(mapScreen);
				} else
					Toast.makeText(getApplicationContext(),"No internet available",Toast.LENGTH_SHORT).show();
			}
		});
		actionbarRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});	 
	}
	
	public void setFonts(TextView textToSet) {
        textToSet.setTypeface(MijnHyundai.getHyundaiFont());
    }
	
	/**
	 * Sends a plain-text ACTION_SEND with the dealer as recipient and an empty subject and body.
	 * It goes through a chooser, so the user picks the mail app.
	 */
	private void sendEmail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { dysplayDealer.email });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(emailIntent, ""));
	}
	
	/**
	 * ACTION_CALL dials straight away rather than opening the dialer. If no app handles it, the
	 * exception is only logged and the user sees nothing.
	 */
	private void callDealer(String numberToCall) {
		try {
			Intent my_callIntent = new Intent(Intent.ACTION_CALL);
			my_callIntent.setData(Uri.parse("tel:" + numberToCall));
			startActivity(my_callIntent);
		} catch (ActivityNotFoundException e) {
			Log.e(localTAG, "Error calling number:"+numberToCall);
		}
	}

	/**
	 * Reuses WebViewActivity via its "heading" and "address" extras; these leading spaces add to
	 * the three that WebViewActivity prepends.
	 */
	public void makeAnAppoitment(String url) { // go to WebView
		Bundle b = new Bundle();
		b.putString("heading", "    Maak werkplaatsafspraak");
		b.putString("address", url);
		Intent webView = new Intent(onMe, WebViewActivity.class);
		webView.putExtras(b);
		startActivity(webView);
	}
	
	/**
	 * The intent must carry extras with "dealerName"; fromMap defaults to false when absent.
	 */
	private void getDealerData() {
        Bundle bundle = this.getIntent().getExtras();
        String name = bundle.getString("dealerName");
        cameFromMap = bundle.getBoolean("fromMap",false);
        try {
        	bundle.getBoolean("uwDealer", false);
        } catch (Exception e) {}
        // Looks first among the user's own dealer and only then in the full list, both by name. If
        // both return null, a toast is shown and the activity finishes.
        dysplayDealer =  MijnHyundai.getMyDealerByName(name);
        if (dysplayDealer == null)
        	dysplayDealer =  MijnHyundai.getDealerByName(name);
		if (dysplayDealer != null)
			showDealer();
		else {
			Toast.makeText(this, "Gegevens van de dealer niet gevonden.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	private void showDealer() {
		if (dysplayDealer != null) {
			showLayout();
			setDealerNumber();
			setupButtonsClick();
			dealerName.setText(dysplayDealer.dealerName);
			adres.setText(dysplayDealer.address);
			// With a zipcode the line reads "zipcode city", e.g. "1234 AB" and " Amsterdam " give
			// "1234 AB Amsterdam". Without one it shows only the trimmed city.
			if (dysplayDealer.zipcode != null && dysplayDealer.zipcode.length() !=0)
				postcode.setText(dysplayDealer.zipcode + " " + dysplayDealer.city.trim());
			else 
				postcode.setText(dysplayDealer.city.trim());
			// Loads the photo only for a non-empty URL; loader exceptions are swallowed, so a bad
			// image does not stop the screen from showing.
			if (dysplayDealer.urlBuildingImg != null && dysplayDealer.urlBuildingImg.length() > 0) {
				try {
					imageLoader.displayImage(dysplayDealer.urlBuildingImg, dealerBuilding, displayImageOptions);
				} catch (Exception e) {}
			}
		} else {
			Log.e(localTAG,"no dealer found!");
			Toast.makeText(getApplicationContext(),"No dealer found!",Toast.LENGTH_SHORT).show();
		}
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.your_dealer, menu);
		return true;
	}

	/**
	 * Uses 20sp here, larger than the 18sp WebViewActivity uses for its title.
	 */
	public void setActionBarHeadText(String text) {
        TextView tv = (TextView) findViewById(R.id.actionbar_title);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setFonts(tv);
	}

    /**
     * Makes the right action bar label visible, with 12sp text in the app font.
     */
    public void setRightActionBarBtn(String text) {
        actionbarRight.setText(text);
        actionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        actionbarRight.setVisibility(View.VISIBLE);
        setFonts(actionbarRight);
    }
	
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsScreen = new Intent(YourDealerActivity.this, SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Polls on a background thread until a dealer exists or the time runs out. For example, a
	 * dealer arriving after 1 s is seen on about the fifth 200 ms check. The result is true only
	 * if a dealer is present at the end.
	 */
	void waitMyDealer() {
		showProgress();
		
		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {

		protected Boolean doInBackground(Void... params) {
			long timeStarted = System.currentTimeMillis();
			while (MijnHyundai.getMyDealer() == null && (System.currentTimeMillis() - timeStarted) < MAX_WAIT_TIME) {
				try {
					// An interrupt is only logged and the loop keeps polling until the time limit.
					Thread.sleep(TIME_SLICE);
					Log.d(localTAG, "time_slice");
				} catch (InterruptedException e) {
					Log.e(localTAG,	"thread interrupted", e);
				}
			}
			YourDealerActivity.onMe.hideProgress();
			return (MijnHyundai.getMyDealer() != null)?true:false;
		}

		// Runs on the UI thread. On success it replaces dysplayDealer with the user's dealer and
		// redraws through showDealer, which also rewires the buttons.
		protected void onPostExecute(Boolean result) {
			YourDealerActivity.onMe.hideProgress();
			if (result) {
				dysplayDealer = MijnHyundai.getMyDealer();
				showDealer();
			} else {
				Log.e(localTAG,	"Error getting myDealer from WS !");
			}
		};
	};

		waitForCompletion.execute(null, null, null);
	}
	
	/**
	 * Uses the three-argument show, so this dialog is not cancelable, unlike the one in
	 * WebViewActivity.
	 */
	private void showProgress() {
		waitingMyDealer = true;
		progressDialog = progressDialog.show(this, getResources().getString(R.string.loaddealers), "Please wait...");
	}
	
	/**
	 * The null check covers calls made before showProgress has ever created a dialog.
	 */
	private void hideProgress() {
		waitingMyDealer = false;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
}
