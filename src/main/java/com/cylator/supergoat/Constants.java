/*
 * Base screen size; 1000 by 625 matches a SCREENRATIO of 1.6.
 */
package com.cylator.supergoat;

public class Constants {

	public final static float BASESCREENWIDTH = 1000;
	public final static float BASESCREENHEIGHT = 625;
	public final static float SCREENRATIO = 1.6f;
}
