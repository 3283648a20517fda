package aleksandar.djuric.signals;

import aleksandar.djuric.filters.Filter;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTitleAnnotation;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;

/**
 * Base class for all signals.
 *
 */
public class Signal {

    public static final int SAMPLE_RATE = 10000; // Hz
    public static final int SCALE = 10; // Used for scaling FFT
    public static final int MAX_DRAWN_FREQUENCY = 500; // Maximum frequency drawn on FFT charts
    private String name;

    protected String spectrumYAxisName = "Frekvencija (Hz)";
    protected double[][] values; // Signal data
    protected double[] spectrum; // FFT data
    /**
     * Pulse width for subclasses that use it; it never changes nSamples, which stays fixed by
     * durationInSecs.
     */
    protected double duration;
    protected double amplitude;
    /**
     * Every signal is 1 s long: nSamples = 10000 and stepInSecs = 0.0001 s. These initializers run
     * before any constructor body, so a subclass createData called from the constructor can use
     * them.
     */
    protected double durationInSecs = 1;
    protected int frequency; //Hz
    protected int nSamples = (int) Math.round(durationInSecs * SAMPLE_RATE);
    protected double stepInSecs = durationInSecs / SAMPLE_RATE;

    /**
     * createData is overridden and runs before subclass field initializers; frequency, duration
     * and amplitude are assigned first so the override can read them.
     */
    public Signal(int frequency, double duration, double amplitude) {
        this.frequency = frequency;
        this.duration = duration;
        this.amplitude = amplitude;
        createData();
    }

    /**
     * values[1] must exist. nSamples and stepInSecs keep their 1 s defaults whatever the array
     * length.
     */
    public Signal(double[][] values) {
        this.values = values;
        createData();
    }

    /**
     * Uses the JTransforms packed layout: spectrum[0] is the DC term, spectrum[1] the real part of
     * bin n/2 (even n), and spectrum[2k], spectrum[2k+1] hold the real and imaginary parts of bin
     * k.
     */
    protected void createData() {
        //Calculates FFT data
        spectrum = values[1].clone();
        DoubleFFT_1D fft = new DoubleFFT_1D(spectrum.length);
        fft.realForward(spectrum);
    }

    /**
     * @return Pointer to the signal values array.
     */
    public double[] getSignalValues() {
        // Callers get the live array; writing into it changes the signal without recomputing
        // spectrum.
        return values[1];
    }

    /**
     * @return Array of signal values.
     */
    public double[][] getValues() {
        return values;
    }

    /**
     * Replacing values recomputes spectrum; the array itself is kept as passed.
     */
    public void setSignalValues(double[][] values) {
        this.values = values;
        createData();
    }

    /**
     * @return Signal chart.
     */
    public JFreeChart getChart() {
        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries("values", values);
        return ChartFactory.createXYLineChart("", "Vreme (s)", "", dataset, PlotOrientation.VERTICAL, false, false, false);
    }

    /**
     * @return Array of FFT values. Array size is reduced to SAMPLE_RATE/SCALE.
     */
    public double[][] getSpectrumData() {
        // With n = SAMPLE_RATE each bin is 1 Hz. For n = 10000 the result has 1000 points: bins
        // 0..499 go to indices 500..999 at x = 0..499 Hz and are mirrored to indices 500..1 at x =
        // 0..-499. Magnitudes are divided by n.
        int n = spectrum.length;
        double[][] chartData = new double[2][n / SCALE];

        double tmpData = 0;
        for (int i = 0; i < n / 2 / SCALE; i++) {
            // Bin 0 reads only spectrum[0], because spectrum[1] holds the n/2 term, not an
            // imaginary part.
            if (i == 0) {
                tmpData = Math.abs(spectrum[0]) / n;
            } else {
                tmpData = Math.sqrt(spectrum[2 * i] * spectrum[2 * i] + spectrum[2 * i + 1] * spectrum[2 * i + 1]) / n;
            }
            //Second half of array is a mirror image of the first half
            chartData[0][i + n / 2 / SCALE] = i;
            chartData[1][i + n / 2 / SCALE] = tmpData;
            chartData[1][n / 2 / SCALE - i] = tmpData;
            chartData[0][n / 2 / SCALE - i] = -i;
        }
        // The loop never writes index 0, so it copies index 1.
        chartData[0][0] = chartData[0][1];
        chartData[1][0] = chartData[1][1];
        return chartData;
    }

    /**
     * @return FFT chart.
     */
    public JFreeChart getSpectrumChart() {

        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries("values", getSpectrumData());

        return ChartFactory.createXYLineChart(
                "", spectrumYAxisName, "", dataset, PlotOrientation.VERTICAL, false, false, false);
    }

    /**
     * @return Phase spectrum chart.
     */
    public JFreeChart getPhaseSpectrumChart() {
        int n = spectrum.length;
        double[][] chartData = new double[2][n / SCALE];

        double tmpData = 0;
        for (int i = 0; i < n / 2 / SCALE; i++) {
            // Phase in radians, in the range -π to π. Bin 0 has no imaginary part: spectrum[1]
            // holds the n/2 term.
            tmpData = Math.atan2(i == 0 ? 0 : spectrum[2 * i + 1], spectrum[2 * i]);
            //Second half of array is a mirror image of the first half
            chartData[0][i + n / 2 / SCALE] = i;
            chartData[1][i + n / 2 / SCALE] = tmpData;
            chartData[1][n / 2 / SCALE - i] = tmpData;
            chartData[0][n / 2 / SCALE - i] = -i;
        }
        chartData[0][0] = chartData[0][1];
        chartData[1][0] = chartData[1][1];

        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries("values", chartData);

        return ChartFactory.createXYLineChart("", "Frekvencija (Hz)", "", dataset, PlotOrientation.VERTICAL, false, false, false);
    }

