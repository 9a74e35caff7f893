/*
 * Shows the travel tips for one country picked on a previous screen. onCreate inflates the layout,
 * caches every field view, applies the shared typeface and action-bar texts, then calls
 * getTipsDetails. getTipsDetails reads the "position" extra, takes that entry from the static list
 * TipsForAbroadActivity.allAbroadTips, and fills the fuel, speed and other-info sections, hiding
 * rows whose source string is empty. onStart and onStop open and close a Flurry session and log a
 * view event tagged with the shown country name, which onCreate has already filled in. Choosing a
 * menu item opens the settings screen.
 */
package com.welvara.mijnhyundai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.model.AbroadTipsItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view field is assigned once in onCreate and then written only by getTipsDetails, so the
 * fields are valid only after setContentView has run.
 */
public class TipsForAbroadDetailsActivity extends MyBaseActivity {
	/**
	 * Log tag used for the error that getTipsDetails writes when the list slot holds null.
	 */
	static final String localTag = "CountryDetailsActivity- ";

	/**
	 * Holds the country name; onStart reads it back as the value of the analytics "country"
	 * parameter.
	 */
	private EditText countryName;
	private ImageView countryImage;

	private TextView euro95Value;
	private TextView super98Value;
	private TextView dieselValue;
	private TextView tngValue;
	private TextView fuelReserve;
	private TextView fuelTip;

	private TextView speedTipValue;
	private TextView speedNoteValue;
	private TextView citySpeedLimitLabel;
	private TextView citySpeedLimitValue;
	private TextView outsideCitySpeedLimitLabel;
	private TextView outsideCitySpeedLimitValue;
	private TextView motorwaySpeedLimitLabel;
	private TextView motorwaySpeedLimitValue;
	private TextView highwaySpeedLimitLabel;
	private TextView highwaySpeedLimitValue;
	/**
	 * Divider that belongs to the optional motorway speed row and is shown or hidden together with
	 * it.
	 */
	private View divider8;

	private TextView fuelHeadText;
	private TextView speedHeadText;

	private LinearLayout otherInfoTolls;
	private TextView otherInfoTollsLabel;
	private TextView otherInfoTollsValue;

	private LinearLayout otherInfoAlcoholTest;
	private TextView otherInfoAlcoholTestLabel;
	private TextView otherInfoAlcoholTestValue;
	/**
	 * Each other-info row comes as a container layout, a label, a value and a divider, and the
	 * container and divider are toggled as a pair so no stray line is left.
	 */
	private View otherInfoAlcoholTestDivider;

	private LinearLayout otherInfoFireEstinguisher;
	private TextView otherInfoFireEstinguisherLabel;
	private TextView otherInfoFireEstinguisherValue;	
	private View otherInfoFireEstinguisherDivider;
	
	private LinearLayout otherInfoVignette;
	private TextView otherInfoVignetteLabel;
	private TextView otherInfoVignetteValue;
	private View otherInfoVignetteDivider;
	
	private LinearLayout otherInfoEnvironmentLbl;
	private TextView otherInfoEnvironmentLblLabel;
	private TextView otherInfoEnvironmentLblValue;
	private View otherInfoEnvironmentLblDivider;
	
	private LinearLayout otherInfoSafetyVests;
	private TextView otherInfoSafetyVestsLabel;
	private TextView otherInfoSafetyVestslValue;
	private View otherInfoSafetyVestsDivider;
	
	private LinearLayout otherInfoWarningTriangle;
	private TextView otherInfoWarningTriangleLabel;
	private TextView otherInfoWarningTriangleValue;
	private View otherInfoWarningTriangleDivider;
	
	private LinearLayout otherInfoSpareTire;
	private TextView otherInfoSpareTireLabel;
	private TextView otherInfoSpareTireValue;
	private View otherInfoSpareTireDivider;
	
	private LinearLayout otherInfoWinterTires;
	private TextView otherInfoWinterTiresLabel;
	private TextView otherInfoWinterTiresValue;
	private View otherInfoWinterTiresDivider;
	
	private LinearLayout otherInfoSnowChains;
	private TextView otherInfoSnowChainsLabel;
	private TextView otherInfoSnowChainsValue;	
	private View otherInfoSnowChainsDivider;
	
	private LinearLayout otherInfoSpareGoggles;
	private TextView otherInfoSpareGogglesLabel;
	private TextView otherInfoSpareGogglesValue;	
	private View otherInfoSpareGogglesDivider;
	
