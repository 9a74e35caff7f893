/*
 * Checks the login screen: the splash hands over to it, an offline login is judged against saved
 * SHA-1 hashes, and its help buttons open the web view or a dialog of call intents. The tests use
 * the Screens helpers. start waits out the splash. next waits for the next started activity,
 * asserts its class and builds it. login fills both fields and taps the login button. Because the
 * login state lives in statics that outlive a test, the offline test sets the saved hashes itself
 * after start.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.activity.StartupActivity;
import com.welvara.mijnhyundai.activity.WebViewActivity;
import com.welvara.mijnhyundai.view.RegularButton;
import com.welvara.mijnhyundai.ws.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@Test
	public void splashLeadsToLoginScreenWithItsButtons() throws Exception {
		// setup() takes the splash through create, start and resume. It is not finishing yet, and
		// only reports finishing once next has seen the login activity started.
		StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		LoginActivity login = next(LoginActivity.class);
		assertTrue(splash.isFinishing());
		// The network is left as Robolectric sets it, so no toast has been shown, in particular
		// not the offline one.
		assertEquals(null, ShadowToast.getLatestToast());
		// RegularButton labels come from their titleText attributes
		assertTrue(texts(login).containsAll(java.util.Arrays.asList("Hulp nodig bij het inloggen?", "Nog geen account?", "Direct hulp")));
		// and from code
		RegularButton button = new RegularButton(login);
		// A RegularButton built in code rather than inflated must still hand back the text it was
		// given.
		button.setText("Bellen");
		assertEquals("Bellen", button.getText());
	}

	@Test
	public void offlineLoginChecksTheSavedHashes() throws Exception {
		// Clearing the active network info makes the app see no connection, so the start takes the
		// offline path and shows its toast.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		LoginActivity login = Screens.start();
		assertTrue(ShadowToast.showedToast("Going to offline mode!"));
		// an earlier online login saved these
		MijnHyundai.setHashUsername(Helper.sha1Hash("jan.devries@example.nl"), true);
		MijnHyundai.setHashPass(Helper.sha1Hash("Tulp2024"), true);

		// An empty password is refused with the required-fields toast before any hash is compared.
		Screens.login(login, "jan.devries@example.nl", "");
		assertEquals("E-mailadres en wachtwoord zijn verplicht", ShadowToast.getTextOfLatestToast());

		// The password differs by one character, so its hash does not match. The failure toast
		// only comes after the looper has run, and then the password field is cleared, the login
		// flag stays false and no screen is started.
		Screens.login(login, "jan.devries@example.nl", "Tulp2025");
		Screens.idleUntil(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((TextView) login.findViewById(R.id.editTextPassword)).getText().toString());
		assertFalse(MijnHyundai.getLoginOk());
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		// The matching pair logs in straight away, with no looper idling before the flag is read.
		Screens.login(login, "jan.devries@example.nl", "Tulp2024");
		assertTrue(MijnHyundai.getLoginOk());
		// no cars saved: the placeholder row stays above the five fixed rows
		assertEquals(6, OnlineLoginTest.rows(next(HomeScreenActivity.class)).size());
	}

	@Test
	public void helpAndCreateAccountOpenTheWebView() throws Exception {
		LoginActivity login = Screens.start();
		// The help button loads a bundled asset page. The asset named by helpLoginFileName must
		// also exist and be non-empty.
		login.findViewById(R.id.help_login_btn).performClick();
		WebViewActivity help = next(WebViewActivity.class);
		WebView web = (WebView) help.findViewById(R.id.web_view);
		assertEquals("file:///android_asset/Hulp_nodig_bij_het_inloggen_new.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(help.getAssets().open(MijnHyundai.helpLoginFileName).available() > 0);

		// Only the started intent is checked: it carries helpAccountUrl in its address extra, and
		// no screen is built from it.
		login.findViewById(R.id.create_account_btn).performClick();
		Intent account = shadowOf(login).getNextStartedActivity();
		assertEquals(MijnHyundai.helpAccountUrl, account.getStringExtra("address"));
	}

	@Test
	public void directHelpDialogCallsTheHelpNumbers() throws Exception {
		LoginActivity login = Screens.start();
		// buttons and numbers are parallel arrays: tapping buttons[i] must call numbers[i].
		int[] buttons = { R.id.alarm_line_btn, R.id.emergency_btn, R.id.roadside_assistance_btn };
		String[] numbers = { "tel:112", "tel:0900 8844", "tel:+31205550100" };
		for (int i = 0; i < buttons.length; i++) {
			// Each call button closes the dialog, so the dialog is opened again on every pass and
			// the latest one is taken.
			login.findViewById(R.id.direct_help_btn).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(buttons[i]).performClick();
			Intent call = shadowOf(login).getNextStartedActivity();
			// The intent is ACTION_CALL, which places the call directly rather than opening the
			// dialer.
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getData().toString());
			assertFalse(dialog.isShowing());
		}
	}
}
