package com.ralvanix.dark.labs.awguns;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The options screen. Its check boxes write the default shared preferences that GunsList reads
 * in onStart.
 */
public class Preferences extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, hence the suppressed
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
