/*
 * Band-stop filter, the inverse of the band pass: it zeroes spectrum bins between the doubled
 * limits in place, and its response is 0 inside the band and 1 outside.
 */
package aleksandar.djuric.filters;

public class BandStopFilter extends Filter {

	public BandStopFilter(double lowerFrequencyLimit, double higherFrequencyLimit) {
		this.lowerFrequencyLimit = lowerFrequencyLimit;
		this.higherFrequencyLimit = higherFrequencyLimit;
	}

	@Override
	public double[] applyFilter(double[] spectrum) {
		for (int i = 0; i < spectrum.length; i++) {
			// Both bounds are inclusive: with limits 10 and 20, bins 20 through 40 are cleared.
			if (!(i < lowerFrequencyLimit * 2) && !(i > higherFrequencyLimit * 2)){
				spectrum[i] = 0;
			}	
		}
		return spectrum;
	}

	@Override
	public int calcValueForFrequency(int frequency) {
		return (frequency >= lowerFrequencyLimit && frequency <= higherFrequencyLimit) ? 0 : 1;
	}
}
