package aleksandar.djuric.signals;

public class PolarSquareWave extends SquareWave {

	public PolarSquareWave(int frequency) {
		super(frequency);
	}

	public PolarSquareWave(int frequency, double amplitude) {
		// Duration 0 leaves only the phase-0 sample of each period high.
		super(frequency, 0, amplitude);
	}

	public PolarSquareWave(int frequency, double duration, double amplitude) {
		super(frequency, duration, amplitude);
	}

	/**
	 * The low part of each period is -amplitude instead of 0.
	 */
	@Override
	protected double generateValue() {
		return -amplitude;
	}

}
