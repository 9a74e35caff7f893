package com.welvara.mijnhyundai.model;

import android.graphics.drawable.Drawable;

/**
 * This class store the details for an Emergency item
 */
public class SwitchboardItem {
	
	//item name
	public String name;
	//emergency phone number
	public String phone;
	//displayed description
	public String description;
	
	//item address
	public String address;
	
	//emergency icon
	public Drawable icon;
	
	//arrow icon
	public Drawable arrow;
	
	//Integer type defining the stype
	public Integer stypeid;
	
	//Boolean telling if the item must be selected
	public Boolean selected;

}
