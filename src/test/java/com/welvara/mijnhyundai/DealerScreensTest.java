/*
 * Drives the dealer screens: the finder opened from the home screen's tab, the dealers list (the
 * user's own, all dealers, or change-preferred from settings) and a dealer's details. The tests
 * check shown texts, search filtering and the intents for calling, mailing and booking. Before
 * each test the service is set up. serve instead rewrites the CarPortalServer data with text
 * replacements, starts a server on it and points the app there through a system property. Lists
 * fill asynchronously, so dealers and rows wait with idleUntil before a test reads them.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.home;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static com.welvara.mijnhyundai.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import carportal.CarPortalServer;

import com.welvara.mijnhyundai.activity.DealerFinderActivity;
import com.welvara.mijnhyundai.activity.DealersListActivity;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.SettingsActivity;
import com.welvara.mijnhyundai.activity.WebViewActivity;
import com.welvara.mijnhyundai.activity.YourDealerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dealer finder, the dealers list with its search box, and the dealer details, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DealerScreensTest {

	@Before
	public void service() throws Exception {
		Screens.service();
	}

	/** Jan's home screen, then the dealer finder from its bar. */
	static DealerFinderActivity finder() throws Exception {
		return finder(home("jan.devries@example.nl", "Tulp2024"));
	}

	static DealerFinderActivity finder(HomeScreenActivity home) throws Exception {
		// The second tab of the home screen's bar opens the dealer finder.
		view(home, R.id.switchboard_tab2).performClick();
		return next(DealerFinderActivity.class);
	}

	static void tap(Activity screen, int listId, int row) {
		// Clicks by position through the shadow, so no row view has to be built.
		shadowOf((ListView) view(screen, listId)).performItemClick(row);
	}

	/** The dealers list the finder's row opens, once its rows are there. */
	static DealersListActivity dealers(Activity from, int listId, int row) throws Exception {
		tap(from, listId, row);
		return dealers();
	}

	static DealersListActivity dealers() throws Exception {
		DealersListActivity list = next(DealersListActivity.class);
		// Passing -1 makes dealers() return only after at least one row is present.
		rows(list, -1);
		return list;
	}

	/** Waits until the dealers list shows the given number of rows (any number above 0 for -1). */
	static void rows(final DealersListActivity list, final int count) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				int n = ((ListView) list.findViewById(R.id.dealers_listview)).getCount();
				// A negative count means "any row at all"; otherwise the list must hold exactly
				// count rows.
				return count < 0 ? n > 0 : n == count;
			}
		});
	}

	@Test
	public void finderRowsOpenYourDealersAllDealersAndTheAppointment() throws Exception {
		DealerFinderActivity finder = finder();
		assertEquals(Arrays.asList("Terug", "Vind uw dealer", "Uw dealer", "Dichtstbijzijnde dealer (NL)",
				"Zoek dealer (NL)", "Werkplaats afspraak maken"), texts(finder).subList(0, 6));

		// Jan's two cars have two service dealers
		DealersListActivity mine = dealers(finder, R.id.listview_dealerfinder, 0);
		assertEquals(Arrays.asList("Terug", "Uw dealer", "Autohuis Kanaalzicht", "Kanaalweg 14", "3542AB UTRECHT",
				"+31305550112", "Garage De Dommel", "Dommelstraat 3", "5221CD 'S-HERTOGENBOSCH", "+31735550140"),
				texts(mine).subList(0, 10));

		// Finder row 2 ("Zoek dealer (NL)") opens the full list of 6 dealers.
		DealersListActivity all = dealers(finder, R.id.listview_dealerfinder, 2);
		assertEquals("Zoek dealer", texts(all).get(1));
		assertEquals(6, ((ListView) view(all, R.id.dealers_listview)).getCount());

		// the preferred dealer is the first of the user's dealers
		tap(finder, R.id.listview_dealerfinder, 3);
		WebViewActivity web = next(WebViewActivity.class);
		assertEquals("http://booking.example/dealer/30120", web.getIntent().getStringExtra("address"));
	}

	/** Types as on a keyboard, one character at a time, or deletes the last characters for a negative count. */
	static void type(EditText box, String text, int delete) {
		// Characters are appended one at a time, so each keystroke is a separate edit of the box.
		// A negative delete removes that many characters from the end; for example, type(box, "",
		// -5) on "zwolle" leaves "z".
		for (char c : text.toCharArray())
			box.append(String.valueOf(c));
		for (int i = 0; i < -delete; i++)
			box.getText().delete(box.length() - 1, box.length());
	}

	@Test
	public void searchFiltersByNameCityOrAddressAndDeletingWidens() throws Exception {
		DealersListActivity all = dealers(finder(), R.id.listview_dealerfinder, 2);
		EditText box = view(all, R.id.searchbox);
		type(box, "zwolle", 0); // city
		rows(all, 1);
		assertTrue(texts(all).contains("Autocentrum Isala"));
		// Trace of the filter: "zwolle" matches 1, "z" matches 2, "" shows all 6, "straat" matches
		// 1, and "garage" matches 2.
		type(box, "", -5); // "z": Kanaalzicht by name, Zwolle by city
		rows(all, 2);
		assertTrue(texts(all).contains("Autohuis Kanaalzicht"));
		type(box, "", -1);
		rows(all, 6);
		type(box, "straat", 0); // address
		rows(all, 1);
		assertTrue(texts(all).contains("Garage De Dommel"));
		type(box, "", -6);
		type(box, "garage", 0); // name
		rows(all, 2);

		// a row opens its details
		tap(all, R.id.dealers_listview, 1);
		YourDealerActivity details = next(YourDealerActivity.class);
		assertEquals("Garage De Dommel", texts(details).get(2));
	}

	@Test
	public void searchTakesDealersWithoutZipcodeOrAddressAndCitiesInAnyCase() throws Exception {
		// The pairs remove the Address attribute of the Kanaalweg dealer and replace a zipcode
		// plus upper-case city with a mixed-case city only. "zwolle" must still match exactly one
		// dealer.
		CarPortalServer server = serve("Address=\"Kanaalweg 14\" ", "", "Zipcode=\"8031GH\" City=\"ZWOLLE\"", "City=\"Zwolle\"");
		try {
			DealersListActivity all = dealers(finder(), R.id.listview_dealerfinder, 2);
			type(view(all, R.id.searchbox), "zwolle", 0);
			rows(all, 1);
			assertTrue(texts(all).contains("Autocentrum Isala"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void detailsCallMailAndAppointment() throws Exception {
		DealersListActivity all = dealers(finder(), R.id.listview_dealerfinder, 2);
		tap(all, R.id.dealers_listview, 0);
		YourDealerActivity details = next(YourDealerActivity.class);
		assertEquals(Arrays.asList("Terug", "Autobedrijf Amstelkade", "Autobedrijf Amstelkade", "Amstelkade 201",
				"1083EF AMSTERDAM", "Bellen (+31205550177)", "E-mail sturen", "Werkplaatsafspraak maken",
				"Toon op de kaart"), texts(details).subList(0, 9));

		view(details, R.id.telefoon_btn).performClick();
		// The call button starts ACTION_CALL with a tel: URI built from the dealer's phone number.
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+31205550177", call.getDataString());

		view(details, R.id.email_btn).performClick();
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the mail
		// intent is unwrapped before it is checked.
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("verkoop@amstelkade.example.nl", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		view(details, R.id.werkplaats_btn).performClick();
		assertEquals("http://booking.example/dealer/10830",
				next(WebViewActivity.class).getIntent().getStringExtra("address"));
	}

	@Test
	public void fromSettingsARowSetsThePreferredDealerAndCloses() throws Exception {
		HomeScreenActivity home = home("jan.devries@example.nl", "Tulp2024");
		// Settings is opened only after the preferred dealer is known, so changing it below
		// replaces an existing value.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MijnHyundai.getMyDealer() != null;
			}
		});
		tap(home, R.id.listview_switchboard, 6); // two plate rows, then settings is the fifth fixed row
		SettingsActivity settings = next(SettingsActivity.class);
		view(settings, R.id.settings_dealer).performClick();
		DealersListActivity list = dealers();
		// From settings the list is titled "Wijzig uw dealer", and a row tap is expected to select
		// a dealer instead of opening details.
		assertEquals("Wijzig uw dealer", texts(list).get(1));
		tap(list, R.id.dealers_listview, 1);
		// Choosing a row sets the preferred dealer and finishes the list at once.
		assertTrue(list.isFinishing());
		assertEquals("Garage De Dommel", MijnHyundai.getMyDealer().dealerName);

		// The finder's appointment row now uses the newly chosen dealer's booking address.
		tap(finder(home), R.id.listview_dealerfinder, 3);
		assertEquals("http://booking.example/dealer/52210",
				next(WebViewActivity.class).getIntent().getStringExtra("address"));
	}

	@Test
	public void oneDealerOpensItsDetailsAndWithoutPlatesOrAppointmentUrlToasts() throws Exception {
		// the replacement with Anna's dealer lacking an appointment page, and a user without cars
		CarPortalServer server = serve("UrlAppointment=\"http://booking.example/dealer/80310\"", "",
				"</CarPortal>", "<User Username=\"piet@example.nl\" Password=\"Fiets1\"/></CarPortal>");
		try {
			DealerFinderActivity finder = finder(home("anna.bakker@example.nl", "Molen77"));
			// With a single dealer, the list forwards straight to that dealer's details and
			// finishes itself, so next is called for both screens in turn.
			tap(finder, R.id.listview_dealerfinder, 0);
			DealersListActivity mine = next(DealersListActivity.class);
			YourDealerActivity details = next(YourDealerActivity.class);
			assertTrue(mine.isFinishing());
			assertEquals("Autocentrum Isala", texts(details).get(1));
			// A dealer without an appointment URL gets no workshop button.
			assertEquals(View.GONE, view(details, R.id.werkplaats_btn).getVisibility());

			tap(finder, R.id.listview_dealerfinder, 3);
			// With no preferred dealer appointment URL, row 3 falls back to
			// MijnHyundai.dealerAppointmentUrl and shows a toast.
			assertEquals(MijnHyundai.dealerAppointmentUrl,
					next(WebViewActivity.class).getIntent().getStringExtra("address"));
			assertEquals("Er is geen voorkeursdealer ingesteld", ShadowToast.getTextOfLatestToast());

			finder = finder(home("piet@example.nl", "Fiets1"));
			// A user without cars gets only 3 finder rows.
			assertEquals(3, ((ListView) view(finder, R.id.listview_dealerfinder)).getCount());
			tap(finder, R.id.listview_dealerfinder, 0);
			assertEquals("Er is geen auto of voorkeursdealer bekend", ShadowToast.getTextOfLatestToast());
			// With no car and no preferred dealer, row 0 only shows a toast and starts no
			// activity.
			assertNull(shadowOf(finder).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}

	/** Runs the replacement on its data with each odd text replaced by the next one, and points the app at it. */
	static CarPortalServer serve(String... replace) throws Exception {
		// The default data is read again on each call, so replacements never build on an earlier
		// serve.
		String xml = new String(Files.readAllBytes(Paths.get(CarPortalServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
		// Arguments are applied in pairs and in order, and String.replace changes every occurrence
		// of the first text of a pair.
		for (int i = 0; i < replace.length; i += 2)
			xml = xml.replace(replace[i], replace[i + 1]);
		File data = File.createTempFile("carportal", ".xml");
		data.deleteOnExit();
		Files.write(data.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system choose a free port, and server.url() reports the address actually
		// used.
		CarPortalServer server = CarPortalServer.start(0, data.getPath());
		System.setProperty("mijnhyundai.service.url", server.url());
		return server;
	}

	@Test
	public void unknownDealerToastsAndCloses() throws Exception {
		home("jan.devries@example.nl", "Tulp2024");
		// A dealer name that appears nowhere in the dealer data.
		Intent intent = new Intent().putExtra("dealerName", "Garage Nergens");
		YourDealerActivity details = Robolectric.buildActivity(YourDealerActivity.class, intent).create().get();
		assertEquals("Gegevens van de dealer niet gevonden.", ShadowToast.getTextOfLatestToast());
		assertTrue(details.isFinishing());
		// The details layout is not shown once the screen has finished.
		assertFalse(view(details, R.id.your_dealer_lay).isShown());

		// opened without extras, the dealers list shows your dealers
		rows(Robolectric.buildActivity(DealersListActivity.class).setup().get(), 2);
	}
}
