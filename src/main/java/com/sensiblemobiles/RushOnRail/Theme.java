package com.sensiblemobiles.RushOnRail;

/**
 * Styles a Panel can take.
 */
public final class Theme {
	public static final int PANEL = 0;
}
