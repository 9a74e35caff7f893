package com.welvara.mijnhyundai.model;

/**
 * This class stores the details of one of my cars, as read from my_cars.xml
 */
public class MyCarDetails {
	
	/**
	 * The car's "no" attribute in the XML.
	 */
	private int stepId;
	private String licencePlate;
	private String model;
	private String trimDesc;
	private String body;
	private String fuelType;
	private String fuelLabel;
	private int noOfGears;
	private int noOfDoors;
	
	public void setStepId(int stepId) {
		this.stepId = stepId;
	}
	public void setLicencePlate(String licencePlate) {
		this.licencePlate = licencePlate;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setTrimDesc(String trimDesc) {
		this.trimDesc = trimDesc;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	public void setFuelLabel(String fuelLabel) {
		this.fuelLabel = fuelLabel;
	}
	public void setNoOfGears(int noOfGears) {
		this.noOfGears = noOfGears;
	}
	public void setNoOfDoors(int noOfDoors) {
		this.noOfDoors = noOfDoors;
	}
	
}
