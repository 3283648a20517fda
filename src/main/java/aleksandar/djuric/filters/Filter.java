package aleksandar.djuric.filters;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.DefaultXYDataset;

public abstract class Filter {
	public static final int START_VALUE = 100;
	public static final int LOWER_LIMIT = 0;
	public static final int HIGHER_LIMIT = 500;

	protected double higherFrequencyLimit;
	/**
	 * Single-limit filters keep their only limit here and never set higherFrequencyLimit.
	 */
	protected double lowerFrequencyLimit;

	/**
	 * Builds a mirrored x/y series for frequencies -500..500 Hz. With n = 501, index 501 is 0 Hz,
	 * index 1001 is 500 Hz and index 1 is -500 Hz.
	 */
	public double[][] getData() {
		final int n = (HIGHER_LIMIT - LOWER_LIMIT) + 1;
		double[][] values = new double[2][n * 2];
		int tmpData = 0;

		for (int i = 0; i < n; i++) {
			tmpData = calcValueForFrequency(i);
			values[0][i + n] = i;
			values[1][i + n] = tmpData;
			values[0][n - i] = -i;
			values[1][n - i] = tmpData;
		}
		// The mirror never writes index 0, so it becomes x = -501 with the value at -500 Hz.
		values[0][0] = -n;
		values[1][0] = values[1][1];

		return values;
	}
	/**
	 * Apply filter on given spectrum, by setting frequency values above and/or
	 * below LP and/or HP to 0
	 * 
	 * @param spectrum
	 *            spectrum to apply filter
	 * @return the filtered spectrum
	 */
	public abstract double[] applyFilter(double[] spectrum);
	/**
	   returns:
			0 - for frequencies that should be blocked
			1 - for frequencies that are allowed
	 * @param frequency to calculate
	 * @return 0 or 1
	 */
	public abstract int calcValueForFrequency(int frequency);

	/**
	 * Returns a chart to be displayed for filter
	 * 
	 * @return the filter chart
	 */
	public JFreeChart getChart() {
		DefaultXYDataset dataset = new DefaultXYDataset();
		dataset.addSeries("values", this.getData());
		JFreeChart chart = ChartFactory.createXYLineChart("", // title
				"Frekvencija (Hz)", // domain axis
				"", // range axis
				dataset, // data
				PlotOrientation.VERTICAL, false, // include legend
				false, // tooltips
				false // urls
				);

		return chart;
	}
	/**
	 * Same value as getLowerFrequencyLimit, for single-limit filters.
	 */
	public double getFrequencyLimit() {
		return lowerFrequencyLimit;
	}
	public void setFrequencyLimit(double frequencyLimit) {
		this.lowerFrequencyLimit = frequencyLimit;
	}
	
	public double getHigherFrequencyLimit() {
		return higherFrequencyLimit;
	}
	public void setHigherFrequencyLimit(double higherFrequencyLimit) {
		this.higherFrequencyLimit = higherFrequencyLimit;
	}
	public double getLowerFrequencyLimit() {
		return lowerFrequencyLimit;
	}
	public void setLowerFrequencyLimit(double lowerFrequencyLimit) {
		this.lowerFrequencyLimit = lowerFrequencyLimit;
	}
}
