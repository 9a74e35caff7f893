/*
 * Checks when the dealer list version is fetched and whether dealers are then reloaded from the
 * service or read from the saved file, both at login and when the home screen resumes.
 * saveLocalList writes a one-dealer file, so the list size tells the two sources apart: 1 dealer
 * for the saved file, 6 for the service. checking reads the loader's private static flag by
 * reflection. resumeAfter backdates the base activity's static pause time to simulate time spent
 * away.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.home;
import static com.welvara.mijnhyundai.CarScreensTest.logIn;
import static com.welvara.mijnhyundai.CarScreensTest.start;
import static com.welvara.mijnhyundai.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.MyBaseActivity;
import com.welvara.mijnhyundai.helper.DealerListVersionLoader;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The dealer list version (12 at the service replacement), asked at login and when a screen resumes after more
 * than 20 s away: another version than the saved one, or a list not fixed yet, reloads all dealers.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerListVersionTest {

	static void saveLocalList(String dealerName) throws Exception {
		// MODE_PRIVATE replaces any earlier contents of all_dealers.xml, so each call leaves
		// exactly this one dealer.
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("all_dealers.xml", Context.MODE_PRIVATE);
		out.write(("<dealers><dealer><dealerName>" + dealerName + "</dealerName><city>LEEUWARDEN</city></dealer></dealers>").getBytes("UTF-8"));
		out.close();
	}

	static boolean checking() {
		// Reads a private static field by name, so renaming gettingDealerListVersion breaks this
		// helper.
		return ReflectionHelpers.<Boolean>getStaticField(DealerListVersionLoader.class, "gettingDealerListVersion");
	}

	@Test
	public void loginReloadsANewVersionAndLoadsTheSavedListOfTheSameOne() throws Exception {
		logIn(start(), "Tulp2024", false);
		home();
		assertEquals(12, MijnHyundai.getDealerListVersion());
		assertTrue(MijnHyundai.isDealerListFixed());
		// The first login loads all 6 dealers from the service and saves them.
		assertEquals(6, MijnHyundai.getDealersFromXml().size());
		assertEquals("'S-HERTOGENBOSCH", MijnHyundai.getDealerList().get(3).city);

		saveLocalList("Autohuis Lokaal");
		// The saved version already equals the service's 12, so this login should take the
		// one-dealer file instead of reloading.
		logIn(start(), "Tulp2024", false);
		home();
		assertEquals(1, MijnHyundai.getDealerList().size());
		assertEquals("Autohuis Lokaal", MijnHyundai.getDealerList().get(0).dealerName);

		// A list that is not fixed forces a reload even when the version is the same; the wait
		// below expects all 6 dealers back in memory and in the file.
		MijnHyundai.setDealerListFixed(false);
		logIn(start(), "Tulp2024", false);
		home();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MijnHyundai.getDealerList().size() == 6 && MijnHyundai.getDealersFromXml().size() == 6;
			}
		});
		assertTrue(MijnHyundai.isDealerListFixed());
	}

	static void resumeAfter(ActivityController<HomeScreenActivity> home, long away) {
		home.pause();
		// timePause is overwritten after pause(), so any value pause stores itself is replaced
		// before resume reads it.
		ReflectionHelpers.setStaticField(MyBaseActivity.class, "timePause", System.currentTimeMillis() - away);
		home.resume();
	}

	@Test
	public void resumeAfterMoreThan20SecondsAwayChecksTheVersion() throws Exception {
		logIn(start(), "Tulp2024", false);
		ActivityController<HomeScreenActivity> home = home();
		saveLocalList("Autohuis Lokaal");
		// Version 11 differs from the service's 12, so a check should trigger a full reload.
		MijnHyundai.setDealerListVersion(11);

		resumeAfter(home, 19000);
		// 19000 ms is below the 20 s threshold, so resume starts no check.
		assertFalse(checking());

		resumeAfter(home, 21000);
		// At 21000 ms the flag is already set when resume returns, which means the check starts
		// during resume itself.
		assertTrue(checking());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MijnHyundai.getDealerListVersion() == 12 && MijnHyundai.getDealerList().size() == 6;
			}
		});
		assertEquals(6, MijnHyundai.getDealersFromXml().size());

		// the same version with no list in memory loads the saved one
		saveLocalList("Autohuis Lokaal");
		MijnHyundai.setDealerList(null);
		resumeAfter(home, 21000);
		assertTrue(checking());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !checking();
			}
		});
		assertEquals("Autohuis Lokaal", MijnHyundai.getDealerList().get(0).dealerName);
	}
}
