package com.welvara.mijnhyundai.xmlparsing;

import android.util.Log;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX XML parsing class
 */
public class RoadsideRepairSAXParser {
	
	/**
	 * Failures are logged with the exception text and return null. Otherwise there is one inner
	 * list per repair block, in document order.
	 */
	public static List<List<String>> parse(InputStream is) {
		List<List<String>> l = null;
		try {
			// create a XMLReader from SAXParser
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// create a SAXXMLHandler
			RoadsideRepairSAXHandler saxHandler = new RoadsideRepairSAXHandler();
			// store handler in XMLReader
			xr.setContentHandler(saxHandler);
			// the process starts
			xr.parse(new InputSource(is));
			// get the `List<List<String>>` list from the handler
			l = saxHandler.getItems();
			
		} catch (Exception ex) {
			Log.d("XML", "SAXXMLParser: parse() failed" + ex.toString());
		}

		return l;

	}
	
}
