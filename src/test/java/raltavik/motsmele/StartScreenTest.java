/*
 * Robolectric tests of the start screen and the rating prompt. The spinners must list exactly
 * their resource arrays, and Continue must be hidden without a saved game. The rater must stay
 * silent for six launches, appear on the seventh once the first launch is four days back, and then
 * act on each of its three buttons.
 */
package raltavik.motsmele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void startScreenOffersTheChoicesAndHidesContinueWithoutSavedGame() {
		main_activity main = Robolectric.buildActivity(main_activity.class).setup().get();
		String[][] arrays = {
				main.getResources().getStringArray(R.array.Categories),
				main.getResources().getStringArray(R.array.Difficulte),
				main.getResources().getStringArray(R.array.Help) };
		int[] spinners = { R.id.spCategorie, R.id.spDifficulte, R.id.spHelp };
		// Each spinner must list its array's entries in the same order.
		for (int i = 0; i < spinners.length; i++) {
			Spinner spinner = (Spinner) main.findViewById(spinners[i]);
			assertEquals(arrays[i].length, spinner.getCount());
			for (int j = 0; j < arrays[i].length; j++) {
				assertEquals(arrays[i][j], spinner.getItemAtPosition(j).toString());
			}
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnStart).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btnContinu).getVisibility());
	}

	private AlertDialog launchUntilRaterShows() {
		Context context = RuntimeEnvironment.getApplication();
		// Backdating the first launch by four days clears the three-day wait, so only the launch
		// count decides.
		settings.SetSetting(context, AppRater.FIRST_LAUNCH,
				System.currentTimeMillis() - 4 * 24L * 60 * 60 * 1000);
		// Launches 1 to 6 stay below the threshold of 7, so no dialog may appear.
		for (int launch = 1; launch < 7; launch++) {
			Robolectric.buildActivity(main_activity.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Robolectric.buildActivity(main_activity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void raterAsksAfterEnoughLaunchesAndRateOpensTheStore() {
		AlertDialog dialog = launchUntilRaterShows();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link must end with the app's package name.
		assertEquals("market://details?id=raltavik.motsmele", store.getDataString());
	}

	@Test
	public void raterNeverStopsItForGood() {
		launchUntilRaterShows().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clears the recorded dialog, so any later prompt would be seen here.
		ShadowAlertDialog.reset();
		// Ten more launches must show nothing once the never flag is set.
		for (int launch = 0; launch < 10; launch++) {
			Robolectric.buildActivity(main_activity.class).setup();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void raterLaterStartsTheCountAgain() {
		launchUntilRaterShows().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(main_activity.class).setup();
		// After Later the count starts again, so this launch has counted at most 1, far below 7.
		assertFalse(settings.getIntSettings(RuntimeEnvironment.getApplication(),
				AppRater.LAUNCH_COUNT) > 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
