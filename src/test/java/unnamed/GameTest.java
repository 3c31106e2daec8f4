/*
 * Drives the game by calling its key, pointer, paint and command methods directly, and reads its
 * private state through reflection. The MIDlet starts once for the class, and before each test
 * newGame makes a fresh GameCanvas and resets Ball.stepCount. The helpers build on each other:
 * play picks a mode and leaves help, launch paints frames between two fires, and shot adds
 * playOut. The score is a static field, so tests compare it with the value read before their
 * shots.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sensiblemobiles.RushOnRail.MainCanvas;
import com.sensiblemobiles.RushOnRail.RushOnRail;

/**
 * The game, played through the MIDlet started in MicroEmulator's headless mode on a 240x320
 * screen. Each test but the first drives a GameCanvas of its own that is not shown, so its timer
 * paints nothing and every paint here is one frame.
 */
public class GameTest {
	private final Image screen = Image.createImage(240, 320);
	private final Graphics g = screen.getGraphics();
	private GameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system",
				"com.sensiblemobiles.RushOnRail.RushOnRail" });
		waitForCurrent(MainCanvas.class);
	}

	@Before
	public void newGame() {
		game = new GameCanvas(RushOnRail.midlet);
		// As after a message runs out: the shot starts from step 0.
		Ball.stepCount = 0;
	}

	static Object field(Object owner, String name) throws Exception {
		// Takes an instance or a Class; with a Class only static fields can be read, since get
		// ignores its argument for those. getDeclaredField finds only fields declared by that
		// exact class.
		Class type = owner instanceof Class ? (Class) owner : owner.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static Displayable waitForCurrent(Class type) throws InterruptedException {
		// Polls every 20 ms up to 100 times, about two seconds, before the assertion fails; a
		// display not yet set counts as nothing shown.
		for (int i = 0; i < 100 && !type.isInstance(RushOnRail.display == null ? null : RushOnRail.display.getCurrent()); i++) {
			Thread.sleep(20);
		}
		Displayable current = RushOnRail.display.getCurrent();
		assertTrue("shown: " + current, type.isInstance(current));
		return current;
	}

	private int state() throws Exception {
		return ((Integer) field(game, "screenState")).intValue();
	}

	private double score() throws Exception {
		return ((Double) field(GameCanvas.class, "score")).doubleValue();
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.paint(g);
		}
	}

	/** Picks the mode at menuIndex from the menu and starts play from the help screen. */
	private void play(int mode) throws Exception {
		// Each -2 moves the menu selection down one place, -5 opens the help of the selected mode,
		// and -6 leaves help for play, state 0.
		for (int i = 0; i < mode; i++) {
			game.keyPressed(-2);
		}
		game.keyPressed(-5);
		game.keyPressed(-6);
		assertEquals(0, state());
	}

	/** Fires once the slider stands at sliderX, and again once the bar shows power. */
	private void launch(int sliderX, int power) throws Exception {
		// The halves and quarters match a slider moving 2 per paint and power growing 4 per paint:
		// launch(16, 52) paints 8 frames, fires, paints 13, and fires; odd values round down.
		frames(sliderX / 2);
		game.keyPressed(-5);
		frames(power / 4);
		game.keyPressed(-5);
		assertNotNull(game.ball);
	}

	/** Launches a shot and plays it out until its message runs out; returns the message. */
	private String shot(int sliderX, int power) throws Exception {
		launch(sliderX, power);
		return playOut();
	}

	private String playOut() throws Exception {
		// Both loops stop after 100 paints, so a shot that never ends fails the assertion below
		// instead of hanging.
		for (int i = 0; i < 100 && field(game, "message") == null; i++) {
			frames(1);
		}
		String text = (String) field(field(game, "message"), "text");
		for (int i = 0; i < 100 && field(game, "message") != null; i++) {
			frames(1);
		}
		assertNull(field(game, "message"));
		return text;
	}

	@Test
	public void startShowsScoresAndFireOpensTheGameWhichAnimates() throws Exception {
		// Starts from the main canvas whatever earlier tests left shown, and sends keys through
		// the emulator's DisplayAccess to the current screen rather than to a canvas directly.
		RushOnRail.midlet.callMainCanvas();
		assertSame(RushOnRail.midlet.mainCanvas, waitForCurrent(MainCanvas.class));
		DisplayAccess keys = MIDletBridge.getMIDletAccess(RushOnRail.midlet).getDisplayAccess();
		keys.keyPressed(-5);
		game = (GameCanvas) waitForCurrent(GameCanvas.class);
		keys.keyPressed(-5);
		keys.keyPressed(-6);
		// The shown canvas is painted by its timer, so half a second of real ticks moves the
		// slider off 0.
		Thread.sleep(500);
		assertEquals(0, state());
		assertTrue(((Integer) field(game, "sliderX")).intValue() > 0);
		RushOnRail.midlet.callMainCanvas();
	}

	@Test
	public void menuPicksModeOpensHelpAndGoesBack() throws Exception {
		// The bar's scroll-edge flags follow the selection: two steps down reach the last item,
		// and one step up leaves the first.
		Object bar = field(game, "softKeys");
		game.keyPressed(-2);
		assertEquals(Boolean.FALSE, field(bar, "atBottom"));
		game.keyPressed(-2);
		assertEquals(Boolean.TRUE, field(bar, "atBottom"));
		game.keyPressed(-1);
		assertEquals(Boolean.FALSE, field(bar, "atTop"));
		game.keyPressed(-5);
		assertEquals(-2, state());
		assertEquals(Boolean.TRUE, field(game, "easyMode"));

		newGame();
		game.keyPressed(-2);
		game.pointerPressed(200, 200);
		assertEquals(1, ((Byte) field(game, "menuIndex")).intValue());
		int buttonHeight = 32;
		// Assumes 32-pixel buttons spaced 20 apart below the top bar; this y lies 5 pixels into
		// the third button, the hard mode.
		game.pointerPressed(10, game.topBarHeight + 20 + 2 * (buttonHeight + 20) + 5);
		assertEquals(-2, state());
		assertEquals(Boolean.TRUE, field(game, "hardMode"));

		newGame();
		RushOnRail.display.setCurrent(new Form(""));
		waitForCurrent(Form.class);
		game.pointerPressed(235, 315);
		assertSame(RushOnRail.midlet.mainCanvas, waitForCurrent(MainCanvas.class));
	}

	@Test
	public void helpScreenStartsPlayOnSoftKeyOrTouch() throws Exception {
		game.keyPressed(-5);
		game.keyPressed(-6);
		assertEquals(0, state());
		newGame();
		game.keyPressed(-5);
		game.pointerPressed(5, 315);
		assertEquals(0, state());
	}

	@Test
	public void launchedBallFliesTowardItsAimAndBends() throws Exception {
		play(0);
		launch(10, 40);
		Ball ball = game.ball;
		int frame = ball.sprite.getFrame();
		int x = ball.positionX;
		int y = ball.positionY;
		frames(1);
		// With the slider at 10 the ball moves left and up; the next three paints cover less than
		// three first steps, and the sprite frame changes.
		int firstStep = y - ball.positionY;
		assertTrue(ball.positionX < x && firstStep > 0);
		y = ball.positionY;
		frames(3);
		assertTrue(y - ball.positionY < 3 * firstStep);
		assertTrue(ball.sprite.getFrame() != frame);
		playOut();

		launch(30, 40);
		x = game.ball.positionX;
		// Holding -4 pushes the ball at least 7 pixels right in one paint; after release it no
		// longer drifts right.
		game.keyPressed(-4);
		frames(1);
		assertTrue(game.ball.positionX >= x + 7);
		game.keyReleased(-4);
		x = game.ball.positionX;
		frames(1);
		assertTrue(game.ball.positionX <= x);
	}

	@Test
	public void shotsAreJudgedByMode() throws Exception {
		// Gains add up per mode: 100 + 10 + 0 in mode 0, 1000 + 50 + 0 with the save in mode 1,
		// and 1000 + 0 + 500 in mode 2, where the goal shot at (8, 44) misses.
		judge(0, 110, new String[] { "+100 H  i  t", "+10 G  o  a  1", "M  i  s  s" }, 0, 0);
		judge(1, 1050, new String[] { "+1000 H  i  t", "+50 G  o  a  1", "S  a  v  e" }, 20, 52);
		judge(2, 1500, new String[] { "+1000 H  i  t", "M  i  s  s", "+500 H  i  t" }, 4, 48);
	}

	/** In the mode, a shot on the target, one on the goal, and one at sliderX and power. */
	private void judge(int mode, int gained, String[] messages, int sliderX, int power) throws Exception {
		newGame();
		play(mode);
		double before = score();
		assertEquals(messages[0], shot(16, 52));
		assertEquals(messages[1], shot(8, 44));
		assertEquals(messages[2], shot(sliderX, power));
		assertEquals(before + gained, score(), 0);
		assertEquals(0, ((Integer) field(game, "sliderX")).intValue());
	}

	@Test
	public void tenShotsBringTheResultsAndAKeyBringsPlayBack() throws Exception {
		play(0);
		shot(0, 0);
		game.keyPressed(-7);
		// Cancelling after one shot starts the count over, so only the tenth of the following
		// shots leads to the results, state 3.
		game.commandAction((Command) field(game, "cancelCommand"), game);
		play(0);
		for (int i = 0; i < 9; i++) {
			shot(0, 0);
		}
		double before = score();
		launch(16, 52);
		// Two paints into the tenth flight, play goes on; state 3 comes only once its message is
		// gone.
		frames(2);
		assertEquals(0, state());
		assertEquals("+100 H  i  t", playOut());
		assertEquals(before + 100, score(), 0);
		assertEquals(3, state());
		frames(1);
		game.keyPressed(-5);
		// The key alone does not end the results; the paint after it brings state back to 0.
		frames(1);
		assertEquals(0, state());
	}

	@Test
	public void savedScoreIsListedAndCancelStoresNothing() throws Exception {
		play(0);
		shot(16, 52);
		int saved = (int) score();
		game.keyPressed(-7);
		Form form = (Form) waitForCurrent(Form.class);
		assertEquals("Add Your Score", form.getTitle());
		((TextField) form.get(0)).setString("Ann");
		game.commandAction((Command) field(game, "okCommand"), form);
		// Saving resets the score and refreshes the main canvas's list, whose lines read name, two
		// spaces, score.
		assertEquals(0, score(), 0);
		List scores = Arrays.asList((String[]) field(RushOnRail.midlet.mainCanvas, "scores"));
		assertTrue(scores.contains("Ann  " + saved));

		play(0);
		game.keyPressed(-7);
		game.commandAction((Command) field(game, "okCommand"), waitForCurrent(Form.class));
		scores = Arrays.asList((String[]) field(RushOnRail.midlet.mainCanvas, "scores"));
		// Saving at score 0 without typing a name lists "***  0", and best-first order puts Ann's
		// positive score above it; a missing line gives index -1 and fails.
		assertTrue(scores.indexOf("Ann  " + saved) < scores.indexOf("***  0"));

		play(0);
		shot(16, 52);
		game.keyPressed(-7);
		game.commandAction((Command) field(game, "cancelCommand"), waitForCurrent(Form.class));
		assertEquals(0, score(), 0);
		assertEquals(scores, Arrays.asList((String[]) field(RushOnRail.midlet.mainCanvas, "scores")));
		assertSame(RushOnRail.midlet.mainCanvas, waitForCurrent(MainCanvas.class));
	}

	@Test
	public void ashaBackCommandAsksForTheNameAndHidesTheBackImage() throws Exception {
		String platform = System.getProperty("microedition.platform");
		// The property is set before the canvas is built, so isNokiaAsha501 is true for it, and it
		// is restored in finally along with the main canvas for later tests.
		System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_0");
		try {
			game = new GameCanvas(RushOnRail.midlet);
			int[] corner = new int[1];
			frames(1);
			screen.getRGB(corner, 0, 1, 235, 315, 1, 1);
			// The bottom-right pixel is plain 0x800000, so on this platform no image covers that
			// corner.
			assertEquals(0x800000, corner[0] & 0xffffff);
			play(0);
			game.commandAction((Command) field(game, "backCommand"), game);
			assertEquals("Add Your Score", ((Form) waitForCurrent(Form.class)).getTitle());
		} finally {
			System.setProperty("microedition.platform", platform);
			RushOnRail.midlet.callMainCanvas();
		}
	}

	@Test
	public void imageUtilResizesWithAlphaAndPicksWithinBounds() {
		// A 2x1 image, transparent then opaque red, is scaled to 4x2: pixel 0 maps to source x 0
		// and keeps alpha 0, and pixel 7, at x 3, maps to source x 3 * 2 / 4 = 1, the red one.
		Image image = ImageUtil.resizeImage(Image.createRGBImage(new int[] { 0, 0xffff0000 }, 2, 1, true), 4, 2);
		int[] pixels = new int[8];
		image.getRGB(pixels, 0, 4, 0, 0, 4, 2);
		assertEquals(4, image.getWidth());
		assertEquals(2, image.getHeight());
		assertEquals(0, pixels[0] >>> 24);
		assertEquals(0xffff0000, pixels[7]);

		boolean[] seen = new boolean[13];
		// 500 draws from 7 to 12 must never give 6 and are expected to reach both ends.
		for (int i = 0; i < 500; i++) {
			seen[ImageUtil.randomBetween(7, 12)] = true;
		}
		assertTrue(!seen[6] && seen[7] && seen[12]);
	}
}
