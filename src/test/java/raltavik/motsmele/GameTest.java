/*
 * Robolectric tests that play the game end to end: they set the start screen's spinners, click
 * Start or Continue, build the game activity from the started intent, and wait for the grid it
 * builds on a background thread. They then drag across cells and press pause, stop and restart,
 * checking the grid, word list, timer, best time and saved game. Helpers map a point, x for row
 * and y for column, to a child index as columns * x + y. The main looper is advanced by hand so
 * timers and posted work run, and each test starts with the database manager's singleton cleared.
 */
package raltavik.motsmele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ui.WordGridException;
import ui.grid;
import ui.word;
import ui.wordGriditem;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void forgetDatabaseOfEarlierTest() throws Exception {
		// DatabaseManager keeps its first Context and open database in a static field.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		// The field is private, so reflection must open it before it can be set to null; each test
		// then starts without the instance an earlier test left.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static void idle(long millis) {
		// Runs the main looper's tasks due within the span of simulated time, which also moves the
		// clock the Chronometer reads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static main_activity mainWith(int categorie, int difficulte, int help) {
		main_activity main = Robolectric.buildActivity(main_activity.class).setup().get();
		((Spinner) main.findViewById(R.id.spCategorie)).setSelection(categorie);
		((Spinner) main.findViewById(R.id.spDifficulte)).setSelection(difficulte);
		((Spinner) main.findViewById(R.id.spHelp)).setSelection(help);
		// Lets the spinner selections be delivered before the caller clicks a button.
		idle(100);
		return main;
	}

	/** Waits for the grid that home_activity builds on its background thread. */
	private static home_activity loaded(home_activity home) throws InterruptedException {
		// Polls up to 1000 times, about ten seconds in all, while the progress bar shows; the real
		// sleep gives the background thread time, and idle runs what it posts to the main thread.
		for (int i = 0; i < 1000 && home.progressBar1.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			idle(10);
		}
		// If the grid view is still not visible after the loop, the test fails here instead of
		// acting on an empty grid.
		assertEquals(View.VISIBLE, home.viewGrid.getVisibility());
		idle(100);
		return home;
	}

	private static home_activity open(main_activity main, int button) throws InterruptedException {
		main.findViewById(button).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// game activity from that intent itself.
		Intent intent = shadowOf(main).getNextStartedActivity();
		home_activity home = Robolectric.buildActivity(home_activity.class, intent).setup().get();
		// The host leaves the window hidden, and a Chronometer only ticks in a visible window.
		home.findViewById(R.id.chr_Timer).dispatchWindowVisibilityChanged(View.VISIBLE);
		return loaded(home);
	}

	private static String shown(home_activity home, int row, int column) {
		// Cells are laid out row by row, so row 2, column 3 in a grid of 8 columns is child 19.
		ViewGroup cell = (ViewGroup) home.home_grid.getChildAt(home._grid.columns * row + column);
		return ((TextView) cell.getChildAt(0)).getText().toString();
	}

	private static cellule cell(home_activity home, point p) {
		// p.x is the row and p.y the column, matching the index used for the cell views.
		return home._grid.items.get(home._grid.columns * p.x + p.y);
	}

	private static void touch(home_activity home, int action, point p) {
		View child = home.home_grid.getChildAt(home._grid.columns * p.x + p.y);
		// The touch lands at the centre of the cell's view, in the grid's own coordinates, so it
		// falls inside that cell.
		MotionEvent event = MotionEvent.obtain(0, 0, action, child.getLeft() + child.getWidth() / 2f,
				child.getTop() + child.getHeight() / 2f, 0);
		home.home_grid.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(home_activity home, point from, point to) {
		// Press on the first cell, move to the last and release there, which together make one
		// whole selection.
		touch(home, MotionEvent.ACTION_DOWN, from);
		touch(home, MotionEvent.ACTION_MOVE, to);
		touch(home, MotionEvent.ACTION_UP, to);
	}

	private static String text(home_activity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private int categorieOf(String w) {
		// Reads the category straight from the words table, apart from the code under test.
		Cursor c = DatabaseManager.getInstance(context).databaseHelper.myDataBase.rawQuery(
				"SELECT idcategorie FROM words WHERE word = ?", new String[] { w });
		assertTrue(w, c.moveToFirst());
		int categorie = c.getInt(0);
		c.close();
		return categorie;
	}

	@Test
	public void databaseGivesWordsByCategoryAndAMixOfAll() {
		DatabaseManager manager = DatabaseManager.getInstance(context);
		int categories = context.getResources().getStringArray(R.array.Categories).length;
		// Index 0 of the Categories array is skipped; each remaining index k is checked as a
		// category id.
		for (int k = 1; k < categories; k++) {
			word[] words = manager.getByCategorie(k, 50);
			assertTrue(words.length > 0);
			for (word w : words) {
				assertEquals(k, categorieOf(w.getWord()));
			}
		}
		Set<String> mix = new HashSet<String>();
		for (word w : manager.getDivers(50)) {
			assertNotNull(w);
			mix.add(w.getWord());
		}
		// Fifty distinct words in the set show that getDivers gave 50 words with no repeats.
		assertEquals(50, mix.size());
	}

	@Test
	public void startBuildsAGridOfTheMixedWordsAndListsThem() throws Exception {
		// Position 0 on every spinner: the mixed category, the first difficulty and the word list
		// shown.
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		int cells = home.GetNumRow() * home.GetNumColumn();
		assertEquals(cells, home._grid.items.size());
		assertEquals(cells, home.home_grid.getChildCount());
		assertTrue(home.wordList.length > 0);
		for (word w : home.wordList) {
			point start = w.getStart(), end = w.getEnd();
			// signum turns the start-to-end offset into a unit step of -1, 0 or 1 per axis; a word
			// from (2,5) to (2,2) steps (0,-1).
			int dr = Integer.signum(end.x - start.x), dc = Integer.signum(end.y - start.y);
			String read = "";
			for (int i = 0; i < w.getSWord().length(); i++) {
				read += shown(home, start.x + i * dr, start.y + i * dc);
			}
			assertEquals(w.getSWord(), read);
			// The end must lie exactly length - 1 steps from the start, which also rules out
			// offsets that are not a straight row, column or diagonal.
			assertEquals(end.x, start.x + (w.getSWord().length() - 1) * dr);
			assertEquals(end.y, start.y + (w.getSWord().length() - 1) * dc);
		}
		assertEquals(View.VISIBLE, home.m_wordGrid.getVisibility());
		assertEquals(home.wordList.length, home.m_wordGrid.getAdapter().getCount());
		assertEquals("0 / " + home.wordList.length, text(home, R.id.txtNbrWords));
		assertEquals("?", text(home, R.id.txtBestTime));
		// Three simulated seconds must make the chronometer show 00:03.
		idle(3000);
		assertEquals("00:03", text(home, R.id.chr_Timer));
	}

	@Test
	public void startWithACategoryTakesOnlyItsWordsAndHelpHidesTheList() throws Exception {
		home_activity home = open(mainWith(2, 2, 1), R.id.btnStart);
		// Difficulty position 2 must set the cell width to the width3 dimension.
		assertEquals(home.getResources().getDimension(R.dimen.width3), home.width, 0f);
		assertEquals(home.GetNumRow() * home.GetNumColumn(), home._grid.items.size());
		assertTrue(home.wordList.length > 0);
		for (word w : home.wordList) {
			assertEquals(2, categorieOf(w.getWord()));
		}
		// Help position 1 hides the word list while it keeps its place in the layout.
		assertEquals(View.INVISIBLE, home.m_wordGrid.getVisibility());
	}

	@Test
	public void findingEveryWordWinsAndKeepsTheBestTime() throws Exception {
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		word[] words = home.wordList;
		// Five seconds pass before the first drag, so the winning time is 00:05.
		idle(5000);
		for (int i = 0; i < words.length; i++) {
			drag(home, words[i].getStart(), words[i].getEnd());
			assertTrue(words[i].isFound());
			assertEquals(words[i].getWord(), text(home, R.id.txt_tempWord));
			assertEquals((i + 1) + " / " + words.length, text(home, R.id.txtNbrWords));
			// Each found word adds one line on the grid.
			assertEquals(i + 1, home.home_grid.lines.size());
			// getView builds the item afresh, so it must show the strike for the word just found.
			wordGriditem item = (wordGriditem) home.w_adapter.getView(i, null, home.m_wordGrid);
			assertTrue(((ui.wordTextView) item.findViewById(R.id.txtworditem)).addStrike);
		}
		// The first line's start cell carries the cell width the adapter assigned.
		assertEquals(home.width, home.home_grid.lines.get(0).c_from.width, 0f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A first win, with no stored best, must show the new-best label.
		assertEquals("أفضل وقت جديد : ",
				((TextView) dialog.findViewById(R.id.txtTime)).getText().toString());
		assertEquals("00:05", ((TextView) dialog.findViewById(R.id.txtTimeVal)).getText().toString());
		assertEquals("00:05", settings.getBestTime(context));

		dialog.findViewById(R.id.btnStopDialog).performClick();
		assertEquals(main_activity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
		// Ending a won game leaves no saved game behind.
		assertFalse(state.isSavedGame(context));

		home_activity next = open(mainWith(0, 0, 0), R.id.btnStart);
		// The next game shows the stored best time in place of the ? shown before any win.
		assertEquals("00:05", text(next, R.id.txtBestTime));
	}

	@Test
	public void aSlowerWinKeepsTheStoredBestTime() throws Exception {
		// A stored best of 00:01 beats the four-second win, so it must stay unchanged.
		settings.SetBestTime("00:01", context);
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		idle(4000);
		for (word w : home.wordList) {
			drag(home, w.getStart(), w.getEnd());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("الوقت المستغرق : ",
				((TextView) dialog.findViewById(R.id.txtTime)).getText().toString());
		assertEquals("00:01", settings.getBestTime(context));
	}

	@Test
	public void selectionIsCheckedOnlyFromTheWordsStartToItsEnd() throws Exception {
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		word w = home.wordList[0];
		// A drag from the word's end back to its start must not count.
		drag(home, w.getEnd(), w.getStart());
		assertFalse(w.isFound());
		assertEquals("", text(home, R.id.txt_tempWord));
		assertEquals("0 / " + home.wordList.length, text(home, R.id.txtNbrWords));
		assertTrue(home.home_grid.lines.isEmpty());
		// checkWord also gives null for the reversed pair of cells.
		assertNull(home.checkWord(cell(home, w.getEnd()), cell(home, w.getStart())));
	}

	@Test
	public void selectedWordReadsInEveryDirection() throws Exception {
		// The activity is made without a lifecycle; only _grid is set up for GetSelectedWord.
		home_activity home = new home_activity();
		home._grid = new grid();
		home._grid.init(3, 3);
		home._grid.grid = new char[][] { "abc".toCharArray(), "def".toCharArray(), "ghi".toCharArray() };
		// fill with no words keeps the letters set above and builds the cells from them.
		home._grid.fill(new word[0]);
		String[] expected = { "abc", "cba", "adg", "gda", "aei", "iea", "ceg", "gec" };
		// Each row is start row, start column, end row, end column; {0,2,2,0} reads c, e, g down
		// the anti-diagonal.
		int[][] ends = { { 0, 0, 0, 2 }, { 0, 2, 0, 0 }, { 0, 0, 2, 0 }, { 2, 0, 0, 0 },
				{ 0, 0, 2, 2 }, { 2, 2, 0, 0 }, { 0, 2, 2, 0 }, { 2, 0, 0, 2 } };
		for (int i = 0; i < ends.length; i++) {
			assertEquals(expected[i], home.GetSelectedWord(
					home._grid.items.get(3 * ends[i][0] + ends[i][1]),
					home._grid.items.get(3 * ends[i][2] + ends[i][3])));
		}
	}

	@Test
	public void nearCellSnapsOntoALineAndThrowsPastTheGrid() throws Exception {
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		int rows = home._grid.rows, columns = home._grid.columns;
		// The cases below need at least four rows and at least rows - 1 columns.
		assertTrue(rows >= 4 && columns >= rows - 1);
		cellule origin = cell(home, new point(0, 0));
		cellule aligned = cell(home, new point(2, 2));
		// A cell already on a diagonal from the origin is returned as it is.
		assertSame(aligned, home.GetNearCell(origin, aligned));
		// From (0,0), the cell (3,1) must snap to (3,0) and (1,3) to (1,1).
		assertSame(cell(home, new point(3, 0)), home.GetNearCell(origin, cell(home, new point(3, 1))));
		assertSame(cell(home, new point(1, 1)), home.GetNearCell(origin, cell(home, new point(1, 3))));
		try {
			// Going down the diagonal from (0, columns - rows + 1) to the last row ends at column
			// columns - rows + 1 + rows - 1 = columns, one past the last index.
			home.GetNearCell(cell(home, new point(0, columns - rows + 1)),
					cell(home, new point(rows - 1, columns - 1)));
			fail("a snap past the last cell throws");
		} catch (WordGridException expected) {
		}
		// Each row is start row, start column, target row, target column for a case expected to
		// fall off the side of the grid.
		int[][] offTheSide = { { 0, columns - 2, 2, columns - 1 }, { 0, 2, 3, 0 } };
		for (int[] c : offTheSide) {
			try {
				home.GetNearCell(cell(home, new point(c[0], c[1])), cell(home, new point(c[2], c[3])));
				fail("a snap off the side of the row throws");
			} catch (WordGridException expected) {
			}
		}
	}

	@Test
	public void cellViewKeepsTheAttributesOfItsLayout() {
		// Built with a red background attribute, the view must keep that colour and still hold its
		// one child.
		ui.grid_item item = new ui.grid_item(context, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.background, "#ff0000").build());
		assertEquals(0xffff0000, ((ColorDrawable) item.getBackground()).getColor());
		assertEquals(1, item.getChildCount());
	}

	@Test
	public void pauseStopsTheTimerAndResumeGoesOn() throws Exception {
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		idle(2000);
		home.findViewById(R.id.btnPause).performClick();
		assertEquals(View.VISIBLE, home.rltpause.getVisibility());
		assertEquals(View.VISIBLE, home.blkScreen.getVisibility());
		// Pausing saves the game at once.
		assertTrue(state.isSavedGame(context));
		String pausedAt = text(home, R.id.chr_Timer);
		idle(10000);
		// While paused, ten more simulated seconds must leave the display unchanged.
		assertEquals(pausedAt, text(home, R.id.chr_Timer));

		home.findViewById(R.id.btnResume).performClick();
		assertEquals(View.INVISIBLE, home.rltpause.getVisibility());
		assertEquals(View.INVISIBLE, home.blkScreen.getVisibility());
		long shown = SystemClock.elapsedRealtime() - home.chr_Timer.getBase();
		// After resume the shown time must equal the elapsed time kept at pause, within 100 ms.
		assertTrue(shown >= home.timeWhenStopped && shown < home.timeWhenStopped + 100);
	}

	@Test
	public void backWhileTheFirstGridLoadsSavesNothing() throws Exception {
		main_activity main = mainWith(0, 0, 0);
		main.findViewById(R.id.btnStart).performClick();
		// Only create runs, so the activity is still building its first grid when back is pressed.
		home_activity home = Robolectric.buildActivity(home_activity.class,
				shadowOf(main).getNextStartedActivity()).create().get();
		home.onBackPressed();
		// Nothing is saved while no grid exists.
		assertFalse(state.isSavedGame(context));
		loaded(home);
		// Once loading ends, the pause panel must stay hidden.
		assertEquals(View.INVISIBLE, home.rltpause.getVisibility());
	}

	@Test
	public void restartBuildsANewGrid() throws Exception {
		home_activity home = open(mainWith(0, 0, 0), R.id.btnStart);
		word w = home.wordList[0];
		drag(home, w.getStart(), w.getEnd());
		grid before = home._grid;
		// Restart is pressed with the pause panel open.
		home.findViewById(R.id.btnPause).performClick();
		home.findViewById(R.id.btnRestart).performClick();
		loaded(home);
		// A different grid object, zero found words and no lines show the old game is dropped.
		assertNotSame(before, home._grid);
		assertEquals(View.INVISIBLE, home.rltpause.getVisibility());
		assertEquals("0 / " + home.wordList.length, text(home, R.id.txtNbrWords));
		assertTrue(home.home_grid.lines.isEmpty());
	}

	@Test
	public void stopSavesTheGameAndContinueBringsItBack() throws Exception {
		// Category 3 and difficulty 1 differ from the defaults, so the restored game can be told
		// apart.
		home_activity home = open(mainWith(3, 1, 0), R.id.btnStart);
		word w = home.wordList[0];
		drag(home, w.getStart(), w.getEnd());
		idle(7000);
		home.onBackPressed();
		// Back leaves the elapsed time in timeWhenStopped, which the restored clock is compared
		// with below.
		long elapsed = home.timeWhenStopped;
		home.findViewById(R.id.btnStop).performClick();
		Intent back = shadowOf(home).getNextStartedActivity();
		assertEquals(main_activity.class.getName(), back.getComponent().getClassName());

		main_activity main = Robolectric.buildActivity(main_activity.class, back).setup().get();
		// The saved game makes the start screen show Continue.
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnContinu).getVisibility());
		home_activity again = open(main, R.id.btnContinu);
		assertEquals(3, again.CategorieID);
		assertEquals(1, again.Difficulte);
		assertEquals(home._grid.items.size(), again._grid.items.size());
		for (int i = 0; i < home._grid.items.size(); i++) {
			assertEquals(home._grid.items.get(i).value, again._grid.items.get(i).value);
		}
		assertEquals(home.wordList.length, again.wordList.length);
		assertTrue(again.wordList[0].isFound());
		assertEquals(1, again.home_grid.lines.size());
		assertEquals("1 / " + again.wordList.length, text(again, R.id.txtNbrWords));
		long shown = SystemClock.elapsedRealtime() - again.chr_Timer.getBase();
		// The restored clock must resume at the saved elapsed time, with up to two seconds allowed
		// for the load wait.
		assertTrue(shown >= elapsed && shown < elapsed + 2000);
		// Continuing consumes the saved game.
		assertFalse(state.isSavedGame(context));
	}
}
