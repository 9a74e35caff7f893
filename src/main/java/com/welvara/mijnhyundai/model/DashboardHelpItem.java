package com.welvara.mijnhyundai.model;

/**
 * This class stores the details of the Dashboard Help Item
 *
 */
public class DashboardHelpItem {
	
	/*
	 * If a text is required
	 * Text is shown in the top of the help item
	 */
	private String headTxt;
	
	/*
	 * If help is needed for 1 symbol
	 */
	private String helpTxt;
	/**
	 * The warning and note belong to the one-symbol layout, next to helpTxt.
	 */
	private String warningTxt;
	private String note;
	
	/*
	 * If help is needed for 2 symbols
	 * And a OR text separator
	 */
	private String leftImage;
	/**
	 * Text shown between leftImage and rightImage in the two-symbol layout.
	 */
	private String orLabel;
	private String rightImage;
	/**
	 * The numbered help and warning texts belong to the two-symbol layout. Help getters spell
	 * "Text" but warning getters spell "Txt", unlike helpTxt.
	 */
	private String helpText1;
	private String warningTxt1;
	private String helpText2;
	private String warningTxt2;
	private String helpTextImage;
	
	/**
	 * dHelp is declared below its accessors; as an int it reads 0 until set.
	 */
	public int getdHelp() {
		return dHelp;
	}
	public void setdHelp(int dHelp) {
		this.dHelp = dHelp;
	}
	/*
	 * int value that specifies the type of the help
	 */
	private int dHelp;
	public String getLeftImage() {
		return leftImage;
	}
	public void setLeftImage(String leftImage) {
		this.leftImage = leftImage;
	}
	public String getOrLabel() {
		return orLabel;
	}
	public void setOrLabel(String orLabel) {
		this.orLabel = orLabel;
	}
	public String getRightImage() {
		return rightImage;
	}
	public void setRightImage(String rightImage) {
		this.rightImage = rightImage;
	}
	public String getHelpTxt() {
		return helpTxt;
	}
	public void setHelpTxt(String helpTxt) {
		this.helpTxt = helpTxt;
	}
	public String getWarningTxt1() {
		return warningTxt1;
	}
	public void setWarningTxt1(String warningTxt1) {
		this.warningTxt1 = warningTxt1;
	}
	public String getHelpText1() {
		return helpText1;
	}
	public void setHelpText1(String helpText1) {
		this.helpText1 = helpText1;
	}
	public String getWarningTxt2() {
		return warningTxt2;
	}
	public void setWarningTxt2(String warningTxt2) {
		this.warningTxt2 = warningTxt2;
	}
	public String getHelpText2() {
		return helpText2;
	}
	public void setHelpText2(String helpText2) {
		this.helpText2 = helpText2;
	}
	public String getHelpTextImage() {
		return helpTextImage;
	}
	public void setHelpTextImage(String helpTextImage) {
		this.helpTextImage = helpTextImage;
	}
	public String getHelpTxt3() {
		return helpTxt3;
	}
	public void setHelpTxt3(String helpTxt3) {
		this.helpTxt3 = helpTxt3;
	}
	/**
	 * Declared after its accessors, which Java allows; helpTxt3 is separate from helpTxt and from
	 * the numbered texts.
	 */
	private String helpTxt3;
	public String getWarningTxt() {
		return warningTxt;
	}
	public void setWarningTxt(String warningTxt) {
		this.warningTxt = warningTxt;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getHeadTxt() {
		return headTxt;
	}
	public void setHeadTxt(String headTxt) {
		this.headTxt = headTxt;
	}

}
