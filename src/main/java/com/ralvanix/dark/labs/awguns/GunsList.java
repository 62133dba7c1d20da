/*
 * Simulates firing one weapon on screen. onCreate reads a weapon index from SectionActivity.psn
 * and, in one of 23 branches, loads that weapon's image, its shot, empty and reload sounds and its
 * magazine and reserve counts. It then wires the trigger button, the reload button and shake
 * events to the shared counters. Holding the trigger posts a Runnable on the main-thread handler;
 * it fires a round and, for automatic weapons, reposts itself at a fixed interval, while reload
 * refills from the reserve and locks input until a delayed call to reload(). Toggles are read in
 * onStart, and storeStatistics, run on each reload and in onPause, adds rounds fired and seconds
 * on screen per weapon to a DES-encrypted JSON file whose key is serialized beside it.
 */
package com.ralvanix.dark.labs.awguns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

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

/**
 * Keeps all weapon state in instance fields that the anonymous Runnables and listeners built in
 * onCreate read and change. The fire loop, the flash reset and the delayed reload all run through
 * handler, so they share the counters on the main thread.
 */
public class GunsList extends Activity {
	/**
	 * Default for the "view_mode" integer that onCreate reads into ammunitions and that onPause,
	 * onStop and onDestroy write back.
	 */
	static final int AMMO = 0;
	private AdView adView;
	private ImageView gun, flash, explosion;
	private Button mgun, reload;
	/**
	 * animation is taken again from the flash view's background on every shot, so each shot starts
	 * a fresh run of the frame animation.
	 */
	private AnimationDrawable explosion_animation, animation;
	/**
	 * Rounds left in the loaded magazine. Every shot lowers it by one (by up to three for the pos
	 * 21 burst), and a reload raises it toward maxpatron. It is the number shown before the slash
	 * in the counter.
	 */
	private int patron = 0;
	/**
	 * Magazine capacity of the chosen weapon, set once in onCreate. The refill loops stop at it,
	 * and storeStatistics measures rounds fired as maxpatron - patron.
	 */
	private int maxpatron = 0;
	/**
	 * Reserve shown after the slash. A normal reload takes one round from it for each round
	 * loaded, and with ammo_key on it stays unchanged. When it and patron are both 0 after a shot,
	 * the reload button is disabled.
	 */
	private int boezapas = 0;
	/**
	 * Rounds of maxpatron - patron already in the statistics. A reload sets it too, since rounds
	 * that the reserve could not refill were never fired.
	 */
	private int counted = 0;
	/**
	 * Round-tripped through the SETTINGS preferences under "view_mode", defaulting to AMMO.
	 */
	private int ammunitions;
	/**
	 * Decoded weapon image, kept so that onDestroy can recycle it.
	 */
	private Bitmap bmp;
	private Typeface font;
	private Vibrator vibe;
	private TextView infoTextView;
	/**
	 * Created while the activity is constructed on the main thread, so the fire loop, the 60 ms
	 * flash resets and the delayed reload() calls it runs can touch views and counters directly.
	 */
	private Handler handler = new Handler();
	/**
	 * Weapon index copied once in onCreate. It selects the setup branch, and its decimal string is
	 * the key of this weapon's entry in the statistics JSON.
	 */
	private int pos;
	/**
	 * Filled in onStart from the default preferences: vibration_key gates the 50 ms buzz,
	 * animation_key the muzzle flash, shake_key shake firing and ammo_key reloads that leave the
	 * reserve unchanged.
	 */
	boolean vibration_key, animation_key, shake_key, ammo_key;
	private ShakeListener mShaker;
	AudioManager audioManager;
	private SoundPool soundPool;
	private SparseIntArray soundPoolMap;
	/** The stream id of the latest play of each key, for pause and resume. */
	private SparseIntArray streamMap = new SparseIntArray();
	/**
	 * Integer keys into soundPoolMap and streamMap; each branch loads samples under SHOT, EMPTY
	 * and RELOAD.
	 */
	int SHOT = 1;
	int EMPTY = 2;
	int RELOAD = 3;
	int PIN = 4;
	int THROW = 5;
	int EXPLFHJ = 6;
	int EXPLSMAW = 7;
	int EXPLRPG = 8;
	/**
	 * Default shared preferences, from which onStart reads the four toggles.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private String SETTINGS;
	/**
	 * Full-screen ad that is loaded in onCreate and shown only when a shot leaves the magazine and
	 * the reserve both at 0, and only if it has finished loading.
	 */
	private InterstitialAd interstitial;
	/**
	 * Wall-clock mark in ms for the start of the interval not yet added to the statistics, set in
	 * onResume and after each save. Inside storeStatistics it briefly holds elapsed seconds before
	 * it is reset.
	 */
	private long time = 0L;

