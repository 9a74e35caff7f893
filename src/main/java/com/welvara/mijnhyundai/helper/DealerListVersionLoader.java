package com.welvara.mijnhyundai.helper;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.welvara.mijnhyundai.activity.MijnHyundai;

/**
 * Asks the web service for the current dealer list version. The static flag keeps only one request
 * in flight, and both finish callbacks clear it.
 */
public class DealerListVersionLoader implements IFensaLioEvents {

	private static DealerListVersionLoader onMe;
    private static String localTAG = "DealersListVersionLoader";
    static boolean gettingDealerListVersion = false;
	
    public DealerListVersionLoader(){
        // Callbacks go to the most recently constructed instance.
        onMe = this;
    }
    
	public void fetchDealersListVersion() {
		//check if we're already getting a dealer list version
		if (!gettingDealerListVersion) {
			gettingDealerListVersion = true;
			
			String tokenEnc = MijnHyundai.getEncodedToken();
			
			MyHyundaiMobile ws = new MyHyundaiMobile(onMe);
												
	        try {
				ws.GetCurrentDealerVersionAsync(MijnHyundai.getUsername(), tokenEnc);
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
	public void FensaLioFinished(String methodName, Object Data) {
		// Cleared first so a failed cast or an empty response still allows a new request.
		gettingDealerListVersion = false;
		if (Data  != null) {
			try {
				Integer dl = (Integer) Data; 
				Log.i("Got dealer list version: ", dl.toString());
				
				//if the version just received differs from the current version or the dealer list
				//has not been fixed, set the new dealer's list version to load.
				if ((dl != MijnHyundai.getDealerListVersion())|| (!MijnHyundai.isDealerListFixed())){	
					MijnHyundai.setDealerVersionToLoad(dl);
				}
				//otherwise load the local list if none is loaded yet
				else {
					if (MijnHyundai.getDealerList()== null){
						MijnHyundai.loadDealerListFromLocalXml();
					}
				}
	} catch (Exception e) {e.printStackTrace();}
		} else {Log.e(localTAG, "Error getting data from WebService!");}
	}
	
	public void FensaLioFinishedWithException(Exception ex) {
		gettingDealerListVersion = false;
	}

	@Override
	public void FensaLioEndedRequest() {
		
	}
	
}
