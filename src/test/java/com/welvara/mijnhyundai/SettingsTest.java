/*
 * Checks the settings screen reached from home, and the web view screens opened from settings and
 * home. The settings helper taps home row 6 and builds the SettingsActivity from the intent that
 * tap started. address reads the URL a web view last loaded. The tests lean on state that outlives
 * a single screen. The notifications test reads the service's per-user flag across two logins. The
 * dealer test first resets the search criteria. The log-off test checks the saved preferences and
 * the login statics, then follows the splash back to the login screen.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.CarScreensTest.JAN;
import static com.welvara.mijnhyundai.Screens.home;
import static com.welvara.mijnhyundai.CarScreensTest.logIn;
import static com.welvara.mijnhyundai.CarScreensTest.start;
import static com.welvara.mijnhyundai.DealerScreensTest.rows;
import static com.welvara.mijnhyundai.DealerScreensTest.type;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvara.mijnhyundai.activity.DealersListActivity;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.SettingsActivity;
import com.welvara.mijnhyundai.activity.StartupActivity;
import com.welvara.mijnhyundai.activity.WebViewActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Settings, the last fixed row of home: notifications switch, change of the preferred dealer, log off; and the
 * web view screen it and home open (login page, workshop appointment).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * With two plate rows ahead of the five fixed rows, index 6 is the last fixed row.
	 */
	static ActivityController<SettingsActivity> settings(HomeScreenActivity home) {
		((ListView) home.findViewById(R.id.listview_switchboard)).performItemClick(null, 6, 0);
		// getNextStartedActivity takes the intent off the queue, so a later next does not find it
		// again.
		return Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
	}

	static String address(WebViewActivity web) {
		return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	@Test
	public void notificationsSwitchIsToldToTheServiceAndShownAsSavedNextTime() throws Exception {
		logIn(start(), "Tulp2024", false);
		SettingsActivity settings = settings(home().get()).get();
		// Screens.view asserts that the view exists and casts it to the expected type.
		CompoundButton notifications = Screens.view(settings, R.id.rememberme_on_off);
		assertFalse(notifications.isChecked());
		// The service must hold the new value right after the click, with no looper idling in
		// between.
		notifications.performClick();
		assertTrue(Screens.service().isNotificationsEnabled(JAN));

		// A fresh login and settings screen now show the saved value as checked, and switching it
		// off reaches the service as well.
		logIn(start(), "Tulp2024", false);
		notifications = Screens.view(settings(home().get()).get(), R.id.rememberme_on_off);
		assertTrue(notifications.isChecked());
		notifications.performClick();
		assertFalse(Screens.service().isNotificationsEnabled(JAN));
	}

	@Test
	public void changedDealerShowsInSettingsAndItsAppointmentOpens() throws Exception {
		MijnHyundai.setSearchCriteria(0); // its value at a fresh start
		logIn(start(), "Tulp2024", false);
		HomeScreenActivity home = home().get();
		ActivityController<SettingsActivity> settings = settings(home);
		assertTrue(texts(settings.get()).containsAll(Arrays.asList("Autohuis Kanaalzicht", "Wijzig dealer")));

		settings.get().findViewById(R.id.settings_dealer).performClick();
		// Settings is paused while the dealer list is on top. The later resume is what must bring
		// the new dealer into its text.
		settings.pause();
		final DealersListActivity dealers = next(DealersListActivity.class);
		// The dealer list fills after setup, so the test waits for its two rows.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) dealers.findViewById(R.id.dealers_listview)).getCount() == 2;
			}
		});
		assertEquals("Wijzig uw dealer", ((TextView) dealers.findViewById(R.id.actionbar_title)).getText().toString());
		EditText box = Screens.view(dealers, R.id.searchbox);
		// Filtering on "dommel" leaves one row, and clearing the box brings both back.
		type(box, "dommel", 0);
		rows(dealers, 1);
		assertTrue(texts(dealers).contains("Garage De Dommel"));
		type(box, "", -6);
		rows(dealers, 2);
		((ListView) dealers.findViewById(R.id.dealers_listview)).performItemClick(null, 1, 0);
		assertTrue(dealers.isFinishing());
		settings.resume();
		assertEquals("Garage De Dommel", ((TextView) settings.get().findViewById(R.id.dealer_text)).getText().toString());

		// Home's appointment tab now opens the booking address of the newly chosen dealer.
		home.findViewById(R.id.switchboard_tab3).performClick();
		WebViewActivity web = next(WebViewActivity.class);
		// texts returns each text exactly as shown, so the title is matched with its leading
		// spaces.
		assertTrue(texts(web).contains("       Maak werkplaatsafspraak"));
		assertEquals("http://booking.example/dealer/52210", address(web));
	}

	@Test
	public void logOffClearsTheLoginClosesScreensAndLeavesSettingsWithoutDealer() throws Exception {
		// Remember-me is on, so there are saved hashes for log off to clear.
		logIn(start(), "Tulp2024", true);
		HomeScreenActivity home = home().get();
		SettingsActivity settings = settings(home).get();
		settings.findViewById(R.id.settings_uitloggen_btn).performClick();
		// One idle of the main looper runs what the click posted before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = settings.getSharedPreferences("MIJNHYUNDAI", Context.MODE_PRIVATE);
		// Each default is the opposite of the expected value, so the checks pass only if the keys
		// were actually written.
		assertFalse(prefs.getBoolean("rememberme", true));
		assertEquals("", prefs.getString("userHash", null));
		assertEquals("", prefs.getString("passHash", null));
		assertEquals("", MijnHyundai.getToken());
		assertTrue(home.isFinishing());
		assertTrue(settings.isFinishing());

		next(StartupActivity.class); // loads the saved preferences
		assertEquals("", MijnHyundai.getUsername());
		assertEquals("", MijnHyundai.getPass());
		LoginActivity login = next(LoginActivity.class);
		assertEquals("", ((TextView) login.findViewById(R.id.editTextEmail)).getText().toString());
		login.findViewById(R.id.help_login_btn).performClick();
		// Choosing a plain RoboMenuItem in the web view leads on to the settings screen, as the
		// next line expects.
		next(WebViewActivity.class).onOptionsItemSelected(new RoboMenuItem());
		settings = next(SettingsActivity.class);
		// Logged out, settings hides the change-dealer row, and its dealer text leads to the login
		// page instead.
		assertEquals(View.GONE, settings.findViewById(R.id.settings_dealer).getVisibility());
		TextView dealer = Screens.view(settings, R.id.dealer_text);
		assertEquals("Er is geen voorkeursdealer ingesteld", dealer.getText().toString());
		dealer.performClick();
		WebViewActivity web = next(WebViewActivity.class);
		assertTrue(texts(web).contains("   Inloggen"));
		assertEquals(MijnHyundai.loginUrl, address(web));
	}
}