	/**
	 * Builds the whole screen for one weapon. The common setup runs first, then the branch for pos
	 * sets the weapon's numbers and attaches its four handlers, which keep working through the
	 * shared fields after onCreate returns.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// Loads a banner into the layout's AdView; the interstitial below loads in parallel but is
		// shown only when the ammunition runs out.
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest_intr = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest_intr);

		// Read once, so changing SectionActivity.psn later does not switch this instance's weapon.
		// A value outside 0..22 matches no branch below, which leaves the buttons without handlers
		// and no sounds loaded.
		pos = SectionActivity.psn;

		font = Typeface.createFromAsset(this.getAssets(), "fonts/font.ttf");

		gun = (ImageView) findViewById(R.id.gun);
		// Gives the gun image a hardware layer, since the recoil animation is started on it for
		// every shot.
		gun.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		flash = (ImageView) findViewById(R.id.flash);
		explosion = (ImageView) findViewById(R.id.explosion);
		infoTextView = (TextView) findViewById(R.id.textView1);
		infoTextView.setTypeface(font);
		// Shake events go to the listener set in the chosen branch; reloads and lifecycle methods
		// call pause() and resume() on it.
		mShaker = new ShakeListener(this);
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mgun = (Button) findViewById(R.id.manual);
		reload = (Button) findViewById(R.id.reload);
		reload.setText("RELOAD");
		reload.setTypeface(font);

		// With readAgain false, the defaults from R.xml.preferences are written only the first
		// time, so values the user changed later are kept for onStart to read.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// This local prefs hides the field of the same name, so ammunitions comes from the
		// SETTINGS file while the toggles come from the default preferences.
		SharedPreferences prefs = getSharedPreferences(SETTINGS, MODE_PRIVATE);
		prefsEditor = prefs.edit();

		ammunitions = prefs.getInt("view_mode", AMMO);

		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Hardware volume keys then adjust the music stream, which is the stream every sound plays
		// on and the one whose level playSound reads.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Caps overlapping playback at four streams, which matters when shots repeat every 75 to
		// 85 ms.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new SparseIntArray();
		// shot is the recoil animation started on the gun for each round, and reload_anim is the
		// pulse on the reload button when the trigger meets an empty magazine. They are final so
		// that the inner classes below can capture them.
		final Animation shot = AnimationUtils.loadAnimation(this, R.anim.shot);
		AnimationUtils.loadAnimation(this, R.anim.backforce);
		final Animation reload_anim = AnimationUtils.loadAnimation(this, R.anim.reload);
		AnimationUtils.loadAnimation(this, R.anim.grenade);
		AnimationUtils.loadAnimation(this, R.anim.smoke);
		AnimationUtils.loadAnimation(this, R.anim.knife);
		AnimationUtils.loadAnimation(this, R.anim.zoom);

		// Every branch follows this pattern with its own image, sounds, magazine and reserve
		// sizes, fire interval and reload delay: a fire Runnable, a touch listener on the trigger,
		// a reload click handler and a shake handler, all sharing the fields above.
		if (pos == 0) {
			// The resource is set and then replaced by a Bitmap decoded from the same resource,
			// which bmp keeps so onDestroy can recycle it.
			gun.setImageResource(R.drawable.ak12);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ak12);
			gun.setImageBitmap(bmp);
			// Sample ids are stored under SHOT, EMPTY and RELOAD for playSound to look up. EMPTY
			// loads the same nobullet sound in every branch.
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.ak12, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.ak12r, 3));
			// A full magazine of 30 and 90 in reserve give exactly three complete refills: 90 / 30
			// = 3.
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			// The counter starts as "30 / 90"; later updates come from shots and from reload().
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			// Fire loop for a held trigger. Each run fires one round and schedules the next run 77
			// ms later, until the magazine is empty or a touch event removes the pending run.
			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					// With the magazine empty, the reload button pulses, the empty click plays,
					// and the method returns without reposting, which ends the loop.
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Reposting before the work keeps the pace tied to this run's start. At 77
						// ms a full magazine empties in about 30 × 77 = 2310 ms, and the run after
						// the last round takes the empty branch.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 77);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						// When vibration is off, vibrate(0) asks for a zero-length buzz instead.
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The muzzle flash sets the light frame animation as the flash background
						// and starts it, plays the gun's recoil, and swaps the background to empty
						// 60 ms later, before the next shot at 77 ms.
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						// Only the shot that empties the magazine while the reserve is 0 gets
						// here. The toast appears, reloading is disabled and the interstitial
						// shows if it has loaded; the trigger stays enabled, but further presses
						// only play the empty click.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			// Maps the trigger's touch stream onto the fire loop above.
			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Removing any pending run first keeps a single loop alive, so a second
						// press cannot double the fire rate.
						handler.removeCallbacks(mUpdateTask);
						// Posting at the current uptime fires the first round without delay.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					// Release stops the loop; the run that already executed has fired its round.
					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					// Moving with an empty magazine also drops any pending run. The case falls
					// through into default, which only breaks.
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					// Returning false leaves the event to the button's own handling. An enabled
					// button consumes ACTION_DOWN itself, so later MOVE and UP events still arrive
					// here; while the button is disabled during a reload, this listener is not
					// called.
					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Saves the rounds fired from the current magazine before the refill changes
					// patron. Any failure is ignored, so the reload still happens.
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					// In normal mode, one round moves at a time from the reserve until the
					// magazine is full or the reserve is empty. For example, patron 7 with reserve
					// 90 takes 23 moves and ends at 30 / 67, and patron 0 with reserve 10 ends at
					// 10 / 0.
					if (ammo_key == false) {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						// Unlimited ammo: refill the magazine without using the reserve
						if (boezapas > 0) {
							// Only patron rises, so the loop needs a reserve above 0 just to
							// start. Once normal reloads have taken the reserve to 0, switching
							// ammo_key on no longer refills.
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// For example, patron 0 with reserve 10 refills to 10 and gives counted 20.
					// Firing down to 4 then makes storeStatistics add 30 - 4 - 20 = 6.
					counted = maxpatron - patron;
					// The pending fire run is removed, and the trigger, reload button and shaker
					// stay locked until the delayed reload(). The counter text is not refreshed
					// until then, so it shows the old numbers while the reload sound plays.
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Reload time for this weapon is 3100 ms, after which reload() unlocks input.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3100);
				}
			});

			// Shake firing fires one round per shake when shake_key is on, with the same empty
			// click, flash, buzz and out-of-ammo handling as the fire loop but without repeating.
			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shakes while shake_key is off are ignored entirely, including the empty
					// click.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							// The reserve is never touched here either; only a reload moves rounds
							// from it.
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							// The same out-of-ammo check as the fire loop, so the last round may
							// come from either a touch or a shake.
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});

		} else if (pos == 1) {
			// For pos 1, the arx image and sounds use the same layout as pos 0, with a 75 ms fire
			// interval and a 2300 ms reload.
			gun.setImageResource(R.drawable.arx);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.arx);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.arx, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.arxr, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// At 75 ms between runs, a 30-round magazine empties in about 2250 ms of
						// holding.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}

						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// This is reached only on the shot that leaves both the magazine and the
						// reserve at 0. With ammo_key on the reserve stays at 90, so it never
						// triggers.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A fresh press replaces any run still pending, so the loop restarts at
						// round one of the new burst.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, after firing 18 rounds (patron 12, reserve 90), 18
							// rounds move in and the counter becomes 30 / 72 once reload() runs.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// Here, after a full refill counted becomes 0, so every round fired from the
					// new magazine is counted at the next save.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input stays locked for 2300 ms before reload() runs.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2300);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for this weapon is one round per shake, independent of the 75
					// ms interval.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});

		} else if (pos == 2) {
			// For pos 2, the bal27 weapon has 30 / 90 rounds, 75 ms between automatic shots and
			// the shortest lock among the 30-round weapons, 1800 ms.
			gun.setImageResource(R.drawable.bal27);
			bmp = BitmapFactory
					.decodeResource(getResources(), R.drawable.bal27);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.bal27, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.bal27r, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Because the run is reposted before the empty test of the next run,
						// holding past the last round produces exactly one empty click and the
						// reload-button pulse.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// The first round fires at once; the following ones follow every 75 ms
						// while the finger stays down.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// Saving before the refill records shots fired since the last save while
						// patron still holds the emptied magazine's count.
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// The loop runs at most maxpatron - patron times, so one reload can
							// never take more than 30 rounds from the reserve.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// reload() re-enables the buttons and refreshes the counter after 1800 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 1800);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake input is also off during the reload because mShaker.pause() was called
					// and is resumed only in reload().
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 3) {
			// For pos 3, the hbr weapon has 30 / 90 rounds, a 75 ms fire interval and a 2800 ms
			// reload.
			gun.setImageResource(R.drawable.hbr);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hbr);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.hbr, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.hbrr, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Each automatic run is spaced 75 ms from the previous run's start.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// When the reserve is empty but a shot leaves rounds, nothing happens yet;
						// the message waits for the shot that takes patron to 0.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Clearing first avoids two copies of the task on the queue, each
						// reposting itself.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, with 3 rounds left and 5 in reserve, the loop moves 5
							// and stops at 8 / 0, because the reserve runs out first.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// In that case counted is 30 - 8 = 22, so those 22 empty slots are not counted
					// as fired.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2800 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2800);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing applies the same patron checks as the trigger, so a shake on an
					// empty magazine only pulses reload and clicks.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});

		} else if (pos == 4) {
			// For pos 4, the imr weapon has 30 / 90 rounds, a 75 ms interval and a 3000 ms reload.
			gun.setImageResource(R.drawable.imr);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.imr);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.imr, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.imrr, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// The repost comes first, so a slow update of the text or sound does not
						// stretch the 75 ms spacing.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							// Disabling reload here blocks any further refill, since the reserve
							// is already empty.
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Repeated presses each restart the loop from now rather than from the
						// last scheduled time.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						// Statistics are stored before the refill on every reload click, even when
						// the reserve is empty and nothing moves.
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// With a full magazine, the loop condition fails at once and the
							// reserve is untouched.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3000 ms before reload() restores it.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for imr removes one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});

		} else if (pos == 5) {
			// For pos 5, the mk14 weapon has 30 / 90 rounds, a 75 ms interval and a quick 1500 ms
			// reload.
			gun.setImageResource(R.drawable.mk14);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mk14);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mk14, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mk14r, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Holding the trigger drains 30 rounds in about 2250 ms at this interval.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// Reaching this requires patron and boezapas both at 0 right after a
						// decrement.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Leaves at most one pending fire run for this weapon.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 0 / 30 (after two full reloads), the third reload
							// moves 30 and ends at 30 / 0.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// After that third refill counted is 0, so the final 30 rounds are all counted
					// as they are fired.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 1500 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 1500);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shakes with shake_key on fire even while the trigger loop is running, each
					// removing one more round.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}
							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 6) {
			// For pos 6, the asm1 weapon has a 32-round magazine and 96 in reserve, three full
			// refills, with an 80 ms interval and a 2900 ms reload.
			gun.setImageResource(R.drawable.asm1);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.asm1);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.asm1, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.asm1r, 3));
			patron = 32;
			maxpatron = 32;
			boezapas = 96;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// At 80 ms, 32 rounds take about 32 × 80 = 2560 ms of holding.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 80);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The out-of-ammo message appears at the end of the fourth magazine, after
						// 32 + 96 = 128 rounds in normal mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Stops a pending run before scheduling a new one so that the 80 ms pace
						// holds.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, patron 10 with reserve 96 moves 22 rounds and ends at
							// 32 / 74.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// Firing 5 rounds from a full 32 and reloading then adds 32 - 27 - 0 = 5 to
					// this weapon's entry.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2900 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2900);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for asm1 uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 7) {
			// For pos 7, the kf5 weapon has 36 / 118 rounds, an 80 ms interval and a 3500 ms
			// reload.
			gun.setImageResource(R.drawable.kf5);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kf5);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.kf5, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.kf5r, 3));
			// 118 is not a multiple of 36: three full refills use 108 and leave 10 for a fourth,
			// partial one.
			patron = 36;
			maxpatron = 36;
			boezapas = 118;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// A full 36-round magazine lasts about 36 × 80 = 2880 ms of holding.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 80);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The message appears after 36 + 118 = 154 rounds in normal mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// On the fourth reload, from patron 0 and reserve 10, the loop ends at
							// 10 / 0.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// That partial refill gives counted = 36 - 10 = 26, so only the 10 rounds
					// really loaded are counted as they are fired.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3500 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3500);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for kf5 uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 8) {
			// For pos 8, the mp11 weapon has 30 / 90 rounds, a 75 ms interval and a 2800 ms
			// reload.
			gun.setImageResource(R.drawable.mp11);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mp11);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mp11, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.mp11r, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// The next automatic shot is scheduled 75 ms after this run starts.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The trigger remains enabled after this point; presses only pulse the
						// disabled reload button and click.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Pressing again while a run is queued drops that run in favour of an
						// immediate one.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// With reserve 0 the loop does nothing, and counted below becomes 30 -
							// patron, so a refill that loaded nothing adds no shots.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2800 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2800);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for mp11 uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 9) {
			// For pos 9, the sn6 weapon has 30 / 90 rounds, a 75 ms interval and a 1500 ms reload.
			gun.setImageResource(R.drawable.sn6);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.sn6);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.sn6, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.sn6r, 3));
			patron = 30;
			maxpatron = 30;
			boezapas = 90;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Same pace as most 30-round automatics here: one round every 75 ms.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The interstitial is shown only if isLoaded() is true at that moment;
						// otherwise only the toast appears.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The fire loop for sn6 starts on every press.
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// Each iteration moves exactly one round, so reserve plus magazine
							// stays constant during a normal reload.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 1500 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 1500);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing for sn6 uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 10) {
			// For pos 10, the s12 weapon has 12 / 36 rounds and fires one round per press, with a
			// 2000 ms reload.
			gun.setImageResource(R.drawable.s12);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.s12);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.s12, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.s12r, 3));
			patron = 12;
			maxpatron = 12;
			boezapas = 36;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// There is no repost in this Runnable, so each press fires exactly one
						// round and holding the trigger does not repeat.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The message appears on the 48th round in normal mode: 12 in the first
						// magazine plus 36 from the reserve.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// Since the task never reposts, this post is the only run per press; the
						// removal drops a run that has not started yet.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						// A release normally finds nothing pending, because the single run has
						// already executed.
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}
					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 5 / 36 the loop moves 7 rounds and ends at 12 /
							// 29.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing matches a press here: one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 11) {
			// For pos 11, the tac19 weapon has 12 / 36 rounds, one round per press and a 2100 ms
			// reload.
			gun.setImageResource(R.drawable.tac19);
			bmp = BitmapFactory
					.decodeResource(getResources(), R.drawable.tac19);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.tac19, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.tac19r, 3));
			patron = 12;
			maxpatron = 12;
			boezapas = 36;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// A single round per run; no repost keeps this weapon semi-automatic.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					}

				}

			};
			mgun.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// Each press queues exactly one run.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// Three full refills of 12 use up the 36 in reserve.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// With 12 rounds loaded, counted is 0; a later save adds 12 - patron.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2100 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2100);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 12) {
			// For pos 12, the lynx weapon has 10 / 30 rounds, one round per press and a 3200 ms
			// reload.
			gun.setImageResource(R.drawable.lynx);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lynx);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.lynx, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.lynxr, 3));
			patron = 10;
			maxpatron = 10;
			boezapas = 30;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Semi-automatic: no repost, so one press fires one round.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The message appears after 10 + 30 = 40 rounds in normal mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// The only post per press for this weapon.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 4 / 30 the loop moves 6 rounds to reach 10 / 24.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3200 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3200);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 13) {
			// For pos 13, the mors weapon has 10 / 30 rounds, one round per press and a 2900 ms
			// reload.
			gun.setImageResource(R.drawable.mors);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mors);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.mors, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.morsr, 3));
			patron = 10;
			maxpatron = 10;
			boezapas = 30;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// One round per run with no repost.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The same out-of-ammo handling applies after the 40th round in normal
						// mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// A full magazine leaves the loop untouched, so reloading at 10 / 30
							// changes no counts.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2900 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2900);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 14) {
			// For pos 14, the na45 weapon has 10 / 30 rounds, one round per press and an 1800 ms
			// reload.
			gun.setImageResource(R.drawable.na45);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.na45);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.na45, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.na45r, 3));
			patron = 10;
			maxpatron = 10;
			boezapas = 30;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// One round per run with no repost.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// The only post per press.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 0 / 30 the loop moves 10 rounds to reach 10 / 20.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 1800 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 1800);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 15) {
			// For pos 15, the ameli weapon has 50 / 150 rounds, a 75 ms interval and a 5000 ms
			// reload.
			gun.setImageResource(R.drawable.ameli);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ameli);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.ameli, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.amelir, 3));
			patron = 50;
			maxpatron = 50;
			boezapas = 150;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// At 75 ms, 50 rounds take about 50 × 75 = 3750 ms of holding.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The message appears after 50 + 150 = 200 rounds in normal mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// A magazine emptied to 0 takes 50 rounds from the reserve, for three
							// full refills of 150.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 5000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 5000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 16) {
			// For pos 16, the em1 weapon has 35 / 100 rounds, an 85 ms interval and a 3300 ms
			// reload.
			gun.setImageResource(R.drawable.em1);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.em1);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.em1, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.em1r, 3));
			// 100 is not a multiple of 35: two full refills use 70 and leave 30 for a third,
			// partial one.
			patron = 35;
			maxpatron = 35;
			boezapas = 100;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// The slowest automatic pace here: 35 rounds take about 35 × 85 = 2975 ms.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 85);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// On the third reload from 0 / 30, the loop ends at 30 / 0.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// That partial refill gives counted = 35 - 30 = 5, keeping the 5 empty slots
					// out of the shot count.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3300 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3300);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 17) {
			// For pos 17, the pytaek weapon has 50 / 150 rounds, a 75 ms interval and the longest
			// lock, 6000 ms.
			gun.setImageResource(R.drawable.pytaek);
			bmp = BitmapFactory
					.decodeResource(getResources(), R.drawable.pytaek);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pytaek, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pytaekr, 3));
			patron = 50;
			maxpatron = 50;
			boezapas = 150;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// At this interval, 50 rounds take about 3750 ms of holding.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;
					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 20 / 150 the loop moves 30 rounds to reach 50 /
							// 120.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 6000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 6000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 18) {
			// For pos 18, the xmg weapon has 50 / 150 rounds, a 75 ms interval and a 3000 ms
			// reload.
			gun.setImageResource(R.drawable.xmg);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.xmg);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.xmg, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.xmgr, 3));
			patron = 50;
			maxpatron = 50;
			boezapas = 150;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// The next round is scheduled 75 ms after this run's start.
						handler.postAtTime(this, SystemClock.uptimeMillis()
								+ 75);
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// Each normal reload takes at most 50 rounds from the reserve.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 3000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 19) {
			// For pos 19, the atlas45 weapon has 15 / 45 rounds, one round per press and a 2000 ms
			// reload.
			gun.setImageResource(R.drawable.atlas45);
			bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.atlas45);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.atlas45, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.atlas45r, 3));
			patron = 15;
			maxpatron = 15;
			boezapas = 45;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// One round per run with no repost.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						// The message appears after 15 + 45 = 60 rounds in normal mode.
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// Three full refills of 15 use up the 45 in reserve.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 20) {
			// For pos 20, the grach weapon has 15 / 45 rounds, one round per press and a 2000 ms
			// reload.
			gun.setImageResource(R.drawable.grach);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.grach);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.grach, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.grachr, 3));
			patron = 15;
			maxpatron = 15;
			boezapas = 45;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));
			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// One round per run with no repost.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};
			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, from 9 / 45 the loop moves 6 rounds to reach 15 / 39.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2000);
				}
			});
			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {

								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);

							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}

							}

						}

					}

				}

			});
		} else if (pos == 21) {
			// For pos 21, the pdw weapon has 15 / 45 rounds, a burst per press, no automatic
			// repeat and a 2700 ms reload.
			gun.setImageResource(R.drawable.pdw);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pdw);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.pdw, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.pdwr, 3));
			patron = 15;
			maxpatron = 15;
			boezapas = 45;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// Three-round burst per trigger pull, or what is left of the magazine
						patron = Math.max(patron - 3, 0);
						// The counter jumps by up to three per press, but the shot sound and the
						// flash play once per burst.
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						// Each press queues one burst run and nothing more.
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// For example, after 4 bursts (15 → 3) the loop moves 12 rounds and
							// ends at 15 / 33.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					// Rounds spent in bursts count like single shots, so 4 bursts from 15 add 12
					// at the next save.
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 2700 ms.
					handler.postDelayed(new Runnable() {
						public void run() {

							reload();

						}
					}, 2700);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							// A shake fires only one round, not a burst; after one shake, 14
							// rounds empty in five bursts: 11, 8, 5, 2, 0.
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		} else if (pos == 22) {
			// For pos 22, the rw1 weapon has 15 / 45 rounds, one round per press and a 3000 ms
			// reload.
			gun.setImageResource(R.drawable.rw1);
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.rw1);
			gun.setImageBitmap(bmp);
			soundPoolMap.put(SHOT, soundPool.load(this, R.raw.rw1, 1));
			soundPoolMap.put(EMPTY, soundPool.load(this, R.raw.nobullet, 2));
			soundPoolMap.put(RELOAD, soundPool.load(this, R.raw.rw1r, 3));
			patron = 15;
			maxpatron = 15;
			boezapas = 45;
			infoTextView.setText(Integer.toString(patron) + " / "
					+ Integer.toString(boezapas));

			final Runnable mUpdateTask = new Runnable() {
				public void run() {
					if (patron == 0) {
						reload.startAnimation(reload_anim);
						playSound(EMPTY);
					} else {
						// One round per run with no repost.
						patron--;
						infoTextView.setText(Integer.toString(patron) + " / "
								+ Integer.toString(boezapas));
						playSound(SHOT);
						if (animation_key) {
							flash.setBackgroundResource(R.anim.light);
							animation = (AnimationDrawable) flash
									.getBackground();
							animation.start();
							gun.startAnimation(shot);
							handler.postDelayed(new Runnable() {

								public void run() {

									flash.setBackgroundResource(R.drawable.empty);

								}
							}, 60);
						}
						if (vibration_key) {
							vibe.vibrate(50);
						} else {
							vibe.vibrate(0);
						}
						if (boezapas == 0 && patron == 0) {
							Toast.makeText(
									GunsList.this,
									"Oops! You have no more ammo, please change your weapon!",
									Toast.LENGTH_LONG).show();
							reload.setEnabled(false);
							if (interstitial.isLoaded()) {
							    interstitial.show();
							}
						}
					}
				}
			};

			mgun.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacks(mUpdateTask);
						handler.postAtTime(mUpdateTask,
								SystemClock.uptimeMillis() + 0);
						break;

					case MotionEvent.ACTION_UP:
						handler.removeCallbacks(mUpdateTask);
						break;
					case MotionEvent.ACTION_MOVE:
						if (patron == 0) {
							handler.removeCallbacks(mUpdateTask);
						}
					default:
						break;

					}

					return false;
				}
			});
			reload.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						storeStatistics();
					} catch (Exception e) {

					}
					if (ammo_key == false) {
						if (boezapas > 0) {
							// Three full refills of 15 use up the 45 in reserve.
							while (boezapas > 0 && patron < maxpatron) {
								boezapas--;
								patron++;
							}
						}
					} else {
						if (boezapas > 0) {
							while (boezapas > 0 && patron < maxpatron) {
								patron++;
							}
						}
					}
					counted = maxpatron - patron;
					playSound(RELOAD);
					handler.removeCallbacks(mUpdateTask);
					mgun.setEnabled(false);
					reload.setEnabled(false);
					mShaker.pause();
					// Input is locked for 3000 ms.
					handler.postDelayed(new Runnable() {
						public void run() {
							reload();
						}
					}, 3000);

				}
			});

			mShaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
				public void onShake() {
					// Shake firing uses one round per shake.
					if (shake_key) {
						if (patron == 0) {
							reload.startAnimation(reload_anim);
							playSound(EMPTY);
						} else {
							patron--;
							infoTextView.setText(Integer.toString(patron)
									+ " / " + Integer.toString(boezapas));
							playSound(SHOT);
							if (animation_key) {
								flash.setBackgroundResource(R.anim.light);
								animation = (AnimationDrawable) flash
										.getBackground();
								animation.start();
								gun.startAnimation(shot);
								handler.postDelayed(new Runnable() {

									public void run() {

										flash.setBackgroundResource(R.drawable.empty);

									}
								}, 60);
							}
							if (vibration_key) {
								vibe.vibrate(50);
							} else {
								vibe.vibrate(0);
							}

							if (boezapas == 0 && patron == 0) {
								Toast.makeText(
										GunsList.this,
										"Oops! You have no more ammo, please change your weapon!",
										Toast.LENGTH_LONG).show();
								reload.setEnabled(false);
								if (interstitial.isLoaded()) {
								    interstitial.show();
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Runs after onCreate and on every return to the foreground, so toggles changed elsewhere take
	 * effect here. It also restores vibration_key, which onStop and onDestroy clear.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Defaults leave vibration, shake and flash on and unlimited ammo off.
		vibration_key = prefs.getBoolean("vibration_key", true);
		shake_key = prefs.getBoolean("shake_key", true);
		animation_key = prefs.getBoolean("animation_key", true);
		ammo_key = prefs.getBoolean("ammo_key", false);

		// Resumes shake input and the latest stream of each sound that onStop paused. streamMap
		// returns 0 for a key that has not played yet.
		mShaker.resume();
		soundPool.resume(streamMap.get(SHOT));
		soundPool.resume(streamMap.get(RELOAD));
		soundPool.resume(streamMap.get(EMPTY));
	}

	/**
	 * Marks the start of a timed interval and resumes the ad, the sounds and shake input.
	 */
	@Override
	public void onResume() {
		adView.resume();
		// Resumes every stream that autoPause in onPause paused.
		soundPool.autoResume();
		mShaker.resume();
		// storeStatistics, called from onPause and from each reload, adds the seconds since this
		// mark and then moves the mark forward.
		time = Calendar.getInstance().getTimeInMillis();
		super.onResume();
	}

