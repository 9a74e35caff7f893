/*
 * Holds four price amounts, each paired with its own Specified flag, so they can be exchanged
 * through ksoap2. The SoapObject constructor reads each amount as text or as any Number and each
 * flag as text or a Boolean, and leaves absent elements at 0.0 or false. The KvmSerializable
 * methods expose eight slots in a fixed order that alternates amount and flag, from Bpm at 0 to
 * VatSpecified at 7, and setProperty keeps nothing.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PriceInformation implements KvmSerializable 
{
	public double bpm;
	/**
	 * Read only from the BpmSpecified element; parsing Bpm never touches it, so a present amount
	 * can still carry false here.
	 */
	public boolean bpmSpecified;
	public double netPrice;
	public boolean netPriceSpecified;
	public double retail;
	public boolean retailSpecified;
	public double vat;
	public boolean vatSpecified;
	
	public PriceInformation()
	{
	}
	
	public PriceInformation(SoapObject soapObject)
	{
		// A null source leaves all four amounts at 0.0 and all flags false.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Bpm"))
		{
			Object obj = soapObject.getProperty("Bpm");
			// Text such as "1234.50" becomes 1234.5; text that Double.parseDouble rejects throws
			// NumberFormatException out of the constructor.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Bpm");
				bpm = Double.parseDouble(j.toString());
			}else if (obj!= null && obj instanceof Number){
				bpm = ((Number) soapObject.getProperty("Bpm")).doubleValue();
			}
		}
		if (soapObject.hasProperty("BpmSpecified"))
		{
			Object obj = soapObject.getProperty("BpmSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("BpmSpecified");
				// Only "true" in any letter case yields true; any other text yields false.
				bpmSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				bpmSpecified = (Boolean)soapObject.getProperty("BpmSpecified");
			}
		}
		if (soapObject.hasProperty("NetPrice"))
		{
			Object obj = soapObject.getProperty("NetPrice");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("NetPrice");
				netPrice = Double.parseDouble(j.toString());
			}else if (obj!= null && obj instanceof Number){
				netPrice = ((Number) soapObject.getProperty("NetPrice")).doubleValue();
			}
		}
		if (soapObject.hasProperty("NetPriceSpecified"))
		{
			Object obj = soapObject.getProperty("NetPriceSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("NetPriceSpecified");
				netPriceSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				netPriceSpecified = (Boolean)soapObject.getProperty("NetPriceSpecified");
			}
		}
		if (soapObject.hasProperty("Retail"))
		{
			Object obj = soapObject.getProperty("Retail");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Retail");
				retail = Double.parseDouble(j.toString());
			}else if (obj!= null && obj instanceof Number){
				retail = ((Number) soapObject.getProperty("Retail")).doubleValue();
			}
		}
		if (soapObject.hasProperty("RetailSpecified"))
		{
			Object obj = soapObject.getProperty("RetailSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("RetailSpecified");
				retailSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				retailSpecified = (Boolean)soapObject.getProperty("RetailSpecified");
			}
		}
		if (soapObject.hasProperty("Vat"))
		{
			Object obj = soapObject.getProperty("Vat");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Vat");
				vat = Double.parseDouble(j.toString());
			}else if (obj!= null && obj instanceof Number){
				vat = ((Number) soapObject.getProperty("Vat")).doubleValue();
			}
		}
		if (soapObject.hasProperty("VatSpecified"))
		{
			Object obj = soapObject.getProperty("VatSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("VatSpecified");
				vatSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				vatSpecified = (Boolean)soapObject.getProperty("VatSpecified");
			}
		}
	}
	/**
	 * Even indexes return the boxed double amounts and odd indexes the boxed flags; any index
	 * outside 0 to 7 returns null.
	 */
	@Override
	public Object getProperty(int arg0) 
	{
		switch(arg0)
		{
		case 0 : 
			return bpm;
		case 1 : 
			return bpmSpecified;
		case 2 : 
			return netPrice;
		case 3 : 
			return netPriceSpecified;
		case 4 : 
			return retail;
		case 5 : 
			return retailSpecified;
		case 6 : 
			return vat;
		case 7 : 
			return vatSpecified;
		}
		return null;
	}
	@Override
	public int getPropertyCount() 
	{
		// Must match the eight cases in getProperty and getPropertyInfo.
		return 8;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
	{
		switch(index)
		{
		case 0:
			// The amounts use Double.class directly, while the flags use the library's Boolean
			// constant.
			info.type = Double.class;
			info.name = "Bpm";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "BpmSpecified";
			break;
		case 2:
			info.type = Double.class;
			info.name = "NetPrice";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "NetPriceSpecified";
			break;
		case 4:
			info.type = Double.class;
			info.name = "Retail";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "RetailSpecified";
			break;
		case 6:
			info.type = Double.class;
			info.name = "Vat";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "VatSpecified";
			break;
		}
	}
	/**
	 * Stores nothing; fields change only through the constructor or by direct assignment.
	 */
	@Override
	public void setProperty(int index, Object arg1) 
	{
	}
}
