package aleksandar.djuric.gui;

import aleksandar.djuric.filters.BandPassFilter;
import aleksandar.djuric.filters.Filter;
import aleksandar.djuric.filters.LowPassFilter;
import aleksandar.djuric.modulation.BASKModulator;
import aleksandar.djuric.modulation.Modulator;
import aleksandar.djuric.signals.Cosine;
import aleksandar.djuric.signals.PolarRandomUnitPulses;
import aleksandar.djuric.signals.PolarSquareWave;
import aleksandar.djuric.signals.RandomUnitPulses;
import aleksandar.djuric.signals.Signal;
import aleksandar.djuric.signals.SquareWave;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;

/**
 * This class is the centralized entry point for all charts in Modulation project.
 * It has options to hide, show or set specific chart as visible/invisible.
 * This class will automatically calculate best arrangements of visible charts on the screen.
 * <br/>
 * Also this class defines constants related to specific charts
 * 
 *
 */
public class ModulationCharts {

	
	
	
	/**
	 * Usage:
	 * <code><pre>
	 * 	charts = new ModulationCharts(this);
	 * 	charts.show(ModulationCharts.INPUT_SIGNAL);
	 * </pre></code>
	 * Whenever some of the options that will affect any chart change, the affected chart is marked
	 * by <i>setDirty()</i>, which also marks all charts that depend on it. Only dirty charts are
	 * redrawn on the next redraw of the charts.
	 * @param modulationPanel
	 */
	public ModulationCharts(ModulationPanel modulationPanel) {
		this.modulationPanel = modulationPanel;
		
		// inputSignalType starts at 0, which is INPUT_TYPE_SQUARE_WAWE, so this square wave
		// matches the stored type. Together with modulationType it decides which signal class
		// setInputSignal builds.
		inputSignal = new SquareWave(SQUARE_WAVE_FREQUENCY);
		modulatorCarrier = new Cosine(100);
		demodulatorCarrier = new Cosine(100);
		
		// The demodulator carrier is a separate Cosine, so setPhase can shift it without touching
		// the modulator carrier.
		modulator = new BASKModulator(modulatorCarrier, demodulatorCarrier);
		modulationType = MODULATION_TYPE_BASK;
		
		bandPassFilter = new BandPassFilter(50.0, 150.0);
		
		lowPassFilter = new LowPassFilter(100.0);
		
		create();
	}
	
	/**
	 * This method will create and initialize charts, that is it will create chart <code>ChartFrame</code>
	 * class set initial visible state for charts.
	 */
	public void create() {
		// Every chart starts visible and dirty, so the first show() draws all nine.
		charts = new ChartFrame[N_CHARTS];
		isVisible = new boolean[N_CHARTS];
		isDirty = new boolean[N_CHARTS];
		
		for(counter=0; counter < N_CHARTS; counter++) {
			charts[counter] = new ChartFrame(CHART_NAMES[counter], null);
			isVisible[counter] = true;
			isDirty[counter] = true;
			nVisible++;
			
			/**
			 * This anonymous class is introduced because after chart frame was disposed it should be set as invisible in corresponding
			 * check box of <code>modulationPanel</code> 
			 */
			charts[counter].addWindowListener(new WindowAdapter() {
				/**
				 * Initially <code>chartNo</code> will have same value as counter variable which will allow
				 * listener to work with specific chart window. Later the counter moves on
				 * and can not be used for tracking specific signal's chart window
				 */
				private final int chartNo = counter;
				
				@Override
				public void windowClosed(WindowEvent e) {
					modulationPanel.deselectCheckBox(chartNo);
					super.windowClosed(e);
				}
			});
		
		}
	}
	
	/**
	 * This method is called when signal charts should be arranged
	 */
	public void arrange() {
		// This returns exactly nVisible rectangles, which are handed out in index order to the
		// visible charts. So nVisible must equal the number of true entries in isVisible, or the
		// index or cast fails.
		Object[] rects = calculateChartsPositions(nVisible);
		
		int counter = 0;
		for(int i=0; i < N_CHARTS; i++) {
			if(isVisible[i])
				charts[i].setBounds((Rectangle) rects[counter++]);
		}
		isArranged = true;
		// isArranged is now true, so this show() displays the charts instead of arranging them
		// again.
		show();
	}
	
