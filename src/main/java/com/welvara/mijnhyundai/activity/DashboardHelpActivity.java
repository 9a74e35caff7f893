package com.welvara.mijnhyundai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.MainSwitchboardAdapter;
import com.welvara.mijnhyundai.model.SwitchboardItem;
import com.welvara.mijnhyundai.xmlparsing.DashboardHelpSAXParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard help screen <br> contains the list of all available help items
 *
 */
public class DashboardHelpActivity extends MyBaseActivity{

	private String localTAG =  "DashboardHelpActivity-";
	/**
	 * Shared with DashboardHelpDetailsActivity through getParsedElementAt. Being static, it
	 * outlives this activity, so the XML is parsed once and reused until the back button drops it.
	 * Each inner list is one help item, and each of its strings has the form "sign@text".
	 */
	private static List<List<String>>parsedElementItems = null;

	// Hyundai custom font
	private TextView loginTitle;
	private TextView actionBarBackBtnTitle;

	private static String baseImageFolder = "image/Dashboard/";
	
	//ListView that contains items from DashBoard Image and Name.
	private ListView itemsListView;
	//Adapter for the dashboard items
	private MainSwitchboardAdapter itemAdapter;
	private ArrayList<SwitchboardItem> list;
	SwitchboardItem oneItem1 = new SwitchboardItem();
	View selektovaniView;
	int selektovanaPozicija;
	View toolbar;
	View previousToolbar = null;
	Integer mOriginalBottomMargin=0;
	boolean mIsOriginalBottomMarginStored = false;
	boolean sameItemClicked = false;
	private String separated[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard_help);
			
		/** Setting custom font to these TextViews */

		loginTitle 						= (TextView) findViewById(R.id.actionbar_title);
		actionBarBackBtnTitle 			= (TextView) findViewById(R.id.actionbar_back);
		
		setFonts(loginTitle);
		setFonts(actionBarBackBtnTitle);

		setRegistration("Dashboard hulp");
		setBack("Terug");
		
		/** For keeping the parsing File only on the initial parsing */
		if(parsedElementItems == null)
			LoadDashboardHelpXmlData();
			
		/** Getting searchResultsListView from xml and creating custom adapters */
		itemsListView = (ListView) findViewById(R.id.listview_dashboardhelp);
		
		// The adapter must exist before itemAdapter.update is called.
		createAdapter();
		list = new ArrayList<SwitchboardItem>();
		fillList(list);	

		itemAdapter.update(list);

		setOnClick();
	}

	@Override
	protected void onStart() {
		
	  super.onStart();
	  
	  //Initialize flurry analytics
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  
	  //Log the initialization
	  FlurryAgent.logEvent("Dashboardhelp");
	   
	}

	@Override
	protected void onStop() 
	{
	  super.onStop();
	
	  //Shutdown our session
	  FlurryAgent.onEndSession(this);
	   
	}
	
	private void setOnClick()
	{
		/**Closes the screen and drops the parsed data*/
		actionBarBackBtnTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				// finish() only schedules the close, so these lines still run. Clearing and
				// nulling the list makes the next onCreate parse the XML again.
				parsedElementItems.clear();
				parsedElementItems = null;
			}
		});
	}

	/**
	 * Initial parsing of the xml data in the '<b>dashboard_help_items_new.xml</b>'
	 * in SAX mode<br>
	 * Used DashboardHelpSAXParser.class
	 */
	private void LoadDashboardHelpXmlData()
	{
		// If parsing fails, only a log entry is written and parsedElementItems keeps its previous
		// value.
		try 
		{
			parsedElementItems = DashboardHelpSAXParser.parse(getAssets().open("dashboard_help_items_new.xml"));
		
		} catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(localTAG, "Application crashes with exception:"+e.toString());
		}
	}
	
	/** Setting custom Hyundai font */
	public void setFonts(TextView textToSet)
	{
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dashboard_help, menu);
		return true;
	}
	
	public void setRegistration( String s )
	{
		TextView tv = (TextView) findViewById(R.id.actionbar_title) ;
		tv.setText(s);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 20sp and the back label below is
		// 12sp.
		tv.setTextSize(2, 20);
	}
	
	public void setBack( String s )
	{
		actionBarBackBtnTitle.setText(s);
		actionBarBackBtnTitle.setTextSize(2, 12);
	}
	
	private void fillList(ArrayList<SwitchboardItem> list)
	{
		for(int i=0; i<parsedElementItems.size(); i++)
		{
			SwitchboardItem oneItem = new SwitchboardItem();

			// Entry 0 of an item gives the list name and entry 1 gives the icon base name. Both
			// need an '@' with text after it, or index 1 throws ArrayIndexOutOfBoundsException.
			separated = parsedElementItems.get(i).get(0).split("@");
			oneItem.name =  separated[1];

			separated = parsedElementItems.get(i).get(1).split("@");
			// For example, an entry "2@abs" becomes "image/Dashboard/abs.png".
			String imageName = baseImageFolder + separated[1]+".png";

			oneItem.icon = new BitmapDrawable(getResources(), getImageFromAsset(imageName));

			// Items are added in parsedElementItems order, so a list position is also the index
			// passed to getParsedElementAt.
			list.add(oneItem);
		}
	}
	
	/**
	 * Returns Bitmap from the designated file inside assets folder, using 
	 * passed in full name and path
	 * @param imageName
	 * @return
	 */
	private Bitmap getImageFromAsset(String imageName)
	{
		InputStream inputStream=null;
		try
		{
			// A missing image falls back to no_image.png in the same folder. If that is missing
			// too, both failures are only logged.
			inputStream = getResources().getAssets().open(imageName);
		} catch (IOException e)
		{
			Log.w(localTAG, "Image "+imageName+" not found !");
			
			try {
				
				String alternate_imageName = baseImageFolder + "no_image.png";
				inputStream = getResources().getAssets().open(alternate_imageName);
				
			} catch (IOException defaultImage) {
				
				Log.w(localTAG, "Default - noImage - not found !");
			}
		}
		
		Bitmap image = BitmapFactory.decodeStream(inputStream);
		IoUtils.closeSilently(inputStream);
		return image;
	}
	
	private void createAdapter() {
		itemAdapter = new MainSwitchboardAdapter(DashboardHelpActivity.this);

		itemsListView.setAdapter(itemAdapter);
		
		itemsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent dashboardHelpDetails = new Intent(DashboardHelpActivity.this, DashboardHelpDetailsActivity.class);
				
				/** Send only clicked item position to the next screen */
				Bundle bundle = new Bundle();
				// Only the index travels. The details screen reads the item from the static list,
				// so the list must still be loaded when it starts.
				bundle.putInt("position", position);
				dashboardHelpDetails.putExtras(bundle);
				startActivity(dashboardHelpDetails);
				
			}
		});
	}

	/**
	 * Return List with all the strings parsed from the XML for an situated 
	 * at position param. 
	 * @param pos - the postion of the elment in the list for which we need to get back 
	 * the List of corresponding Strings parsed from the XML for this element and based on the XmlTags
	 * @return - List<String> - all the strings parsed for an element situated at position pos 
	 * if no elemtn with postion pos is in the 
	 * parssedElementItems the return us null
	 */
	public static List<String> getParsedElementAt(int pos)
	{ 
		// Returns null only when nothing is loaded. A pos outside the list throws
		// IndexOutOfBoundsException from List.get.
		return (parsedElementItems!=null)?parsedElementItems.get(pos):null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu item opens SettingsActivity.
		Intent settingsScreen = new Intent(this, SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}
}
