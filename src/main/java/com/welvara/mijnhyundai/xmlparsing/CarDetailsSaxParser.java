package com.welvara.mijnhyundai.xmlparsing;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX XML parsing class
 */
public class CarDetailsSaxParser {
	
	/**
	 * Any failure, including a bad number in the XML, is logged and yields null rather than a
	 * partial list. The caller keeps ownership of the stream.
	 */
	public static List<Car> parse(InputStream is) {
		List<Car> l = null;
		try {
			// create a XMLReader from SAXParser
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// create a SAXXMLHandler
			CarDetailsSaxHandler saxHandler = new CarDetailsSaxHandler();
			// store handler in XMLReader
			xr.setContentHandler(saxHandler);
			// the process starts
			xr.parse(new InputSource(is));
			// get the `List<Car>` list from the handler
			l = saxHandler.getItems();
			
		} catch (Exception ex) {
			Log.d("XML", "SAXXMLParser: parse() failed");
		}

		return l;

	}
	
}
