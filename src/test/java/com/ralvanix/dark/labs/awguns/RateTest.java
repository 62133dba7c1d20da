/*
 * Checks both launch prompts. Each launch() builds MainMenu once per time asked, and every build
 * counts a launch for Rate, which asks at 5, and for Recommend, which asks at 8. Each keeps its
 * count in its own preferences file. Dialogs are answered by clicking their buttons, and started
 * intents are read from the latest menu.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	/**
	 * Holds the last menu built, whose started activities the tests inspect after a dialog button
	 * is clicked.
	 */
	private MainMenu menu;

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
	}

	@Test
	public void rateAsksAtItsLaunchAgainAfterLaterAndNeverAfterNoThanks() {
		// Launches 1 to 4 show nothing and launch 5 shows only Rate. Later resets Rate's count to
		// 0, so Rate shows again only on the fifth launch after that.
		assertEquals("[]", launch(1).toString());
		assertEquals("[]", launch(3).toString());
		assertEquals("[Rate AW Guns]", launch(1).toString());
		answer("Rate AW Guns", AlertDialog.BUTTON_NEUTRAL);
		// From here contains is used, because Recommend's eighth launch falls inside these calls
		// and adds its own dialog.
		assertFalse(launch(4).contains("Rate AW Guns"));
		assertTrue(launch(1).contains("Rate AW Guns"));
		answer("Rate AW Guns", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(launch(10).contains("Rate AW Guns"));
	}

	@Test
	public void rateOpensTheStoreAndStopsAsking() {
		launch(Rate.LAUNCHES_UNTIL_PROMPT);
		// Rate opens the store page for this package and stops further asking.
		answer("Rate AW Guns", AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ralvanix.dark.labs.awguns", store.getDataString());
		assertFalse(launch(6).contains("Rate AW Guns"));
	}

	@Test
	public void recommendAsksAtItsLaunchAndShares() {
		// Seven launches show no Recommend dialog; the eighth shows it.
		assertFalse(launch(Recommend.LAUNCHES_UNTIL_PROMPT - 1).contains("Recommend AW Guns"));
		assertTrue(launch(1).contains("Recommend AW Guns"));
		answer("Recommend AW Guns", AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ralvanix.dark.labs.awguns"));
	}

	/** Starts the app that many times and gives the titles of the dialogs that it showed. */
	private List<String> launch(int times) {
		// Clears earlier dialogs, so only those shown by this call are returned.
		ShadowDialog.reset();
		for (int i = 0; i < times; i++) {
			menu = Screens.menu();
		}
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			titles.add(title(dialog));
		}
		return titles;
	}

	/** Answers the last dialog with that title shown by the last launch. */
	private void answer(String title, int button) {
		AlertDialog asked = null;
		// Keeps the last match, which is the dialog from the latest launch if one title appears
		// more than once.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (title(dialog).equals(title)) {
				asked = (AlertDialog) dialog;
			}
		}
		asked.getButton(button).performClick();
		// Lets the click's effects run before the test goes on.
		Screens.idle(0);
	}

	private String title(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getTitle().toString();
	}
}
