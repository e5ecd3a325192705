/*
 * Holds the display fields of one routine row together with its Routine and row number; isSection
 * returns false, so EntryAdapter draws it as an entry.
 */
package com.s4.wyaw.list.item;

import com.s4.wyaw.exercise.Routine;

/**
 * One routine in the routine list.
 */
public class EntryItem implements Item {

	public final String name;
	public final String time;
	public final String required;
	public final int image;
	public final int routineNum;
	public final Routine routine;

	public EntryItem(String name, String time, String required, int image, int routineNum,
			Routine routine) {
		this.name = name;
		this.time = time;
		this.required = required;
		this.image = image;
		this.routineNum = routineNum;
		this.routine = routine;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}
