/*
 * Runs the program's main method, waits for a showing window with the program's title, and checks
 * that its first tab pane holds the three tabs with their HTML titles in order.
 */
package aleksandar.djuric.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class MainFrameTest {

	@After
	public void tearDown() throws Exception {
		Program.closeAll();
	}

	@Test
	public void mainShowsTheWindowWithItsThreeTabs() throws Exception {
		MainFrame.main(new String[0]);
		String title = "Simulator digitalnih telekomunikacionih sistema";
		// The test polls instead of expecting the window to exist as soon as main returns.
		Program.waitFor("the main window", () -> window(title) != null);

		JTabbedPane tabs = Program.all(window(title), JTabbedPane.class).get(0);
		assertEquals(3, tabs.getTabCount());
		assertEquals("<html><b>Podaci o programu</b></html>", tabs.getTitleAt(0));
		assertEquals("<html><b>Filtriranje signala</b></html>", tabs.getTitleAt(1));
		assertEquals("<html><b>Modulacija digitalnog signala</b></html>", tabs.getTitleAt(2));
	}

	/**
	 * Only showing frames match, so frames that earlier tests disposed do not count.
	 */
	private static JFrame window(String title) {
		for (Frame f : Frame.getFrames())
			if (f instanceof JFrame && f.isShowing() && title.equals(f.getTitle()))
				return (JFrame) f;
		return null;
	}
}
