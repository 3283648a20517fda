/*
 * One rectangular pulse of the given duration centred in the one-second window, with zero
 * elsewhere.
 */
package aleksandar.djuric.signals;

/**
 * Class for unit (low pulse) aka. rectangular pulse.
 *
 */
public class UnitPulse extends Signal {

	public UnitPulse(double duration, double amplitude) {
		super(0, duration, amplitude);
	}

	protected void createData() {
		
		values = new double[2][nSamples];
		
		double durationInSamples = duration / stepInSecs;
		
		double start = nSamples/2 - durationInSamples/2.0;
		// A duration of 0.01 s gives about 100 samples, so start ≈ 4950 and end ≈ 5050, and both
		// bounds count as inside the pulse.
		double end = start + durationInSamples;

		for (int i=0; i<nSamples; i++) {
			values[0][i] = i*stepInSecs;
			values[1][i] = i < start || i > end  ?  0 : amplitude;
		}
		
		super.createData();
	}
}
