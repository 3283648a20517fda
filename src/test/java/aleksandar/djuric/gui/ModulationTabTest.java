package aleksandar.djuric.gui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ModulationTabTest {

	private Program p;

	@Before
	public void setUp() throws Exception {
		p = Program.start(2);
	}

	@After
	public void tearDown() throws Exception {
		Program.closeAll();
	}

	private boolean allShown(boolean shown) {
		for (String title : ModulationCharts.CHART_NAMES)
			if (p.shown(title) != shown)
				return false;
		return true;
	}

	@Test
	public void chartBoxesHideAndShowTheirChartsOnceTheChartsAreShown() throws Exception {
		p.mouseClick("Prikaži grafike");
		Program.waitFor("the nine charts", () -> allShown(true));

		p.click("Ulazni signal");
		Program.waitFor("the input chart to hide", () -> !p.shown("Ulazni signal"));
		p.click("Ulazni signal");
		Program.waitFor("the input chart to come back", () -> p.shown("Ulazni signal"));

		p.click("Sakrij");
		Program.waitFor("every chart to hide", () -> allShown(false));
	}
}
