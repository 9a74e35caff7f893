/*
 * Holds the app's process-wide state in static fields: settings and credentials read from a
 * private SharedPreferences file, the login token, and cached web-service results for dealers,
 * licence plates and cars. LoadMijnHyundaiData must run first, because it sets the context and the
 * shared preferences editor that nearly every setter commits through, and the file helpers resolve
 * their paths from that context. loadWSdata then either starts the web-service loaders when the
 * startup connectivity check found a network, or rebuilds the caches from XML files in internal
 * storage. setLicencePlates, setMyDealersList and setDealerList store web-service results and
 * write the XML files that the offline path reads back. Each of the six cached values has its own
 * ReentrantLock around assigning and reading its reference.
 */
package com.welvara.mijnhyundai.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Xml;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.CarDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorCarDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.google.android.gcm.GCMRegistrar;
import com.welvara.mijnhyundai.helper.DealerListVersionLoader;
import com.welvara.mijnhyundai.helper.DealerListWsLoader;
import com.welvara.mijnhyundai.helper.MyCarsWsLoader;
import com.welvara.mijnhyundai.helper.MyDealersListWSLoader;
import com.welvara.mijnhyundai.helper.MyLicencePlateListWsLoader;
import com.welvara.mijnhyundai.helper.Util;
import com.welvara.mijnhyundai.ws.Helper;
import com.welvara.mijnhyundai.xmlparsing.CarDetailsSaxParser;
import com.welvara.mijnhyundai.xmlparsing.DealersSAXParser;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.xmlpull.v1.XmlSerializer;

// class to keep some WS details and save cached responses from Ws - in Lists for near usage!!
public class MijnHyundai
{
	/**
	 * Values for searchCreiteria through setSearchCriteria; they share numbers with ALL_DEALERS
	 * and MY_DEALERS, so a code only has meaning within its own group.
	 */
	public static final int SEARCH_BY_NAME=1;
	public static final int SEARCH_BY_ADDRESS=2;
	public static final int ALL_DEALERS=1;
	public static final int MY_DEALERS=2;
	/**
	 * Dashboard codes are distinct within this group but not in declaration order (NUMBER_BULLET
	 * is 5, ICON is 2), so compare them by name rather than by relative size.
	 */
	public static final int DASHBOARD_HEAD_TXT=1;
	public static final int DASHBOARD_HEAD_NUMBER_BULLET=5;
	public static final int DASHBOARD_HEAD_ICON=2;
	public static final int DASHBOARD_HEAD_REGULAR_PARAGRAPH=3;
	public static final int DASHBOARD_HEAD_REGULAR_BULLET=4;
	public static final int DASHBOARD_HEAD_WARNING_PARAGRAPH=6;
	/**
	 * Roadside codes reuse the numbers 1 to 4 that the dashboard codes also use.
	 */
	public static final int ROADSIDE_HEAD_TXT=1;
	public static final int ROADSIDE_HEAD_NUMBER_BULLET=3;
	public static final int ROADSIDE_SUB_TXT=2;
	public static final int ROADSIDE_HEAD_REGULAR_PARAGRAPH=4;
	public static final int MAPTYPE_ALLDEALERS = 1;
	public static final int MAPTYPE_ONEDEALER = 2;
	
	public static ImageLoader imageLoader;
	public static DisplayImageOptions displayImageOptions;
	
	public static String FINSIH_ACTION = "finish.action";
	
	/**
	 * A new loader is created on each loadWSdata, forceGetDealerList or getDealerListVersionFromWs
	 * call, so these fields only hold the most recent instance.
	 */
	private static MyLicencePlateListWsLoader myLicencePlaterListWsLoader;
	private static MyDealersListWSLoader myDealersListWSLoader;
	private static DealerListWsLoader dealerListWsLoader;
	private static DealerListVersionLoader dealerListVersionLoader;
	
	/**
	 * In-memory credentials, read from preferences at startup; the setters write them back only
	 * when called with saveIt true.
	 */
	private static String USERNAME;
	private static String PASS;
	private static final String PREFS_NAME = "MIJNHYUNDAI";
	/**
	 * Both are assigned in LoadMijnHyundaiData; every setter that commits through prefsEditor
	 * throws a NullPointerException if called before that.
	 */
	private static SharedPreferences sharedPrefs;	
	private static SharedPreferences.Editor prefsEditor;
	 
	private static String SAVECREDENTIALS_PREF_NAME="rememberme";
	private static String USER_PREF_NAME="user";
	private static String PASS_PREF_NAME="pass";
	private static String USERHASH_PREF_NAME="userHash";
	private static String PASSHASH_PREF_NAME="passHash";
	private static String GCMID_PREF_NAME="gcmId";
	private static String ALLOWMYGPS_PREF_NAME="allowMyGps";
	private static String ALLOW_SYNC_RECORDS_PREF_NAME= "allowSyncRecords";
	private static String ALLOW_NOTIFICATIONS_PREF_NAME= "allowNotifications";
	private static String SAVED_MY_DEALER="savedMyDealer";
	private static String DIRECT_HELP_DEALER_NUMBER= "directHelpDealerNumber";
	private static String MYDEALERNAME_PREF_NAME="mydealerName";
	private static String MYDEALERURLAPP_PREF_NAME="myDealerUrlApp";
	private static String DEALERLISTVERSION_PREF_NAME="dealerListVersion";
	/**
	 * Read and written only through isDealerListFixed and setDealerListFixed, which open the
	 * preferences themselves if needed.
	 */
	private static final String DEALERS_FIXED="DEALERS_FIXED";
	
