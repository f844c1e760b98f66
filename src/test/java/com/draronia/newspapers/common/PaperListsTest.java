/*
 * Checks NewsPapersActivity, which lists the papers of a state, the favorites or a search,
 * whichever screen starts it. The helpers chain screens. open builds the activity from an intent
 * or a state extra. next takes the intent the previous screen started, asserts that it targets
 * NewsPapersActivity, and opens it. names and icon read rows back through the adapter. Each test
 * works on the database built from the app's script, so a favorite set on one screen shows on
 * later screens of the same test, and addPaperWithQuotes writes straight into it.
 */
package com.draronia.newspapers.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/** A state's papers, favorites and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class PaperListsTest {

	static NewsPapersActivity open(Intent intent) {
		// setup runs create, start and resume, so the list is filled when this returns.
		return Robolectric.buildActivity(NewsPapersActivity.class, intent).setup().get();
	}

	static NewsPapersActivity open(String state) {
		// The state travels in the extra named state. The value Favorite selects the favorites, as
		// the tests below show.
		return open(new Intent().putExtra("state", state));
	}

	/** Follows the intent that the activity started last to the screen that it opens. */
	static NewsPapersActivity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test when the last start was not a paper list, for example a share intent.
		assertEquals(NewsPapersActivity.class.getName(), intent.getComponent().getClassName());
		return open(intent);
	}

	static String[] names(NewsPapersActivity activity) {
		ListView list = activity.findViewById(R.id.listViewPapers);
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++) {
			// Paper rows show their name in lblState, the same id the state rows use.
			names[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lblState)).getText().toString();
		}
		return names;
	}

	static int icon(NewsPapersActivity activity, int position) {
		ListView list = activity.findViewById(R.id.listViewPapers);
		ImageView image = list.getAdapter().getView(position, null, list).findViewById(R.id.imageView2);
		// Gives the drawable resource the row's icon came from: ic_star for a favorite,
		// ic_orange_ball otherwise.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Long-presses a paper and picks the context menu's item with that title. */
	static void pickFromContextMenu(NewsPapersActivity activity, int position, String title) {
		ListView list = activity.findViewById(R.id.listViewPapers);
		// getChildAt counts on-screen children, so the position must be a laid-out row. The latest
		// AlertDialog is then taken to be the menu the long press opened.
		list.getChildAt(position).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = menu.getListView();
		for (int i = 0; i < items.getCount(); i++) {
			// Matches by shown title. With no match nothing is clicked, and with a duplicate title
			// every match is clicked.
			if (items.getAdapter().getItem(i).toString().equals(title)) {
				// The position doubles as the id, and the clicked view is passed as null.
				items.performItemClick(null, i, i);
			}
		}
	}

	static NewsPapersActivity search(Activity from, String text) {
		shadowOf(from).clickMenuItem(R.id.menuSearch);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets queued main-thread work run so the list start from the button has happened before
		// next reads it.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the result list opened from that intent, not the screen the search began on.
		return next(from);
	}

	static String text(int id) {
		// Reads the app's own strings so the asserts follow the resources.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Adds "O'Neil Daily" of "Bay's State" to the app's database. */
	static void addPaperWithQuotes() {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication(), "com.draronia.newspapers.in");
		// Bound arguments carry the apostrophes unchanged. Id 21 is one past the 20 papers that
		// the empty search counts.
		db.getWritableDatabase().execSQL("insert into newspapers (id, name, state, url) values (?, ?, ?, ?)",
				new Object[] { 21, "O'Neil Daily", "Bay's State", "https://example.org" });
		// Closes this helper's connection before the activities open their own.
		db.close();
	}

	@Test
	public void tappingAStateListsItsPapersByName() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView states = main.findViewById(R.id.listView1);
		// Row 3 is Kerala in the alphabetical list: Delhi, Gujarat, Karnataka, Kerala.
		states.performItemClick(states.getChildAt(3), 3, 3);
		NewsPapersActivity papers = next(main);
		assertArrayEquals(new String[] { "Deshabhimani", "Malayala Manorama", "Mathrubhumi" }, names(papers));
		assertEquals(R.drawable.ic_orange_ball, icon(papers, 0));
		// The toast joins MsgShowingPaper, a space and the state name.
		assertTrue(ShadowToast.showedToast(text(R.string.MsgShowingPaper) + " Kerala"));
	}

	@Test
	public void favoriteFlagShowsAsStarStaysForLaterScreensAndClears() {
		NewsPapersActivity kerala = open("Kerala");
		// Position 1 is Malayala Manorama, the second paper in Kerala's list.
		pickFromContextMenu(kerala, 1, text(R.string.MenuAddFav));
		assertEquals("Malayala Manorama added to favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ic_star, icon(kerala, 1));
		assertEquals(R.drawable.ic_orange_ball, icon(kerala, 0));

		NewsPapersActivity favorites = open("Favorite");
		assertArrayEquals(new String[] { "Malayala Manorama" }, names(favorites));
		pickFromContextMenu(favorites, 0, text(R.string.MenuClearFav));
		assertEquals("Malayala Manorama removed from favorites", ShadowToast.getTextOfLatestToast());
		// The favorites screen drops the cleared paper at once, without being reopened.
		assertEquals(0, names(favorites).length);
		// A freshly opened Kerala list shows the cleared flag, because the flag is kept in the
		// database.
		assertEquals(R.drawable.ic_orange_ball, icon(open("Kerala"), 1));
	}

	@Test
	public void favoritesOpenFromTheButtonAndTheMenuAndSayWhenThereAreNone() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageBtnFav).performClick();
		// With no favorites the list is empty and MsgNoFav is shown.
		assertEquals(0, names(next(main)).length);
		assertTrue(ShadowToast.showedToast(text(R.string.MsgNoFav)));

		NewsPapersActivity kerala = open("Kerala");
		pickFromContextMenu(kerala, 0, text(R.string.MenuAddFav));
		// Both the options menu item and the star button open the favorites.
		shadowOf(kerala).clickMenuItem(R.id.menuFav);
		assertArrayEquals(new String[] { "Deshabhimani" }, names(next(kerala)));
		kerala.findViewById(R.id.imageBtnFav).performClick();
		assertArrayEquals(new String[] { "Deshabhimani" }, names(next(kerala)));
	}

	@Test
	public void searchListsPapersWhoseNameHoldsTheText() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menuSearch);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(text(R.string.Str4), dialog.getTitle().toString());
		assertEquals(text(R.string.Str5) + "\n\n" + text(R.string.Str6), dialog.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Matching ignores case here: times finds Hindustan Times and The Times of India.
		assertArrayEquals(new String[] { "Hindustan Times", "The Times of India" }, names(search(main, "times")));
		// A search started from Kerala's list still returns papers that are not in Kerala's list.
		assertArrayEquals(new String[] { "Deccan Chronicle", "Deccan Herald" }, names(search(open("Kerala"), "Deccan")));
	}

	@Test
	public void searchSaysWhenNothingMatchesAndListsEveryPaperForEmptyText() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, names(search(main, "Gazette")).length);
		assertTrue(ShadowToast.showedToast(text(R.string.MsgNoSearchResult)));
		// Empty text matches every paper: 20, the sum of the main screen's counts 2+2+2+3+3+3+2+3.
		assertEquals(20, names(search(main, "")).length);
	}

	@Test
	public void quotesInAStateAndInASearchStillFindThePaper() {
		addPaperWithQuotes();
		// An apostrophe in the state extra and one in the search text both still find the paper.
		assertArrayEquals(new String[] { "O'Neil Daily" }, names(open("Bay's State")));
		assertArrayEquals(new String[] { "O'Neil Daily" }, names(search(Robolectric.buildActivity(MainActivity.class).setup().get(), "O'Neil")));
	}
}
