/*
 * Holds one step of a do-it-yourself instruction: its number, the total step count, a main image
 * name, texts (description, tip, heading, step description, note) and two optional
 * image-and-caption pairs. Every field has a plain getter and setter that store or return values
 * unchanged, with no checks.
 */
package com.welvara.mijnhyundai.model;

/**
 * This class store the details for a step of a do-it-yourself instruction
 */
public class DiyItem {
	
	/**
	 * Step number of this item; stays 0 until setStepId runs.
	 */
	private int stepId;
	/**
	 * Total steps in the instruction, stored per item; nothing here ties it to stepId or checks
	 * that stepId falls within it.
	 */
	private int numOfSteps;
	private String imageFileName;
	private String description;
	private String tip;
	private String stepHeadTxt;
	private String stepDescription;
	private String note;
	
	/**
	 * Images and captions pair up by number: stepImage1 with stepImage1Desc, stepImage2 with
	 * stepImage2Desc.
	 */
	private String stepImage1;
	private String stepImage2;
	private String stepImage1Desc;
	private String stepImage2Desc;
	
	
	
	public String getStepImage1() {
		return stepImage1;
	}
	public void setStepImage1(String stepImage1) {
		this.stepImage1 = stepImage1;
	}
	public String getStepImage1Desc() {
		return stepImage1Desc;
	}
	public void setStepImage1Desc(String stepImage1Desc) {
		this.stepImage1Desc = stepImage1Desc;
	}
	public String getStepImage2() {
		return stepImage2;
	}
	public void setStepImage2(String stepImage2) {
		this.stepImage2 = stepImage2;
	}
	public String getStepImage2Desc() {
		return stepImage2Desc;
	}
	public void setStepImage2Desc(String stepImage2Desc) {
		this.stepImage2Desc = stepImage2Desc;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getNumOfSteps() {
		return numOfSteps;
	}
	public void setNumOfSteps(int numOfSteps) {
		this.numOfSteps = numOfSteps;
	}
	/**
	 * Its setter sits further down, after getDescription; the pair works the same as the others.
	 */
	public int getStepId() {
		return stepId;
	}
	public String getImageFileName() {
		return imageFileName;
	}
	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}
	public String getDescription() {
		return description;
	}
	public void setStepId(int stepId) {
		this.stepId = stepId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getStepHeadTxt() {
		return stepHeadTxt;
	}
	public void setStepHeadTxt(String stepHeadTxt) {
		this.stepHeadTxt = stepHeadTxt;
	}
	public String getStepDescription() {
		return stepDescription;
	}
	public void setStepDescription(String stepDescription) {
		this.stepDescription = stepDescription;
	}
	
}
