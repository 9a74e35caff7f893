package com.welvara.mijnhyundai.xmlparsing;

import com.welvara.mijnhyundai.model.MyCarDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class MyCarSAXHandler extends DefaultHandler{

	// List of parsed cars
	private List<MyCarDetails> items = new ArrayList<MyCarDetails>();
	
	// Temporary object of MyCarDetails class
	private MyCarDetails item;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	public List<MyCarDetails> getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("car")) {
			item = new MyCarDetails();
			// Each car needs an integer "no" attribute, stored through setStepId; a missing or
			// non-numeric value ends the parse.
			item.setStepId(Integer.parseInt(attributes.getValue("no")));
			
		} else if(qName.equalsIgnoreCase("nikad")) {		
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// Chunks are appended, so a value split across chunks is kept whole.
		tempVal += new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		if(qName.equalsIgnoreCase("car")) {
			
			// add object as one item of the list
			items.add(item);
			
		} else if(qName.equalsIgnoreCase("licence_plate")) {
			// Fields before the first car would hit a null item; after that they go to the current
			// car.
			item.setLicencePlate(tempVal);
			
		} else if(qName.equalsIgnoreCase("model")) {
			item.setModel(tempVal);
			
		} else if(qName.equalsIgnoreCase("trim_description")) {
			item.setTrimDesc(tempVal);
			
		} else if(qName.equalsIgnoreCase("body")) {
			item.setBody(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_type")) {
			item.setFuelType(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_label")) {
			item.setFuelLabel(tempVal);
			
		} else if(qName.equalsIgnoreCase("no_of_gears")) {
			// Gear and door counts must be plain integers, or the whole parse fails.
			item.setNoOfGears(Integer.parseInt(tempVal));
			
		} else if(qName.equalsIgnoreCase("no_of_doors")) {
			item.setNoOfDoors(Integer.parseInt(tempVal));
			
		}
		
	}
	
}
