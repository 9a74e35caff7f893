package com.welvara.mijnhyundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.MyHyundaiMobile.VectorString;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.StartupActivity;

import carportal.CarPortalServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app's screens under Robolectric as a user would, for the start class and the tests. */
public final class Screens {
	private static CarPortalServer server;

	/** Starts the service replacement on 127.0.0.1 once and points the app at it. */
	public static CarPortalServer service() throws Exception {
		if (server == null)
			server = CarPortalServer.start(0);
		System.setProperty("mijnhyundai.service.url", server.url());
		return server;
	}

	/** Runs the main looper (its clock too) until the condition holds, letting background tasks finish meanwhile. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting on the screen");
			Thread.sleep(20);
		}
	}

	/** The next activity the app started, checked and brought up as the system would. */
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		final Intent[] intent = new Intent[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return intent[0] != null;
			}
		});
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	/**
	 * Starts the app as its launcher does and waits out the splash: the login screen. Statics outlive a test
	 * here, so a web service load cut off by the end of an earlier test must not leave its loader busy.
	 */
	public static LoginActivity start() throws Exception {
		for (String busy : new String[] { "DealerListVersionLoader.gettingDealerListVersion",
				"DealerListWsLoader.gettingDealerListFromWs", "MyCarsWsLoader.gettingMyCarsFromWs",
				"MyDealersListWSLoader.gettingMyDealerListFromWs",
				"MyLicencePlateListWsLoader.gettingLicencePlateListFromWs" }) {
			String[] loader = busy.split("\\.");
			ReflectionHelpers.setStaticField(Class.forName("com.welvara.mijnhyundai.helper." + loader[0]), loader[1], false);
		}
		Robolectric.buildActivity(StartupActivity.class).setup();
		return next(LoginActivity.class);
	}

	/** Types the user and password on the login screen and taps the login button. */
	public static void login(LoginActivity login, String user, String password) {
		((TextView) login.findViewById(R.id.editTextEmail)).setText(user);
		((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
	}

	/** Brings up the home screen a login started, once its rows, the cars and the dealers are in. */
	public static ActivityController<HomeScreenActivity> home() throws Exception {
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		idleUntil(() -> app.peekNextStartedActivity() != null);
		assertEquals(HomeScreenActivity.class.getName(), app.peekNextStartedActivity().getComponent().getClassName());
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class,
				app.getNextStartedActivity()).setup();
		final ListView rows = (ListView) home.get().findViewById(R.id.listview_switchboard);
		idleUntil(() -> loaded() && rows.getCount() == 5 + Math.max(1, MijnHyundai.getLicencePlates() == null ? 0
				: MijnHyundai.getLicencePlates().size()));
		return home;
	}

	/** Starts the app, logs in on the login screen and brings up the home screen. */
	public static HomeScreenActivity home(String user, String password) throws Exception {
		login(start(), user, password);
		return home().get();
	}

	/** Whether the plates, the cars of each and the dealers are in; without plates there is nothing to wait for. */
	public static boolean loaded() {
		VectorString plates = MijnHyundai.getLicencePlates();
		if (plates == null)
			return MijnHyundai.getPlatesLoaded();
		for (String plate : plates)
			if (MijnHyundai.getCarByPlate(plate) == null)
				return false;
		return MijnHyundai.getDealerList() != null && MijnHyundai.getMyDealersList() != null;
	}

	/** The texts a screen shows, list rows included, in order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++)
				collect(adapter.getView(i, null, list), out);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), out);
		}
	}

	public static <T extends View> T view(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
		@SuppressWarnings("unchecked") T t = (T) v;
		return t;
	}
}
