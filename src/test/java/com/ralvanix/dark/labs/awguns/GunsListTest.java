/*
 * Exercises the firing screen on chosen rows of the flattened list: 0 is an automatic rifle with
 * 30 / 90, 10 a single-shot shotgun with 12 / 36, 12 a rifle with 10 / 30, and 21 a burst gun. The
 * ammo text reads magazine / reserve. Sounds are read from the screen's private SoundPool through
 * sounds(), and vibration and toasts are read through Robolectric shadows.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GunsListTest {

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
	}

	@Test
	public void autoGunFiresWhileHeldWithSoundFlashAndVibration() throws Exception {
		GunsList gun = Screens.gun(0).get();
		ImageView image = (ImageView) gun.findViewById(R.id.gun);
		assertEquals(R.drawable.ak12,
				shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());
		assertEquals("30 / 90", Screens.ammo(gun));

		// Three rounds give three playbacks of the gun's sound and a 50 ms vibration.
		Screens.holdUntil(gun, "27 / 90");
		assertTrue(gun.findViewById(R.id.flash).getBackground() instanceof AnimationDrawable);
		assertEquals(50, shadowOf((Vibrator) gun.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(3, sounds(gun).getResourcePlaybacks(R.raw.ak12).size());

		// After letting go nothing more fires, and the flash's animation background is removed.
		Screens.idle(1000);
		assertEquals("27 / 90", Screens.ammo(gun));
		assertFalse(gun.findViewById(R.id.flash).getBackground() instanceof AnimationDrawable);

		// Starting from 27, a full second of holding must fire between 8 and 21 rounds, leaving 5
		// < left < 20. This bounds the automatic fire rate.
		Screens.hold(gun, 1000);
		int left = Integer.parseInt(Screens.ammo(gun).split(" ")[0]);
		assertTrue(left > 5 && left < 20);
	}

	@Test
	public void singleShotAndBurstGunsFireOncePerPress() {
		GunsList shotgun = Screens.gun(10).get();
		assertEquals("12 / 36", Screens.ammo(shotgun));
		// A single-shot gun fires one round per press no matter how long it is held: 12 to 11,
		// then 10.
		Screens.hold(shotgun, 1000);
		assertEquals("11 / 36", Screens.ammo(shotgun));
		Screens.hold(shotgun, 1000);
		assertEquals("10 / 36", Screens.ammo(shotgun));

		GunsList pdw = Screens.gun(21).get();
		// The burst gun also fires once per press, so one long hold ends at exactly 12 / 45.
		Screens.hold(pdw, 1000);
		assertEquals("12 / 45", Screens.ammo(pdw));
	}

	@Test
	public void emptyMagazineClicks() throws Exception {
		// Ten presses empty the 10-round magazine. The click sound plays only on the next press,
		// when the magazine already holds 0.
		GunsList gun = Screens.gun(12).get();
		for (int i = 0; i < 10; i++) {
			Screens.hold(gun, 100);
		}
		assertEquals("0 / 30", Screens.ammo(gun));
		assertFalse(sounds(gun).wasResourcePlayed(R.raw.nobullet));
		Screens.hold(gun, 100);
		assertEquals("0 / 30", Screens.ammo(gun));
		assertTrue(sounds(gun).wasResourcePlayed(R.raw.nobullet));
		// No toast appears because the reserve still holds 30.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void reloadFillsFromReserveAfterTheDelay() throws Exception {
		GunsList gun = Screens.gun(0).get();
		View fire = gun.findViewById(R.id.manual);
		View reload = gun.findViewById(R.id.reload);
		Screens.holdUntil(gun, "23 / 90");
		Screens.idle(500);

		// While reloading, both buttons stay disabled. They come back between 3000 and 3100 ms,
		// and the magazine is topped up with the 7 rounds spent: 30 / 90 becomes 30 / 83.
		reload.performClick();
		assertTrue(sounds(gun).wasResourcePlayed(R.raw.ak12r));
		assertFalse(fire.isEnabled());
		assertFalse(reload.isEnabled());
		Screens.idle(3000);
		assertFalse(fire.isEnabled());
		Screens.idle(100);
		assertTrue(fire.isEnabled());
		assertTrue(reload.isEnabled());
		assertEquals("30 / 83", Screens.ammo(gun));
	}

	@Test
	public void lastRoundShowsNoMoreAmmoAndDisablesReload() {
		GunsList gun = Screens.gun(0).get();
		View reload = gun.findViewById(R.id.reload);
		// Each pass empties the magazine and reloads 30 from the reserve: 90, then 60, then 30.
		// After the third reload the reserve is 0.
		for (int reserve = 90; reserve > 0; reserve -= 30) {
			Screens.holdUntil(gun, "0 / " + reserve);
			reload.performClick();
			Screens.idle(3100);
		}
		assertEquals(0, ShadowToast.shownToastCount());
		// Only emptying the last magazine with no reserve shows the toast and disables reload.
		Screens.holdUntil(gun, "0 / 0");
		assertEquals("Oops! You have no more ammo, please change your weapon!", ShadowToast.getTextOfLatestToast());
		assertFalse(reload.isEnabled());
	}

	/**
	 * Reads the private field by its name soundPool, so renaming that field breaks every sound
	 * check.
	 */
	static ShadowSoundPool sounds(GunsList gun) throws Exception {
		return shadowOf((SoundPool) Screens.field(gun, "soundPool"));
	}
}
