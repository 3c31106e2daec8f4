package unnamed;

import java.util.TimerTask;

/**
 * Repaints the canvas on each tick of its Timer.
 */
public final class RepaintTask extends TimerTask {
	private final GameCanvas canvas;

	public RepaintTask(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.refresh();
	}
}
