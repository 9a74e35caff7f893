/*
 * Builds a Dealer from a ksoap2 SoapObject reply and exposes the same data to ksoap2 for
 * serialization through KvmSerializable. The SoapObject constructor copies each known child
 * element into a public field by name. getProperty, getPropertyCount and getPropertyInfo describe
 * those fields to the serializer by index, using the element names the constructor reads. Text
 * values arrive as SoapPrimitive and are parsed per field type; values already decoded as Java
 * objects are cast instead.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Mapping of the Dealer element for ksoap2. Each index 0..15 names the same property in
 * getProperty and getPropertyInfo, so reordering one switch means reordering the other.
 */
public class Dealer implements KvmSerializable 
{
    
    /**
     * Index 0; stays null when the Address element is missing or its value is neither a
     * SoapPrimitive nor a String.
     */
    public String address;
    
    public String city;
    
    public String dealerName;
    
    public String dealerNo;
    
    public String dealerType;
    
    public String email;
    
    /**
     * Index 6; stays 0.0 when the Latitude element is missing or of another value type.
     */
    public double latitude;
    
    /**
     * Index 7; the constructor parses it separately from latitude and never sets one from the
     * other.
     */
    public boolean latitudeSpecified;
    
    /**
     * Index 8; like latitude, 0.0 when absent.
     */
    public double longitude;
    
    /**
     * Index 9; like latitudeSpecified, false when absent or unreadable.
     */
    public boolean longitudeSpecified;
    
    public String urlAppointment;
    
    public String urlBuildingImg;
    
    public String urlDealerGroupWebsite;
    
    public String urlWebsite;
    
    public String zipcode;
    
    /**
     * Index 15, the last; a new property would take index 16 and needs a case in both switches and
     * a higher getPropertyCount.
     */
    public String phone;
    
    /**
     * Leaves every field at its default: strings null, coordinates 0.0, flags false.
     */
    public Dealer()
    {
    }
    