	public void setArranged(boolean isArranged) {
		this.isArranged = isArranged;
	}
	
	/**
	 * Call this method when you want all visible charts to appear on the screen
	 */
	public void show() {
		if(!isArranged)
			arrange();
		else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The focus owner is taken before the frames pop up and restored after them,
					// so the main frame keeps keyboard focus.
					Component c = MainFrame.staticFrame.getFocusOwner();
					for(int i=0; i < N_CHARTS; i++) {
						if(isVisible[i]) {											//chart for signal is visible but ...
							if(!charts[i].isVisible())								//if just that chartFrame is not visible then show it
								charts[i].setVisible(true);
							else													//if visible then just bring it to front,
								charts[i].requestFocus();							//so that user can see that corresponding chart is selected
						}
					}
					// drawCharts queues another invokeLater, so drawing runs after the frames
					// above were made visible. shouldDraw skips frames that are not visible yet.
					drawCharts();
					if(c != null)
						c.requestFocus();
					
					isShown = true;
				}
			});	
		}
	}
	
	/**
	 * Call this method when you want to show specific chart
	 * @param chartNo number of chart that should be shown. If invalid number is passed it will throw
	 * run time exception
	 */
	public void show(int chartNo) {
		// A width of 0 means neither arrange nor pack has sized this frame yet. Packing and
		// centring it keeps it from appearing at zero size.
		if(charts[chartNo].getWidth() == 0) {
			charts[chartNo].pack();
			charts[chartNo].setLocationRelativeTo(null);
		}
		isVisible[chartNo] = true;
		// Counted before show(), which may arrange nVisible charts.
		nVisible++;
		// The screen is refreshed only while the charts are shown; otherwise the flag waits for
		// the next show().
		if(isShown)
			show();
	}
	
	/**
	 * Call this method when you want all visible charts to be hidden
	 */
	public void hide() {
		// isVisible is left unchanged, so the next show() brings back the same set of charts.
		for(int i=0; i < N_CHARTS; i++)
			if(isVisible[i])
				charts[i].setVisible(false);
		isShown = false;
	}
	
	public void hide(int chartNo) {
		isVisible[chartNo] = false;
		if(isShown)
			charts[chartNo].setVisible(false);
		nVisible--;
	}
	
	public void drawInputSignal() {
		if(shouldDraw(INPUT_SIGNAL)) {
			charts[INPUT_SIGNAL].getChartPanel().setChart(inputSignal.getChart());
			isDirty[INPUT_SIGNAL] = false;
		}
	}
	
	public void drawInputSignalSpectrum() {
		if(shouldDraw(INPUT_SIGNAL_SPECTRUM)) {
			charts[INPUT_SIGNAL_SPECTRUM].getChartPanel().setChart(inputSignal.getSpectrumChart());
			isDirty[INPUT_SIGNAL_SPECTRUM] = false;
		}
	}
	
	public void drawCarrier() {
		if(shouldDraw(CARRIERS)) {
			charts[CARRIERS].getChartPanel().setChart(
					Signal.get2Charts("Nosilac modulatora", modulatorCarrier.getValues(),
							"Nosilac demodulatora", demodulatorCarrier.getValues(),
							modulatorCarrier.getFrequency()));
			isDirty[CARRIERS] = false;
		}
	}
	
	private void drawModulatedSignal() {
		// modulatedSignal is recomputed even when its chart is hidden, because the spectrum,
		// filtered and demodulated charts read it.
		modulatedSignal = modulator.modulate(inputSignal);
		if(shouldDraw(MODULATED_SIGNAL)) {
			charts[MODULATED_SIGNAL].getChartPanel().setChart(modulatedSignal.getChart());
			isDirty[MODULATED_SIGNAL] = false;
		}
	}
	
	private void drawModulatedSignalSpectrum() {
		if(shouldDraw(MODULATED_SIGNAL_SPECTRUM)) {
			charts[MODULATED_SIGNAL_SPECTRUM].getChartPanel().setChart(
					Signal.get2Charts("Spektar modulisanog\nsignala", modulatedSignal.getSpectrumData(),
							"Filtar propusnik\nopsega u\u010destanosti", bandPassFilter.getData(), 0));
			isDirty[MODULATED_SIGNAL_SPECTRUM] = false;
		}
	}
	
	private void drawFilteredModulatedSignal() {
		if(shouldDraw(FILTERED_MODULATED_SIGNAL)) {
			charts[FILTERED_MODULATED_SIGNAL].getChartPanel().setChart(modulatedSignal.getSignalChartFromSpectrum(bandPassFilter));
			isDirty[FILTERED_MODULATED_SIGNAL] = false;
		}
	}
	
	private void drawDemodulatedSignal() {
		// Demodulation works on the band-pass filtered signal, not on the raw modulated one.
		Signal s = modulatedSignal.getSignalFromSpectrum(bandPassFilter);
		demodulatedSignal = modulator.demodulate(s);
		if(shouldDraw(DEMODULATED_SIGNAL)) {
			charts[DEMODULATED_SIGNAL].getChartPanel().setChart(demodulatedSignal.getChart());
			isDirty[DEMODULATED_SIGNAL] = false;
		}
	}
	
	private void drawDemodulatedSignalSpectrum() {
		if(shouldDraw(DEMODULATED_SIGNAL_SPECTRUM)) {
			charts[DEMODULATED_SIGNAL_SPECTRUM].getChartPanel().setChart(
					Signal.get2Charts("Spektar demodulisanog\nsignala", demodulatedSignal.getSpectrumData(),
							"Filtar propusnik\nniskih u\u010destanosti", lowPassFilter.getData(), 0));
			isDirty[DEMODULATED_SIGNAL_SPECTRUM] = false;
		}
	}
	
	private void drawOutputSignal() {
		if(shouldDraw(OUTPUT_SIGNAL)) {
			charts[OUTPUT_SIGNAL].getChartPanel().setChart(demodulatedSignal.getSignalChartFromSpectrum(lowPassFilter));
			isDirty[OUTPUT_SIGNAL] = false;
		}
	}
	
	/**
	 * This method will draw all charts whose check-box is checked.
	 */
	private void drawCharts() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Order matters: drawModulatedSignal and drawDemodulatedSignal set fields that the
				// calls after them read.
				drawInputSignal();
				drawInputSignalSpectrum();
				drawCarrier();
				drawModulatedSignal();
				drawModulatedSignalSpectrum();
				drawFilteredModulatedSignal();
				drawDemodulatedSignal();
				drawDemodulatedSignalSpectrum();
				drawOutputSignal();
			}
		});	
	}
	
	/**
	 * This method will make if(..) checks easier
	 * @param chartNo Number of chart that should be drawn
	 * @return True if specific chart should be drawn otherwise false
	 */
	public boolean shouldDraw(int chartNo) {
		// A hidden dirty chart stays dirty, so it is redrawn once it is shown again.
		if(charts[chartNo].isVisible() && isVisible[chartNo] && isDirty[chartNo])
			return true;
		return false;
	}
	
	public void setDirty(int chartNo) {
		// Cases fall through on purpose, so marking one chart marks every chart after it in the
		// chain down to OUTPUT_SIGNAL. For example, MODULATED_SIGNAL_SPECTRUM marks 4, 5, 2, 6, 7
		// and 8. MODULATOR_CARRIER and DEMODULATOR_CARRIER are keys for this switch only and must
		// never index charts, since they lie beyond N_CHARTS.
		switch(chartNo) {
		case INPUT_SIGNAL: isDirty[INPUT_SIGNAL] = true;
		case INPUT_SIGNAL_SPECTRUM: isDirty[INPUT_SIGNAL_SPECTRUM] = true;
		case MODULATED_SIGNAL: isDirty[MODULATED_SIGNAL] = true;
		case MODULATED_SIGNAL_SPECTRUM: isDirty[MODULATED_SIGNAL_SPECTRUM] = true;
		case FILTERED_MODULATED_SIGNAL: isDirty[FILTERED_MODULATED_SIGNAL] = true;
		case DEMODULATOR_CARRIER: isDirty[CARRIERS] = true;
		case DEMODULATED_SIGNAL: isDirty[DEMODULATED_SIGNAL] = true;
		case DEMODULATED_SIGNAL_SPECTRUM: isDirty[DEMODULATED_SIGNAL_SPECTRUM] = true;
		case OUTPUT_SIGNAL: isDirty[OUTPUT_SIGNAL] = true;
		break;
		// The recursion marks everything from MODULATED_SIGNAL on and leaves both input charts
		// clean.
		case MODULATOR_CARRIER: isDirty[CARRIERS] = true; setDirty(MODULATED_SIGNAL);
		}
	}
	
	public void setInputSignal(int newInputType) {
		// INPUT_TYPE_NEUTRAL (-1) is never stored, so a modulation change always gets past this
		// check.
		if(inputSignalType == newInputType)
			return;
		
		if(newInputType == INPUT_TYPE_NEUTRAL) //it will be NEUTRAL only when modulationType is changed
			newInputType = inputSignalType; //this is done to specify that now for new type of modulation
		
		inputSignalType = newInputType;		//different type of input signal should be created
		
		// Input types 0 and 1 and modulation types 2 and 4 give the distinct sums 2, 3, 4 and 5.
		// New constants must keep every sum unique, or the case labels clash.
		switch(newInputType+modulationType) {
		case INPUT_TYPE_SQUARE_WAWE + MODULATION_TYPE_BASK:
			inputSignal = new SquareWave(SQUARE_WAVE_FREQUENCY);
			break;
		case INPUT_TYPE_RANDOM_UNIT_PULSES + MODULATION_TYPE_BASK:
			// Random pulses are cached per modulation type, so switching back and forth reuses the
			// same pulse pattern. Only generateRandomUnitPulses replaces it.
			if(randomUnitPulsesSignal == null)
				inputSignal = randomUnitPulsesSignal = new RandomUnitPulses(RANDOM_UNIT_PULSES_FREQUENCY);
			else
				inputSignal = randomUnitPulsesSignal;
			break;
		case INPUT_TYPE_SQUARE_WAWE + MODULATION_TYPE_BPSK:
			inputSignal = new PolarSquareWave(SQUARE_WAVE_FREQUENCY);
			break;
		case INPUT_TYPE_RANDOM_UNIT_PULSES + MODULATION_TYPE_BPSK:
			if(polarRandomUnitPulsesSignal == null)
				inputSignal = polarRandomUnitPulsesSignal = new PolarRandomUnitPulses(RANDOM_UNIT_PULSES_FREQUENCY);
			else
				inputSignal = polarRandomUnitPulsesSignal;
			break;
		}
		setDirty(INPUT_SIGNAL);
		drawCharts();
	}
	
	public void generateRandomUnitPulses() {
		// With a square wave input nothing happens.
		if(inputSignalType == INPUT_TYPE_RANDOM_UNIT_PULSES) {
			if(modulationType == MODULATION_TYPE_BASK)
				inputSignal = randomUnitPulsesSignal = new RandomUnitPulses(RANDOM_UNIT_PULSES_FREQUENCY);
			else if(modulationType == MODULATION_TYPE_BPSK)
				inputSignal = polarRandomUnitPulsesSignal = new PolarRandomUnitPulses(RANDOM_UNIT_PULSES_FREQUENCY);
			setDirty(INPUT_SIGNAL);
			drawCharts();
		}
	}
	
	public void setModulationType(int modulationType) {
		if(this.modulationType != modulationType) {
			this.modulationType = modulationType;
			// This rebuilds the current input type in the form the new modulation type selects in
			// setInputSignal.
			setInputSignal(INPUT_TYPE_NEUTRAL); //it will create appropriate Input Signal
		}
	}
	
	public void setCarrierFrequency(int frequency) {
		// Both carriers always share one frequency.
		modulatorCarrier.setFrequency(frequency);
		demodulatorCarrier.setFrequency(frequency);
		
		setDirty(MODULATOR_CARRIER);
		drawCharts();
	}
	
	public void setLowerFrequencyLimit(int frequency) {
		bandPassFilter.setLowerFrequencyLimit(frequency);
		// The band-pass curve is drawn on the modulated spectrum chart, so marking starts there.
		setDirty(MODULATED_SIGNAL_SPECTRUM);
		drawCharts();
	}
	
	public void setHigherFrequencyLimit(int frequency) {
		bandPassFilter.setHigherFrequencyLimit(frequency);
		setDirty(MODULATED_SIGNAL_SPECTRUM);
		drawCharts();
	}
	
	public void setPhase(int phaseInDegrees) {
		((Cosine)demodulatorCarrier).setPhase(phaseInDegrees);
		setDirty(DEMODULATOR_CARRIER);
		drawCharts();
	}
	
	public void setFrequencyLimit(int frequency) {
		lowPassFilter.setFrequencyLimit(frequency);
		// The low-pass curve is drawn on the demodulated spectrum chart, so marking starts there
		// and runs to the output.
		setDirty(DEMODULATED_SIGNAL_SPECTRUM);
		drawCharts();
	}
	
	/**
	 * It will calculate where charts should be placed on the screen in order to occupy all available
	 * space, or at least biggest part of it as much as that doesn't interfere with <i>MainFrame</i>
	 * @param nRects Number of charts that should be arranged on screen
	 * @return Array of bounds (<code>Rectangle</code>) for charts
	 */
	public Object[] calculateChartsPositions(int nRects) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(MainFrame.staticFrame.getGraphicsConfiguration());
		
		int width=0, height=0;
		int n = nRects;
		ArrayList<Rectangle> rects = new ArrayList<Rectangle>();
		
		/**
		 * This is first attempt to find space for specific number of charts.
		 * It will start from first number of rows, and constantly increase number of rows,
		 * skipping cells that intersect with <i>MainFrame</i>. If no configuration leaves enough
		 * cells, it will calculate for another (+1 on `n`) number of charts
		 */
		int columns=0, rows=0;
		// If no row count gives enough free cells for n, n grows by one for a finer grid, up to
		// 100 tries.
		for(int k=0; k < 100; k++) {
			// Example: for 9 charts on a usable 1920x1040 area, 2 rows give 5 columns of 384x520
			// cells. If MainFrame covers one cell, 9 cells remain.
			for(rows=1; rows < n; rows++) {
				columns = (int)Math.ceil((double) n/rows);
				width = (screenSize.width-insets.left-insets.right)/columns;
				height = (screenSize.height-insets.top-insets.bottom)/rows;
				Rectangle tmp = null;
				for(int i=0; i < rows; i++) {
					for(int j=0; j < columns; j++) {
						tmp = new Rectangle(insets.left+j*width, insets.top+i*height, width, height);
						if(!tmp.intersects(MainFrame.staticFrame.getBounds()))
							rects.add(tmp);
					}
				}
				// A grid is accepted only with enough free cells, each taller than 110 px.
				// Otherwise it is discarded and the next row count is tried.
				if(rects.size() >= nRects && height > 110)
					break;
				rects.clear();
			}
			// rects is non-empty only after the break above, because every rejected row count
			// clears it.
			if(!rects.isEmpty())
				break;
			
			n++;
		}
		
		/**
		 * This will be executed only if there is no acceptable solution
		 */
		if(rects.isEmpty()) {
			/**
			 * This is second attempt. It finds the grid whose cell aspect ratio is
			 * closest to the screen aspect ratio, ignoring <i>MainFrame</i>
			 */
			double screenRatio = (double)screenSize.width/screenSize.height, bestFitRatio = -1;
			int bestRows = 0, bestColumns = 0, bestWidth = 0, bestHeight = 0;
			// Example: on a 1920x1080 screen with no insets, 9 charts give 3 rows of 3 cells of
			// 640x360. Their ratio matches the screen's 1.78, so that grid wins. These cells may
			// overlap MainFrame.
			for(rows=1; rows < nRects; rows++) {
				columns = (int)Math.ceil((double) nRects/rows);
				width = (screenSize.width-insets.left-insets.right)/columns;
				height = (screenSize.height-insets.top-insets.bottom)/rows;
				
				if(bestFitRatio == -1 || bestFitRatio > Math.abs(screenRatio-(double)width/height)) {
					bestFitRatio = Math.abs(screenRatio-(double)width/height);
					bestRows = rows;
					bestColumns = columns;
					bestWidth = width;
					bestHeight = height;
				}
			}
			for(int i=0; i < bestRows; i++)
				for(int j=0; j < bestColumns; j++)
					rects.add(new Rectangle(insets.left+j*bestWidth, insets.top+i*bestHeight, bestWidth, bestHeight));
		}
		
		// ceil usually yields more cells than charts, so the extras are dropped from the end until
		// exactly nRects remain.
		while(rects.size() > nRects)
			rects.remove(rects.size()-1);
		
		// The result is Object[], so callers cast each element to Rectangle.
		return rects.toArray();
	}
	
	private ModulationPanel modulationPanel;
	private ChartFrame[] charts;
	private boolean[] isVisible;
	private boolean[] isDirty;
	private int nVisible;
	
	private boolean isArranged;
	private boolean isShown;
	private int counter;
	
	private Modulator modulator;
	
	private Signal inputSignal;
	private Signal modulatorCarrier;
	private Signal demodulatorCarrier;
	private Signal modulatedSignal;
	private Signal demodulatedSignal;
	
	private Filter bandPassFilter;
	private Filter lowPassFilter;
	
	private Signal randomUnitPulsesSignal;
	private Signal polarRandomUnitPulsesSignal;
	
	private int inputSignalType;
	private int modulationType;
	
	/*
	 * Constants
	 */
	public static final int INPUT_SIGNAL = 0;
	public static final int INPUT_SIGNAL_SPECTRUM = 1;
	public static final int CARRIERS = 2;
	public static final int MODULATED_SIGNAL = 3;
	public static final int MODULATED_SIGNAL_SPECTRUM = 4;
	public static final int FILTERED_MODULATED_SIGNAL = 5;
	public static final int DEMODULATED_SIGNAL = 6;
	public static final int DEMODULATED_SIGNAL_SPECTRUM = 7;
	public static final int OUTPUT_SIGNAL = 8;
	public static final int MODULATOR_CARRIER = 9;
	public static final int DEMODULATOR_CARRIER = 10;
	
	public static final String[] CHART_NAMES= {
		"Ulazni signal",
		"Spektar ulaznog signala",
		"Nosioci",
		"Modulisani signal",
		"Spektar Modulisanog signala",
		"Filtrirani modulisani signal",
		"Demodulisani signal",
		"Spektar demodulisanog signala",
		"Izlazni signal"};
	
	public static final int INPUT_TYPE_NEUTRAL = -1;
	
	public static final int INPUT_TYPE_SQUARE_WAWE = 0;
	public static final int INPUT_TYPE_RANDOM_UNIT_PULSES = 1;
	
	public static final int SQUARE_WAVE_FREQUENCY = 10;
	public static final int RANDOM_UNIT_PULSES_FREQUENCY = 20;
	
	public static final int MODULATION_TYPE_BASK = 2;
	public static final int MODULATION_TYPE_BPSK = 4;
	
	
	
	public static final int N_CHARTS = 9;
	
}
