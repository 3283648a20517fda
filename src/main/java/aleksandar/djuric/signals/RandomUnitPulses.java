/*
 * Generates one second of random on/off pulses: every 1/frequency seconds a new level of 0 or
 * amplitude is drawn, and a fresh Random makes each regeneration differ.
 */
package aleksandar.djuric.signals;

import java.util.Random;

/**
 * Class for random pulses.
 *
 */
public class RandomUnitPulses extends Signal {

	public RandomUnitPulses(int frequency) {
		this(frequency, 1.0);
	}

	public RandomUnitPulses(int frequency, double amplitude) {
		super(frequency, 0, amplitude);
	}

	protected void createData() {

		Random random = new Random();
		double currentPulse = generateValue(random);

		values = new double[2][nSamples];

		double period = 1.0/frequency;
		double phase = 0;

		for (int i=0; i<nSamples; i++) {
			values[0][i] = i*stepInSecs;
			// For frequency 10 the period is 0.1 s, so each level lasts about 1000 samples.
			if(phase >= period) {
				phase -= period;
				currentPulse = generateValue(random);
			}
			values[1][i] = currentPulse;
			phase += stepInSecs;
		}
		super.createData();
	}
	
	protected double generateValue(Random random) {
		return random.nextBoolean() ? 0 : amplitude;
	}
		
	public void setDuration (double duration) {
		this.duration = duration;
	}
}
