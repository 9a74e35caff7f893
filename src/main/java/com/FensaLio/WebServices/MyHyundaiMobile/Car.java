/*
 * Maps one car record between ksoap2 SOAP objects and plain Java fields, in both directions. The
 * SoapObject constructor looks up each named element on its own. It turns primitive text or
 * already-typed values into strings, ints and booleans, and hands complex child elements to the
 * constructors of the nested types; missing elements leave their field at its Java default. For
 * output, ksoap2 walks indices 0 through getPropertyCount() minus one, asking getPropertyInfo for
 * each element's name and type and getProperty for its value, so those three methods must share
 * one fixed index order. All state lives in public mutable fields that callers may fill directly
 * before serializing.
 */
package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Each field is bound to one wire element through the index it shares in getProperty and
 * getPropertyInfo, and the field declarations follow that same index order, which makes the three
 * lists easy to compare when an element is added.
 */
public class Car
  implements KvmSerializable
{
  public String brand;
  /**
   * Holds 0 when the CurrentMileage element is absent or the SoapObject is null, because the
   * constructor assigns it only when a usable value is found.
   */
  public int currentMileage;
  /**
   * Read from its own CurrentMileageSpecified element and never derived from whether
   * CurrentMileage arrived; the same holds for every *Specified flag in this class, and each one
   * defaults to false.
   */
  public boolean currentMileageSpecified;
  /**
   * Date elements are kept as the raw element text; nothing here parses or checks the format, so
   * whatever text arrives is stored unchanged.
   */
  public String currentRegistrationdate;
  public boolean currentRegistrationdateSpecified;
  public String endOfExtendedWarranty;
  public boolean endOfExtendedWarrantySpecified;
  public String endOfManufacturerWarranty;
  public boolean endOfManufacturerWarrantySpecified;
  /**
   * Built from the Engine child element by Engine's own SoapObject constructor; stays null when
   * that element is absent.
   */
  public Engine engine;
  public String europeanTypeApNo;
  public String exteriorColor;
  /**
   * Built from the Features element by VectorTrimFeature's constructor, while getPropertyInfo
   * advertises index 12 to the serializer as PropertyInfo.VECTOR_CLASS.
   */
  public VectorTrimFeature features;
  public String firstRegistrationdate;
  public boolean firstRegistrationdateSpecified;
  public String interiorColor;
  public String keyNo;
  public String licensePlate;
  public String licensecode;
  public String licenseplateRequestdate;
  public boolean licenseplateRequestdateSpecified;
  public String licenseplateSignoutdate;
  public boolean licenseplateSignoutdateSpecified;
  public Measurements measurements;
  /**
   * Bound to the element spelled Modelspecifications, with a lowercase s, both in the constructor
   * and in getPropertyInfo; changing only one of the two spellings would stop this field from
   * being read or would write it under a different tag.
   */
  public ModelSpecifications modelspecifications;
  public String motExpirationdate;
  public boolean motExpirationdateSpecified;
  public String motorNo;
  public String navigationdate;
  public boolean navigationdateSpecified;
  public VectorTrimOption options;
  /**
   * Like currentMileage, a primitive int that stays 0 when its element is missing and is
   * serialized as a boxed Integer.
   */
  public int ownerSeqNo;
  public boolean ownerSeqNoSpecified;
  public CarPerformance performance;
  public PriceInformation priceInformation;
  public String productiondate;
  public boolean productiondateSpecified;
  public String vin;
  
  /**
   * Leaves every reference field null, every int 0 and every flag false; callers set the public
   * fields themselves before handing the object to a serializer.
   */
  public Car() {}
  
  /**
   * Copies each known element of soapObject into the matching field. Every element gets its own
   * independent check, so absent or unrecognised elements simply keep their defaults, and the
   * order of elements in the message does not matter.
   */
  public Car(SoapObject soapObject)
  {
    // A null message yields the same all-default object as the no-argument constructor, with no
    // exception.
    if (soapObject == null) {
      return;
    }
    // Scratch holder reused for each element's value while its runtime type is tested.
    Object value;
    // hasProperty is checked first so that an absent element is skipped instead of looked up;
    // every scalar element below repeats this presence test followed by the same two-way type
    // test.
    if (soapObject.hasProperty("Brand"))
    {
      value = soapObject.getProperty("Brand");
      // The exact-class test means only a plain SoapPrimitive takes this branch, and a subclass
      // falls through to the instanceof test below. A primitive's toString() gives the element's
      // text content, so an element with text X stores "X".
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("Brand");
        this.brand = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        // Covers envelopes whose values were already mapped to Java objects; any other type, or a
        // null value, leaves brand untouched.
        this.brand = ((String)soapObject.getProperty("Brand"));
      }
    }
    if (soapObject.hasProperty("CurrentMileage"))
    {
      value = soapObject.getProperty("CurrentMileage");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("CurrentMileage");
        // Integer.parseInt accepts only an optional sign and decimal digits within int range. Text
        // "12345" gives 12345, while "12 345", "12.5" or "3000000000" throws
        // NumberFormatException, which propagates out of the constructor so no Car is produced.
        this.currentMileage = Integer.parseInt(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Number)))
      {
        // The boxed value is unwrapped directly, with no text conversion, when the envelope
        // already carries an Integer for this element.
        this.currentMileage = ((Integer)soapObject.getProperty("CurrentMileage")).intValue();
      }
    }
    if (soapObject.hasProperty("CurrentMileageSpecified"))
    {
      value = soapObject.getProperty("CurrentMileageSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("CurrentMileageSpecified");
        // Boolean.parseBoolean yields true only for "true" in any letter case; "1", "yes" or any
        // other text gives false rather than an error, unlike the integer elements.
        this.currentMileageSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.currentMileageSpecified = ((Boolean)soapObject.getProperty("CurrentMileageSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("CurrentRegistrationdate"))
    {
      value = soapObject.getProperty("CurrentRegistrationdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("CurrentRegistrationdate");
        this.currentRegistrationdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.currentRegistrationdate = ((String)soapObject.getProperty("CurrentRegistrationdate"));
      }
    }
    if (soapObject.hasProperty("CurrentRegistrationdateSpecified"))
    {
      value = soapObject.getProperty("CurrentRegistrationdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("CurrentRegistrationdateSpecified");
        this.currentRegistrationdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.currentRegistrationdateSpecified = ((Boolean)soapObject.getProperty("CurrentRegistrationdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("EndOfExtendedWarranty"))
    {
      value = soapObject.getProperty("EndOfExtendedWarranty");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("EndOfExtendedWarranty");
        this.endOfExtendedWarranty = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.endOfExtendedWarranty = ((String)soapObject.getProperty("EndOfExtendedWarranty"));
      }
    }
    if (soapObject.hasProperty("EndOfExtendedWarrantySpecified"))
    {
      value = soapObject.getProperty("EndOfExtendedWarrantySpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("EndOfExtendedWarrantySpecified");
        this.endOfExtendedWarrantySpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.endOfExtendedWarrantySpecified = ((Boolean)soapObject.getProperty("EndOfExtendedWarrantySpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("EndOfManufacturerWarranty"))
    {
      value = soapObject.getProperty("EndOfManufacturerWarranty");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("EndOfManufacturerWarranty");
        this.endOfManufacturerWarranty = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.endOfManufacturerWarranty = ((String)soapObject.getProperty("EndOfManufacturerWarranty"));
      }
    }
    if (soapObject.hasProperty("EndOfManufacturerWarrantySpecified"))
    {
      value = soapObject.getProperty("EndOfManufacturerWarrantySpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("EndOfManufacturerWarrantySpecified");
        this.endOfManufacturerWarrantySpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.endOfManufacturerWarrantySpecified = ((Boolean)soapObject.getProperty("EndOfManufacturerWarrantySpecified")).booleanValue();
      }
    }
    // Complex elements skip the primitive tests. The value is cast straight to SoapObject, so a
    // primitive in this position raises ClassCastException, and a present but null value is passed
    // on as null to Engine's constructor.
    if (soapObject.hasProperty("Engine"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Engine");
      this.engine = new Engine(child);
    }
    if (soapObject.hasProperty("EuropeanTypeApNo"))
    {
      value = soapObject.getProperty("EuropeanTypeApNo");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("EuropeanTypeApNo");
        this.europeanTypeApNo = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.europeanTypeApNo = ((String)soapObject.getProperty("EuropeanTypeApNo"));
      }
    }
    if (soapObject.hasProperty("ExteriorColor"))
    {
      value = soapObject.getProperty("ExteriorColor");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("ExteriorColor");
        this.exteriorColor = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.exteriorColor = ((String)soapObject.getProperty("ExteriorColor"));
      }
    }
    // Same pattern as Engine: the child SoapObject goes whole to VectorTrimFeature's constructor,
    // which decides how its items are read.
    if (soapObject.hasProperty("Features"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Features");
      this.features = new VectorTrimFeature(child);
    }
    if (soapObject.hasProperty("FirstRegistrationdate"))
    {
      value = soapObject.getProperty("FirstRegistrationdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("FirstRegistrationdate");
        this.firstRegistrationdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.firstRegistrationdate = ((String)soapObject.getProperty("FirstRegistrationdate"));
      }
    }
    if (soapObject.hasProperty("FirstRegistrationdateSpecified"))
    {
      value = soapObject.getProperty("FirstRegistrationdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("FirstRegistrationdateSpecified");
        this.firstRegistrationdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.firstRegistrationdateSpecified = ((Boolean)soapObject.getProperty("FirstRegistrationdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("InteriorColor"))
    {
      value = soapObject.getProperty("InteriorColor");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("InteriorColor");
        this.interiorColor = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.interiorColor = ((String)soapObject.getProperty("InteriorColor"));
      }
    }
    if (soapObject.hasProperty("KeyNo"))
    {
      value = soapObject.getProperty("KeyNo");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("KeyNo");
        this.keyNo = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.keyNo = ((String)soapObject.getProperty("KeyNo"));
      }
    }
    if (soapObject.hasProperty("LicensePlate"))
    {
      value = soapObject.getProperty("LicensePlate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("LicensePlate");
        this.licensePlate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.licensePlate = ((String)soapObject.getProperty("LicensePlate"));
      }
    }
    if (soapObject.hasProperty("Licensecode"))
    {
      value = soapObject.getProperty("Licensecode");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("Licensecode");
        this.licensecode = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.licensecode = ((String)soapObject.getProperty("Licensecode"));
      }
    }
    if (soapObject.hasProperty("LicenseplateRequestdate"))
    {
      value = soapObject.getProperty("LicenseplateRequestdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("LicenseplateRequestdate");
        this.licenseplateRequestdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.licenseplateRequestdate = ((String)soapObject.getProperty("LicenseplateRequestdate"));
      }
    }
    if (soapObject.hasProperty("LicenseplateRequestdateSpecified"))
    {
      value = soapObject.getProperty("LicenseplateRequestdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("LicenseplateRequestdateSpecified");
        this.licenseplateRequestdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.licenseplateRequestdateSpecified = ((Boolean)soapObject.getProperty("LicenseplateRequestdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("LicenseplateSignoutdate"))
    {
      value = soapObject.getProperty("LicenseplateSignoutdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("LicenseplateSignoutdate");
        this.licenseplateSignoutdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.licenseplateSignoutdate = ((String)soapObject.getProperty("LicenseplateSignoutdate"));
      }
    }
    if (soapObject.hasProperty("LicenseplateSignoutdateSpecified"))
    {
      value = soapObject.getProperty("LicenseplateSignoutdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("LicenseplateSignoutdateSpecified");
        this.licenseplateSignoutdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.licenseplateSignoutdateSpecified = ((Boolean)soapObject.getProperty("LicenseplateSignoutdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("Measurements"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Measurements");
      this.measurements = new Measurements(child);
    }
    // The lookup key keeps the lowercase s used at index 24 of getPropertyInfo, not the
    // capitalisation of the ModelSpecifications type.
    if (soapObject.hasProperty("Modelspecifications"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Modelspecifications");
      this.modelspecifications = new ModelSpecifications(child);
    }
    if (soapObject.hasProperty("MotExpirationdate"))
    {
      value = soapObject.getProperty("MotExpirationdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("MotExpirationdate");
        this.motExpirationdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.motExpirationdate = ((String)soapObject.getProperty("MotExpirationdate"));
      }
    }
    if (soapObject.hasProperty("MotExpirationdateSpecified"))
    {
      value = soapObject.getProperty("MotExpirationdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("MotExpirationdateSpecified");
        this.motExpirationdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.motExpirationdateSpecified = ((Boolean)soapObject.getProperty("MotExpirationdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("MotorNo"))
    {
      value = soapObject.getProperty("MotorNo");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("MotorNo");
        this.motorNo = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.motorNo = ((String)soapObject.getProperty("MotorNo"));
      }
    }
    if (soapObject.hasProperty("Navigationdate"))
    {
      value = soapObject.getProperty("Navigationdate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("Navigationdate");
        this.navigationdate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.navigationdate = ((String)soapObject.getProperty("Navigationdate"));
      }
    }
    if (soapObject.hasProperty("NavigationdateSpecified"))
    {
      value = soapObject.getProperty("NavigationdateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("NavigationdateSpecified");
        this.navigationdateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.navigationdateSpecified = ((Boolean)soapObject.getProperty("NavigationdateSpecified")).booleanValue();
      }
    }
    if (soapObject.hasProperty("Options"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Options");
      this.options = new VectorTrimOption(child);
    }
    // OwnerSeqNo follows the same integer path as CurrentMileage, with the same
    // NumberFormatException on non-numeric text and the same 0 when absent.
    if (soapObject.hasProperty("OwnerSeqNo"))
    {
      value = soapObject.getProperty("OwnerSeqNo");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("OwnerSeqNo");
        this.ownerSeqNo = Integer.parseInt(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Number)))
      {
        this.ownerSeqNo = ((Integer)soapObject.getProperty("OwnerSeqNo")).intValue();
      }
    }
    if (soapObject.hasProperty("OwnerSeqNoSpecified"))
    {
      value = soapObject.getProperty("OwnerSeqNoSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("OwnerSeqNoSpecified");
        this.ownerSeqNoSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.ownerSeqNoSpecified = ((Boolean)soapObject.getProperty("OwnerSeqNoSpecified")).booleanValue();
      }
    }
    // Performance and PriceInformation are each parsed by their own type's constructor from the
    // child SoapObject, exactly like Engine.
    if (soapObject.hasProperty("Performance"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("Performance");
      this.performance = new CarPerformance(child);
    }
    if (soapObject.hasProperty("PriceInformation"))
    {
      SoapObject child = (SoapObject)soapObject.getProperty("PriceInformation");
      this.priceInformation = new PriceInformation(child);
    }
    if (soapObject.hasProperty("Productiondate"))
    {
      value = soapObject.getProperty("Productiondate");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("Productiondate");
        this.productiondate = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.productiondate = ((String)soapObject.getProperty("Productiondate"));
      }
    }
    if (soapObject.hasProperty("ProductiondateSpecified"))
    {
      value = soapObject.getProperty("ProductiondateSpecified");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("ProductiondateSpecified");
        this.productiondateSpecified = Boolean.parseBoolean(primitive.toString());
      }
      else if ((value != null) && ((value instanceof Boolean)))
      {
        this.productiondateSpecified = ((Boolean)soapObject.getProperty("ProductiondateSpecified")).booleanValue();
      }
    }
    // Vin is the last element read. Because each block is independent, a new element can be added
    // anywhere in this sequence without affecting how the others are read.
    if (soapObject.hasProperty("Vin"))
    {
      value = soapObject.getProperty("Vin");
      if ((value != null) && (value.getClass().equals(SoapPrimitive.class)))
      {
        SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("Vin");
        this.vin = primitive.toString();
      }
      else if ((value != null) && ((value instanceof String)))
      {
        this.vin = ((String)soapObject.getProperty("Vin"));
      }
    }
  }
  
  /**
   * Returns the value at a serializer index, boxing ints and booleans with valueOf so they can
   * travel as Object. Indices must line up one for one with getPropertyInfo. For example, index 24
   * returns modelspecifications and getPropertyInfo names it Modelspecifications, so the
   * serializer writes that object under that tag.
   */
  @Override
  public Object getProperty(int index)
  {
    switch (index)
    {
    // Any index outside 0..37, including a negative one, returns null instead of throwing.
    default: 
      return null;
    case 0: 
      return this.brand;
    case 1: 
      // An int has no null, so an unread mileage is serialized as 0 next to whatever the index 2
      // flag holds.
      return Integer.valueOf(this.currentMileage);
    case 2: 
      return Boolean.valueOf(this.currentMileageSpecified);
    case 3: 
      return this.currentRegistrationdate;
    case 4: 
      return Boolean.valueOf(this.currentRegistrationdateSpecified);
    case 5: 
      return this.endOfExtendedWarranty;
    case 6: 
      return Boolean.valueOf(this.endOfExtendedWarrantySpecified);
    case 7: 
      return this.endOfManufacturerWarranty;
    case 8: 
      return Boolean.valueOf(this.endOfManufacturerWarrantySpecified);
    case 9: 
      // Nested objects are returned as they are, possibly null; how the serializer writes them
      // depends on the type given at the same index in getPropertyInfo.
      return this.engine;
    case 10: 
      return this.europeanTypeApNo;
    case 11: 
      return this.exteriorColor;
    case 12: 
      return this.features;
    case 13: 
      return this.firstRegistrationdate;
    case 14: 
      return Boolean.valueOf(this.firstRegistrationdateSpecified);
    case 15: 
      return this.interiorColor;
    case 16: 
      return this.keyNo;
    case 17: 
      return this.licensePlate;
    case 18: 
      return this.licensecode;
    case 19: 
      return this.licenseplateRequestdate;
    case 20: 
      return Boolean.valueOf(this.licenseplateRequestdateSpecified);
    case 21: 
      return this.licenseplateSignoutdate;
    case 22: 
      return Boolean.valueOf(this.licenseplateSignoutdateSpecified);
    case 23: 
      return this.measurements;
    case 24: 
      return this.modelspecifications;
    case 25: 
      return this.motExpirationdate;
    case 26: 
      return Boolean.valueOf(this.motExpirationdateSpecified);
    case 27: 
      return this.motorNo;
    case 28: 
      return this.navigationdate;
    case 29: 
      return Boolean.valueOf(this.navigationdateSpecified);
    case 30: 
      return this.options;
    case 31: 
      return Integer.valueOf(this.ownerSeqNo);
    case 32: 
      return Boolean.valueOf(this.ownerSeqNoSpecified);
    case 33: 
      return this.performance;
    case 34: 
      return this.priceInformation;
    case 35: 
      return this.productiondate;
    case 36: 
      return Boolean.valueOf(this.productiondateSpecified);
    case 37: 
      return this.vin;
    }
  }
  
  /**
   * Must be one more than the highest case in getProperty and getPropertyInfo, because ksoap2
   * serializes indices 0 through count minus one. Adding an element means raising this number and
   * adding a case to both switches.
   */
  @Override
  public int getPropertyCount()
  {
    // 38 is 18 string elements plus 2 int elements, 11 boolean Specified flags and 7 nested
    // objects, covering indices 0 to 37.
    return 38;
  }
  
  /**
   * Fills info with the wire name and type for one index. The serializer uses the name as the
   * element tag and the type to decide how to encode the value that getProperty returns for the
   * same index.
   */
  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index)
    {
    // Strings, ints and booleans use ksoap2's predefined PropertyInfo type constants, while nested
    // parts below use either their own class or VECTOR_CLASS.
    case 0: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Brand";
      break;
    case 1: 
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "CurrentMileage";
      break;
    case 2: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "CurrentMileageSpecified";
      break;
    case 3: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "CurrentRegistrationdate";
      break;
    case 4: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "CurrentRegistrationdateSpecified";
      break;
    case 5: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "EndOfExtendedWarranty";
      break;
    case 6: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "EndOfExtendedWarrantySpecified";
      break;
    case 7: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "EndOfManufacturerWarranty";
      break;
    case 8: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "EndOfManufacturerWarrantySpecified";
      break;
    case 9: 
      // Gives the concrete Engine class as the type for the Engine element, so the serializer sees
      // a class object here rather than one of the primitive type constants.
      info.type = Engine.class;
      info.name = "Engine";
      break;
    case 10: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "EuropeanTypeApNo";
      break;
    case 11: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "ExteriorColor";
      break;
    case 12: 
      // Features here and Options at index 30 are typed as PropertyInfo.VECTOR_CLASS rather than
      // by their own VectorTrimFeature and VectorTrimOption classes.
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "Features";
      break;
    case 13: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "FirstRegistrationdate";
      break;
    case 14: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "FirstRegistrationdateSpecified";
      break;
    case 15: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "InteriorColor";
      break;
    case 16: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "KeyNo";
      break;
    case 17: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "LicensePlate";
      break;
    case 18: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Licensecode";
      break;
    case 19: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "LicenseplateRequestdate";
      break;
    case 20: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "LicenseplateRequestdateSpecified";
      break;
    case 21: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "LicenseplateSignoutdate";
      break;
    case 22: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "LicenseplateSignoutdateSpecified";
      break;
    case 23: 
      info.type = Measurements.class;
      info.name = "Measurements";
      break;
    case 24: 
      info.type = ModelSpecifications.class;
      // Spelled exactly as in the constructor's lookup, so reading and writing use the same
      // element name.
      info.name = "Modelspecifications";
      break;
    case 25: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "MotExpirationdate";
      break;
    case 26: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "MotExpirationdateSpecified";
      break;
    case 27: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "MotorNo";
      break;
    case 28: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Navigationdate";
      break;
    case 29: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "NavigationdateSpecified";
      break;
    case 30: 
      info.type = PropertyInfo.VECTOR_CLASS;
      info.name = "Options";
      break;
    case 31: 
      info.type = PropertyInfo.INTEGER_CLASS;
      info.name = "OwnerSeqNo";
      break;
    case 32: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "OwnerSeqNoSpecified";
      break;
    case 33: 
      info.type = CarPerformance.class;
      info.name = "Performance";
      break;
    case 34: 
      info.type = PriceInformation.class;
      info.name = "PriceInformation";
      break;
    case 35: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Productiondate";
      break;
    case 36: 
      info.type = PropertyInfo.BOOLEAN_CLASS;
      info.name = "ProductiondateSpecified";
      break;
    case 37: 
      info.type = PropertyInfo.STRING_CLASS;
      info.name = "Vin";
      break;
    // An out-of-range index leaves info as the caller passed it, which pairs with the null that
    // getProperty returns for the same index.
    default: 
      break;
    }
  }
  
  @Override
  public void setProperty(int index, Object value) {}
}
