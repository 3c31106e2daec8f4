package com.sensiblemobiles.RushOnRail;

/**
 * A rectangle with a Theme style, which GameCanvas lays out for its power bar.
 */
public final class Panel {
	private int x;
	private int y;
	private int width;
	private int height;
	private int style;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getHeight() {
		return height;
	}
}
