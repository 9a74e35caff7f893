// Stand-in replacement for the ksoap2 library (org.ksoap2.serialization.SoapPrimitive), written for
// this project.
package org.ksoap2.serialization;

/**
 * A response element that holds text only. toString() gives that text as received.
 */
public class SoapPrimitive
{
	private String value;

	SoapPrimitive(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
