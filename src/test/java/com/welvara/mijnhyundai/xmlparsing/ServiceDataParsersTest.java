/*
 * Checks the parsers of cached dealer and car XML against small in-memory documents, and the Car
 * constructor that reads a ksoap2 SoapObject. Numbers arrive as element text in the XML and as
 * boxed Double or Integer values in the SoapObject, and both paths are expected to fill the same
 * numeric fields. Text that cannot be read as a number makes the XML parsers return null instead
 * of throwing.
 */
package com.welvara.mijnhyundai.xmlparsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorDealer;

import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The parsers of the cached service data: all_dealers.xml / my_dealers.xml and my_cars.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDataParsersTest {

	@Test
	public void dealersReadTextNumbersAndFlags() {
		// Flags are read from text: TRUE is expected to give true, while yes gives false. Latitude
		// and longitude, negative ones included, become doubles compared with a delta of 0, so
		// they must match exactly.
		VectorDealer dealers = DealersSAXParser.parse(HelpContentParsersTest.xml("<dealers>"
				+ "<dealer><dealerName>Auto Jansen &amp; Zn</dealerName><dealerNo>0412</dealerNo><city>Utrecht</city>"
				+ "<latitude>52.0907</latitude><latitudeSpecified>TRUE</latitudeSpecified>"
				+ "<longitude>-5.1214</longitude><longitudeSpecified>yes</longitudeSpecified>"
				+ "<urlAppointment>http://127.0.0.1/afspraak</urlAppointment><phone>030 1234567</phone></dealer>"
				+ "<dealer><dealerName>Tweede</dealerName></dealer></dealers>"));

		assertEquals(2, dealers.size());
		Dealer d = dealers.get(0);
		assertEquals("Auto Jansen & Zn", d.dealerName);
		// The dealer number stays text, so its leading zero is kept.
		assertEquals("0412", d.dealerNo);
		assertEquals("Utrecht", d.city);
		assertEquals(52.0907, d.latitude, 0);
		assertEquals(-5.1214, d.longitude, 0);
		assertTrue(d.latitudeSpecified);
		assertFalse(d.longitudeSpecified);
		assertEquals("http://127.0.0.1/afspraak", d.urlAppointment);
		assertEquals("030 1234567", d.phone);
		assertEquals("Tweede", dealers.get(1).dealerName);
		// The first dealer had a city and the second has none, so null shows that fields are not
		// carried over between dealers.
		assertNull(dealers.get(1).city);
	}

	@Test
	public void carDetailsGiveEachCarItsOwnSpecifications() {
		// Gears and doors are text in the file but int fields on the car; the empty ones in the
		// second car must not make the parse fail, as the size check below confirms.
		List<Car> cars = CarDetailsSaxParser.parse(HelpContentParsersTest.xml("<my_cars>"
				+ "<car no=\"0\"><licence_plate>12-ABC-3</licence_plate><model>i30</model><trim_description>Comfort</trim_description>"
				+ "<body>Hatchback</body><fuel_type>Benzine</fuel_type><fuel_label>B</fuel_label>"
				+ "<no_of_gears>6</no_of_gears><no_of_doors>5</no_of_doors></car>"
				+ "<car no=\"1\"><licence_plate>45-XY-67</licence_plate><model>i10</model>"
				+ "<no_of_gears></no_of_gears><no_of_doors></no_of_doors></car></my_cars>")); // counts of 0 as they are saved

		assertEquals(2, cars.size());
		Car first = cars.get(0);
		assertEquals("12-ABC-3", first.licensePlate);
		assertEquals("i30", first.modelspecifications.model);
		assertEquals("Comfort", first.modelspecifications.trimDescription);
		assertEquals("Hatchback", first.modelspecifications.body);
		assertEquals("Benzine", first.modelspecifications.fuel);
		assertEquals("B", first.modelspecifications.fuelLabel);
		assertEquals(6, first.modelspecifications.gears);
		assertEquals(5, first.modelspecifications.noOfDoors);
		Car second = cars.get(1);
		assertEquals("45-XY-67", second.licensePlate);
		assertEquals("i10", second.modelspecifications.model);
		// Each car must get its own Modelspecifications object; a shared one would let the second
		// car's model overwrite the first's.
		assertNotSame(first.modelspecifications, second.modelspecifications);
	}

	@Test
	public void aCarFromTheServiceTakesDecimalNumbersThatArriveAsNumbers() {
		// Properties are added as Double values, and Vat as an Integer, rather than as strings, so
		// Car has to convert boxed numbers into its fields.
		SoapObject car = new SoapObject("", "Car")
				.addProperty("Engine", new SoapObject("", "Engine").addProperty("Volume", 1.6))
				.addProperty("Performance", new SoapObject("", "Performance").addProperty("Accelateration", 9.8)
						.addProperty("CombinedDriving", 5.1).addProperty("HighwayDriving", 4.2).addProperty("UrbanDriving", 6.7))
				.addProperty("PriceInformation", new SoapObject("", "PriceInformation").addProperty("Bpm", 1234.5)
						.addProperty("NetPrice", 19999.5).addProperty("Retail", 24999.95).addProperty("Vat", 21));
		Car c = new Car(car);
		assertEquals(1.6, c.engine.volume, 0);
		assertEquals(9.8, c.performance.accelateration, 0);
		assertEquals(5.1, c.performance.combinedDriving, 0);
		assertEquals(4.2, c.performance.highwayDriving, 0);
		assertEquals(6.7, c.performance.urbanDriving, 0);
		assertEquals(1234.5, c.priceInformation.bpm, 0);
		assertEquals(19999.5, c.priceInformation.netPrice, 0);
		assertEquals(24999.95, c.priceInformation.retail, 0);
		assertEquals(21, c.priceInformation.vat, 0);
	}

	@Test
	public void carFieldsKeepAllTheTextTheParserHandsInPieces() throws Exception {
		String xml = "<my_cars><car no=\"1\"><trim_description>Style &amp; Tech</trim_description></car></my_cars>";
		// A SAX parser may deliver one element's text over several characters() calls, for
		// instance split at the &amp; entity, so the handler must join the pieces.
		assertEquals("Style & Tech", CarDetailsSaxParser.parse(HelpContentParsersTest.xml(xml)).get(0).modelspecifications.trimDescription);
		MyCarSAXHandler handler = new MyCarSAXHandler();
		// The handler is also run directly, and its private trimDesc field is read by reflection.
		// This checks the text the handler itself keeps, not only what the parse method builds
		// from it.
		SAXParserFactory.newInstance().newSAXParser().parse(HelpContentParsersTest.xml(xml), handler);
		assertEquals("Style & Tech", ReflectionHelpers.getField(handler.getItems().get(0), "trimDesc"));
	}

	@Test
	public void badNumbersEndTheParseWithNull() {
		// Unlike the empty counts in the car file, an empty latitude ends the dealer parse; vijf
		// as a door count ends the car parse. Both are expected to return null.
		assertNull(DealersSAXParser.parse(HelpContentParsersTest.xml(
				"<dealers><dealer><latitude></latitude></dealer></dealers>")));
		assertNull(CarDetailsSaxParser.parse(HelpContentParsersTest.xml(
				"<my_cars><car><no_of_doors>vijf</no_of_doors></car></my_cars>")));
	}

}
