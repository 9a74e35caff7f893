package com.welvara.mijnhyundai.xmlparsing;

import android.util.Log;

import com.welvara.mijnhyundai.model.DiyItem;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX XML parsing class
 */
public class DiySAXParser {
	
	/**
	 * Returns null on any parse or number error, dropping partial results; otherwise steps come
	 * back in document order.
	 */
	public static List<DiyItem> parse(InputStream is) {
		List<DiyItem> l = null;
		try {
			// create a XMLReader from SAXParser
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// create a SAXXMLHandler
			DiySAXHandler saxHandler = new DiySAXHandler();
			// store handler in XMLReader
			xr.setContentHandler(saxHandler);
			// the process starts
			xr.parse(new InputSource(is));
			// get the `List<DiyItem>` list from the handler
			l = saxHandler.getItems();
			
		} catch (Exception ex) {
			Log.d("XML", "SAXXMLParser: parse() failed");
		}

		return l;

	}
	
}
