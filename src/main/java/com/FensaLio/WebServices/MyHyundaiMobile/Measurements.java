/*
 * Converts a vehicle measurement record between a ksoap2 SoapObject and public Java fields. The
 * SoapObject constructor looks up each wire name, such as "OverallLength". It takes the value
 * either as SoapPrimitive text to parse or as an already boxed value, and otherwise keeps the
 * field's default. For outbound serialization, getPropertyCount, getPropertyInfo and getProperty
 * expose the same 32 fields by index. Those three methods must agree on one order: each integer at
 * an even index and its boolean companion at the next odd index.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Holds sixteen integer measurements, each followed by a boolean companion, all public and
 * mutable; the constructor blocks and both switch statements walk them in the same alphabetical
 * order of their wire names, so a new field must be added at the same position in all of them.
 */
public class Measurements implements KvmSerializable {
	
    
    /**
     * Index 0 for getProperty and getPropertyInfo, wire name "AdditionalTrunkCapacity"; stays 0
     * when the source SoapObject has no such property.
     */
    public int additionalTrunkCapacity;
    
    
    /**
     * Index 1; the constructor reads it independently of the integer above, so it can end up true
     * while the integer is 0, or false while a number was read.
     */
    public boolean additionalTrunkCapacitySpecified;
    
    
    /**
     * Index 2, wire name "FueltankCapacity"; like every integer here it defaults to 0, which
     * cannot be told apart from a transmitted 0 without reading the flag below.
     */
    public int fueltankCapacity;
    
    
    public boolean fueltankCapacitySpecified;
    
    
    public int grossTrailerweightBraked;
    
    
    public boolean grossTrailerweightBrakedSpecified;
    
    
    public int grossTrailerweightUnbraked;
    
    
    public boolean grossTrailerweightUnbrakedSpecified;
    
    
    /**
     * Index 8, wire name "GrossVehicleweight", with its flag at index 9.
     */
    public int grossVehicleweight;
    
    
    public boolean grossVehicleweightSpecified;
    
    
    public int maximumRoofload;
    
    
    public boolean maximumRoofloadSpecified;
    
    
    /**
     * Index 12, wire name "OverallHeight"; the three overall dimensions occupy indices 12 through
     * 17 as value and flag pairs.
     */
    public int overallHeight;
    
    
    public boolean overallHeightSpecified;
    
    
    public int overallLength;
    
    
    public boolean overallLengthSpecified;
    
    
    public int overallWidth;
    
    
    public boolean overallWidthSpecified;
    
    
    /**
     * Index 18, wire name "RegistrationWeight", with its flag at index 19.
     */
    public int registrationWeight;
    
    
    public boolean registrationWeightSpecified;
    
    
    public int rideHeight;
    
    
    public boolean rideHeightSpecified;
    
    
    public int towbarWeight;
    
    
    public boolean towbarWeightSpecified;
    
    
    /**
     * Index 24, wire name "TrunkCapacity"; it is a separate wire property from
     * AdditionalTrunkCapacity at index 0.
     */
    public int trunkCapacity;
    
    
    public boolean trunkCapacitySpecified;
    
    
    public int wheelbase;
    
    
    public boolean wheelbaseSpecified;
    
    
    public int wheeltreadFront;
    
    
    public boolean wheeltreadFrontSpecified;
    
    
    /**
     * Index 30, wire name "WheeltreadRear", the last integer in the order.
     */
    public int wheeltreadRear;
    
    
    /**
     * Index 31, the highest index; getPropertyCount returns 32 because the indices run from 0 to
     * 31.
     */
    public boolean wheeltreadRearSpecified;
    
    
    /**
     * Leaves every integer at 0 and every flag false, the same state the SoapObject constructor
     * produces for a null argument; callers can assign the public fields directly before the
     * object is serialized.
     */
    public Measurements() {}
    
