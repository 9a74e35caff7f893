// Stand-in replacement for the ksoap2 library (org.ksoap2.SoapFault), written for this project.
package org.ksoap2;

/**
 * A SOAP 1.1 Fault answered by the service. SoapSerializationEnvelope stores it in bodyIn in place
 * of the response object.
 */
public class SoapFault
{
	/** Text of the fault's faultstring element, null when the fault has none. */
	public String faultstring;
}
