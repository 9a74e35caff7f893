package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A list of strings, one per child element of the list element, in document order.
 */
public class VectorString extends Vector<String>
{
    
    private static final long serialVersionUID = 1L;
    
    public VectorString()
    {
    }
    
    public VectorString(SoapObject soapObject)
    {
        // A null source gives an empty list.
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {
            Object obj = soapObject.getProperty(i);
            // Only text children are taken; an empty or nil child is skipped.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty(i);
                add(j.toString());
            }
        }
    }
    
}
