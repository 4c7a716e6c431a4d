/*
 * Runs one round of a letter-grid word search. Refresh shows a loading cover and starts a
 * background thread that fetches words, then either restores a saved grid or builds a new one. It
 * then posts Update_Screen, which binds the grid and word-list adapters on the main thread and
 * starts the chronometer. Each drag on the grid is snapped to a straight or diagonal run and
 * matched against the stored start and end of every word. Pause, back and leaving the app save the
 * grid, settings and elapsed time, while finding all words shows a result dialog and updates the
 * best time.
 */
package raltavik.motsmele;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ui.WordGridException;
import ui.grid;
import ui.gridview;
import ui.word;

public class home_activity extends Activity {

	GridView m_wordGrid;
	gridview home_grid;
	View blkScreen, viewGrid;
	RelativeLayout rltpause;
	ProgressBar progressBar1;
	TextView txt_tempWord, txtNbrWords, txtBestTime;
	Chronometer chr_Timer;

	grid _grid;
	/**
	 * Grid size in cells, computed from the screen size and the cell size in initializeGrid.
	 */
	int row, column;

	word[] wordList, inputWordList;
	word wordFound = null;
	grid_adapter m_adapter;
	wordGridAdapter w_adapter;

	ImageButton btnPause, btnStop, btnResume, btnRestart;

