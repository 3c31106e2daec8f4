package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {
	private static final Random random = new Random();

	/**
	 * a * b / 100: callers give the percentage first or second.
	 */
	public static int percent(int a, int b) {
		return a * b / 100;
	}

	/**
	 * Scales an image to w x h by nearest pixel, keeping its alpha.
	 */
	public static Image resizeImage(Image image, int w, int h) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] scaled = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				scaled[y * w + x] = source[(y * sourceHeight / h) * sourceWidth + x * sourceWidth / w];
			}
		}
		return Image.createRGBImage(scaled, w, h, true);
	}

	/**
	 * Fills the rectangle blending colour from into to: top to bottom for direction 0, left to
	 * right for direction 1.
	 */
	public static void fillGradient(Graphics g, int from, int to, int x, int y, int w, int h, int direction) {
		int steps = direction == 0 ? h : w;
		for (int i = 0; i < steps; i++) {
			int colour = 0;
			for (int shift = 0; shift < 24; shift += 8) {
				int start = (from >> shift) & 0xff;
				int end = (to >> shift) & 0xff;
				colour |= (start + (end - start) * i / steps) << shift;
			}
			g.setColor(colour);
			if (direction == 0) {
				g.drawLine(x, y + i, x + w - 1, y + i);
			} else {
				g.drawLine(x + i, y, x + i, y + h - 1);
			}
		}
	}

	/**
	 * A random int from min to max, both included.
	 */
	public static int randomBetween(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
