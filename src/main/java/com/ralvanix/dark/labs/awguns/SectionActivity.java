/*
 * Builds one scrolling list of every gun, taken in Data's flattened order, and puts each section's
 * name above that section's first gun. The adapter reads two parallel arrays that onCreate fills
 * once: guns holds the flattened list, and headers holds a section name or null for each row.
 * Tapping a row records its index and then starts GunsList. The flattened list and the sections
 * must therefore list the same guns in the same order, or the headers land on the wrong rows.
 */
package com.ralvanix.dark.labs.awguns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The weapon list. Each row shows a gun of Data, with its section's name above the first gun
 * of that section. The row's position is the gun's flattened position, which GunsList reads
 * from psn.
 */
public class SectionActivity extends Activity {

	/**
	 * The field is static, so the value survives after this activity is gone and stays at the last
	 * tapped row until the next tap.
	 */
	public static int psn;

	private List<Composer> guns;
	private String[] headers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_activity);

		// Each header slot stays null unless it is the first row of a section.
		guns = Data.getFlattenedData();
		headers = new String[guns.size()];
		// first is a running total of section sizes. Sizes 6, 4, 2 give headers at rows 0, 6 and
		// 10.
		int first = 0;
		for (Pair<String, List<Composer>> section : Data.getAllData()) {
			// An empty section writes its name at the same index as the next section, and that
			// section then overwrites it. The loop also needs the section totals not to exceed
			// guns.size(), or it runs past the array.
			headers[first] = section.first;
			first += section.second.size();
		}

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new BaseAdapter() {

			public int getCount() {
				return guns.size();
			}

			public Object getItem(int position) {
				return guns.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			// Rows are recycled, so both the header text and its visibility are set on every call.
			// Otherwise a reused row could keep a header from another section.
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.section_item, parent, false);
				}
				TextView header = (TextView) convertView.findViewById(R.id.header);
				header.setText(headers[position]);
				// GONE, not INVISIBLE, so rows without a header take no space for it.
				header.setVisibility(headers[position] == null ? View.GONE : View.VISIBLE);
				((ImageView) convertView.findViewById(R.id.image)).setImageResource(guns.get(position).image);
				((TextView) convertView.findViewById(R.id.name)).setText(guns.get(position).name);
				return convertView;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This must be set before startActivity, because GunsList reads it when it starts.
				psn = position;
				startActivity(new Intent(SectionActivity.this, GunsList.class));
				// The pair replaces the platform's default animation for this one switch of
				// screens.
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
	}
}