    /**
     * Restores signal from FFT data.
     *
     * @param filter Filter to apply to FFT data before the inverse transform.
     * @return Signal restored from filtered FFT data.
     */
    public Signal getSignalFromSpectrum(Filter filter) {
        int n = spectrum.length;
        DoubleFFT_1D fft = new DoubleFFT_1D(n);
        //Restores original signal from FFT data
        double[] signal = spectrum.clone();
        filter.applyFilter(signal);
        fft.realInverse(signal, true);
        double[][] chartData = new double[2][n];

        for (int i = 0; i < n; i++) {
            chartData[0][i] = i * stepInSecs;
            chartData[1][i] = signal[i];
        }

        return new Signal(chartData);
    }

    /**
     * @param filter
     * @return Signal chart constructed from FFT data.
     */
    public JFreeChart getSignalChartFromSpectrum(Filter filter) {
        int n = spectrum.length;
        DoubleFFT_1D fft = new DoubleFFT_1D(n);
        double[] signal = spectrum.clone();
        filter.applyFilter(signal);
        fft.realInverse(signal, true);
        double[][] chartData = new double[2][n];

        for (int i = 0; i < n; i++) {
            chartData[0][i] = i * stepInSecs;
            chartData[1][i] = signal[i];
        }

        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries("values", chartData);

        return ChartFactory.createXYLineChart("", "Vreme (s)", "", dataset, PlotOrientation.VERTICAL, false, false, false);
    }

    /**
     * @param filter Filter to apply to FFT data.
     * @return FFT chart of filtered FFT data.
     */
    public JFreeChart getFilteredSpectrum(Filter filter) {
        int n = spectrum.length;
        double[] signal = spectrum.clone();
        filter.applyFilter(signal);
        double[][] chartData = new double[2][n / SCALE];

        double tmpData = 0;
        for (int i = 0; i < n / 2 / SCALE; i++) {
            if (i == 0) {
                tmpData = Math.abs(signal[0]) / n;
            } else {
                tmpData = Math.sqrt(signal[2 * i] * signal[2 * i] + signal[2 * i + 1] * signal[2 * i + 1]) / n;
            }
            chartData[0][i + n / 2 / SCALE] = i;
            chartData[1][i + n / 2 / SCALE] = tmpData;
            chartData[1][n / 2 / SCALE - i] = tmpData;
            chartData[0][n / 2 / SCALE - i] = -i;
        }
        chartData[0][0] = chartData[0][1];
        chartData[1][0] = chartData[1][1];

        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries("values", chartData);

        return ChartFactory.createXYLineChart("", "Frekvencija (Hz)", "", dataset, PlotOrientation.VERTICAL, false, false, false);
    }

    /**
     * @param name1 Name for data series.
     * @param data1 Series to render.
     * @param name2 Name for data series.
     * @param data2 Series to render.
     * @param frequency Frequency of the signals. Used to calculate axis scale boundaries.
     * @return Chart with two data series.
     */
    public static JFreeChart get2Charts(String name1, double[][] data1, String name2, double[][] data2, int frequency) {

        DefaultXYDataset dataset = new DefaultXYDataset();
        dataset.addSeries(name1, data1);
        dataset.addSeries(name2, data2);
        JFreeChart jfc = ChartFactory.createXYLineChart("", "Vreme (s)", "", dataset, PlotOrientation.VERTICAL, false, false, false);

        XYPlot plot = (XYPlot) jfc.getPlot();
        LegendTitle lt = new LegendTitle(plot);
        lt.setBackgroundPaint(plot.getBackgroundPaint());
        lt.setFrame(new BlockBorder(Color.WHITE));
        lt.setPosition(RectangleEdge.RIGHT);
        XYTitleAnnotation ta = new XYTitleAnnotation(0.98, 0.98, lt, RectangleAnchor.TOP_RIGHT);
        plot.addAnnotation(ta);
        plot.getRenderer().setSeriesPaint(0, Color.RED);
        plot.getRenderer().setSeriesPaint(1, Color.BLUE);
        // Shows five periods, e.g. 100 Hz gives 0 to 0.05 s; a frequency of 0 or less keeps the
        // automatic range.
        if (frequency > 0) {
            plot.getDomainAxis().setRange(0, 1.0 / frequency * 5);
        }
        return jfc;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Each setter rebuilds values and spectrum through createData.
     */
    public void setDuration(double duration) {
        this.duration = duration;
        createData();
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
        createData();
    }

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
        createData();
    }

    public int getMaxDrawFrequency() {
        return MAX_DRAWN_FREQUENCY;
    }

    public double getStepInSecs() {
        return stepInSecs;
    }

    public double[] getSpectrum() {
        return spectrum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
