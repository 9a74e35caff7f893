/*
 * Shows one roadside-help entry as a screen built at run time, with call and dealer-search
 * actions. onCreate reads the index passed in the intent and takes the matching list of strings
 * from RoadsideRepairActivity.allRoadsideRepairs. createItemElementsGui then turns each
 * "sign@text" string into a view stacked under the previous one inside the helper_view
 * RelativeLayout. The red button opens a dialog built by messageDialog, and each of its buttons
 * passes a number to callAlarmOrDealer, which starts a phone call. The gray button opens the
 * dealer finder and is shown only while logged in; any options menu item opens the settings
 * screen.
 */
package com.welvara.mijnhyundai.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadsideRepairDetailActivity extends MyBaseActivity {

	/**
	 * Parts of the last numeric-list entry, split on "!": index 0 is the number shown as the
	 * bullet, index 1 its text.
	 */
	private String[] numeric;
	private RelativeLayout container;
	/**
	 * The entry strings of the chosen item, each of the form "sign@text"; assigned in onCreate
	 * before any view is built.
	 */
	private List<String> selectedItem;
	private String sign;
	/**
	 * sign and text hold the parts of the entry parsed most recently, so after the build text is
	 * the last entry's text, which onStart sends to Flurry.
	 */
	private String text;
	private Button emergency;
	/**
	 * Number for the non-urgent button; messageDialog enables that button only when its length is
	 * above zero.
	 */
	private String emergencyNoEmergency;
	private String pechHulpNumber;
	/**
	 * Re-read from the stored dealer each time the dialog opens; null hides the dealer button.
	 */
	private String dealerPhoneNumber;
	private Button yourDealer;
	private TextView actionBarBackBtnTitle;
	private TextView redBtnTxt;
	private TextView grayBtnTxt;
	private String localTAG = "BreakdownAssistanceActivity-";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadside_repair_detail);

		TextView loginTitle = (TextView) findViewById(R.id.actionbar_title);
		actionBarBackBtnTitle = (TextView) findViewById(R.id.actionbar_back);
		redBtnTxt = (TextView) findViewById(R.id.red_btn_txt);
		grayBtnTxt = (TextView) findViewById(R.id.gray_btn_txt);

		// All four texts get the app font from MijnHyundai before the titles are set.
		setFonts(loginTitle);
		setFonts(actionBarBackBtnTitle);
		setFonts(redBtnTxt);
		setFonts(grayBtnTxt);

		setHead("Pech onderweg");
		setBack("Terug");
		// Must run before setOnClick. Both attach a listener to direct_help_btn and a view keeps
		// only its last one, so the dialog-opening listener set later replaces the empty one set
		// here.
		setupButtonsClick();

		// getExtras() is null when the intent carries no extras, so callers must put "position";
		// an index outside allRoadsideRepairs throws.
		int position = this.getIntent().getExtras().getInt("position");

		// container and selectedItem must both be set before createItemElementsGui, which reads
		// them.
		container = (RelativeLayout) findViewById(R.id.helper_view);
		selectedItem = RoadsideRepairActivity.allRoadsideRepairs.get(position);
		
		createItemElementsGui();
		// Both numbers are set here, before the red button can be pressed, so messageDialog always
		// finds them non-null.
		emergencyNoEmergency = "0900 8844";
		pechHulpNumber = "+31201234567";
		setOnClick();


		RelativeLayout searchAllDealersBtn = (RelativeLayout) findViewById(R.id.gray_btn);
		// The dealer search is offered only to a logged-in user.
		if (!MijnHyundai.getLoginOk()){
			searchAllDealersBtn.setVisibility(View.GONE);	
		}else{
			searchAllDealersBtn.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		Map<String, String> parameters = new HashMap<String, String>();
		// text holds the text of the last entry built in onCreate, so the event records that
		// entry; it is null when selectedItem was empty.
		parameters.put("tip", text);
		FlurryAgent.logEvent("Pech onderweg", parameters);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Pairs with the onStartSession call in onStart.
		FlurryAgent.onEndSession(this);
	}
	/**
	 * Builds one view per entry, in list order. Each view gets its 1-based position as id, and
	 * every type but the head is placed BELOW the id one lower, so views stack in list order. For
	 * "1@Title", "2@Intro", "3@1!Stop": the EditText gets id 1, the TextView id 2 below 1, the
	 * table id 3 below 2.
	 */
	private void createItemElementsGui() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		TextView subTextTextView = null;
		EditText headText = null;
		Resources res = getResources();

		/* To see the item counter */
		int currentPosition = 0;

		for (int i = 0; i < selectedItem.size(); i++) {

			// Each entry needs an "@"; without one, separated has a single element and reading
			// index 1 throws ArrayIndexOutOfBoundsException. Anything after a second "@" is
			// dropped.
			String[] separated = selectedItem.get(i).split("@");
			sign = separated[0];
			text = separated[1];

			// Incremented for every entry, including unknown signs that add no view, so ids match
			// list positions starting at 1.
			currentPosition += 1;

			// A sign that is not an integer throws NumberFormatException; values other than 1 to 4
			// fall to default and add nothing.
			switch (Integer.valueOf(sign)) {

			// head
			case 1:
				// The head gets no BELOW rule, so RelativeLayout puts it at the top of container
				// wherever it appears in the list.
				RelativeLayout.LayoutParams headViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				headText = new EditText(this);
				headText.setId(currentPosition);
				// These LinearLayout params are replaced by headViewParams when container.addView
				// receives them below.
				headText.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				
				// Disabled and unfocusable, the EditText shows the heading but cannot be edited.
				headText.setEnabled(false);
				headText.setFocusable(false);
				
				headText.setPadding(
						30,
						(int) res.getDimension(R.dimen.breakdown_assistance_padding_top),
						0,
						(int) res.getDimension(R.dimen.breakdown_assistance_padding_bottom));
				headText.setText(text);
				headText.setBackgroundColor(getResources().getColor(
						R.color.dashboard_help_desc_color));
				headText.setTextSize(19);
				container.addView(headText, headViewParams);
				break;
				// text
			case 2:
				RelativeLayout.LayoutParams subTextViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				// Placed under the view whose id is one lower, the previous entry.
				subTextViewParams.addRule(RelativeLayout.BELOW,
						currentPosition - 1);
				subTextViewParams
						.setMargins(
								(int) res.getDimension(R.dimen.breakdown_assistance_head_desc_margin_left),
								(int) res.getDimension(R.dimen.breakdown_assistance_head_desc_margin_top),
								(int) res.getDimension(R.dimen.breakdown_assistance_margin_right),
								0);
				subTextTextView = new TextView(this);
				subTextTextView.setId(currentPosition);

				subTextTextView.setText(text);
				subTextTextView.setTextSize(20);
				subTextTextView.setTextColor(getResources().getColor(
						R.color.fuel_speed_head_text_color));

				container.addView(subTextTextView, subTextViewParams);
				break;

			// numeric list
			case 3:
				RelativeLayout.LayoutParams bulletNumericViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				bulletNumericViewParams.addRule(RelativeLayout.BELOW,
						currentPosition - 1);

				// Add table layout to add bullets and list items
				TableLayout.LayoutParams tableNumericParams = new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				TableRow.LayoutParams rowNumericParams = new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				// table layout
				TableLayout tableNumericLayout = new TableLayout(this);
				tableNumericLayout.setId(currentPosition);
				tableNumericLayout.setLayoutParams(tableNumericParams);
				// Column 1 holds the item text; letting it stretch and shrink makes long text wrap
				// within the row while column 0 keeps the number.
				tableNumericLayout.setColumnStretchable(1, true);
				tableNumericLayout.setColumnShrinkable(1, true);
				tableNumericLayout.setPadding(30, 0, 10, 0);
				// table row holding the number and its text
				TableRow tableRowNumeric = new TableRow(this);
				tableRowNumeric.setLayoutParams(rowNumericParams);

				// Entries take the form "number!text": "3@2!Call" gives text "2!Call", so numeric
				// is ["2", "Call"], the bullet shows "2 " and the text "Call". Text without "!"
				// throws when index 1 is read.
				numeric = text.split("!");

				TextView bulletTypeNumericTextView = new TextView(this);
				bulletTypeNumericTextView.setId(currentPosition);
				bulletTypeNumericTextView.setSingleLine(false);
				bulletTypeNumericTextView.setTextColor(Color.BLACK);
				bulletTypeNumericTextView.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				bulletTypeNumericTextView.setText(numeric[1]);

				// Only these margins reach the table, because these params go to container.addView
				// and replace tableNumericParams.
				bulletNumericViewParams.setMargins(17, 5, 20, 0);

				TextView bulletNumeric = new TextView(this);
				bulletNumeric.setTextColor(Color.BLACK);
				bulletNumeric.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				bulletNumeric.setText(numeric[0] + " ");
				bulletNumeric.setPadding(10, 0, 0, 0);

				tableRowNumeric.addView(bulletNumeric);
				tableRowNumeric.addView(bulletTypeNumericTextView);

				// add table row to table layout
				tableNumericLayout.addView(tableRowNumeric);

				// add table layout to content layout
				container.addView(tableNumericLayout,
						bulletNumericViewParams);
				break;

			case 4:
				// Paragraph: placed like case 2, below the previous entry with the same margins,
				// but in smaller black text.
				RelativeLayout.LayoutParams paragraphNumericViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				paragraphNumericViewParams.addRule(RelativeLayout.BELOW,
						currentPosition - 1);
				paragraphNumericViewParams
						.setMargins(
								(int) res.getDimension(R.dimen.breakdown_assistance_head_desc_margin_left),
								(int) res.getDimension(R.dimen.breakdown_assistance_head_desc_margin_top),
								(int) res.getDimension(R.dimen.breakdown_assistance_margin_right),
								0);
				

				TextView paragraphNumericTextView = new TextView(this);
				paragraphNumericTextView.setId(currentPosition);

				paragraphNumericTextView.setText(text);
				paragraphNumericTextView.setTextColor(Color.BLACK);
				paragraphNumericTextView.setTextSize(14);
				container.addView(paragraphNumericTextView,
						paragraphNumericViewParams);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Attaches the back action and the red-button dialog; runs after setupButtonsClick so its
	 * red-button listener is the one kept.
	 */
	private void setOnClick() {
		// ACTION BAR BACK BUTTON CLICK
		actionBarBackBtnTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes this screen, returning to the one that started it.
				finish();
			}

		});

		// DIRECT HELP - RED BUTTON
		RelativeLayout directHelpBtn = (RelativeLayout) findViewById(R.id.direct_help_btn);
		directHelpBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// show the dialog with the numbers to call
				messageDialog("Direct hulp");

			}
		});

	}

	/**
	 * Gives the gray button its dealer-finder action; the red button gets a listener that does
	 * nothing, which setOnClick then replaces.
	 */
	private void setupButtonsClick() {
		RelativeLayout directHelpBtn = (RelativeLayout) findViewById(R.id.direct_help_btn);
		RelativeLayout searchAllDealersBtn = (RelativeLayout) findViewById(R.id.gray_btn);

		directHelpBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		// SEARCH ALL DEALERS - GRAY BTN
		searchAllDealersBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// start Show All Dealers Activity
				Intent dealersFinder = new Intent(
						RoadsideRepairDetailActivity.this,
						DealerFinderActivity.class);
				startActivity(dealersFinder);
			}
		});

	}

	public void setFonts(TextView textToSet) {

		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	/**
	 * Both title setters look views up in the content view, so they must run after setContentView.
	 */
	public void setHead(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(s);
		tv.setTextSize(2, 18); // set textSize in sp
	}

	public void setBack(String s) {
		TextView tv = (TextView) findViewById(R.id.actionbar_back);
		tv.setText(s);
		tv.setTextSize(2, 12); // set textSize in sp
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.breakdown_assistance, menu);
		return true;
	}
	
	/**
	 * Builds and shows a new dialog on each red-button press, with four call buttons. Their state
	 * comes from current values: the dealer button shows only when a stored dealer has a phone
	 * number, and the others get their labels when their number is non-empty. Each button calls
	 * its number and then dismisses the dialog.
	 */
	private void messageDialog(String title) {
		final Dialog myDialog;

		myDialog = new Dialog(RoadsideRepairDetailActivity.this);
		myDialog.setContentView(R.layout.directhulp_dialog);
		myDialog.setTitle(title);

		myDialog.setCancelable(true);
		// The alarm-line button, held in login, dials a number fixed in its listener rather than a
		// field.
		Button login = (Button) myDialog.findViewById(R.id.alarm_line_btn);
		emergency = (Button) myDialog.findViewById(R.id.emergency_btn);
		yourDealer = (Button) myDialog.findViewById(R.id.your_dealer_btn);
		Button roadsideAssistance = (Button) myDialog.findViewById(R.id.roadside_assistance_btn);
	
		
		
		login.setBackgroundResource(R.drawable.direct_help_alarm_selector);
		emergency.setBackgroundResource(R.drawable.emergency_selector);
		yourDealer.setBackgroundResource(R.drawable.emergency_selector);
		roadsideAssistance.setBackgroundResource(R.drawable.emergency_selector);
		// Read on every open, so a dealer chosen since the last open is used.
		if (MijnHyundai.getMyDealer() != null){
			dealerPhoneNumber = MijnHyundai.getMyDealer().phone;
		}else{
			dealerPhoneNumber = null;
		}
		if (dealerPhoneNumber != null) {
			yourDealer.setVisibility(Button.VISIBLE);
			yourDealer.setText("Uw dealer " + dealerPhoneNumber);
		} else {

			yourDealer.setVisibility(Button.GONE);
		}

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

		login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// dismiss runs after startActivity returns, so the dialog closes whether or not a
				// calling app was found.
				callAlarmOrDealer("112");
				myDialog.dismiss();

			}
		});

		emergency.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				callAlarmOrDealer(emergencyNoEmergency);

				myDialog.dismiss();
			}
		});

		yourDealer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads the field at click time, which holds the value set by the latest
				// messageDialog call.
				callAlarmOrDealer(dealerPhoneNumber);
				myDialog.dismiss();
			}
		});
		
		roadsideAssistance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				callAlarmOrDealer(pechHulpNumber);
				myDialog.dismiss();
			}
		});

		myDialog.show();

	}

	/**
	 * Starts a direct call with a tel: URI built from the number, e.g. "0900 8844" gives "tel:0900
	 * 8844". If no app handles ACTION_CALL the error is logged and nothing else happens; only
	 * ActivityNotFoundException is caught, and ACTION_CALL needs the CALL_PHONE permission.
	 */
	private void callAlarmOrDealer(String numberToCall) {

		try {
			Intent my_callIntent = new Intent(Intent.ACTION_CALL);
			my_callIntent.setData(Uri.parse("tel:" + numberToCall));
			startActivity(my_callIntent);
		} catch (ActivityNotFoundException activityException) {
			Log.e(localTAG, "Error calling number:" + numberToCall);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item opens settings, whatever was selected; the super call then gives the
		// default result.
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);

		return super.onOptionsItemSelected(item);
	}

}