    /**
     * Copies each known child element into its field by name. An element that is absent, or whose
     * value matches no branch, leaves the field at its default, so a partial reply yields a partly
     * filled Dealer.
     */
    public Dealer(SoapObject soapObject)
    {
        // A null source leaves every field at its Java default.
        if (soapObject == null)
            return;
        // The hasProperty check keeps a missing element from reaching getProperty by name; every
        // block below follows the same pattern.
        if (soapObject.hasProperty("Address"))
        {
            Object obj = soapObject.getProperty("Address");
            // getClass().equals matches SoapPrimitive exactly, not a subclass; the element's text
            // is taken through toString.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Address");
                address = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                address = (String) soapObject.getProperty("Address");
            }
        }
        if (soapObject.hasProperty("City"))
        {
            Object obj = soapObject.getProperty("City");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("City");
                city = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                city = (String) soapObject.getProperty("City");
            }
        }
        if (soapObject.hasProperty("DealerName"))
        {
            Object obj = soapObject.getProperty("DealerName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("DealerName");
                dealerName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                dealerName = (String) soapObject.getProperty("DealerName");
            }
        }
        if (soapObject.hasProperty("DealerNo"))
        {
            Object obj = soapObject.getProperty("DealerNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("DealerNo");
                dealerNo = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                dealerNo = (String) soapObject.getProperty("DealerNo");
            }
        }
        if (soapObject.hasProperty("DealerType"))
        {
            Object obj = soapObject.getProperty("DealerType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("DealerType");
                dealerType = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                dealerType = (String) soapObject.getProperty("DealerType");
            }
        }
        if (soapObject.hasProperty("Email"))
        {
            Object obj = soapObject.getProperty("Email");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Email");
                email = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                email = (String) soapObject.getProperty("Email");
            }
        }
        if (soapObject.hasProperty("Latitude"))
        {
            Object obj = soapObject.getProperty("Latitude");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Latitude");
                // Text "52.3676" gives 52.3676. Empty or non-numeric text throws
                // NumberFormatException, which escapes the constructor, so no Dealer is built.
                latitude = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                latitude = ((Number) soapObject.getProperty("Latitude")).doubleValue();
            }
        }
        if (soapObject.hasProperty("LatitudeSpecified"))
        {
            Object obj = soapObject.getProperty("LatitudeSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LatitudeSpecified");
                // parseBoolean gives true only for "true" in any letter case; "1", "yes" or empty
                // text give false.
                latitudeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                latitudeSpecified = (Boolean) soapObject.getProperty("LatitudeSpecified");
            }
        }
        if (soapObject.hasProperty("Longitude"))
        {
            Object obj = soapObject.getProperty("Longitude");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Longitude");
                // Parsed the same way as latitude: "4.8952" gives 4.8952, and bad text throws
                // NumberFormatException.
                longitude = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                longitude = ((Number) soapObject.getProperty("Longitude")).doubleValue();
            }
        }
        if (soapObject.hasProperty("LongitudeSpecified"))
        {
            Object obj = soapObject.getProperty("LongitudeSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LongitudeSpecified");
                // Parsed the same way as latitudeSpecified: only "true", in any letter case, gives
                // true.
                longitudeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                longitudeSpecified = (Boolean) soapObject.getProperty("LongitudeSpecified");
            }
        }
        if (soapObject.hasProperty("UrlAppointment"))
        {
            Object obj = soapObject.getProperty("UrlAppointment");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrlAppointment");
                urlAppointment = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                urlAppointment = (String) soapObject.getProperty("UrlAppointment");
            }
        }
        if (soapObject.hasProperty("UrlBuildingImg"))
        {
            Object obj = soapObject.getProperty("UrlBuildingImg");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrlBuildingImg");
                urlBuildingImg = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                urlBuildingImg = (String) soapObject.getProperty("UrlBuildingImg");
            }
        }
        if (soapObject.hasProperty("UrlDealerGroupWebsite"))
        {
            Object obj = soapObject.getProperty("UrlDealerGroupWebsite");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrlDealerGroupWebsite");
                urlDealerGroupWebsite = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                urlDealerGroupWebsite = (String) soapObject.getProperty("UrlDealerGroupWebsite");
            }
        }
        if (soapObject.hasProperty("UrlWebsite"))
        {
            Object obj = soapObject.getProperty("UrlWebsite");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrlWebsite");
                urlWebsite = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                urlWebsite = (String) soapObject.getProperty("UrlWebsite");
            }
        }
        if (soapObject.hasProperty("Zipcode"))
        {
            Object obj = soapObject.getProperty("Zipcode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Zipcode");
                zipcode = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                zipcode = (String) soapObject.getProperty("Zipcode");
            }
        }
        if (soapObject.hasProperty("Phone"))
        {
            Object obj = soapObject.getProperty("Phone");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Phone");
                phone = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                phone = (String) soapObject.getProperty("Phone");
            }
        }
    }
    /**
     * Returns the field stored at the index that getPropertyInfo names. latitude and longitude
     * come back boxed as Double and the two flags as Boolean; an index outside 0..15 gives null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        Object ret=null;
        switch(propertyIndex)
        {
        case 0:
            ret = address;
            break;
        case 1:
            ret = city;
            break;
        case 2:
            ret = dealerName;
            break;
        case 3:
            ret = dealerNo;
            break;
        case 4:
            ret = dealerType;
            break;
        case 5:
            ret = email;
            break;
        case 6:
            ret = latitude;
            break;
        case 7:
            ret = latitudeSpecified;
            break;
        case 8:
            ret = longitude;
            break;
        case 9:
            ret = longitudeSpecified;
            break;
        case 10:
            ret = urlAppointment;
            break;
        case 11:
            ret = urlBuildingImg;
            break;
        case 12:
            ret = urlDealerGroupWebsite;
            break;
        case 13:
            ret = urlWebsite;
            break;
        case 14:
            ret = zipcode;
            break;
        case 15:
            ret = phone;
            break;
        default:
            break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo.
        return 16;
    }

    /**
     * Fills info in place with the element name and type for the index. The names are the ones the
     * constructor reads, so a Dealer that is written out and read back uses matching elements. An
     * index outside 0..15 leaves info untouched.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch(propertyIndex)
        {
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Address";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "City";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DealerName";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DealerNo";
            break;
        case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DealerType";
            break;
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Email";
            break;
        // Coordinates are typed Double.class, which matches the boxed Double that getProperty
        // returns for indices 6 and 8.
        case 6:
            info.type = Double.class;
            info.name = "Latitude";
            break;
        case 7:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "LatitudeSpecified";
            break;
        case 8:
            info.type = Double.class;
            info.name = "Longitude";
            break;
        case 9:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "LongitudeSpecified";
            break;
        case 10:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UrlAppointment";
            break;
        case 11:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UrlBuildingImg";
            break;
        case 12:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UrlDealerGroupWebsite";
            break;
        case 13:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UrlWebsite";
            break;
        case 14:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Zipcode";
            break;
        case 15:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Phone";
            break;
        default:
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
}
