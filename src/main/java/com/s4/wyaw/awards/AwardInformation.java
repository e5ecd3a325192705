/*
 * Plain holder for one award level's name and its point range.
 */
package com.s4.wyaw.awards;

public class AwardInformation {
	public String levelName = new String("");
	public int minPoints = 0;
	public int maxPoints = 0;
	
	public AwardInformation() {
	};
}
