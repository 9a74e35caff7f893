package com.welvara.mijnhyundai.xmlparsing;

import android.util.Log;

import com.welvara.mijnhyundai.model.AbroadTipsItem;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * SAX XML parsing class
 */
public class AbroadTipsSAXParser {
	
	/**
	 * Returns null, not an empty list, when anything fails, and partly parsed items are dropped.
	 * The stream is not closed here.
	 */
	public static List<AbroadTipsItem> parse(InputStream is) {
		List<AbroadTipsItem> l = null;
		try {
			// create a XMLReader from SAXParser
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// create a SAXXMLHandler
			AbroadTipsSAXHandler saxHandler = new AbroadTipsSAXHandler();
			// store handler in XMLReader
			xr.setContentHandler(saxHandler);
			// the process starts
			xr.parse(new InputSource(is));
			// get the `List<AbroadTipsItem>` list from the handler
			l = saxHandler.getItems();
			
		} catch (Exception ex) {
			Log.d("XML", "SAXXMLParser: parse() failed");
		}

		return l;

	}
	
}
