/*
 * Implements binary amplitude-shift keying by multiplying each sample by a carrier sample. Each
 * method builds a time/value array sized by its carrier and reuses one cached Signal, so
 * references returned earlier see later results.
 */
package aleksandar.djuric.modulation;

import aleksandar.djuric.signals.Signal;

/**
 * Demodulation/modulation class for BASK modulator
 *
 */
public class BASKModulator extends Modulator {

	public BASKModulator(Signal carrier, Signal demodulatorCarrier) {
		super(carrier, demodulatorCarrier);
	}

	@Override
	public Signal modulate(Signal s) {
		
		double[] carrierValues = carrier.getSignalValues();
		double[] signalValues = s.getSignalValues();
		int n = carrierValues.length;

		double[][] values = new double[2][n];
		
		for (int i=0; i<n; i++) {
			values[0][i] = i*carrier.getStepInSecs();
			// The modulating signal needs at least as many samples as the carrier.
			values[1][i] = carrierValues[i]*signalValues[i];
		}

		if(modulated == null)
			modulated = new Signal(values);
		else
			modulated.setSignalValues(values);

		return modulated;
	}
	
	@Override
	public Signal demodulate(Signal s) {

		double[] carrierValues = demodulatorCarrier.getSignalValues();
		double[] modulatedValues = s.getSignalValues();
		int n = carrierValues.length;

		double[][] values = new double[2][n];

		for (int i=0; i<n; i++) {
			values[0][i] = i*demodulatorCarrier.getStepInSecs();
			// Doubling offsets the one-half from cos² = (1 + cos 2ωt)/2 for a unit-amplitude
			// cosine carrier.
			values[1][i] = carrierValues[i]*modulatedValues[i]*2;
		}

		if(demodulated == null)
			demodulated = new Signal(values);
		else
			demodulated.setSignalValues(values);
		
		return demodulated;
	}

}