	/**
	 * Saves the statistics and "view_mode" on every pause, then stops shake input, sound and the
	 * banner.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// A failure to save is swallowed so that the pause continues.
		try {
			storeStatistics();
		} catch (Exception e) {

		}

		SharedPreferences prefs = this.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		prefsEditor.putInt("view_mode", ammunitions);
		// commit writes synchronously, so "view_mode" is stored before this method returns.
		prefsEditor.commit();
		mShaker.pause();
		// Pauses every active stream of the pool, matched by autoResume in onResume.
		soundPool.autoPause();
		adView.pause();

	}

	/**
	 * Saves "view_mode" again and silences the vibrator, the shaker and the latest streams while
	 * the activity is not visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		SharedPreferences prefs = this.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		prefsEditor.putInt("view_mode", ammunitions);
		prefsEditor.commit();
		// Cleared so that no buzz starts while stopped; onStart reads it back from preferences.
		vibration_key = false;
		mShaker.pause();
		// Only the latest stream of each key is known, so earlier overlapping shots are left to
		// autoPause.
		soundPool.pause(streamMap.get(SHOT));
		soundPool.pause(streamMap.get(RELOAD));
		soundPool.pause(streamMap.get(EMPTY));
		// Stops any vibration still running.
		vibe.cancel();
		System.gc();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Resumes shake input on the way back; onStart resumes it again.
		mShaker.resume();
	}

	/**
	 * Saves "view_mode" a last time, then releases the sounds, the pool, the bitmap and the ad
	 * view.
	 */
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
		// Unloads the samples by the ids stored in soundPoolMap before release() frees the pool
		// itself.
		soundPool.unload(soundPoolMap.get(SHOT));
		soundPool.unload(soundPoolMap.get(RELOAD));
		soundPool.unload(soundPoolMap.get(EMPTY));
		soundPool.release();
		// Recycling frees the decoded pixels, and bmp is nulled so the recycled bitmap is not
		// reached through it again.
		bmp.recycle();
		bmp = null;
		// Detaches the banner's children before destroying it.
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and picks the exit transition; the key still goes on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.gc();
			// Called right after finish() so that these two animations apply to this exit.
			overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called from the delayed Runnable at the end of each reload. It clears the reload button's
	 * pulse, re-enables the trigger and reload, resumes shake input, and only now shows the
	 * refilled counts.
	 */
	public void reload() {
		// Stops a pulse still running from an empty-trigger press.
		reload.clearAnimation();
		mgun.setEnabled(true);
		reload.setEnabled(true);
		mShaker.resume();
		// This is the first counter update since the refill loop changed patron and boezapas.
		infoTextView.setText(Integer.toString(patron) + " / "
				+ Integer.toString(boezapas));

	}

