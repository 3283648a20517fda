/*
 * Tests ModulationCharts on its own, with no main window running. Reflection on the private
 * isDirty array checks which charts setDirty marks for each kind of change. The tests also check
 * that a chart switched on again after the arrangement is reset becomes visible. Finally, they
 * check that calculateChartsPositions returns nine rectangles that lie on the screen, are taller
 * than 110 px, do not overlap each other, and keep clear of the main window when there is room.
 */
package aleksandar.djuric.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ModulationChartsTest {

	private ModulationCharts charts;

	@Before
	public void setUp() throws Exception {
		// The charts and their panel are built on the event thread, like every other Swing object
		// here.
		Program.onEdt(() -> charts = new ModulationCharts(new ModulationPanel()));
	}

	@After
	public void tearDown() throws Exception {
		Program.closeAll();
	}

	/** The charts that setDirty marks, starting from none. */
	private boolean[] marked(int chartNo) throws Exception {
		// The array is cleared before the call and cloned after it, so the result holds only this
		// call's marks and later calls cannot change it.
		Field field = ModulationCharts.class.getDeclaredField("isDirty");
		field.setAccessible(true);
		boolean[] dirty = (boolean[]) field.get(charts);
		Arrays.fill(dirty, false);
		charts.setDirty(chartNo);
		return dirty.clone();
	}

	private static boolean[] only(int... chartNos) {
		boolean[] b = new boolean[ModulationCharts.N_CHARTS];
		for (int i : chartNos)
			b[i] = true;
		return b;
	}

	@Test
	public void setDirtyMarksEveryChartThatDependsOnTheChange() throws Exception {
		// A change to the input marks all nine charts, and each later change marks only the charts
		// from its own stage onwards; a demodulated spectrum change marks just 7 and 8.
		assertArrayEquals(only(0, 1, 2, 3, 4, 5, 6, 7, 8), marked(ModulationCharts.INPUT_SIGNAL));
		assertArrayEquals(only(2, 3, 4, 5, 6, 7, 8), marked(ModulationCharts.MODULATOR_CARRIER));
		assertArrayEquals(only(2, 4, 5, 6, 7, 8), marked(ModulationCharts.MODULATED_SIGNAL_SPECTRUM));
		assertArrayEquals(only(2, 6, 7, 8), marked(ModulationCharts.DEMODULATOR_CARRIER));
		assertArrayEquals(only(7, 8), marked(ModulationCharts.DEMODULATED_SIGNAL_SPECTRUM));
	}

	@Test
	public void aChartSwitchedOnAfterTheArrangementIsResetIsArrangedWithTheOthers() throws Exception {
		// Showing and arranging charts use MainFrame.staticFrame, so it is given a frame of its
		// own here.
		MainFrame.staticFrame = new JFrame();
		Program.onEdt(() -> charts.show());
		Program.onEdt(() -> {
			charts.hide(ModulationCharts.CARRIERS);
			charts.setArranged(false);
			charts.show(ModulationCharts.CARRIERS);
		});
		// Running an empty task waits until the events queued by the steps above have been
		// handled.
		Program.onEdt(() -> {});
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.getTitle().equals("Nosioci") && f.isVisible()));
	}

	@Test
	public void chartPositionsAvoidTheMainWindowWhenThereIsRoom() {
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		MainFrame.staticFrame = new JFrame();
		// An 850 by 400 window at (100, 100) leaves room beside it, while a window over the whole
		// screen leaves none.
		for (Rectangle window : new Rectangle[] { new Rectangle(100, 100, 850, 400), screen }) {
			MainFrame.staticFrame.setBounds(window);
			// Nine positions are asked for, one per chart.
			Object[] rects = charts.calculateChartsPositions(9);
			assertEquals(9, rects.length);
			for (int i = 0; i < rects.length; i++) {
				Rectangle r = (Rectangle) rects[i];
				assertTrue(screen.contains(r));
				assertTrue(r.height > 110);
				// with the window over the whole screen the charts may only avoid each other
				assertFalse(window != screen && r.intersects(window));
				for (int j = 0; j < i; j++)
					assertFalse(r.intersects((Rectangle) rects[j]));
			}
		}
	}
}
