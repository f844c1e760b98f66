/*
 * Checks the share, rate and exit menu items on all three screens, and the store links that
 * CommonData builds from the recorded installer. screens builds MainActivity, the Kerala paper
 * list and a paper screen through the other test classes' helpers. pick clicks a menu item and
 * returns the intent the screen then started. installedBy records an installer for PACKAGE, and
 * each test calls it before building the screens or CommonData it checks.
 */
package com.draronia.newspapers.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowViewConfiguration;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListPopupWindow;
import android.widget.ListView;

/** Sharing the app, rating it, and the options menu with its Exit. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * The package whose installer the tests set and which every expected store link names.
	 */
	static final String PACKAGE = "com.draronia.newspapers.in";
	/**
	 * The expected recommendation is a fixed sentence followed by the store details link for
	 * PACKAGE.
	 */
	static final String PLAY = "Read every Indian newspaper in one app: https://play.google.com/store/apps/details?id=" + PACKAGE;

	static Activity[] screens() {
		return new Activity[] { Robolectric.buildActivity(MainActivity.class).setup().get(), PaperListsTest.open("Kerala"),
				PaperScreenTest.openPaper() };
	}

	static Intent pick(Activity screen, int item) {
		// Runs the activity's option-item handling directly, without showing the menu.
		shadowOf(screen).clickMenuItem(item);
		// Reads the intent that the item just started, or null if it started none.
		return shadowOf(screen).getNextStartedActivity();
	}

	static void installedBy(String installer) {
		// Robolectric's package manager keeps this name and reports it as the package's installer.
		RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(PACKAGE, installer);
	}

	@Test
	public void shareSendsTheSubjectAndTheRecommendationWithTheStoreLinkOnEveryScreen() {
		installedBy("com.android.vending");
		for (Activity screen : screens()) {
			Intent share = pick(screen, R.id.menuShare);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals("(India) :: Newspapers", share.getStringExtra(Intent.EXTRA_SUBJECT));
			// The text is the subject, a blank line, then the recommendation, that is "(India) ::
			// Newspapers\n\n" + PLAY.
			assertEquals("(India) :: Newspapers\n\n" + PLAY, share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void rateOpensThePlayStorePageOnEveryScreen() {
		installedBy("com.android.vending");
		for (Activity screen : screens()) {
			Intent rate = pick(screen, R.id.menuRateUs);
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			// The market: scheme targets the store app rather than a web page.
			assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
		}
	}

	@Test
	public void storeLinksFollowTheInstallerElseTheDefaultPage() {
		// A different installer switches both links to that installer's web store. The rating URL
		// adds &showAll=1, while the recommendation puts the bare link after the same sentence.
		installedBy("com.amazon.venezia");
		CommonData amazon = new CommonData(RuntimeEnvironment.getApplication());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + PACKAGE + "&showAll=1", amazon.getRatingURL());
		assertEquals("Read every Indian newspaper in one app: http://www.amazon.com/gp/mas/dl/android?p=" + PACKAGE,
				amazon.getRecommendationBody());

		// An unknown installer, and below a null one, both fall back to the publisher page. The
		// recommendation is then that link alone, with no sentence.
		installedBy("org.example.store");
		CommonData other = new CommonData(RuntimeEnvironment.getApplication());
		assertEquals("https://www.facebook.com/ExamplePublisherPage", other.getRatingURL());
		assertEquals("https://www.facebook.com/ExamplePublisherPage", other.getRecommendationBody());

		installedBy(null);
		assertEquals("https://www.facebook.com/ExamplePublisherPage", new CommonData(RuntimeEnvironment.getApplication()).getRatingURL());
	}

	@Test
	public void settingsButtonOpensTheMenuAndExitGoesHome() {
		// A phone without a menu key shows the menu from the action bar's overflow.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageBtnSettings).performClick();
		// Runs queued main-thread work so the popup opened by the click exists before it is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
		ListView items = popup.getListView();
		// The overflow titles in the order they are listed.
		String[] titles = { "Favorites", "Search", "Share", "Rate us", "Exit" };
		assertEquals(titles.length, items.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((MenuItem) items.getItemAtPosition(i)).getTitle().toString());
		}
		for (Activity screen : screens()) {
			// Exit on every screen starts the home screen: ACTION_MAIN with CATEGORY_HOME.
			Intent home = pick(screen, R.id.menuExit);
			assertEquals(Intent.ACTION_MAIN, home.getAction());
			assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		}
	}
}
