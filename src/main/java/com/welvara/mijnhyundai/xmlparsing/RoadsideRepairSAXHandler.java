package com.welvara.mijnhyundai.xmlparsing;

import android.text.TextUtils;

import com.welvara.mijnhyundai.activity.MijnHyundai;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class RoadsideRepairSAXHandler extends DefaultHandler{

	// List of parsed repairs
	private List<List<String>> items = new ArrayList<List<String>>();
	
	/**
	 * Entries of the current repair block, each a string tagged with a type prefix.
	 */
	private List<String> list;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	/**
	 * Label of the current numbered bullet, read at the bullet's end tag.
	 */
	private String bulletLabel;
	
	public List<List<String>> getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("repair")) {
			list = new ArrayList<String>();
			
		} else if(qName.equalsIgnoreCase("bullet")) {
			/*
			 * Numbered bullets carry their label in the "no" attribute
			 * <bullet no="1">text</bullet>
			 */
			bulletLabel = attributes.getValue("no");
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String s = new String(ch, start, length);
		
		// because sometimes parser breaks whole string into pieces
		// this is ensure that all the substrings returned are joined properly
		if (!TextUtils.isEmpty(s)) {
			tempVal = tempVal.concat(s);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		// Prefixes are MijnHyundai's ROADSIDE_* signs: 1 head, 2 sub text, 3 numbered bullet,
		// 4 paragraph. The head comes first in a repair block, as the list shows entry 0.
		if(qName.equalsIgnoreCase("repair")) {
			
			// add object as one item of the list
			items.add(list);
			
		} else  if(qName.equalsIgnoreCase("head_txt")) {
			list.add(MijnHyundai.ROADSIDE_HEAD_TXT + "@" + tempVal);
			
		} else  if(qName.equalsIgnoreCase("sub_txt")) {
			list.add(MijnHyundai.ROADSIDE_SUB_TXT + "@" + tempVal);
			
		} else  if(qName.equalsIgnoreCase("bullet")) {
			// Label and text are split by "!": no="2" with "Krik de auto op" gives
			// "3@2!Krik de auto op".
			list.add(MijnHyundai.ROADSIDE_HEAD_NUMBER_BULLET + "@" + bulletLabel + "!" + tempVal);
			
		} else  if(qName.equalsIgnoreCase("paragraph")) {
			list.add(MijnHyundai.ROADSIDE_HEAD_REGULAR_PARAGRAPH + "@" + tempVal);
			
		}
	}
	
}
