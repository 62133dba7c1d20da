/*
 * Opens the weapon list from the menu and checks its row count, which rows show a section header,
 * one row's name and picture, and that tapping the row opens that gun.
 */
package com.ralvanix.dark.labs.awguns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

	@Before
	public void setUp() throws Exception {
		Screens.prepare();
	}

	@Test
	public void listsTheGunsUnderTheirSectionsAndOpensTheTappedOne() {
		SectionActivity sections = Screens.open(Screens.menu(), R.id.button1, SectionActivity.class).get();
		ListView list = (ListView) sections.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		// There are 23 guns in the six sections.
		assertEquals(23, adapter.getCount());

		List<String> headers = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView header = (TextView) row.findViewById(R.id.header);
			if (header.getVisibility() == View.VISIBLE) {
				headers.add(i + " " + header.getText());
			}
		}
		// Headers appear at the start of each section, so the sections hold 6, 4, 2, 3, 4 and 4
		// guns.
		assertEquals(Arrays.asList("0 Assault Rifles", "6 Submachine Guns", "10 Shotguns",
				"12 Sniper Rifles", "15 Heavy Weapons", "19 Pistols"), headers);

		// Row 12 is the first sniper rifle.
		View lynx = adapter.getView(12, null, list);
		assertEquals("Lynx", ((TextView) lynx.findViewById(R.id.name)).getText().toString());
		assertEquals(R.drawable.lynx_lil,
				shadowOf(((ImageView) lynx.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

		// Tapping stores 12 in psn, and the gun screen then opens on that gun's 10 / 30.
		list.performItemClick(lynx, 12, 12);
		assertEquals(12, SectionActivity.psn);
		GunsList gun = Screens.started(sections, GunsList.class).get();
		assertEquals("10 / 30", Screens.ammo(gun));
	}
}
