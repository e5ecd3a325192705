/*
 * Turns a list of Item objects into list rows. Section items become header rows that show their
 * title. Entry items become routine rows that show name, time, requirements and picture.
 */
package com.s4.wyaw.list.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.s4.wyaw.R;

import java.util.ArrayList;

/**
 * Shows section items as headers and entry items as routines.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	private LayoutInflater inflater_;

	public EntryAdapter(Context context, ArrayList<Item> items) {
		// The resource id is passed as 0 and goes unused, since getView inflates its own layout
		// for every row.
		super(context, 0, items);
		inflater_ = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		View v;
		// A new row is inflated on each call instead of reusing convertView, so a header layout
		// and an entry layout never get mixed up.
		if (item.isSection()) {
			v = inflater_.inflate(R.layout.list_item_section, parent, false);
			((TextView) v.findViewById(R.id.list_item_section_text)).setText(((SectionItem) item).title);
		} else {
			EntryItem entry = (EntryItem) item;
			v = inflater_.inflate(R.layout.list_item_entry, parent, false);
			((TextView) v.findViewById(R.id.list_item_entry_title)).setText(entry.name);
			((TextView) v.findViewById(R.id.list_item_entry_summary)).setText(entry.time);
			((TextView) v.findViewById(R.id.list_item_entry_requirments)).setText(entry.required);
			((ImageView) v.findViewById(R.id.list_item_entry_drawable)).setImageResource(entry.image);
		}
		return v;
	}
}
