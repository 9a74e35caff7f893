package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of dealers, one per child element of the list element, in document order.
 */
public class VectorDealer extends Vector<Dealer>
{
    
    private static final long serialVersionUID = 1L;
    
    public VectorDealer()
    {
    }
    
    public VectorDealer(SoapObject soapObject)
    {
        // A null source gives an empty list.
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {
            // Each child must be a complex element; any other value type throws ClassCastException.
            SoapObject j = (SoapObject) soapObject.getProperty(i);
            add(new Dealer(j));
        }
    }
    
}
