package com.ralvanix.dark.labs.awguns;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches and, once LAUNCHES_UNTIL_PROMPT is reached, asks once to rate the app in
 * the store. Later asks again after as many launches more; Rate and No thanks end the asking.
 */
public class Rate {

	/**
	 * The dialog first shows on the fifth launch. After Later the count restarts from zero, so it
	 * shows again five launches later.
	 */
	static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context context) {
		String name = context.getString(R.string.app_name);
		Intent rate = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()));
		ask(context, "rate", LAUNCHES_UNTIL_PROMPT, "Rate " + name,
				"If you enjoy " + name + ", please take a moment to rate it. Thanks for your support!",
				"Rate", rate);
	}

	/**
	 * Counts this launch in the preferences file prefsName and, at the given count, shows a dialog
	 * whose positive button starts intent.
	 */
	static void ask(final Context context, String prefsName, int launches, String title,
			String message, String positive, final Intent intent) {
		// Each caller passes its own file name, so Rate and Recommend keep separate counts and
		// flags.
		final SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		// Counting stops once dontshowagain is set. Past the threshold the dialog shows on every
		// launch until a button is pressed, because only Later lowers the count.
		int count = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", count).commit();
		if (count < launches) {
			return;
		}

		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
						context.startActivity(intent);
					}
				}).setNeutralButton("Later", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Zero, not one: the next launch counts as 1, so the prompt waits a full
						// LAUNCHES_UNTIL_PROMPT again.
						prefs.edit().putInt("launch_count", 0).commit();
					}
				}).setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}
}
