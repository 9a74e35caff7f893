package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Toast;

import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.StartupActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start (README): launches StartupActivity under Robolectric with the service replacement on
 * 127.0.0.1, lets the splash run and prints what each screen shows. Given -Duser and -Dpassword it logs in
 * on the login screen and prints the home screen. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		System.out.println("service: " + Screens.service().url());
		show(Robolectric.buildActivity(StartupActivity.class).setup().get());
		final LoginActivity login = next(LoginActivity.class);
		show(login);
		String user = System.getProperty("user"), password = System.getProperty("password");
		if (user == null || password == null)
			return;
		Screens.login(login, user, password);
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return app.peekNextStartedActivity() != null || !app.getShownToasts().isEmpty();
			}
		});
		for (Toast toast : app.getShownToasts())
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		if (app.peekNextStartedActivity() == null)
			return;
		show(Screens.home().get());
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : texts(screen))
			System.out.println("   " + text);
	}
}
