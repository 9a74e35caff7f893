/*
 * Checks four SAX-based parsers of bundled help XML by feeding each a small in-memory document and
 * comparing the whole result. The dashboard and roadside parsers are expected to return one list
 * of strings per entry, each string being a number, an @ and the text. The abroad-tips and
 * do-it-yourself parsers return one model object per country or step. Three of the tests also
 * expect null, not an exception, for input the parser cannot finish.
 */
package com.welvara.mijnhyundai.xmlparsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvara.mijnhyundai.model.AbroadTipsItem;
import com.welvara.mijnhyundai.model.DiyItem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parsers of the bundled help assets: dashboard help, tips for abroad, do-it-yourself
 * steps and roadside repairs.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpContentParsersTest {

	/**
	 * Encodes as UTF-8, the encoding an XML parser assumes when there is no declaration. It is
	 * package-private so the service-data tests reuse it.
	 */
	static InputStream xml(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void dashboardHelpTagsEachEntryWithItsSign() {
		// Tags traced from this input: head_txt gives 1, icon 2, a plain paragraph 3, a paragraph
		// of type warning 6, and a bullet of type bullet 4. A bullet of type 1 gives 5, with a
		// space, its no attribute and ! placed before the text. &amp; comes out decoded.
		List<List<String>> items = DashboardHelpSAXParser.parse(xml("<items>"
				+ "<d_help><head_txt>Olie &amp; druk</head_txt><icon>oil</icon>"
				+ "<paragraph type=\"warning\">Stop direct</paragraph><paragraph>Daarna rijden</paragraph>"
				+ "<bullet type=\"1\" no=\"2\">Peil meten</bullet><bullet type=\"bullet\">Bijvullen</bullet>"
				+ "</d_help><d_help><head_txt>ABS</head_txt></d_help></items>"));

		// Order follows the document, not the tag number, and the second d_help gets its own list
		// holding only its heading.
		assertEquals(Arrays.asList(
				Arrays.asList("1@Olie & druk", "2@oil", "6@Stop direct", "3@Daarna rijden",
						"5@ 2!Peil meten", "4@Bijvullen"),
				Arrays.asList("1@ABS")), items);
		// a numbered bullet without its number ends the parse
		assertNull(DashboardHelpSAXParser.parse(xml(
				"<items><d_help><bullet type=\"1\">x</bullet></d_help></items>")));
	}

	@Test
	public void abroadTipsFillEachCountrysFields() {
		// The country id comes from the no attribute as an int, and the name is read whether the
		// element is spelled Country_Name or country_name.
		List<AbroadTipsItem> items = AbroadTipsSAXParser.parse(xml("<countries>"
				+ "<country no=\"7\"><Country_Name>Frankrijk</Country_Name><fuel>Brandstof</fuel>"
				+ "<fuel_euro_95>SP95 &amp; E10</fuel_euro_95><speed_motorway>130 km/u</speed_motorway>"
				+ "<other_info_fire_estinguisher>Nee</other_info_fire_estinguisher></country>"
				+ "<country no=\"12\"><country_name>Spanje</country_name></country></countries>"));

		assertEquals(2, items.size());
		AbroadTipsItem fr = items.get(0);
		assertEquals(7, fr.getCountryId());
		assertEquals("Frankrijk", fr.getCountryName());
		assertEquals("Brandstof", fr.getFuelLbl());
		assertEquals("SP95 & E10", fr.getFuelEuro95());
		assertEquals("130 km/u", fr.getSpeedMotorway());
		assertEquals("Nee", fr.getOtherInfoFireEstinguisher());
		assertEquals(12, items.get(1).getCountryId());
		assertEquals("Spanje", items.get(1).getCountryName());
		// The first country set fuel_euro_95, so null here shows a field is not carried over to
		// the next country.
		assertNull(items.get(1).getFuelEuro95());
	}

	@Test
	public void diyStepsComeInOrderWithTheirOwnFields() {
		List<DiyItem> steps = DiySAXParser.parse(xml("<diy>"
				+ "<Step no=\"1\"><StepHead>Peilstok</StepHead><StepDesc>Trek de &lt;peilstok&gt; eruit</StepDesc>"
				+ "<step_image1>oil1</step_image1><step_image1_desc>Links</step_image1_desc><Tip>Koude motor</Tip></Step>"
				+ "<Step no=\"2\"><StepHead>Bijvullen</StepHead><step_image2>oil2</step_image2><note>Max</note></Step>"
				+ "</diy>"));

		assertEquals(2, steps.size());
		DiyItem first = steps.get(0);
		assertEquals(1, first.getStepId());
		assertEquals("Peilstok", first.getStepHeadTxt());
		assertEquals("Trek de <peilstok> eruit", first.getStepDescription());
		assertEquals("oil1", first.getStepImage1());
		assertEquals("Links", first.getStepImage1Desc());
		assertEquals("Koude motor", first.getTip());
		DiyItem second = steps.get(1);
		assertEquals(2, second.getStepId());
		assertEquals("oil2", second.getStepImage2());
		assertEquals("Max", second.getNote());
		// The first step had a Tip and the second has none, so null here shows that each Step
		// starts a fresh item.
		assertNull(second.getTip());
		// a step without its number ends the parse
		assertNull(DiySAXParser.parse(xml("<diy><Step><StepHead>x</StepHead></Step></diy>")));
	}

	@Test
	public void roadsideRepairsTagEachEntryWithItsSignHeadFirst() {
		// Unlike the dashboard, a bullet here gives 3 with its number and ! but no leading space;
		// sub_txt gives 2 and a paragraph 4.
		List<List<String>> repairs = RoadsideRepairSAXParser.parse(xml("<roadside_repairs>"
				+ "<repair><head_txt>Lekke band</head_txt><sub_txt>Wiel &amp; krik</sub_txt>"
				+ "<bullet no=\"1\">Krik op</bullet><paragraph>Max 80 km/u</paragraph><bullet no=\"2\">Wissel</bullet></repair>"
				+ "<repair><head_txt>Lege accu</head_txt></repair></roadside_repairs>"));

		assertEquals(Arrays.asList(
				Arrays.asList("1@Lekke band", "2@Wiel & krik", "3@1!Krik op", "4@Max 80 km/u", "3@2!Wissel"),
				Arrays.asList("1@Lege accu")), repairs);
		// An unclosed document is not well-formed XML, so the parse fails and null is expected.
		assertNull(RoadsideRepairSAXParser.parse(xml("<roadside_repairs><repair>")));
	}

}
