/*
 * Shows the model and specification details of one car, found by the licence plate passed in the
 * "plate" extra. If the shared car data has no car for that plate yet, the panel is hidden and a
 * background task polls for it under a progress dialog for up to MAX_WAIT_TIME ms. Once the car is
 * found, setData copies its specifications into specs and fills the labels, the energy-label image
 * and the remotely loaded model picture. Each start logs a view event with the plate.
 */
package com.welvara.mijnhyundai.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.ModelSpecifications;
import com.flurry.android.FlurryAgent;
import com.welvara.mijnhyundai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class ModelSpecificationActivity extends MyBaseActivity {
	
	private String localTAG = "ModelSpecificationActivity-";
	private static ModelSpecificationActivity onMe;
	/**
	 * Working copy filled field by field from the car in setData.
	 */
	private ModelSpecifications specs = new ModelSpecifications();
	private ImageView labelImage;
	private DisplayImageOptions displayImageOptions;
	ImageLoader imageLoader;
	private RelativeLayout panel;
	private Car thisCar;
	private String licencePlate;
	static final int TIME_SLICE = 200;	// 200 milliseconds
	static final int MAX_WAIT_TIME = 15000;
	ProgressDialog progressDialog;
	boolean waitingForCar = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_specification);
		
		onMe = this;
		
		// Shows the loading drawable while downloading or for an empty URI, fades the image in
		// over 400 ms, stretches it to fill the view and caches it on disc; RGB_565 uses 2 bytes
		// per pixel instead of 4.
		displayImageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.loading)
		.showStubImage(R.drawable.loading)
		.displayer(new FadeInBitmapDisplayer(400))
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisc().build();
		imageLoader = MijnHyundai.getImageLoader();
		labelImage = (ImageView) findViewById(R.id.label_image);
		panel = (RelativeLayout) findViewById(R.id.model_specification_panel);

        // getExtras returns null when the intent carries no extras, and the getString call would
        // then throw.
        Bundle b = this.getIntent().getExtras();
		licencePlate = b.getString("plate");
		
		thisCar = MijnHyundai.getCarByPlate(licencePlate);
		if(thisCar == null) {
			// Hidden so the unfilled fields stay out of sight until setData shows the panel again.
			panel.setVisibility(View.GONE);
			waitCarFromWs();
		}
		else {
			setData();
		}

		setBack("Terug");
		setActionBarHeadText("      Model en specificaties");
		TextView tv = (TextView) findViewById(R.id.licence_plate);
		setFonts(tv);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Flurry
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		Map<String, String> params = new HashMap<String, String>();
		// onStart runs right after onCreate, so thisCar can still be null while the wait runs; the
		// requested plate is logged instead.
		params.put("licenceplate", thisCar != null ? thisCar.licensePlate : licencePlate);		
		FlurryAgent.logEvent("Auto model bekijken", params);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}
	
	/**
	 * Must be called on the main thread, because the progress dialog is shown from here.
	 */
	void waitCarFromWs() {
		// Wait for car...
		showProgress();

		AsyncTask<Void, Void, Boolean> waitForCompletion = new AsyncTask<Void, Void, Boolean>() {
   		
	       protected Boolean doInBackground(Void... params) {
	       long ts = System.currentTimeMillis();
	       	
			// Checks every 200 ms, so at most about 75 checks before the 15 s limit.
			while(MijnHyundai.getCarByPlate(licencePlate) == null
					&& System.currentTimeMillis() - ts < MAX_WAIT_TIME) {
	            try {
	                // ! Block this thread !
	                Thread.sleep(TIME_SLICE);
	            } catch (InterruptedException e) {
	            	Log.e(localTAG, "thread interrupted", e);
	            }
			}
			hideProgress();
	            	
			if(MijnHyundai.getCarByPlate(licencePlate) != null) {
				return true;	// Done waiting.
			}
			else {
				return false;	// Timed out.
			}
		}
       
	    // Runs on the main thread and looks the car up again, since the background result only
	    // says whether it exists.
	    protected void onPostExecute(Boolean result) {
			hideProgress();

			if (result) {
				thisCar = MijnHyundai.getCarByPlate(licencePlate);
				setData();
	        } else {
	        	Log.e(localTAG, "Error getting model specs data!");
	        }
	    }
		};
	       
		waitForCompletion.execute(null, null, null);
	}
	
	/**
	 * Requires thisCar.modelspecifications to be non-null whenever thisCar is set.
	 */
	private void setData() {
		if(thisCar != null) {
			specs.model = thisCar.modelspecifications.model;
			specs.trimDescription = thisCar.modelspecifications.trimDescription;
			specs.body = thisCar.modelspecifications.body;
			specs.fuel = thisCar.modelspecifications.fuel;
			specs.fuelLabel = thisCar.modelspecifications.fuelLabel;
			specs.gears = thisCar.modelspecifications.gears;
			specs.noOfDoors = thisCar.modelspecifications.noOfDoors;
			specs.urlModelImg = thisCar.modelspecifications.urlModelImg;
					
			if(specs != null) {
				setRegistrationNumber(licencePlate);
				setModelLabel("Model:");
				setModelName("Hyundai " + specs.model);
				setUitvoering("Uitvoering:");
				setUitvoeringValue(specs.trimDescription);
				setType("Type:");
				setTypeValue(specs.body);
				setBrandstof("Brandstof:");
				setBrandstofValue(specs.fuel);
				setLabel("Label:");
				setVersnellingLabel("Versnelling:");
				// The numeric gears and door count are turned into text for the TextViews.
				setVersnellingValue(String.valueOf(specs.gears));
				setAantalDeurenLabel("Aantal Deuren:");
				setAantalDeurenValue(String.valueOf(specs.noOfDoors));
				
				// Builds a drawable name from the lower-cased fuelLabel, e.g. a fuelLabel of "B"
				// looks up energy_label_b. getIdentifier returns 0 when no such drawable exists.
				// fuelLabel must be non-null here.
				int id = getResources().getIdentifier("com.welvara.mijnhyundai:drawable/" + "energy_label_" + specs.fuelLabel.toLowerCase(), null, null);
				labelImage.setImageResource(id);
				panel.setVisibility(View.VISIBLE);
				
				ImageView iv = (ImageView) findViewById(R.id.image_view_mycar);
				// Load image
				if(specs.urlModelImg != null && specs.urlModelImg.length() > 0) {
					try {
						Log.e(localTAG, "Url for image is: " + specs.urlModelImg);
						imageLoader.displayImage(specs.urlModelImg, iv, displayImageOptions);
					} catch (Exception e) {
					}
				}
			}
			else {
				Toast.makeText(getApplicationContext(), "Error getting model specs data!", Toast.LENGTH_LONG).show();
				Log.e(localTAG, "Error getting model specs data!");
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "Error getting model specs data!", Toast.LENGTH_LONG).show();
			Log.e(localTAG, "Error getting model specs data!");
		}
	}

	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}
	
	/**
	 * Also wires the back button to finish the activity.
	 */
	private void setBack(String back) {
		TextView backBtn = (TextView) findViewById(R.id.actionbar_back);
		backBtn.setText(back);
		backBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setFonts(backBtn);
		
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			    finish();
			}
		});
	}

	/**
	 * Each setter looks up its view by id on every call, so it only works after setContentView.
	 */
	public void setAantalDeurenLabel(String aantalDeuren) {
		TextView aantalDeurenLabelTv = (TextView) findViewById(R.id.aantal_deuren_label);
		aantalDeurenLabelTv.setText(aantalDeuren);	
	}
	
	public void setAantalDeurenValue(String aantalDeuren) {
		TextView aantalDeurenValueTv = (TextView) findViewById(R.id.aantal_deuren_value);
		aantalDeurenValueTv.setText(aantalDeuren);	
	}
	
	public void setVersnellingLabel(String versnelling) {
		TextView versnellingLabelTv = (TextView) findViewById(R.id.versnelling_label);
		versnellingLabelTv.setText(versnelling);
	}	

	public void setVersnellingValue(String versnelling) {
		TextView versnellingValueTv = (TextView) findViewById(R.id.versnelling_value);
		versnellingValueTv.setText(versnelling);
	}	
		
	/**
	 * The head text is shown at 20 sp in the app font.
	 */
	public void setActionBarHeadText(String headText) {
		TextView tv = (TextView) findViewById(R.id.actionbar_title);
		tv.setText(headText);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		setFonts(tv);
	}
	
	public void setRegistrationNumber(String registrationNumber) {
		TextView tv = (TextView) findViewById(R.id.licence_plate);
		tv.setText(registrationNumber);
	}
	
	public void setModelLabel(String modelLabel) {
		TextView tv = (TextView) findViewById(R.id.label_model);
		tv.setText(modelLabel);
	}
	
	public void setModelName(String modelName) {
		TextView tv = (TextView) findViewById(R.id.model_name);
		tv.setText(modelName);
	}
	
	public void setUitvoering(String uitvoering) {
		TextView uitvoeringTv = (TextView) findViewById(R.id.uitvoering);
		uitvoeringTv.setText(uitvoering);	
	}
	
	public void setUitvoeringValue(String uitvoering) {
		TextView uitvoeringTv = (TextView) findViewById(R.id.uitvoering_value);
		uitvoeringTv.setText(uitvoering);		
	}

	public void setType(String type) {
		TextView typeTv = (TextView) findViewById(R.id.type);
		typeTv.setText(type);
	}
	
	public void setTypeValue(String type) {
		TextView typeTv = (TextView) findViewById(R.id.type_value);
		typeTv.setText(type);
	}	

	public void setBrandstof(String brandstofTv) {
		TextView tv = (TextView) findViewById(R.id.brandstof);
		tv.setText(brandstofTv);
	}
	
	public void setBrandstofValue(String brandstofTv) {
		TextView tv = (TextView) findViewById(R.id.brandstof_value);
		tv.setText(brandstofTv);
	}
	
	public void setLabel(String labelTv) {
		TextView tv = (TextView) findViewById(R.id.label);
		tv.setText(labelTv);
	}
	
	private void showProgress() {
		waitingForCar = true;
		// Keeps the latest dialog so that hideProgress can dismiss it, even when hideProgress runs
		// more than once.
		progressDialog =   
	            ProgressDialog.show(  
	                    this,   
	                    getResources().getString(R.string.loadcardata),	// title  
	                    "Please wait..."                	// message  
	                );	
	}
	
	private void hideProgress() {
		waitingForCar = false;
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.model_specification, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens the settings screen.
		Intent settingsScreen = new Intent(this, SettingsActivity.class);

		startActivity(settingsScreen);				
		return super.onOptionsItemSelected(item);
	}	
}
