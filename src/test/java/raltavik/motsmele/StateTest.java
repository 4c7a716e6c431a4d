/*
 * Tests the saved-game store: a grid saved with its words, found flags and lines must load back
 * the same until deleted. A stored value that cannot be decoded must load as null while still
 * counting as a saved game.
 */
package raltavik.motsmele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.grid;
import ui.word;

@RunWith(RobolectricTestRunner.class)
public class StateTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedGridLoadsBackWithItsWordsAndLinesUntilDeleted() throws Exception {
		// With nothing saved yet, loading gives null.
		assertNull(state.LoadPreferences(context));
		grid saved = new grid();
		saved.init(6, 6);
		saved.fill(new word[] { new word("قطة"), new word("موز") });
		saved.RealwordList[0].setFound(true);
		// A line from cell 0 to cell 2 of the first row; its end's column index 2 is checked after
		// loading.
		saved.lines.add(new line(saved.items.get(0), saved.items.get(2)));
		state.SavePreferences(context, saved);
		assertTrue(state.isSavedGame(context));

		grid loaded = state.LoadPreferences(context);
		for (int i = 0; i < saved.items.size(); i++) {
			assertEquals(saved.items.get(i).value, loaded.items.get(i).value);
		}
		assertEquals("قطة", loaded.RealwordList[0].getWord());
		assertTrue(loaded.RealwordList[0].isFound());
		assertEquals(saved.RealwordList[1].getEnd().y, loaded.RealwordList[1].getEnd().y);
		assertEquals(2, loaded.lines.get(0).c_to.y_index);

		state.DeleteSavedGrid(context);
		assertFalse(state.isSavedGame(context));
		assertNull(state.LoadPreferences(context));
	}

	@Test
	public void unreadableSavedGridLoadsAsNull() {
		context.getSharedPreferences(state.PREFS_ID, 0).edit()
				.putString(state.PREFS_Grid, "not a grid").commit();
		assertTrue(state.isSavedGame(context));
		assertNull(state.LoadPreferences(context));
	}
}
