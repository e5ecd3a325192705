/*
 * Row in the routine list; isSection tells headers from entries.
 */
package com.s4.wyaw.list.item;

public interface Item{
	public boolean isSection();
}
