/*
 * Starts MainActivity under Robolectric and checks its state list: eight alphabetical rows, each a
 * state with its paper count in parentheses, on backgrounds alternating between #A2DBFA and white.
 */
package com.draronia.newspapers.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void listsEachStateWithItsPaperCountInAlternatingRows() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listView1);
		String[] states = { "Delhi - (2)", "Gujarat - (2)", "Karnataka - (2)", "Kerala - (3)", "Maharashtra - (3)",
				"Tamil Nadu - (3)", "Telangana - (2)", "West Bengal - (3)" };
		assertEquals(states.length, list.getCount());
		for (int i = 0; i < states.length; i++) {
			// A null convertView makes the adapter build each row fresh, so the check does not
			// depend on which rows the ListView has laid out.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(states[i], ((TextView) row.findViewById(R.id.lblState)).getText().toString());
			int background = ((ColorDrawable) row.getBackground()).getColor();
			// Even positions expect #A2DBFA and odd ones white, so row 0 is tinted, row 1 white,
			// and so on.
			assertEquals(i % 2 == 0 ? Color.parseColor("#A2DBFA") : Color.WHITE, background);
		}
	}
}
