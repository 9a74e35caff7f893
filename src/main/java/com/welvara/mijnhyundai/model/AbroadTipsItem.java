/*
 * Holds one country's travel details as plain values: a numeric id, a name, a flag drawable name
 * and an emergency number, then three groups (fuel, speed and other info). Each group has its own
 * label, tip and note alongside the item values. Every field has one getter and setter pair that
 * stores or returns the value as is, with no checks, conversion or derived values, so setters may
 * be called in any order. Until its setter runs, a String field reads as null and the id reads as
 * 0.
 */
package com.welvara.mijnhyundai.model;

/*
 * 
 * This class stores the Abroad Tips Item details
 */
public class AbroadTipsItem {

	/**
	 * Only numeric field; stays 0 until setCountryId runs, and no range or uniqueness check is
	 * made here.
	 */
	private int countryId;
	/**
	 * Display name of the country, kept separate from the numeric id; nothing here keeps the two
	 * in step.
	 */
	private String countryName;
	// drawable file name
	private String flagImgName;
	/**
	 * Kept as a String, not a number, so a leading zero or other characters come back exactly as
	 * they were set.
	 */
	private String emergencyNumber;

	// fuel fields

	// label fuel
	private String fuelLbl;
	// euro 95
	private String fuelEuro95;
	/**
	 * Part of the fuel group, between the euro 95 and diesel values; like the others it is free
	 * text, not a parsed price or grade.
	 */
	private String fuelSuperPlus;
	// diesel
	private String fuelDiesel;
	// LPG
	private String fuelLpg;

	// fuel reserve
	private String fuelReserve;
	// fuel tip text
	private String fuelTip;
	// fuel note
	private String fuelNote;

	// speed fields

	// speed label
	private String speedLbl;
	// urban area
	private String speedUrbanArea;
	// outside urban areas
	private String speedOutsideUrban;
	// freeway
	private String speedFreeway;
	// motorway
	private String speedMotorway;
	// speed tip
	private String speedTip;
	// speed note
	private String speedNote;

	// other info fields
	// label other info
	private String otherInfoLbl;
	// tolls
	private String otherInfoTolls;
	// extinguisher
	private String otherInfoFireEstinguisher;
	// vignette
	private String otherInfoVignette;
	// environment sign text
	private String otherInfoEnvironmentLbl;
	// safety vests
	private String otherInfoSafetyVests;
	// warning triangle
	private String otherInfoWarningTriangle;
	// winter tires
	private String otherInfoWinterTires;
	// snow chains
	private String otherInfoSnowChains;
	// spare goggles
	private String otherInfoSpareGoggles;
	// alcohol test
	private String otherInfoAlcoholTest;
	// daylights
	private String otherInfoDaylights;
	// smoking while driving
	private String otherInfoSmokingWhileDriving;
	// spare tire
	private String otherInfoSpareTire;
	// other info tip
	private String otherInfoTip;
	// other info note
	private String otherInfoNote;

	/**
	 * Returns the note for the fuel group, or null if setFuelNote was never called.
	 */
	public String getFuelNote() {
		return fuelNote;
	}

	/**
	 * Stores the reference as given; null and empty strings are accepted without checks.
	 */
	public void setFuelNote(String fuelNote) {
		this.fuelNote = fuelNote;
	}

	/**
	 * The alcohol test value belongs to the other-info group, though its accessors come before the
	 * country fields in the source.
	 */
	public String getOtherInfoAlcoholTest() {
		return otherInfoAlcoholTest;
	}

	public void setOtherInfoAlcoholTest(String otherInfoAlcoholTest) {
		this.otherInfoAlcoholTest = otherInfoAlcoholTest;
	}

	/**
	 * Returns 0 for an item whose id was never set, so 0 cannot be told apart from an explicit id
	 * of 0.
	 */
	public int getCountryId() {
		return countryId;
	}

	/**
	 * Any int is accepted, including negative values.
	 */
	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Returns only the stored name; nothing in this class looks up or loads the drawable.
	 */
	public String getFlagImgName() {
		return flagImgName;
	}

	public void setFlagImgName(String flagImgName) {
		this.flagImgName = flagImgName;
	}

	public String getEmergencyNumber() {
		return emergencyNumber;
	}

	/**
	 * Saved without any format check, so any text passed in is returned unchanged by
	 * getEmergencyNumber.
	 */
	public void setEmergencyNumber(String emergencyNumber) {
		this.emergencyNumber = emergencyNumber;
	}

	/**
	 * Label for the fuel group, stored apart from the fuel values, tip and note.
	 */
	public String getFuelLbl() {
		return fuelLbl;
	}

	public void setFuelLbl(String fuelLbl) {
		this.fuelLbl = fuelLbl;
	}

	public String getFuelEuro95() {
		return fuelEuro95;
	}

	public void setFuelEuro95(String fuelEuro95) {
		this.fuelEuro95 = fuelEuro95;
	}

	public String getFuelSuperPlus() {
		return fuelSuperPlus;
	}

	public void setFuelSuperPlus(String fuelSuperPlus) {
		this.fuelSuperPlus = fuelSuperPlus;
	}

	public String getFuelDiesel() {
		return fuelDiesel;
	}

	public void setFuelDiesel(String fuelDiesel) {
		this.fuelDiesel = fuelDiesel;
	}

	public String getFuelLpg() {
		return fuelLpg;
	}

	public void setFuelLpg(String fuelLpg) {
		this.fuelLpg = fuelLpg;
	}

	/**
	 * Reserve value is free text like the other fuel fields; no unit or number is parsed.
	 */
	public String getFuelReserve() {
		return fuelReserve;
	}

