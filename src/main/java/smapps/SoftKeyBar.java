package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.sensiblemobiles.RushOnRail.RushOnRail;

/**
 * The bar across the top of a screen, with arrows that show where more menu items lie. Expanded, it
 * covers the whole canvas as the results screen until a key or a touch dismisses it.
 */
public final class SoftKeyBar {
	private final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private final int width;
	private final ScreenListener listener;
	private Canvas canvas;
	private boolean compact;
	private boolean expanded;
	private boolean dismissed;
	private boolean atTop = true;
	private boolean atBottom;

	private SoftKeyBar(int width, Canvas canvas, ScreenListener listener) {
		this.width = width;
		this.canvas = canvas;
		this.listener = listener;
	}

	public static SoftKeyBar create(RushOnRail app, int width, int height, Canvas canvas,
			ScreenListener listener, boolean isRFWP) {
		return new SoftKeyBar(width, canvas, listener);
	}

	public int getTopHeight() {
		return font.getHeight() + 4;
	}

	/**
	 * The bar takes no room at the bottom, where the screens draw their own images.
	 */
	public int getBottomHeight() {
		return 0;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setScrollEdge(boolean atTop, boolean atBottom) {
		this.atTop = atTop;
		this.atBottom = atBottom;
	}

	/**
	 * Paints the top bar; a compact bar leaves out the arrows.
	 */
	public void paint(Graphics g, int x, int y) {
		int h = getTopHeight();
		g.setColor(0x400000);
		g.fillRect(x, y, width, h);
		g.setColor(0xffffff);
		if (!compact && !atTop) {
			g.fillTriangle(x + width - 24, y + h - 3, x + width - 14, y + h - 3, x + width - 19, y + 3);
		}
		if (!compact && !atBottom) {
			g.fillTriangle(x + width - 12, y + 3, x + width - 2, y + 3, x + width - 7, y + h - 3);
		}
	}

	/**
	 * Paints the results over the whole canvas and returns true while the bar stays expanded; after
	 * a key or a touch it returns false once and folds up.
	 */
	public boolean paintExpanded(Graphics g) {
		if (dismissed || !expanded) {
			dismissed = false;
			expanded = false;
			return false;
		}
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		g.setColor(0x400000);
		g.fillRect(0, 0, w, h);
		g.setColor(0xffffff);
		g.setFont(font);
		g.drawString("Results: 10 shots taken", w / 2, h / 2 - font.getHeight(), Graphics.HCENTER | Graphics.TOP);
		g.drawString("Press a key to play on", w / 2, h / 2 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
		return true;
	}

	public void keyPressed(int keyCode) {
		dismiss();
	}

	public void pointerPressed(int x, int y) {
		dismiss();
	}

	private void dismiss() {
		if (expanded) {
			dismissed = true;
			listener.refresh();
		}
	}
}
