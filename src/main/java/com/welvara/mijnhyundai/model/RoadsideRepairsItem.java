package com.welvara.mijnhyundai.model;

/**
 * This class stores de details of a Roadside Repair Item
 */
public class RoadsideRepairsItem {
	
	/*
	 * Maximum number of steps
	 */
	final static private int MAX_STEPS_NUMBER = 9;
	
	/*
	 * The type of the repair
	 */
	private int repair;
	
	/*
	 * A text for the head if needed
	 */
	private String headTxt;
	
	/*
	 * The repair steps 
	 * The array has by default 9 elements which stores each step
	 */
	private String [] steps;
	
	/*
	 * If a subtext is required
	 */
	private String subText;
	
	public String getSubText() {
		return subText;
	}
	public void setSubText(String subText) {
		this.subText = subText;
	}
	/**
	 * Returns the constant 9, not the current array length; use getStepsNr after setStepsNr
	 * changes the size.
	 */
	static public int getMaxNumberSteps() {
		return MAX_STEPS_NUMBER;
	}
	
	public RoadsideRepairsItem () {
		setStepsNr(MAX_STEPS_NUMBER);
	}
	
	/**
	 * Replaces the array with a new empty one, so all steps set before are lost; a negative count
	 * throws NegativeArraySizeException.
	 */
	public void setStepsNr(int stepsNr) {
		steps = new String[stepsNr];
	}
	
	public int getStepsNr() {
		return steps.length;
	}
	
	public int getRepair() {
		return repair;
	}
	public void setRepair(int repair) {
		this.repair = repair;
	}
	public String getHeadTxt() {
		return headTxt;
	}
	public void setHeadTxt(String headTxt) {
		this.headTxt = headTxt;
	}
	/**
	 * nr must be within 0..getStepsNr()-1 or the array access throws; an unset step returns ""
	 * instead of null.
	 */
	public String getStep(int nr) {
		String step = "";
	 //sanity check
	 if (steps != null) {
		 if(steps[nr] != null) {
		 step = steps[nr];
		 }
	 }
		return step;
	}
	/**
	 * Returns the stored step, which is null when step is null; nr has the same range as in
	 * getStep.
	 */
	public String setStep(int nr, String step) {
	 //sanity check
	 if ( steps != null) {
		 steps[nr] = new String();
		 steps[nr] = step;
		return steps[nr];
	 }
	 return "";
	}

}
