/*
 * Drives the modulation tab, tab 2, through its buttons and sliders and polls the nine chart
 * frames it opens. The tests check that the check boxes and the hide button control the charts,
 * and that pulses sent through BASK and BPSK come out matching the input, for both periodic and
 * random input. They also check that the settings sliders reach the carrier, band, phase and
 * low-pass charts, and that arranging moves every chart off the main window and apart from the
 * others. Each test starts a fresh program and disposes every window afterwards.
 */
package aleksandar.djuric.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSlider;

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

	/**
	 * Returns true only when every chart named in CHART_NAMES is in the requested state; each
	 * lookup throws if the chart has not been opened yet.
	 */
	private boolean allShown(boolean shown) {
		for (String title : ModulationCharts.CHART_NAMES)
			if (p.shown(title) != shown)
				return false;
		return true;
	}

	@Test
	public void chartBoxesHideAndShowTheirChartsOnceTheChartsAreShown() throws Exception {
		// This test presses the button with a real mouse press, where the other tests call
		// doClick.
		p.mouseClick("Prikaži grafike");
		Program.waitFor("the nine charts", () -> allShown(true));

		p.click("Ulazni signal");
		Program.waitFor("the input chart to hide", () -> !p.shown("Ulazni signal"));
		p.click("Ulazni signal");
		Program.waitFor("the input chart to come back", () -> p.shown("Ulazni signal"));

		p.click("Sakrij");
		Program.waitFor("every chart to hide", () -> allShown(false));
	}

	/** The output, sampled mid-pulse, matches the input: pulses last 500 samples. */
	private boolean outputFollowsInput() {
		double[] in = p.ys("Ulazni signal", 0), out = p.ys("Izlazni signal", 0);
		// Starting at 250, the middle of the first 500-sample pulse, and stepping 500 samples
		// checks one sample per pulse; a difference of up to 0.15 is accepted.
		for (int i = 250; i < in.length; i += 500)
			if (Math.abs(in[i] - out[i]) > 0.15)
				return false;
		return true;
	}

	@Test
	public void pulsesComeOutOfTheChainAsTheyWentIn() throws Exception {
		p.click("Prikaži grafike");
		Program.waitFor("BASK output to follow the periodic input", this::outputFollowsInput);
		// The BASK input is unipolar, so its lowest level is 0.
		assertEquals(0, Program.min(p.ys("Ulazni signal", 0)), 0);

		p.click("BPSK");
		// Choosing BPSK switches the input to the polar form, which reaches -1.
		Program.waitFor("a polar input", () -> Program.min(p.ys("Ulazni signal", 0)) == -1);
		Program.waitFor("BPSK output to follow the polar input", this::outputFollowsInput);

		double[] periodic = p.ys("Ulazni signal", 0);
		p.click("Nasumično");
		// ys builds a new array on every call, so the earlier copy stays as it was when taken.
		Program.waitFor("a random input", () -> !Arrays.equals(periodic, p.ys("Ulazni signal", 0)));
		Program.waitFor("the output to follow the random input", this::outputFollowsInput);

		double[] random = p.ys("Ulazni signal", 0);
		p.click("Generiši");
		Program.waitFor("a new random input", () -> !Arrays.equals(random, p.ys("Ulazni signal", 0)));
		Program.waitFor("the output to follow the new input", this::outputFollowsInput);
	}

	@Test
	public void settingsSlidersReachTheCharts() throws Exception {
		p.click("Prikaži grafike");
		Program.waitFor("the output", this::outputFollowsInput);
		List<JSlider> s = Program.all(p.tab(), JSlider.class);
		// Sliders come back in the order they were added: carrier, band low edge, band high edge,
		// receiver phase and low-pass cutoff.
		JSlider carrier = s.get(0), lower = s.get(1), higher = s.get(2), phase = s.get(3), cutoff = s.get(4);

		// A receiver carrier 90° out of phase multiplies with the incoming cosine to give a
		// product that averages to zero, so the output collapses.
		Program.onEdt(() -> phase.setValue(90));
		Program.waitFor("the output to collapse", () -> Program.max(p.ys("Izlazni signal", 0)) < 0.15);

		String band = "Spektar Modulisanog signala";
		Program.onEdt(() -> lower.setValue(80));
		// Series 1 of the modulated spectrum chart is the band filter, so a value 10 Hz either
		// side of the edge tells whether that edge moved.
		Program.waitFor("the band to start at 80 Hz", () -> p.yAt(band, 1, 70) == 0 && p.yAt(band, 1, 90) == 1);
		Program.onEdt(() -> higher.setValue(120));
		Program.waitFor("the band to end at 120 Hz", () -> p.yAt(band, 1, 110) == 1 && p.yAt(band, 1, 130) == 0);

		Program.onEdt(() -> cutoff.setValue(20));
		String lowPass = "Spektar demodulisanog signala";
		// The low-pass cutoff is checked in the same way, in series 1 of the demodulated spectrum
		// chart.
		Program.waitFor("the low-pass to end at 20 Hz", () -> p.yAt(lowPass, 1, 10) == 1 && p.yAt(lowPass, 1, 30) == 0);

		// Half a 200 Hz period is the cosine's trough; the receiver's, 90° ahead, gets there a
		// quarter period sooner.
		Program.onEdt(() -> carrier.setValue(200));
		// The x values are in seconds, so 0.0025 s is half of the 0.005 s period of a 200 Hz
		// carrier.
		Program.waitFor("200 Hz carriers", () -> p.yAt("Nosioci", 0, 0.0025) < -0.99 && p.yAt("Nosioci", 1, 0.00125) < -0.99);
	}

	@Test
	public void chartsAreShownArrangedBesideTheWindowAndHidden() throws Exception {
		p.click("Prikaži grafike");
		Program.waitFor("the nine charts", () -> allShown(true));
		// Putting the carrier chart right over the main window gives the arrangement something to
		// move.
		Program.onEdt(() -> p.chart("Nosioci").setBounds(p.frame.getBounds()));

		p.click("Rasporedi");
		Program.waitFor("the charts to move off the window", () -> {
			for (String title : ModulationCharts.CHART_NAMES)
				if (p.chart(title).getBounds().intersects(p.frame.getBounds()))
					return false;
			return true;
		});
		// Charts are compared pairwise, each against all the charts before it, so no two of the
		// nine overlap.
		List<Rectangle> placed = new ArrayList<Rectangle>();
		for (String title : ModulationCharts.CHART_NAMES) {
			Rectangle r = p.chart(title).getBounds();
			for (Rectangle other : placed)
				assertFalse(title + " overlaps another chart", r.intersects(other));
			placed.add(r);
		}

		p.click("Sakrij");
		Program.waitFor("every chart to hide", () -> allShown(false));
	}
}
