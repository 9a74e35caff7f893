package com.welvara.mijnhyundai.adapter;

import android.util.Xml;

import com.welvara.mijnhyundai.model.DiyItem;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML pull parsing class reading one step of a do-it-yourself instruction
 */
public class XMLPullParserHandler {
	
	// "no" attribute of the step to read
	private String stepPosition;
	
	// The step read, null until found
	private DiyItem item;
	
	// Temporary variable to hold node value
	private String text = "";
	
	public XMLPullParserHandler(String stepPosition) {
		this.stepPosition = stepPosition;
	}
	
	/**
	 * Reads the Step whose "no" attribute equals the position given to the constructor, with the
	 * tags DiySAXHandler reads. Returns null when there is no such step or the parse fails.
	 */
	public DiyItem parse(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			
			// true while inside the wanted step
			boolean inStep = false;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Reset the temp val
					text = "";
					if (tagname.equalsIgnoreCase("Step")) {
						String no = parser.getAttributeValue(null, "no");
						inStep = stepPosition.equals(no);
						if (inStep) {
							item = new DiyItem();
							item.setStepId(Integer.parseInt(no));
						}
					}
					break;
					
				case XmlPullParser.TEXT:
					text = text.concat(parser.getText());
					break;
					
				case XmlPullParser.END_TAG:
					// Tags of other steps are skipped
					if (inStep) {
						if (tagname.equalsIgnoreCase("Step")) {
							inStep = false;
						
						} else if (tagname.equalsIgnoreCase("Image")) {
							item.setImageFileName(text);
						
						} else if (tagname.equalsIgnoreCase("Desc")) {
							item.setDescription(text);
						
						} else if (tagname.equalsIgnoreCase("Tip")) {
							item.setTip(text);
						
						} else if (tagname.equalsIgnoreCase("StepHead")) {
							item.setStepHeadTxt(text);
						
						} else if (tagname.equalsIgnoreCase("StepDesc")) {
							item.setStepDescription(text);
						
						} else if (tagname.equalsIgnoreCase("step_image1")) {
							item.setStepImage1(text);
						
						} else if (tagname.equalsIgnoreCase("step_image1_desc")) {
							item.setStepImage1Desc(text);
						
						} else if (tagname.equalsIgnoreCase("step_image2")) {
							item.setStepImage2(text);
						
						} else if (tagname.equalsIgnoreCase("step_image2_desc")) {
							item.setStepImage2Desc(text);
						
						} else if (tagname.equalsIgnoreCase("note")) {
							item.setNote(text);
						
						}
					}
					break;
					
				default:
					break;
				}
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return item;
	}
	
}
