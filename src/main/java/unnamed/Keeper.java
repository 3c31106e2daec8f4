package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The goalkeeper of easy mode, whom GameCanvas places and moves. His strip has 13 frames: 0
 * stands, 3 to 12 dive.
 */
public final class Keeper {
	/**
	 * The dive frame of the current shot, 0 between shots.
	 */
	public static int diveFrame = 0;
	public final GameCanvas canvas;
	public final int width;
	public final int height;
	public Sprite sprite;

	public Keeper(GameCanvas canvas) throws IOException {
		this.canvas = canvas;
		width = canvas.getWidth();
		height = canvas.getHeight();
		int frameWidth = ImageUtil.percent(width, 10);
		int frameHeight = ImageUtil.percent(height, 18);
		Image strip = ImageUtil.resizeImage(Image.createImage("/res/game/keeper.png"), frameWidth * 13, frameHeight);
		sprite = new Sprite(strip, frameWidth, frameHeight);
	}
}
