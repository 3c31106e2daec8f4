/*
 * Checks MathUtil.atan against Math.atan within 1e-9 across both signs, the reduction boundary at
 * 1, large arguments and positive infinity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {
	@Test
	public void atanMatchesTheJvmsOverTheWholeLine() {
		double[] arguments = { 0, 1e-9, 0.1, 0.27, 0.5, 1, 1.7, 10, 1e6, -0.3, -1, -42, Double.POSITIVE_INFINITY };
		for (int i = 0; i < arguments.length; i++) {
			assertEquals("atan(" + arguments[i] + ")", Math.atan(arguments[i]), MathUtil.atan(arguments[i]), 1e-9);
		}
	}
}