	private static String gcmID;
	
	/**
	 * Empty until setToken is called; getEncodedToken mixes it into the hash.
	 */
	private static String hashToken="";
	
	/**
	 * Sampled once in LoadMijnHyundaiData and not refreshed here, so loadWSdata and
	 * forceGetDealerList act on the connectivity found at startup.
	 */
	private static boolean internetAvailable=false;
	private static boolean loginOk=false;
	
	private static int searchCreiteria;
	private static String encodedToken;
	
	public static String dealerAppointmentUrl="http://booking.example/iFrame/book/key/APPOINTMENT_KEY_PLACEHOLDER/w/475/h/600/f/0/fs2/14/fs1/17/fs3/17/c0/efefed/c1/35aadc/c2/dd7b30/c3/111111/c4/35aadc/l/1/siteLanguageId/3/fb/0/logo/1/at/0";
	public static String helpAccountUrl="http://carportal.example/Register.aspx";	
	public static String loginUrl="http://www.carportal.example/mijnhyundai.aspx";	
	
	public static String helpLoginUrl = "file:///android_asset/Hulp_nodig_bij_het_inloggen_new.html";
	public static String helpLoginFileName = "Hulp_nodig_bij_het_inloggen_new.html";
	
	public static String mijnHyundaiUrl = "http://www.carportal.example";
	
	/**
	 * One lock per cached value; setMyDealersList takes lock_myCarDealers, then lock_myDealersList
	 * inside getMyDealersList, then lock_myDealer inside setMyDealer, so any new code holding two
	 * of these should take them in that order.
	 */
	private static ReentrantLock lock_myCarDealers = new ReentrantLock();
	private static ReentrantLock lock_dealerList = new ReentrantLock();
	private static ReentrantLock lock_licencePlates = new ReentrantLock();
	private static ReentrantLock lock_myDealersList = new ReentrantLock();
	private static ReentrantLock lock_allMyCars = new ReentrantLock();
	private static ReentrantLock lock_myDealer = new ReentrantLock();
	
	/**
	 * Built from myDealersList in setMyDealersList by collecting each entry's serviceDealer.
	 */
	private static VectorDealer myCarDealers=null;
	private static VectorDealer dealerList=null;
	private static VectorCarDealer myDealersList=null;
	private static VectorString licencePlates=null;
	private static Dealer myDealer;
	/**
	 * Restored from preferences only when the saved flag is set; setMyDealersList uses it to
	 * choose which dealer becomes myDealer, and setMyDealer overwrites it.
	 */
	private static String preferedDealerName="";
	private static String preferedDealerAppointmentUrl="";
	private static boolean showMyDealerFromPrefs;
	
	private static boolean saveCredentials=false;
	private static boolean allowMyGps=false;
	private static boolean synchronizingRecords=false;
	private static boolean notifications=false;
	private static String directHelpDealerNumber="";
	
	private static String USERNAME_HASH = "";
	private static String PASS_HASH = "";
	
	private static boolean showDealerButton = false;
	
	/**
	 * Cleared by resetMyData and otherwise changed only through setPlatesLoaded.
	 */
	private static boolean platesLoaded;
	private static Context context;
	/**
	 * Keyed by licence plate, so adding a second car with the same plate replaces the first;
	 * recreated empty on each LoadMijnHyundaiData call.
	 */
	private static HashMap<String, Car> allMyCars;
	
	/**
	 * Date string fixed once at load and used as the first part of the encoded token.
	 */
	private static String today;
	
	/**
	 * dealerListVersion is -1 when no version was ever stored; newDealerListVersion is staged by
	 * setDealerVersionToLoad and becomes the stored version only when setDealerList receives a
	 * non-empty list.
	 */
	private static int dealerListVersion;
	private static int newDealerListVersion;	
	
	private static Typeface hyundaiFont;
	
	static final String localTAG = "MijnHyundai -";
	
	static final String VERSIONING_INFO = "1.03";
	