	/**
	 * Re-enables the trigger and shake input, leaving the reload button and the counter as they
	 * are.
	 */
	public void activate() {
		mgun.setEnabled(true);
		mShaker.resume();
	}

	/**
	 * Plays a sample on both channels at the current music-stream volume, with priority 1, no loop
	 * and normal rate. It stores the returned stream id so that onStop and onStart can pause and
	 * resume it.
	 */
	public void playSound(int sound) {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The volume index is passed unchanged as both channel volumes, so an index of 0 makes the
		// sound silent.
		int streamVol = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// SparseIntArray.get returns 0 for a key that was never loaded.
		int id = soundPoolMap.get(sound);
		// Each play overwrites the previous stream id for this key.
		streamMap.put(sound, soundPool.play(id, streamVol, streamVol, 1, 0, 1f));
	}

	/**
	 * Adds the seconds since time and the rounds fired since the last save to a JSON object of the
	 * form {"time": seconds, "<pos>": rounds, ...}. The object is encrypted into stats.dat with a
	 * fresh key that goes into index.dat. Every caller ignores its exceptions.
	 */
	void storeStatistics() throws Exception {
		// These paths are built from Environment.getDataDirectory(), "/data/", the package name
		// and "/files". They serve only the timestamp check and the existence test; reading and
		// writing go through openFileInput and openFileOutput by bare file name.
		File index = new File(Environment
				.getDataDirectory() + "/data/"+getApplication().getPackageName()+"/files", "index.dat");
		File stats = new File(Environment
				.getDataDirectory() + "/data/"+getApplication().getPackageName()+"/files", "stats.dat");
		// key and data files written more than 5 s apart are treated as stale
		if((stats.lastModified()-5000 > index.lastModified()) || (index.lastModified()>stats.lastModified()+5000)){
			// File.lastModified gives 0 for a missing file, so a lone file always fails the check
			// and both files are deleted. For example, stats written at time t with no index gives
			// t - 5000 > 0. With neither file present, both values are 0 and nothing is deleted.
			index.delete();
			stats.delete();
		}
		
		// A fresh object, replaced below when a stored one can be read.
		JSONObject json = new JSONObject();
		// Integer division yields whole seconds since the mark: 95,400 ms becomes 95.
		time = (Calendar.getInstance().getTimeInMillis() - time) / 1000;
		time = Math.round(time);
		
		byte[] jsonbyte;

		// A surviving index.dat means a key and data pair exists to decrypt; otherwise a new
		// object is started.
		if (index.exists()) {
			// readFromFile gives null on a failed read, and a null from either read makes decrypt
			// throw. The save is then abandoned with time and counted not reset, so the next save
			// counts this interval and these rounds again.
			jsonbyte = (byte[]) readFromFile("stats.dat");
			json = new JSONObject(decrypt(jsonbyte));
			// Adds this session's seconds and its shots not yet counted to the stored totals
			// for entry pos, creating that entry at 0 if it is absent.
			json.put("time", json.getInt("time") + time);
			if (!json.has(Integer.toString(this.pos)))
				json.put(Integer.toString(this.pos), 0);
			// For example, maxpatron 30, patron 12 and counted 0 add 18. The reset below sets
			// counted to 18, so a second save before more shots adds 30 - 12 - 18 = 0.
			json.put(Integer.toString(this.pos),
					json.getInt(Integer.toString(this.pos)) + maxpatron
							- patron - counted);
			// encrypt writes a new key to index.dat just before stats.dat is written, keeping the
			// two modification times well inside the 5 s window.
			jsonbyte = encrypt(json.toString());
			writeToFile("stats.dat", jsonbyte);
		} else {
			// A first save holds only "time" and this weapon's entry.
			json.put("time", time);
			if (!json.has(Integer.toString(this.pos)))
				json.put(Integer.toString(this.pos), 0);
			json.put(Integer.toString(this.pos), maxpatron - patron - counted);
			jsonbyte = encrypt(json.toString());
			writeToFile("stats.dat", jsonbyte);

		}

		// Resets the start timestamp and the rounds counted, so the next save counts only what
		// comes after this one.
		time = Calendar.getInstance().getTimeInMillis();
		counted = maxpatron - patron;
	}

