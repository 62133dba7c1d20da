/*
 * Builds the gun catalogue as six titled sections, each a list of Composer entries, from arrays
 * recreated on every getOneSection call. getAllData keeps the sections as (title, list) pairs and
 * getFlattenedData concatenates their lists; both walk indices 0 to 5, matching the six titles.
 */
package com.ralvanix.dark.labs.awguns;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Data {
	public static final String TAG = Data.class.getSimpleName();

	public static List<Pair<String, List<Composer>>> getAllData() {
		List<Pair<String, List<Composer>>> res = new ArrayList<Pair<String, List<Composer>>>();
		for (int i = 0; i < 6; i++) {
			res.add(getOneSection(i));
		}
		return res;
	}

	public static List<Composer> getFlattenedData() {
		List<Composer> res = new ArrayList<Composer>();
		for (int i = 0; i < 6; i++) {
			res.addAll(getOneSection(i).second);
		}
		return res;
	}

	/**
	 * i must be 0 to 5, or the array access throws ArrayIndexOutOfBoundsException. Flattened
	 * position n holds the name Bullets gives stats key n: position 12 is Lynx, after six rifles,
	 * four submachine guns and two shotguns.
	 */
	public static Pair<String, List<Composer>> getOneSection(int i) {
		String[] sections = { "Assault Rifles", "Submachine Guns", "Shotguns",
				"Sniper Rifles", "Heavy Weapons", "Pistols" };

		Composer[][] composerss = {
				{
						new Composer("AK-12", null, R.drawable.ak12_lil),
						new Composer("ARX-160", null, R.drawable.arx_lil),
						new Composer("BAL-27", null, R.drawable.bal27),
						new Composer("HBRa3", null, R.drawable.hbr_lil),
						new Composer("IMR", null, R.drawable.imr),
						new Composer("MMK-14", null, R.drawable.mk14_lil) },
				{ new Composer("ASM1", null, R.drawable.asm1),
						new Composer("KF5", null, R.drawable.kf5),
						new Composer("MP-11", null, R.drawable.mp11_thumb),
						new Composer("SN6", null, R.drawable.sn6) },
				{ new Composer("S-12", null, R.drawable.s12_thumb),
						new Composer("TAC-19", null, R.drawable.tac19) },
				{ new Composer("Lynx", null, R.drawable.lynx_lil),
						new Composer("MORS", null, R.drawable.mors),
						new Composer("NA-45", null, R.drawable.na45_thumb) },
				{ new Composer("Ameli", null, R.drawable.ameli_lil),
						new Composer("EM1", null, R.drawable.em1),
						new Composer("Pytaek", null, R.drawable.pytaek_thumb),
						new Composer("XMG", null, R.drawable.xmg) },
				{ new Composer("ATLAS 45", null, R.drawable.atlas45),
						new Composer("MP443 Grach", null, R.drawable.grach_lil),
						new Composer("PDW", null, R.drawable.pdw_thumb),
						new Composer("RW1", null, R.drawable.rw1) }, };

		// Arrays.asList returns a fixed-size list over the array, so callers can replace entries
		// but not add or remove them.
		Pair<String, List<Composer>> pair = new Pair<String, List<Composer>>(
				sections[i], Arrays.asList(composerss[i]));
		return pair;
	}
}
