/*
 * Builds the Swing control panel of a modulation demo: a picture of the signal chain with formula
 * labels drawn over it, plus radio buttons, sliders, check boxes and buttons whose listeners pass
 * each choice to a ModulationCharts object. The constructor runs initialize(), which places every
 * widget with one shared SpringLayout through the initialize* methods in a fixed order. It then
 * loads the picture and only then creates charts, handing it this panel. Radio buttons and the
 * generate button call charts on a new thread; sliders call it on the event thread and queue their
 * value-label updates with invokeLater. The two filter sliders bound each other, and each check
 * box maps to one chart index.
 */
package aleksandar.djuric.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Not a component itself: it owns containerPanel, which holds the drawn panel, and callers reach
 * that through getPanel().
 */
public class ModulationPanel
{
	/**
	 * Created last in the constructor, so it is null while initialize() runs. Every listener below
	 * is attached only after its widget's start state is set, so setup never calls it.
	 */
	private ModulationCharts charts;
	private JPanel containerPanel;
	/**
	 * Draws the signal-chain picture under its children and places every widget with springLayout
	 * offsets from its own edges.
	 */
	private JPanel panel;
	private BufferedImage imgModulator;
	
	// Loop index over the chart check boxes, read by each item listener when it is created
	private int counter;

	/**
	 * Header label with a fixed preferred size of 68 by 15 pixels and centered text, so the five
	 * titles across the top share one width and the gaps set in initialize() stay steady.
	 */
	private class MyLabel extends JLabel
	{
		private static final long serialVersionUID = 1L;
		public static final int width = 68;
		public static final int height = 15;
		
		public MyLabel(String name)
		{
			super(name);
			this.setPreferredSize(new Dimension(width, height));
			this.setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	public ModulationPanel()
	{
		// Builds the widgets first, so the panel exists before the picture is read. imgModulator
		// stays null until the read below finishes, and it also stays null if the read throws an
		// IOException.
		initialize();
		// The leading slash makes getResource search from the classpath root, not from this
		// class's package.
		URL url = getClass().getResource("/images/modulator.png");
		try
		{
			imgModulator = ImageIO.read(url);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// The panel is passed in so charts can reach its public methods, such as deselectCheckBox.
		charts = new ModulationCharts(this);
	}
	
	/**
	 * Shared by every initialize* method; it is set in initialize() before any of them run, since
	 * all putConstraint calls go through it.
	 */
	private SpringLayout springLayout;

	/**
	 * Creates the painted panel and its container, installs springLayout, lays out the header row,
	 * then calls the section builders. Their order matters: later sections anchor to widgets made
	 * earlier (lblHz to rdbtnPPI, the filter sliders and the chart buttons to btnGenerate, the
	 * demodulator sliders to modulatorSlider), so those must exist first.
	 */
	private void initialize()
	{
		int labelDistance = 30;

		panel = new JPanel()
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g)
			{
				// super.paintComponent clears the background first; Swing paints children after
				// this method returns, so sliders and labels appear on top of the picture.
				super.paintComponent(g);
				g.drawImage(imgModulator, 10, 0, null);
			}
		};

		containerPanel = new JPanel();
		// With one child and default constraints, GridBagLayout keeps panel at its preferred size
		// and centered when the container is larger.
		containerPanel.setLayout(new GridBagLayout());
		containerPanel.add(panel);
		
		springLayout = new SpringLayout();
		panel.setLayout(springLayout);

		MyLabel lblInputsignal = new MyLabel("Ulazni signal");
		// MyLabel centers its text; this one alone is switched to leading alignment, so its text
		// starts at its left edge, 15 pixels in from the panel.
		lblInputsignal.setHorizontalAlignment(SwingConstants.LEADING);
		springLayout.putConstraint(SpringLayout.NORTH, lblInputsignal, 1, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, lblInputsignal, 15, SpringLayout.WEST, panel);
		panel.add(lblInputsignal);

		MyLabel lblModulator = new MyLabel("Modulator");
		// Each later header copies lblInputsignal's top and sits a fixed gap east of the previous
		// header (100, 120, 90 and 140 pixels), so widening one header shifts every header to its
		// right.
		springLayout.putConstraint(SpringLayout.NORTH, lblModulator, 0, SpringLayout.NORTH, lblInputsignal);
		springLayout.putConstraint(SpringLayout.WEST, lblModulator, 100, SpringLayout.EAST, lblInputsignal);
		panel.add(lblModulator);

		MyLabel lblChannel = new MyLabel("Linija veze");
		springLayout.putConstraint(SpringLayout.NORTH, lblChannel, 0, SpringLayout.NORTH, lblInputsignal);
		springLayout.putConstraint(SpringLayout.WEST, lblChannel, 120, SpringLayout.EAST, lblModulator);
		panel.add(lblChannel);

		MyLabel lblDemodulator = new MyLabel("Demodulator");
		springLayout.putConstraint(SpringLayout.NORTH, lblDemodulator, 0, SpringLayout.NORTH, lblInputsignal);
		springLayout.putConstraint(SpringLayout.WEST, lblDemodulator, 90, SpringLayout.EAST, lblChannel);
		panel.add(lblDemodulator);

		MyLabel lblOutputSignal = new MyLabel("Izlazni signal");
		springLayout.putConstraint(SpringLayout.NORTH, lblOutputSignal, 0, SpringLayout.NORTH, lblInputsignal);
		springLayout.putConstraint(SpringLayout.WEST, lblOutputSignal, 140, SpringLayout.EAST, lblDemodulator);
		panel.add(lblOutputSignal);

		initializeInputSignalButtons();
		initializeModulator();
		initializeChannel();
		initializeDemodulator();
		initializeImageLabels();
		initializeCheckBoxes();
	}

