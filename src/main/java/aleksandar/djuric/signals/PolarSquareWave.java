/*
 * Square wave whose low part is −amplitude instead of 0, so it swings between +amplitude and
 * −amplitude.
 */
package aleksandar.djuric.signals;

public class PolarSquareWave extends SquareWave {

	/**
	 * Amplitude 1, high for half of each period.
	 */
	public PolarSquareWave(int frequency) {
		super(frequency);
	}

	public PolarSquareWave(int frequency, double amplitude) {
		// High for half of each period, as in SquareWave(frequency).
		super(frequency, 1/(double)frequency/2, amplitude);
	}

	public PolarSquareWave(int frequency, double duration, double amplitude) {
		super(frequency, duration, amplitude);
	}

	@Override
	protected double generateValue() {
		return -amplitude;
	}

}
