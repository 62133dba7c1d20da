/*
 * Pairs a gun's display name with its drawable resource id; the year argument is discarded.
 */
package com.ralvanix.dark.labs.awguns;

public class Composer {
	public static final String TAG = Composer.class.getSimpleName();

	public String name;
	int image;

	public Composer(String name, String year, int image) {
		super();
		this.name = name;
		this.image = image;
	}
}
