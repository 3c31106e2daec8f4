/*
 * Starts the app: startApp stores the Display and this MIDlet in static fields that other classes
 * read, creates the MainCanvas only on the first call and shows it, and callMainCanvas shows that
 * canvas again.
 */
package com.sensiblemobiles.RushOnRail;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class RushOnRail extends MIDlet {
	public static Display display;
	public static RushOnRail midlet;
	public static boolean isRFWP = false;
	public MainCanvas mainCanvas;

	/**
	 * True on the Nokia Asha 501, whose platform property starts "Nokia501/".
	 */
	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.indexOf("Nokia501") >= 0;
	}

	protected void startApp() {
		display = Display.getDisplay(this);
		midlet = this;
		// startApp also runs on resume after a pause, so the existing canvas is kept.
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas(this);
		}
		display.setCurrent(mainCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void callMainCanvas() {
		display.setCurrent(mainCanvas);
	}
}