	/**
	 * Encrypts the string's bytes, in the platform default charset, with a newly generated DES
	 * key. The key is written to index.dat first, so a failure to save it propagates before any
	 * ciphertext exists.
	 */
	private byte[] encrypt(String str) throws Exception {
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		writeToFile("index.dat", key);// store the key for decrypt
		// decrypt uses the same "DES" transformation string, so both sides get the same provider
		// defaults for mode and padding.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(str.getBytes());
	}

	/**
	 * Reverses encrypt with the key last written to index.dat. It succeeds only if stats.dat was
	 * encrypted with that same key, which is why storeStatistics writes the two files back to
	 * back.
	 */
	private String decrypt(byte[] ciphertext) throws Exception {
		// Read the key in from file
		SecretKey key = (SecretKey) readFromFile("index.dat");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Decodes with the default charset, matching the getBytes call in encrypt.
		return new String(cipher.doFinal(ciphertext));
	}

	// deserialize the Object
	private Object readFromFile(String savedFileName) throws Exception {
		// Any failure to open or read, including a missing file, is printed and gives null; only
		// errors from close() leave this method as exceptions.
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
			// Closes the object stream first, then the file stream underneath it.
			if (ois != null)
				ois.close();
			if (fis != null)
				fis.close();
		}
		return object;
	}

	// serialize the Object
	private void writeToFile(String fileName, Object object) throws Exception {
		// The file is opened with MODE_PRIVATE, which replaces any earlier contents, and receives
		// exactly one serialized object.
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		// Errors while opening or writing are printed and rethrown, so no data is written under a
		// key that was never saved.
		try {
			fos = openFileOutput(fileName,
					Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			// Flushes the object stream before the finally block closes both streams.
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (oos != null)
				oos.close();
			if (fos != null)
				fos.close();
		}
	}
}
