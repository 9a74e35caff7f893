/*
 * Turns the login reply, a SoapObject, into statusCode, statusMessage and token, reading each
 * child element by name only when it is present.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Result of the Login operation. statusCode 1 means the login was accepted and token holds the
 * session token; any other code comes with statusMessage telling why it was refused.
 */
public class LoginObject
{
    
    /**
     * Stays 0 when StatusCode is absent or its value is of another type.
     */
    public int statusCode;
    
    public String statusMessage;
    
    /**
     * Null unless a Token element held text or a String value.
     */
    public String token;
    
    public LoginObject(SoapObject soapObject)
    {
        // A null source leaves statusCode 0 and both strings null.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("StatusCode"))
        {
            Object obj = soapObject.getProperty("StatusCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("StatusCode");
                // Text "1" gives 1. Empty or non-numeric text throws NumberFormatException out of
                // the constructor.
                statusCode = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                statusCode = (Integer) soapObject.getProperty("StatusCode");
            }
        }
        if (soapObject.hasProperty("StatusMessage"))
        {
            Object obj = soapObject.getProperty("StatusMessage");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("StatusMessage");
                statusMessage = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                statusMessage = (String) soapObject.getProperty("StatusMessage");
            }
        }
        if (soapObject.hasProperty("Token"))
        {
            Object obj = soapObject.getProperty("Token");
            // As with StatusMessage, only a value that is exactly a SoapPrimitive, or a String, is
            // taken; any other type leaves token null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Token");
                token = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                token = (String) soapObject.getProperty("Token");
            }
        }
    }
    
}
