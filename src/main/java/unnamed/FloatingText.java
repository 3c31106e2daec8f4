package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A message that rises a little at each paint; GameCanvas drops it when life goes below 0, about a
 * second at the timer's rate.
 */
public final class FloatingText {
	public int life = 25;
	private final int x;
	private int y;
	private final String text;
	private final int colour;

	public FloatingText(int x, int y, String text, int colour, GameCanvas canvas) {
		this.x = x;
		this.y = y;
		this.text = text;
		this.colour = colour;
	}

	public void paint(Graphics g) {
		g.setColor(colour);
		g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
		y -= 2;
		life--;
	}
}
