/*
 * Shows one do-it-yourself guide as swipeable pages. onCreate reads the row index and tip name
 * from the intent extras, parses the asset diy_details<index>.xml into DiyItem objects, and
 * inflates one page per item; createAllStepViews fills each field or hides it. The pages go to a
 * DiyViewPagerAdapter on the ViewPager. onStart and onStop open and close a FlurryAgent session,
 * and a page listener logs each step viewed. A logout broadcast closes the screen; the receiver is
 * registered in onCreate and unregistered either when it handles that broadcast or in onDestroy.
 */
package com.welvara.mijnhyundai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.adapter.XMLPullParserHandler;
import com.welvara.mijnhyundai.model.DiyItem;
import com.welvara.mijnhyundai.xmlparsing.DiySAXParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyDetailsActivity extends FragmentActivity {
	private static final String localTag 		= "DiyDetailsActivity";

	/**
	 * Passed to setOffscreenPageLimit, so up to five pages on each side of the visible one stay
	 * attached instead of being rebuilt while swiping.
	 */
	private  static int MAX_STEP_SCREENS 		= 5;
	/**
	 * Asset folder prefix; image names read from the XML get this prefix plus ".png", e.g. "x"
	 * becomes "image/diy/x.png".
	 */
	private static String baseImageFolder 		= "image/diy/";
	
	DiyViewPagerAdapter mPagerAdapter;
	ViewPager mViewPager;
	ArrayList<View> allViews;
	/**
	 * One-based step counter, incremented once per inflated page in createAllStepViews and used
	 * for the "n van m" labels and the arrow choice.
	 */
	private int currentStep 					= 0;
	/**
	 * Zero-based index of the visible page, written by StepPageChangeListener.
	 */
	int focusedPage 							= 0;
	DiyItem item 								= null;
	
	private TextView backBtn;
	private String operationName;
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onCreate runs before onStart, so operationName is already set when this event records
		// the tip name.
		FlurryAgent.onStartSession( this, "FLURRY_API_KEY" );
		
		Map<String, String> params = new HashMap<String, String>();
		params.put( "tip", operationName );
		FlurryAgent.logEvent( "Doe het zelf tip bekijken", params );
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession( this );
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyBaseActivity.setResume();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MyBaseActivity.setPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_details);
		backBtn = (TextView) findViewById(R.id.actionbar_back);
		setActionBarHeadText("Doe het zelf instructies");
		setLeftActionBarBtn("Terug");
		// Extras come from DoItYourselfActivity: "position" is the zero-based list row and picks
		// the XML asset, and "operationName" is shown as the heading of every page.
		Bundle bundle = getIntent().getExtras();
		int position  = bundle.getInt("position");
		operationName = bundle.getString("operationName");
		
		// createAllStepViews assigns the field allViews and returns it, so this local and the
		// field hold the same list.
		ArrayList<View> allViews = createAllStepViews( position );
		
		mViewPager = (ViewPager) findViewById(R.id.diy_detail_pager);
		
		mViewPager.setOffscreenPageLimit( MAX_STEP_SCREENS );
		
		// The adapter keeps this list as given, so its page order is the order of the items in the
		// XML.
		mPagerAdapter = new DiyViewPagerAdapter(allViews ,mViewPager);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(0); 
		mViewPager.setOnPageChangeListener(new StepPageChangeListener());
		setOnClick();
		
		// The receiver unregisters itself after it handles a logout broadcast, else in onDestroy.
		registerReceiver( LOGOUT_Reciver, new IntentFilter(MijnHyundai.FINSIH_ACTION) );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(LOGOUT_Reciver);
		} catch (IllegalArgumentException e) {
			// already unregistered by a logout broadcast
		}
	}

	private void setOnClick() {
		backBtn.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private ArrayList<View> createAllStepViews(int pos) {
		List<DiyItem> allItems = null;
		try {
			// The row index is appended to the file name, e.g. position 4 opens
			// "diy_details4.xml".
			allItems = DiySAXParser.parse(getAssets().open("diy_details" + String.valueOf(pos) + ".xml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(localTag, "items size: " + allItems.size());
		allViews = new ArrayList<View>();
		LayoutInflater vi;
    	View v;
		// Each parsed item becomes one page; any optional field whose text is empty is set to GONE
		// so the layout collapses around it.
		for (DiyItem item : allItems) {
			vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.diyitem, null);
			currentStep++;

			TextView instructionTxt = (TextView) v.findViewById(R.id.diy_instruction_txt);
			instructionTxt.setText(operationName);
			setFonts(instructionTxt);
			
			TextView tv = (TextView)v.findViewById(R.id.step_label); 
			// For the second of five items this reads "2 van  5", with the double space as
			// written.
			tv.setText(currentStep + " van  " +  allItems.size() );
			setFonts(tv);
			
			ImageView im = (ImageView)v.findViewById(R.id.instruction_image);
			if (item.getImageFileName().length() > 0){
				String s = baseImageFolder + item.getImageFileName() + ".png";
				im.setImageBitmap(getImageFromAsset(s));
				im.setVisibility(View.VISIBLE);
			}else{
				im.setVisibility(View.GONE);
			}
			
			EditText description = (EditText) v.findViewById(R.id.instruction_description);
			if (item.getDescription().length() > 0){
				// The XML text holds literal backslash-n pairs, which are turned into real line
				// breaks here.
				String s = item.getDescription().toString().replace("\\n", "\n");
				description.setText(s);
				description.setVisibility(View.VISIBLE);
			}else{
				description.setVisibility(View.GONE);
			}
			
			TextView tip = (TextView) v.findViewById(R.id.tip_text);
			if (item.getTip().length() > 0){
				tip.setText(item.getTip());
				tip.setVisibility(View.VISIBLE);
			}else{
				tip.setVisibility(View.GONE);
			}
			
			TextView headText = (TextView) v.findViewById(R.id.head_text);
			if (item.getStepHeadTxt().length() > 0){
				headText.setText(item.getStepHeadTxt());
				headText.setVisibility(View.VISIBLE);
			}else{
				headText.setVisibility(View.GONE);
			}
			
			EditText stepText = (EditText) v.findViewById(R.id.step_text);
			if (item.getStepDescription().length() > 0){
				String stepTxt  = item.getStepDescription().toString().replace("\\n", "\n");
				stepText.setText(stepTxt);
				stepText.setVisibility(View.VISIBLE);
			}else{
				stepText.setVisibility(View.GONE);
			}
			
			ImageView stepImage1 = (ImageView)v.findViewById(R.id.step_image1);
			if (item.getStepImage1().length() > 0){
				String s = baseImageFolder + item.getStepImage1() + ".png";
				stepImage1.setImageBitmap(getImageFromAsset(s));
				stepImage1.setVisibility(View.VISIBLE);
			}else{
				stepImage1.setVisibility(View.GONE);
			}
			
			EditText stepImage1Desc = (EditText) v.findViewById(R.id.step_image1_desc);
			if (item.getStepImage1Desc().length() > 0){
				stepImage1Desc.setText(item.getStepImage1Desc());
				stepImage1Desc.setVisibility(View.VISIBLE);
			}else{
				stepImage1Desc.setVisibility(View.GONE);
			}
			
			ImageView stepImage2 = (ImageView)v.findViewById(R.id.step_image2);
			if (item.getStepImage2().length() > 0){
				String s = baseImageFolder + item.getStepImage2() + ".png";
				stepImage2.setImageBitmap(getImageFromAsset(s));
				stepImage2.setVisibility(View.VISIBLE);
			}else{
				stepImage2.setVisibility(View.GONE);
			}
			
			EditText stepImage2Desc = (EditText) v.findViewById(R.id.step_image2_desc);
			if (item.getStepImage2Desc().length() > 0){
				stepImage2Desc.setText(item.getStepImage2Desc());
				stepImage2Desc.setVisibility(View.VISIBLE);
			}else{
				stepImage2Desc.setVisibility(View.GONE);
			}

			EditText note = (EditText) v.findViewById(R.id.note);
			if (item.getNote().length() > 0){
				note.setText(item.getNote());
				note.setVisibility(View.VISIBLE);
			}else{
				note.setVisibility(View.GONE);
			}
			RelativeLayout findDealer = (RelativeLayout) v.findViewById(R.id.zoek_een_dealer_btn);
			
			TextView zoekEenDealerText = (TextView) v.findViewById(R.id.zoek_een_dealer_btn_txt);
			setFonts(zoekEenDealerText);
			// Every page has its own dealer button, and each one opens DealerFinderActivity.
			findDealer.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent findDealers = new Intent(DiyDetailsActivity.this, DealerFinderActivity.class);
					startActivity(findDealers);
				}
			});
			
			TextView diyInstructionTxt = (TextView) v.findViewById(R.id.bottom_navigation_text);
			setFonts(diyInstructionTxt);
			
			ImageView leftArrow = (ImageView) v.findViewById(R.id.left_arrow);
			ImageView rightArrow = (ImageView) v.findViewById(R.id.right_arrow);
			
			String direction ;
			String imgNameLeft; 
			String imgNameRight;
			// The first page gets the light left arrow and the last page the light right arrow;
			// middle pages get two dark arrows. A single item gets two light arrows and no hint.
			if(allItems.size() == 1){
				direction = "";
    			imgNameLeft = baseImageFolder +"left_next_light.png";
    			imgNameRight = baseImageFolder + "right_next_light.png";
    		}else if(currentStep == 1){
				direction = " | Swipe rechts voor stap " + (currentStep + 1);
    			imgNameLeft = baseImageFolder +"left_next_light.png";
    			imgNameRight = baseImageFolder + "right_next_dark.png";
    		}else if (currentStep == allItems.size()){
    			direction = " | Swipe naar links voor stap " + (currentStep - 1);
    			imgNameLeft = baseImageFolder +"left_next_dark.png";
    			imgNameRight = baseImageFolder + "right_next_light.png";
    		}else {
    			direction = " | Swipe rechts voor stap " + (currentStep + 1);
    			imgNameLeft = baseImageFolder +"left_next_dark.png";
    			imgNameRight = baseImageFolder + "right_next_dark.png";
    		}
			leftArrow.setImageBitmap( getImageFromAsset( imgNameLeft) );
			rightArrow.setImageBitmap( getImageFromAsset( imgNameRight) );
			
			if (currentStep == allItems.size()) {
				// last step uses a smaller text size
				diyInstructionTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
			} else {
				diyInstructionTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
			}
			// With three items the footers read "1 van 3 | Swipe rechts voor stap 2", "2 van 3 |
			// Swipe rechts voor stap 3" and "3 van 3 | Swipe naar links voor stap 2"; a single
			// item reads just "1 van 1".
			diyInstructionTxt.setText( currentStep + " van " +  allItems.size() + direction);
            allViews.add(v);
         }
		return allViews;
	}
	
	/**
	 * Opens the named asset and decodes it. A failed open is logged and leaves the stream null,
	 * which BitmapFactory turns into a null bitmap.
	 */
	private Bitmap getImageFromAsset(String imageName){
        InputStream is = null;
        try {
            is = getResources().getAssets().open(imageName);
        } catch (IOException e) {
            Log.w("EL", e);
        }
        Bitmap image = BitmapFactory.decodeStream(is);
        IoUtils.closeSilently(is);
        return image;
    }
	
	/**
	 * Parses the fixed asset diy_oilen.xml with a handler built from itemPosition; it returns null
	 * when opening or parsing throws.
	 */
	public DiyItem getItemFromXml(String itemPosition){
		XMLPullParserHandler parser;
		DiyItem itemData = null;
		
		try {
			parser = new XMLPullParserHandler(itemPosition);
			itemData = parser.parse(getAssets().open("diy_oilen.xml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemData;
	}
	
	/**
	 * Title text at 16sp in the shared typeface.
	 */
	public void setActionBarHeadText(String s){
		TextView tv = (TextView)findViewById(R.id.actionbar_title);
		tv.setText(s);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setFonts(tv);
	}
	
	
	/**
	 * The back button label is 12sp; its click handler is attached separately in setOnClick.
	 */
	public void setLeftActionBarBtn(String s){
		backBtn.setText(s);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setFonts(backBtn);
	}
	
	public void setFonts(TextView textToSet){
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.diy_details, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item opens SettingsActivity before deferring to the default handling.
		Intent settingsScreen = new Intent(this,SettingsActivity.class);
		startActivity(settingsScreen);
		return super.onOptionsItemSelected(item);
	}
	
	private class StepPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	    /**
	     * position is zero-based, so the logged step is one less than the shown label: the second
	     * page logs "1".
	     */
	    public void onPageSelected(int position) {
	    	focusedPage = position;
	    	Map<String, String> params = new HashMap<String, String>();
			params.put( "tip", operationName );
			params.put( "step", String.valueOf( position ) );
			FlurryAgent.logEvent( "Doe het zelf tip bekijken", params );
	    }
	}
	
	// Closes this screen when a logout broadcast arrives.
	private BroadcastReceiver LOGOUT_Reciver = new BroadcastReceiver() {
		
		public void onReceive(Context context, Intent intent) {
			// The receiver finishes the activity and unregisters itself, so the later unregister
			// in onDestroy throws IllegalArgumentException, which is caught there.
			if(intent.getStringExtra("FINISH").equalsIgnoreCase("ACTION.FINISH.LOGOUT")){
				finish();
				unregisterReceiver(LOGOUT_Reciver);
			}
		}
	};
	
}
