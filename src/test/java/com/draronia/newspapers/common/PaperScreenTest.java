/*
 * Checks ShowPaperActivity, which shows a paper's site in a WebView with buttons for refresh,
 * zoom, history, send and close. openPaper starts it directly with the site and name extras, and
 * MenusTest and PaperListsTest reuse it. web returns the ShadowWebView, which records loads,
 * reloads and history moves, so the tests check calls rather than real pages.
 */
package com.draronia.newspapers.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

/** Reading a paper's site and sending a page. */
@RunWith(RobolectricTestRunner.class)
public class PaperScreenTest {

	static ShowPaperActivity openPaper() {
		// The screen loads the URL from the extra site and titles itself from name.
		Intent intent = new Intent().putExtra("site", "https://www.thehindu.com").putExtra("name", "The Hindu");
		return Robolectric.buildActivity(ShowPaperActivity.class, intent).setup().get();
	}

	static ShadowWebView web(ShowPaperActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	@Test
	public void tappingAPaperLoadsItsSiteAndTitlesTheScreenWhileItLoads() {
		NewsPapersActivity kerala = PaperListsTest.open("Kerala");
		ListView list = kerala.findViewById(R.id.listViewPapers);
		// Row 2 of Kerala is Mathrubhumi, so the started intent carries its site.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent intent = shadowOf(kerala).getNextStartedActivity();
		ShowPaperActivity paper = Robolectric.buildActivity(ShowPaperActivity.class, intent).setup().get();
		ShadowWebView web = web(paper);
		assertEquals("https://www.mathrubhumi.com", web.getLastLoadedUrl());

		WebView view = paper.findViewById(R.id.webView1);
		// Calling the chrome client directly sets the progress. Below 100 the title is "Loading...
		// " plus the name, and at 100 it is the name alone.
		web.getWebChromeClient().onProgressChanged(view, 40);
		assertEquals("Loading... Mathrubhumi", paper.getTitle().toString());
		web.getWebChromeClient().onProgressChanged(view, 100);
		assertEquals("Mathrubhumi", paper.getTitle().toString());

		paper.findViewById(R.id.imageBtnRefresh).performClick();
		// The shadow counts reload calls, so one press gives 1.
		assertEquals(1, web.getReloadInvocations());
		paper.findViewById(R.id.imageBtnZoomIn).performClick();
		// Each zoom button shows a toast when the WebView cannot zoom further, which is the case
		// here.
		assertEquals("Cannot zoom in any further. The website may have disabled it.", ShadowToast.getTextOfLatestToast());
		paper.findViewById(R.id.imageBtnZoomOut).performClick();
		assertEquals("Cannot zoom out any further. The website may have disabled it.", ShadowToast.getTextOfLatestToast());
		paper.findViewById(R.id.imageBtnClose).performClick();
		// Close finishes the activity.
		assertTrue(paper.isFinishing());
	}

	@Test
	public void backAndForwardWalkTheHistoryThenLeaveOrSaySo() {
		ShowPaperActivity paper = openPaper();
		ShadowWebView web = web(paper);
		// Two history entries leave the shadow at the second, so one step back is possible.
		web.pushEntryToHistory("https://www.thehindu.com");
		web.pushEntryToHistory("https://www.thehindu.com/news");
		paper.findViewById(R.id.imageBtnBack).performClick();
		assertEquals(1, web.getGoBackInvocations());
		paper.findViewById(R.id.imageBtnForward).performClick();
		assertEquals(1, web.getGoForwardInvocations());
		paper.findViewById(R.id.imageBtnForward).performClick();
		// After back and forward, the second entry is the last, so forward shows a toast instead
		// of moving.
		assertEquals("No more page to go forward.", ShadowToast.getTextOfLatestToast());

		// The back key goes back while there is history (the count becomes 2) and finishes the
		// screen once there is none.
		paper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, web.getGoBackInvocations());
		assertFalse(paper.isFinishing());
		paper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(paper.isFinishing());

		// A fresh screen has no history, so the back button leaves at once.
		ShowPaperActivity other = openPaper();
		other.findViewById(R.id.imageBtnBack).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void sendSharesThePageTitleItsUrlAndTheRecommendation() {
		ShowPaperActivity paper = openPaper();
		paper.findViewById(R.id.imageBtnSend).performClick();
		Intent send = shadowOf(paper).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		WebView view = paper.findViewById(R.id.webView1);
		assertEquals(view.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the page title, the site URL, the share subject and the recommendation,
		// separated by blank lines. With no installer recorded, the recommendation is just the
		// fallback page, as in MenusTest.
		assertEquals(view.getTitle() + "\n\nhttps://www.thehindu.com\n\n(India) :: Newspapers\n\nhttps://www.facebook.com/ExamplePublisherPage",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void searchWithAQuoteFromThePaperScreenFindsThePaper() {
		PaperListsTest.addPaperWithQuotes();
		// Searching from the paper screen also opens a paper list, and the apostrophe still
		// matches.
		assertArrayEquals(new String[] { "O'Neil Daily" }, PaperListsTest.names(PaperListsTest.search(openPaper(), "O'Neil")));
	}
}
