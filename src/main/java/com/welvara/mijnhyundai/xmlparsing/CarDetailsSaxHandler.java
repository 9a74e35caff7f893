package com.welvara.mijnhyundai.xmlparsing;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.ModelSpecifications;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class CarDetailsSaxHandler extends DefaultHandler{

	// List of parsed cars
	private List<Car> items = new ArrayList<Car>();
	
	// Temporary object of Car class
	private Car item;
	/**
	 * Built alongside each car and attached to it as its model specifications.
	 */
	private ModelSpecifications modelSpec;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	public List<Car> getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("car")) {
			item = new Car();
			// A new spec per car keeps cars from sharing one specification object.
			modelSpec = new ModelSpecifications();
			
		} else if(qName.equalsIgnoreCase("nikad")) {		
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// Chunks are appended, so a text node that arrives in several chunks is kept whole.
		tempVal += new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {		
				
		// Every end tag, not only car fields, reaches the assignment after this chain, so no
		// element may close before the first car starts.
		if(qName.equalsIgnoreCase("car")) {
			
			// add object as one item of the list
			items.add(item);
			
		} else if(qName.equalsIgnoreCase("licence_plate")) {
			item.licensePlate = tempVal;
			
		} else if(qName.equalsIgnoreCase("model")) {
			modelSpec.model = tempVal;
			
		} else if(qName.equalsIgnoreCase("trim_description")) {
			modelSpec.trimDescription = tempVal;
			
		} else if(qName.equalsIgnoreCase("body")) {
			modelSpec.body = tempVal;
			
		} else if(qName.equalsIgnoreCase("fuel_type")) {
			modelSpec.fuel = tempVal;
			
		} else if(qName.equalsIgnoreCase("fuel_label")) {
			modelSpec.fuelLabel = tempVal;
			
		} else if(qName.equalsIgnoreCase("no_of_gears")) {
			// Gear and door counts must be plain integers; a non-numeric value throws and ends the
			// parse. An empty one, as createCarInfoXml writes a count of 0, leaves the count at 0.
			if (tempVal.length() > 0) modelSpec.gears = Integer.parseInt(tempVal);
			
		} else if(qName.equalsIgnoreCase("no_of_doors")) {
			if (tempVal.length() > 0) modelSpec.noOfDoors = Integer.parseInt(tempVal);
			
		}
		// assign all modelspecification values to main car
		item.modelspecifications = modelSpec;
		
	}
	
}
