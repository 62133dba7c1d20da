/*
 * Feeds fake accelerometer readings to a gun screen and checks that a shake fires one round.
 * Gentle moves, a paused screen or the shake option set to off fire nothing.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

	private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
		// Gives the shadow sensor manager an accelerometer, so the gun screen has a sensor to
		// listen to.
		shadowOf(sensors()).addSensor(accelerometer);
	}

	@Test
	public void aShakeFiresOneRoundWhileResumed() {
		ActivityController<GunsList> controller = Screens.gun(0);
		GunsList gun = controller.get();
		// The swings differ by 20 and 40 m/s² between readings, above the 12 threshold, but all
		// land within one 500 ms interval. So 30 becomes 29, a single round.
		shake();
		assertEquals("29 / 90", Screens.ammo(gun));

		Screens.idle(1000);
		// These differences are at most about 2.3 m/s², below the threshold, so nothing fires even
		// after the interval has passed.
		move(0, 0, 9.8f);
		move(2, 1, 9.5f);
		move(0, 0, 9.8f);
		assertEquals("29 / 90", Screens.ammo(gun));

		Screens.idle(1000);
		// After the pause the listener is unregistered, so the shake is not received.
		controller.pause();
		shake();
		assertEquals("29 / 90", Screens.ammo(gun));
	}

	@Test
	public void aShakeDoesNothingWithTheOptionOff() {
		// With shake_key set to false before the screen starts, a shake fires nothing.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("shake_key", false).commit();
		GunsList gun = Screens.gun(0).get();
		shake();
		assertEquals("30 / 90", Screens.ammo(gun));
	}

	/** One hard shake: the device swings left and right within a moment. */
	private void shake() {
		move(0, 0, 9.8f);
		move(20, 0, 9.8f);
		move(-20, 0, 9.8f);
		move(20, 0, 9.8f);
		move(0, 0, 9.8f);
	}

	private void move(float x, float y, float z) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, z }).build());
		// 20 ms between readings keeps a five-reading shake near 100 ms, inside one shake
		// interval.
		Screens.idle(20);
	}

	private SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}
}
