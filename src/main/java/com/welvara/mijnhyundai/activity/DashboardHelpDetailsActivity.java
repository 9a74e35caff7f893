/*
 * Builds the detail screen for one dashboard help item, chosen by the list position passed in the
 * launching intent's extras. The item's strings come from DashboardHelpActivity's static parsed
 * list, so that list must still be loaded when this screen opens. Each string has the form
 * "sign@text", and the numeric sign picks the kind of view added to a RelativeLayout: heading,
 * image, paragraph, bullet, numbered bullet or warning. A running counter gives each view an id so
 * the next one can be placed below it. Two buttons open the dealer finder or an appointment web
 * page, and a Flurry session wraps onStart/onStop.
 */
package com.welvara.mijnhyundai.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.welvara.mijnhyundai.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardHelpDetailsActivity extends MyBaseActivity{

	private String localTAG =  "DashboardHelpDetailsActivity-";
	static final int paragraph_top_margin = 10;
	

	/** DashboardHelpActivity ListView only send the position of the selected item.
	 * Based on this position we get the exact sections info/ elements for the selected from the 
	 * DashboardHelpActivity.parsedElementItems thru getParsedElementAt(pos)*/
	private List<String> selectedItem;
	private RelativeLayout container;
	private String sign;
	/**
	 * Shared by the loop iterations of createItemElementsGui; afterwards it keeps the text of the
	 * last section that split into at least two parts, which onStart sends to Flurry.
	 */
	private String text ;
	private String[] numeric;

	/**
	 * Static reference to the most recently created instance, set in onCreate and used for the
	 * appointment intent and the no-appointment message.
	 */
	private static DashboardHelpDetailsActivity onMe;
	private static String baseImageFolder = "image/Dashboard/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		onMe = this;
		setContentView(R.layout.activity_dashboard_help_details);
		
		/** Getting passed position */
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 when the "position" key is absent, so a missing extra opens the
		// first item.
		int position = bundle.getInt("position");

		/**
		 * DashboardHelpActivity.parsedElementItems contains all the dashboard items <br>
		 * Getting access to them and  using the position param<br>
		 */
		container = (RelativeLayout) findViewById(R.id.helper_view);

		// Returns null once the list screen's back button has cleared its static list; otherwise
		// the position must be within that list's size.
		selectedItem = DashboardHelpActivity.getParsedElementAt(position);
		// The header, fonts and buttons are only set up when an item was found; otherwise the
		// inflated layout stays as is and a toast is shown.
		if(selectedItem != null)
		{
			/** Generating screen from the parsed element */
			createItemElementsGui();
			
			
			TextView loginTitle 			= (TextView) findViewById(R.id.actionbar_title);
			TextView actionBarBackBtnTitle 	= (TextView) findViewById(R.id.actionbar_back);

			setFonts(loginTitle);
			setFonts(actionBarBackBtnTitle);

			/** Setting head and back label on the screen */

			setHead("Dashboard hulp");
			setBack("Terug");
			
			setupButtonsClick();


			// Only this screen closes here; the list screen's parsed data stays loaded, so other
			// items can still be opened from it.
			actionBarBackBtnTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					finish();
				}
			});
		}
		else
		{
			Log.e(localTAG, "Error getting dashboard parsed element from list screen");
			Toast.makeText(getApplicationContext(), "Error getting dashboard element!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onStart() {
		
	  super.onStart();
	   
	  //Initialize flurry analytics
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  
	  //Create a HashMap that will have all the parameters to the event.
      Map<String, String> articleParams = new HashMap<String, String>();
      // onStart runs after onCreate, so text already holds the value left by createItemElementsGui
      // when an item was loaded.
      articleParams.put("lampje", text);
      
      //Log the initialization
      FlurryAgent.logEvent("Bekijken dashboard lampje", articleParams);
  }

	@Override
	protected void onStop() 
	{
	  super.onStop();
	  
	  //Close the Flurry session
	  FlurryAgent.onEndSession(this);
	   
	}

	/**
	 * Walks the item's strings in order and adds one view per recognised sign. The sign must be an
	 * integer string, because Integer.valueOf is not guarded. For example, "1@Title", "2@oil",
	 * "3@Check level" give ids 1, 2 and 3, with the image placed below view 1 and the paragraph
	 * below view 2.
	 */
	private void createItemElementsGui()
	{
		int cursorPosition = 0;
		
		/** Getting current display metrics */
		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		String baseDependantFolder = baseImageFolder;
		
		Resources res = getResources();
		
		for(int i =0; i< selectedItem.size();i++)
		{
			String[] separated;
			// "3@Check level" gives ["3", "Check level"], while "3@a@b" gives ["3", "a", "b"], so
			// only "a" is kept as text. A string without '@' has no index 1 and is skipped by the
			// catch.
			separated = selectedItem.get(i).split("@");

			try
			{
				/** Getting first Two parsed strings fro each section of the XML */
				sign = separated[0];
				text = separated[1];
			}
			catch(Exception e1){

				continue;
			}
			finally{
				// finally also runs on continue, so the counter advances for skipped strings as
				// well, and view ids stay equal to the 1-based index of the string.
				cursorPosition++;
			}

			/**
			 * Check the "@" prepended sign fof each of the retrieved elements parsed from the XML<br>
			 * Create corresponding view type, and add it to the parent container 
			 */
			switch (Integer.valueOf(sign)) 
			{
			case 1:

				// No BELOW rule is added, so the heading is placed at the top of the container.
				RelativeLayout.LayoutParams headViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				
				EditText headText = new EditText(this);
				// The id lets the next view anchor itself below this one through cursorPosition-1.
				headText.setId( cursorPosition);
				// These LinearLayout params are replaced by headViewParams when addView is called
				// with them.
				headText.setLayoutParams(new LinearLayout.LayoutParams
						(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// Disabling the EditText and making it non-focusable turns it into a styled,
				// non-editable label.
				headText.setEnabled(false);
				headText.setFocusable(false);
				headText.setText(text);
				headText.setTextColor(getResources().getColor(R.color.dashboard_help_details_head));
				headText.setBackgroundColor(getResources().getColor(R.color.dashboard_help_desc_color));
				
				headText.setPadding(30, 10, 20, 10);
				
				container.addView(headText, headViewParams);
				
				break;
				
			case 2:

				RelativeLayout.LayoutParams imgViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				// Anchors the image to the view built from the previous string, whose id is
				// cursorPosition-1.
				imgViewParams.addRule(RelativeLayout.BELOW, cursorPosition-1);
				
				ImageView image = new ImageView(this);
				image.setId(cursorPosition);
				image.setPadding(0,10 , 0, 10);
				
				String imageName = baseDependantFolder+text+"@2x.png";
				// A missing file falls back to the folder's no_image.png, as handled in
				// getImageFromAsset.
				image.setImageBitmap(getImageFromAsset(imageName));

				container.addView(image, imgViewParams);
				
				break;
				
			case 3:
				
				
				RelativeLayout.LayoutParams paragraphViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				paragraphViewParams.addRule(RelativeLayout.BELOW, cursorPosition-1);
				// getDimension returns pixels as a float, and the int cast truncates them. The
				// bottom margin is zero.
				paragraphViewParams.setMargins(
					(int)res.getDimension(R.dimen.dashboard_help_explanation_margin_left),
					(int)res.getDimension(R.dimen.dashboard_help_explanation_margin_top),
					(int)res.getDimension(R.dimen.dashboard_help_explanation_margin_right), 0);
					
				TextView paragaraphTextView = new TextView(DashboardHelpDetailsActivity.this);
				paragaraphTextView.setPadding(0,10 , 0, 0);
				
				paragaraphTextView.setId( cursorPosition);
				paragaraphTextView.setText(text);
				
				paragaraphTextView.setSingleLine(false);
				// Paragraphs wrap over several lines but are cut off after 40.
				paragaraphTextView.setMaxLines(40);
				paragaraphTextView.setTextColor(Color.BLACK);
				paragaraphTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				
				container.addView(paragaraphTextView, paragraphViewParams);
				
				break;
				
			case 4:

				RelativeLayout.LayoutParams bulletViewParams = new RelativeLayout.LayoutParams	(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				bulletViewParams.addRule(RelativeLayout.BELOW, cursorPosition-1);
				

				TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
				
				TableRow.LayoutParams rowParams = new TableRow.LayoutParams
								(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
								
				TableLayout tableLayout = new TableLayout(this);
				
				tableLayout.setId(cursorPosition);

				tableLayout.setLayoutParams(tableParams);

				// Column 1 holds the text, so only it grows and shrinks, while the bullet in
				// column 0 keeps its width and long text wraps.
				tableLayout.setColumnStretchable(1, true);
				tableLayout.setColumnShrinkable(1, true);
				
				tableLayout.setPadding(30, 0, 10, 0);
				
				TableRow tableRow = new TableRow(this);
				tableRow.setLayoutParams(rowParams);

				/** Getting bullet type explanation */
				TextView bulletTypeBulletTextView = new TextView(DashboardHelpDetailsActivity.this);
				bulletTypeBulletTextView.setSingleLine(false);
				bulletTypeBulletTextView.setTextColor(Color.BLACK);
				bulletTypeBulletTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				bulletTypeBulletTextView.setPadding(10, 0, 0, 0);
				String tmp = text;
				// The XML holds the two characters backslash and n, which are turned into a real
				// line break here, so "a\nb" shows on two lines.
				String correctBulletTekstStr = tmp.replace("\\n", "\n");
				bulletTypeBulletTextView.setText(correctBulletTekstStr);
				
				TextView bullet = new TextView(DashboardHelpDetailsActivity.this);
				bullet.setTextColor(Color.BLACK);
				bullet.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				// U+2022 is the bullet character.
				bullet.setText( "\u2022");
				bullet.setPadding(10, 0, 0, 0);
				
				tableRow.addView(bullet);
				tableRow.addView(bulletTypeBulletTextView);
				
				tableLayout.addView(tableRow);

				/** All the bullet type explanations Views are parts of <tableLayout>
				 * which is linked to the RelativeLayout parent */
				container.addView(tableLayout, bulletViewParams);
				
				break;
				
			case 5:
				
				RelativeLayout.LayoutParams bulletNumericViewParams = new RelativeLayout.LayoutParams	(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				bulletNumericViewParams.addRule(RelativeLayout.BELOW, cursorPosition-1);

				TableLayout.LayoutParams tableNumericParams = new TableLayout.LayoutParams (LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
				
				TableRow.LayoutParams rowNumericParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
								
				TableLayout tableNumericLayout = new TableLayout(DashboardHelpDetailsActivity.this);
				
				tableNumericLayout.setId(cursorPosition);
				tableNumericLayout.setLayoutParams(tableNumericParams);

				tableNumericLayout.setColumnStretchable(1, true);
				tableNumericLayout.setColumnShrinkable(1, true);
				
				tableNumericLayout.setPadding(30, 0, 10, 0);
				
				TableRow tableRowNumeric = new TableRow(DashboardHelpDetailsActivity.this);
				tableRowNumeric.setLayoutParams(rowNumericParams);

				
				// The text must contain '!', since index 1 is read unchecked. "1!Check oil" gives
				// ["1", "Check oil"], which shows "1 " in the number cell and "Check oil" beside
				// it.
				numeric = text.split("!");
				
				TextView bulletTypeNumericTextView = new TextView(DashboardHelpDetailsActivity.this);
				bulletTypeNumericTextView.setId(cursorPosition);
				bulletTypeNumericTextView.setSingleLine(false);
				bulletTypeNumericTextView.setTextColor(Color.BLACK);
				bulletTypeNumericTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				bulletTypeNumericTextView.setText(numeric[1]);
				
				// Plain pixel margins, unlike the dimension-based margins of the paragraph and
				// warning sections.
				bulletNumericViewParams.setMargins(17, 5, 20, 0);
				
				TextView bulletNumeric = new TextView(DashboardHelpDetailsActivity.this);
				bulletNumeric.setTextColor(Color.BLACK);
				bulletNumeric.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				bulletNumeric.setText(numeric[0]+" ");
				bulletNumeric.setPadding(10, 0, 0, 0);
				
				tableRowNumeric.addView(bulletNumeric);
				tableRowNumeric.addView(bulletTypeNumericTextView);
				tableNumericLayout.addView(tableRowNumeric);

				/** All the numeric bullet type explanations Views are parts of <tableLayout>
				 * which is linked to the RelativeLayout parent */
				container.addView(tableNumericLayout, bulletNumericViewParams);
				break;
				
				
			case 6:
				

				RelativeLayout.LayoutParams paragraphWarningViewParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				paragraphWarningViewParams.addRule(RelativeLayout.BELOW, cursorPosition-1);

				paragraphWarningViewParams.setMargins(
					(int)res.getDimension(R.dimen.dashboard_help_warning_margin_left), 
					(int)res.getDimension(R.dimen.dashboard_help_warning_margin_top),
					(int)res.getDimension(R.dimen.dashboard_help_warning_margin_right), 0);
				
				EditText paragraphWarningEditText= new EditText(DashboardHelpDetailsActivity.this);
				paragraphWarningEditText.setId(cursorPosition);
				String tekstZaPrikaz = text;
				// The literal "\n" sequences are converted to line breaks, as in the bullet case.
				String correctBulletTekstStrr = tekstZaPrikaz.replace("\\n", "\n");
				paragraphWarningEditText.setText(correctBulletTekstStrr);
				// A null family makes the style apply to the default typeface.
				paragraphWarningEditText.setTypeface(null, Typeface.BOLD_ITALIC);
				paragraphWarningEditText.setBackgroundColor(getResources().getColor(R.color.dashboard_help_warning_color));
				paragraphWarningEditText.setFocusable(false);
				paragraphWarningEditText.setEnabled(false);
				// The one-argument setTextSize takes scaled pixels, so this is 14sp.
				paragraphWarningEditText.setTextSize(14);
				paragraphWarningEditText.setTextColor(Color.WHITE);
				paragraphWarningEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				paragraphWarningEditText.setPadding(10, 0, 0, 0);
				
				container.addView(paragraphWarningEditText, paragraphWarningViewParams);
				
				break;

				
			// Unknown signs add no view, but the counter has already advanced, so the next view's
			// BELOW anchor refers to an id that no view carries.
			default:
				
				break;
			} 
		}
	}

	/**
	 * Both buttons exist in the inflated layout. Their labels get the app font, and their click
	 * handlers start other activities.
	 */
	private void setupButtonsClick()
	{
		/** Help/Info buttons from DashboardHelpDetailsActivity */
		RelativeLayout dashboardHelpZoekEenDealerBtn = (RelativeLayout) findViewById(R.id.dashboard_help_zoek_een_dealer_btn);
		RelativeLayout dashboardHelpWerkplaatsBtn = (RelativeLayout) findViewById(R.id.dashboard_help_werkplaats_btn);
		TextView dashboardHelpZoekEenDealerBtnTxt = (TextView) findViewById(R.id.dashboard_help_zoek_een_dealer_btn_txt);
		TextView dashboardHelpWerkplaatsBtnTxt = (TextView) findViewById(R.id.dashboard_help_werkplaats_btn_txt);
		
		setFonts(dashboardHelpZoekEenDealerBtnTxt);
		setFonts(dashboardHelpWerkplaatsBtnTxt);
		
		dashboardHelpZoekEenDealerBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent vindUwDealer = new Intent(DashboardHelpDetailsActivity.this, DealerFinderActivity.class);
				startActivity(vindUwDealer);
				
			}
		});
		
		dashboardHelpWerkplaatsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				//make an appointment
				
				
				String dealerUrl =  MijnHyundai.getPreferredDealerUrlAppointment();

				
				// Opens the appointment page only for a non-null, non-empty URL; otherwise a short
				// toast shows the no_appointment_url string.
				if((dealerUrl!=null) && dealerUrl.length()!=0)
				{
					
				
				makeAnAppoitment(dealerUrl);
				}
				else
				{
					Toast.makeText(getApplicationContext(), onMe.getResources().getString(R.string.no_appointment_url), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Returns Bitmap from the designated file inside assets folder, using 
	 * passed in full name and path
	 * @param imageName
	 * @return
	 */
	private Bitmap getImageFromAsset(String imageName)
	{
		// Tries the requested asset first and then the folder's no_image.png. The stream is closed
		// after decoding, and closeSilently swallows any close error.
		InputStream inputStream= null;
		
		/** Trying to use getResources().getAssets().open(name)*/
		try {
			
			inputStream = getResources().getAssets().open(imageName);
		} 
		catch (IOException e) {
			
			Log.w(localTAG, "Image "+imageName+" not found !");
			
			try {
				String streamName = baseImageFolder + "no_image.png";
				inputStream = getResources().getAssets().open(streamName);
				
			} catch (IOException defaultImage) {
				
				Log.w(localTAG, "Default - noImage - not found !");
			}
		}
		Bitmap image = BitmapFactory.decodeStream(inputStream);
		IoUtils.closeSilently(inputStream);
		
		return image;
	}

	public void makeAnAppoitment( String URI )
			{
				Bundle bundle = new Bundle();
				// The four leading spaces are part of the heading text passed to WebViewActivity.
				bundle.putString("heading", "    "+"Maak werkplaatsafspraak");
				bundle.putString("address", URI);
				// onMe is this instance, because onCreate assigns it before the button can be
				// clicked.
				Intent webView = new Intent(onMe, WebViewActivity.class);
				webView.putExtras(bundle);
				startActivity(webView);
			}


public void setFonts(TextView textToSet)
{
	textToSet.setTypeface(MijnHyundai.getHyundaiFont());
}

/**
 * EditText extends TextView, so this accepts EditTexts as well. It applies the same font as
 * setFonts.
 */
public void setFontsEditText(TextView textToSet)
{
	textToSet.setTypeface(MijnHyundai.getHyundaiFont());
}

public void setHead( String s )
{
	TextView tv = (TextView) findViewById(R.id.actionbar_title) ;
	tv.setText(s);
	// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 20sp.
	tv.setTextSize(2, 20);
	setFonts(tv);
}

public void setBack( String s )
{
	TextView tv = (TextView) findViewById(R.id.actionbar_back) ;
	tv.setText(s);
	// 12sp, in the same unit as the title.
	tv.setTextSize(2, 12);
	setFonts(tv);

}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dashboard_help_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item opens the settings screen, whichever item was chosen.
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}
}
