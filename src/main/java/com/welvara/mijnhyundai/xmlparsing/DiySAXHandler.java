package com.welvara.mijnhyundai.xmlparsing;

import android.text.TextUtils;

import com.welvara.mijnhyundai.model.DiyItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class DiySAXHandler extends DefaultHandler{

	// List of parsed steps
	private List<DiyItem> items = new ArrayList<DiyItem>();
	
	// Temporary object of DiyItem class
	private DiyItem item;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	public List<DiyItem> getItems() {
		return items;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("Step")) {
			// "Step" is compared whole, ignoring case, so it does not catch "StepHead" or
			// "StepDesc".
			item = new DiyItem();
			// Each step needs an integer "no" attribute, or NumberFormatException ends the parse.
			item.setStepId(Integer.parseInt(attributes.getValue("no")));
			
		} else if(qName.equalsIgnoreCase("nikad")) {		
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String s = new String(ch, start, length);
		
		// because sometimes parser breaks whole string into pieces (like when html tags are included in the string)
		// this is ensure that all the substrings returned are joined properly
		if (!TextUtils.isEmpty(s)) {
			// Appending joins a value split across callbacks, e.g. markup inside a description.
			tempVal = tempVal.concat(s);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		// A step joins the list only at its closing tag, after all its fields are set.
		if(qName.equalsIgnoreCase("Step")) {
			
			// add DiyItem object as one item of the list
			items.add(item);
			
		} else if(qName.equalsIgnoreCase("Image")) {
			// Field tags outside a step write to the previous step, or fail on a null item before
			// the first one.
			item.setImageFileName(tempVal);
			
		} else if(qName.equalsIgnoreCase("Desc")) {
			item.setDescription(tempVal);
			
		} else if(qName.equalsIgnoreCase("Tip")) {
			item.setTip(tempVal);
			
		} else if(qName.equalsIgnoreCase("StepHead")) {
			item.setStepHeadTxt(tempVal);
			
		} else if(qName.equalsIgnoreCase("StepDesc")) {
			item.setStepDescription(tempVal);
			
		} else if(qName.equalsIgnoreCase("step_image1")) {
			item.setStepImage1(tempVal);
			
		} else if(qName.equalsIgnoreCase("step_image1_desc")) {
			item.setStepImage1Desc(tempVal);
			
		} else if(qName.equalsIgnoreCase("step_image2")) {
			item.setStepImage2(tempVal);
			
		} else if(qName.equalsIgnoreCase("step_image2_desc")) {
			item.setStepImage2Desc(tempVal);
			
		} else if(qName.equalsIgnoreCase("note")) {
			item.setNote(tempVal);
			
		}
		
	}
	
}
