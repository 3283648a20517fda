/*
 * Low-pass filter whose cutoff is stored in lowerFrequencyLimit: it zeroes bins above twice the
 * cutoff in place, and its response is 1 up to the cutoff.
 */
package aleksandar.djuric.filters;

public class LowPassFilter extends Filter {

	public LowPassFilter(double frequencyLimit) {
		this.lowerFrequencyLimit = frequencyLimit;
	}

	@Override
	public double[] applyFilter(double[] spectrum) {
		for (int i = 0; i < spectrum.length; i++) {
			// A cutoff of 15 keeps bins 0 through 30.
			if (i > lowerFrequencyLimit * 2) {
				spectrum[i] = 0;
			}
		}
		return spectrum;
	}

	@Override
	public int calcValueForFrequency(int frequency) {
		return frequency <= lowerFrequencyLimit ? 1 : 0;
	}
}
