package aleksandar.djuric.modulation;

import aleksandar.djuric.signals.Signal;

/**
 * Base class for all modulators.
 *
 */
public abstract class Modulator {
 
	protected Signal carrier;
	/**
	 * May be null for modulators that never demodulate; BASK demodulation reads it.
	 */
	protected Signal demodulatorCarrier;
	/**
	 * modulated and demodulated stay null until the first modulate or demodulate call; after that
	 * the same object is reused.
	 */
	protected Signal modulated;
	protected Signal demodulated;
	protected String name;
	
	/**
	 * Creates a modulator from a carrier signal. Note that the demodulator carrier is not needed in all modulators.
	 * @param carrier
	 */
	public Modulator(Signal carrier, Signal demodulatorCarrier) {
		this.carrier = carrier;
		this.demodulatorCarrier = demodulatorCarrier;
	}
	
	/**
	 * Modulate modulating signal using defined carrier.
	 * @param s Modulating signal.
	 */
	public abstract Signal modulate(Signal s);
	/**
	 * Demodulate modulated signal.
	 * @param s Modulated signal. Carrier is demodulator carrier.
	 */
	public abstract Signal demodulate(Signal s);
	/**
	 * 
	 * @return Modulated signal.
	 */
	public Signal getModulated() {
		return modulated;
	}
	
	/**
	 * Sets the carrier frequency.
	 * @param frequency
	 */
	public void setFrequency (int frequency) {
		// Only the modulating carrier changes; the demodulator carrier keeps its own frequency.
		carrier.setFrequency(frequency);
	}
	
	public Signal getDemodulated() {
		return demodulated;
	}
}
