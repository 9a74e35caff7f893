/*
 * Wraps one SOAP web service in a single client class. Each operation has a blocking method that
 * builds a ksoap2 request, posts it to url within timeOut, and turns the response body into a
 * result object. Each operation also has a pair of Async methods that run the blocking method in
 * an AsyncTask and report back through eventHandler. The blocking methods never throw: SOAP faults
 * and exceptions go to eventHandler.FensaLioFinishedWithException when a handler is set, and the
 * method returns null. The only state the calls share is the public fields url, timeOut and
 * eventHandler, which are read each time a request is built.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps no connection between calls. Every operation creates a fresh envelope and a fresh
 * HttpTransportSE, so changing a field affects only requests that are built after the change.
 */
public class MyHyundaiMobile
{
	public String NAMESPACE ="http://tempuri.org/";
	/**
	 * Prefix for the SOAPAction header. Each call appends its operation name to it, so the Login
	 * call sends this prefix followed by Login.
	 */
	public String SOAP_ACTION ="http://tempuri.org/IMyHyundaiMobile/";
	/**
	 * Resolved once per instance from a JVM system property, falling back to the built-in default.
	 * The constructors that take a url, and setUrl, replace it.
	 */
	public String url =System.getProperty("mijnhyundai.service.url", "http://www.mobileportal.example/Mobile/MyHyundaiMobile.svc");

	/**
	 * Milliseconds, passed straight to HttpTransportSE, so 60000 means 60 seconds. setTimeOut and
	 * the four-argument constructor take seconds instead.
	 */
	public int timeOut = 60000;
	public WS_Enums.SoapProtocolVersion soapVersion;

	/**
	 * Receives the start, end, result and error notifications. The blocking methods tolerate null
	 * here, but the Async task callbacks use it without a null check.
	 */
	public IFensaLioEvents eventHandler;

	/**
	 * Leaves eventHandler null, so only the blocking methods work until a handler is assigned. The
	 * shorter Async overloads throw without one.
	 */
	public MyHyundaiMobile()
	{

	}

	public MyHyundaiMobile(IFensaLioEvents eventHandler)
	{
		this.eventHandler = eventHandler;
	}

	/**
	 * Replaces the url read from the system property. timeOut stays at its 60000 ms default.
	 */
	public MyHyundaiMobile(IFensaLioEvents eventHandler, String url)
	{
		this.eventHandler = eventHandler;
		this.url = url;
	}

	/**
	 * The timeout here is in seconds and goes through setTimeOut, unlike a direct assignment to
	 * timeOut, which is in milliseconds.
	 */
	public MyHyundaiMobile(IFensaLioEvents eventHandler, String url,int timeOutInSeconds)
	{
		this.eventHandler = eventHandler;
		this.url = url;
		this.setTimeOut(timeOutInSeconds);
	}

	/**
	 * Converts seconds to milliseconds in int arithmetic, so 90 becomes 90000. Values above
	 * 2147483 seconds overflow the int.
	 */
	public void setTimeOut(int seconds)
	{
		this.timeOut = seconds * 1000;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Refuses to start when no handler is set, because results reach the caller only through
	 * eventHandler. The check runs on the calling thread before any task exists.
	 */
	public void LoginAsync(final String username,final String password) throws Exception
	{
		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		LoginAsync(username,password,null);
	}

	/**
	 * Runs Login in a task started with execute(), which on API 11 and later uses AsyncTask's
	 * serial executor, so it queues behind other tasks started with execute(). onPreExecute and
	 * onPostExecute run on the main thread. FensaLioFinished is sent only with a non-null
	 * LoginObject, so a failed login produces the end notification plus whatever error callback
	 * Login itself made.
	 */
	public void LoginAsync(final String username,final String password,final List<HeaderProperty> headers) throws Exception
	{

		new AsyncTask<Void, Void,LoginObject>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected LoginObject doInBackground(Void... params)
			{
				return Login(username,password,headers);
			}
			protected void onPostExecute(LoginObject result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("Login", result);
			}
		}.execute();
	}

	/**
	 * Blocking network call meant for use off the main thread. LoginAsync wraps it in a task.
	 */
	public LoginObject Login(String username,String password)
	{
		return Login(username,password,null);
	}

