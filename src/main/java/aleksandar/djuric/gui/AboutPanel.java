/*
 * Builds an information panel with a logo, a heading, a program description and two clickable
 * labels that open the desktop mail client and browser. The constructor loads the logo icon from a
 * classpath resource. The first getPanel call lays out the labels with SpringLayout constraints
 * chained to one another and caches the result, so later calls return the same container.
 */
package aleksandar.djuric.gui;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * About panel with program and contact information
 * 
 */
public class AboutPanel {
	/**
	 * Fixed-size inner panel holding the laid-out labels; it is placed inside container.
	 */
	private JPanel panel;
	/**
	 * Outer panel returned to callers; it stays null until the first getPanel call, and its being
	 * non-null is what marks the layout as already built.
	 */
	private JPanel container;

	private ImageIcon imageIcon;

	public AboutPanel() {

		// The leading slash resolves the path from the classpath root rather than from this
		// class's package.
		URL url = getClass().getResource("/images/ETFLogo.png");
		imageIcon = new ImageIcon(url);
	}

	public JPanel getPanel() {
		if (container == null) {
			panel = new JPanel();

			container = new JPanel();
			// With one child and default constraints, GridBagLayout centers the fixed-size panel
			// when the container is larger.
			container.setLayout(new GridBagLayout());
			container.add(panel);

			panel.setPreferredSize(new Dimension(585, 320));
			SpringLayout sl_panel = new SpringLayout();
			panel.setLayout(sl_panel);

			JLabel logoLabel = new JLabel();
			logoLabel.setIcon(imageIcon);
			// The logo sits 10 pixels in from the top-left corner, and the description label below
			// is positioned relative to it.
			sl_panel.putConstraint(SpringLayout.NORTH, logoLabel, 10,
					SpringLayout.NORTH, panel);
			sl_panel.putConstraint(SpringLayout.WEST, logoLabel, 10,
					SpringLayout.WEST, panel);
			panel.add(logoLabel);

			JLabel headingLabel = new JLabel(
					"<html><b><font size='4' >Softverska implementacija simulatora<br>digitalnih telekomunikacionih sistema"
							+ "<font size='2' ><center>- Diplomski rad -</center></font>"
							+ "<table><tr><td>predmet</td><td align='right'><font size ='3'><b>Osnovi telekomunikacija (IR3OT)</b></font></td></tr>"
							+ "<tr><td>autor</td><td align='right'><b><font size ='3'>Petar Jovanovi\u0107 12/34</font></b></td></tr>"
							+ "<tr><td>mentor</td><td align='right'><b><font size ='3'>Dr Marko Nikoli\u0107</font></b></td></tr></font></b></html>");
			sl_panel.putConstraint(SpringLayout.NORTH, headingLabel, 10,
					SpringLayout.NORTH, panel);
			sl_panel.putConstraint(SpringLayout.WEST, headingLabel, 10,
					SpringLayout.EAST, logoLabel);
			panel.add(headingLabel);

			JLabel programLabel = new JLabel(
					"<html>Program se sastoji iz dva dela:<br><br>\"Filtriranje signala\" prikazuje ponašanje nekih osnovnih signala pri prolasku kroz filtar. Moguće je izabrati ulazni signal,"
							+ "<br>filtar, kao i podesiti njihove parametre.<br><br>\"Modulacija digitalnog signala\" prikazuje postupak binarne amplitudske i fazne modulacije i demodulacije digitalnog"
							+ "<br>signala. Bira se vrsta ulaznog signala, tip modulacije, učestanost i sinhronizacija nosioca, kao i granične učestanosti"
							+ "<br>filtara.</html>");
			// The description goes 10 pixels below the logo, so the logo's height decides where it
			// starts.
			sl_panel.putConstraint(SpringLayout.NORTH, programLabel, 10,
					SpringLayout.SOUTH, logoLabel);
			sl_panel.putConstraint(SpringLayout.WEST, programLabel, 10,
					SpringLayout.WEST, panel);

			panel.add(programLabel);

			JLabel contactLabel = new JLabel(
					"<html><a href =''>autor@mail.example</a></html>");
			sl_panel.putConstraint(SpringLayout.NORTH, contactLabel, 30,
					SpringLayout.SOUTH, programLabel);
			sl_panel.putConstraint(SpringLayout.WEST, contactLabel, 10,
					SpringLayout.WEST, panel);

			// Clicking opens the default mail client; any exception, such as an unsupported
			// desktop action, is swallowed, so the click then does nothing.
			contactLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					try {
						Desktop.getDesktop().mail(
								new URI(
										"mailto:autor@mail.example"));
					} catch (Exception ex) {
					}

					super.mouseClicked(e);
				}
			});

			panel.add(contactLabel);

			JLabel etfLabel = new JLabel(
					"<html><a href =''>www.etf.bg.ac.rs</a></html>");
			// Shares the contact label's top edge and sits 320 pixels to its right.
			sl_panel.putConstraint(SpringLayout.NORTH, etfLabel, 0,
					SpringLayout.NORTH, contactLabel);
			sl_panel.putConstraint(SpringLayout.WEST, etfLabel, 320,
					SpringLayout.EAST, contactLabel);
			// Opens the default browser on click, ignoring failures in the same way as the contact
			// label.
			etfLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					try {
						Desktop.getDesktop().browse(
								new URI("http://www.etf.bg.ac.rs"));
					} catch (Exception ex) {
					}

					super.mouseClicked(e);
				}
			});

			panel.add(etfLabel);

			JLabel dateLabel = new JLabel("<html><b>oktobar 2012.</b></html>");
			// Aligned to the contact label's bottom edge and 125 pixels to its right, which puts
			// it left of the link placed 320 pixels away.
			sl_panel.putConstraint(SpringLayout.SOUTH, dateLabel, 0,
					SpringLayout.SOUTH, contactLabel);
			sl_panel.putConstraint(SpringLayout.WEST, dateLabel, 125,
					SpringLayout.EAST, contactLabel);

			panel.add(dateLabel);

		}
		// Returns the outer container, not the inner panel, so the centering layout wraps the
		// content.
		return container;
	}
}
