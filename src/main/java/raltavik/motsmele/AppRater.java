/*
 * Decides on each launch whether to ask for a rating, keeping its counters in the store behind the
 * settings helper. app_launched adds one to the launch count, records the first launch time once,
 * and shows the dialog when both the launch and the day thresholds are met. Rate and No both set
 * the never flag, which ends all counting; Later deletes both counters so the wait begins again.
 */
package raltavik.motsmele;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Counts launches from the first one; after enough launches and days it asks the player to rate
 * the app on its store page, to be asked later, or never again.
 */
public class AppRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	public static final String LAUNCH_COUNT = "launch_count";
	public static final String FIRST_LAUNCH = "date_firstlaunch";
	public static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context context) {
		// Once the flag is 1 the method returns before counting, so the prompt can never come
		// back.
		if (settings.getIntSettings(context, DONT_SHOW_AGAIN) == 1) {
			return;
		}
		int launchCount = settings.getIntSettings(context, LAUNCH_COUNT) + 1;
		settings.SetSetting(context, LAUNCH_COUNT, launchCount);
		long firstLaunch = settings.getLongSettings(context, FIRST_LAUNCH);
		// A stored 0 is read as no first launch yet, so the current time becomes the start of the
		// wait.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			settings.SetSetting(context, FIRST_LAUNCH, firstLaunch);
		}
		// Example: on the seventh launch with the first launch four days back, 7 >= 7 and four
		// days exceed 3 * 86,400,000 ms, so the dialog shows; the 24L keeps the product in long
		// arithmetic.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context);
		}
	}

	static void showRateDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("قيّم اللعبة")
				.setMessage("إذا أعجبتك اللعبة، خذ دقيقة لتقييمها. شكرا لدعمك!")
				.setPositiveButton("قيّم الآن", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						settings.SetSetting(context, DONT_SHOW_AGAIN, 1);
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.setNeutralButton("لاحقا", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Removing both keys restarts the wait, so launches are counted afresh
						// toward the threshold.
						settings.DeleteSettings(context, LAUNCH_COUNT);
						settings.DeleteSettings(context, FIRST_LAUNCH);
					}
				})
				.setNegativeButton("لا، شكرا", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						settings.SetSetting(context, DONT_SHOW_AGAIN, 1);
					}
				})
				.show();
	}
}
