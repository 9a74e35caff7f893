package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A list of car dealers (a licence plate with its sales and service dealer), one per child element
 * of the list element, in document order.
 */
public class VectorCarDealer extends Vector<CarDealer>
{
    
    private static final long serialVersionUID = 1L;
    
    public VectorCarDealer()
    {
    }
    
    public VectorCarDealer(SoapObject soapObject)
    {
        // A null source gives an empty list.
        if (soapObject == null)
            return;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {
            // Each child must be a complex element; any other value type throws ClassCastException.
            SoapObject j = (SoapObject) soapObject.getProperty(i);
            add(new CarDealer(j));
        }
    }
    
}
