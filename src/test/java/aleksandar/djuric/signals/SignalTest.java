/*
 * Tests Signal and its subclasses on one second of 10000 samples. The spectrum data is mirrored
 * around 0 Hz, and its 0 Hz value is the signal's mean. Square waves hold their amplitude for the
 * given duration of each period, the unit pulse is centred, and random pulses keep to two levels
 * and change only at period boundaries. Rebuilding a signal from its spectrum after a low-pass
 * filter keeps only the passed component.
 */
package aleksandar.djuric.signals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import aleksandar.djuric.filters.LowPassFilter;

import org.junit.Test;

public class SignalTest {

	@Test
	public void spectrumDataHoldsMagnitudesMirroredAroundZeroHertz() {
		// Row 0 runs from -500 to 499 Hz, with index 500 at 0 Hz; a 16 Hz sine of amplitude 1
		// shows 0.5 at both +16 and -16 Hz.
		double[][] d = new Sine(16, 1).getSpectrumData();
		assertEquals(1000, d[0].length);
		for (int i = 0; i < 500; i++) {
			assertEquals(i, d[0][500 + i], 0);
			assertEquals(-i, d[0][500 - i], 0);
			assertEquals(d[1][500 + i], d[1][500 - i], 0);
			assertEquals(i == 16 ? 0.5 : 0, d[1][500 + i], 1e-6);
		}
		// Index 0, at -500 Hz, repeats the values of index 1.
		assertEquals(d[0][1], d[0][0], 0);
		assertEquals(d[1][1], d[1][0], 0);

		SquareWave square = new SquareWave(10);
		double mean = Arrays.stream(square.getSignalValues()).average().getAsDouble();
		// The value at 0 Hz equals the mean of the samples.
		assertEquals(mean, square.getSpectrumData()[1][500], 1e-9);
	}

	/** How many samples hold the value. */
	private static long count(Signal s, double value) {
		return Arrays.stream(s.getSignalValues()).filter(v -> v == value).count();
	}

	@Test
	public void squareWavesHoldTheAmplitudeForTheDurationOfEachPeriodThenTheLowValue() {
		// At 10 Hz, each period is 1000 samples, and 0.03 s of it holds the level 2: samples 0 to
		// about 300, then 1000 to about 1300, giving about 3000 samples in all.
		Signal unipolar = new SquareWave(10, 0.03, 2), polar = new PolarSquareWave(10, 0.03, 2);
		for (Signal s : new Signal[] { unipolar, polar }) {
			double[] v = s.getSignalValues();
			assertEquals(2, v[0], 0);
			assertEquals(2, v[290], 0);
			assertEquals(2, v[1290], 0);
			assertEquals(3000, count(s, 2), 20);
		}
		assertEquals(0, unipolar.getSignalValues()[310], 0);
		assertEquals(-2, polar.getSignalValues()[310], 0);
		assertEquals(10000, count(unipolar, 2) + count(unipolar, 0));
		assertEquals(10000, count(polar, 2) + count(polar, -2));
		// Without a duration, the level is held for half of each period, about 5000 of the 10000
		// samples.
		assertEquals(5000, count(new SquareWave(10), 1), 20);
		assertEquals(5000, count(new PolarSquareWave(10, 2), 2), 20);
		// A period of 100 samples, not 101, keeps the fundamental at 100 Hz.
		assertEquals(1 / Math.PI, new SquareWave(100).getSpectrumData()[1][600], 1e-3);
	}

	@Test
	public void unitPulseIsCentredAndAsWideAsItsDuration() {
		// A 0.1 s pulse is 1000 samples at level 3, centred on sample 5000, so it runs from 4500
		// to 5500.
		double[] v = new UnitPulse(0.1, 3).getSignalValues();
		int first = -1, last = -1;
		for (int i = 0; i < v.length; i++)
			if (v[i] == 3) {
				if (first < 0)
					first = i;
				last = i;
			} else
				assertEquals(0, v[i], 0);
		assertEquals(4500, first, 1);
		assertEquals(5500, last, 1);
	}

	@Test
	public void randomPulsesTakeTheirTwoLevelsAndHoldEachForAPeriod() {
		// At 100 Hz, each pulse lasts 100 samples.
		Signal unipolar = new RandomUnitPulses(100, 2), polar = new PolarRandomUnitPulses(100, 2);
		for (Signal s : new Signal[] { unipolar, polar }) {
			double[] v = s.getSignalValues();
			int run = 1;
			// run counts the samples since the last change, and every change checks the run that
			// just ended.
			for (int i = 1; i < v.length; i++, run++)
				if (v[i] != v[i - 1]) {
					assertTrue("a pulse of " + run + " samples", run >= 100);
					// every 100 samples, or one later where the summed steps fall just short
					assertTrue("a pulse starting at " + i, i % 100 <= 1);
					run = 0;
				}
		}
		// The low level is 0 for unipolar pulses and -2 for polar ones, and every sample holds one
		// of the two levels.
		double low = 0;
		for (Signal s : new Signal[] { unipolar, polar }) {
			assertTrue(count(s, low) > 0);
			assertTrue(count(s, 2) > 0);
			assertEquals(10000, count(s, low) + count(s, 2));
			low = -2;
		}
	}

	@Test
	public void signalFromSpectrumKeepsWhatTheFilterPasses() {
		// One second holds 16 Hz and 200 Hz sines; a 100 Hz low-pass removes the 200 Hz sine, so
		// the output must match the 16 Hz sine to 1e-9, with the time row unchanged.
		double[][] values = new double[2][10000];
		for (int i = 0; i < 10000; i++) {
			values[0][i] = i / 10000.0;
			values[1][i] = Math.sin(2 * Math.PI * 16 * i / 10000.0) + Math.sin(2 * Math.PI * 200 * i / 10000.0);
		}
		double[][] out = new Signal(values).getSignalFromSpectrum(new LowPassFilter(100)).getValues();
		for (int i = 0; i < 10000; i++) {
			assertEquals(i / 10000.0, out[0][i], 1e-12);
			assertEquals(Math.sin(2 * Math.PI * 16 * i / 10000.0), out[1][i], 1e-9);
		}
	}
}
