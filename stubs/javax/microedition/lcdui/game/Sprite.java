/*
 * A stand-in for MicroEmulator 2.0.4's Sprite, which it shadows on the classpath. The emulator's
 * pixel-level collidesWith reads frame n of a one-row strip (the ball's, the keeper's) n frame
 * heights down, outside the image, and throws. This one holds only the members the game calls,
 * with the reference pixel at the top left and no transforms, and tests collisions pixel by pixel.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
	private final Image image;
	private final int columns;
	private int frame;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
	}

	public final int getFrame() {
		return frame;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x, y);
	}

	public final void paint(Graphics g) {
		g.drawRegion(image, frame % columns * getWidth(), frame / columns * getHeight(), getWidth(), getHeight(),
				0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * True where the two frames overlap; with pixelLevel, only where both have a pixel that is not
	 * fully transparent.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
		int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] theirs = other.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	private int[] pixels(int left, int top, int width, int height) {
		int[] argb = new int[width * height];
		image.getRGB(argb, 0, width, frame % columns * getWidth() + left - getX(),
				frame / columns * getHeight() + top - getY(), width, height);
		return argb;
	}
}
