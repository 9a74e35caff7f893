/*
 * Checks the online login against the local service, which each test starts first through
 * Screens.service. A good login fills home and the static car and dealer lists, and a refused one
 * shows the service's message. Remember-me logs in by itself on the next start, and a broken token
 * makes service calls fail. The home rows and bottom bar must open their screens. rows reads each
 * home row through the adapter. Screens.home waits until plates, cars and dealer lists are loaded,
 * so later asserts on MijnHyundai statics see finished data.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.MyHyundaiMobile.CarDealer;
import com.FensaLio.WebServices.MyHyundaiMobile.Dealer;
import com.FensaLio.WebServices.MyHyundaiMobile.IFensaLioEvents;
import com.FensaLio.WebServices.MyHyundaiMobile.MyHyundaiMobile;
import com.welvara.mijnhyundai.activity.DashboardHelpActivity;
import com.welvara.mijnhyundai.activity.DealerFinderActivity;
import com.welvara.mijnhyundai.activity.DoItYourselfActivity;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.RoadsideRepairActivity;
import com.welvara.mijnhyundai.activity.SettingsActivity;
import com.welvara.mijnhyundai.activity.TipsForAbroadActivity;
import com.welvara.mijnhyundai.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineLoginTest {
	/**
	 * This is the user most tests log in as; the service knows both a right and a wrong password
	 * for it.
	 */
	static final String JAN = "jan.devries@example.nl";

	@Before
	public void service() throws Exception {
		Screens.service();
	}

	/**
	 * Each row view is built by the adapter with no recycled view, so the list need not be laid
	 * out. A row with empty sub text gives its main text alone, as in "Dashboard hulp".
	 */
	static List<String> rows(HomeScreenActivity home) {
		ListView list = (ListView) home.findViewById(R.id.listview_switchboard);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			CharSequence sub = ((TextView) row.findViewById(R.id.textView_switchboard_subtext)).getText();
			out.add(((TextView) row.findViewById(R.id.textView_switchboard_maintext)).getText()
					+ (sub.length() > 0 ? " " + sub : ""));
		}
		return out;
	}

	@Test
	public void goodLoginShowsThePlatesAndLoadsCarsAndDealers() throws Exception {
		HomeScreenActivity home = home(JAN, "Tulp2024");
		// Plate rows come first, one per plate, then the five fixed rows in this order.
		// homeRowsAndBarOpenTheirScreens relies on the fixed rows starting at index 2.
		assertEquals(Arrays.asList("Mijn Hyundai 34-KLN-5", "Mijn Hyundai 8-TVX-21", "Dashboard hulp",
				"Doe het zelf instructies", "Tips voor het buitenland", "Pech onderweg", "Instellingen"), rows(home));
		// The cars are fetched per plate after home is up, so the test waits for both before
		// reading a model.
		Screens.idleUntil(() -> MijnHyundai.getCarByPlate("8-TVX-21") != null && MijnHyundai.getCarByPlate("34-KLN-5") != null);
		assertEquals("Valio", MijnHyundai.getCarByPlate("8-TVX-21").modelspecifications.model);
		List<String> service = new ArrayList<String>();
		for (CarDealer carDealer : MijnHyundai.getMyDealersList())
			service.add(carDealer.licenseplateNo + ">" + carDealer.serviceDealer.dealerName);
		// Each plate is paired with its service dealer, in plate order. getMyDealer matches the
		// dealer of the first plate.
		assertEquals(Arrays.asList("34-KLN-5>Autohuis Kanaalzicht", "8-TVX-21>Garage De Dommel"), service);
		assertEquals("Autohuis Kanaalzicht", MijnHyundai.getMyDealer().dealerName);
		// sorted by city, "'S-" left out of the sort
		List<String> cities = new ArrayList<String>();
		for (Dealer dealer : MijnHyundai.getDealerList())
			cities.add(dealer.city);
		// For example, "'S-HERTOGENBOSCH" sorts as HERTOGENBOSCH, so it falls between GRONINGEN
		// and UTRECHT.
		assertEquals(Arrays.asList("AMSTERDAM", "EINDHOVEN", "GRONINGEN", "'S-HERTOGENBOSCH", "UTRECHT", "ZWOLLE"), cities);
		// The stored dealer list version must equal what the service answered.
		assertEquals(12, MijnHyundai.getDealerListVersion());
	}

	@Test
	public void homeTurnedWhileThePlatesLoadFillsEachScreenOnce() throws Exception {
		home(JAN, "Tulp2024");
		// Clearing the plates and the loaded flag puts the app back to waiting for plates, as
		// before the first answer.
		MijnHyundai.setLicencePlates(null);
		MijnHyundai.setPlatesLoaded(false);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		HomeScreenActivity first = home.get();
		// recreate replaces the first activity with a second while the plates are still pending,
		// so a late answer could reach either screen.
		home.recreate();
		MijnHyundai.loadWSdata();
		// loadWSdata starts the service loads again. The wait ends when both screens hold seven
		// rows and loaded reports everything in.
		Screens.idleUntil(() -> rows(first).size() == 7 && rows(home.get()).size() == 7 && Screens.loaded());
		// Equal lists show that both screens got the same two plate rows, with no plate added
		// twice.
		assertEquals(rows(first), rows(home.get()));
	}

	@Test
	public void refusedLoginShowsTheServiceMessage() throws Exception {
		LoginActivity login = Screens.start();
		// The password is wrong, so the service refuses it. The service's own message appears as a
		// toast besides the app's failure toast.
		Screens.login(login, JAN, "Tulp2025");
		Screens.idleUntil(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("Onjuist wachtwoord"));
		// The password field is emptied, the app stays logged out and no screen is started.
		assertEquals("", ((TextView) login.findViewById(R.id.editTextPassword)).getText().toString());
		assertFalse(MijnHyundai.getLoginOk());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rememberMeLogsInByItselfOnTheNextStart() throws Exception {
		LoginActivity login = Screens.start();
		((CompoundButton) login.findViewById(R.id.rememberme_on_off)).setChecked(true);
		Screens.login(login, "anna.bakker@example.nl", "Molen77");
		Screens.home(); // waits for her car too, so that no answer reaches the next test
		Screens.start();
		// Screens.home would time out after 20 seconds if the second start did not log in on its
		// own.
		Screens.home();
		assertTrue(MijnHyundai.getLoginOk());
	}

	@Test
	public void aWrongEncodedTokenEndsInAnException() throws Exception {
		home(JAN, "Tulp2024");
		final List<Exception> errors = new ArrayList<Exception>();
		// The listener only records exceptions, so the list size counts the calls that failed.
		MyHyundaiMobile service = new MyHyundaiMobile(new IFensaLioEvents() {
			public void FensaLioStartedRequest() {}
			public void FensaLioFinished(String methodName, Object data) {}
			public void FensaLioFinishedWithException(Exception ex) { errors.add(ex); }
			public void FensaLioEndedRequest() {}
		});
		assertNotNull(service.GetMyLicenseplates(JAN, MijnHyundai.getEncodedToken()));
		// One extra character breaks the token. The call then returns null and reports exactly one
		// exception through the listener instead of throwing.
		assertNull(service.GetMyLicenseplates(JAN, MijnHyundai.getEncodedToken() + "0"));
		assertEquals(1, errors.size());
		// GetCurrentDealerVersion, called with a null third argument, fails the same way and adds
		// a second exception.
		assertNull(service.GetCurrentDealerVersion(JAN, MijnHyundai.getEncodedToken() + "0", null));
		assertEquals(2, errors.size());
	}

	@Test
	public void homeRowsAndBarOpenTheirScreens() throws Exception {
		HomeScreenActivity home = home(JAN, "Tulp2024");
		ListView list = (ListView) home.findViewById(R.id.listview_switchboard);
		Class<?>[] screens = { DashboardHelpActivity.class, DoItYourselfActivity.class, TipsForAbroadActivity.class,
				RoadsideRepairActivity.class, SettingsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// With two plate rows before them, fixed row i sits at index 2 + i and must open
			// screens[i].
			list.performItemClick(null, 2 + i, 0);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		View bar = home.findViewById(R.id.switchboard_bar);
		// Tab 1 opens a dialog whose dealer button shows the preferred dealer's number and calls
		// it as a tel: URI.
		bar.findViewById(R.id.switchboard_tab1).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals("Uw dealer +31305550112", ((TextView) help.findViewById(R.id.your_dealer_btn)).getText().toString());
		help.findViewById(R.id.your_dealer_btn).performClick();
		assertEquals("tel:+31305550112", shadowOf(home).getNextStartedActivity().getData().toString());
		bar.findViewById(R.id.switchboard_tab2).performClick();
		assertEquals(DealerFinderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Tab 3 opens the web view on the booking address of the preferred dealer.
		bar.findViewById(R.id.switchboard_tab3).performClick();
		Intent appointment = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), appointment.getComponent().getClassName());
		assertEquals("http://booking.example/dealer/30120", appointment.getStringExtra("address"));

		// With no preferred dealer, tab 3 falls back to dealerAppointmentUrl and shows the not-set
		// toast.
		MijnHyundai.setMyDealer(null, false);
		bar.findViewById(R.id.switchboard_tab3).performClick();
		assertEquals(MijnHyundai.dealerAppointmentUrl, shadowOf(home).getNextStartedActivity().getStringExtra("address"));
		assertEquals(home.getString(R.string.prefered_dealer_not_set), ShadowToast.getTextOfLatestToast());
		// Without plates as well, tab 3 only shows the no-appointment-url toast.
		MijnHyundai.setLicencePlates(null);
		bar.findViewById(R.id.switchboard_tab3).performClick();
		assertEquals(home.getString(R.string.no_appointment_url), ShadowToast.getTextOfLatestToast());
		// Once logged out, tab 3 only asks the user to log in. The final null shows that neither
		// of the last two taps started a screen.
		MijnHyundai.setLoginOk(false);
		bar.findViewById(R.id.switchboard_tab3).performClick();
		assertEquals(home.getString(R.string.userneedlogtosee), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
