package com.welvara.mijnhyundai.xmlparsing;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class DashboardHelpSAXHandler extends DefaultHandler{

	// List of parsed help entries
	private List<List<String>> items = new ArrayList<List<String>>();
	
	/**
	 * Entries of the current d_help block, each a string tagged with a type prefix.
	 */
	private List<String> list;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	/*
	 * Bullet points attributes
	 */
	private String bulletType;
	/**
	 * Read at the bullet's end tag; set only for numbered bullets.
	 */
	int bulletNumber;
	private boolean isWarningParagraph = false;
	private boolean isRegularBullet = false;
	
	public List<List<String>> getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("d_help")) {
			list = new ArrayList<String>();
			
		} else if(qName.equalsIgnoreCase("bullet")) {
			/*
			 * Following bullet points attributes will be in the format "type" is the attribute name
			 * <bullet type="bullet"></bullet>  // black small dot
			 * <bullet type="1" no="1"></bullet>
			 * <bullet type="2" no="2"></bullet>
			 */
			bulletType =  attributes.getValue("type");
			// Every bullet needs a type attribute; without it this call throws
			// NullPointerException.
			if (bulletType.equalsIgnoreCase("bullet")) {
				isRegularBullet = true;
			} else {
				// Numbered bullets also need a numeric "no" attribute.
				bulletNumber = Integer.parseInt(attributes.getValue("no"));
				isRegularBullet = false;
			}
			
		} else if(qName.equalsIgnoreCase("paragraph")) {
			String paragraphType =  attributes.getValue("type");
			
			// Any type value, even an empty one, marks the paragraph as a warning.
			if (paragraphType != null) {
				isWarningParagraph = true;
			} else {
				isWarningParagraph = false;
			}
			
		} else if(qName.equalsIgnoreCase("ok")) {
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String s = new String(ch, start, length);
		
		// because sometimes parser breaks whole string into pieces (like when html tags are included in the string)
		// this is ensure that all the substrings returned are joined properly
		if (!TextUtils.isEmpty(s)) {
			tempVal = tempVal.concat(s);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		// Prefixes: 1 heading, 2 icon, 3 paragraph, 6 warning paragraph, 4 plain bullet, 5
		// numbered bullet.
		if(qName.equalsIgnoreCase("d_help")) {
			
			// add object as one item of the list
			items.add(list);
			
		} else  if(qName.equalsIgnoreCase("head_txt")) {
			// Since we cant store any other datatype except string use attributes here
			list.add("1@" + tempVal);
			
		} else  if(qName.equalsIgnoreCase("icon")) {
			// Since we cant store any other datatype except string use attributes here
			list.add("2@" + tempVal);
			
		} else  if(qName.equalsIgnoreCase("paragraph")) {
			// Since we cant store any other datatype except string use attributes here
			if (isWarningParagraph) {
				list.add("6@" + tempVal);
			} else {
				list.add("3@" + tempVal);
			}
			
		} else  if(qName.equalsIgnoreCase("bullet")) {
			// Since we cant store any other datatype except string use attributes here
			if (isRegularBullet) {
				list.add("4@" + tempVal);
			} else {
				// Number and text are split by "!", with a space after the prefix: no="2" with
				// "Check oil" gives "5@ 2!Check oil".
				list.add("5@ " + bulletNumber + "!" + tempVal);
			}
			
		}
	}
	
}
