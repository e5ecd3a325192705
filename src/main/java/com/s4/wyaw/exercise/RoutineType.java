package com.s4.wyaw.exercise;

/**
 * List of the types of routines the app has currently
 */
public enum RoutineType {
	/**
	 * Order sets each constant's ordinal(); inserting one shifts those after it.
	 */
	DeskStretch,
	CarpalTunnelHelper,
	CompleteStretch,
	UNKNOWN;
}
