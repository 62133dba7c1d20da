package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the screens as a user would, for the tests. */
class Screens {

	/** Gives MediaPlayer media to open, and lays out the app's files folder where the app looks for it. */
	static void prepare() throws Exception {
		// Robolectric's MediaPlayer needs media info for each data source, or loading the sounds
		// fails.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Activity any = Robolectric.buildActivity(Activity.class).get();
		File files = new File(Environment.getDataDirectory(), "data/" + any.getPackageName() + "/files");
		files.getParentFile().mkdirs();
		// Removes a link left by an earlier test, since createSymbolicLink fails when the path
		// already exists.
		files.delete();
		Files.createSymbolicLink(files.toPath(), any.getFilesDir().toPath());
	}

	static MainMenu menu() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/** Clicks the view and starts the activity that the click asked for. */
	static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return started(from, type);
	}

	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen is live as a user would see it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Opens the weapon list from the menu and taps the gun at that flattened position. */
	static ActivityController<GunsList> gun(int position) {
		SectionActivity list = open(menu(), R.id.button1, SectionActivity.class).get();
		ListView view = (ListView) list.findViewById(R.id.list);
		// Clicks by position only. The row view passed is null.
		view.performItemClick(null, position, position);
		return started(list, GunsList.class);
	}

	/** Holds the fire button down for that long, then lets go. */
	static void hold(Activity gun, long millis) {
		View fire = gun.findViewById(R.id.manual);
		fire.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		idle(millis);
		fire.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		// Lets the release take effect before the next step reads the screen.
		idle(0);
	}

	/** Holds the fire button down until the ammo text reads ammo, then lets go. */
	static void holdUntil(Activity gun, String ammo) {
		View fire = gun.findViewById(R.id.manual);
		fire.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		// Runs one looper task at a time so it stops at the exact count. The 100000 cap ends a
		// hold that never gets there, and the assert below then fails.
		for (int i = 0; i < 100000 && !ammo(gun).equals(ammo); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		fire.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals(ammo, ammo(gun));
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String ammo(Activity gun) {
		return ((TextView) gun.findViewById(R.id.textView1)).getText().toString();
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static MotionEvent touch(int action) {
		long now = SystemClock.uptimeMillis();
		// Down and up both land at (10, 10) with no meta state, stamped with the current uptime.
		return MotionEvent.obtain(now, now, action, 10, 10, 0);
	}
}
