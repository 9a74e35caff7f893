package com.welvara.mijnhyundai.xmlparsing;

import android.util.Log;

import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX XML parsing class
 */
public class DealersSAXParser {
	
	/**
	 * Returns null when anything fails, otherwise the dealers in document order. The stream is
	 * not closed here.
	 */
	public static VectorDealer parse(InputStream is) {
		VectorDealer l = null;
		try {
			// create a XMLReader from SAXParser
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// create a SAXXMLHandler
			DealersSAXHandler saxHandler = new DealersSAXHandler();
			// store handler in XMLReader
			xr.setContentHandler(saxHandler);
			// the process starts
			xr.parse(new InputSource(is));
			// get the `VectorDealer` list from the handler
			l = saxHandler.getItems();
			
		} catch (Exception ex) {
			Log.d("XML", "SAXXMLParser: parse() failed");
		}

		return l;

	}
	
}
