/*
 * Plain JUnit tests of grid.fill. Each placed word must read along a straight line from its start
 * to its end, and every cell must get a letter that items mirrors. Words that do not fit must be
 * left out, with twenty misses in a row ending the fill.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import raltavik.motsmele.point;

public class GridTest {

	@Test
	public void fillWritesEachPlacedWordOnAStraightLineAndFillsEveryCell() throws Exception {
		grid g = new grid();
		g.init(7, 8);
		word[] words = { new word("أسد"), new word("حصان"), new word("ليمون"), new word("مطبخ"),
				new word("دمشق"), new word("تفاح") };
		g.fill(words);
		// All six words fit in 7 by 8, so each one is placed.
		assertEquals(words.length, g.RealwordList.length);
		for (word w : g.RealwordList) {
			point start = w.getStart(), end = w.getEnd();
			int dr = Integer.signum(end.x - start.x), dc = Integer.signum(end.y - start.y);
			// Down a column, along a row, or down either diagonal.
			assertTrue((dr == 0 && dc == 1) || (dr == 1 && Math.abs(dc) <= 1));
			int length = w.getSWord().length();
			assertEquals(end.x, start.x + (length - 1) * dr);
			assertEquals(end.y, start.y + (length - 1) * dc);
			for (int i = 0; i < length; i++) {
				assertEquals(w.getSWord().charAt(i), g.grid[start.x + i * dr][start.y + i * dc]);
			}
		}
		assertEquals(7 * 8, g.items.size());
		for (int r = 0; r < 7; r++) {
			for (int c = 0; c < 8; c++) {
				assertNotEquals('\0', g.grid[r][c]);
				// items holds the cells row by row, so cell (r, c) is at r * 8 + c.
				assertEquals("" + g.grid[r][c], g.items.get(r * 8 + c).value);
			}
		}
	}

	@Test
	public void wordsThatDoNotFitAreLeftOutAndTwentyFailuresInARowStopTheFill() throws Exception {
		word[] words = new word[23];
		words[0] = new word("قط");
		for (int i = 1; i < 22; i++) {
			words[i] = new word("طاولة");
		}
		words[22] = new word("كوب");
		grid g = new grid();
		g.init(3, 3);
		g.fill(words);
		// Only the first word is placed: the twenty-one five-letter words cannot fit in 3 cells a
		// side, and twenty misses in a row end the fill before the three-letter last word is
		// tried.
		assertEquals(1, g.RealwordList.length);
		assertEquals("قط", g.RealwordList[0].getWord());
	}
}