	public void setFuelReserve(String fuelReserve) {
		this.fuelReserve = fuelReserve;
	}

	public String getFuelTip() {
		return fuelTip;
	}

	public void setFuelTip(String fuelTip) {
		this.fuelTip = fuelTip;
	}

	/**
	 * Label for the speed group; the speed limits themselves are held in the four speed fields
	 * below as plain strings.
	 */
	public String getSpeedLbl() {
		return speedLbl;
	}

	public void setSpeedLbl(String speedLbl) {
		this.speedLbl = speedLbl;
	}

	public String getSpeedUrbanArea() {
		return speedUrbanArea;
	}

	public void setSpeedUrbanArea(String speedUrbanArea) {
		this.speedUrbanArea = speedUrbanArea;
	}

	public String getSpeedOutsideUrban() {
		return speedOutsideUrban;
	}

	public void setSpeedOutsideUrban(String speedOutsideUrban) {
		this.speedOutsideUrban = speedOutsideUrban;
	}

	public String getSpeedFreeway() {
		return speedFreeway;
	}

	public void setSpeedFreeway(String speedFreeway) {
		this.speedFreeway = speedFreeway;
	}

	/**
	 * Motorway and freeway limits are held in separate fields, so a caller reads each on its own.
	 */
	public String getSpeedMotorway() {
		return speedMotorway;
	}

	public void setSpeedMotorway(String speedMotorway) {
		this.speedMotorway = speedMotorway;
	}

	public String getSpeedTip() {
		return speedTip;
	}

	public void setSpeedTip(String speedTip) {
		this.speedTip = speedTip;
	}

	public String getSpeedNote() {
		return speedNote;
	}

	public void setSpeedNote(String speedNote) {
		this.speedNote = speedNote;
	}

	/**
	 * Label for the other-info group, kept separately from its item values, tip and note.
	 */
	public String getOtherInfoLbl() {
		return otherInfoLbl;
	}

	public void setOtherInfoLbl(String otherInfoLbl) {
		this.otherInfoLbl = otherInfoLbl;
	}

	public String getOtherInfoTolls() {
		return otherInfoTolls;
	}

	public void setOtherInfoTolls(String otherInfoTolls) {
		this.otherInfoTolls = otherInfoTolls;
	}

	public String getOtherInfoFireEstinguisher() {
		return otherInfoFireEstinguisher;
	}

	public void setOtherInfoFireEstinguisher(String otherInfoFireEstinguisher) {
		this.otherInfoFireEstinguisher = otherInfoFireEstinguisher;
	}

	public String getOtherInfoVignette() {
		return otherInfoVignette;
	}

	public void setOtherInfoVignette(String otherInfoVignette) {
		this.otherInfoVignette = otherInfoVignette;
	}

	/**
	 * Holds the environment sign text as a label string, stored the same way as the other
	 * other-info values.
	 */
	public String getOtherInfoEnvironmentLbl() {
		return otherInfoEnvironmentLbl;
	}

	public void setOtherInfoEnvironmentLbl(String otherInfoEnvironmentLbl) {
		this.otherInfoEnvironmentLbl = otherInfoEnvironmentLbl;
	}

	public String getOtherInfoSafetyVests() {
		return otherInfoSafetyVests;
	}

	public void setOtherInfoSafetyVests(String otherInfoSafetyVests) {
		this.otherInfoSafetyVests = otherInfoSafetyVests;
	}

	public String getOtherInfoWarningTriangle() {
		return otherInfoWarningTriangle;
	}

	public void setOtherInfoWarningTriangle(String otherInfoWarningTriangle) {
		this.otherInfoWarningTriangle = otherInfoWarningTriangle;
	}

	public String getOtherInfoWinterTires() {
		return otherInfoWinterTires;
	}

	public void setOtherInfoWinterTires(String otherInfoWinterTires) {
		this.otherInfoWinterTires = otherInfoWinterTires;
	}

	public String getOtherInfoSnowChains() {
		return otherInfoSnowChains;
	}

	public void setOtherInfoSnowChains(String otherInfoSnowChains) {
		this.otherInfoSnowChains = otherInfoSnowChains;
	}

	public String getOtherInfoSpareGoggles() {
		return otherInfoSpareGoggles;
	}

	public void setOtherInfoSpareGoggles(String otherInfoSpareGoggles) {
		this.otherInfoSpareGoggles = otherInfoSpareGoggles;
	}

	public String getOtherInfoDaylights() {
		return otherInfoDaylights;
	}

	public void setOtherInfoDaylights(String otherInfoDaylights) {
		this.otherInfoDaylights = otherInfoDaylights;
	}

	public String getOtherInfoSmokingWhileDriving() {
		return otherInfoSmokingWhileDriving;
	}

	public void setOtherInfoSmokingWhileDriving(String otherInfoSmokingWhileDriving) {
		this.otherInfoSmokingWhileDriving = otherInfoSmokingWhileDriving;
	}

	public String getOtherInfoTip() {
		return otherInfoTip;
	}

	public void setOtherInfoTip(String otherInfoTip) {
		this.otherInfoTip = otherInfoTip;
	}

	public String getOtherInfoNote() {
		return otherInfoNote;
	}

	public void setOtherInfoNote(String otherInfoNote) {
		this.otherInfoNote = otherInfoNote;
	}

	/**
	 * The spare tire accessors come last, though the field is declared before the other-info tip
	 * and note; order has no effect on behaviour.
	 */
	public String getOtherInfoSpareTire() {
		return otherInfoSpareTire;
	}

	public void setOtherInfoSpareTire(String otherInfoSpareTire) {
		this.otherInfoSpareTire = otherInfoSpareTire;
	}

}
