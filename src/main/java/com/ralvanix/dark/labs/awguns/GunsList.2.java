package com.ralvanix.dark.labs.awguns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class GunsList extends Activity {
	boolean vibration_key;
	boolean shake_key;
	boolean animation_key;
	boolean ammo_key;

	private ShakeListener mShaker;

	private Vibrator vibe;

	private Bitmap bmp;

	private TextView infoTextView;

	private AdView adView;

	private int patron = 0;
	private int maxpatron = 0;
	private int boezapas = 0;

	private Button mgun;
	private Button reload;

	private SoundPool soundPool;
	private SparseIntArray soundPoolMap;

	/**
	 * Keys into soundPoolMap and the values passed to the SoundPool calls below.
	 */
	int SHOT = 1;
	int EMPTY = 2;
	int RELOAD = 3;

	private int ammunitions;

	private String SETTINGS;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	private long time = 0;

	private int pos;

	@Override
	public void onStart() {
		super.onStart();

		vibration_key = prefs.getBoolean("vibration_key", true);
		shake_key = prefs.getBoolean("shake_key", true);
		animation_key = prefs.getBoolean("animation_key", true);
		ammo_key = prefs.getBoolean("ammo_key", false);

		mShaker.resume();
		soundPool.resume(this.SHOT);
		soundPool.resume(this.RELOAD);
		soundPool.resume(this.EMPTY);
	}

	@Override
	public void onResume() {
		adView.resume();
		soundPool.autoResume();
		mShaker.resume();
		// Marks the start of the visible period that storeStatistics measures.
		time = Calendar.getInstance().getTimeInMillis();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// A failed statistics save is ignored so the ammunitions value below is still committed.
		try {
			storeStatistics();
		} catch (Exception e) {

		}

		SharedPreferences prefs = this.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		mShaker.pause();
		soundPool.autoPause();
		adView.pause();

	}

	@Override
	public void onStop() {
		super.onStop();
		SharedPreferences prefs = this.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		// Cleared here and read again from prefs in onStart, so vibration stays off while the
		// activity is not visible.
		vibration_key = false;
		mShaker.pause();
		soundPool.pause(this.SHOT);
		soundPool.pause(this.RELOAD);
		soundPool.pause(this.EMPTY);
		vibe.cancel();
		System.gc();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		mShaker.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences prefs = this.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		vibe.cancel();
		vibration_key = false;
		mShaker.pause();
		soundPool.unload(this.SHOT);
		soundPool.unload(this.RELOAD);
		soundPool.unload(this.EMPTY);
		soundPool.release();
		// Recycled and set to null in onDestroy, so nothing may use the bitmap afterwards.
		bmp.recycle();
		bmp = null;
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.gc();
			overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void reload() {
		reload.clearAnimation();
		mgun.setEnabled(true);
		reload.setEnabled(true);
		mShaker.resume();
		infoTextView.setText(Integer.toString(patron) + " / "
				+ Integer.toString(boezapas));

	}

	public void activate() {
		mgun.setEnabled(true);
		mShaker.resume();
	}

	public void playSound(int sound) {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Looks up the id that SoundPool gave for the SHOT, EMPTY or RELOAD key.
		int id = soundPoolMap.get(sound);
		int streamVol = (int) streamVolumeCurrent;
		soundPool.play(id, streamVol, streamVol, 1, 0, 1f);
	}

	void storeStatistics() throws Exception {
		File index = new File((Environment
				.getDataDirectory()).toString() + "/data/"+getApplication().getPackageName()+"/files", "index.dat");
		File stats = new File((Environment
				.getDataDirectory()).toString() + "/data/"+getApplication().getPackageName()+"/files", "stats.dat");
		// key and data files written more than 5 s apart are treated as stale
		if((stats.lastModified()-5000 > index.lastModified()) || (index.lastModified()>stats.lastModified()+5000)){
			index.delete();
			stats.delete();
		};
		
		JSONObject json = new JSONObject();
		// Turns the resume timestamp into whole elapsed seconds, e.g. resumed at 10,000 ms and
		// paused at 25,500 ms gives 15 s, because integer division drops the remainder.
		time = (Calendar.getInstance().getTimeInMillis() - time) / 1000;
		time = Math.round(time);
		
		byte[] jsonbyte;

		// Checks the key file rather than the data file, since the stored data can only be read
		// back with the key saved next to it.
		if (index.exists()) {
			jsonbyte = (byte[]) readFromFile("stats.dat");
			json = new JSONObject(decrypt(jsonbyte));
			// Adds this session's seconds and shots, maxpatron minus patron, to the stored totals
			// for entry pos, creating that entry at 0 if it is absent.
			json.put("time", (json.getInt("time")) + time);
			if (!json.has(Integer.toString(this.pos)))
				json.put(Integer.toString(this.pos), 0);
			json.put(Integer.toString(this.pos),
					json.getInt(Integer.toString(this.pos)) + maxpatron
							- patron);
			jsonbyte = encrypt(json.toString());
			writeToFile("stats.dat", jsonbyte);
		} else {
			json.put("time", time);
			if (!json.has(Integer.toString(this.pos)))
				json.put(Integer.toString(this.pos), 0);
			json.put(Integer.toString(this.pos), maxpatron - patron);
			jsonbyte = encrypt(json.toString());
			writeToFile("stats.dat", jsonbyte);

		}

		// Resets the start timestamp so the next save counts only the time after this one.
		time = Calendar.getInstance().getTimeInMillis();
	}

	private byte[] encrypt(String str) throws Exception {
		// A new key is made on every call and overwrites index.dat, so stats.dat must be written
		// right after this to keep the pair matching.
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		writeToFile("index.dat", (Object) key);// store the key for decrypt
		Cipher pbeCipher = Cipher.getInstance("DES");
		pbeCipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] cleartext = str.getBytes();
		byte[] ciphertext = pbeCipher.doFinal(cleartext);
		return ciphertext;
	}

	private String decrypt(byte[] str) throws Exception {
		// Read the key in from file
		SecretKey key = (SecretKey) readFromFile("index.dat");
		Cipher pbeCipher = Cipher.getInstance("DES");
		pbeCipher.init(Cipher.DECRYPT_MODE, key);
		String cleartext = new String(pbeCipher.doFinal(str));
		return cleartext;
	}

	// deserialize the Object
	private Object readFromFile(String savedFileName) throws Exception {
		// Returns null when the file is missing or cannot be deserialized, because read errors are
		// caught and only printed.
		Object object = null;
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = openFileInput(savedFileName);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null)
				ois.close();
			if (fis != null)
				fis.close();
		}
		return object;
	}

	// serialize the Object
	private void writeToFile(String fileName, Object object) throws Exception {
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		// Errors while opening or writing are printed and not rethrown; only failures in close
		// reach the caller.
		try {
			fos = openFileOutput(fileName,
					Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oos != null)
				oos.close();
			if (fos != null)
				fos.close();
		}
	}
}
