/*
 * Checks the start screen: its title, ad and startup sound, which screen each main button opens,
 * the two submenus that toggle, the outside links and share chooser, and that Back closes it. Each
 * test gets a new menu built by Screens after its files folder is prepared.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainMenu menu;

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
		menu = Screens.menu();
	}

	/**
	 * Reads the private mediaPlayer field by name. It must be set to the load sound and already
	 * started by the end of setup; the media info provider from prepare lets it open.
	 */
	@Test
	public void startsWithTitleAdAndLoadSound() throws Exception {
		assertEquals("AW Guns", ((TextView) menu.findViewById(R.id.textView1)).getText().toString());
		assertTrue(menu.findViewById(R.id.adView).isShown());
		ShadowMediaPlayer player = shadowOf((MediaPlayer) Screens.field(menu, "mediaPlayer"));
		assertEquals(R.raw.load, player.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Screens.open(menu, R.id.button1, SectionActivity.class);
		Screens.open(menu, R.id.button2, Preferences.class);
		// Bullets finishes at once when no statistics exist, so this only checks the started
		// intent instead of building that screen.
		menu.findViewById(R.id.button3).performClick();
		assertEquals(Bullets.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void submenusToggle() {
		View social = menu.findViewById(R.id.social_submenu);
		View more = menu.findViewById(R.id.plus_submenu);
		// Both submenus start INVISIBLE. Once clicked, they alternate between VISIBLE and GONE,
		// and opening one leaves the other untouched.
		assertEquals(View.INVISIBLE, social.getVisibility());
		assertEquals(View.INVISIBLE, more.getVisibility());
		menu.findViewById(R.id.button4).performClick();
		assertEquals(View.VISIBLE, social.getVisibility());
		assertEquals(View.INVISIBLE, more.getVisibility());
		menu.findViewById(R.id.button4).performClick();
		assertEquals(View.GONE, social.getVisibility());
		menu.findViewById(R.id.button5).performClick();
		assertEquals(View.VISIBLE, more.getVisibility());
		menu.findViewById(R.id.button5).performClick();
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void categoriesStartTheirIntents() {
		assertEquals("market://search?q=pub:%22Example%20Studio%22", view(R.id.category1));
		assertEquals("https://plus.google.com/100000000000000000000", view(R.id.category4));
		assertEquals("https://www.facebook.com/pages/Example-Studio/100000000000000", view(R.id.category5));

		// Sharing goes through a chooser. The ACTION_SEND intent inside it carries the app name as
		// subject and text ending in the package id.
		menu.findViewById(R.id.category3).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("AW Guns", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ralvanix.dark.labs.awguns"));
	}

	@Test
	public void backFinishes() {
		// A single key-down event is enough to finish the menu.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	/**
	 * Clicks the view, asserts that it started an ACTION_VIEW intent, and returns that intent's
	 * data.
	 */
	private String view(int id) {
		menu.findViewById(id).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
