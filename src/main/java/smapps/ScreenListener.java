package smapps;

/**
 * The screen a SoftKeyBar serves.
 */
public interface ScreenListener {
	/**
	 * Paints the screen again.
	 */
	void refresh();
}
