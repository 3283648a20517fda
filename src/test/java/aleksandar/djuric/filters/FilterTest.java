/*
 * Tests the four frequency filters in two ways: by applying each one to a packed spectrum of ones
 * and checking which entries survive, and by asking it for its value at single frequencies. The
 * low-pass test also checks the two-row drawing data from getData, which spans negative and
 * positive frequencies. The expected indices put each hertz at two entries of the packed spectrum:
 * with a 100 Hz limit, index 200 is the last one kept.
 */
package aleksandar.djuric.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class FilterTest {

	/** Indices of a packed spectrum that the filter keeps, tried around the given indices. */
	private static void assertKeeps(Filter f, int[] indices, boolean[] kept) {
		// Each kept entry stays 1 and each removed entry becomes 0, so the assertions read the
		// filter's decision directly.
		double[] spectrum = new double[1000];
		Arrays.fill(spectrum, 1);
		f.applyFilter(spectrum);
		for (int i = 0; i < indices.length; i++)
			assertEquals("index " + indices[i], kept[i] ? 1 : 0, spectrum[indices[i]], 0);
	}

	/**
	 * The expected values 1 and 0 are compared exactly with calcValueForFrequency, one expected
	 * value per frequency.
	 */
	private static void assertPasses(Filter f, int[] frequencies, int... passed) {
		for (int i = 0; i < frequencies.length; i++)
			assertEquals(frequencies[i] + " Hz", passed[i], f.calcValueForFrequency(frequencies[i]));
	}

	@Test
	public void lowPassKeepsUpToItsLimitAndDrawsItMirrored() {
		Filter f = new LowPassFilter(100);
		assertKeeps(f, new int[] { 200, 201 }, new boolean[] { true, false });
		assertPasses(f, new int[] { 100, 101 }, 1, 0);

		// Row 0 holds frequencies from -501 to 500 Hz in steps of 1, and row 1 holds the filter's
		// value; index 501 is 0 Hz, so 601 is 100 Hz and 401 is -100 Hz, where the mirrored pass
		// band also ends.
		double[][] d = f.getData();
		assertEquals(1002, d[0].length);
		assertArrayEquals(new double[] { -501, -500, 0, 100, 101, 500 },
				new double[] { d[0][0], d[0][1], d[0][501], d[0][601], d[0][602], d[0][1001] }, 0);
		assertArrayEquals(new double[] { 0, 0, 1, 1, 0, 1, 0 },
				new double[] { d[1][0], d[1][1], d[1][501], d[1][601], d[1][602], d[1][401], d[1][400] }, 0);
	}

	@Test
	public void highPassKeepsFromItsLimit() {
		Filter f = new HighPassFilter(100);
		assertKeeps(f, new int[] { 199, 200 }, new boolean[] { false, true });
		assertPasses(f, new int[] { 99, 100 }, 0, 1);
	}

	@Test
	public void bandPassKeepsItsBand() {
		Filter f = new BandPassFilter(50, 150);
		assertKeeps(f, new int[] { 99, 100, 300, 301 }, new boolean[] { false, true, true, false });
		assertPasses(f, new int[] { 49, 50, 150, 151 }, 0, 1, 1, 0);
	}

	@Test
	public void bandStopRemovesItsBand() {
		Filter f = new BandStopFilter(50, 150);
		assertKeeps(f, new int[] { 99, 100, 300, 301 }, new boolean[] { true, false, false, true });
		assertPasses(f, new int[] { 49, 50, 150, 151 }, 1, 0, 0, 1);
	}
}
