/*
 * Band-pass filter that keeps spectrum bins between both limits and zeroes the rest, changing and
 * returning the caller's array; calcValueForFrequency gives the matching 0/1 response.
 */
package aleksandar.djuric.filters;

public class BandPassFilter extends Filter {

	public BandPassFilter(double lowerFrequencyLimit, double higherFrequencyLimit) {
		this.lowerFrequencyLimit = lowerFrequencyLimit;
		this.higherFrequencyLimit = higherFrequencyLimit;
	}
	
	@Override
	public double[] applyFilter(double[] spectrum) {
		for (int i = 0; i < spectrum.length; i++){	
			// Limits are doubled to index bins: with limits 10 and 20, bins 20 through 40 survive.
			if(i < lowerFrequencyLimit * 2 ||	i > higherFrequencyLimit * 2){
				spectrum[i] = 0;
			}
		}
		return spectrum;
	}

	@Override
	public int calcValueForFrequency(int frequency) {
		return (frequency >= lowerFrequencyLimit && frequency <= higherFrequencyLimit) ? 1 : 0;
	}
}
