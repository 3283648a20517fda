/*
 * Checks that the BASK modulator multiplies the carrier by the input, sample by sample over 10000
 * samples spaced 0.0001 s apart, and that demodulation multiplies the modulated signal by twice
 * the receiver carrier. The test also shows that a second call to modulate returns the same Signal
 * object, refilled from the new input.
 */
package aleksandar.djuric.modulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import aleksandar.djuric.signals.Cosine;
import aleksandar.djuric.signals.Signal;
import aleksandar.djuric.signals.SquareWave;

import org.junit.Test;

public class BASKModulatorTest {

	@Test
	public void modulateScalesTheCarrierAndDemodulateMultipliesByTwiceTheReceiverCarrier() {
		Cosine carrier = new Cosine(100), receiver = new Cosine(100, 90);
		Modulator m = new BASKModulator(carrier, receiver);
		Signal in = new SquareWave(10, 0.05, 3);

		Signal modulated = m.modulate(in);
		Signal demodulated = m.demodulate(modulated);
		double[] c = carrier.getSignalValues(), r = receiver.getSignalValues(), s = in.getSignalValues();
		for (int i = 0; i < 10000; i++) {
			// Row 0 of the modulated values is time, with sample i at i × 0.0001 s.
			assertEquals(i * 0.0001, modulated.getValues()[0][i], 1e-12);
			assertEquals(c[i] * s[i], modulated.getSignalValues()[i], 1e-12);
			// This checks the product only, before any filtering, so the receiver's phase does not
			// change the expected formula.
			assertEquals(2 * r[i] * c[i] * s[i], demodulated.getSignalValues()[i], 1e-12);
		}

		// Besides returning the same object, the second call overwrites its values: a 20 Hz square
		// wave is 1 at sample 100, so the modulated value equals the carrier there.
		assertSame(modulated, m.modulate(new SquareWave(20)));
		assertEquals(c[100], modulated.getSignalValues()[100], 1e-12);
	}
}
