// Stand-in replacement for the ksoap2 library (org.ksoap2.HeaderProperty), written for this project.
package org.ksoap2;

/**
 * One extra HTTP request header sent by HttpTransportSE along with the SOAP request.
 */
public class HeaderProperty
{
	private String key;
	private String value;

	public HeaderProperty(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}
}