	/**
	 * Cell size in pixels, chosen by initDiff from Difficulte.
	 */
	int width, height;
	/**
	 * Defaults are replaced by intent extras in onCreate, and again by saved settings when a saved
	 * game is restored.
	 */
	int CategorieID = 0, Difficulte = 1, Help = 1, UseSaved = 0;
	/**
	 * Elapsed chronometer time in milliseconds at the last pause, used by Resume to continue the
	 * clock.
	 */
	long timeWhenStopped = 0;
	/**
	 * isLocked is true while the pause panel is shown. SuccessGame is set once every word is
	 * found; it stops saving on pause or stop and prevents the result dialog from opening twice.
	 */
	boolean isLocked = false, SuccessGame = false;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);

		// Get Parameters
		CategorieID = getIntent().getIntExtra("CategorieID", CategorieID);
		Difficulte = getIntent().getIntExtra("Difficulte", Difficulte);
		Help = getIntent().getIntExtra("Help", Help);
		UseSaved = getIntent().getIntExtra("saved", UseSaved);

		// Find Id's
		home_grid = (gridview) findViewById(R.id.home_grid);
		txt_tempWord = (TextView) findViewById(R.id.txt_tempWord);
		blkScreen = findViewById(R.id.blkScreen);
		rltpause = (RelativeLayout) findViewById(R.id.rltpause);
		// Hidden here, but Refresh makes blkScreen visible again at once as the loading cover.
		blkScreen.setVisibility(View.INVISIBLE);
		rltpause.setVisibility(View.INVISIBLE);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		viewGrid = findViewById(R.id.viewGrid);

		// Start Refresh
		initDiff();
		// The worker thread hands its result back through runOnUiThread. That post waits until
		// onCreate returns, so chr_Timer and the text views assigned below already exist when
		// initialize uses them.
		Refresh();
		Typeface hindiFont = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "TitilliumWeb-Regular.ttf");

		// Set Time
		chr_Timer = (Chronometer) findViewById(R.id.chr_Timer);
		chr_Timer.setTypeface(hindiFont);

		// Set Word Number
		txtNbrWords = (TextView) findViewById(R.id.txtNbrWords);
		txtNbrWords.setTypeface(hindiFont);

		// Best Time
		txtBestTime = (TextView) findViewById(R.id.txtBestTime);
		txtBestTime.setTypeface(hindiFont);

		// Set Ads
		SetAD();

		// Pause
		btnPause = (ImageButton) findViewById(R.id.btnPause);
		btnPause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Pause();
			}
		});

		// Stop
		btnStop = (ImageButton) findViewById(R.id.btnStop);
		btnStop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Stop();
			}
		});

		// Resume
		btnResume = (ImageButton) findViewById(R.id.btnResume);
		btnResume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Resume();
			}
		});

		// Restart
		btnRestart = (ImageButton) findViewById(R.id.btnRestart);
		btnRestart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Restart();
			}
		});
		
		// Block touches on the grid while the overlay is shown
		blkScreen.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
	}

	void SetAD() {
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Difficulty 1 uses the width2/height2 sizes and 2 uses width3/height3. Any other value falls
	 * back to width1/height1.
	 */
	void initDiff() {
		switch (Difficulte) {
		case 1:
			width = (int) (getResources().getDimension(R.dimen.width2));
			height = (int) (getResources().getDimension(R.dimen.height2));
			break;
		case 2:
			width = (int) (getResources().getDimension(R.dimen.width3));
			height = (int) (getResources().getDimension(R.dimen.height3));
			break;
		default:
			width = (int) (getResources().getDimension(R.dimen.width1));
			height = (int) (getResources().getDimension(R.dimen.height1));
		}
	}

	private Runnable InitOrders = null;

	/**
	 * Covers the grid and shows the spinner, then does the database and grid work off the main
	 * thread.
	 */
	private void Refresh() {
		progressBar1.setVisibility(View.VISIBLE);
		viewGrid.setVisibility(View.INVISIBLE);
		blkScreen.setVisibility(View.VISIBLE);

		InitOrders = new Runnable() {
			@Override
			public void run() {
				getInfo();
			}
		};

		Thread thread = new Thread(null, InitOrders, "InittoBackground");
		thread.start();
	}

	/**
	 * Runs on the background thread. Passes 50 to the database query, either the mixed list or the
	 * chosen category. Failures are only printed, so the loading cover stays up.
	 */
	private void getInfo() {
		// Get information in background + Heavy process
		int wordLength = 50;
		if (CategorieID == 0) {
			inputWordList = DatabaseManager.getInstance(getApplicationContext())
					.getDivers(wordLength);
		} else {
			inputWordList = DatabaseManager.getInstance(getApplicationContext())
					.getByCategorie(CategorieID, wordLength);
		}

		try {
			initializeGrid(inputWordList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The int cast applies before the division. With a 1280 px display and 80 px cells: 1280 ×
	 * 0.60 = 768, and 768 / 80 = 9 rows.
	 */
	public int GetNumRow() {
		double screenHeight = getWindowManager().getDefaultDisplay()
				.getHeight() * 0.60;
		return (int) screenHeight / height;
	}

	/**
	 * With a 720 px display and 80 px cells: 720 / 80 = 9 columns.
	 */
	public int GetNumColumn() {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		return screenWidth / width;
	}

	/**
	 * Half the word count, rounded up: 8 words give 4 and 7 words give 4.
	 */
	public int GetColumnCount_word() {
		int r;
		if (wordList.length % 2 == 0) {
			r = wordList.length / 2;
		} else {
			r = (wordList.length / 2) + 1;
		}
		return r;
	}

	/**
	 * Runs on the main thread after initializeGrid has set _grid, row and column.
	 */
	public void initialize() throws Exception {

		SuccessGame = false;

		// For a restored game, the base is moved back by the saved elapsed time. The clock then
		// continues, for example showing 01:05 right away after 65 s were saved.
		if ((_grid != null) && (UseSaved == 1)) {
			chr_Timer.setBase(SystemClock.elapsedRealtime()
					- settings.getLongSettings(getApplicationContext(),
							"timeWhenStopped"));
			chr_Timer.start();
		} else {
			chr_Timer.setBase(SystemClock.elapsedRealtime());
			chr_Timer.start();
		}

		// Must follow the read of timeWhenStopped above, because it deletes that setting and the
		// saved grid.
		ClearData();

		wordList = _grid.RealwordList;

		m_adapter = new grid_adapter(getApplicationContext(), _grid.items,
				width, height);
		home_grid.setNumColumns(column);
		home_grid.lines = _grid.lines;
		home_grid.setAdapter(m_adapter);
		m_adapter.notifyDataSetChanged();
		home_grid.setOnTouchListener(touchListener);

		// Word Grid
		m_wordGrid = (GridView) findViewById(R.id.wordsGrid);
		m_wordGrid.setNumColumns(3);
		w_adapter = new wordGridAdapter(getApplicationContext(), wordList);
		m_wordGrid.setAdapter(w_adapter);
		w_adapter.notifyDataSetChanged();

		// With Help set to 1, the list of words to find is hidden.
		if (Help == 1) {
			m_wordGrid.setVisibility(View.INVISIBLE);
		}

		// Refresh Number Of Words
		RefreshNbrWord();

		// Best Time
		initBestTime();
	}

	/**
	 * Runs on the background thread. A saved grid is used only when one exists and the caller
	 * asked for it (UseSaved 1). Otherwise a new grid is sized to the screen and filled with the
	 * given words.
	 */
	public void initializeGrid(word[] wordList) throws Exception {

		grid t_grid = state.LoadPreferences(getApplicationContext());

		SuccessGame = false;

		if ((t_grid != null) && (UseSaved == 1)) {
			CategorieID = settings.getIntSettings(getApplicationContext(),
					"CategorieID");
			Difficulte = settings.getIntSettings(getApplicationContext(),
					"Difficulte");
			// Must run before GetNumRow and GetNumColumn, since the restored difficulty changes
			// the cell size they divide by.
			initDiff();
			Help = settings.getIntSettings(getApplicationContext(), "Help");
			_grid = t_grid;
			row = GetNumRow();
			column = GetNumColumn();
		} else {
			row = GetNumRow();
			column = GetNumColumn();
			_grid = new grid();
			_grid.init(row, column);
			_grid.fill(wordList);
		}

		// Views may only be touched on the main thread, so the binding is posted there.
		runOnUiThread(Update_Screen);

	}

	/**
	 * On any exception, the loading cover and spinner are left as they are.
	 */
	private Runnable Update_Screen = new Runnable() {
		@Override
		public void run() {
			try {
				initialize();
				blkScreen.setVisibility(View.INVISIBLE);
				progressBar1.setVisibility(View.INVISIBLE);
				viewGrid.setVisibility(View.VISIBLE);
			} catch (WordGridException e) {
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Tracks one drag: the cell touched on ACTION_DOWN is the anchor, and every ACTION_MOVE
	 * redraws from the anchor to the snapped current cell.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		private cellule firstCell, SecondCell,temp_SecondCell;
		private word selectedWord;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean res = false;
			if (_grid != null) {
				// A new press clears the word shown and any match from the previous drag.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// HIDE WORD
					firstCell = getCell(view, event);
					txt_tempWord.setText("");
					wordFound = null;
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (firstCell == null) return res;
					temp_SecondCell = getCell(view, event);
					if (temp_SecondCell == null) return res;
					try {
						// A move that cannot be snapped inside the grid is ignored, but it is
						// still consumed.
						SecondCell = GetNearCell(firstCell, temp_SecondCell);
					} catch (WordGridException w) {
						return true;
					}
					// checkWord marks a matching word as found. RefreshNbrWord then updates the
					// counter and may end the game.
					wordFound = checkWord(firstCell, SecondCell);
					if (wordFound != null) {
						home_grid.drawLine(firstCell, SecondCell);
						RefreshNbrWord();
					} else {
						home_grid.drawTempLine(firstCell, SecondCell);
					}
					txt_tempWord.setText(GetSelectedWord(firstCell, SecondCell));
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					home_grid.refresh();
					if (wordFound != null) {
						txt_tempWord.setText(wordFound.getWord());
					} else {
						txt_tempWord.setText("");
					}
				}
				// Returning true keeps the later events of the same gesture coming to this
				// listener. With no grid, false is returned and the gesture is not tracked.
				res = true;
			}
			return res;
		}
	};

	/**
	 * Maps a touch point to the grid position under it. It also records that cell's on-screen
	 * center for line drawing and plays a bounce animation on it. When the point misses every
	 * cell, the lookups throw and null is returned.
	 */
	public cellule getCell(View v, MotionEvent event) {

		int XCoor = (int) event.getX();
		int YCoor = (int) event.getY();
		int position;

		position = home_grid.pointToPosition(XCoor, YCoor);

		cellule cell;

		if (position < 0 && position > _grid.items.size()) {
			cell = null;
		} else {
			try {
				cell = _grid.items.get(position);
				cell.centerPosition = getCellCenter(home_grid
						.getChildAt(position));
				Animation anim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bounce);
				home_grid.getChildAt(position).startAnimation(anim);
			} catch (Exception e) {
				cell = null;
			}
		}

		return cell;

	}

	/**
	 * Rows are x_index and columns are y_index, so position = columns × row + column. The letters
	 * are read from cel1 to cel2, in that order.
	 */
	public String GetSelectedWord(cellule cel1, cellule cel2) {
		String word = "";
		int x_inc, y_inc;
		if (cel1.x_index >= cel2.x_index) {
			x_inc = -1;
		} else {
			x_inc = 1;
		}

		if (cel1.y_index >= cel2.y_index) {
			y_inc = -1;
		} else {
			y_inc = 1;
		}

		int x_diffM = Math.abs(cel1.x_index - cel2.x_index);
		int y_diffM = Math.abs(cel1.y_index - cel2.y_index);
		if (x_diffM == 0) {
			// Multiplying both sides by the step's sign lets one test work both ways. Going from
			// column 5 down to 2 (step −1) checks −5 ≤ −2 … −2 ≤ −2, then stops at −1. When both
			// cells are the same, this yields one letter.
			for (int j = cel1.y_index; y_inc*j <= cel2.y_index*y_inc; j = j + y_inc) {
				int position = _grid.columns * cel1.x_index + j;
				cellule cel = _grid.items.get(position);
				word += cel.value;
			}
		} else if (y_diffM == 0) {
			for (int j = cel1.x_index; x_inc*j <= cel2.x_index*x_inc; j = j + x_inc) {
				int position = _grid.columns * j + cel1.y_index;
				cellule cel = _grid.items.get(position);
				word += cel.value;
			}
		} else {
			// Diagonal case: start letter, then the cells where row and column offsets match, then
			// the end letter. The strict < on columns keeps cel2 from being added twice. From
			// (0,0) to (2,2), this reads (0,0), (1,1), (2,2).
			word = cel1.value;
			for (int i = cel1.x_index; x_inc*i <= cel2.x_index*x_inc; i = i + x_inc) {
				for (int j = cel1.y_index; y_inc*j < cel2.y_index*y_inc; j = j + y_inc) {
					int x_diff = Math.abs(cel1.x_index - i);
					int y_diff = Math.abs(cel1.y_index - j);
					if (x_diff == y_diff && y_diff != 0 && x_diff != 0) {
						int position = _grid.columns * i + j;
						cellule cel = _grid.items.get(position);
						word += cel.value;
					}
				}
			}
			word = word + cel2.value;
		}

		return word;

	}

	/**
	 * Keeps cel2's row and moves its column to make a straight or diagonal run from cel1. From
	 * (0,0) to (3,1), the column 2 try fails, so it snaps to (3,0), a vertical run. From (0,0) to
	 * (3,2), it snaps to (3,3), a diagonal.
	 */
	public cellule GetNearCell(cellule cel1, cellule cel2)
			throws WordGridException {
		int x_diff = Math.abs(cel1.x_index - cel2.x_index);
		int y_diff = Math.abs(cel1.y_index - cel2.y_index);
		cellule cel;
		if ((x_diff == y_diff || y_diff == 0 || x_diff == 0)) {
			cel = cel2;
		} else {
			int x1 = cel2.x_index;
			int y_d = Math.abs(x_diff - y_diff);
			int yp1 = Math.abs(cel2.y_index + Math.min(y_d, y_diff));
			int yp2 = cel2.y_index - Math.min(y_d, y_diff);
			int ny_diff1 = Math.abs(cel1.y_index - yp1);
			int position;
			// The upward shift (yp1) is kept only if it gives a diagonal or the same column as
			// cel1; otherwise the downward shift is used.
			if ((x_diff != ny_diff1) && (ny_diff1 != 0)) {
				position = _grid.columns * x1 + yp2;
			} else {
				position = _grid.columns * x1 + yp1;
			}
			// A shifted column off either side of the row would wrap into another row; the caller
			// treats this exception as "ignore this move".
			if (position < _grid.columns * x1 || position >= _grid.columns * (x1 + 1))
				throw new WordGridException("out of index");
			cel = _grid.items.get(position);
			cel.centerPosition = getCellCenter(home_grid.getChildAt(position));
		}
		return cel;
	}

	/**
	 * Offsets the view's position by half the cell width on both axes.
	 */
	private point getCellCenter(View v) {
		point center = new point();
		center.x = ((int) (v.getX() + (width / 2.0)));
		center.y = ((int) (v.getY() + (width / 2.0)));
		return center;
	}

	/**
	 * A match needs the exact stored start and end, so a drag from a word's last letter to its
	 * first does not count.
	 */
	public word checkWord(cellule start, cellule end) {
		word word = null;
		boolean wordFound = false;
		for (int i = 0; i < wordList.length; i++) {
			word = wordList[i];
			point wordStart = word.getStart();
			point wordEnd = word.getEnd();
			if (wordStart.x == start.x_index && wordStart.y == start.y_index
					&& wordEnd.x == end.x_index && wordEnd.y == end.y_index) {
				word.setFound(true);
				wordFound = true;
				break;
			}
		}
		if (!wordFound) {
			word = null;
		}
		return word;
	}

	/**
	 * A finished game is not saved. CLEAR_TOP returns to an existing main screen instead of
	 * stacking a new one.
	 */
	void Stop() {
		if (!SuccessGame) { saveData(); }
		Intent myIntent = new Intent(home_activity.this, main_activity.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);
		finish();
	}

	/**
	 * The pause panel slides up from one panel-height below into place over 150 ms.
	 */
	void LockScreen() {
		blkScreen.setVisibility(View.VISIBLE);
		TranslateAnimation slide = new TranslateAnimation(Animation.ABSOLUTE,
				0.0F, Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.ABSOLUTE, 0.0F);
		slide.setDuration(150L);
		rltpause.setVisibility(View.VISIBLE);
		rltpause.startAnimation(slide);
		isLocked = true;
	}

	/**
	 * The panel slides down by its own height over 150 ms, then is hidden.
	 */
	void DeLockScreen() {
		blkScreen.setVisibility(View.INVISIBLE);
		TranslateAnimation slide = new TranslateAnimation(Animation.ABSOLUTE,
				0.0F, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		slide.setDuration(150L);
		rltpause.startAnimation(slide);
		rltpause.setVisibility(View.INVISIBLE);
		isLocked = false;
	}

	void Pause() {
		// Ignored once locked or won, so pressing back or leaving the app twice does not re-save
		// or reset the stored time, and ignored until the first grid is shown, as nothing is
		// there to save.
		if (!isLocked && !SuccessGame && wordList != null) {
			LockScreen();
			// pause
			timeWhenStopped = SystemClock.elapsedRealtime()
					- chr_Timer.getBase();
			chr_Timer.stop();
			saveData();
		}

	}

	/**
	 * Moving the base back by the stored elapsed time makes the clock continue from the paused
	 * value.
	 */
	void Resume() {
		chr_Timer.setBase(SystemClock.elapsedRealtime() - timeWhenStopped);
		chr_Timer.start();
		DeLockScreen();
	}

	void Restart() {
		DeLockScreen();
		// Pause has just saved this game, so without resetting UseSaved the next load would
		// restore that save instead of building a new grid.
		UseSaved = 0;
		for (word wd : wordList) {
			wd.setFound(false);
		}
		txt_tempWord.setText("");
		try {
			Refresh();
		} catch (Exception e) {
		}
	}

	// back pressed
	@Override
	public void onBackPressed() {
		// Back shows the pause panel and saves, instead of leaving the screen.
		Pause();
	}

	@Override
	public void onPause() {
		super.onPause();
		adView.pause();
		// Leaving the app saves the game, as a pause does.
		Pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	void saveData() {
		// save grid
		_grid.RealwordList = wordList;
		_grid.lines = home_grid.lines;
		state.SavePreferences(getApplicationContext(), _grid);

		// save categorieID
		settings.SetSetting(getApplicationContext(), "CategorieID", CategorieID);
		settings.SetSetting(getApplicationContext(), "Difficulte", Difficulte);
		settings.SetSetting(getApplicationContext(), "Help", Help);

		timeWhenStopped = SystemClock.elapsedRealtime()
				- chr_Timer.getBase();
		settings.SetSetting(getApplicationContext(), "timeWhenStopped",
				timeWhenStopped);
	}

	/**
	 * Removes every saved value read by initializeGrid and initialize, so the next start uses a
	 * new grid.
	 */
	void ClearData() {
		// delete grid
		settings.DeleteSettings(getApplicationContext(), "CategorieID");
		settings.DeleteSettings(getApplicationContext(), "Difficulte");
		settings.DeleteSettings(getApplicationContext(), "Help");
		settings.DeleteSettings(getApplicationContext(), "timeWhenStopped");
		state.DeleteSavedGrid(getApplicationContext());
	}

	/**
	 * Shows found / total, for example "3 / 8", and refreshes the word list so found words update.
	 */
	private void RefreshNbrWord() {
		int nbrWord = wordList.length;
		int nbrFoundWord = 0;
		for (int i = 0; i < wordList.length; i++) {
			if (wordList[i].isFound()) {
				nbrFoundWord++;
			}
		}
		txtNbrWords.setText(nbrFoundWord + " / " + nbrWord);

		// Words
		w_adapter.wordList = wordList;
		w_adapter.notifyDataSetChanged();

		// The SuccessGame guard matters because move events keep calling this after the last word
		// is found.
		if (nbrFoundWord == nbrWord && !SuccessGame) {
			SuccessGame();
		}
	}

	/**
	 * Setting the flag first stops later pauses or Stop from saving the finished game.
	 */
	private void SuccessGame() {
		SuccessGame = true;
		// pause
		timeWhenStopped = SystemClock.elapsedRealtime()
				- chr_Timer.getBase();
		chr_Timer.stop();
		
		Rect displayRectangle = new Rect();
		Window window = this.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogsuccess = inflater.inflate(R.layout.dialogsuccess, null);
		// The dialog is sized to 80% of the visible width and 40% of the visible height.
		dialogsuccess.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
		dialogsuccess.setMinimumHeight((int) (displayRectangle.height() * 0.4f));

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Holo_Dialog_NoActionBar);
		dialog.setContentView(dialogsuccess);
		// Not cancelable, so the player must choose restart or stop.
		dialog.setCancelable(false);

		// Restart
		ImageButton btnRestartDialog = (ImageButton) dialog
				.findViewById(R.id.btnRestartDialog);
		btnRestartDialog.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Restart();
			}
		});

		// Stop
		ImageButton btnStopDialog = (ImageButton) dialog
				.findViewById(R.id.btnStopDialog);
		btnStopDialog.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Stop();
			}
		});

		// Add Time
		TextView txtTime = (TextView) dialog.findViewById(R.id.txtTime);
		// SaveBestTime also stores the record, so it runs once here and picks one of two labels.
		if (SaveBestTime(chr_Timer.getText().toString())) txtTime.setText("أفضل وقت جديد : "); else  txtTime.setText("الوقت المستغرق : ");

		// ReInit Time
		TextView txtTimeVal = (TextView) dialog.findViewById(R.id.txtTimeVal);
		Typeface hindiFont = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "TitilliumWeb-Regular.ttf");
		txtTimeVal.setTypeface(hindiFont);
		txtTimeVal.setText(chr_Timer.getText());

		dialog.show();

	}

	private void initBestTime() {
		txtBestTime.setText(settings.getBestTime(getApplicationContext()));
	}

	/**
	 * Expects "MM:SS" strings, as the chronometer shows under an hour. With no five-character
	 * stored time, the current time always becomes the record. A longer current time, such as
	 * "1:00:00", is never stored over a five-character one.
	 */
	private boolean SaveBestTime(String ac_time) {
		String s_time = settings.getBestTime(getApplicationContext());
		if (s_time.length() == 5 && ac_time.length() == 5) {
			// Removing the colon keeps the order: "01:05" becomes 105 and "00:58" becomes 58, so
			// 58 < 105 is a new best. A stored "00:00" (0) counts as no record.
			int stime = Integer.parseInt(s_time.replace(":", ""));
			int atime = Integer.parseInt(ac_time.replace(":", ""));
			if ( atime < stime || stime == 0) {
				settings.SetBestTime(ac_time, getApplicationContext());
				return true;
			}
		} else if(s_time.length() != 5) {
			settings.SetBestTime(ac_time, getApplicationContext());	
			return true;
		}
		return false;
	}

}
