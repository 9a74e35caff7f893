package com.welvara.mijnhyundai.xmlparsing;

import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class DealersSAXHandler extends DefaultHandler{

	// List of Dealers
	private VectorDealer items = new VectorDealer();
	
	// Temporary object of Dealer class
	private Dealer item;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	/**
	 * Returns the live collection being filled, complete only once parsing ends.
	 */
	public VectorDealer getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("dealer")) {
			item = new Dealer();
			
		} else if(qName.equalsIgnoreCase("nikad")) {		
			
		}
	}
	

	/**
	 * Appending joins text delivered in several chunks; the reset in startElement keeps fields
	 * from running into each other.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// because sometime parser breaks whole string into pieces (like when html tags are included in the string)
		// this is to make sure that all the substrings retuned are joined properly
		tempVal += new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		// Matching ignores case, so "dealerName" also matches "DEALERNAME". Field tags closing
		// before the first dealer would hit a null item.
		if(qName.equalsIgnoreCase("dealer")) {
			
			// add Dealer object as one item of the list
			items.add(item);
			
		} else if(qName.equalsIgnoreCase("address")) {
			item.address = tempVal;
			
		} else if(qName.equalsIgnoreCase("city")) {
			item.city = tempVal;
			
		} else if(qName.equalsIgnoreCase("dealerName")) {
			item.dealerName = tempVal;
			
		} else if(qName.equalsIgnoreCase("dealerNo")) {
			item.dealerNo = tempVal;
			
		} else if(qName.equalsIgnoreCase("dealerType")) {
			item.dealerType = tempVal;
			
		} else if(qName.equalsIgnoreCase("email")) {
			item.email = tempVal;
			
		} else if(qName.equalsIgnoreCase("latitude")) {
			// Coordinates must parse as doubles; an empty element throws NumberFormatException and
			// aborts the parse.
			item.latitude = Double.parseDouble(tempVal);
			
		} else if(qName.equalsIgnoreCase("latitudeSpecified")) {
			// parseBoolean never throws: only "true", in any case, gives true; anything else,
			// including empty text, gives false.
			item.latitudeSpecified = Boolean.parseBoolean(tempVal);
			
		} else if(qName.equalsIgnoreCase("longitude")) {
			item.longitude = Double.parseDouble(tempVal);
			
		} else if(qName.equalsIgnoreCase("longitudeSpecified")) {
			item.longitudeSpecified = Boolean.parseBoolean(tempVal);
			
		} else if(qName.equalsIgnoreCase("urlAppointment")) {
			item.urlAppointment = tempVal;
			
		} else if(qName.equalsIgnoreCase("urlBuildingImg")) {
			item.urlBuildingImg = tempVal;
			
		} else if(qName.equalsIgnoreCase("urlDealerGroupWebsite")) {
			item.urlDealerGroupWebsite = tempVal;
			
		} else if(qName.equalsIgnoreCase("urlWebsite")) {
			item.urlWebsite = tempVal;
			
		} else if(qName.equalsIgnoreCase("zipcode")) {
			item.zipcode = tempVal;
			
		} else if(qName.equalsIgnoreCase("phone")) {
			item.phone = tempVal;
			
		} 
		
	}
	
}
