/*
 * Checks that appear grows a ModulationWindow from zero width to its full 500 px, and that vanish
 * shrinks it back down; the widths are polled because the change is not done when the calls
 * return.
 */
package aleksandar.djuric.gui;

import org.junit.After;
import org.junit.Test;

public class ModulationWindowTest {

	private ModulationWindow window;

	@After
	public void tearDown() throws Exception {
		// The window is built on the event thread, so it is disposed there too.
		Program.onEdt(() -> window.dispose());
	}

	@Test
	public void appearGrowsTheWindowToItsWidthAndVanishShrinksIt() throws Exception {
		Program.onEdt(() -> {
			window = new ModulationWindow(null);
			// Starting at zero width makes any growth come from appear alone.
			window.setSize(0, 200);
			window.setLocationRelativeTo(null);
		});
		window.appear();
		Program.waitFor("the full width", () -> window.getWidth() == 500);
		window.vanish();
		// The X server keeps a window at least 1 px wide.
		Program.waitFor("the smallest width", () -> window.getWidth() <= 1);
	}
}
