/*
 * Drives the app under Robolectric from the login screen to the model and specification screen,
 * once from a plate row on home and once from a car's own home screen. It also checks that a car
 * fetch run while no plates are stored still lets a later fetch replace the cars. The static
 * helpers start, logIn, waitForPanel and labelOf carry the login and waiting steps, and other test
 * classes import start and logIn. Every assertion relies on the data the service returns for the
 * test account.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.home;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.FensaLio.WebServices.MyHyundaiMobile.Car;
import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.ModelSpecificationActivity;
import com.welvara.mijnhyundai.activity.MyHomeActivity;
import com.welvara.mijnhyundai.helper.MyCarsWsLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Model and specifications of a car, from a plate row on home and from the car home screen; the login and
 * home steps that the other screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class CarScreensTest {
	/**
	 * The account every login in this class uses; only the password and the remember-me state vary
	 * between calls.
	 */
	static final String JAN = "jan.devries@example.nl";

	/** Starts the app as the launcher does and brings up its login screen. */
	static LoginActivity start() throws Exception {
		Screens.service();
		return Screens.start();
	}

	/**
	 * The remember-me switch is set before the credentials are submitted, so the login runs with
	 * the requested state.
	 */
	static void logIn(LoginActivity login, String password, boolean remember) {
		((CompoundButton) login.findViewById(R.id.rememberme_on_off)).setChecked(remember);
		Screens.login(login, JAN, password);
	}

	/**
	 * Polls through idleUntil until the panel is VISIBLE. The panel starts GONE, as the third test
	 * asserts, so reading the screen's texts before this would miss the car data.
	 */
	static void waitForPanel(final ModelSpecificationActivity spec) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return spec.findViewById(R.id.model_specification_panel).getVisibility() == View.VISIBLE;
			}
		});
	}

	/**
	 * Compares by the resource id the shadowed drawable was created from, so tests check against
	 * R.drawable constants instead of pixels.
	 */
	static int labelOf(ModelSpecificationActivity spec) {
		return shadowOf(((ImageView) spec.findViewById(R.id.label_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void plateRowShowsTheCarsModelAndSpecifications() throws Exception {
		LoginActivity login = start();
		logIn(login, "Tulp2024", false);
		HomeScreenActivity home = home().get();
		((ListView) home.findViewById(R.id.listview_switchboard)).performItemClick(null, 1, 0);
		ModelSpecificationActivity spec = next(ModelSpecificationActivity.class);
		waitForPanel(spec);

		List<String> shown = texts(spec);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("8-TVX-21", "Hyundai Valio", "1.7 CRDi Premium",
				"SUV", "Diesel", "Versnelling:", "6", "Aantal Deuren:", "5")));
		// This car is expected to carry energy label C.
		assertEquals(R.drawable.energy_label_c, labelOf(spec));
	}

	@Test
	public void aCarFetchWhileNoPlatesAreStoredLeavesTheNextOneFree() throws Exception {
		logIn(start(), "Tulp2024", false);
		home();
		// The stored plates and both Car objects are captured first, so the wait below can compare
		// references.
		VectorString plates = MijnHyundai.getLicencePlates();
		Car kln = MijnHyundai.getCarByPlate("34-KLN-5"), tvx = MijnHyundai.getCarByPlate("8-TVX-21");
		// With the plates cleared, fetchAllCars runs with nothing to look up.
		MijnHyundai.setLicencePlates(null);
		new MyCarsWsLoader().fetchAllCars();
		// The plates are put back as soon as the call returns.
		MijnHyundai.setLicencePlates(plates);
		// The != checks compare references, so the wait ends only when both plates map to new Car
		// objects, meaning a fetch after the one with cleared plates has completed.
		idleUntil(() -> MijnHyundai.getCarByPlate("34-KLN-5") != kln && MijnHyundai.getCarByPlate("8-TVX-21") != tvx);
	}

	@Test
	public void carHomeOpensSpecificationsThatShowWhenTheCarArrives() throws Exception {
		LoginActivity login = start();
		logIn(login, "Tulp2024", false);
		// one main-looper task at a time until the login starts home: the plates and cars are still to come
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The loop below gives up after 20000 ms. On a timeout getNextStartedActivity returns null
		// and the assertion that follows fails with an exception.
		long end = System.currentTimeMillis() + 20000;
		while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			// When the looper is idle, the 10 ms sleep gives background work time to post new
			// tasks instead of busy-spinning.
			if (looper.isIdle())
				Thread.sleep(10);
			else
				looper.runOneTask();
		}
		// Consumes the intent that the loop only peeked at, so a later getNextStartedActivity sees
		// what the car home starts.
		assertEquals(HomeScreenActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

		// Index 0 and plate 34-KLN-5 select the first car of this account.
		Intent intent = new Intent(login, MyHomeActivity.class).putExtra("carIndexInList", 0).putExtra("licencePlate", "34-KLN-5");
		// Only create() runs, so the car home builds its list without being started or resumed.
		MyHomeActivity carHome = Robolectric.buildActivity(MyHomeActivity.class, intent).create().get();
		assertEquals(Arrays.asList("Terug", "34-KLN-5", "Model en specificaties", "Techniek en prestaties",
				"Maten en gewichten", "Uitrusting"), texts(carHome).subList(0, 6));
		((ListView) carHome.findViewById(R.id.listview_mycar)).performItemClick(null, 0, 0);
		// The specification screen is built from the intent the row click started, and at first it
		// is only created.
		ActivityController<ModelSpecificationActivity> specs = Robolectric.buildActivity(ModelSpecificationActivity.class,
				app.getNextStartedActivity()).create();
		// Right after create the panel is hidden; it is expected to show only after the lifecycle
		// steps below.
		assertEquals(View.GONE, specs.get().findViewById(R.id.model_specification_panel).getVisibility());

		specs.start().resume().visible();
		waitForPanel(specs.get());
		List<String> shown = texts(specs.get());
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("34-KLN-5", "Hyundai Cetra", "1.2 Comfort",
				"Hatchback", "Benzine", "5")));
		assertEquals(R.drawable.energy_label_b, labelOf(specs.get()));
		// The test ends only once Screens.loaded() reports true, so it does not finish while that
		// load is still pending.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.loaded();
			}
		});
	}
}
