// Stand-in replacement for the ksoap2 library (org.ksoap2.serialization.SoapSerializationEnvelope),
// written for this project.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A SOAP 1.1 envelope: writes the request held in bodyOut and parses the answer into bodyIn.
 *
 * The request is always written the way a .NET service reads it: the operation element carries its
 * namespace as the default namespace, so its parameter elements are in that namespace too, and no
 * type attributes are written. A null parameter is written as an empty element with xsi:nil="true".
 *
 * The answer is read with the JDK's DOM parser. bodyIn becomes a SoapFault for a Fault element,
 * otherwise a SoapObject for the first element in the Body (the operation's response element). Each
 * element below it becomes a property named by its local name:
 * - an element with child elements becomes a SoapObject holding them,
 * - an element with text becomes a SoapPrimitive whose toString() is that text,
 * - an element with neither (such as an empty list or an empty string) becomes an empty SoapObject,
 *   so string and number fields stay unset and lists come out empty,
 * - an element with xsi:nil="true" gives a null value.
 */
public class SoapSerializationEnvelope
{
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;
	/** Accepted as callers set it; the request never carries type attributes. */
	public boolean implicitTypes;
	/** Accepted as callers set it; the request is always written in the .NET style. */
	public boolean dotNet;

	/**
	 * @param version the SOAP version number (110 for SOAP 1.1); only SOAP 1.1 is written.
	 */
	public SoapSerializationEnvelope(int version)
	{
	}

	public void setOutputSoapObject(Object soapObject)
	{
		bodyOut = soapObject;
	}

	/**
	 * Writes the request envelope as UTF-8.
	 */
	public void write(OutputStream out) throws IOException
	{
		SoapObject request = (SoapObject)bodyOut;
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\">");
		xml.append("<v:Header/><v:Body>");
		xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++)
		{
			String name = request.names.get(i);
			Object value = request.values.get(i);
			if (value == null)
				xml.append('<').append(name).append(" i:nil=\"true\"/>");
			else
				xml.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
		}
		xml.append("</").append(request.name).append('>');
		xml.append("</v:Body></v:Envelope>");
		out.write(xml.toString().getBytes("UTF-8"));
	}

	/**
	 * Parses a response envelope into bodyIn.
	 */
	public void parse(InputStream in) throws IOException
	{
		Element envelope;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (ParserConfigurationException e)
		{
			throw new IOException(e);
		}
		catch (SAXException e)
		{
			throw new IOException(e);
		}
		Element body = firstChild(envelope, "Body");
		Element content = body == null ? null : firstChild(body, null);
		if (content == null)
			throw new IOException("No SOAP Body content in the response");
		if ("Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI()))
		{
			SoapFault fault = new SoapFault();
			Element faultstring = firstChild(content, "faultstring");
			if (faultstring != null)
				fault.faultstring = faultstring.getTextContent();
			bodyIn = fault;
		}
		else
		{
			bodyIn = readObject(content);
		}
	}

	private static SoapObject readObject(Element element)
	{
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
				object.addProperty(node.getLocalName(), readValue((Element)node));
		}
		return object;
	}

	private static Object readValue(Element element)
	{
		if ("true".equals(element.getAttributeNS(XSI, "nil")))
			return null;
		if (firstChild(element, null) != null)
			return readObject(element);
		String text = element.getTextContent();
		if (text.length() > 0)
			return new SoapPrimitive(text);
		return new SoapObject(element.getNamespaceURI(), element.getLocalName());
	}

	/**
	 * The first child element with that local name, or the first child element at all when name
	 * is null.
	 */
	private static Element firstChild(Element parent, String name)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(node.getLocalName())))
				return (Element)node;
		}
		return null;
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
