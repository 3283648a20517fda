/*
 * Random pulses that take −amplitude or +amplitude with equal chance, instead of 0 or amplitude,
 * while keeping the parent's timing.
 */
package aleksandar.djuric.signals;

import java.util.Random;

public class PolarRandomUnitPulses extends RandomUnitPulses {

	public PolarRandomUnitPulses(int frequency) {
		super(frequency);
	}

	public PolarRandomUnitPulses(int frequency, double amplitude) {
		super(frequency, amplitude);
	}

	@Override
	protected double generateValue(Random random) {
		return random.nextBoolean() ? -amplitude : amplitude;
	}
	
}
