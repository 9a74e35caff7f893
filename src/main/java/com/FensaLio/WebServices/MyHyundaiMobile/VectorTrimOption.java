package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * The trim options of a car as received: one SoapObject per child element of the list element, in
 * document order. Nothing in the app reads them field by field.
 */
public class VectorTrimOption extends Vector<SoapObject>
{
    
    private static final long serialVersionUID = 1L;
    
    public VectorTrimOption(SoapObject soapObject)
    {
        // A null source gives an empty list.
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {
            Object obj = soapObject.getProperty(i);
            // Only complex children are kept; text, empty or nil children are skipped.
            if (obj instanceof SoapObject)
                add((SoapObject) obj);
        }
    }
    
}
