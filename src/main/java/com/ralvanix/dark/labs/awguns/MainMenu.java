/*
 * Runs the main menu. It loads a banner ad, initializes AppBrain, plays a load sound and wires
 * buttons that open the sections, preferences and statistics screens, toggle two submenus, or
 * launch store, offer wall, share and social page intents. The MediaPlayer is started in onCreate
 * and onResume, paused in onPause, stopped in onStop and released in onDestroy, and the banner
 * follows the same resume, pause and destroy path. Back finishes the activity and asks AppBrain to
 * show an interstitial.
 */
package com.ralvanix.dark.labs.awguns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("unused")
public class MainMenu extends Activity {

	private Typeface font;
	private TextView text;
	private Button play, options, shots, social, more, cat1, cat2, cat3, cat4,
			cat5;
	AudioManager audioManager;
	private MediaPlayer mediaPlayer;
	private AdView adView;
	int LOAD = 1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity);

		adView = (AdView) this.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// AppBrain has to be initialized before getAds on the next line, and both the offer wall
		// and the back-key interstitial go through it.
		AppBrain.init(this);

		final AdService ads = AppBrain.getAds();
		font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

		text = (TextView) findViewById(R.id.textView1);
		text.setTypeface(font);
		Animation header = AnimationUtils.loadAnimation(this, R.anim.header);
		text.startAnimation(header);

		// Both submenus start INVISIBLE. The toggles below test only for VISIBLE, so the first
		// click shows a submenu and the next one sets it to GONE.
		final RelativeLayout submenu = (RelativeLayout) findViewById(R.id.plus_submenu);
		submenu.setVisibility(View.INVISIBLE);

		final RelativeLayout socialsubmenu = (RelativeLayout) findViewById(R.id.social_submenu);
		socialsubmenu.setVisibility(View.INVISIBLE);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int volume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A muted music stream is raised to level 5; flag 0 means no volume panel is shown.
		if (volume == 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		}
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		play = (Button) findViewById(R.id.button1);
		play.setTypeface(font);

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each navigation button starts its screen and swaps the default transition for
				// the fade pair, the same pair Bullets uses when it closes.
				startActivity(new Intent(MainMenu.this, SectionActivity.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});

		options = (Button) findViewById(R.id.button2);
		options.setTypeface(font);
		options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainMenu.this, Preferences.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});

		shots = (Button) findViewById(R.id.button3);
		shots.setTypeface(font);
		shots.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainMenu.this, Bullets.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});

		social = (Button) findViewById(R.id.button4);
		social.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (socialsubmenu.getVisibility() == View.VISIBLE) {
					socialsubmenu.setVisibility(View.GONE);
				} else {
					socialsubmenu.setVisibility(View.VISIBLE);
				}
			}
		});

		more = (Button) findViewById(R.id.button5);
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (submenu.getVisibility() == View.VISIBLE) {
					submenu.setVisibility(View.GONE);
				} else {
					submenu.setVisibility(View.VISIBLE);
				}
			}
		});

		cat1 = (Button) findViewById(R.id.category1);
		cat1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent more = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:%22Example%20Studio%22"));
				startActivity(more);
			}
		});

		cat2 = (Button) findViewById(R.id.category2);
		cat2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Uses the AdService captured before the listeners were created.
				ads.showOfferWall(MainMenu.this);
			}
		});

		cat3 = (Button) findViewById(R.id.category3);
		cat3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares a plain-text store link with the app name from resources as the subject,
				// through a chooser so the user picks the target app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Advanced Warfare Guns free download - https://play.google.com/store/apps/details?id=com.ralvanix.dark.labs.awguns";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"Share with friends"));
			}
		});

		cat4 = (Button) findViewById(R.id.category4);
		cat4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent gplus = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://plus.google.com/100000000000000000000"));
				startActivity(gplus);
			}
		});

		cat5 = (Button) findViewById(R.id.category5);
		cat5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent fb = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/pages/Example-Studio/100000000000000"));
				startActivity(fb);
			}
		});

		mediaPlayer = MediaPlayer.create(this, R.raw.load);

		// create() returns a prepared player, so playback starts right away below; the prepared
		// event still arrives and turns looping off, so the load sound plays once.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaPlayer.setLooping(false);
				mediaPlayer.start();
			}
		});

		if (mediaPlayer != null)
			mediaPlayer.start();

		Rate.app_launched(this);
		Recommend.app_launched(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The banner and the sound resume before the superclass call; after a plain pause, start
	 * continues the sound from where it stopped.
	 */
	@Override
	public void onResume() {

		adView.resume();

		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// The sound and the banner pause whenever the menu leaves the foreground, for example when
		// a button opens another screen.
		super.onPause();

		mediaPlayer.pause();

		adView.pause();

	}

	@Override
	public void onStop() {
		super.onStop();
		mediaPlayer.stop();
		System.gc();

	}

	/**
	 * The player is released and the field cleared to free its native resources, and the banner
	 * loses its child views before it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		mediaPlayer.release();
		mediaPlayer = null;

		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the menu and shows an AppBrain interstitial, then the key goes on to the
		// default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.gc();

			AppBrain.getAds().showInterstitial(this);
		}

		return super.onKeyDown(keyCode, event);
	}

}
