package aleksandar.djuric.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

/**
 * Test helper: the program's main window and the chart frames that it opened, found by type and
 * text as a user would find them.
 */
final class Program {

	final JFrame frame;
	private final List<Frame> before;

	private Program(List<Frame> before, JFrame frame) {
		this.before = before;
		this.frame = frame;
	}

	/** Builds the window as MainFrame.main does, shows it and selects a tab. */
	static Program start(int tab) throws Exception {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		onEdt(() -> new MainFrame());
		JFrame frame = MainFrame.staticFrame;
		Program p = new Program(before, frame);
		onEdt(() -> {
			frame.setVisible(true);
			p.tabs().setSelectedIndex(tab);
		});
		return p;
	}

	JTabbedPane tabs() {
		return all(frame, JTabbedPane.class).get(0);
	}

	/** The contents of the selected tab. */
	Container tab() {
		return (Container) tabs().getSelectedComponent();
	}

	/** Clicks the button or check box with this text in the selected tab. */
	void click(String text) throws Exception {
		AbstractButton b = byText(tab(), AbstractButton.class, text);
		onEdt(() -> b.doClick());
	}

	/** Clicks the button with this text with the mouse, so that it takes the focus too. */
	void mouseClick(String text) throws Exception {
		AbstractButton b = byText(tab(), AbstractButton.class, text);
		Robot robot = new Robot();
		robot.waitForIdle();
		Point at = b.getLocationOnScreen();
		robot.mouseMove(at.x + b.getWidth() / 2, at.y + b.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	/** Disposes every window, so the next test starts from a clean screen. */
	static void closeAll() throws Exception {
		onEdt(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Polls until the condition holds; while it throws, as before a chart is drawn, it does not. */
	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	private static boolean holds(BooleanSupplier condition) {
		try {
			return condition.getAsBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Components of a type under root, in the order they were added. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** The button under root with this text, or whose HTML text holds it. */
	static <T extends AbstractButton> T byText(Container root, Class<T> type, String text) {
		for (T c : all(root, type)) {
			String s = c.getText();
			if (s.equals(text) || s.startsWith("<html>") && s.contains(text))
				return c;
		}
		throw new AssertionError("no " + type.getSimpleName() + " with text " + text);
	}

	/** The chart frame with this title that this program opened. */
	ChartFrame chart(String title) {
		for (Frame f : Frame.getFrames())
			if (!before.contains(f) && f instanceof ChartFrame && title.equals(f.getTitle()))
				return (ChartFrame) f;
		throw new AssertionError("no chart frame " + title);
	}

	boolean shown(String title) {
		return chart(title).isVisible();
	}

	private XYDataset dataset(String title) {
		return ((XYPlot) chart(title).getChartPanel().getChart().getPlot()).getDataset();
	}

	/** The y values of one series of a chart frame. */
	double[] ys(String title, int series) {
		XYDataset d = dataset(title);
		double[] y = new double[d.getItemCount(series)];
		for (int i = 0; i < y.length; i++)
			y[i] = d.getYValue(series, i);
		return y;
	}

	/** The y value of one series at the item whose x is closest to x. */
	double yAt(String title, int series, double x) {
		XYDataset d = dataset(title);
		int best = 0;
		for (int i = 0; i < d.getItemCount(series); i++)
			if (Math.abs(d.getXValue(series, i) - x) < Math.abs(d.getXValue(series, best) - x))
				best = i;
		return d.getYValue(series, best);
	}

	static double max(double[] v) {
		return Arrays.stream(v).max().getAsDouble();
	}

	static double min(double[] v) {
		return Arrays.stream(v).min().getAsDouble();
	}
}
