/*
 * Opens each of the four content lists from the home switchboard, checks the row names, and opens
 * detail screens to check the views each detail builds from its item's entries. The open helper
 * finds a row by name through rows and clicks it with a freshly built row view. It then takes the
 * started activity from Screens.next. The entries, text and cells helpers read the children of the
 * detail's helper_view; a bullet entry is a table whose first row holds the marker cell and the
 * text cell. After leaving a list through its back label, a test checks that the list's static
 * data is cleared and then reopens the list to see it rebuilt with the same rows.
 */
package com.welvara.mijnhyundai;

import static com.welvara.mijnhyundai.Screens.next;
import static com.welvara.mijnhyundai.Screens.texts;
import static com.welvara.mijnhyundai.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.welvara.mijnhyundai.activity.DashboardHelpActivity;
import com.welvara.mijnhyundai.activity.DashboardHelpDetailsActivity;
import com.welvara.mijnhyundai.activity.DiyDetailsActivity;
import com.welvara.mijnhyundai.activity.DoItYourselfActivity;
import com.welvara.mijnhyundai.activity.HomeScreenActivity;
import com.welvara.mijnhyundai.activity.LoginActivity;
import com.welvara.mijnhyundai.activity.RoadsideRepairActivity;
import com.welvara.mijnhyundai.activity.RoadsideRepairDetailActivity;
import com.welvara.mijnhyundai.activity.TipsForAbroadActivity;
import com.welvara.mijnhyundai.activity.TipsForAbroadDetailsActivity;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The four content screens the home screen opens (dashboard help, do-it-yourself, tips for abroad,
 * roadside repair), each list and its detail screens, reached by starting the app and logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	@Test
	public void dashboardDetailBuildsItsViewsFromTheItemsEntries() throws Exception {
		HomeScreenActivity home = home();
		DashboardHelpActivity list = open(home, R.id.listview_switchboard, "Dashboard hulp", DashboardHelpActivity.class);
		List<String> rows = rows(list, R.id.listview_dashboardhelp);
		assertEquals(Arrays.asList("Oliedruk", "Laadstroom", "Remsysteem", "Motorstoring", "ABS"), rows);
		// Every detail's child 0 is its head, and the head repeats the row name that opened it.
		for (String row : rows)
			assertEquals(row, text(entries(open(list, R.id.listview_dashboardhelp, row,
					DashboardHelpDetailsActivity.class)), 0));

		// head, image, paragraph, warning, numbered bullets, paragraph: one view each, in order
		ViewGroup oil = entries(open(list, R.id.listview_dashboardhelp, "Oliedruk", DashboardHelpDetailsActivity.class));
		// 8 children = head, image, paragraph, warning, three numbered bullets (children 4 to 6)
		// and a closing paragraph (child 7).
		assertEquals(8, oil.getChildCount());
		// Both the head and the warning (child 3) are EditText views, not plain TextViews.
		assertTrue(oil.getChildAt(0) instanceof EditText);
		// sameAs compares pixels with the asset decoded straight from the app's assets, so the
		// detail must show the @2x Oliedruk image.
		assertTrue(((BitmapDrawable) ((ImageView) oil.getChildAt(1)).getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeStream(list.getAssets().open("image/Dashboard/oliedruk@2x.png"))));
		assertTrue(text(oil, 2).startsWith("Dit lampje brandt als het contact aan staat"));
		assertTrue(oil.getChildAt(3) instanceof EditText);
		assertTrue(text(oil, 3).startsWith("Stop direct op een veilige plaats"));
		// A numbered marker is padded on both sides, " 1 ", unlike the roadside steps, which only
		// have a trailing space ("7 ").
		assertEquals(Arrays.asList(" 1 ", "Laat de motor enkele minuten afkoelen."), cells(oil.getChildAt(4)));
		assertEquals(Arrays.asList(" 3 ", "Vul zo nodig olie bij van de soort uit het instructieboekje."), cells(oil.getChildAt(6)));
		// plain bullets get a dot; "\n" in a warning becomes a line break
		ViewGroup brakes = entries(open(list, R.id.listview_dashboardhelp, "Remsysteem", DashboardHelpDetailsActivity.class));
		assertEquals(Arrays.asList("\u2022", "Controleer of de parkeerrem helemaal los is."), cells(brakes.getChildAt(3)));
		assertTrue(brakes.getChildAt(3) instanceof TableLayout);
		assertTrue(text(brakes, 5).endsWith("niet verder.\nLaat de auto naar uw dealer brengen."));

		backLabel(list);
		// After the back label, the parsed element at index 0 is null, which shows the cached
		// dashboard data was released.
		assertNull(DashboardHelpActivity.getParsedElementAt(0));
		list = open(home, R.id.listview_switchboard, "Dashboard hulp", DashboardHelpActivity.class);
		// Reopening parses the data again and yields the same five rows as before.
		assertEquals(rows, rows(list, R.id.listview_dashboardhelp));
	}

	@Test
	public void doItYourselfDetailHasOnePagePerStep() throws Exception {
		DoItYourselfActivity list = open(home(), R.id.listview_switchboard, "Doe het zelf instructies", DoItYourselfActivity.class);
		List<String> rows = rows(list, R.id.do_it_yourself_listview);
		assertEquals(8, rows.size());
		// Page counts per row, in list order; row i must show steps[i] pager pages.
		int[] steps = { 3, 2, 3, 3, 3, 2, 3, 4 };
		for (int i = 0; i < rows.size(); i++) {
			DiyDetailsActivity detail = open(list, R.id.do_it_yourself_listview, rows.get(i), DiyDetailsActivity.class);
			ViewGroup pager = view(detail, R.id.diy_detail_pager);
			assertEquals(steps[i], pager.getChildCount());
			List<String> labels = new ArrayList<String>();
			for (String t : texts(detail))
				if (t.matches("\\d van  \\d"))
					labels.add(t);
			List<String> expected = new ArrayList<String>();
			for (int s = 1; s <= steps[i]; s++)
				expected.add(s + " van  " + steps[i]);
			assertEquals(expected, labels);
			// The detail also shows its own row name somewhere among its texts.
			assertTrue(texts(detail).contains(rows.get(i)));
		}
		// the first page of "Wiel verwisselen": its image, head, step text; the last page swipes back
		DiyDetailsActivity wheel = open(list, R.id.do_it_yourself_listview, "Wiel verwisselen", DiyDetailsActivity.class);
		List<String> shown = texts(wheel);
		assertTrue(shown.containsAll(Arrays.asList("Stap 1", "1 van 4 | Swipe rechts voor stap 2",
				"4 van 4 | Swipe naar links voor stap 3", "Met een thuiskomer rijdt u niet harder dan 80 km/u.")));
		// Child 0 of the pager is the first step page.
		ViewGroup page = (ViewGroup) ((ViewGroup) view(wheel, R.id.diy_detail_pager)).getChildAt(0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.instruction_image).getVisibility());
		// The first page shows the instruction image and keeps step_image1 hidden.
		assertEquals(View.GONE, page.findViewById(R.id.step_image1).getVisibility());

		// left with its back label, the page lets go of its logout receiver
		ShadowApplication app = shadowOf(wheel.getApplication());
		// The count is taken while the wheel screen is still registered, so only the fresh
		// activity built next adds receivers, and those must be gone after destroy.
		int receivers = app.getRegisteredReceivers().size();
		ActivityController<DiyDetailsActivity> again = Robolectric.buildActivity(DiyDetailsActivity.class, wheel.getIntent()).setup();
		backLabel(again.get());
		// The lifecycle is taken down to destroy after the back label, so the count below includes
		// whatever destroy releases.
		again.pause().stop().destroy();
		assertEquals(receivers, app.getRegisteredReceivers().size());
	}

	@Test
	public void countryDetailShowsItsValuesAndHidesTheEmptyRows() throws Exception {
		HomeScreenActivity home = home();
		TipsForAbroadActivity list = open(home, R.id.listview_switchboard, "Tips voor het buitenland", TipsForAbroadActivity.class);
		List<String> rows = rows(list, R.id.listview_flags);
		// The flag list holds 15 countries.
		assertEquals(15, rows.size());
		ListView flags = view(list, R.id.listview_flags);
		for (int i = 0; i < rows.size(); i++) {
			// Each country detail opened here must show the flag drawable of its own row.
			TipsForAbroadDetailsActivity detail = open(list, R.id.listview_flags, rows.get(i), TipsForAbroadDetailsActivity.class);
			// the row's flag is the flag the country's detail names
			assertEquals(rows.get(i), shadowOf(((SwitchboardItem) flags.getAdapter().getItem(i)).icon).getCreatedFromResId(),
					shadowOf(((ImageView) view(detail, R.id.country_image)).getDrawable()).getCreatedFromResId());
		}

		TipsForAbroadDetailsActivity be = open(list, R.id.listview_flags, "België", TipsForAbroadDetailsActivity.class);
		assertEquals("België", text(be, R.id.country_name));
		assertEquals("Euro 95 (E10)", text(be, R.id.euro95_value));
		assertEquals("70 km/u in Vlaanderen, 90 km/u in Wallonië", text(be, R.id.outside_city_speed_limit_value));
		assertEquals("120 km/u", text(be, R.id.highway_speed_limit_value));
		assertEquals("Verplicht", text(be, R.id.other_info_warning_triangle_value));
		assertEquals("Alcohollimiet: 0,5 promille.", text(be, R.id.other_info_note));
		// Belgium lacks these values, so each of these views must be GONE; the assertion message
		// is the view's resource entry name, which identifies the failing view.
		for (int id : new int[] { R.id.fuel_note, R.id.motorway_speed_limit_label, R.id.motorway_speed_limit_value,
				R.id.divider8, R.id.speed_tip_value, R.id.other_info_alcohol_test, R.id.alcohol_test_divider,
				R.id.other_info_vignette, R.id.other_info_smoking, R.id.other_info_tip })
			assertEquals(be.getResources().getResourceEntryName(id), View.GONE, be.findViewById(id).getVisibility());
		TipsForAbroadDetailsActivity fr = open(list, R.id.listview_flags, "Frankrijk", TipsForAbroadDetailsActivity.class);
		// France has a motorway speed limit, so divider8 is VISIBLE there, while Belgium hides it.
		assertEquals(View.VISIBLE, fr.findViewById(R.id.divider8).getVisibility());
		assertEquals("110 km/u", text(fr, R.id.motorway_speed_limit_value));
		assertTrue(text(fr, R.id.other_info_alcohol_test_value).startsWith("Een ongebruikte alcoholtester"));

		backLabel(list);
		// The back label releases the static tips list; reopening the list fills it again with the
		// same 15 countries.
		assertNull(TipsForAbroadActivity.allAbroadTips);
		list = open(home, R.id.listview_switchboard, "Tips voor het buitenland", TipsForAbroadActivity.class);
		assertEquals(15, TipsForAbroadActivity.allAbroadTips.size());
	}

	@Test
	public void roadsideDetailOffersTheDealerSearchOnlyWhenLoggedIn() throws Exception {
		HomeScreenActivity home = home();
		RoadsideRepairActivity list = open(home, R.id.listview_switchboard, "Pech onderweg", RoadsideRepairActivity.class);
		List<String> rows = rows(list, R.id.listview_breakdown);
		assertEquals(Arrays.asList("Lekke band", "Lege accu", "Doorgeslagen zekering", "Oververhitte motor"), rows);
		for (String row : rows)
			assertEquals(row, text(entries(open(list, R.id.listview_breakdown, row, RoadsideRepairDetailActivity.class)), 0));

		RoadsideRepairDetailActivity battery = open(list, R.id.listview_breakdown, "Lege accu", RoadsideRepairDetailActivity.class);
		ViewGroup entries = entries(battery);
		// Lege accu has 11 entries: child 1 is the sub-head, child 9 holds step 7 and child 10 is
		// the closing paragraph.
		assertEquals(11, entries.getChildCount());
		assertEquals("Starten met startkabels", text(entries, 1));
		assertEquals(Arrays.asList("7 ", "Haal de kabels los in omgekeerde volgorde."), cells(entries.getChildAt(9)));
		assertTrue(text(entries, 10).startsWith("Laat de motor daarna minstens een half uur draaien"));
		// While logged in, the detail offers the dealer search button (gray_btn).
		assertEquals(View.VISIBLE, battery.findViewById(R.id.gray_btn).getVisibility());

		// a refused login on the login screen ends the logged-in state
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.editTextEmail)).setText("jan.devries@example.nl");
		((TextView) login.findViewById(R.id.editTextPassword)).setText("Fout");
		// The same account with a wrong password should be refused.
		login.findViewById(R.id.login_btn).performClick();
		// The refusal shows up as the "Login failed!" toast, so the test waits for that text
		// before opening the detail again.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Login failed!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		battery = open(list, R.id.listview_breakdown, "Lege accu", RoadsideRepairDetailActivity.class);
		// Once the logged-in state has ended, the dealer button is GONE and only the direct help
		// button stays VISIBLE.
		assertEquals(View.GONE, battery.findViewById(R.id.gray_btn).getVisibility());
		assertEquals(View.VISIBLE, battery.findViewById(R.id.direct_help_btn).getVisibility());

		backLabel(list);
		assertNull(RoadsideRepairActivity.allRoadsideRepairs);
		list = open(home, R.id.listview_switchboard, "Pech onderweg", RoadsideRepairActivity.class);
		assertEquals(rows, rows(list, R.id.listview_breakdown));
	}

	/** Starts the app, logs in on the login screen and waits for the plate rows on the home screen. */
	private static HomeScreenActivity home() throws Exception {
		Screens.service();
		return Screens.home("jan.devries@example.nl", "Tulp2024");
	}

	/**
	 * Names come from the adapter's items, not from row views, so rows that are not laid out are
	 * counted too; every item is cast to SwitchboardItem.
	 */
	private static List<String> rows(Activity screen, int listId) {
		ListView list = view(screen, listId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((SwitchboardItem) list.getAdapter().getItem(i)).name);
		return names;
	}

	/** Taps the row with the given name and brings up the screen it starts. */
	private static <T extends Activity> T open(Activity screen, int listId, String row, Class<T> type) throws Exception {
		ListView list = view(screen, listId);
		// A name that is not in the list gives position -1, which no row has.
		int position = rows(screen, listId).indexOf(row);
		// A row view built by the adapter is passed as the clicked view, as a real tap would
		// supply one.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return next(type);
	}

	private static void backLabel(Activity list) {
		// The back label must finish the list, and every test that uses this helper also checks
		// that.
		list.findViewById(R.id.actionbar_back).performClick();
		assertTrue(list.isFinishing());
	}

	private static ViewGroup entries(Activity detail) {
		// Every detail screen in this class builds its entries into helper_view.
		return view(detail, R.id.helper_view);
	}

	private static String text(ViewGroup entries, int index) {
		return ((TextView) entries.getChildAt(index)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	/**
	 * An entry is expected to be a table; its first child row yields the cell texts in order, for
	 * example [" 1 ", "Laat de motor enkele minuten afkoelen."].
	 */
	private static List<String> cells(View entry) {
		List<String> out = new ArrayList<String>();
		ViewGroup row = (ViewGroup) ((ViewGroup) entry).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++)
			out.add(((TextView) row.getChildAt(i)).getText().toString());
		return out;
	}
}
