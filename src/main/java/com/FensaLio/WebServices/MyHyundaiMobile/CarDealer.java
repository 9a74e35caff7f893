/*
 * Maps a SOAP car record, made of a license plate and two dealers, onto plain fields and exposes
 * them back to ksoap2 by index. The SoapObject constructor fills the fields once, and each nested
 * dealer is built by Dealer's own constructor. getPropertyCount, getPropertyInfo and getProperty
 * then describe the same three slots in the same order, so ksoap2 can serialize the object.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CarDealer implements KvmSerializable 
{
    
    public String licenseplateNo;
    
    public Dealer salesDealer;
    
    public Dealer serviceDealer;
    
    public CarDealer()
    {
    }
    
    public CarDealer(SoapObject soapObject)
    {
        // A null source returns at once and leaves all three fields null.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("LicenseplateNo"))
        {
            Object obj = soapObject.getProperty("LicenseplateNo");
            // Only an object whose class is exactly SoapPrimitive is read through toString. A
            // plain String is cast directly, and any other value type leaves licenseplateNo null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LicenseplateNo");
                licenseplateNo = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                licenseplateNo = (String) soapObject.getProperty("LicenseplateNo");
            }
        }
        if (soapObject.hasProperty("SalesDealer"))
        {
            // The value is cast to SoapObject without a type check, so a property of any other
            // type throws ClassCastException here.
            SoapObject j = (SoapObject)soapObject.getProperty("SalesDealer");
            salesDealer = new Dealer(j);
        }
        if (soapObject.hasProperty("ServiceDealer"))
        {
            SoapObject j = (SoapObject)soapObject.getProperty("ServiceDealer");
            serviceDealer = new Dealer(j);
        }
    }
    @Override
    public Object getProperty(int propertyIndex) {
		Object ret=null;
		// Indexes 0 to 2 map to the fields in the order getPropertyInfo names them. Any other
		// index yields null.
		switch(propertyIndex)
        {
        case 0:
            ret = licenseplateNo;
            break;
        case 1:
            ret = salesDealer;
            break;
        case 2:
            ret = serviceDealer;
            break;
        default:
            break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch(propertyIndex)
        {
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LicenseplateNo";
            break;
        case 1:
            info.type = Dealer.class;
            info.name = "SalesDealer";
            break;
        case 2:
            info.type = Dealer.class;
            info.name = "ServiceDealer";
            break;
        default:
            break;
        }
    }

    /**
     * Writes are ignored, so field values arrive only through the SoapObject constructor.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
}