	/**
	 * Must run before any other member that touches preferences, files or the context, since it
	 * stores the context and opens the preferences and editor they rely on.
	 */
	@SuppressLint("SimpleDateFormat") public static void LoadMijnHyundaiData(Context _context) {

		context = _context;
		
		sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
		saveCredentials=sharedPrefs.getBoolean(SAVECREDENTIALS_PREF_NAME, false);
		showMyDealerFromPrefs=sharedPrefs.getBoolean(SAVED_MY_DEALER, false);		
		// Without the saved flag the preferred name stays empty, so setMyDealersList falls back to
		// the first of the user's dealers.
		if(showMyDealerFromPrefs)
		{
			preferedDealerName=sharedPrefs.getString(MYDEALERNAME_PREF_NAME, "");
			preferedDealerAppointmentUrl=sharedPrefs.getString(MYDEALERURLAPP_PREF_NAME, "");
		}
		
		USERNAME=sharedPrefs.getString(USER_PREF_NAME, "");
		PASS=sharedPrefs.getString(PASS_PREF_NAME,"");
		USERNAME_HASH=sharedPrefs.getString(USERHASH_PREF_NAME,"");
		PASS_HASH=sharedPrefs.getString(PASSHASH_PREF_NAME,"");
		
		allowMyGps=sharedPrefs.getBoolean(ALLOWMYGPS_PREF_NAME, false);
		synchronizingRecords=sharedPrefs.getBoolean(ALLOW_SYNC_RECORDS_PREF_NAME, false);
		notifications=sharedPrefs.getBoolean(ALLOW_NOTIFICATIONS_PREF_NAME, false);
		directHelpDealerNumber=sharedPrefs.getString(DIRECT_HELP_DEALER_NUMBER, "");
		
		gcmID=sharedPrefs.getString(GCMID_PREF_NAME, "");
		// -1 marks that no dealer list version has been stored yet.
		dealerListVersion=sharedPrefs.getInt(DEALERLISTVERSION_PREF_NAME, -1);

		Log.e(localTAG, "dealerVersion=" + dealerListVersion);
		
		// GCM registration is attempted only when no id is stored, and register is called only
		// when the registrar also holds no registration id.
		if(gcmID.length()==0) {
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			GCMRegistrar.isRegistered(context);
			if (GCMRegistrar.getRegistrationId(context).equals("")) GCMRegistrar.register(context, "GCM_SENDER_ID_PLACEHOLDER");
		}
		
		// This is the only place the connectivity flag is set.
		internetAvailable = Util.isNetworkConnected(context);
		
		// Starts an empty car cache on every load, so cars from an earlier load are dropped.
		allMyCars=new HashMap<String, Car>();
		
		// Going back one hour before formatting means that at half past midnight the string names
		// the previous day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        
        // date of one hour ago
        cal.add(Calendar.HOUR_OF_DAY, -1);
        
        today = dateFormat.format(cal.getTime());
        
        // Loaded from the app's assets; createFromAsset throws if the font file is absent.
        hyundaiFont =Typeface.createFromAsset(context.getAssets(), "fonts/qHyundai_B.ttf"); 
        
        // configure the image loader
        setImageLoader();
	}
	
	/**
	 * Configures the library's singleton: lower thread priority, only one size of each image in
	 * the memory cache, MD5-based disk cache file names, and LIFO order so the most recent
	 * requests load first.
	 */
	public static void setImageLoader() {
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(Thread.NORM_PRIORITY - 2)
        .denyCacheImageMultipleSizesInMemory()
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO) 
        .build();				
        
