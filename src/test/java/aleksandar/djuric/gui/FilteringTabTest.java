/*
 * Drives the filtering tab through its own controls on the event thread, then polls the chart
 * frames that the tab opens until they show the expected data. The signal chooser and the sliders
 * and amplitude field must produce signals with known peaks, spectra and crossing counts. The
 * filter chooser and the cutoff sliders must change the filter chart and the filtered signal. The
 * chart check boxes must hide and show charts, and closing a chart must untick its box. Each test
 * starts a fresh program on tab 1 and disposes every window afterwards.
 */
package aleksandar.djuric.gui;

import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.jfree.chart.ChartFrame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FilteringTabTest {

	/**
	 * Chart frame titles exactly as the program sets them; Program.chart finds each frame by them.
	 */
	private static final String SIGNAL = "Originalni signal", SPECTRUM = "Amplitudski spektar",
			FILTER = "Filtar", FILTERED = "Signal posle prolaska kroz filtar",
			FILTERED_SPECTRUM = "Spektar posle prolaska kroz filtar";

	private Program p;
	private JComboBox<?> signals, filters;

	@Before
	public void setUp() throws Exception {
		p = Program.start(1);
		// Combo boxes come back in the order they were added, so the first is the signal chooser
		// and the second is the filter chooser.
		List<JComboBox> combos = Program.all(p.tab(), JComboBox.class);
		signals = combos.get(0);
		filters = combos.get(1);
	}

	@After
	public void tearDown() throws Exception {
		Program.closeAll();
	}

	private void choose(JComboBox<?> combo, int index) throws Exception {
		Program.onEdt(() -> combo.setSelectedIndex(index));
	}

	/** Types text into the amplitude field and moves the focus away from it. */
	private JTextField typeAmplitude(String text) throws Exception {
		JTextField field = Program.all(p.tab(), JTextField.class).get(0);
		Program.onEdt(() -> {
			field.setText(text);
			// Calling the focus listeners directly runs whatever the field does on losing focus,
			// without needing a real focus change.
			for (FocusListener l : field.getFocusListeners())
				l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		});
		return field;
	}

	/** How often the signal crosses the middle of its range. */
	private static int edges(double[] y) {
		// The middle lies halfway between the extremes, and each pair of neighbouring samples on
		// opposite sides of it counts once; for example, 0, 1, 1, 0 gives mid 0.5 and 2 crossings.
		double mid = (Program.max(y) + Program.min(y)) / 2;
		int n = 0;
		for (int i = 1; i < y.length; i++)
			if ((y[i] > mid) != (y[i - 1] > mid))
				n++;
		return n;
	}

	@Test
	public void eachSignalIsBuiltFromTheControlsAndDrawn() throws Exception {
		choose(signals, 1);
		// A 16 Hz sine of amplitude 1 splits its magnitude into 0.5 at +16 Hz and 0.5 at -16 Hz;
		// the polling also waits until both frames exist.
		Program.waitFor("the sine and its spectrum", () -> p.shown(SIGNAL) && p.shown(SPECTRUM)
				&& Math.abs(p.yAt(SPECTRUM, 0, 16) - 0.5) < 1e-3
				&& Math.abs(p.yAt(SPECTRUM, 0, -16) - 0.5) < 1e-3);
		assertEquals(1, Program.max(p.ys(SIGNAL, 0)), 1e-3);
		JSlider frequency = Program.all(p.tab(), JSlider.class).get(0);
		Program.onEdt(() -> frequency.setValue(40));
		Program.waitFor("the peak to move to 40 Hz", () -> Math.abs(p.yAt(SPECTRUM, 0, 40) - 0.5) < 1e-3);
		// The frequency goes back to 16 Hz so that the crossing counts below are counted for 16
		// periods, for example 32 crossings for two per period.
		Program.onEdt(() -> frequency.setValue(16));

		// min, max and the crossings of the middle (at most, where negative) for each further choice
		int[][] expected = { { 0, 1, 2 }, { 0, 1, 32 }, { 0, 1, -16 }, { -1, 1, 32 }, { -1, 1, -16 } };
		for (int i = 0; i < expected.length; i++) {
			int[] e = expected[i];
			choose(signals, i + 2);
			Program.waitFor("signal " + (i + 2), () -> {
				double[] y = p.ys(SIGNAL, 0);
				int n = edges(y);
				return Program.min(y) == e[0] && Program.max(y) == e[1]
						&& (e[2] > 0 ? Math.abs(n - e[2]) <= 1 : n <= -e[2]);
			});
		}

		typeAmplitude("2");
		Program.waitFor("the amplitude of 2", () -> Program.max(p.ys(SIGNAL, 0)) == 2);
		// Neither text that is not a number nor empty text is taken; the field shows the amplitude
		// it already held, 2.0.
		assertEquals("2.0", typeAmplitude("dva").getText());
		assertEquals("2.0", typeAmplitude("").getText());
		// Switching back to the sine shows that the amplitude of 2 is kept across signal choices.
		choose(signals, 1);
		Program.waitFor("a sine of amplitude 2", () -> Math.abs(Program.max(p.ys(SIGNAL, 0)) - 2) < 1e-3);
	}

	@Test
	public void eachFilterIsBuiltFromItsCutoffsAndApplied() throws Exception {
		List<JSlider> sliders = Program.all(p.tab(), JSlider.class);
		// The third and fourth sliders are the cutoffs; the lower one also sets the single cutoff
		// of the low-pass and high-pass filters.
		JSlider lower = sliders.get(2), higher = sliders.get(3);
		choose(signals, 1);
		choose(filters, 1);
		// The default 100 Hz low-pass passes the 16 Hz sine whole: the filtered peak stays 1 and
		// the filtered spectrum keeps 0.5 at 16 Hz.
		Program.waitFor("a 100 Hz low-pass passing the 16 Hz sine", () -> p.shown(FILTER) && p.shown(FILTERED)
				&& p.shown(FILTERED_SPECTRUM)
				&& Math.abs(Program.max(p.ys(FILTERED, 0)) - 1) < 0.01
				&& Math.abs(p.yAt(FILTERED_SPECTRUM, 0, 16) - 0.5) < 0.01
				&& p.yAt(FILTER, 0, 50) == 1 && p.yAt(FILTER, 0, 300) == 0);

		// A 10 Hz cutoff puts the 16 Hz sine outside the pass band, so almost nothing remains.
		Program.onEdt(() -> lower.setValue(10));
		Program.waitFor("a 10 Hz low-pass stopping it", () -> p.yAt(FILTER, 0, 50) == 0
				&& Program.max(p.ys(FILTERED, 0)) < 0.01);

		choose(filters, 2);
		// The high-pass takes the same 10 Hz from the lower slider, so now 16 Hz passes.
		Program.waitFor("a 10 Hz high-pass passing it", () -> p.yAt(FILTER, 0, 5) == 0
				&& p.yAt(FILTER, 0, 300) == 1 && Math.abs(Program.max(p.ys(FILTERED, 0)) - 1) < 0.01);

		choose(filters, 3);
		// The band-pass needs an upper edge too; at 200 Hz, the 16 Hz sine lies inside the band.
		Program.onEdt(() -> higher.setValue(200));
		Program.waitFor("a 10 to 200 Hz band-pass passing it", () -> p.yAt(FILTER, 0, 5) == 0
				&& p.yAt(FILTER, 0, 50) == 1 && p.yAt(FILTER, 0, 300) == 0
				&& Math.abs(Program.max(p.ys(FILTERED, 0)) - 1) < 0.01);

		choose(filters, 4);
		Program.waitFor("a 10 to 200 Hz band-stop stopping it", () -> p.yAt(FILTER, 0, 5) == 1
				&& p.yAt(FILTER, 0, 50) == 0 && p.yAt(FILTER, 0, 300) == 1
				&& Program.max(p.ys(FILTERED, 0)) < 0.01);
	}

	@Test
	public void chartBoxesHideAndShowChartsAndClosingAChartUnticksItsBox() throws Exception {
		choose(signals, 1);
		Program.waitFor("the signal chart", () -> p.shown(SIGNAL) && p.shown(SPECTRUM));

		p.click("Signal");
		Program.waitFor("the signal chart to hide", () -> !p.shown(SIGNAL));
		p.click("Signal");
		Program.waitFor("the signal chart to come back", () -> p.shown(SIGNAL));

		ChartFrame spectrum = p.chart(SPECTRUM);
		// A WINDOW_CLOSING event goes through the frame's window listeners, as a user closing it
		// would.
		Program.onEdt(() -> spectrum.dispatchEvent(new WindowEvent(spectrum, WindowEvent.WINDOW_CLOSING)));
		JCheckBox box = Program.byText(p.tab(), JCheckBox.class, SPECTRUM);
		Program.waitFor("its box to untick", () -> !box.isSelected());
	}
}
