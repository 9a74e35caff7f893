/*
 * Requests the user's own dealers from the web service and hands the reply to MijnHyundai.
 * fetchMyDealers raises a static flag, so repeated calls start no second request until
 * FensaLioFinished or FensaLioFinishedWithException clears it.
 */
package com.welvara.mijnhyundai.helper;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorCarDealer;
import com.welvara.mijnhyundai.activity.MijnHyundai;

public class MyDealersListWSLoader implements IFensaLioEvents {

	private static MyDealersListWSLoader onMe;
    private static String localTAG = "MyDealersListActivity";
    /**
     * Static, so it is shared by every instance of this loader.
     */
    static boolean gettingMyDealerListFromWs = false;

    public MyDealersListWSLoader(){
        onMe = this;
    }

	public void fetchMyDealers() {
		//check if my dealers list should be loaded
		if (!gettingMyDealerListFromWs) {
			gettingMyDealerListFromWs = true;

			String tokenEnc = MijnHyundai.getEncodedToken();

			MyHyundaiMobile ws = new MyHyundaiMobile(onMe);

	        try {
				ws.GetMyDealersAsync(MijnHyundai.getUsername(), tokenEnc);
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
		gettingMyDealerListFromWs = false;
		if (Data  != null) {
			// A reply that is not a VectorCarDealer fails the cast; the exception is only printed
			// and nothing is stored.
			try {

				//get the data from ws call
                MijnHyundai.setMyDealersList((VectorCarDealer) Data, true);

            } catch (Exception e) {
    			e.printStackTrace();
            	}
    	} else {Log.e(localTAG, "Error getting data from WebService!");}
	}

	/**
	 * Clears the flag after a failed request so a later fetchMyDealers can try again.
	 */
	public void FensaLioFinishedWithException(Exception ex) {
		gettingMyDealerListFromWs = false;
	}

	@Override
	public void FensaLioEndedRequest() {

	}
}