        ImageLoader.getInstance().init(config);		
	}
	
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
	
	
	
	/**
	 * Offline, rebuilds plates, cars, the dealer list and the user's dealers from XML files;
	 * online, starts the plate fetch and then the dealer fetch.
	 */
	public static void loadWSdata()
	{
		myLicencePlaterListWsLoader=new MyLicencePlateListWsLoader();
		myDealersListWSLoader=new MyDealersListWSLoader();
		
		if(!internetAvailable){		
			// This local list shadows the static car map; addCar below fills the static map.
			List<Car> allMyCars = getMyCarsFromXml();
				
			lock_licencePlates.lock();
			
			licencePlates=new VectorString();
			
			for (Car mCar : allMyCars) {
				licencePlates.add(mCar.licensePlate);
				// saveToXml is false so rebuilding from my_cars.xml does not rewrite that file and
				// does not check the plate count.
				addCar(mCar, mCar.licensePlate,false);
			}
			
			lock_licencePlates.unlock();
			
			// Clears only the local parsed list; the static map keeps the cars just added.
			allMyCars.clear();
			
			loadDealerListFromLocalXml();
			lock_myDealersList.lock();
			// Assigned directly rather than through setMyDealersList, so my_dealers.xml is not
			// rewritten and myDealer, myCarDealers and the direct help number are not changed on
			// this path.
			myDealersList = MijnHyundai.getMyDealersFromXml();
			lock_myDealersList.unlock();
			return;
		}
		myLicencePlaterListWsLoader.fetchAllLicencePlates();
		
		try {
			// Waits 50 ms between starting the two fetches; an interrupt is only printed and the
			// dealer fetch still starts.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		myDealersListWSLoader.fetchMyDealers();
	}
	
	public static void loadDealerListFromLocalXml(){
		lock_dealerList.lock();
		dealerList = MijnHyundai.getDealersFromXml();
		lock_dealerList.unlock();
	}

	/**
	 * Does nothing when the startup check found no network.
	 */
	public static void forceGetDealerList() {
		
		if(MijnHyundai.getinternetAvailable())
		{
			dealerListWsLoader=new DealerListWsLoader();
			dealerListWsLoader.fetchAllDealers();
		}
	}
	
	public static int getSearchCriteria()
	{
		return searchCreiteria;
	}
	
	public static void setSearchCriteria(int criteria)
	{
		searchCreiteria=criteria;
	}
	
	public static String getToken()
	{
		return hashToken;
	}
	
	public static void setToken(String tok)
	{
		hashToken=tok;
	}
	
	/**
	 * Recomputes on every call as the SHA-1 of today's string, the token and the lower-cased
	 * username; with token "abc" and username "User1" the input is the date string followed by
	 * "abcuser1". The result is also kept in encodedToken for setAllowedNotifications.
	 */
	public static String getEncodedToken()
	{
		encodedToken =	Helper.sha1Hash(getToday() + getToken() + getUsername().toLowerCase());
		return encodedToken;
				
	}
	
	public static boolean getSaveCredentials()
	{
		return saveCredentials;
	}
	
	/**
	 * Persists the flag immediately, independently of whether the credentials themselves are
	 * saved.
	 */
	public static void setSaveCredentials(boolean save)
	{
		saveCredentials=save;
		prefsEditor.putBoolean(SAVECREDENTIALS_PREF_NAME, save);
		prefsEditor.commit();
	}
	
	public static String getUsername()
	{
		return USERNAME;
	}
	
	/**
	 * With saveIt false only the in-memory value changes and any earlier stored username stays in
	 * preferences.
	 */
	public static void setUsername(String save, boolean saveIt)
	{
		USERNAME=save;
		if(saveIt)
		{
			prefsEditor.putString(USER_PREF_NAME, save);
			prefsEditor.commit();
		}
	}
	
	public static String getPass()
	{
		return PASS;
	}
	
	/**
	 * Same rule as setUsername: the stored password changes only when saveIt is true.
	 */
	public static void setPass(String save, boolean saveIt)
	{
		PASS=save;
		if(saveIt)
		{
			prefsEditor.putString(PASS_PREF_NAME, save);
			prefsEditor.commit();
		}
	}
	
	public static String getHashUsrename()
	{
		return USERNAME_HASH;
	}
	
	/**
	 * The hashed username follows the same memory-or-persist rule as the plain one.
	 */
	public static void setHashUsername(String save, boolean saveIt)
	{
		USERNAME_HASH=save;
		
		if(saveIt)
		{
			prefsEditor.putString(USERHASH_PREF_NAME, save);
			prefsEditor.commit();
		}
	}
	
	public static String getHashPass()
	{
		return PASS_HASH;
	}
	
	public static void setHashPass(String save, boolean saveIt)
	{
		PASS_HASH=save;
		
		if(saveIt)
		{
			prefsEditor.putString(PASSHASH_PREF_NAME, save);
			prefsEditor.commit();
		}
	}
	
	public static String getGcmID()
	{
		return gcmID;
	}
	
	/**
	 * Always persisted, so the next LoadMijnHyundaiData skips GCM registration.
	 */
	public static void setGcmID(String id)
	{
		gcmID=id;
		prefsEditor.putString(GCMID_PREF_NAME, id);
		prefsEditor.commit();
	}
	
	public static boolean getinternetAvailable()
	{
		return internetAvailable;
	}
	
	public static boolean getLoginOk()
	{
		return loginOk;
	}
	
	/**
	 * Held in memory only; a new load starts with false.
	 */
	public static void setLoginOk(boolean ok)
	{
		loginOk=ok;
	}
	
	public static void setAllowedMyGps(boolean allow)
	{
		allowMyGps=allow;
		prefsEditor.putBoolean(ALLOWMYGPS_PREF_NAME, allowMyGps);
		prefsEditor.commit();
	}
	
	public static boolean getAllowedMyGps()
	{
		return true;
	}
	
	public static void setAllowedSyncRecords(boolean allow)
	{
		synchronizingRecords=allow;
		prefsEditor.putBoolean(ALLOW_SYNC_RECORDS_PREF_NAME, synchronizingRecords);
		prefsEditor.commit();
	}
	
	public static boolean getAllowedSyncRecords()
	{
		return true;
	}
	
	/**
	 * Persists the choice, then calls the web service on the calling thread with the encodedToken
	 * value left by the most recent getEncodedToken call.
	 */
	public static void setAllowedNotifications(boolean allow)
	{
		notifications=allow;
		prefsEditor.putBoolean(ALLOW_NOTIFICATIONS_PREF_NAME, notifications);
		prefsEditor.commit();
		
		MyHyundaiMobile service = new MyHyundaiMobile();
		
		service.SetNotificationsEnabled(USERNAME, encodedToken, allow, false);
	}
	
	public static String getDirectHelpDealerNumber()
	{
		return directHelpDealerNumber;
	}
	
	/**
	 * Also set automatically by setMyDealersList from the first of the user's dealers.
	 */
	public static void setDirectHelpDealerNumber(String phoneNumber)
	{
		directHelpDealerNumber=phoneNumber;
		prefsEditor.putString(DIRECT_HELP_DEALER_NUMBER, phoneNumber);
		prefsEditor.commit();
	}
	
	public static boolean getAllowedNotifications()
	{
		return notifications;
	}
	
	/**
	 * An empty or null list clears the cache without locking and leaves the stored version and
	 * all_dealers.xml unchanged; a non-empty list is stored, commits the staged version and
	 * rewrites the file.
	 */
	public static void setDealerList(VectorDealer list)
	{
		if(list==null || list.size()<1)
		{
			dealerList=null;
			return;
		}
		
		lock_dealerList.lock();
		dealerList=list;
		lock_dealerList.unlock();
		
		setDealerListVersion(newDealerListVersion);
		
		createDealersXML(getDealerList(), "all_dealers.xml");
	}
	
	/**
	 * The lock covers only reading the reference; callers iterate the returned list without
	 * holding it.
	 */
	public static VectorDealer getDealerList()
	{
		lock_dealerList.lock();
		try{return dealerList;
		}finally{
			lock_dealerList.unlock();
		}
	}
	
	public static void setDealerListVersion(int version){
		dealerListVersion=version;
		prefsEditor.putInt(DEALERLISTVERSION_PREF_NAME, dealerListVersion);
		prefsEditor.commit();
	}
	
	public static int getDealerListVersion(){
		return dealerListVersion;
	}
	
	/**
	 * Stages the version and starts a full fetch; setDealerList commits the version only after a
	 * non-empty list arrives. For example, staging 7 while the stored version is 5 leaves 5 stored
	 * until a non-empty list comes back.
	 */
	public static void setDealerVersionToLoad(int version){
		newDealerListVersion = version;
		// force get new dealer set
		forceGetDealerList();
	}
	
	public static void getDealerListVersionFromWs(){
		
		if(getinternetAvailable())
		{
			dealerListVersionLoader=new DealerListVersionLoader();
			
			dealerListVersionLoader.fetchDealersListVersion();
		}
	}
	
	/**
	 * setMyDealersList(null, false) also clears myDealer and stores the saved-dealer flag as
	 * false; the dealer and plate calls only clear memory, and the car map and XML files are left
	 * as they are.
	 */
	public static void resetMyData()
	{
		setMyDealersList(null,false);
		setDealerList(null);
		setLicencePlates(null);
		platesLoaded=false;
	}
	
	/**
	 * A non-empty list makes the first entry's dealer number the direct help number, shows the
	 * dealer button, rebuilds myCarDealers, picks myDealer and writes my_dealers.xml; an empty or
	 * null list clears the cache and myDealer.
	 */
	public static void setMyDealersList(VectorCarDealer list, boolean saveit)
	{
		if(list==null || list.size()<1)
		{
			myDealersList=null;
			setMyDealer(null, saveit);
			return;
		}
		
		lock_myDealersList.lock();
		myDealersList=list;
		lock_myDealersList.unlock();
		
		// The first entry must have a non-null serviceDealer.
		setDirectHelpDealerNumber(myDealersList.firstElement().serviceDealer.dealerNo);
		showDealerButton=true;
		
		lock_myCarDealers.lock();
		myCarDealers=new VectorDealer();
		for(CarDealer mCarDealer:getMyDealersList())
			myCarDealers.add(mCarDealer.serviceDealer);
		
		if(myCarDealers!=null && myCarDealers.size()>0)
		{
		    // With a preferred name every matching dealer is set in turn, so the last match wins
		    // and no match leaves myDealer unchanged; without one the first dealer is chosen only
		    // if none is set yet. For example, with dealers A and B and preferred name "B", B is
		    // saved; with no preferred name and no current dealer, A is.
		    if(!"".equals(preferedDealerName))
		    {
		        for(CarDealer carDealer: getMyDealersList())
		        	if(carDealer.serviceDealer.dealerName!=null && carDealer.serviceDealer.dealerName.equals(preferedDealerName))
		        		MijnHyundai.setMyDealer(carDealer.serviceDealer, true);
		    }
		    else
		    	if(MijnHyundai.getMyDealer()==null)
		    		MijnHyundai.setMyDealer(MijnHyundai.myCarDealers.get(0), true);
		}
		lock_myCarDealers.unlock();
		
		// Written after the lock is released, from the list just built.
		createDealersXML(myCarDealers, "my_dealers.xml");
	}
	
	/**
	 * Updates the in-memory dealer and preferred name and URL, then stores the saved flag; with a
	 * null dealer and saveIt true the flag is set but the stored name and URL keep their earlier
	 * values.
	 */
	public static void setMyDealer(Dealer dealer, boolean saveIt)
	{		
		lock_myDealer.lock();
		
		myDealer = dealer;
		
		if(dealer != null) {
			preferedDealerName = dealer.dealerName;
			preferedDealerAppointmentUrl = dealer.urlAppointment;
		}
		else {
			preferedDealerName = "";
			preferedDealerAppointmentUrl = "";
		}
		
		// Commits through its own editor rather than the shared prefsEditor.
		SharedPreferences.Editor localPrefsEditor = sharedPrefs.edit();
		
		if(saveIt) {
			localPrefsEditor.putBoolean(SAVED_MY_DEALER, true);
			
			if(dealer != null) {
				localPrefsEditor.putString(MYDEALERNAME_PREF_NAME, dealer.dealerName);
				localPrefsEditor.putString(MYDEALERURLAPP_PREF_NAME, dealer.urlAppointment);
			}
		}
		else 
		{			
			localPrefsEditor.putBoolean(SAVED_MY_DEALER, false);
		}
		
		localPrefsEditor.commit();
		
		lock_myDealer.unlock();
	}
	
	public static Dealer getMyDealer() {
		
		lock_myDealer.lock();		
		try { return myDealer;
		} finally{
			lock_myDealer.unlock();
		}
	}
	
	public static String getPreferredDealerUrlAppointment()
	{
		return preferedDealerAppointmentUrl;
	}
	
	public static VectorCarDealer getMyDealersList()
	{
		lock_myDealersList.lock();
		try { return myDealersList;
		} finally{
			lock_myDealersList.unlock();
		}
	}
	
	/**
	 * Case-sensitive exact match on the service dealer's name; the first match is returned and an
	 * empty list gives null.
	 */
	public static Dealer getMyDealerByName(String name)
	{		
		lock_myDealersList.lock();
		
		try{			
			if(myDealersList==null || myDealersList.size()==0)
				return null;
				
			for(CarDealer myDealer:myDealersList)
				if(myDealer.serviceDealer.dealerName!=null && myDealer.serviceDealer.dealerName.compareTo(name)==0)		
					return myDealer.serviceDealer;
			return null;
		}
		finally{
			lock_myDealersList.unlock();
		}
	}
	
	/**
	 * position indexes the current full dealer list, the same list getDealerList returns.
	 */
	public static Dealer getDealerByPos(int position) {
		lock_dealerList.lock();
		try{
			return dealerList.get(position);	
		}finally{
			lock_dealerList.unlock();
		}
	}
	
	/**
	 * Null names return before locking; null dealers and dealers without a name are skipped.
	 */
	public static Dealer getDealerByName(String name)
	{
		if(name == null)
			return null;
		
		lock_dealerList.lock();
		
		try{			
			if(dealerList==null || dealerList.size()==0)
				return null;
				
			for(Dealer dealer:dealerList)
				if(dealer != null && dealer.dealerName!=null && dealer.dealerName.compareTo(name)==0)		
					return dealer;
			return null;
		}
		finally{
			lock_dealerList.unlock();
		}
	}
	
	/**
	 * Searches the full dealer list, not the user's dealers, and returns the first non-empty
	 * dealerNo, or null when there is none.
	 */
	public static String getDealerPhoneNumber() {
		
		lock_dealerList.lock();
		
		try{			
			if(dealerList==null || dealerList.size()==0)
				return null;
				
			for(Dealer dealer:dealerList)
				if(dealer.dealerNo != null && dealer.dealerNo.length() > 0)
					return dealer.dealerNo;
			
			return null;
		}
		finally{
			lock_dealerList.unlock();
		}
	}
	
	/**
	 * Only setMyDealersList sets this to true, and nothing here sets it back to false.
	 */
	public static boolean getShowDealerButton()
	{
		return showDealerButton;
	}
	
	/**
	 * A non-empty list is stored and then starts a fetch of all cars; addCar later compares the
	 * car count against this list's size.
	 */
	public static void setLicencePlates(VectorString plates)
	{
		if(plates==null || plates.size()<1)
		{
			licencePlates=null;
			return;
		}
		
		lock_licencePlates.lock();
		licencePlates=plates;
		lock_licencePlates.unlock();
		
		MyCarsWsLoader carsLoader = new MyCarsWsLoader();
		carsLoader.fetchAllCars();
	}
	
	public static void setPlatesLoaded(boolean value) {
		platesLoaded = value;
	}
	
	public static boolean getPlatesLoaded() {
		return platesLoaded;
	}
	
	public static VectorString getLicencePlates()
	{
		lock_licencePlates.lock();
		try { return licencePlates;
		} finally{
			lock_licencePlates.unlock();
		}
	}
	
	/**
	 * With saveToXml true, licencePlates must be set; my_cars.xml is written once the map holds as
	 * many cars as there are plates. For example, with three plates the write happens when the
	 * third distinct plate is added.
	 */
	public static void addCar(Car car, String plate, boolean saveToXml) {
		lock_allMyCars.lock();
		allMyCars.put(plate, car);
		lock_allMyCars.unlock();
		
		if(saveToXml && allMyCars.size() == licencePlates.size()) 
			createCarInfoXml();
	}
	
	/**
	 * Rewrites my_cars.xml from the car map in HashMap iteration order, numbering the cars 1 to n
	 * in the "no" attribute; each car needs non-null modelspecifications.
	 */
	public static void createCarInfoXml()
	{
		Context mContext = context.getApplicationContext();		
		String filename = "my_cars.xml";
		FileOutputStream outputStream = null;
		
		try {
			// If the file cannot be opened nothing is written and the method returns.
			outputStream = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return;
		}
		
		try {
			
			int counter = 1;
			
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(outputStream, "UTF-8");
            // Declares the document standalone with UTF-8 encoding.
            serializer.startDocument(null, Boolean.valueOf(true));
            
            serializer.startTag("", "my_cars");
            
            for(Car car : allMyCars.values()) {
            	
            	serializer.startTag(null, "car");
                
            	serializer.attribute(null, "no", String.valueOf(counter));
                
                serializer.startTag(null, "licence_plate");
                if(car.licensePlate != null)
                	serializer.text(car.licensePlate);
                serializer.endTag(null, "licence_plate");
                serializer.startTag(null, "model");
                if(car.modelspecifications.model != null)
                	serializer.text(car.modelspecifications.model);
                serializer.endTag(null, "model");
                serializer.startTag(null, "trim_description");
                if(car.modelspecifications.trimDescription != null)
                	serializer.text(car.modelspecifications.trimDescription.trim());
                serializer.endTag(null, "trim_description");
                serializer.startTag(null, "body");
                if(car.modelspecifications.body != null)
                	serializer.text(car.modelspecifications.body);
                serializer.endTag(null, "body");
                serializer.startTag(null, "fuel_type");
                if(car.modelspecifications.fuel != null)
                	serializer.text(car.modelspecifications.fuel);
                serializer.endTag(null, "fuel_type");
                serializer.startTag(null, "fuel_label");
                if(car.modelspecifications.fuelLabel != null)
                	serializer.text(car.modelspecifications.fuelLabel);
                serializer.endTag(null, "fuel_label");
                serializer.startTag(null, "no_of_gears");
                // A zero for gears or doors is written as an empty element, as if unknown.
                if(car.modelspecifications.gears != 0)
                	serializer.text(String.valueOf(car.modelspecifications.gears));
                serializer.endTag(null, "no_of_gears");
                serializer.startTag(null, "no_of_doors");
                if(car.modelspecifications.noOfDoors != 0)
                	serializer.text(String.valueOf(car.modelspecifications.noOfDoors));
                serializer.endTag(null, "no_of_doors");
                
                serializer.endTag(null, "car");
                
                counter++;
            }
                        
            serializer.endTag("", "my_cars");           
            serializer.endDocument();
            serializer.flush();
            
    
        } catch (Exception e) {
            // Errors are only logged, so a partly written file can remain.
            Log.e("Exception","error occurred while creating xml file - CARS");
        } finally {
            try { outputStream.close(); } catch (IOException e) { }
        }
	}
	
	// store the given list of dealers in an xml file
	public static void createDealersXML(VectorDealer dealers, String fileName)
	{		
		Context mContext = context.getApplicationContext();		
		String filename = fileName;
		FileOutputStream outputStream = null;
		
		try {
			outputStream = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		try {
			
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(outputStream, "UTF-8");
            serializer.startDocument(null, Boolean.valueOf(true));
            
            serializer.startTag("", "dealers");
            
            for(Dealer dealer : dealers) {
                
                serializer.startTag(null, "dealer");
                serializer.startTag(null, "address");
                if(dealer.address != null)
                	serializer.text(dealer.address);
                serializer.endTag(null, "address");
                serializer.startTag(null, "city");
                if(dealer.city != null)
                	serializer.text(dealer.city);
                serializer.endTag(null, "city");
                serializer.startTag(null, "dealerName");
                if(dealer.dealerName != null)
                	serializer.text(dealer.dealerName);
                serializer.endTag(null, "dealerName");
                serializer.startTag(null, "dealerNo");
                if(dealer.dealerNo != null)
                	serializer.text(dealer.dealerNo);
                serializer.endTag(null, "dealerNo");
                serializer.startTag(null, "dealerType");
                if(dealer.dealerType != null)
                	serializer.text(dealer.dealerType);
                serializer.endTag(null, "dealerType");
                serializer.startTag(null, "email");
                if(dealer.email != null)
                	serializer.text(dealer.email);
                serializer.endTag(null, "email");
                serializer.startTag(null, "latitude");
                // NaN coordinates are written as empty elements, while the specified flags are
                // always written.
                if(!Double.isNaN(dealer.latitude))
                	serializer.text(String.valueOf(dealer.latitude));
                serializer.endTag(null, "latitude");
                serializer.startTag(null, "latitudeSpecified");
                serializer.text(String.valueOf(dealer.latitudeSpecified));
                serializer.endTag(null, "latitudeSpecified");
                serializer.startTag(null, "longitude");
                if(!Double.isNaN(dealer.longitude))
                	serializer.text(String.valueOf(dealer.longitude));
                serializer.endTag(null, "longitude");
                serializer.startTag(null, "longitudeSpecified");
                serializer.text(String.valueOf(dealer.longitudeSpecified));
                serializer.endTag(null, "longitudeSpecified");
                serializer.startTag(null, "urlAppointment");
                if(dealer.urlAppointment != null)
                	serializer.text(dealer.urlAppointment);
                serializer.endTag(null, "urlAppointment");
                serializer.startTag(null, "urlBuildingImg");
                if(dealer.urlBuildingImg != null)
                	serializer.text(dealer.urlBuildingImg);
                serializer.endTag(null, "urlBuildingImg");
                serializer.startTag(null, "urlDealerGroupWebsite");
                if(dealer.urlDealerGroupWebsite != null)
                	serializer.text(dealer.urlDealerGroupWebsite);
                serializer.endTag(null, "urlDealerGroupWebsite");
                serializer.startTag(null, "urlWebsite");
                if(dealer.urlWebsite != null)
                	serializer.text(dealer.urlWebsite);
                serializer.endTag(null, "urlWebsite");
                serializer.startTag(null, "zipcode");
                if(dealer.zipcode != null)
                	serializer.text(dealer.zipcode);
                serializer.endTag(null, "zipcode");
                serializer.startTag(null, "phone");
                if(dealer.phone != null)
                	serializer.text(dealer.phone);
                serializer.endTag(null, "phone");
                
                serializer.endTag(null, "dealer");
            }
            
            serializer.endTag("", "dealers");
            
            serializer.endDocument();
    		serializer.flush();
    
    
        } catch (Exception e) {
            Log.e("Exception","error occurred while creating xml file");
        } finally {
            try { if (outputStream != null) outputStream.close(); } catch (IOException e) { }
        }
	}
	
	/**
	 * Returns an empty list when the file is missing or reading it throws, so callers can always
	 * iterate the result.
	 */
	public static List<Car> getMyCarsFromXml(){
		
		File xmlFile = getXmlFromLocalStorage("my_cars.xml");
		
		if( xmlFile != null && xmlFile.exists() )  {
			
			FileInputStream is = null;
			
			try {
				
				is = new FileInputStream(xmlFile);
				
				List<Car> cars = CarDetailsSaxParser.parse(is);
				// a file that fails to parse gives null: no cars, as when there is no file
				if (cars != null)
					return cars;
				
			} catch(Exception e) {
				e.printStackTrace();
			}
	        finally
	        {
	        	try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
		
		return new ArrayList<Car>();
	}	
	
	/**
	 * Returns null for an unknown plate or when no load has created the map yet.
	 */
	public static Car getCarByPlate(String plate) 
	{
		Car car = null;
		
		if(allMyCars != null && allMyCars.containsKey(plate))
			car = allMyCars.get(plate);
		
		return car;
	}
	
	public static String getToday() {		
		return today;
	}
	
	public static Typeface getHyundaiFont() {		
		return hyundaiFont;
	}
	
	/**
	 * Starts from an empty list so a missing file yields no dealers; a successful parse replaces
	 * it.
	 */
	public static VectorDealer getDealersFromXml(){
		
		VectorDealer d = new VectorDealer();
		
		File xmlFile = getXmlFromLocalStorage("all_dealers.xml");
		
		if( xmlFile != null && xmlFile.exists() )  {		
			
			FileInputStream is = null;
			
			try {
				
				is = new FileInputStream(xmlFile);
				
				d = DealersSAXParser.parse(is);
				
			} catch(Exception e) {
				e.printStackTrace();
			}
	        finally
	        {
	        	try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
		
		return d;
	}	
	
	/**
	 * my_dealers.xml uses the same element layout as all_dealers.xml, so the same parser reads it;
	 * each dealer is wrapped in a CarDealer with only serviceDealer set.
	 */
	public static VectorCarDealer getMyDealersFromXml(){
		
		VectorCarDealer vcd = new VectorCarDealer();
		
		File xmlFile = getXmlFromLocalStorage("my_dealers.xml");
		
		if( xmlFile != null && xmlFile.exists() )  {		
			
			FileInputStream is = null;
			
			try {
				
				is = new FileInputStream(xmlFile);
				
				VectorDealer d = DealersSAXParser.parse(is);
				
				for(Dealer dealer : d) {
					CarDealer cd = new CarDealer();
					cd.serviceDealer = dealer;
					vcd.add(cd);
				}
				
			} catch(Exception e) {
				e.printStackTrace();
			}
	        finally
	        {
	        	try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
		
		return vcd;
	}	

	/**
	 * Only builds the path under the app's internal files directory; callers check exists()
	 * themselves.
	 */
	public static File getXmlFromLocalStorage(String filename)
	{
		Context mContext = context.getApplicationContext();
		
		File file = null;
		
		try{			
			file = new File(mContext.getFilesDir(), filename);
		} catch (Exception e) {		
		}
		
		return file;
	}
	
	/**
	 * Opens the preferences lazily when LoadMijnHyundaiData has not run, which still needs the
	 * context; the default is false.
	 */
	public static boolean isDealerListFixed() {
		
		if(MijnHyundai.sharedPrefs == null)
			MijnHyundai.sharedPrefs = MijnHyundai.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		return MijnHyundai.sharedPrefs.getBoolean(DEALERS_FIXED, false);
	}
	
	/**
	 * Uses its own editor so it works before the shared prefsEditor exists.
	 */
	public static void setDealerListFixed(boolean fixed) {
		
		if(MijnHyundai.sharedPrefs == null)
			MijnHyundai.sharedPrefs = MijnHyundai.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor localEditor = MijnHyundai.sharedPrefs.edit();
		localEditor.putBoolean(DEALERS_FIXED, fixed);
		localEditor.commit();
	}
}
