/*
 * Checks the statistics screen, Bullets, which sums the rounds fired in GunsList sessions. Each
 * test fires through Screens helpers and leaves the gun, so that session is recorded. It then
 * opens Bullets from the menu's third button and reads the weapon and bullets columns side by
 * side.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest {

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
	}

	/**
	 * With no recorded session, Bullets shows a toast and finishes instead of showing rows.
	 */
	@Test
	public void withoutStatisticsShotsAsksToPlayFirst() {
		Bullets bullets = Screens.open(Screens.menu(), R.id.button3, Bullets.class).get();
		assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
		assertTrue(bullets.isFinishing());
	}

	@Test
	public void roundsOfEverySessionAddUpPerGun() {
		// AK-12 starts at 30; firing down to 23 spends 7 rounds. Reloading then lets the session
		// end cleanly.
		ActivityController<GunsList> ak = Screens.gun(0);
		Screens.holdUntil(ak.get(), "23 / 90");
		Screens.idle(500);
		ak.get().findViewById(R.id.reload).performClick();
		Screens.idle(3100);
		ak.pause().stop();

		shoot(10, 3);

		// A fresh screen starts full again, so reaching 25 is 5 more rounds, making 7 + 5 = 12.
		// The extra resume and pause must not count those 5 a second time.
		ak = Screens.gun(0);
		Screens.holdUntil(ak.get(), "25 / 90");
		ak.pause().resume().pause().stop();

		Bullets bullets = Screens.open(Screens.menu(), R.id.button3, Bullets.class).get();
		assertEquals("[AK-12 12, S-12 3]", rows(bullets).toString());
		assertTrue(text(bullets.findViewById(R.id.statsTime)).matches("\\d+h:\\d+m:\\d+s"));
		ImageView preview = (ImageView) bullets.findViewById(R.id.statsGunPreview);
		// The preview shows the first row's gun. Clicking the second row switches it to the S-12.
		assertEquals(R.drawable.indicators_0, shadowOf(preview.getDrawable()).getCreatedFromResId());

		((LinearLayout) bullets.findViewById(R.id.weapon)).getChildAt(1).performClick();
		assertEquals(R.drawable.s12, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void filesWrittenApartAreStaleAndStartAnew() {
		// Here index.dat is dated 10 s older than stats.dat. That is enough for the earlier 7
		// rounds to be dropped, so only the later 3 show.
		shoot(0, 7);
		File files = Screens.menu().getFilesDir();
		File stats = new File(files, "stats.dat");
		new File(files, "index.dat").setLastModified(stats.lastModified() - 10000);

		shoot(10, 3);
		Bullets bullets = Screens.open(Screens.menu(), R.id.button3, Bullets.class).get();
		assertEquals("[S-12 3]", rows(bullets).toString());
	}

	/** Fires that many single presses of the gun at position, then leaves it. */
	private void shoot(int position, int rounds) {
		// A 10 ms press fires exactly one round on each gun these tests use.
		ActivityController<GunsList> gun = Screens.gun(position);
		for (int i = 0; i < rounds; i++) {
			Screens.hold(gun.get(), 10);
		}
		gun.pause().stop();
	}

	/**
	 * Pairs child i of the weapon column with child i of the bullets column, so both columns must
	 * have the same number of children.
	 */
	private List<String> rows(Activity bullets) {
		LinearLayout weapon = (LinearLayout) bullets.findViewById(R.id.weapon);
		LinearLayout rounds = (LinearLayout) bullets.findViewById(R.id.bullets);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < weapon.getChildCount(); i++) {
			rows.add(text(weapon.getChildAt(i)) + " " + text(rounds.getChildAt(i)));
		}
		return rows;
	}

	private String text(Object view) {
		return ((TextView) view).getText().toString();
	}
}
