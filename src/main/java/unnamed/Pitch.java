package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The pitch and what a shot can hit: the goal from 15% to 43% of the height, the target in its
 * upper left corner, and in hard mode the ring around the target.
 */
public final class Pitch {
	public Sprite goalSprite;
	public Sprite targetSprite;
	public Sprite ringSprite;
	private final int width;
	private final int height;
	private final GameCanvas canvas;

	public Pitch(int width, int height, GameCanvas canvas) throws IOException {
		this.width = width;
		this.height = height;
		this.canvas = canvas;
		goalSprite = load("/res/game/goal.png", 15, 15, 70, 28);
		ringSprite = load("/res/game/ring.png", 17, 16, 20, 14);
		targetSprite = load("/res/game/target.png", 22, 19, 10, 8);
	}

	/**
	 * A sprite of the image at path, placed and sized in percent of the screen.
	 */
	private Sprite load(String path, int x, int y, int w, int h) throws IOException {
		Image image = ImageUtil.resizeImage(Image.createImage(path), ImageUtil.percent(width, w),
				ImageUtil.percent(height, h));
		Sprite sprite = new Sprite(image);
		sprite.setPosition(ImageUtil.percent(width, x), ImageUtil.percent(height, y));
		return sprite;
	}

	public void paint(Graphics g) {
		g.setColor(0x008000);
		g.fillRect(0, 0, width, height);
		goalSprite.paint(g);
		if (canvas.hardMode) {
			ringSprite.paint(g);
		}
		targetSprite.paint(g);
	}
}