    /**
     * Fills fields from a parsed SOAP response by checking each wire name in turn; a property that
     * is missing, null or of an unhandled type leaves its field at the default rather than failing
     * the whole object.
     */
    public Measurements(SoapObject obj) {
        // A null source gives an all-default object instead of a NullPointerException from the
        // hasProperty calls below.
        if (obj == null)
            return;
        
        
        
        // Each block follows one pattern: hasProperty guards the lookup, then the value is taken
        // from text if it is a SoapPrimitive, or unboxed if it already arrived as an object of the
        // expected kind.
        if (obj.hasProperty("AdditionalTrunkCapacity"))
        {
            // The value is fetched once into j only to test its type; the branches below fetch it
            // again from the same SoapObject for the cast.
            Object j = obj.getProperty("AdditionalTrunkCapacity");
            // The test uses getClass().equals, so it matches SoapPrimitive exactly and not a
            // subclass of it; a null value fails both branches and leaves the field at 0.
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("AdditionalTrunkCapacity");
                // The primitive's text is parsed as a base-10 int: "1200" gives 1200 and "-5"
                // gives -5; text such as "12.5" or "" makes parseInt throw NumberFormatException,
                // which leaves the constructor and no object is produced.
                this.additionalTrunkCapacity = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                // The value is read again, cast to Integer and unboxed into the int field.
                this.additionalTrunkCapacity = (int)(Integer) obj.getProperty("AdditionalTrunkCapacity");
            }
        }
        // Boolean companions use the same two branches, with Boolean in place of Number for the
        // second.
        if (obj.hasProperty("AdditionalTrunkCapacitySpecified"))
        {
            Object j = obj.getProperty("AdditionalTrunkCapacitySpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("AdditionalTrunkCapacitySpecified");
                // parseBoolean yields true only for the text "true" in any letter case, so "TRUE"
                // gives true while "1", "yes" or "" give false without any exception.
                this.additionalTrunkCapacitySpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                // An already boxed Boolean is unboxed directly; a null value never reaches here
                // because of the j != null test.
                this.additionalTrunkCapacitySpecified = (boolean)(Boolean) obj.getProperty("AdditionalTrunkCapacitySpecified");
            }
        }
        // Same pattern for FueltankCapacity; the order of these blocks does not affect the result,
        // because each touches only its own field.
        if (obj.hasProperty("FueltankCapacity"))
        {
            Object j = obj.getProperty("FueltankCapacity");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("FueltankCapacity");
                this.fueltankCapacity = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.fueltankCapacity = (int)(Integer) obj.getProperty("FueltankCapacity");
            }
        }
        if (obj.hasProperty("FueltankCapacitySpecified"))
        {
            Object j = obj.getProperty("FueltankCapacitySpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("FueltankCapacitySpecified");
                this.fueltankCapacitySpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.fueltankCapacitySpecified = (boolean)(Boolean) obj.getProperty("FueltankCapacitySpecified");
            }
        }
        if (obj.hasProperty("GrossTrailerweightBraked"))
        {
            Object j = obj.getProperty("GrossTrailerweightBraked");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossTrailerweightBraked");
                this.grossTrailerweightBraked = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.grossTrailerweightBraked = (int)(Integer) obj.getProperty("GrossTrailerweightBraked");
            }
        }
        if (obj.hasProperty("GrossTrailerweightBrakedSpecified"))
        {
            Object j = obj.getProperty("GrossTrailerweightBrakedSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossTrailerweightBrakedSpecified");
                this.grossTrailerweightBrakedSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.grossTrailerweightBrakedSpecified = (boolean)(Boolean) obj.getProperty("GrossTrailerweightBrakedSpecified");
            }
        }
        if (obj.hasProperty("GrossTrailerweightUnbraked"))
        {
            Object j = obj.getProperty("GrossTrailerweightUnbraked");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossTrailerweightUnbraked");
                this.grossTrailerweightUnbraked = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.grossTrailerweightUnbraked = (int)(Integer) obj.getProperty("GrossTrailerweightUnbraked");
            }
        }
        if (obj.hasProperty("GrossTrailerweightUnbrakedSpecified"))
        {
            Object j = obj.getProperty("GrossTrailerweightUnbrakedSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossTrailerweightUnbrakedSpecified");
                this.grossTrailerweightUnbrakedSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.grossTrailerweightUnbrakedSpecified = (boolean)(Boolean) obj.getProperty("GrossTrailerweightUnbrakedSpecified");
            }
        }
        // GrossVehicleweight uses the same text-or-number handling, so a text value "1850" and an
        // Integer 1850 both store 1850.
        if (obj.hasProperty("GrossVehicleweight"))
        {
            Object j = obj.getProperty("GrossVehicleweight");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossVehicleweight");
                this.grossVehicleweight = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.grossVehicleweight = (int)(Integer) obj.getProperty("GrossVehicleweight");
            }
        }
        if (obj.hasProperty("GrossVehicleweightSpecified"))
        {
            Object j = obj.getProperty("GrossVehicleweightSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("GrossVehicleweightSpecified");
                this.grossVehicleweightSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.grossVehicleweightSpecified = (boolean)(Boolean) obj.getProperty("GrossVehicleweightSpecified");
            }
        }
        if (obj.hasProperty("MaximumRoofload"))
        {
            Object j = obj.getProperty("MaximumRoofload");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("MaximumRoofload");
                this.maximumRoofload = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.maximumRoofload = (int)(Integer) obj.getProperty("MaximumRoofload");
            }
        }
        if (obj.hasProperty("MaximumRoofloadSpecified"))
        {
            Object j = obj.getProperty("MaximumRoofloadSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("MaximumRoofloadSpecified");
                this.maximumRoofloadSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.maximumRoofloadSpecified = (boolean)(Boolean) obj.getProperty("MaximumRoofloadSpecified");
            }
        }
        // Overall height, length and width follow in the same pattern; their wire names must match
        // the names set in getPropertyInfo so that a serialized object reads back into the same
        // fields.
        if (obj.hasProperty("OverallHeight"))
        {
            Object j = obj.getProperty("OverallHeight");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallHeight");
                this.overallHeight = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.overallHeight = (int)(Integer) obj.getProperty("OverallHeight");
            }
        }
        if (obj.hasProperty("OverallHeightSpecified"))
        {
            Object j = obj.getProperty("OverallHeightSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallHeightSpecified");
                this.overallHeightSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.overallHeightSpecified = (boolean)(Boolean) obj.getProperty("OverallHeightSpecified");
            }
        }
        if (obj.hasProperty("OverallLength"))
        {
            Object j = obj.getProperty("OverallLength");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallLength");
                this.overallLength = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.overallLength = (int)(Integer) obj.getProperty("OverallLength");
            }
        }
        if (obj.hasProperty("OverallLengthSpecified"))
        {
            Object j = obj.getProperty("OverallLengthSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallLengthSpecified");
                this.overallLengthSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.overallLengthSpecified = (boolean)(Boolean) obj.getProperty("OverallLengthSpecified");
            }
        }
        if (obj.hasProperty("OverallWidth"))
        {
            Object j = obj.getProperty("OverallWidth");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallWidth");
                this.overallWidth = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.overallWidth = (int)(Integer) obj.getProperty("OverallWidth");
            }
        }
        if (obj.hasProperty("OverallWidthSpecified"))
        {
            Object j = obj.getProperty("OverallWidthSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("OverallWidthSpecified");
                this.overallWidthSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.overallWidthSpecified = (boolean)(Boolean) obj.getProperty("OverallWidthSpecified");
            }
        }
        // RegistrationWeight is read the same way; a property with the wrong letter case, such as
        // "registrationWeight", is not matched by this lookup and the field stays 0.
        if (obj.hasProperty("RegistrationWeight"))
        {
            Object j = obj.getProperty("RegistrationWeight");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("RegistrationWeight");
                this.registrationWeight = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.registrationWeight = (int)(Integer) obj.getProperty("RegistrationWeight");
            }
        }
        if (obj.hasProperty("RegistrationWeightSpecified"))
        {
            Object j = obj.getProperty("RegistrationWeightSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("RegistrationWeightSpecified");
                this.registrationWeightSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.registrationWeightSpecified = (boolean)(Boolean) obj.getProperty("RegistrationWeightSpecified");
            }
        }
        if (obj.hasProperty("RideHeight"))
        {
            Object j = obj.getProperty("RideHeight");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("RideHeight");
                this.rideHeight = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.rideHeight = (int)(Integer) obj.getProperty("RideHeight");
            }
        }
        if (obj.hasProperty("RideHeightSpecified"))
        {
            Object j = obj.getProperty("RideHeightSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("RideHeightSpecified");
                this.rideHeightSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.rideHeightSpecified = (boolean)(Boolean) obj.getProperty("RideHeightSpecified");
            }
        }
        if (obj.hasProperty("TowbarWeight"))
        {
            Object j = obj.getProperty("TowbarWeight");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("TowbarWeight");
                this.towbarWeight = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.towbarWeight = (int)(Integer) obj.getProperty("TowbarWeight");
            }
        }
        if (obj.hasProperty("TowbarWeightSpecified"))
        {
            Object j = obj.getProperty("TowbarWeightSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("TowbarWeightSpecified");
                this.towbarWeightSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.towbarWeightSpecified = (boolean)(Boolean) obj.getProperty("TowbarWeightSpecified");
            }
        }
        // TrunkCapacity and its flag are read by the same steps as AdditionalTrunkCapacity, but
        // under their own wire names.
        if (obj.hasProperty("TrunkCapacity"))
        {
            Object j = obj.getProperty("TrunkCapacity");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("TrunkCapacity");
                this.trunkCapacity = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.trunkCapacity = (int)(Integer) obj.getProperty("TrunkCapacity");
            }
        }
        if (obj.hasProperty("TrunkCapacitySpecified"))
        {
            Object j = obj.getProperty("TrunkCapacitySpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("TrunkCapacitySpecified");
                this.trunkCapacitySpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.trunkCapacitySpecified = (boolean)(Boolean) obj.getProperty("TrunkCapacitySpecified");
            }
        }
        if (obj.hasProperty("Wheelbase"))
        {
            Object j = obj.getProperty("Wheelbase");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("Wheelbase");
                this.wheelbase = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.wheelbase = (int)(Integer) obj.getProperty("Wheelbase");
            }
        }
        if (obj.hasProperty("WheelbaseSpecified"))
        {
            Object j = obj.getProperty("WheelbaseSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("WheelbaseSpecified");
                this.wheelbaseSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.wheelbaseSpecified = (boolean)(Boolean) obj.getProperty("WheelbaseSpecified");
            }
        }
        if (obj.hasProperty("WheeltreadFront"))
        {
            Object j = obj.getProperty("WheeltreadFront");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("WheeltreadFront");
                this.wheeltreadFront = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.wheeltreadFront = (int)(Integer) obj.getProperty("WheeltreadFront");
            }
        }
        if (obj.hasProperty("WheeltreadFrontSpecified"))
        {
            Object j = obj.getProperty("WheeltreadFrontSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("WheeltreadFrontSpecified");
                this.wheeltreadFrontSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                this.wheeltreadFrontSpecified = (boolean)(Boolean) obj.getProperty("WheeltreadFrontSpecified");
            }
        }
        // WheeltreadRear is the last integer read; any property name not listed in these blocks is
        // not read into this object.
        if (obj.hasProperty("WheeltreadRear"))
        {
            Object j = obj.getProperty("WheeltreadRear");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("WheeltreadRear");
                this.wheeltreadRear = Integer.parseInt(j_cast.toString());
            }
            else if (j != null && j instanceof Number) {
                this.wheeltreadRear = (int)(Integer) obj.getProperty("WheeltreadRear");
            }
        }
        // The final flag block; after it every field holds either a parsed value or its default.
        if (obj.hasProperty("WheeltreadRearSpecified"))
        {
            Object j = obj.getProperty("WheeltreadRearSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j_cast =(SoapPrimitive) obj.getProperty("WheeltreadRearSpecified");
                this.wheeltreadRearSpecified = Boolean.parseBoolean(j_cast.toString());
            }
            else if (j != null && j instanceof Boolean) {
                // Unboxes the boxed flag, as in the other Boolean branches.
                this.wheeltreadRearSpecified = (boolean)(Boolean) obj.getProperty("WheeltreadRearSpecified");
            }
        }
    }
    
    
    
    
    
    
    /**
     * Returns the field at a serialization index, autoboxed to Integer for even indices and to
     * Boolean for odd ones, for example 14 gives overallLength as an Integer.
     */
    @Override
    public Object getProperty(int arg0) {
        // The case order must match getPropertyInfo, otherwise a value would be written under
        // another field's name and type.
        switch (arg0){
            case 0:
                // The int is autoboxed to Integer, matching INTEGER_CLASS declared for index 0 in
                // getPropertyInfo.
                return additionalTrunkCapacity;
            case 1:
                // The boolean is autoboxed to Boolean, matching BOOLEAN_CLASS for index 1.
                return additionalTrunkCapacitySpecified;
            case 2:
                return fueltankCapacity;
            case 3:
                return fueltankCapacitySpecified;
            case 4:
                return grossTrailerweightBraked;
            case 5:
                return grossTrailerweightBrakedSpecified;
            case 6:
                return grossTrailerweightUnbraked;
            case 7:
                return grossTrailerweightUnbrakedSpecified;
            case 8:
                return grossVehicleweight;
            case 9:
                return grossVehicleweightSpecified;
            case 10:
                return maximumRoofload;
            case 11:
                return maximumRoofloadSpecified;
            case 12:
                return overallHeight;
            case 13:
                return overallHeightSpecified;
            case 14:
                return overallLength;
            case 15:
                return overallLengthSpecified;
            case 16:
                return overallWidth;
            case 17:
                return overallWidthSpecified;
            case 18:
                return registrationWeight;
            case 19:
                return registrationWeightSpecified;
            case 20:
                // Index 20 returns rideHeight and index 21 its flag, in the same slots that
                // getPropertyInfo names "RideHeight" and "RideHeightSpecified".
                return rideHeight;
            case 21:
                return rideHeightSpecified;
            case 22:
                return towbarWeight;
            case 23:
                return towbarWeightSpecified;
            case 24:
                return trunkCapacity;
            case 25:
                return trunkCapacitySpecified;
            case 26:
                return wheelbase;
            case 27:
                return wheelbaseSpecified;
            case 28:
                return wheeltreadFront;
            case 29:
                return wheeltreadFrontSpecified;
            case 30:
                // Index 30 and index 31 below are the last pair, consistent with a count of 32.
                return wheeltreadRear;
            case 31:
                return wheeltreadRearSpecified;
        }
        // Any index outside 0 to 31, including a negative one, falls through the switch and yields
        // null.
        return null;
    }
    
    /**
     * Tells the serializer how many indices to request from getPropertyInfo and getProperty.
     */
    @Override
    public int getPropertyCount() {
        // It must equal the number of cases in both switch statements; a larger number would
        // produce null values and unnamed entries for the extra indices.
        return 32;
    }
    
    /**
     * Describes the field at an index by writing its wire name and Java type into the caller's
     * PropertyInfo; the method returns nothing and works only by changing info.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // There is no default case, so an out-of-range index leaves info unchanged.
        switch(index){
            case 0:
                // INTEGER_CLASS is used for every even index and BOOLEAN_CLASS for every odd one,
                // in line with the boxed types that getProperty returns.
                info.type = PropertyInfo.INTEGER_CLASS;
                // The name is the same string that the constructor passes to hasProperty, which
                // makes the wire names symmetric for reading and writing.
                info.name = "AdditionalTrunkCapacity";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "AdditionalTrunkCapacitySpecified";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "FueltankCapacity";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "FueltankCapacitySpecified";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GrossTrailerweightBraked";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "GrossTrailerweightBrakedSpecified";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GrossTrailerweightUnbraked";
                break;
            case 7:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "GrossTrailerweightUnbrakedSpecified";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GrossVehicleweight";
                break;
            case 9:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "GrossVehicleweightSpecified";
                break;
            case 10:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "MaximumRoofload";
                break;
            case 11:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "MaximumRoofloadSpecified";
                break;
            case 12:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "OverallHeight";
                break;
            case 13:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "OverallHeightSpecified";
                break;
            // Index 14 pairs the name "OverallLength" with INTEGER_CLASS, and getProperty(14)
            // returns overallLength, so all three members agree on this slot.
            case 14:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "OverallLength";
                break;
            case 15:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "OverallLengthSpecified";
                break;
            case 16:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "OverallWidth";
                break;
            case 17:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "OverallWidthSpecified";
                break;
            case 18:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "RegistrationWeight";
                break;
            case 19:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "RegistrationWeightSpecified";
                break;
            case 20:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "RideHeight";
                break;
            case 21:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "RideHeightSpecified";
                break;
            case 22:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TowbarWeight";
                break;
            case 23:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "TowbarWeightSpecified";
                break;
            case 24:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TrunkCapacity";
                break;
            case 25:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "TrunkCapacitySpecified";
                break;
            case 26:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Wheelbase";
                break;
            case 27:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "WheelbaseSpecified";
                break;
            case 28:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "WheeltreadFront";
                break;
            case 29:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "WheeltreadFrontSpecified";
                break;
            case 30:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "WheeltreadRear";
                break;
            // The last case, index 31, matches the highest index in getProperty and the count of
            // 32.
            case 31:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "WheeltreadRearSpecified";
                break;
        }
    }
    
    @Override
    public void setProperty(int index, Object arg1)
    {
    }
}
