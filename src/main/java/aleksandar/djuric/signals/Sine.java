/*
 * One second of a sine starting at phase zero, sampled at 10000 Hz.
 */
package aleksandar.djuric.signals;

public class Sine extends Signal {

	public Sine(int frequency, double amplitude) {
		super(frequency, 0, amplitude);
	}

	protected void createData() {

		double phase = 0;
		
		values = new double[2][nSamples];
		
		for (int i=0; i<nSamples; i++) {
			values[0][i] = i*stepInSecs;
			values[1][i] = amplitude * Math.sin(phase);
			// For 100 Hz each step is π/50, giving 100 samples per cycle.
			phase += 2*Math.PI*this.frequency/SAMPLE_RATE;
			if (phase >= 2*Math.PI)
				phase -= 2*Math.PI;
		}
		
		super.createData();
	}

}
