// Stand-in replacement for the ksoap2 library (org.ksoap2.transport.HttpTransportSE), written for
// this project.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Sends a SOAP 1.1 request by HTTP POST with java.net.HttpURLConnection and parses the answer into
 * the envelope. A SOAP Fault (HTTP 500) does not throw: it ends up in envelope.bodyIn as a
 * SoapFault. Other HTTP errors, network errors and unreadable answers throw IOException.
 */
public class HttpTransportSE
{
	private String url;
	private int timeout;

	/**
	 * @param timeout connect and read timeout in milliseconds
	 */
	public HttpTransportSE(String url, int timeout)
	{
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException
	{
		call(soapAction, envelope, null);
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers) throws IOException
	{
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		envelope.write(request);
		byte[] body = request.toByteArray();

		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		try
		{
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			if (headers != null)
			{
				for (HeaderProperty header : headers)
					connection.setRequestProperty(header.getKey(), header.getValue());
			}
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			// A SOAP 1.1 service answers a Fault with HTTP 500; its body is the error stream.
			InputStream in = connection.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR
				? connection.getErrorStream() : connection.getInputStream();
			if (in == null)
				throw new IOException("HTTP 500 without a response body");
			try
			{
				envelope.parse(in);
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			connection.disconnect();
		}
	}
}
