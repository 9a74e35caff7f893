package com.welvara.mijnhyundai.helper;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.welvara.mijnhyundai.activity.MijnHyundai;

public class MyCarsWsLoader implements IFensaLioEvents {

	private static MyCarsWsLoader onMe;
    private static String localTAG = "MyCarsWsLoader";

    static boolean gettingMyCarsFromWs = false;

    public MyCarsWsLoader(){
        onMe = this;
    }

	/**
	 * Sends one asynchronous request per licence plate through a single client, but sets the
	 * in-flight flag only once.
	 */
	public void fetchAllCars() {
		//check if the cars should be loaded
		if (!gettingMyCarsFromWs) {
			gettingMyCarsFromWs = true;

			String tokenEnc = MijnHyundai.getEncodedToken();

			MyHyundaiMobile ws = new MyHyundaiMobile(onMe);
			VectorString licences = MijnHyundai.getLicencePlates();
			// With no plates stored no request is sent and no callback comes, so the flag is cleared here.
			if (licences == null || licences.isEmpty()) {
				gettingMyCarsFromWs = false;
				return;
			}

            //request the details of every car by its licence plate
            for (String licence : licences){
    	        try {
    				ws.GetCarDetailAsync(MijnHyundai.getUsername(), tokenEnc, licence);
    				} catch (Exception e) {
    					e.printStackTrace();
    					Log.e(localTAG, "Error calling WebService!");
    					}
            }
			}
        }

	@Override
	public void FensaLioStartedRequest() {

	}

	@Override
	public void FensaLioFinished(String methodName, Object Data) {
		// Cleared on the first car received, so a new fetch can start while other plate requests
		// are still pending.
		gettingMyCarsFromWs = false;
		if (Data  != null) {
			try {

				Car theCar = (Car) Data;
                //add the car under its licence plate
                MijnHyundai.addCar(theCar,theCar.licensePlate, true);

            } catch (Exception e) {
    			e.printStackTrace();
            	}
    	} else {Log.e(localTAG, "Error getting data from WebService!");}
	}

	public void FensaLioFinishedWithException(Exception ex) {
		gettingMyCarsFromWs = false;

	}

	@Override
	public void FensaLioEndedRequest() {

	}

}