	/**
	 * Returns a LoginObject built from the LoginResult element, or null in three cases: the body
	 * is a SoapFault, the call or the parsing throws, or the response has no LoginResult. Only the
	 * first two notify eventHandler; the missing-element case returns null silently.
	 */
	public LoginObject Login(String username,String password,List<HeaderProperty> headers)
	{
		// implicitTypes stops ksoap2 from writing type attributes on the outgoing properties, and
		// dotNet selects its .NET-style serialization. Every operation in this class sets both the
		// same way.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		// The element name here must match the name appended to SOAP_ACTION below. Properties are
		// serialized in the order they are added.
		SoapObject request = new SoapObject("http://tempuri.org/", "Login");
		request.addProperty("username", username);
		request.addProperty("password", password);
		envelope.setOutputSoapObject(request);
		// A new transport per call, so a changed url or timeOut takes effect on the next request,
		// including one already queued in an Async task.
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			// Any non-null header list, even an empty one, selects the overload that sends those
			// extra HTTP headers.
			if (headers != null)
				transport.call(SOAP_ACTION + "Login", envelope,headers);
			else
				transport.call(SOAP_ACTION + "Login", envelope);
			// After call returns, bodyIn holds the parsed response body: a SoapFault when the
			// server answered with a fault, otherwise a SoapObject for the response element.
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				// The fault text becomes a plain Exception, so the handler gets one error type for
				// server faults and transport errors alike. Nothing is thrown to the caller.
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				// A body that is neither a SoapFault nor a SoapObject fails this cast, and the
				// ClassCastException is caught below and reported like any other error.
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("LoginResult")){
					// The cast assumes LoginResult is a complex element; a primitive value there
					// would throw and take the catch path.
					SoapObject j =(SoapObject) result.getProperty("LoginResult");
					return new LoginObject(j);
				}
			}
		}
		catch (Exception e)
		{
			// When called through LoginAsync this runs on the background thread, so errors reach
			// the handler off the main thread, unlike the start and end notifications.
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Same handler precondition as LoginAsync. The headers overload it delegates to does no check
	 * of its own.
	 */
	public void GetMyLicenseplatesAsync(final String username,final String encodedString) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetMyLicenseplatesAsync(username,encodedString,null);
	}
	/**
	 * The annotation covers executeOnExecutor, which exists only from API 11. The SDK_INT check
	 * below keeps older devices on execute().
	 */
	@SuppressLint("NewApi")
	public void GetMyLicenseplatesAsync(final String username,final String encodedString,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, VectorString> task = new AsyncTask<Void, Void,VectorString>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected VectorString doInBackground(Void... params)
			{
				return GetMyLicenseplates(username,encodedString,headers);
			}
			protected void onPostExecute(VectorString result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetMyLicenseplates", result);
			}
		};
		// SDK_INT above 10 means API 11 or later, where execute() would serialize tasks.
		// THREAD_POOL_EXECUTOR lets this request run alongside others.
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public VectorString GetMyLicenseplates(String username,String encodedString)
	{
		return GetMyLicenseplates(username,encodedString,null);
	}

	/**
	 * Follows Login's pattern but reads GetMyLicenseplatesResult and wraps it in a VectorString.
	 * Callers get null for a fault, an error or a missing result element alike, and only the first
	 * two are reported.
	 */
	public VectorString GetMyLicenseplates(String username,String encodedString,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetMyLicenseplates");
		// encodedString travels as a plain string property next to username in every call after
		// Login; this class only forwards it.
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetMyLicenseplates", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetMyLicenseplates", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("GetMyLicenseplatesResult")){
					SoapObject j =(SoapObject) result.getProperty("GetMyLicenseplatesResult");
					return new VectorString(j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	public void GetAllDealersAsync(final String username,final String encodedString) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetAllDealersAsync(username,encodedString,null);
	}
	@SuppressLint("NewApi")
	public void GetAllDealersAsync(final String username,final String encodedString,final List<HeaderProperty> headers) throws Exception
	{

		// The task type is fixed to VectorDealer, the same type GetDealersByNameAsync produces.
		AsyncTask<Void, Void, VectorDealer> task = new AsyncTask<Void, Void,VectorDealer>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected VectorDealer doInBackground(Void... params)
			{
				return GetAllDealers(username,encodedString,headers);
			}
			protected void onPostExecute(VectorDealer result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetAllDealers", result);
			}
		};
		// Same executor choice as GetMyLicenseplatesAsync: parallel from API 11, serial execute()
		// before that.
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public VectorDealer GetAllDealers(String username,String encodedString)
	{
		return GetAllDealers(username,encodedString,null);
	}

	/**
	 * Same request shape as GetMyLicenseplates, with a different operation name and result
	 * element. The result becomes a VectorDealer.
	 */
	public VectorDealer GetAllDealers(String username,String encodedString,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetAllDealers");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetAllDealers", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetAllDealers", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("GetAllDealersResult")){
					SoapObject j =(SoapObject) result.getProperty("GetAllDealersResult");
					return new VectorDealer(j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * dealerName is captured as a final by the anonymous task, so the value passed at call time is
	 * what the background request sends.
	 */
	public void GetDealersByNameAsync(final String username,final String encodedString,final String dealerName) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetDealersByNameAsync(username,encodedString,dealerName,null);
	}
	@SuppressLint("NewApi")
	public void GetDealersByNameAsync(final String username,final String encodedString,final String dealerName,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, VectorDealer> task = new AsyncTask<Void, Void,VectorDealer>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected VectorDealer doInBackground(Void... params)
			{
				return GetDealersByName(username,encodedString,dealerName,headers);
			}
			// GetAllDealers also delivers a VectorDealer, so the operation-name string passed to
			// FensaLioFinished is what lets the handler tell the two results apart.
			protected void onPostExecute(VectorDealer result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetDealersByName", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public VectorDealer GetDealersByName(String username,String encodedString,String dealerName)
	{
		return GetDealersByName(username,encodedString,dealerName,null);
	}

	/**
	 * Adds dealerName as a third property after the two credential strings. It returns null under
	 * the same three conditions as Login.
	 */
	public VectorDealer GetDealersByName(String username,String encodedString,String dealerName,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetDealersByName");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("dealerName", dealerName);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetDealersByName", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetDealersByName", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("GetDealersByNameResult")){
					SoapObject j =(SoapObject) result.getProperty("GetDealersByNameResult");
					return new VectorDealer(j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Same handler precondition as the other Async entry points.
	 */
	public void GetMyDealersAsync(final String username,final String encodedString) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetMyDealersAsync(username,encodedString,null);
	}
	@SuppressLint("NewApi")
	public void GetMyDealersAsync(final String username,final String encodedString,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, VectorCarDealer> task = new AsyncTask<Void, Void,VectorCarDealer>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected VectorCarDealer doInBackground(Void... params)
			{
				return GetMyDealers(username,encodedString,headers);
			}
			protected void onPostExecute(VectorCarDealer result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetMyDealers", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public VectorCarDealer GetMyDealers(String username,String encodedString)
	{
		return GetMyDealers(username,encodedString,null);
	}

	/**
	 * Reads GetMyDealersResult by name and wraps it in a VectorCarDealer, with the same null and
	 * error rules as Login.
	 */
	public VectorCarDealer GetMyDealers(String username,String encodedString,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetMyDealers");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetMyDealers", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetMyDealers", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("GetMyDealersResult")){
					SoapObject j =(SoapObject) result.getProperty("GetMyDealersResult");
					return new VectorCarDealer(j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	public void GetMyDealersByLicenseplateAsync(final String username,final String encodedString,final String licenseplateNo) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetMyDealersByLicenseplateAsync(username,encodedString,licenseplateNo,null);
	}
	@SuppressLint("NewApi")
	public void GetMyDealersByLicenseplateAsync(final String username,final String encodedString,final String licenseplateNo,final List<HeaderProperty> headers) throws Exception
	{

		// Produces a single CarDealer rather than a list, so FensaLioFinished receives one object
		// for this operation.
		AsyncTask<Void, Void, CarDealer> task = new AsyncTask<Void, Void,CarDealer>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected CarDealer doInBackground(Void... params)
			{
				return GetMyDealersByLicenseplate(username,encodedString,licenseplateNo,headers);
			}
			protected void onPostExecute(CarDealer result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetMyDealersByLicenseplate", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public CarDealer GetMyDealersByLicenseplate(String username,String encodedString,String licenseplateNo)
	{
		return GetMyDealersByLicenseplate(username,encodedString,licenseplateNo,null);
	}

	/**
	 * Unlike the list operations, this returns one CarDealer built from
	 * GetMyDealersByLicenseplateResult. licenseplateNo is sent as given, with no normalization.
	 */
	public CarDealer GetMyDealersByLicenseplate(String username,String encodedString,String licenseplateNo,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetMyDealersByLicenseplate");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("licenseplateNo", licenseplateNo);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetMyDealersByLicenseplate", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetMyDealersByLicenseplate", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				if (result.hasProperty("GetMyDealersByLicenseplateResult")){
					SoapObject j =(SoapObject) result.getProperty("GetMyDealersByLicenseplateResult");
					return new CarDealer(j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	public void GetCarDetailAsync(final String username,final String encodedString,final String licenseplateNo) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetCarDetailAsync(username,encodedString,licenseplateNo,null);
	}
	@SuppressLint("NewApi")
	public void GetCarDetailAsync(final String username,final String encodedString,final String licenseplateNo,final List<HeaderProperty> headers) throws Exception
	{

		// The result type is Car, parsed by position in GetCarDetail rather than by element name.
		AsyncTask<Void, Void, Car> task = new AsyncTask<Void, Void,Car>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Car doInBackground(Void... params)
			{
				return GetCarDetail(username,encodedString,licenseplateNo,headers);
			}
			protected void onPostExecute(Car result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetCarDetail", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public Car GetCarDetail(String username,String encodedString,String licenseplateNo)
	{
		return GetCarDetail(username,encodedString,licenseplateNo,null);
	}

	/**
	 * Reads the first child of the response by position instead of by name. A body with one result
	 * child yields a Car, an empty body returns null without a notification, and a non-complex
	 * first child fails the cast and is reported.
	 */
	public Car GetCarDetail(String username,String encodedString,String licenseplateNo,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetCarDetail");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("licenseplateNo", licenseplateNo);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetCarDetail", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetCarDetail", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				// The count check guards the positional read: with zero children, getProperty(0)
				// is never attempted.
				if (result.getPropertyCount() > 0){
					Object j = result.getProperty(0);
					return new Car((SoapObject)j);
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * enabledSpecified is sent as its own boolean property next to enabled; both are passed
	 * exactly as given.
	 */
	public void SetNotificationsEnabledAsync(final String username,final String encodedString,final boolean enabled,final boolean enabledSpecified) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		SetNotificationsEnabledAsync(username,encodedString,enabled,enabledSpecified,null);
	}
	@SuppressLint("NewApi")
	public void SetNotificationsEnabledAsync(final String username,final String encodedString,final boolean enabled,final boolean enabledSpecified,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			// Returns null once the call finishes. Any failure has already been reported by
			// SetNotificationsEnabled itself through FensaLioFinishedWithException.
			protected Void doInBackground(Void... params)
			{
				SetNotificationsEnabled(username,encodedString,enabled,enabledSpecified,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("SetNotificationsEnabled", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public void SetNotificationsEnabled(String username,String encodedString,boolean enabled,boolean enabledSpecified)
	{
		SetNotificationsEnabled(username,encodedString,enabled,enabledSpecified,null);
	}

	/**
	 * The response body is never inspected, so only exceptions thrown by call reach the handler.
	 * Nothing is returned to the caller.
	 */
	public void SetNotificationsEnabled(String username,String encodedString,boolean enabled,boolean enabledSpecified,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "SetNotificationsEnabled");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("enabled", enabled);
		request.addProperty("enabledSpecified", enabledSpecified);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "SetNotificationsEnabled", envelope,headers);
			else
				transport.call(SOAP_ACTION + "SetNotificationsEnabled", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	/**
	 * Same handler precondition as the other Async methods; id and os are captured for the
	 * background task.
	 */
	public void SetNotificationIDAsync(final String username,final String encodedString,final String id,final String os) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		SetNotificationIDAsync(username,encodedString,id,os,null);
	}
	@SuppressLint("NewApi")
	public void SetNotificationIDAsync(final String username,final String encodedString,final String id,final String os,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Void doInBackground(Void... params)
			{
				SetNotificationID(username,encodedString,id,os,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("SetNotificationID", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public void SetNotificationID(String username,String encodedString,String id,String os)
	{
		SetNotificationID(username,encodedString,id,os,null);
	}

	/**
	 * Sends the id and os strings unchanged after the credentials. Like the other void operations,
	 * nothing from the response is returned or checked.
	 */
	public void SetNotificationID(String username,String encodedString,String id,String os,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "SetNotificationID");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("id", id);
		request.addProperty("os", os);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "SetNotificationID", envelope,headers);
			else
				transport.call(SOAP_ACTION + "SetNotificationID", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	/**
	 * Same handler precondition. licenseplateNo and dealerNo are captured for the task.
	 */
	public void ChangeServiceDealerAsync(final String username,final String encodedString,final String licenseplateNo,final String dealerNo) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		ChangeServiceDealerAsync(username,encodedString,licenseplateNo,dealerNo,null);
	}
	@SuppressLint("NewApi")
	public void ChangeServiceDealerAsync(final String username,final String encodedString,final String licenseplateNo,final String dealerNo,final List<HeaderProperty> headers) throws Exception
	{

		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Void doInBackground(Void... params)
			{
				ChangeServiceDealer(username,encodedString,licenseplateNo,dealerNo,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("ChangeServiceDealer", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public void ChangeServiceDealer(String username,String encodedString,String licenseplateNo,String dealerNo)
	{
		ChangeServiceDealer(username,encodedString,licenseplateNo,dealerNo,null);
	}

	/**
	 * Sends licenseplateNo and then dealerNo, both as strings, after the two credential
	 * properties. Only exceptions from call are reported.
	 */
	public void ChangeServiceDealer(String username,String encodedString,String licenseplateNo,String dealerNo,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ChangeServiceDealer");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("licenseplateNo", licenseplateNo);
		request.addProperty("dealerNo", dealerNo);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "ChangeServiceDealer", envelope,headers);
			else
				transport.call(SOAP_ACTION + "ChangeServiceDealer", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	public void ChangeSalesDealerAsync(final String username,final String encodedString,final String licenseplateNo,final String dealerNo) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		ChangeSalesDealerAsync(username,encodedString,licenseplateNo,dealerNo,null);
	}
	/**
	 * Starts with execute() and no SDK check, so on API 11 and later it waits on the serial
	 * executor behind any other task started that way, such as LoginAsync, UploadPhotoAsync or
	 * LogoutAsync.
	 */
	public void ChangeSalesDealerAsync(final String username,final String encodedString,final String licenseplateNo,final String dealerNo,final List<HeaderProperty> headers) throws Exception
	{

		new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Void doInBackground(Void... params)
			{
				ChangeSalesDealer(username,encodedString,licenseplateNo,dealerNo,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("ChangeSalesDealer", result);
			}
		}.execute();
	}

	public void ChangeSalesDealer(String username,String encodedString,String licenseplateNo,String dealerNo)
	{
		ChangeSalesDealer(username,encodedString,licenseplateNo,dealerNo,null);
	}

	/**
	 * Same request layout as ChangeServiceDealer under a different operation name. Only the
	 * operation element and the SOAPAction suffix differ.
	 */
	public void ChangeSalesDealer(String username,String encodedString,String licenseplateNo,String dealerNo,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ChangeSalesDealer");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("licenseplateNo", licenseplateNo);
		request.addProperty("dealerNo", dealerNo);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "ChangeSalesDealer", envelope,headers);
			else
				transport.call(SOAP_ACTION + "ChangeSalesDealer", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	public void UploadPhotoAsync(final String username,final String encodedString,final String licenseplateNo,final VectorByte fileBytes) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		UploadPhotoAsync(username,encodedString,licenseplateNo,fileBytes,null);
	}
	/**
	 * Uses plain execute() like ChangeSalesDealerAsync, so it shares the serial executor on API 11
	 * and later.
	 */
	public void UploadPhotoAsync(final String username,final String encodedString,final String licenseplateNo,final VectorByte fileBytes,final List<HeaderProperty> headers) throws Exception
	{

		new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Void doInBackground(Void... params)
			{
				UploadPhoto(username,encodedString,licenseplateNo,fileBytes,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("UploadPhoto", result);
			}
		}.execute();
	}

	public void UploadPhoto(String username,String encodedString,String licenseplateNo,VectorByte fileBytes)
	{
		UploadPhoto(username,encodedString,licenseplateNo,fileBytes,null);
	}

	public void UploadPhoto(String username,String encodedString,String licenseplateNo,VectorByte fileBytes,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "UploadPhoto");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		request.addProperty("licenseplateNo", licenseplateNo);
		// fileBytes must not be null: this line runs before the try block, so a null would throw
		// NullPointerException straight to the caller, or out of doInBackground, instead of
		// reaching the handler.
		request.addProperty("fileBytes", fileBytes.toString());
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "UploadPhoto", envelope,headers);
			else
				transport.call(SOAP_ACTION + "UploadPhoto", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	/**
	 * Same handler precondition. Like the other void operations, completion is signalled to the
	 * handler by FensaLioEndedRequest.
	 */
	public void LogoutAsync(final String username,final String encodedString) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		LogoutAsync(username,encodedString,null);
	}
	public void LogoutAsync(final String username,final String encodedString,final List<HeaderProperty> headers) throws Exception
	{

		new AsyncTask<Void, Void,Void>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Void doInBackground(Void... params)
			{
				Logout(username,encodedString,headers);
				return null;
			}
			protected void onPostExecute(Void result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("Logout", result);
			}
		}.execute();
	}

	public void Logout(String username,String encodedString)
	{
		Logout(username,encodedString,null);
	}

	/**
	 * Sends the same two credential properties as the list queries. The response is not read, and
	 * only exceptions from call are reported.
	 */
	public void Logout(String username,String encodedString,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "Logout");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "Logout", envelope,headers);
			else
				transport.call(SOAP_ACTION + "Logout", envelope);
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}

	}

	/**
	 * Same handler precondition as the other Async entry points.
	 */
	public void GetCurrentDealerVersionAsync(final String username,final String encodedString) throws Exception
	{

		if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetCurrentDealerVersionAsync(username,encodedString,null);
	}
	@SuppressLint("NewApi")
	public void GetCurrentDealerVersionAsync(final String username,final String encodedString,final List<HeaderProperty> headers) throws Exception
	{

		// Uses Integer rather than int so that a missing version can travel as null, and only a
		// non-null value reaches FensaLioFinished.
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void,Integer>(){
			@Override
			protected void onPreExecute()
			{
				eventHandler.FensaLioStartedRequest();
			}
			protected Integer doInBackground(Void... params)
			{
				return GetCurrentDealerVersion(username,encodedString,headers);
			}
			protected void onPostExecute(Integer result)
			{
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetCurrentDealerVersion", result);
			}
		};
		if (Build.VERSION.SDK_INT > 10)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public Integer GetCurrentDealerVersion(String username,String encodedString)
	{
		return GetCurrentDealerVersion(username,encodedString,null);
	}

	/**
	 * Reads the first response child as a primitive and parses it with Integer.decode, returning
	 * null on a fault, an error or a non-primitive child.
	 */
	public Integer GetCurrentDealerVersion(String username,String encodedString,List<HeaderProperty> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		Object retObj = null;
		SoapObject request = new SoapObject("http://tempuri.org/", "GetCurrentDealerVersion");
		request.addProperty("username", username);
		request.addProperty("encodedString", encodedString);
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url,timeOut);
		try
		{
			if (headers != null)
				transport.call(SOAP_ACTION + "GetCurrentDealerVersion", envelope,headers);
			else
				transport.call(SOAP_ACTION + "GetCurrentDealerVersion", envelope);
			retObj= envelope.bodyIn;
			if (retObj instanceof SoapFault){
				SoapFault fault =(SoapFault) retObj;
				Exception ex=new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(ex);
			}else{
				SoapObject result=(SoapObject)retObj;
				// Unlike GetCarDetail, there is no property-count check before this positional
				// read.
				Object j0 = result.getProperty(0);
				// An exact class match, so j0 must be a SoapPrimitive itself and not a subclass. A
				// complex or null first child falls through and returns null without notifying the
				// handler.
				if (j0 != null && j0.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) result.getProperty(0);
					// Integer.decode accepts a sign, 0x or # hex, and leading-zero octal, so the
					// text 12 gives 12, 0x1F gives 31 and 012 gives 10. Non-numeric text throws
					// NumberFormatException, which the catch reports. The value is decoded once
					// for the log and again for the return.
					Log.i("GetCurrentDealerVersion",Integer.decode(j.toString()).toString());
					return Integer.decode(j.toString());
				}
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();

		}
		// Reached after a fault, an exception, or a first child that is not a primitive.
		return null;
	}


}
