/*
 * Loads the user's licence plates from the web service into MijnHyundai and marks them as loaded.
 * fetchAllLicencePlates starts one asynchronous request guarded by a static flag, and either
 * finish callback clears that flag so the fetch can be repeated.
 */
package com.welvara.mijnhyundai.helper;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.welvara.mijnhyundai.activity.MijnHyundai;

public class MyLicencePlateListWsLoader implements IFensaLioEvents {

	private static MyLicencePlateListWsLoader onMe;
    private static String localTAG = "MyLicencePlaterListWsLoader";
    /**
     * Shared by all instances, so only one plate request is started until a callback resets the
     * flag.
     */
    static boolean gettingLicencePlateListFromWs = false;

    public MyLicencePlateListWsLoader(){
        onMe = this;
    }

	public void fetchAllLicencePlates() {
		//check if the licence plate list should be loaded
		if (!gettingLicencePlateListFromWs) {
			gettingLicencePlateListFromWs = true;

			String tokenEnc = MijnHyundai.getEncodedToken();

			MyHyundaiMobile ws = new MyHyundaiMobile(onMe);

	        try {
				ws.GetMyLicenseplatesAsync(MijnHyundai.getUsername(), tokenEnc);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(localTAG, "Error calling WebService!");
					}
				}
			}

	@Override
	public void FensaLioStartedRequest() {

	}

	@Override
	public void FensaLioFinished(String methodName, Object data) {
		gettingLicencePlateListFromWs = false;
		if (data  != null) {
			// The cast runs before either setter, so a reply of another type throws before
			// anything is stored and the loaded flag stays unset.
			try {

				//get the data from ws call
				MijnHyundai.setLicencePlates((VectorString) data);
                MijnHyundai.setPlatesLoaded(true);

            } catch (Exception e) {
    			e.printStackTrace();
            	}
    	} else {Log.e(localTAG, "Error getting data from WebService!");}
	}

	public void FensaLioFinishedWithException(Exception ex) {
		gettingLicencePlateListFromWs = false;
	}

	@Override
	public void FensaLioEndedRequest() {

	}
}
