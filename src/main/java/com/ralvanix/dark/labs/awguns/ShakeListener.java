package com.ralvanix.dark.labs.awguns;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer while resumed and reports a shake: a change in acceleration
 * between two readings past SHAKE_THRESHOLD. One shake is reported at most once per
 * SHAKE_INTERVAL, so the swings of a single shake fire once.
 */
public class ShakeListener implements SensorEventListener {

	/** Change in acceleration, in m/s^2, between two readings that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 12f;
	/** Shortest time, in ms, between two reported shakes. */
	private static final long SHAKE_INTERVAL = 500;

	public interface OnShakeListener {
		public void onShake();
	}

	private SensorManager mSensorMgr;
	private OnShakeListener mShakeListener;
	private float[] mLast;
	/**
	 * Starts one interval in the past so the first shake can fire even when uptime is still under
	 * 500 ms.
	 */
	private long mLastShake = -SHAKE_INTERVAL;

	public ShakeListener(Context context) {
		mSensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void resume() {
		mSensorMgr.registerListener(this,
				mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		mSensorMgr.unregisterListener(this);
		// Dropping the last reading makes the first reading after resume only a baseline, so the
		// gap across a pause never counts as a shake.
		mLast = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Cloned because the sensor framework may reuse the event's values array for later events.
		float[] now = event.values.clone();
		if (mLast != null) {
			float dx = now[0] - mLast[0];
			float dy = now[1] - mLast[1];
			float dz = now[2] - mLast[2];
			long time = SystemClock.uptimeMillis();
			// Example: from (20, 0, 9.8) to (-20, 0, 9.8) the change is 40, past 12. A tilt from
			// (0, 0, 9.8) to (2, 1, 9.5) gives about 2.26.
			if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD
					&& time - mLastShake >= SHAKE_INTERVAL) {
				mLastShake = time;
				if (mShakeListener != null) {
					mShakeListener.onShake();
				}
			}
		}
		mLast = now;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
