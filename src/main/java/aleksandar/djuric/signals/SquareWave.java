package aleksandar.djuric.signals;

public class SquareWave extends Signal {

	public SquareWave(int frequency, double duration, double amplitude) {
		super(frequency, duration, amplitude);
	}

	public SquareWave(int frequency) {
		// Default high time is half a period: 50 Hz gives 0.01 s high in a 0.02 s period.
		super(frequency, 1/(double)frequency/2, 1);
	}

	protected void createData() {
		
		values = new double[2][nSamples];
		
		double period = 1/(double)frequency;
		double phase = 0;
		
		for (int i=0; i<nSamples; i++) {
			values[0][i] = i*stepInSecs;
			// Subtracting the period keeps the remainder, so periods that are not a whole number
			// of samples do not lower the frequency.
			if (phase >= period)
				phase -= period;
			// phase counts seconds into the current period; samples past duration take
			// generateValue(), the rest amplitude.
			if (phase > duration)
				values[1][i] = generateValue();
			else
				values[1][i] = amplitude;
			phase += stepInSecs;
		}
		
		super.createData();
	}
	
	protected double generateValue() {
		return 0;
	}
}
