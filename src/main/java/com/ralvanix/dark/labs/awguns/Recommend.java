package com.ralvanix.dark.labs.awguns;

import android.content.Context;
import android.content.Intent;

/**
 * Like Rate, but once LAUNCHES_UNTIL_PROMPT is reached it asks to recommend the app to friends,
 * through the same share chooser as MainMenu's share button.
 */
public class Recommend {

	/**
	 * This count lives in its own file, apart from Rate's, so the prompt first shows on the eighth
	 * launch however Rate was answered.
	 */
	static final int LAUNCHES_UNTIL_PROMPT = 8;

	public static void app_launched(Context context) {
		String name = context.getString(R.string.app_name);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, name);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, name
				+ " free download - https://play.google.com/store/apps/details?id="
				+ context.getPackageName());
		// The chooser is what the positive button starts, with the share intent inside it.
		Rate.ask(context, "recommend", LAUNCHES_UNTIL_PROMPT, "Recommend " + name,
				"Do your friends like guns too? Tell them about " + name + "!",
				"Recommend", Intent.createChooser(sharingIntent, "Share with friends"));
	}
}
