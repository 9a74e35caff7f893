/*
 * Fetches the full dealer list from the web service and hands it to MijnHyundai sorted by city.
 * fetchAllDealers starts the asynchronous call and raises a static in-progress flag, which
 * FensaLioFinished or FensaLioFinishedWithException clears again. A non-empty reply is sorted with
 * IgnoreCaseComparator, stored and marked as fixed.
 */
package com.welvara.mijnhyundai.helper;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;
import com.welvara.mijnhyundai.activity.MijnHyundai;

import java.util.Collections;
import java.util.Comparator;

public class DealerListWsLoader implements IFensaLioEvents {

	/**
	 * Static, so the client built in fetchAllDealers is given whichever instance was constructed
	 * most recently, not necessarily the one fetchAllDealers was called on.
	 */
	private static DealerListWsLoader onMe;
    private static String localTAG = "DealersListActivity";
    /**
     * Shared by all instances: while it is true, fetchAllDealers does nothing, so no new request
     * starts until a finish callback clears it.
     */
    static boolean gettingDealerListFromWs = false;
    /**
     * Scratch values that IgnoreCaseComparator overwrites on each compare; they carry nothing from
     * one call to the next.
     */
    String city1, city2;
	
    public DealerListWsLoader(){
        onMe = this;
    }
    
	public void fetchAllDealers() {
		//check if dealer list should be loaded
		if (!gettingDealerListFromWs) {
			gettingDealerListFromWs = true;
			
			String tokenEnc = MijnHyundai.getEncodedToken();
			
			MyHyundaiMobile ws = new MyHyundaiMobile(onMe);
												
	        try {
				ws.GetAllDealersAsync(MijnHyundai.getUsername(), tokenEnc);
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
		gettingDealerListFromWs = false;
		if (Data  != null) {
			try {
				//get the data from ws call
                VectorDealer temp = (VectorDealer) Data;
                // An empty reply is only logged, so the stored list and its fixed flag keep their
                // previous values.
                if (temp.size()>0){
                	//sort the dealers
                	IgnoreCaseComparator icc = new IgnoreCaseComparator();
                	// Sorts the received vector in place, so the object stored next is already
                	// ordered by city.
                	Collections.sort(temp, icc);

                	MijnHyundai.setDealerList(temp);
                	MijnHyundai.setDealerListFixed(true);
                }
                else //dealer list was returned with zero elements
                	Log.e(localTAG, "Zero elements in Dealer(s) list!");
            } catch (Exception e) {
    			e.printStackTrace();
            	}
    	} else {Log.e(localTAG, "Error getting data from WebService!");}
	}
	
	public void FensaLioFinishedWithException(Exception ex) {
		gettingDealerListFromWs = false;
	}

	@Override
	public void FensaLioEndedRequest() {
		
	}
	
	// a class for comparing city names
		class IgnoreCaseComparator implements Comparator<Dealer> {
			@Override
		    public int compare(Dealer dealer1, Dealer dealer2) {
				//city names starting with 's- (any case) are compared without their first three characters
				if (dealer1.city.toUpperCase().startsWith("'S-")){
					// Example: "'s-Hertogenbosch" is compared as "Hertogenbosch", so it sorts
					// among cities starting with H rather than ahead of A.
					city1 = dealer1.city.substring(3);
				}
				else{
					city1 = dealer1.city;
				}
				
				if (dealer2.city.toUpperCase().startsWith("'S-")){
					city2 = dealer2.city.substring(3);
				}
				else{
					city2 = dealer2.city;
				}
				
				// Case-insensitive, so "Ede" and "ede" compare equal and their dealers keep their
				// received order, because Collections.sort is stable.
				return city1.compareToIgnoreCase(city2);
		    }
		 }
}
