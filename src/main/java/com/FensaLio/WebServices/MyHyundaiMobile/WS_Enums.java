package com.FensaLio.WebServices.MyHyundaiMobile;

/**
 * Enumerations shared by the web-service classes.
 */
public class WS_Enums
{
    
    /**
     * SOAP protocol version of a service connection.
     */
    public enum SoapProtocolVersion
    {
        Default,
        Soap11,
        Soap12
    }
    
}
