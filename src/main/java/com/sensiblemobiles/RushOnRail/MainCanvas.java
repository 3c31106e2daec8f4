/*
 * Lists the stored scores and passes control to the game: refreshScores reloads the lines from
 * ScoreStore and repaints, and keys or touches either end the MIDlet or call openGame, which
 * builds one GameCanvas on first use and reuses it afterwards.
 */
package com.sensiblemobiles.RushOnRail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;

/**
 * The main screen: it lists the saved scores, best first. Fire or a touch opens the game, and the
 * right soft key leaves the app.
 */
public final class MainCanvas extends Canvas {
	private final RushOnRail app;
	private GameCanvas game;
	private String[] scores;

	public MainCanvas(RushOnRail app) {
		this.app = app;
		setFullScreenMode(true);
		// paint reads scores.length, so scores is loaded before any paint.
		refreshScores();
	}

	public void refreshScores() {
		scores = new ScoreStore(this).getScores();
		repaint();
	}

	protected void paint(Graphics g) {
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		int line = font.getHeight() + 2;
		g.setFont(font);
		g.setColor(0x800000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString("Scores", getWidth() / 2, 4, Graphics.HCENTER | Graphics.TOP);
		// Rows stop while two line heights still fit below them, keeping the bottom labels clear:
		// with 14-pixel lines on a 320-pixel screen, 4 + (i + 3) * 14 < 320 allows i up to 19.
		for (int i = 0; i < scores.length && 4 + (i + 3) * line < getHeight(); i++) {
			g.drawString(scores[i], 10, 4 + (i + 1) * line, Graphics.LEFT | Graphics.TOP);
		}
		g.drawString("Play", 4, getHeight() - 2, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString("Exit", getWidth() - 4, getHeight() - 2, Graphics.RIGHT | Graphics.BOTTOM);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -5) {
			openGame();
		} else if (keyCode == -7) {
			app.notifyDestroyed();
		}
	}

	protected void pointerPressed(int x, int y) {
		openGame();
	}

	private void openGame() {
		if (game == null) {
			game = new GameCanvas(app);
		}
		RushOnRail.display.setCurrent(game);
	}
}
