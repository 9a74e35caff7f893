/*
 * Holds the descriptive fields of one vehicle model so they can be exchanged through ksoap2. The
 * SoapObject constructor copies each named element it finds into a public field and leaves the
 * others at their defaults. getPropertyCount, getProperty and getPropertyInfo share one fixed
 * order of fifteen slots, from Body at 0 to UrlModelImg at 14, which ksoap2 walks by index.
 * setProperty stores nothing, so fields are filled only by that constructor or by direct
 * assignment.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ModelSpecifications implements KvmSerializable 
{
	public String body;
	public String edition;
	public String fuel;
	public String fuelLabel;
	public String gearbox;
	/**
	 * Stays 0 when the Gears element is absent, null, or of neither accepted type.
	 */
	public int gears;
	/**
	 * Read only from its own GearsSpecified element, so reading Gears never changes it and a
	 * present Gears value can still leave this false.
	 */
	public boolean gearsSpecified;
	public String model;
	public int noOfDoors;
	public boolean noOfDoorsSpecified;
	public String transmission;
	public String transmissionType;
	public String trimDescription;
	public String trimcode;
	public String urlModelImg;
	
	/**
	 * Leaves every String field null, both ints 0 and both flags false.
	 */
	public ModelSpecifications()
	{
	}
	
	public ModelSpecifications(SoapObject soapObject)
	{
		// A null source gives the same all-default object as the no-argument constructor.
		if (soapObject == null)
			return;
		// Each block below follows one pattern: a missing or null element, or one of neither
		// accepted type, leaves the field at its default, and no block depends on an earlier one.
		if (soapObject.hasProperty("Body"))
		{
			Object obj = soapObject.getProperty("Body");
			// The exact-class test matches SoapPrimitive itself but not a subclass; its toString
			// supplies the element's text.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Body");
				body = j.toString();
			}else if (obj!= null && obj instanceof String){
				body = (String)soapObject.getProperty("Body");
			}
		}
		if (soapObject.hasProperty("Edition"))
		{
			Object obj = soapObject.getProperty("Edition");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Edition");
				edition = j.toString();;
			}else if (obj!= null && obj instanceof String){
				edition = (String)soapObject.getProperty("Edition");
			}
		}
		if (soapObject.hasProperty("Fuel"))
		{
			Object obj = soapObject.getProperty("Fuel");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Fuel");
				fuel = j.toString();;
			}else if (obj!= null && obj instanceof String){
				fuel = (String)soapObject.getProperty("Fuel");
			}
		}
		if (soapObject.hasProperty("FuelLabel"))
		{
			Object obj = soapObject.getProperty("FuelLabel");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("FuelLabel");
				fuelLabel = j.toString();;
			}else if (obj!= null && obj instanceof String){
				fuelLabel = (String)soapObject.getProperty("FuelLabel");
			}
		}
		if (soapObject.hasProperty("Gearbox"))
		{
			Object obj = soapObject.getProperty("Gearbox");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Gearbox");
				gearbox = j.toString();;
			}else if (obj!= null && obj instanceof String){
				gearbox = (String)soapObject.getProperty("Gearbox");
			}
		}
		if (soapObject.hasProperty("Gears"))
		{
			Object obj = soapObject.getProperty("Gears");
			// Text such as "6" parses to 6, while text that is not a plain integer, such as "6.0"
			// or an empty value, makes Integer.parseInt throw NumberFormatException out of the
			// constructor.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Gears");
				gears = Integer.parseInt(j.toString());;
			}else if (obj!= null && obj instanceof Number){
				gears = (Integer)soapObject.getProperty("Gears");
			}
		}
		if (soapObject.hasProperty("GearsSpecified"))
		{
			Object obj = soapObject.getProperty("GearsSpecified");
			// Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE" sets
			// true while "1" or "yes" set false.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("GearsSpecified");
				gearsSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				gearsSpecified = (Boolean)soapObject.getProperty("GearsSpecified");
			}
		}
		if (soapObject.hasProperty("Model"))
		{
			Object obj = soapObject.getProperty("Model");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Model");
				model = j.toString();;
			}else if (obj!= null && obj instanceof String){
				model = (String)soapObject.getProperty("Model");
			}
		}
		if (soapObject.hasProperty("NoOfDoors"))
		{
			Object obj = soapObject.getProperty("NoOfDoors");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("NoOfDoors");
				noOfDoors = Integer.parseInt(j.toString());;
			}else if (obj!= null && obj instanceof Number){
				noOfDoors = (Integer)soapObject.getProperty("NoOfDoors");
			}
		}
		if (soapObject.hasProperty("NoOfDoorsSpecified"))
		{
			Object obj = soapObject.getProperty("NoOfDoorsSpecified");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("NoOfDoorsSpecified");
				noOfDoorsSpecified = Boolean.parseBoolean(j.toString());;
			}else if (obj!= null && obj instanceof Boolean){
				noOfDoorsSpecified = (Boolean)soapObject.getProperty("NoOfDoorsSpecified");
			}
		}
		if (soapObject.hasProperty("Transmission"))
		{
			Object obj = soapObject.getProperty("Transmission");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Transmission");
				transmission = j.toString();;
			}else if (obj!= null && obj instanceof String){
				transmission = (String)soapObject.getProperty("Transmission");
			}
		}
		if (soapObject.hasProperty("TransmissionType"))
		{
			Object obj = soapObject.getProperty("TransmissionType");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("TransmissionType");
				transmissionType = j.toString();;
			}else if (obj!= null && obj instanceof String){
				transmissionType = (String)soapObject.getProperty("TransmissionType");
			}
		}
		if (soapObject.hasProperty("TrimDescription"))
		{
			Object obj = soapObject.getProperty("TrimDescription");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("TrimDescription");
				trimDescription = j.toString();;
			}else if (obj!= null && obj instanceof String){
				trimDescription = (String)soapObject.getProperty("TrimDescription");
			}
		}
		if (soapObject.hasProperty("Trimcode"))
		{
			Object obj = soapObject.getProperty("Trimcode");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Trimcode");
				trimcode = j.toString();;
			}else if (obj!= null && obj instanceof String){
				trimcode = (String)soapObject.getProperty("Trimcode");
			}
		}
		if (soapObject.hasProperty("UrlModelImg"))
		{
			Object obj = soapObject.getProperty("UrlModelImg");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) obj;
				urlModelImg = j.toString();
			}else if (obj!= null && obj instanceof String){
				urlModelImg = (String)obj;
			}
		}
	}
	/**
	 * Returns the field at the same index that getPropertyInfo names, boxing gears, noOfDoors and
	 * the two flags; any index outside 0 to 14 returns null.
	 */
	@Override
	public Object getProperty(int arg0) 
	{
		switch(arg0)
		{
		case 0 : 
			return body;
		case 1 : 
			return edition;
		case 2 : 
			return fuel;
		case 3 : 
			return fuelLabel;
		case 4 : 
			return gearbox;
		case 5 : 
			return gears;
		case 6 : 
			return gearsSpecified;
		case 7 : 
			return model;
		case 8 : 
			return noOfDoors;
		case 9 : 
			return noOfDoorsSpecified;
		case 10 : 
			return transmission;
		case 11 : 
			return transmissionType;
		case 12 : 
			return trimDescription;
		case 13 : 
			return trimcode;
		case 14 : 
			return urlModelImg;
		}
		return null;
	}
	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, so adding a field means
	 * changing all three together and keeping the same index order.
	 */
	@Override
	public int getPropertyCount() 
	{
		return 15;
	}
	/**
	 * Fills info with the element name and type for one index; the Hashtable argument is not read,
	 * and an unknown index leaves info unchanged.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
	{
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Body";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Edition";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Fuel";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FuelLabel";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Gearbox";
			break;
		case 5:
			// The Integer and Boolean types given at indexes 5, 6, 8 and 9 match the boxed values
			// getProperty returns at those indexes.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Gears";
			break;
		case 6:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "GearsSpecified";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Model";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NoOfDoors";
			break;
		case 9:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "NoOfDoorsSpecified";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Transmission";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TransmissionType";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TrimDescription";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Trimcode";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "UrlModelImg";
			break;
		}
	}
	/**
	 * Ignores both arguments, so values ksoap2 offers through this method are not kept.
	 */
	@Override
	public void setProperty(int index, Object arg1) 
	{
	}
}
