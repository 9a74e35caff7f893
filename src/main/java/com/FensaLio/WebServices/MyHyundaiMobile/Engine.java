/*
 * Holds an engine's specification read from a SOAP response: whole-number counts and power, a
 * decimal volume, three text fields, and a separate boolean flag property for each numeric value.
 * The SoapObject constructor copies each present property, either parsing SoapPrimitive text or
 * taking an already-typed value. Absent properties stay at null, 0, 0.0 or false.
 * getPropertyCount, getPropertyInfo and getProperty then present the eleven fields to ksoap2 under
 * one shared index order.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Engine implements KvmSerializable 
{
    
    public int cylinders;
    
    /**
     * Read only from its own CylindersSpecified property, independent of whether Cylinders was
     * sent.
     */
    public boolean cylindersSpecified;
    
    /**
     * Null until a Description property holding a SoapPrimitive or a String is read.
     */
    public String description;
    
    public String fuelDeliverySystem;
    
    public int maxPower;
    
    public boolean maxPowerSpecified;
    
    public String type;
    
    public int valvesPerCylinder;
    
    public boolean valvesPerCylinderSpecified;
    
    public double volume;
    
    public boolean volumeSpecified;
    
    public Engine()
    {
    }
    
    public Engine(SoapObject soapObject)
    {
        // A null source leaves the strings null and the numbers and flags at 0, 0.0 or false.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Cylinders"))
        {
            Object obj = soapObject.getProperty("Cylinders");
            // Only an object whose class is exactly SoapPrimitive takes the text path. A null
            // value skips both branches.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Cylinders");
                // Whole-number text such as "4" gives 4. Text like "4.0" throws
                // NumberFormatException out of the constructor.
                cylinders = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // The int cast unboxes through Integer, so only an Integer value is read on this
                // path.
                cylinders = (int) soapObject.getProperty("Cylinders");
            }
        }
        if (soapObject.hasProperty("CylindersSpecified"))
        {
            Object obj = soapObject.getProperty("CylindersSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CylindersSpecified");
                // parseBoolean returns true only for "true" ignoring case, so any other text,
                // including "1", sets false.
                cylindersSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                cylindersSpecified = (boolean) soapObject.getProperty("CylindersSpecified");
            }
        }
        if (soapObject.hasProperty("Description"))
        {
            Object obj = soapObject.getProperty("Description");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Description");
                // The primitive's text form is stored as is, without trimming or other checks.
                description = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                // A value that is neither a SoapPrimitive nor a String, such as a nested
                // SoapObject, leaves description null.
                description = (String) soapObject.getProperty("Description");
            }
        }
        if (soapObject.hasProperty("FuelDeliverySystem"))
        {
            Object obj = soapObject.getProperty("FuelDeliverySystem");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("FuelDeliverySystem");
                fuelDeliverySystem = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                fuelDeliverySystem = (String) soapObject.getProperty("FuelDeliverySystem");
            }
        }
        if (soapObject.hasProperty("MaxPower"))
        {
            Object obj = soapObject.getProperty("MaxPower");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("MaxPower");
                maxPower = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                maxPower = (int) soapObject.getProperty("MaxPower");
            }
        }
        if (soapObject.hasProperty("MaxPowerSpecified"))
        {
            Object obj = soapObject.getProperty("MaxPowerSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("MaxPowerSpecified");
                maxPowerSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                maxPowerSpecified = (boolean) soapObject.getProperty("MaxPowerSpecified");
            }
        }
        if (soapObject.hasProperty("Type"))
        {
            Object obj = soapObject.getProperty("Type");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Type");
                type = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                type = (String) soapObject.getProperty("Type");
            }
        }
        if (soapObject.hasProperty("ValvesPerCylinder"))
        {
            Object obj = soapObject.getProperty("ValvesPerCylinder");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ValvesPerCylinder");
                // The same whole-number rule as Cylinders applies, so "16" gives 16.
                valvesPerCylinder = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                valvesPerCylinder = (int) soapObject.getProperty("ValvesPerCylinder");
            }
        }
        if (soapObject.hasProperty("ValvesPerCylinderSpecified"))
        {
            Object obj = soapObject.getProperty("ValvesPerCylinderSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ValvesPerCylinderSpecified");
                valvesPerCylinderSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                valvesPerCylinderSpecified = (boolean) soapObject.getProperty("ValvesPerCylinderSpecified");
            }
        }
        if (soapObject.hasProperty("Volume"))
        {
            Object obj = soapObject.getProperty("Volume");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Volume");
                // Decimal text such as "1.6" gives 1.6. Malformed text throws
                // NumberFormatException.
                volume = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Any Number subtype is accepted through doubleValue, unlike the int fields, which
                // need an Integer.
                volume = ((Number) soapObject.getProperty("Volume")).doubleValue();
            }
        }
        if (soapObject.hasProperty("VolumeSpecified"))
        {
            Object obj = soapObject.getProperty("VolumeSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("VolumeSpecified");
                volumeSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                volumeSpecified = (boolean) soapObject.getProperty("VolumeSpecified");
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) {
		Object ret=null;
		// The index order matches getPropertyInfo. String fields may come back null, primitives
		// come back boxed, and an index outside 0 to 10 gives null.
		switch(propertyIndex)
        {
        case 0:
            ret = cylinders;
            break;
        case 1:
            ret = cylindersSpecified;
            break;
        case 2:
            ret = description;
            break;
        case 3:
            ret = fuelDeliverySystem;
            break;
        case 4:
            ret = maxPower;
            break;
        case 5:
            ret = maxPowerSpecified;
            break;
        case 6:
            ret = type;
            break;
        case 7:
            ret = valvesPerCylinder;
            break;
        case 8:
            ret = valvesPerCylinderSpecified;
            break;
        case 9:
            ret = volume;
            break;
        case 10:
            ret = volumeSpecified;
            break;
        default:
            break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the case count in getProperty and getPropertyInfo, since ksoap2 walks indexes
        // 0 up to this value.
        return 11;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // The names are the element names the constructor reads. Volume declares Double.class,
        // while the other types use PropertyInfo constants.
        switch(propertyIndex)
        {
        case 0:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Cylinders";
            break;
        case 1:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "CylindersSpecified";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Description";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "FuelDeliverySystem";
            break;
        case 4:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "MaxPower";
            break;
        case 5:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "MaxPowerSpecified";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Type";
            break;
        case 7:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ValvesPerCylinder";
            break;
        case 8:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ValvesPerCylinderSpecified";
            break;
        case 9:
            info.type = Double.class;
            info.name = "Volume";
            break;
        case 10:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "VolumeSpecified";
            break;
        default:
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    
}
