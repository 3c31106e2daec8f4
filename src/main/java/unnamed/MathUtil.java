package unnamed;

/**
 * CLDC 1.1 has no Math.atan.
 */
public final class MathUtil {
	public static double atan(double x) {
		if (x < 0) {
			return -atan(-x);
		}
		if (x > 1) {
			return Math.PI / 2 - atan(1 / x);
		}
		// Halve the angle twice, atan(x) = 2 atan(x / (1 + sqrt(1 + x * x))), so the series
		// below runs on |x| <= tan(PI / 16).
		x = x / (1 + Math.sqrt(1 + x * x));
		x = x / (1 + Math.sqrt(1 + x * x));
		double sum = 0;
		double term = x;
		for (int n = 1; n < 30; n += 2) {
			sum += term / n;
			term *= -x * x;
		}
		return 4 * sum;
	}
}
