/*
 * Shows per-gun shot totals and total play time read from an encrypted statistics file, and lets
 * the user tap a gun to preview its image. onCreate gets a JSONObject from getStatistics, which
 * uses readFromFile and decrypt to load a serialized DES key from index.dat and a serialized
 * ciphertext byte array from stats.dat. The "time" entry becomes an h:m:s label. Each remaining
 * numeric key becomes one label in the weapon layout and one count in the bullets layout, ordered
 * by count. An interstitial ad is requested at creation and shown on back press if it has loaded.
 */
package com.ralvanix.dark.labs.awguns;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class Bullets extends Activity{

	/**
	 * Requested in onCreate and shown only from onKeyDown, when back is pressed and the ad has
	 * finished loading.
	 */
	private InterstitialAd interstitial;
	private Typeface font;
	/**
	 * Shared by every row's click listener and by the first-row default, so the image shown is
	 * whichever was set last.
	 */
	private ImageView statsGunPreview;
	private RelativeLayout menuLayout;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bullets_activity);

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

		statsGunPreview  = (ImageView) findViewById(R.id.statsGunPreview);
		menuLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

		// Any failure in reading, decrypting, parsing or building rows lands in the single catch
		// below, which only logs it, so the font styling after it still runs on whatever rows were
		// added.
		try {

			JSONObject json = getStatistics();

			// An empty object means the key or stats file is absent; the user is told to play
			// first and the activity is asked to close.
			if(json.length() == 0){
				Toast.makeText(getApplicationContext(), "Play & Shoot first", Toast.LENGTH_SHORT).show();
				finish();
			}

			int time = json.getInt("time");

			// Seconds, minutes and hours are split out of a total in seconds: 3725 gives 1h:2m:5s.
			// Hours wrap at 24, so 90000 seconds shows 1h and whole days are dropped.
			int seconds = time % 60;
			int minutes = (time / 60) % 60;
			int hours = (time / 3600) % 24;

			TextView statsTime = (TextView) findViewById(R.id.statsTime);
			statsTime.setText(Integer.toString(hours) + "h:" + Integer.toString(minutes) + "m:" + Integer.toString(seconds) + "s");

			// Removing the time entry leaves only numeric gun keys, which Integer.parseInt has to
			// accept further down.
			json.remove("time");

			// Local holder pairing a gun key with its shot count so the entries can be sorted.
			class Stats {
				String gunname = "";
				int bullets = 0;
			}

			List<Stats> list = new ArrayList<Stats>();

			for (int i = 0; i < json.length(); i++) {
				Stats x = new Stats();
				// The order of json.names() carries no meaning here; the two sorts below impose
				// the display order.
				x.gunname = (String) json.names().get(i);
				x.bullets = json.getInt((String) json.names().get(i));
				list.add(x);	
			}

			// Name order is applied first so that the stable count sort after it keeps guns with
			// equal counts in this order. Keys compare as text, so "10" sorts before "2".
			Collections.sort(list, new Comparator<Stats>()
			{
				public int compare(Stats lhs, Stats rhs)
				{
					return lhs.gunname.compareToIgnoreCase(rhs.gunname);
				}
			});

			Collections.sort(list, new Comparator<Stats>()
			{
				public int compare(Stats lhs, Stats rhs)
				{
					// Descending by shot count, so 40 comes before 12; equal counts return 0 and
					// keep the earlier name order.
					return lhs.bullets == rhs.bullets ? 0 : lhs.bullets > rhs.bullets ? -1 : 1;
				}
			});

			for (int i = 0; i < list.size(); i++) {

				TextView gun = new TextView(this);
				String gunName = list.get(i).gunname;
				gun.setText(convertGunNameToFriendlyRead(gunName));
				// The tag holds the drawable base name for this gun, so key "12" gives "lynx"; the
				// click listener resolves it with getIdentifier at tap time.
				gun.setTag(getImageName(Integer.parseInt(gunName)));

				gun.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						statsGunPreview.setImageResource(getResources().getIdentifier((String) v.getTag(), "drawable", getApplicationContext().getPackageName()));
					}
				});

				// Each list entry adds one view to the weapon layout and one to the bullets
				// layout, which keeps the two layouts aligned row for row.
				gun.setGravity(Gravity.RIGHT);
				LinearLayout layout = (LinearLayout) findViewById(R.id.weapon);
				layout.addView(gun);

				TextView score = new TextView(this);
				score.setText(Integer.toString(list.get(i).bullets));
				score.setGravity(Gravity.LEFT);
				LinearLayout layout2 = (LinearLayout) findViewById(R.id.bullets);
				layout2.addView(score);

				// The most-shot gun is previewed by default, looked up as "indicators_" followed
				// by its raw numeric key rather than by the tag name.
				if(i == 0){
					statsGunPreview.setImageResource(getResources().getIdentifier("indicators_" + list.get(i).gunname, "drawable", getApplicationContext().getPackageName()));
				}

			}

			list.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The typeface is applied after the try block so that the loops below also reach the rows
		// it added.
		font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

		for (int i = 0; i < menuLayout.getChildCount(); i++) {
			if (menuLayout.getChildAt(i) instanceof TextView) {
				((TextView) menuLayout.getChildAt(i)).setTypeface(font);
			}
		}

		// One index walks both layouts; getChildAt returns null past a layout's end and instanceof
		// is false for null, so a shorter bullets layout is simply skipped.
		for (int i = 0; i < ((LinearLayout)findViewById(R.id.weapon)).getChildCount(); i++) {
			if (((LinearLayout)findViewById(R.id.weapon)).getChildAt(i) instanceof TextView) {
				((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setTypeface(font);
				((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);
			} 
			if (((LinearLayout)findViewById(R.id.bullets)).getChildAt(i) instanceof TextView) {
				((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setTypeface(font);
				((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(i)).setShadowLayer(1.5f, -1, 1, Color.BLACK);		
			}
		}

	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	private JSONObject getStatistics() throws Exception {
		// Both paths are built by hand under the data directory only to test existence, while
		// readFromFile opens the same file names through openFileInput.
		File index = new File(Environment.getDataDirectory() + "/data/" + getApplication().getPackageName() + "/files", "index.dat");
		File stats = new File(Environment.getDataDirectory() + "/data/" + getApplication().getPackageName() + "/files", "stats.dat");

		JSONObject json = new JSONObject();

		// Both the key file and the data file must exist; otherwise the empty object is returned
		// and onCreate treats it as no statistics yet.
		if(index.exists() && stats.exists()){
			// stats.dat holds a serialized byte array of ciphertext, read back as an object rather
			// than as raw file bytes.
			byte[] jsonbyte = (byte[]) readFromFile("stats.dat");
			String value = decrypt(jsonbyte);
			json = new JSONObject(value);
		}

		return json;
	}

	/**
	 * Maps the keys "0" to "22" to display names in the same order that Data lists them; any other
	 * string is returned unchanged.
	 */
	String convertGunNameToFriendlyRead(String gunName){

		if(gunName.equals("0")){
			gunName = "AK-12";
		}

		else if(gunName.equals("1")){
			gunName = "ARX-160";
		} 

		else if(gunName.equals("2")){
			gunName = "BAL-27";
		} 

		else if(gunName.equals("3")){
			gunName = "HBRa3";
		} 

		else if(gunName.equals("4")){
			gunName = "IMR";
		}

		else if(gunName.equals("5")){
			gunName = "MMK-14";
		} 

		else if(gunName.equals("6")){
			gunName = "ASM1";
		} 

		else if(gunName.equals("7")){
			gunName = "KF5";
		}

		else if(gunName.equals("8")){
			gunName = "MP-11";
		} 

		else if(gunName.equals("9")){
			gunName = "SN6";
		}

		else if(gunName.equals("10")){
			gunName = "S-12";
		} 

		else if(gunName.equals("11")){
			gunName = "TAC-19";
		}

		else if(gunName.equals("12")){
			gunName = "Lynx";
		} 

		else if(gunName.equals("13")){
			gunName = "MORS";
		} 

		else if(gunName.equals("14")){
			gunName = "NA-45";
		} 

		else if(gunName.equals("15")){
			gunName = "Ameli";
		}

		else if(gunName.equals("16")){
			gunName = "EM1";
		} 

		else if(gunName.equals("17")){
			gunName = "Pytaek";
		} 

		else if(gunName.equals("18")){
			gunName = "XMG";
		}

		else if(gunName.equals("19")){
			gunName = "ATLAS 45";
		} 

		else if(gunName.equals("20")){
			gunName = "MP443 Grach";
		} 

		else if(gunName.equals("21")){
			gunName = "PDW";
		} 

		else if(gunName.equals("22")){
			gunName = "RW1";
		} 

		return gunName;
	}

	/**
	 * Maps the same ids 0 to 22 to drawable base names used as view tags; an unknown id falls back
	 * to its own digits, so 30 gives "30".
	 */
	String getImageName(int gun) {
		String res = "";
		switch (gun) {
		case 0:
			res = "ak12";
			break;
		case 1:
			res = "arx";
			break;
		case 2:
			res = "bal27";
			break;
		case 3:
			res = "hbr";
			break;
		case 4:
			res = "imr";
			break;
		case 5:
			res = "mk14";
			break;
		case 6:
			res = "asm1";
			break;
		case 7:
			res = "kf5";
			break;
		case 8:
			res = "mp11";
			break;
		case 9:
			res = "sn6";
			break;
		case 10:
			res = "s12";
			break;
		case 11:
			res = "tac19";
			break;
		case 12:
			res = "lynx";
			break;
		case 13:
			res = "mors";
			break;
		case 14:
			res = "na45";
			break;
		case 15:
			res = "ameli";
			break;
		case 16:
			res = "em1";
			break;
		case 17:
			res = "pytaek";
			break;
		case 18:
			res = "xmg";
			break;
		case 19:
			res = "atlas45";
			break;
		case 20:
			res = "grach";
			break;
		case 21:
			res = "pdw";
			break;
		case 22:
			res = "rw1";
			break;
		default:
			res = Integer.toString(gun);
			break;
		}
		return res;
	}

	/**
	 * The key is the SecretKey object serialized in index.dat; "DES" alone leaves mode and padding
	 * to the provider defaults, and the plaintext is decoded with the platform default charset.
	 */
	private String decrypt(byte[] b) throws Exception {

		SecretKey key = (SecretKey) readFromFile("index.dat");

		Cipher decrypter = Cipher.getInstance("DES");
		decrypter.init(Cipher.DECRYPT_MODE, key);

		byte[] cleartext = decrypter.doFinal(b);

		return new String(cleartext);
	}

	/**
	 * Reads one serialized object from the app's private files. Errors while opening or reading
	 * are logged and swallowed, so the caller gets null instead of an exception; only close
	 * failures propagate.
	 */
	private Object readFromFile(String filename) throws Exception {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Object object = null;

		try {
			fis = openFileInput(filename);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				ois.close();
			}
			if (fis != null) {
				fis.close();
			}
		}

		return object;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity with the fade transition and shows the interstitial only if
		// loading has completed; the key event still goes on to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.gc();
			overridePendingTransition(R.anim.fadeout, R.anim.fadein);

			if (interstitial.isLoaded()) {
				interstitial.show();
			}

		}

		return super.onKeyDown(keyCode, event);
	}
}
