package com.s4.wyaw.list.item;

/**
 * A level header in the routine list.
 */
public class SectionItem implements Item {

	public final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	@Override
	public boolean isSection() {
		return true;
	}
}
