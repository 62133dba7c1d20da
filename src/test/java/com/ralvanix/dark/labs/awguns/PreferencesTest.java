/*
 * Opens the options screen from the menu's second button, checks its four check boxes and their
 * defaults, flips two of them, and then fires a gun to see the new settings take effect.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
	}

	@SuppressWarnings("deprecation")
	@Test
	public void checkBoxesChangeWhatTheGunDoes() {
		Preferences options = Screens.open(Screens.menu(), R.id.button2, Preferences.class).get();
		// Runs pending main-looper work before the preference screen is read.
		Screens.idle(0);
		PreferenceScreen screen = options.getPreferenceScreen();
		assertEquals(4, screen.getPreferenceCount());
		String[] keys = { "vibration_key", "shake_key", "animation_key", "ammo_key" };
		// By default vibration, shake and animation are on and ammo is off.
		boolean[] checked = { true, true, true, false };
		for (int i = 0; i < 4; i++) {
			CheckBoxPreference box = (CheckBoxPreference) screen.getPreference(i);
			assertEquals(keys[i], box.getKey());
			assertEquals(checked[i], box.isChecked());
		}

		ListView list = options.getListView();
		// Clicking a row toggles its box: vibration becomes off and ammo becomes on.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 3, 3);
		assertFalse(((CheckBoxPreference) screen.getPreference(0)).isChecked());
		assertTrue(((CheckBoxPreference) screen.getPreference(3)).isChecked());

		GunsList gun = Screens.gun(0).get();
		Screens.holdUntil(gun, "23 / 90");
		// With vibration off, seven rounds produce no vibration at all.
		assertEquals(0, shadowOf((Vibrator) gun.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Screens.idle(500);
		gun.findViewById(R.id.reload).performClick();
		Screens.idle(3100);
		// With the ammo option on, reloading leaves the reserve at 90. With default settings it
		// would drop to 83.
		assertEquals("30 / 90", Screens.ammo(gun));
	}
}