	/**
	 * Formula labels created and placed in initializeImageLabels; nothing else reads them.
	 */
	private JLabel lblNewLabel;
	private JLabel lblNewLabel_1;
	private JLabel lblNewLabel_2;
	private JLabel lblNewLabel_3;
	private JLabel lblNewLabel_4;
	private JLabel lblNewLabel_5;
	private JLabel lblNewLabel_6;
	private JLabel lblNewLabel_7;
	private JLabel lblNewLabel_8;
	private JLabel lblNewLabel_9;
	private JLabel lblNewLabel_10;
	private JLabel lblNewLabel_11;
	private JLabel lblNewLabel_12;
	private JLabel lblNewLabel_13;

	/**
	 * Places the formula labels over the picture in three rows whose tops are 20, 50 and 75 pixels
	 * below the panel top. Labels in a row copy the NORTH edge of that row's first label, and
	 * horizontal spots are fixed offsets from the panel's west edge or from the label above.
	 */
	private void initializeImageLabels()
	{
		lblNewLabel = new JLabel(centerText("u<sub>m</sub>(t)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel, 20, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel, 20, SpringLayout.WEST, panel);
		panel.add(lblNewLabel);

		lblNewLabel_1 = new JLabel(centerText("U<sub>m</sub>(j&omega;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_1, 50, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_1, 0, SpringLayout.WEST, lblNewLabel);
		panel.add(lblNewLabel_1);

		lblNewLabel_2 = new JLabel(centerText("cos(2&pi;f<sub>0</sub>t)"));
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_2, 90, SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_2, 75, SpringLayout.NORTH, panel);
		panel.add(lblNewLabel_2);

		lblNewLabel_3 = new JLabel(centerText("u<sub>sk</sub>(t)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_3, 0, SpringLayout.NORTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_3, 190, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_3);

		lblNewLabel_4 = new JLabel(centerText("U<sub>sk</sub>(j&omega;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_4, 0, SpringLayout.NORTH, lblNewLabel_1);
		// Anchored by its right edge: its EAST sits 8 pixels right of lblNewLabel_3's EAST, so
		// longer text grows to the left.
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel_4, 8, SpringLayout.EAST, lblNewLabel_3);
		panel.add(lblNewLabel_4);

		lblNewLabel_5 = new JLabel(centerText("f<sub>0</sub> - <sup>B</sup>&frasl;<sub>2</sub> - f<sub>0</sub> + <sup>B</sup>&frasl;<sub>2</sub>"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_5, 0, SpringLayout.NORTH, lblNewLabel_2);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_5, 272, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_5);

		lblNewLabel_6 = new JLabel(centerText("u(t)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_6, 0, SpringLayout.NORTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_6, 390, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_6);

		lblNewLabel_7 = new JLabel(centerText("U(j&omega;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_7, 0, SpringLayout.NORTH, lblNewLabel_1);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_7, 0, SpringLayout.WEST, lblNewLabel_6);
		panel.add(lblNewLabel_7);

		lblNewLabel_8 = new JLabel(centerText("2cos(2&pi;f<sub>0</sub>t + &theta;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_8, 0, SpringLayout.NORTH, lblNewLabel_2);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_8, 400, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_8);

		lblNewLabel_9 = new JLabel(centerText("u<sub>dsk</sub>(t)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_9, 0, SpringLayout.NORTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_9, 530, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_9);

		lblNewLabel_10 = new JLabel(centerText("U<sub>dsk</sub>(j&omega;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_10, 0, SpringLayout.NORTH, lblNewLabel_1);
		springLayout.putConstraint(SpringLayout.WEST, lblNewLabel_10, 0, SpringLayout.WEST, lblNewLabel_9);
		panel.add(lblNewLabel_10);

		lblNewLabel_11 = new JLabel(centerText("f<sub>m</sub>"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_11, 0, SpringLayout.NORTH, lblNewLabel_2);
		// The right edge is pinned at x = 660 from the panel's west, so the label's end, not its
		// start, stays fixed.
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel_11, 660, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_11);

		lblNewLabel_12 = new JLabel(centerText("u<sub>d</sub>(t)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_12, 0, SpringLayout.NORTH, lblNewLabel);
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel_12, 760, SpringLayout.WEST, panel);
		panel.add(lblNewLabel_12);

		lblNewLabel_13 = new JLabel(centerText("U<sub>d</sub>(j&omega;)"));
		springLayout.putConstraint(SpringLayout.NORTH, lblNewLabel_13, 0, SpringLayout.NORTH, lblNewLabel_1);
		springLayout.putConstraint(SpringLayout.EAST, lblNewLabel_13, 8, SpringLayout.EAST, lblNewLabel_12);
		panel.add(lblNewLabel_13);
	}

	/**
	 * Kept as fields because other sections anchor to them: lblHz hangs off rdbtnPPI, and the
	 * filter sliders and chart buttons line up with btnGenerate.
	 */
	private JRadioButton rdbtnPPI;
	private JButton btnGenerate;

	/**
	 * Builds the input-signal choice: two radio buttons and a generate button stacked downward
	 * from y = 160 at the panel's left edge. Each sends its request to charts on a new thread, so
	 * actionPerformed returns without waiting for charts.
	 */
	private void initializeInputSignalButtons()
	{
		rdbtnPPI = new JRadioButton("<html>Povorka<br>pravougaonih<br>impulsa</html>");
		springLayout.putConstraint(SpringLayout.WEST, rdbtnPPI, 0, SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, rdbtnPPI, 160, SpringLayout.NORTH, panel);
		// Selected at start without telling charts, since the listener is added afterwards and
		// charts does not exist yet.
		rdbtnPPI.setSelected(true);
		rdbtnPPI.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// A click on an already selected radio button still fires actionPerformed, so the
				// same input type can be sent again.
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						charts.setInputSignal(ModulationCharts.INPUT_TYPE_SQUARE_WAWE);

					}
				}).start();
			}
		});
		panel.add(rdbtnPPI);

		rdbtnNGPI = new JRadioButton("<html>Nasumično<br>generisani<br>pravougaoni<br>impulsi</html>");
		springLayout.putConstraint(SpringLayout.NORTH, rdbtnNGPI, 6, SpringLayout.SOUTH, rdbtnPPI);
		springLayout.putConstraint(SpringLayout.WEST, rdbtnNGPI, 0, SpringLayout.WEST, rdbtnPPI);
		rdbtnNGPI.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						charts.setInputSignal(ModulationCharts.INPUT_TYPE_RANDOM_UNIT_PULSES);
					}
				}).start();
			}
		});
		panel.add(rdbtnNGPI);

		// The group keeps the two input choices exclusive; each button's own listener still
		// decides what charts receives.
		ButtonGroup inputSignalButtonGroup = new ButtonGroup();
		inputSignalButtonGroup.add(rdbtnPPI);
		inputSignalButtonGroup.add(rdbtnNGPI);

		btnGenerate = new JButton("Generiši");
		springLayout.putConstraint(SpringLayout.NORTH, btnGenerate, 6, SpringLayout.SOUTH, rdbtnNGPI);
		springLayout.putConstraint(SpringLayout.WEST, btnGenerate, 15, SpringLayout.WEST, rdbtnNGPI);
		btnGenerate.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						// Called on every click, whichever input radio button is selected.
						charts.generateRandomUnitPulses();
					}
				}).start();

			}
		});
		panel.add(btnGenerate);
	}