	private LinearLayout otherInfoDaylights;
	private TextView otherInfoDaylightsLabel;
	private TextView otherInfoDaylightsValue;	
	private View otherInfoDaylightsDivider;
	
	/**
	 * Unlike the other rows, smoking has only a container and one text view, which shows the
	 * item's value directly.
	 */
	private LinearLayout otherInfoSmoking;
	private TextView otherInfoSmokingLabel;
	
	/**
	 * Free-text tip and note that close the other-info section; each is hidden when its source
	 * string is empty.
	 */
	private TextView otherInfoTip;
	
	private TextView otherInfoNote;
	
	private View otherInfoDivider;

	/**
	 * The order matters: the layout must be set before any findViewById call, and the views must
	 * be cached before getTipsDetails writes to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below looks up ids in this layout; without it each lookup returns
		// null and the later setText calls fail.
		setContentView(R.layout.activity_country_details);

		TextView loginTitle = (TextView) findViewById(R.id.actionbar_title);
		TextView actionBarBackBtnTitle = (TextView) findViewById(R.id.actionbar_back);

		countryName = (EditText) findViewById(R.id.country_name);
		countryImage = (ImageView) findViewById(R.id.country_image);
		
		fuelHeadText = (TextView) findViewById(R.id.fuel_head_txt);
		euro95Value = (TextView) findViewById(R.id.euro95_value);
		super98Value = (TextView) findViewById(R.id.super_value);
		dieselValue = (TextView) findViewById(R.id.diesel_value);
		tngValue = (TextView) findViewById(R.id.tng_value);
		fuelReserve = (TextView) findViewById(R.id.reserve_value);
		fuelTip = (TextView) findViewById(R.id.fuel_note);

		speedHeadText = (TextView) findViewById(R.id.speed_head_txt);
		citySpeedLimitLabel = (TextView) findViewById(R.id.city_speed_limit_label);
		citySpeedLimitValue = (TextView) findViewById(R.id.city_speed_limit_value);
		outsideCitySpeedLimitLabel = (TextView) findViewById(R.id.outside_city_speed_limit_label);
		outsideCitySpeedLimitValue = (TextView) findViewById(R.id.outside_city_speed_limit_value);
		motorwaySpeedLimitLabel = (TextView) findViewById(R.id.motorway_speed_limit_label);
		motorwaySpeedLimitValue = (TextView) findViewById(R.id.motorway_speed_limit_value);
		highwaySpeedLimitLabel = (TextView) findViewById(R.id.highway_speed_limit_label);
		highwaySpeedLimitValue = (TextView) findViewById(R.id.highway_speed_limit_value);
		speedNoteValue = (TextView) findViewById(R.id.speed_note_value);
		divider8 = findViewById(R.id.divider8);
		speedTipValue = (TextView) findViewById(R.id.speed_tip_value);

		otherInfoTolls = (LinearLayout) findViewById(R.id.other_info_tolls);
		otherInfoTollsLabel = (TextView) findViewById(R.id.other_info_tolls_label);
		otherInfoTollsValue = (TextView) findViewById(R.id.other_info_tolls_value);
		
		otherInfoAlcoholTest = (LinearLayout) findViewById(R.id.other_info_alcohol_test);
		otherInfoAlcoholTestLabel = (TextView) findViewById(R.id.other_info_alcohol_test_label);
		otherInfoAlcoholTestValue = (TextView) findViewById(R.id.other_info_alcohol_test_value);
		otherInfoAlcoholTestDivider = findViewById(R.id.alcohol_test_divider);
		
		otherInfoFireEstinguisher = (LinearLayout) findViewById(R.id.other_info_fire_estinguisher);
		otherInfoFireEstinguisherLabel = (TextView) findViewById(R.id.other_info_fire_estinguisher_label);
		otherInfoFireEstinguisherValue = (TextView) findViewById(R.id.other_info_fire_estinguisher_value);		
		otherInfoFireEstinguisherDivider = findViewById(R.id.fire_estinguisher_divider);
		
		otherInfoVignette = (LinearLayout) findViewById(R.id.other_info_vignette);
		otherInfoVignetteLabel = (TextView) findViewById(R.id.other_info_vignette_label);
		otherInfoVignetteValue = (TextView) findViewById(R.id.other_info_vignette_value);	
		otherInfoVignetteDivider = findViewById(R.id.vignette_divider);
		
		otherInfoEnvironmentLbl = (LinearLayout) findViewById(R.id.other_info_environmentLbl);
		otherInfoEnvironmentLblLabel = (TextView) findViewById(R.id.other_info_environmentLbl_label);
		otherInfoEnvironmentLblValue = (TextView) findViewById(R.id.other_info_environmentLbl_value);	
		otherInfoEnvironmentLblDivider = findViewById(R.id.environmentLbl_divider);
		
		otherInfoSafetyVests = (LinearLayout) findViewById(R.id.other_info_safety_vests);
		otherInfoSafetyVestsLabel = (TextView) findViewById(R.id.other_info_safety_vests_label);
		otherInfoSafetyVestslValue = (TextView) findViewById(R.id.other_info_safety_vests_value);	
		otherInfoSafetyVestsDivider = findViewById(R.id.safety_vests_divider);
		
		otherInfoWarningTriangle = (LinearLayout) findViewById(R.id.other_info_warning_triangle);
		otherInfoWarningTriangleLabel = (TextView) findViewById(R.id.other_info_warning_triangle_label);
		otherInfoWarningTriangleValue = (TextView) findViewById(R.id.other_info_warning_triangle_value);	
		otherInfoWarningTriangleDivider = findViewById(R.id.warning_triangle_divider);
		
		otherInfoSpareTire = (LinearLayout) findViewById(R.id.other_info_spare_tire);
		otherInfoSpareTireLabel = (TextView) findViewById(R.id.other_info_spare_tire_label);
		otherInfoSpareTireValue = (TextView) findViewById(R.id.other_info_spare_tire_value);	
		otherInfoSpareTireDivider = findViewById(R.id.spare_tire_divider);
		
		otherInfoWinterTires = (LinearLayout) findViewById(R.id.other_info_winter_tires);
		otherInfoWinterTiresLabel = (TextView) findViewById(R.id.other_info_winter_tires_label);
		otherInfoWinterTiresValue = (TextView) findViewById(R.id.other_info_winter_tires_value);	
		otherInfoWinterTiresDivider = findViewById(R.id.winter_tires_divider);
		
		otherInfoSnowChains = (LinearLayout) findViewById(R.id.other_info_snow_chains);
		otherInfoSnowChainsLabel = (TextView) findViewById(R.id.other_info_snow_chains_label);
		otherInfoSnowChainsValue = (TextView) findViewById(R.id.other_info_snow_chains_value);	
		otherInfoSnowChainsDivider = findViewById(R.id.snow_chains_divider);
		
		otherInfoSpareGoggles = (LinearLayout) findViewById(R.id.other_info_spare_goggles);
		otherInfoSpareGogglesLabel = (TextView) findViewById(R.id.other_info_spare_goggles_label);
		otherInfoSpareGogglesValue = (TextView) findViewById(R.id.other_info_spare_goggles_value);	
		otherInfoSpareGogglesDivider = findViewById(R.id.spare_goggles_divider);
		
		otherInfoDaylights = (LinearLayout) findViewById(R.id.other_info_daylights);
		otherInfoDaylightsLabel = (TextView) findViewById(R.id.other_info_daylights_label);
		otherInfoDaylightsValue = (TextView) findViewById(R.id.other_info_daylights_value);	
		otherInfoDaylightsDivider = findViewById(R.id.daylights_divider);
		
		otherInfoSmoking = (LinearLayout) findViewById(R.id.other_info_smoking);
		otherInfoSmokingLabel = (TextView) findViewById(R.id.other_info_smoking_label);
		
		otherInfoTip = (TextView) findViewById(R.id.other_info_tip);
		
		otherInfoNote = (TextView) findViewById(R.id.other_info_note);
		
		// The typeface is applied only to the action bar texts, the country name and the three
		// section headings, not to the value rows.
		setFonts(loginTitle);
		setFonts(actionBarBackBtnTitle);
		setFonts(countryName);
		setFonts(fuelHeadText);
		setFonts(speedHeadText);
		TextView otherInfoHeadText = (TextView) findViewById(R.id.other_info_head_txt);
		setFonts(otherInfoHeadText);
		
		// setHead and setBack look the action bar views up again and also fix their text sizes, so
		// these two calls also set the title and back sizes.
		setHead("   Tips voor het buitenland");
		setBack("Terug");
		
		// get data for this item
		getTipsDetails();
		
		// The back text in the action bar works as a button and simply closes this screen,
		// returning to whatever started it.
		actionBarBackBtnTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				finish();
			}
		});
		
	}
	
	@Override
    protected void onStart()
    {
        super.onStart();
        // The session is opened in onStart and closed in onStop, so each time the screen becomes
        // visible counts as one session.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        
        Map<String, String> flurryParams = new HashMap<String, String>();
		// This works because onCreate, which fills countryName through getTipsDetails, always runs
		// before onStart; if no item was found the name is empty and the event carries an empty
		// country.
		flurryParams.put("country", countryName.getText().toString());
		FlurryAgent.logEvent("Buitenlandtips bekijken", flurryParams);
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // Ends the session opened in onStart so the two calls stay balanced across each visible
        // period.
        FlurryAgent.onEndSession(this);
    }
	
	/**
	 * Looks the selected country up by index in the list built by the tips list screen and copies
	 * its fields into the views, choosing for each optional field whether its row is shown.
	 */
	private void getTipsDetails()
	{
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so a missing position falls back to the
		// first country in the list.
		int position = extras.getInt("position");
		
		// The item is read from a static list owned by TipsForAbroadActivity, so this screen
		// depends on that list still being filled when it opens.
		AbroadTipsItem selectedItem = TipsForAbroadActivity.allAbroadTips.get(position);
		
		// A null entry leaves every view with its layout defaults and only writes an error to the
		// log.
		if(selectedItem == null)
		{
			Log.e(localTag, "Memory Error, could not load data!");			
		}
		else
		{ 
			// set the country name
			countryName.setText(selectedItem.getCountryName());
			
			// set the flag image
			int imageResource = getResources().getIdentifier("com.welvara.mijnhyundai:drawable/"+ selectedItem.getFlagImgName(), null, null);			
			// getIdentifier builds the drawable id from the package, the drawable type and the
			// flag image name stored on the item, for example a name "be" resolves to the drawable
			// named be in this package.
			countryImage.setImageResource(imageResource);
			
			// the texts contain escaped "\n" sequences, turn them into real line breaks
			
			// set the fuel details
			euro95Value.setText(selectedItem.getFuelEuro95().replace("\\n", "\n"));
			// replace works on the literal two characters backslash and n, so a stored "95
			// ct\\nper liter" shows as "95 ct" and "per liter" on two lines.
			super98Value.setText(selectedItem.getFuelSuperPlus().replace("\\n", "\n"));
			dieselValue.setText(selectedItem.getFuelDiesel().replace("\\n", "\n"));
			tngValue.setText(selectedItem.getFuelLpg().replace("\\n", "\n"));
			fuelReserve.setText(selectedItem.getFuelReserve().replace("\\n", "\n"));
			
			
			// show the fuel tip only if is not empty
			if(selectedItem.getFuelTip().isEmpty())
			{
				// GONE rather than INVISIBLE so the empty tip takes no space and the rows below
				// move up.
				fuelTip.setVisibility(View.GONE);
			}
			else
			{
				fuelTip.setVisibility(View.VISIBLE);
				fuelTip.setText(selectedItem.getFuelTip().replace("\\n", "\n"));
			}

			
			// set the speed limit
			citySpeedLimitLabel.setText("Binnen bebouwde kom");
			// The urban and outside-urban limits are always shown, even when empty, unlike the
			// optional motorway row below.
			citySpeedLimitValue.setText(selectedItem.getSpeedUrbanArea());
			outsideCitySpeedLimitLabel.setText("Buiten bebouwde kom");
			outsideCitySpeedLimitValue.setText(selectedItem.getSpeedOutsideUrban());
			
			// When the freeway value is empty the label, value and divider8 are all hidden so the
			// section shows no blank row or double line.
			if(selectedItem.getSpeedFreeway().isEmpty())
			{
				motorwaySpeedLimitLabel.setVisibility(View.GONE);
				motorwaySpeedLimitValue.setVisibility(View.GONE);
				// Hiding divider8 here keeps the section's separators matched to the rows that are
				// actually visible.
				divider8.setVisibility(View.GONE);
			}
			else
			{
				// show the motorway limit only if is not empty
				motorwaySpeedLimitLabel.setVisibility(View.VISIBLE);
				motorwaySpeedLimitValue.setVisibility(View.VISIBLE);
				divider8.setVisibility(View.VISIBLE);
				motorwaySpeedLimitLabel.setText("Autoweg");
				motorwaySpeedLimitValue.setText(selectedItem.getSpeedFreeway());
			}
			
			// The motorway limit is always shown; the data getter getSpeedMotorway feeds the row
			// whose fields are named highway.
			highwaySpeedLimitLabel.setText("Autosnelweg");
			highwaySpeedLimitValue.setText(selectedItem.getSpeedMotorway());
			
			// show the speed tip only if is not empty
			if(selectedItem.getSpeedTip().isEmpty())
			{
				// Speed tip and note are set without the escape replacement, so any backslash-n in
				// them shows as typed.
				speedTipValue.setVisibility(View.GONE);
			}
			else
			{
				speedTipValue.setVisibility(View.VISIBLE);
				speedTipValue.setText(selectedItem.getSpeedTip());
			}
			
			// show the speed note only if is not empty
			if(selectedItem.getSpeedNote().isEmpty())
			{
				speedNoteValue.setVisibility(View.GONE);
			}
			else
			{
				speedNoteValue.setVisibility(View.VISIBLE);
				speedNoteValue.setText(selectedItem.getSpeedNote());
			}
			
			// set data for the other info
			// hide items that are empty
			if(selectedItem.getOtherInfoTolls().isEmpty())
			{
				// The tolls row has no divider field, so only its container is toggled.
				otherInfoTolls.setVisibility(View.GONE);
			}
			else
			{
				otherInfoTollsLabel.setText("Tolwegen");
				// Only the tolls value among the other-info rows gets the line-break replacement;
				// the other rows show their text as stored.
				otherInfoTollsValue.setText(selectedItem.getOtherInfoTolls().replace("\\n", "\n"));
				otherInfoTolls.setVisibility(View.VISIBLE);
			}	
			
			// Each remaining row follows the same rule: empty string hides container and divider,
			// otherwise the fixed label and the item's value are set and both are made visible.
			if(selectedItem.getOtherInfoAlcoholTest().isEmpty())
			{
				otherInfoAlcoholTest.setVisibility(View.GONE);
				otherInfoAlcoholTestDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoAlcoholTestLabel.setText("Alcoholtest");
				otherInfoAlcoholTestValue.setText(selectedItem.getOtherInfoAlcoholTest());
				otherInfoAlcoholTest.setVisibility(View.VISIBLE);
				otherInfoAlcoholTestDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoFireEstinguisher().isEmpty())
			{
				otherInfoFireEstinguisher.setVisibility(View.GONE);
				otherInfoFireEstinguisherDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoFireEstinguisherLabel.setText("Brandblusser");
				otherInfoFireEstinguisherValue.setText(selectedItem.getOtherInfoFireEstinguisher());
				otherInfoFireEstinguisher.setVisibility(View.VISIBLE);
				otherInfoFireEstinguisherDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoVignette().isEmpty())
			{
				otherInfoVignette.setVisibility(View.GONE);
				otherInfoVignetteDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoVignetteLabel.setText("Autobahnvignet");
				otherInfoVignetteValue.setText(selectedItem.getOtherInfoVignette());
				otherInfoVignette.setVisibility(View.VISIBLE);
				otherInfoVignetteDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoEnvironmentLbl().isEmpty())
			{
				otherInfoEnvironmentLbl.setVisibility(View.GONE);
				otherInfoEnvironmentLblDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoEnvironmentLblLabel.setText("Milieusticker voor toegang stadscentra");
				otherInfoEnvironmentLblValue.setText(selectedItem.getOtherInfoEnvironmentLbl());
				otherInfoEnvironmentLbl.setVisibility(View.VISIBLE);
				otherInfoEnvironmentLblDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoSafetyVests().isEmpty())
			{
				otherInfoSafetyVests.setVisibility(View.GONE);
				otherInfoSafetyVestsDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoSafetyVestsLabel.setText("Veiligheidsvestjes");
				otherInfoSafetyVestslValue.setText(selectedItem.getOtherInfoSafetyVests());
				otherInfoSafetyVests.setVisibility(View.VISIBLE);
				otherInfoSafetyVestsDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoWarningTriangle().isEmpty())
			{
				otherInfoWarningTriangle.setVisibility(View.GONE);
				otherInfoWarningTriangleDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoWarningTriangleLabel.setText("Gevarendriehoek");
				otherInfoWarningTriangleValue.setText(selectedItem.getOtherInfoWarningTriangle());
				otherInfoWarningTriangle.setVisibility(View.VISIBLE);
				otherInfoWarningTriangleDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoSpareTire().isEmpty())
			{
				otherInfoSpareTire.setVisibility(View.GONE);
				otherInfoSpareTireDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoSpareTireLabel.setText("Reservewiel");
				otherInfoSpareTireValue.setText(selectedItem.getOtherInfoSpareTire());
				otherInfoSpareTire.setVisibility(View.VISIBLE);
				otherInfoSpareTireDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoWinterTires().isEmpty())
			{
				otherInfoWinterTires.setVisibility(View.GONE);
				otherInfoWinterTiresDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoWinterTiresLabel.setText("Winterbanden");
				otherInfoWinterTiresValue.setText(selectedItem.getOtherInfoWinterTires());
				otherInfoWinterTires.setVisibility(View.VISIBLE);
				otherInfoWinterTiresDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoSnowChains().isEmpty())
			{
				otherInfoSnowChains.setVisibility(View.GONE);
				otherInfoSnowChainsDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoSnowChainsLabel.setText("Sneeuwkettingen");
				otherInfoSnowChainsValue.setText(selectedItem.getOtherInfoSnowChains());
				otherInfoSnowChains.setVisibility(View.VISIBLE);
				otherInfoSnowChainsDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoSpareGoggles().isEmpty())
			{
				otherInfoSpareGoggles.setVisibility(View.GONE);
				otherInfoSpareGogglesDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoSpareGogglesLabel.setText("Reservebril voor brildragers");
				otherInfoSpareGogglesValue.setText(selectedItem.getOtherInfoSpareGoggles());
				otherInfoSpareGoggles.setVisibility(View.VISIBLE);
				otherInfoSpareGogglesDivider.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoDaylights().isEmpty())
			{
				otherInfoDaylights.setVisibility(View.GONE);
				otherInfoDaylightsDivider.setVisibility(View.GONE);
			}
			else
			{
				otherInfoDaylightsLabel.setText("Voeren van verlichting, ook overdag");
				otherInfoDaylightsValue.setText(selectedItem.getOtherInfoDaylights());
				otherInfoDaylights.setVisibility(View.VISIBLE);
				otherInfoDaylightsDivider.setVisibility(View.VISIBLE);
			}

			if(selectedItem.getOtherInfoSmokingWhileDriving().isEmpty())
			{
				otherInfoSmoking.setVisibility(View.GONE);
			}
			else
			{
				otherInfoSmokingLabel.setText(selectedItem.getOtherInfoSmokingWhileDriving());
				otherInfoSmoking.setVisibility(View.VISIBLE);
			}	
			
			// Tip and note have no divider and no label, so a non-empty value is the whole row.
			if(selectedItem.getOtherInfoTip().isEmpty())
			{
				otherInfoTip.setVisibility(View.GONE);
			}
			else
			{
				otherInfoTip.setText(selectedItem.getOtherInfoTip());
				otherInfoTip.setVisibility(View.VISIBLE);
			}
			
			if(selectedItem.getOtherInfoNote().isEmpty())
			{
				otherInfoNote.setVisibility(View.GONE);
			}
			else
			{
				otherInfoNote.setText(selectedItem.getOtherInfoNote());
				otherInfoNote.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Sets the shared app typeface on the given view; the font itself comes from a static getter
	 * on the application class.
	 */
	public void setFonts(TextView textToSet) {		
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());		
	}
	
	/**
	 * Finds the action bar title again instead of using a field, and sets it to 18 sp so the size
	 * is independent of the layout value.
	 */
	public void setHead(String text){
		
	    TextView loginTitle = (TextView) findViewById(R.id.actionbar_title);
	    loginTitle.setText(text);
	    loginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}
	
	/**
	 * Same pattern as setHead for the back text, at the smaller size of 12 sp.
	 */
	public void setBack(String text){
		
	    TextView loginBack = (TextView) findViewById(R.id.actionbar_back);
	    loginBack.setText(text);
	    loginBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.country_details, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// SettingsActivity
		Intent settingsScreen = new Intent(TipsForAbroadDetailsActivity.this, SettingsActivity.class);
    	// Any menu item, whatever it is, starts the settings screen, because the selected item is
    	// never checked.
    	startActivity(settingsScreen);
		
		// The result of the base class is returned, so the base class decides whether the
		// selection counts as handled.
		return super.onOptionsItemSelected(item);
	}
}
