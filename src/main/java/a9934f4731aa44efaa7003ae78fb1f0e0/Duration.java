/*
 * Holds a span in seconds and turns it into whole ticks by rounding, so 0.03 seconds gives 0.6,
 * then 1 tick.
 */
package a9934f4731aa44efaa7003ae78fb1f0e0;

public class Duration {
	private final double seconds;

	private Duration(final double seconds) {
		this.seconds = seconds;
	}

	public static Duration fromSeconds(final double seconds) {
		return new Duration(seconds);
	}

	public long getTicks() {
		return Math.round(seconds * 20); // a server runs 20 ticks a second
	}
}
