/*
 * Builds a list of AbroadTipsItem objects from SAX callbacks, one item per country element.
 * startElement clears the text buffer and, on a country tag, starts a new item whose id comes from
 * the "no" attribute. characters collects the element text into tempVal. endElement copies that
 * text into the matching field of the current item and, when a country closes, appends the item to
 * the list. The item and tempVal fields are shared across callbacks, so field tags are only
 * handled after a country start has set item.
 */
package com.welvara.mijnhyundai.xmlparsing;

import android.text.TextUtils;

import com.welvara.mijnhyundai.model.AbroadTipsItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML parsing class
 */
public class AbroadTipsSAXHandler extends DefaultHandler{

	// List of parsed countries
	private List<AbroadTipsItem> items = new ArrayList<AbroadTipsItem>();
	
	// Temporary object of AbroadTipsItem class
	private AbroadTipsItem item;
	
	// Temporary variable to hold node value
	private String tempVal;
	
	/**
	 * Returns the same list the handler fills, not a copy; it is only complete once parsing ends,
	 * and it is empty if no country tag was seen.
	 */
	public List<AbroadTipsItem> getItems() {
		return items;
	}
	
	/**
	 * tempVal is cleared on every start tag, so text that comes before a nested child element is
	 * dropped and only the innermost element's text is kept.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset the temp val
		tempVal = "";
		
		// On Start element
		if(qName.equalsIgnoreCase("country")) {
			item = new AbroadTipsItem();
			// A missing or non-numeric "no" makes parseInt throw, which stops the parse; for
			// example, no="12" gives country id 12.
			item.setCountryId(Integer.parseInt(attributes.getValue("no")));
			
		} else if(qName.equalsIgnoreCase("nikad")) {		
			
		}
	}
	

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The parser may deliver one text node in several calls.
		String s = new String(ch, start, length);
		
		// because sometimes parser breaks whole string into pieces (like when html tags are included in the string)
		// this is ensure that all the substrings returned are joined properly
		if (!TextUtils.isEmpty(s)) {
			// Chunks are joined in order, e.g. "Euro " then "95" gives "Euro 95"; zero-length
			// chunks are skipped.
			tempVal = tempVal.concat(s);
		}
	}
	
	/**
	 * Tags are matched on qName, ignoring case; any tag not listed here is ignored.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
				
		// The finished item is added only on the closing country tag, after all its field tags
		// have been applied.
		if(qName.equalsIgnoreCase("country")) {
			
			// add AbroadTipsItem object as one item of the list
			items.add(item);
			
		} else if(qName.equalsIgnoreCase("country_name")) {
			// Values are stored as read, without trimming, so whitespace inside the element stays
			// in the value.
			item.setCountryName(tempVal);
			
		} else if(qName.equalsIgnoreCase("country_flag_image")) {
			item.setFlagImgName(tempVal);
			
		} else if(qName.equalsIgnoreCase("emergency_number")) {
			item.setEmergencyNumber(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel")) {
			item.setFuelLbl(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_euro_95")) {
			item.setFuelEuro95(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_super_plus")) {
			item.setFuelSuperPlus(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_diesel")) {
			item.setFuelDiesel(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_lpg")) {
			item.setFuelLpg(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_reserve_fuel")) {
			item.setFuelReserve(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_tip")) {
			item.setFuelTip(tempVal);
			
		} else if(qName.equalsIgnoreCase("fuel_note")) {
			item.setFuelNote(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed")) {
			item.setSpeedLbl(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_urban_area")) {
			item.setSpeedUrbanArea(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_outside_urban")) {
			item.setSpeedOutsideUrban(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_freeway")) {
			item.setSpeedFreeway(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_motorway")) {
			item.setSpeedMotorway(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_tip")) {
			item.setSpeedTip(tempVal);
			
		} else if(qName.equalsIgnoreCase("speed_note")) {
			item.setSpeedNote(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info")) {
			item.setOtherInfoLbl(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_tolls")) {
			item.setOtherInfoTolls(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_alcohol_test")) {
			item.setOtherInfoAlcoholTest(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_fire_estinguisher")) {
			item.setOtherInfoFireEstinguisher(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_vignette")) {
			item.setOtherInfoVignette(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_environment_label_city_center")) {
			// The tag name is longer than the setter name; this tag fills the environment label
			// field.
			item.setOtherInfoEnvironmentLbl(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_safety_vests")) {
			item.setOtherInfoSafetyVests(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_warning_triangle")) {
			item.setOtherInfoWarningTriangle(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_spare_tire")) {
			item.setOtherInfoSpareTire(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_winter_tires")) {
			item.setOtherInfoWinterTires(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_snow_chains")) {
			item.setOtherInfoSnowChains(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_spare_goggles")) {
			item.setOtherInfoSpareGoggles(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_daylights")) {
			item.setOtherInfoDaylights(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_smoking_while_driving")) {
			item.setOtherInfoSmokingWhileDriving(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_tip")) {
			item.setOtherInfoTip(tempVal);
			
		} else if(qName.equalsIgnoreCase("other_info_note")) {
			// Each field tag simply overwrites its value, so if a tag repeats within one country,
			// the last one wins.
			item.setOtherInfoNote(tempVal);
			
		}
		
	}
	
}
