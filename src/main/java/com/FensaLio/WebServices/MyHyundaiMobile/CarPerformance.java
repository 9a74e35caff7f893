/*
 * Holds a car's performance figures read from a SOAP response, and pairs each numeric figure with
 * a boolean flag that arrives as its own property. The SoapObject constructor copies each present
 * property into its field. It parses text when the value is a SoapPrimitive and unboxes it when
 * the value is already typed. Absent or unmatched properties keep the Java defaults of 0, 0.0 or
 * false. The index methods then expose the fourteen fields back to ksoap2 in one fixed order, and
 * getPropertyCount bounds the indexes that getPropertyInfo and getProperty answer.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CarPerformance implements KvmSerializable 
{
    
    /**
     * Filled by Double.parseDouble on text or by Number.doubleValue on an already numeric value.
     * It stays 0.0 when the property is missing.
     */
    public double accelateration;
    
    /**
     * Set only from the AccelaterationSpecified property. Nothing in this class derives the flag
     * from whether Accelateration itself was present, so the two can disagree.
     */
    public boolean accelaterationSpecified;
    
    /**
     * Parsed as a whole number, so text carrying a fraction cannot be stored here.
     */
    public int co2Emission;
    
    public boolean co2EmissionSpecified;
    
    public double combinedDriving;
    
    public boolean combinedDrivingSpecified;
    
    public int finedustEmission;
    
    public boolean finedustEmissionSpecified;
    
    public double highwayDriving;
    
    public boolean highwayDrivingSpecified;
    
    public int maxSpeed;
    
    public boolean maxSpeedSpecified;
    
    public double urbanDriving;
    
    public boolean urbanDrivingSpecified;
    
    public CarPerformance()
    {
    }
    
    public CarPerformance(SoapObject soapObject)
    {
        // With a null source every field keeps its default. getPropertyCount still reports 14, so
        // serializing such an object emits zeros and false.
        if (soapObject == null)
            return;
        // Each property is guarded by hasProperty, so a missing element leaves its field at the
        // default rather than failing.
        if (soapObject.hasProperty("Accelateration"))
        {
            Object obj = soapObject.getProperty("Accelateration");
            // The check matches the exact class, not subclasses. A null value or an unexpected
            // type skips both branches and leaves the field unchanged.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Accelateration");
                // Text such as "9.8" becomes 9.8. Text that is not a decimal number makes
                // parseDouble throw NumberFormatException, which propagates out of the
                // constructor.
                accelateration = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Any Number subtype is accepted here; for example, an Integer 10 becomes 10.0.
                accelateration = ((Number) soapObject.getProperty("Accelateration")).doubleValue();
            }
        }
        if (soapObject.hasProperty("AccelaterationSpecified"))
        {
            Object obj = soapObject.getProperty("AccelaterationSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("AccelaterationSpecified");
                // parseBoolean gives true only for "true" in any letter case. Values such as "1"
                // or "yes" yield false.
                accelaterationSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                // The (boolean) cast unboxes the Boolean confirmed by the instanceof test just
                // above.
                accelaterationSpecified = (boolean) soapObject.getProperty("AccelaterationSpecified");
            }
        }
        if (soapObject.hasProperty("Co2Emission"))
        {
            Object obj = soapObject.getProperty("Co2Emission");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Co2Emission");
                // parseInt accepts only whole-number text. For example, "120" gives 120, while
                // "120.5" or an empty string throws NumberFormatException.
                co2Emission = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Casting an Object to int unboxes through Integer. This branch therefore reads an
                // Integer value, and other Number subtypes make the cast throw ClassCastException.
                co2Emission = (int) soapObject.getProperty("Co2Emission");
            }
        }
        if (soapObject.hasProperty("Co2EmissionSpecified"))
        {
            Object obj = soapObject.getProperty("Co2EmissionSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Co2EmissionSpecified");
                co2EmissionSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                co2EmissionSpecified = (boolean) soapObject.getProperty("Co2EmissionSpecified");
            }
        }
        // The remaining pairs repeat the same steps: double fields follow the Accelateration
        // parsing, int fields follow the Co2Emission parsing, and flags follow the boolean
        // parsing.
        if (soapObject.hasProperty("CombinedDriving"))
        {
            Object obj = soapObject.getProperty("CombinedDriving");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CombinedDriving");
                combinedDriving = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                combinedDriving = ((Number) soapObject.getProperty("CombinedDriving")).doubleValue();
            }
        }
        if (soapObject.hasProperty("CombinedDrivingSpecified"))
        {
            Object obj = soapObject.getProperty("CombinedDrivingSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CombinedDrivingSpecified");
                combinedDrivingSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                combinedDrivingSpecified = (boolean) soapObject.getProperty("CombinedDrivingSpecified");
            }
        }
        if (soapObject.hasProperty("FinedustEmission"))
        {
            Object obj = soapObject.getProperty("FinedustEmission");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("FinedustEmission");
                finedustEmission = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                finedustEmission = (int) soapObject.getProperty("FinedustEmission");
            }
        }
        if (soapObject.hasProperty("FinedustEmissionSpecified"))
        {
            Object obj = soapObject.getProperty("FinedustEmissionSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("FinedustEmissionSpecified");
                finedustEmissionSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                finedustEmissionSpecified = (boolean) soapObject.getProperty("FinedustEmissionSpecified");
            }
        }
        if (soapObject.hasProperty("HighwayDriving"))
        {
            Object obj = soapObject.getProperty("HighwayDriving");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("HighwayDriving");
                highwayDriving = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                highwayDriving = ((Number) soapObject.getProperty("HighwayDriving")).doubleValue();
            }
        }
        if (soapObject.hasProperty("HighwayDrivingSpecified"))
        {
            Object obj = soapObject.getProperty("HighwayDrivingSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("HighwayDrivingSpecified");
                highwayDrivingSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                highwayDrivingSpecified = (boolean) soapObject.getProperty("HighwayDrivingSpecified");
            }
        }
        if (soapObject.hasProperty("MaxSpeed"))
        {
            Object obj = soapObject.getProperty("MaxSpeed");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("MaxSpeed");
                maxSpeed = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                maxSpeed = (int) soapObject.getProperty("MaxSpeed");
            }
        }
        if (soapObject.hasProperty("MaxSpeedSpecified"))
        {
            Object obj = soapObject.getProperty("MaxSpeedSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("MaxSpeedSpecified");
                maxSpeedSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                maxSpeedSpecified = (boolean) soapObject.getProperty("MaxSpeedSpecified");
            }
        }
        if (soapObject.hasProperty("UrbanDriving"))
        {
            Object obj = soapObject.getProperty("UrbanDriving");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrbanDriving");
                urbanDriving = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                urbanDriving = ((Number) soapObject.getProperty("UrbanDriving")).doubleValue();
            }
        }
        if (soapObject.hasProperty("UrbanDrivingSpecified"))
        {
            Object obj = soapObject.getProperty("UrbanDrivingSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("UrbanDrivingSpecified");
                urbanDrivingSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                urbanDrivingSpecified = (boolean) soapObject.getProperty("UrbanDrivingSpecified");
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) {
		Object ret=null;
		// The cases follow the constructor's property order. Primitive fields come back boxed as
		// Double, Integer or Boolean, and any index outside 0 to 13 returns null.
		switch(propertyIndex)
        {
        case 0:
            ret = accelateration;
            break;
        case 1:
            ret = accelaterationSpecified;
            break;
        case 2:
            ret = co2Emission;
            break;
        case 3:
            ret = co2EmissionSpecified;
            break;
        case 4:
            ret = combinedDriving;
            break;
        case 5:
            ret = combinedDrivingSpecified;
            break;
        case 6:
            ret = finedustEmission;
            break;
        case 7:
            ret = finedustEmissionSpecified;
            break;
        case 8:
            ret = highwayDriving;
            break;
        case 9:
            ret = highwayDrivingSpecified;
            break;
        case 10:
            ret = maxSpeed;
            break;
        case 11:
            ret = maxSpeedSpecified;
            break;
        case 12:
            ret = urbanDriving;
            break;
        case 13:
            ret = urbanDrivingSpecified;
            break;
        default:
            break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, because ksoap2 walks
        // indexes from 0 up to this count when it serializes.
        return 14;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Each name given here is the same string the constructor looks up, so an element written
        // out with these names can be read back by it. Index and name pairs must stay aligned with
        // getProperty.
        switch(propertyIndex)
        {
        case 0:
            // Double fields declare Double.class directly, while int and boolean fields use the
            // PropertyInfo type constants.
            info.type = Double.class;
            info.name = "Accelateration";
            break;
        case 1:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "AccelaterationSpecified";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Co2Emission";
            break;
        case 3:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Co2EmissionSpecified";
            break;
        case 4:
            info.type = Double.class;
            info.name = "CombinedDriving";
            break;
        case 5:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "CombinedDrivingSpecified";
            break;
        case 6:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "FinedustEmission";
            break;
        case 7:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "FinedustEmissionSpecified";
            break;
        case 8:
            info.type = Double.class;
            info.name = "HighwayDriving";
            break;
        case 9:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "HighwayDrivingSpecified";
            break;
        case 10:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "MaxSpeed";
            break;
        case 11:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "MaxSpeedSpecified";
            break;
        case 12:
            info.type = Double.class;
            info.name = "UrbanDriving";
            break;
        case 13:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "UrbanDrivingSpecified";
            break;
        default:
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
}
