/*
 * Runs one online session and then a start without network. It checks that the offline login,
 * home, dealer lists and car details are fed from the hashes and XML files the online run left in
 * the app's files directory. CarScreensTest.start and logIn drive the login screen. Screens.home
 * waits for the started home screen and for plates, cars and dealers to be loaded. The order
 * matters: the files must exist before the network is cut, and the damaged cars file is written
 * last so that the earlier checks read a whole one.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.home;
import static com.welvara.mijnhyundai.CarScreensTest.logIn;
import static com.welvara.mijnhyundai.CarScreensTest.start;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.ModelSpecificationActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Offline mode: after an online session has saved the login hashes and my_cars.xml, my_dealers.xml and
 * all_dealers.xml, a start without network logs in against the hashes and shows what those files hold.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	@Test
	public void startWithoutNetworkUsesTheSavedLoginAndFiles() throws Exception {
		logIn(start(), "Tulp2024", true);
		home();
		final File files = RuntimeEnvironment.getApplication().getFilesDir();
		// my_cars.xml appears only some time after home is up, so the test polls for it before
		// cutting the network. Both dealer files must be present by then.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return new File(files, "my_cars.xml").exists();
			}
		});
		assertTrue(Arrays.asList(files.list()).containsAll(Arrays.asList("my_dealers.xml", "all_dealers.xml")));

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next start takes the offline path: it shows the offline
		// toast and disables the remember-me switch.
		shadowOf(network).setActiveNetworkInfo(null);
		LoginActivity login = start();
		assertEquals("Going to offline mode!", ShadowToast.getTextOfLatestToast());
		assertFalse(login.findViewById(R.id.rememberme_on_off).isEnabled());
		logIn(login, "Tulp2025", false);
		// One idle of the main looper is enough for the failure toast. peekNextStartedActivity
		// checks that nothing was started while leaving the queue untouched.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Login failed!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		logIn(login, "Tulp2024", false);
		// Home now comes from saved data: both plates, six dealers, and the first car's service
		// dealer.
		HomeScreenActivity home = home().get();
		assertTrue(texts(home).containsAll(Arrays.asList("34-KLN-5", "8-TVX-21")));
		assertEquals(6, MijnHyundai.getDealerList().size());
		assertEquals("Autohuis Kanaalzicht", MijnHyundai.getMyDealersList().get(0).serviceDealer.dealerName);
		((ListView) home.findViewById(R.id.listview_switchboard)).performItemClick(null, 0, 0);
		ModelSpecificationActivity spec = next(ModelSpecificationActivity.class);
		assertTrue(texts(spec).containsAll(Arrays.asList("34-KLN-5", "Hyundai Cetra", "1.2 Comfort", "Benzine", "5")));
		assertEquals(R.drawable.energy_label_b, CarScreensTest.labelOf(spec));

		// a cars file cut off while it was written: the login still brings up home, now without cars
		Files.write(new File(files, "my_cars.xml").toPath(), "<my_cars><car no=\"1\"><licence_pl".getBytes());
		// The truncated XML ends inside a tag. Parsing fails, yet the login must still reach home,
		// only without that plate.
		logIn(start(), "Tulp2024", false);
		assertFalse(texts(next(HomeScreenActivity.class)).contains("34-KLN-5"));
	}
}