	/**
	 * The filter sliders and their labels are fields because each slider's listener updates the
	 * other slider as well as its own label.
	 */
	private JSlider modulatorSlider;
	private JRadioButton rdbtnBASK;
	private JSlider lowerFrequencySlider;
	private JSlider higherFrequencySlider;
	private JLabel lowerFrequencyLabel;
	private JLabel higherFrequencyLabel;
	private JSlider angleSlider;
	private JSlider frequencySlider;
	private JLabel lblAngle;
	private JLabel lblFrequency;

	/**
	 * Builds the carrier frequency slider with its labels and the BASK/BPSK choice. The vertical
	 * stack hangs off lblHz, whose top is 4 pixels below rdbtnPPI's top: the slider sits under
	 * lblHz, lblCarrierFrequency above it, the radio buttons above that and the heading at the
	 * top.
	 */
	private void initializeModulator()
	{
		modulatorSlider = new JSlider();
		springLayout.putConstraint(SpringLayout.WEST, modulatorSlider, 120, SpringLayout.WEST, panel);

		modulatorSlider.setPaintTicks(true);
		modulatorSlider.setMinorTickSpacing(20);
		modulatorSlider.setMajorTickSpacing(100);
		// The start value 100 is set while the range is still the default 0..100, which it fits; a
		// start value above 100 would be clamped unless set after setMaximum.
		modulatorSlider.setValue(100);
		modulatorSlider.setMaximum(500);
		modulatorSlider.setOrientation(SwingConstants.VERTICAL);
		modulatorSlider.setPreferredSize(new Dimension(50, 130));
		modulatorSlider.addChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				// stateChanged fires for each step of a drag, so charts receives every value on
				// the way, not only the final one.
				charts.setCarrierFrequency(modulatorSlider.getValue());

				// The queued task reads the slider again when it runs, so the label shows the
				// value at that moment.
				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						lblHz.setText(modulatorSlider.getValue() + " Hz");
					}
				});
			}
		});
		panel.add(modulatorSlider);

		lblCarrierFrequency = new JLabel(centerText("Učestanost nosioca (f<sub>0</sub>)"));
		springLayout.putConstraint(SpringLayout.WEST, lblCarrierFrequency, -25, SpringLayout.WEST, modulatorSlider);
		panel.add(lblCarrierFrequency);

		// The start text must match the slider's start value of 100, because the label changes
		// only when the slider moves.
		lblHz = new JLabel("100 Hz");
		springLayout.putConstraint(SpringLayout.SOUTH, lblCarrierFrequency, -5, SpringLayout.NORTH, lblHz);
		springLayout.putConstraint(SpringLayout.NORTH, lblHz, 4, SpringLayout.NORTH, rdbtnPPI);
		springLayout.putConstraint(SpringLayout.WEST, lblHz, 5, SpringLayout.WEST, modulatorSlider);
		springLayout.putConstraint(SpringLayout.NORTH, modulatorSlider, 5, SpringLayout.SOUTH, lblHz);
		panel.add(lblHz);

		rdbtnBASK = new JRadioButton("BASK");
		springLayout.putConstraint(SpringLayout.WEST, rdbtnBASK, -25, SpringLayout.WEST, modulatorSlider);
		springLayout.putConstraint(SpringLayout.SOUTH, rdbtnBASK, 0, SpringLayout.NORTH, lblCarrierFrequency);
		// Selected at start with no event to charts, as the listener is attached afterwards.
		rdbtnBASK.setSelected(true);
		rdbtnBASK.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						charts.setModulationType(ModulationCharts.MODULATION_TYPE_BASK);
					}
				}).start();
			}
		});
		panel.add(rdbtnBASK);

		rdbtnBPSK = new JRadioButton("BPSK");
		springLayout.putConstraint(SpringLayout.WEST, rdbtnBPSK, 1, SpringLayout.EAST, rdbtnBASK);
		springLayout.putConstraint(SpringLayout.SOUTH, rdbtnBPSK, 0, SpringLayout.NORTH, lblCarrierFrequency);
		rdbtnBPSK.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						charts.setModulationType(ModulationCharts.MODULATION_TYPE_BPSK);
					}
				}).start();
			}
		});
		panel.add(rdbtnBPSK);

		ButtonGroup modulatorButtonGroup = new ButtonGroup();
		modulatorButtonGroup.add(rdbtnBASK);
		modulatorButtonGroup.add(rdbtnBPSK);

		lblTipModulacije = new JLabel("tip modulacije");
		springLayout.putConstraint(SpringLayout.WEST, lblTipModulacije, -8, SpringLayout.WEST, modulatorSlider);
		springLayout.putConstraint(SpringLayout.SOUTH, lblTipModulacije, 0, SpringLayout.NORTH, rdbtnBASK);
		panel.add(lblTipModulacije);
	}

	/**
	 * Wraps s so a JLabel renders it as HTML, letting tags such as sub and entities such as
	 * &omega; show as formatting and each line be centered; for example centerText("u(t)") gives
	 * "<html><center>u(t)</html></center>".
	 */
	private String centerText(String s)
	{
		return "<html><center>" + s + "</html></center>";
	}
	/**
	 * Builds the band-pass filter controls: a lower and an upper limit slider whose bottoms line
	 * up with btnGenerate's bottom, with value labels and titles stacked above each. Each slider's
	 * listener bounds the other, so the lower limit cannot pass the upper one.
	 */
	private void initializeChannel()
	{
		lowerFrequencySlider = new JSlider();
		springLayout.putConstraint(SpringLayout.WEST, lowerFrequencySlider, 250, SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.SOUTH, lowerFrequencySlider, 0, SpringLayout.SOUTH, btnGenerate);
		// Ends as range 0..150 starting at 50; 50 fits the default range when set before the
		// maximum.
		lowerFrequencySlider.setValue(50);
		lowerFrequencySlider.setPreferredSize(new Dimension(50, 130));
		lowerFrequencySlider.setPaintTicks(true);
		lowerFrequencySlider.setOrientation(SwingConstants.VERTICAL);
		lowerFrequencySlider.setMinorTickSpacing(6);
		lowerFrequencySlider.setMaximum(150);
		lowerFrequencySlider.setMajorTickSpacing(30);
		lowerFrequencySlider.addChangeListener(new ChangeListener()
		{
			
			@Override
			public void stateChanged(ChangeEvent e)
			{
				charts.setLowerFrequencyLimit(lowerFrequencySlider.getValue());

				// The coupling is done in the queued task. If the new lower limit is above the
				// upper slider's value, setMinimum raises that value too, which fires the upper
				// slider's listener and sends charts the new upper limit.
				SwingUtilities.invokeLater(new Runnable()
				{
					
					@Override
					public void run()
					{
						//Set label's text to specified value
						lowerFrequencyLabel.setText(lowerFrequencySlider.getValue() + " Hz");
						
						//Normalize slider's major and minor numbers of spaces and their minimal value
						higherFrequencySlider.setMinimum(lowerFrequencySlider.getValue());
						// Spacing is a fifth of the current range, integer-divided: with the lower
						// limit at 100 the upper slider spans 100..500, so major ticks fall every
						// 80 and minor every 16. A range under 5 gives spacing 0.
						higherFrequencySlider.setMajorTickSpacing((higherFrequencySlider.getMaximum() - higherFrequencySlider.getMinimum())/5);
						higherFrequencySlider.setMinorTickSpacing(higherFrequencySlider.getMajorTickSpacing()/5);
					}
				});
				
			}
		});
		panel.add(lowerFrequencySlider);

		higherFrequencySlider = new JSlider();
		springLayout.putConstraint(SpringLayout.WEST, higherFrequencySlider, 26, SpringLayout.EAST, lowerFrequencySlider);
		springLayout.putConstraint(SpringLayout.SOUTH, higherFrequencySlider, 0, SpringLayout.SOUTH, btnGenerate);
		higherFrequencySlider.setPreferredSize(new Dimension(50, 130));
		higherFrequencySlider.setPaintTicks(true);
		higherFrequencySlider.setOrientation(SwingConstants.VERTICAL);
		higherFrequencySlider.setMinorTickSpacing(12);
		// Range 50..500 starting at 150; these match the lower slider's start value 50 and maximum
		// 150, so the two bounds agree from the start.
		higherFrequencySlider.setMinimum(50);
		higherFrequencySlider.setMaximum(500);
		higherFrequencySlider.setMajorTickSpacing(60);
		higherFrequencySlider.setValue(150);
		higherFrequencySlider.addChangeListener(new ChangeListener()
		{
			
			@Override
			public void stateChanged(ChangeEvent e)
			{
				charts.setHigherFrequencyLimit(higherFrequencySlider.getValue());

				// If the new upper limit is below the lower slider's value, setMaximum lowers that
				// value too, which fires the lower slider's listener and sends charts the new
				// lower limit.
				SwingUtilities.invokeLater(new Runnable()
				{
					
					@Override
					public void run()
					{
						//Set label's text to specified value
						higherFrequencyLabel.setText(higherFrequencySlider.getValue() + " Hz");
						
						//Normalize slider's major and minor numbers of spaces and their maximal value
						lowerFrequencySlider.setMaximum(higherFrequencySlider.getValue());
						// For example, with the upper limit at 200 the lower slider spans 0..200,
						// so major ticks fall every 40 and minor every 8.
						lowerFrequencySlider.setMajorTickSpacing((lowerFrequencySlider.getMaximum() - lowerFrequencySlider.getMinimum())/5);
						lowerFrequencySlider.setMinorTickSpacing(lowerFrequencySlider.getMajorTickSpacing()/5);
					}
				});
				
			}
		});
		panel.add(higherFrequencySlider);

		// The start texts "50 Hz" and "150 Hz" must match the sliders' start values, since each
		// label changes only when its slider moves.
		lowerFrequencyLabel = new JLabel("50 Hz");
		springLayout.putConstraint(SpringLayout.SOUTH, lowerFrequencyLabel, -5, SpringLayout.NORTH, lowerFrequencySlider);
		springLayout.putConstraint(SpringLayout.WEST, lowerFrequencyLabel, 10, SpringLayout.WEST, lowerFrequencySlider);
		panel.add(lowerFrequencyLabel);

		higherFrequencyLabel = new JLabel("150 Hz");
		springLayout.putConstraint(SpringLayout.WEST, higherFrequencyLabel, 10, SpringLayout.WEST, higherFrequencySlider);
		springLayout.putConstraint(SpringLayout.SOUTH, higherFrequencyLabel, -5, SpringLayout.NORTH, higherFrequencySlider);
		panel.add(higherFrequencyLabel);
		
		JLabel lblLowerName = new JLabel(centerText("Niža granična<br>učestanost"));
		springLayout.putConstraint(SpringLayout.SOUTH, lblLowerName, -5, SpringLayout.NORTH, lowerFrequencyLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblLowerName, -2, SpringLayout.WEST, lowerFrequencySlider);
		panel.add(lblLowerName);

		JLabel lblHigherName = new JLabel(centerText("Viša granična<br>učestanost"));
		springLayout.putConstraint(SpringLayout.SOUTH, lblHigherName, -5, SpringLayout.NORTH, higherFrequencyLabel);
		springLayout.putConstraint(SpringLayout.WEST, lblHigherName, -2, SpringLayout.WEST, higherFrequencySlider);
		panel.add(lblHigherName);
		
		// The shared filter title sits above the lower-limit title, 20 pixels in from it, as one
		// heading for both sliders.
		JLabel lblBPFName = new JLabel(centerText("Filtar propusnik<br>opsega učestanosti"));
		springLayout.putConstraint(SpringLayout.SOUTH, lblBPFName, -5, SpringLayout.NORTH, lblLowerName);
		springLayout.putConstraint(SpringLayout.WEST, lblBPFName, 20, SpringLayout.WEST, lblLowerName);
		panel.add(lblBPFName);

	}

	/**
	 * Builds the receiver controls: a phase slider from -90 to 90 and a cut-off frequency slider
	 * from 0 to 500, both topped level with modulatorSlider, each with a value label and a title
	 * stacked above it.
	 */
	private void initializeDemodulator()
	{
		angleSlider = new JSlider();
		springLayout.putConstraint(SpringLayout.NORTH, angleSlider, 0, SpringLayout.NORTH, modulatorSlider);
		springLayout.putConstraint(SpringLayout.WEST, angleSlider, 458, SpringLayout.WEST, panel);
		// setValue(0) runs while the range is still the default 0..100; setting the minimum to -90
		// afterwards leaves the value at 0.
		angleSlider.setValue(0);
		angleSlider.setPreferredSize(new Dimension(50, 130));
		angleSlider.setPaintTicks(true);
		angleSlider.setOrientation(SwingConstants.VERTICAL);
		angleSlider.setMinorTickSpacing(6);
		angleSlider.setMinimum(-90);
		angleSlider.setMaximum(90);
		// Major spacing 36 splits the 180-wide range into five parts, ticks at -90, -54, -18, 18,
		// 54 and 90, with minor ticks every 6.
		angleSlider.setMajorTickSpacing(36);
		angleSlider.addChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				charts.setPhase(angleSlider.getValue());

				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						lblAngle.setText(angleSlider.getValue() + " °");
					}
				});

			}
		});
		panel.add(angleSlider);

		// Set up like modulatorSlider: range 0..500, ticks every 100 and 20, start 100, placed 60
		// pixels right of angleSlider; lblFrequency's start text "100 Hz" matches it.
		frequencySlider = new JSlider();
		springLayout.putConstraint(SpringLayout.NORTH, frequencySlider, 0, SpringLayout.NORTH, angleSlider);
		springLayout.putConstraint(SpringLayout.WEST, frequencySlider, 60, SpringLayout.EAST, angleSlider);
		frequencySlider.setPreferredSize(new Dimension(50, 130));
		frequencySlider.setPaintTicks(true);
		frequencySlider.setOrientation(SwingConstants.VERTICAL);
		frequencySlider.setMinorTickSpacing(20);
		frequencySlider.setMaximum(500);
		frequencySlider.setMajorTickSpacing(100);
		frequencySlider.setValue(100);
		frequencySlider.addChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				charts.setFrequencyLimit(frequencySlider.getValue());

				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						lblFrequency.setText(frequencySlider.getValue() + " Hz");
					}
				});
			}
		});
		panel.add(frequencySlider);

		lblAngle = new JLabel("0 °");
		springLayout.putConstraint(SpringLayout.WEST, lblAngle, 18, SpringLayout.WEST, angleSlider);
		springLayout.putConstraint(SpringLayout.SOUTH, lblAngle, -5, SpringLayout.NORTH, angleSlider);
		panel.add(lblAngle);

		lblFrequency = new JLabel("100 Hz");
		springLayout.putConstraint(SpringLayout.WEST, lblFrequency, 10, SpringLayout.WEST, frequencySlider);
		springLayout.putConstraint(SpringLayout.SOUTH, lblFrequency, -5, SpringLayout.NORTH, frequencySlider);
		panel.add(lblFrequency);
		
		lblAngleName = new JLabel(centerText("Fazna usklađenost<br>nosioca u prijemniku<br>i predajniku (&theta;)"));
		springLayout.putConstraint(SpringLayout.WEST, lblAngleName, -25, SpringLayout.WEST, angleSlider);
		springLayout.putConstraint(SpringLayout.SOUTH, lblAngleName, -5, SpringLayout.NORTH, lblAngle);
		panel.add(lblAngleName);

		JLabel lblFrequencyName = new JLabel(centerText("Granična učestanost<br>filtra propusnika<br>niskih učestanosti (f<sub>m</sub>)"));
		springLayout.putConstraint(SpringLayout.WEST, lblFrequencyName, -25, SpringLayout.WEST, frequencySlider);
		springLayout.putConstraint(SpringLayout.SOUTH, lblFrequencyName, 0, SpringLayout.NORTH, lblFrequency);
		panel.add(lblFrequencyName);

	}
	
	private JLabel lblAngleName;
	private JLabel lblTipModulacije;

	private JRadioButton rdbtnBPSK;
	private JRadioButton rdbtnNGPI;

	private JCheckBox[] checkBoxes;
	private JButton btnShow;
	private JButton btnArrange;
	private JButton btnHide;

	/**
	 * Builds one check box per chart in a column at x = 660, starting 80 pixels down, each box
	 * directly under the previous one, plus three buttons on btnGenerate's row. Box 0 is built
	 * apart from the loop because it is anchored to the panel, while the others are anchored to
	 * the box above.
	 */
	private void initializeCheckBoxes()
	{
		// One box per chart, with the chart's index, which goes to charts.show/hide and to
		// deselectCheckBox.
		checkBoxes = new JCheckBox[ModulationCharts.N_CHARTS];
		checkBoxes[0] = new JCheckBox(ModulationCharts.CHART_NAMES[0]);
		// Every box starts selected and gets its listener afterwards, so the start state sends
		// nothing to charts.
		checkBoxes[0].setSelected(true);
		springLayout.putConstraint(SpringLayout.NORTH, checkBoxes[0], 80, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, checkBoxes[0], 660, SpringLayout.WEST, panel);
		checkBoxes[0].addItemListener(new ItemListener()
		{
			
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				// A check box only reports SELECTED or DESELECTED, so the else branch is the
				// untick case, including one made through deselectCheckBox.
				if (event.getStateChange() == ItemEvent.SELECTED)
				{
					charts.show(0);
				}
				else
				{
					charts.hide(0);
				}
				
			}
		});
		panel.add(checkBoxes[0]);
		for (counter = 1; counter < checkBoxes.length; counter++)
		{
			checkBoxes[counter] = new JCheckBox(ModulationCharts.CHART_NAMES[counter]);
			checkBoxes[counter].setSelected(true);
			springLayout.putConstraint(SpringLayout.NORTH, checkBoxes[counter], 0, SpringLayout.SOUTH, checkBoxes[counter - 1]);
			springLayout.putConstraint(SpringLayout.WEST, checkBoxes[counter], 0, SpringLayout.WEST, checkBoxes[0]);
			checkBoxes[counter].addItemListener(new ItemListener()
			{
				// Copies the index now: counter is a field that keeps changing and ends at
				// N_CHARTS, so reading it inside itemStateChanged would give every box that final
				// value.
				private final int i = counter;
				
				@Override
				public void itemStateChanged(ItemEvent event)
				{
					if (event.getStateChange() == ItemEvent.SELECTED)
					{
						charts.show(i);
					}
					else
					{
						charts.hide(i);
					}
					
				}
			});
			panel.add(checkBoxes[counter]);
		}
		
		// btnShow and the pair btnArrange/btnHide share btnGenerate's row and are never visible
		// together: a click on one side hides it, shows the other, then tells charts to show or
		// hide.
		btnShow = new JButton("Prikaži grafike");
		springLayout.putConstraint(SpringLayout.WEST, btnShow, 30, SpringLayout.WEST, checkBoxes[0]);
		springLayout.putConstraint(SpringLayout.NORTH, btnShow, 0, SpringLayout.NORTH, btnGenerate);
		btnShow.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				btnShow.setVisible(false);
				btnArrange.setVisible(true);
				btnHide.setVisible(true);
				// The no-argument show() differs from show(i) used by the check boxes; the boxes'
				// ticks are left as they are.
				charts.show();
			}
		});
		panel.add(btnShow);
		
		btnArrange = new JButton("Rasporedi");
		btnArrange.setVisible(false);
		springLayout.putConstraint(SpringLayout.WEST, btnArrange, 10, SpringLayout.WEST, checkBoxes[0]);
		springLayout.putConstraint(SpringLayout.NORTH, btnArrange, 0, SpringLayout.NORTH, btnGenerate);
		btnArrange.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Reachable only while the charts are shown, since this button is visible only
				// between a show click and a hide click.
				charts.arrange();
			}
		});
		panel.add(btnArrange);
		
		btnHide = new JButton("Sakrij");
		btnHide.setVisible(false);
		springLayout.putConstraint(SpringLayout.WEST, btnHide, 10, SpringLayout.EAST, btnArrange);
		springLayout.putConstraint(SpringLayout.NORTH, btnHide, 0, SpringLayout.NORTH, btnGenerate);
		btnHide.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				btnArrange.setVisible(false);
				btnHide.setVisible(false);
				btnShow.setVisible(true);
				charts.hide();
			}
		});
		panel.add(btnHide);
		
	}

	public void setPreferredSize()
	{
		// Fixes panel at 830 by 320 pixels, which containerPanel then keeps centered.
		panel.setPreferredSize(new Dimension(830, 320));
	}

	public void resetPreferredSize()
	{
		// Passing null drops the fixed size, so panel's preferred size is computed by springLayout
		// again.
		panel.setPreferredSize(null);
	}

	public JPanel getPanel()
	{
		// Returns the centering container, not panel, since panel already has containerPanel as
		// its parent.
		return containerPanel;
	}

	public void deselectCheckBox(int checkBoxNo)
	{
		// Unticking fires the box's item listener with DESELECTED, which calls charts.hide with
		// the same index; a box already unticked fires nothing. checkBoxNo must lie in 0..N_CHARTS
		// - 1.
		checkBoxes[checkBoxNo].setSelected(false);
	}
	
	/**
	 * Both are created in initializeModulator; lblHz anchors the carrier frequency column, and its
	 * text follows modulatorSlider.
	 */
	private JLabel lblCarrierFrequency;
	private JLabel lblHz;
	
}
