/*
 * Builds the Swing window of a signal and filter simulator and drives a set of JFreeChart windows
 * from it. The window has three tabs: program information, signal filtering and digital
 * modulation. Combo boxes pick the signal and filter kind and create the matching Signal or Filter
 * object. Sliders and the amplitude field change their parameters. Every edit calls refreshGraphs,
 * which wakes a background Refresher thread; that thread copies the current control values into
 * the signal and filter and puts new charts into the chart windows. Label subclasses of Refresher
 * keep dependent slider ranges in step, such as pulse duration against period and the two filter
 * limits against each other.
 */
package aleksandar.djuric.gui;

import aleksandar.djuric.filters.BandPassFilter;
import aleksandar.djuric.filters.BandStopFilter;
import aleksandar.djuric.filters.Filter;
import aleksandar.djuric.filters.HighPassFilter;
import aleksandar.djuric.filters.LowPassFilter;
import aleksandar.djuric.signals.PolarRandomUnitPulses;
import aleksandar.djuric.signals.PolarSquareWave;
import aleksandar.djuric.signals.RandomUnitPulses;
import aleksandar.djuric.signals.Signal;
import aleksandar.djuric.signals.Sine;
import aleksandar.djuric.signals.SquareWave;
import aleksandar.djuric.signals.UnitPulse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFrame;

public class MainFrame {
	
	/**
	 * Entry 0 is the prompt text; the other positions must match the selection constants below,
	 * because the combo listener switches on getSelectedIndex.
	 */
	private String[] signals = {"Izaberite oblik signala", "Sinusoida", 
			"Usamljeni pravougaoni impuls", "Periodična povorka unipolarnih pravougaonih impulsa", 
			"Slučajna povorka unipolarnih pravougaonih impulsa", 
			"Periodična povorka polarnih pravougaonih impulsa",
			"Slučajna povorka polarnih pravougaonih impulsa"};
	/**
	 * Indices into the signals array, used as the cases of the signal combo's switch.
	 */
	public static final int SINUSOIDA = 1;
	public static final int USAMLJENI_PRAVOUGAONI_IMPULS = 2;
	public static final int POVORKA_PRAVOUGAONIH_IMPULSA = 3;
	public static final int POVORKA_SLUČAJNIH_PRAVOUGAONIH_IMPULSA = 4;
	public static final int POVORKA_POLARNIH_PRAVOUGAONIH_IMPULSA = 5; 
	public static final int POVORKA_SLUČAJNIH_POLARNIH_IMPULSA = 6;
	
	/**
	 * Entry 0 is the prompt; positions 1 to 4 match the filter constants below and the cases of
	 * the filter combo's switch.
	 */
	private String[] filters = {"Izaberite vrstu filtra", "Filtar propusnik niskih učestanosti", 
			"Filtar propusnik visokih učestanosti", "Filtar propusnik opsega učestanosti", 
			"Filtar nepropusnik opsega učestanosti"};
	public static final int PROPUSNIK_NISKIH_UCESTANOSTI = 1;
	public static final int PROPUSNIK_VISOKIH_UCESTANOSTI = 2;
	public static final int PROPUSNIK_OPSEGA_UCESTANOSTI = 3;
	public static final int NEPROPUSNIK_OPSEGA_UCESTANOSTI = 4;
	
	/**
	 * Set at the end of the constructor so that code outside this instance can reach the main
	 * window.
	 */
	public static JFrame staticFrame;
	
	private final static int FRAME_WIDTH = 600;
	private final static int FRAME_HEIGHT = 385;
	private final static int FRAME_X = 100;
	private final static int FRAME_Y = 100;
	
	private JPanel panel;
	private ModulationPanel modulationPanel;
	private JPanel westPanel;
	private JPanel eastPanel;
	private JPanel frequencyPanel;
	private JSlider frequencySlider;
	private JLabel lblFrequency;
	private JLabel lblPeriode;
	private JLabel lblFrekvencija;
	private String frequencyUnitName = "Hz";
	private JPanel periodePanel;
	private JLabel lblPerioda;
	private JPanel amplitudePanel;
	private double amplitude;
	private JPanel durationPanel;
	private JSlider durationSlider;
	private JLabel lblDuration;
	private JFrame frame;
	private JTextField textField;
	private SpringLayout sl_westPanel;
	private SpringLayout sl_eastPanel;
	private JComboBox signalsCombo;
	private JComboBox filtersCombo;
	private Signal signal;
	private Filter filter;
	/**
	 * Slots 0 and 1 hold the signal and spectrum windows, and slots 3 to 5 hold the filter
	 * windows; slot 2 is never assigned, so every loop over this array skips index 2.
	 */
	private ChartFrame[] chartFrames = new ChartFrame[6];
	/**
	 * Each checkbox shares its index with the chart window it shows or hides.
	 */
	private JCheckBox[] checkBoxes = new JCheckBox[6];
	/**
	 * Shared worker for refreshGraphs; it is replaced by a new thread whenever the old one has
	 * ended.
	 */
	private Refresher refresher = new Refresher();
	private Dimension screenSize;
	private Insets scrn;
	/**
	 * Position and size of every chart window, computed once on the first draw.
	 */
	private int height = 0, width = 0, x = 0, y = 0;
	/**
	 * True until the first draw has placed the chart windows; until then, the visibility of filter
	 * windows is set by the layout step.
	 */
	private boolean isFirstDraw = true;
	/**
	 * Instance field used as the loop index when the listeners are registered; each listener
	 * copies its current value into its own field.
	 */
	private int counter = 0;
	private JPanel lowerFLPanel;
	private JLabel lblLowerFL;
	private JSlider lowerFLSlider;
	private JLabel lblLowerFL_1;
	private JPanel higherFLPanel;
	private JSlider higherFLSlider;
	private JLabel lblHigherFL_1;
	private JTabbedPane tabPanel;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The window is built on the event dispatch thread; any exception during construction is
		// only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MainFrame window = new MainFrame();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public MainFrame() {
		try {
			// Look-and-feel failures are printed and ignored, and the default look stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		// The windows are created with no chart; Refresher.work fills them in later. Index 2 is
		// left empty.
		chartFrames[0] = new ChartFrame("Originalni signal", null);
		chartFrames[1] = new ChartFrame("Amplitudski spektar", null);
		chartFrames[3] = new ChartFrame("Filtar", null);
		chartFrames[4] = new ChartFrame("Signal posle prolaska kroz filtar", null);
		chartFrames[5] = new ChartFrame("Spektar posle prolaska kroz filtar", null);
		initialize();
		// pack sizes the frame to the preferred sizes set in initialize, which replaces the bounds
		// given there.
		frame.pack();
		staticFrame = frame;
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame("Simulator digitalnih telekomunikacionih sistema");
		// The screen size minus the insets (for example, taskbars) is the usable area; it is used
		// to cap remembered tab sizes and to lay out chart windows.
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		scrn = Toolkit.getDefaultToolkit().getScreenInsets(frame.getGraphicsConfiguration());
        screenSize.height -= scrn.top + scrn.bottom;
        screenSize.width -= scrn.left + scrn.right;
		frame.setBounds(FRAME_X, FRAME_Y, FRAME_WIDTH, FRAME_HEIGHT);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel containerPanel = new JPanel();
		containerPanel.setLayout(new GridBagLayout());
		// GridBagLayout with a single child and no constraints keeps the filtering panel centered
		// at its preferred size.
		containerPanel.add(panel);
		JPanel aboutPanel = new AboutPanel().getPanel();
		JScrollPane scrollPane_1 = new JScrollPane();
		frame.getContentPane().add(scrollPane_1, BorderLayout.CENTER);
		tabPanel = new JTabbedPane();
		scrollPane_1.setViewportView(tabPanel);
		tabPanel.add("<html><b>Podaci o programu</b></html>", aboutPanel);
		tabPanel.add("<html><b>Filtriranje signala</b></html>", containerPanel);
		modulationPanel = new ModulationPanel();
		tabPanel.add("<html><b>Modulacija digitalnog signala</b></html>", modulationPanel.getPanel());
		// Remembers the frame size for each tab when the user leaves it and restores that size
		// when the user returns, so the filtering and modulation tabs can keep different sizes.
		tabPanel.addChangeListener(new ChangeListener() {
			
			// Saved sizes for the filtering and modulation tabs; null means that tab has never
			// been left, so the frame is packed instead.
			private Dimension dimension = null, modDimension = null;
			// The tab that was shown before this change event; it is updated only after the new
			// tab has been handled.
			private Component currentTab = aboutPanel;
			
			@Override
			public void stateChanged(ChangeEvent e) {
				// Saves the size of the tab being left. A frame wider than the screen is stored as
				// the usable screen size, so a restore never overflows the screen.
				if(currentTab.equals(containerPanel)){
					if(frame.getWidth() > screenSize.getWidth())
						dimension = screenSize;
					else dimension = frame.getSize();
				} 
				else if (currentTab.equals(modulationPanel.getPanel())) {
					if(frame.getWidth() > screenSize.getWidth())
						modDimension = screenSize;
					else modDimension = frame.getSize();
				}
				// Entering the modulation tab applies its preferred size before the frame is
				// packed, so the first pack fits that panel.
				if(tabPanel.getSelectedComponent().equals(modulationPanel.getPanel())){
					modulationPanel.setPreferredSize();
					if(modDimension == null)
						frame.pack();
					else frame.setSize(modDimension);
					currentTab = modulationPanel.getPanel();
				} else if(tabPanel.getSelectedComponent().equals(containerPanel)){
					modulationPanel.resetPreferredSize();
					if(dimension == null)
						frame.pack();
					else frame.setSize(dimension);
					currentTab = containerPanel;
				} else if(tabPanel.getSelectedComponent().equals(aboutPanel)) {
					modulationPanel.resetPreferredSize();
					currentTab = aboutPanel;
				}
			}
		});
		
		eastPanel = new JPanel();
		// Right-hand panel of the filtering tab, placed in BorderLayout.CENTER and laid out with
		// SpringLayout constraints against its edges and sibling panels.
		eastPanel.setPreferredSize(new Dimension(360, 320));
		sl_eastPanel = new SpringLayout();
		eastPanel.setLayout(sl_eastPanel);
		panel.add(eastPanel, BorderLayout.CENTER);
		
		frequencyPanel = new JPanel();
		// Hidden until a signal that uses a frequency is chosen in the signal combo.
		frequencyPanel.setVisible(false);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, frequencyPanel, 5, SpringLayout.NORTH, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.WEST, frequencyPanel, 10, SpringLayout.WEST, eastPanel);
		FlowLayout fl_frequencyPanel = (FlowLayout) frequencyPanel.getLayout();
		fl_frequencyPanel.setAlignment(FlowLayout.LEFT);
		eastPanel.add(frequencyPanel);
		
		lblFrekvencija = new JLabel("<html>Osnovna<br>učestanost</html>");
		frequencyPanel.add(lblFrekvencija);
		
		frequencySlider = new JSlider();
		frequencySlider.setMinorTickSpacing(8);
		frequencySlider.setPaintLabels(true);
		frequencySlider.setMajorTickSpacing(32);
		frequencySlider.setPaintTicks(true);
		// The range is 4 to 132; a value of 16 matches the initial labels of 16 Hz and a period of
		// 0.0625 s.
		frequencySlider.setMinimum(4);
		frequencySlider.setMaximum(132);
		frequencySlider.setValue(16);
		// Updates the frequency and period labels, asks a Labeler thread to rescale the duration
		// slider, and then asks for a chart refresh.
		frequencySlider.addChangeListener(new ChangeListener() {
			
			// Period in seconds with up to four decimals: 16 Hz gives 0.0625 and 3 Hz would give
			// 0.3333.
			private DecimalFormat df = new DecimalFormat("#.####");
			private double periode;
			
			// A Refresher whose work step only rescales the duration slider, so the rescale runs
			// off the listener and merges rapid slider moves.
			class Labeler extends Refresher {
			
				@Override
				protected void work() {
					// The maximum pulse duration in ms is 900 times the period in s, which is 90%
					// of the period. At 16 Hz this is floor(0.0625 * 900) = 56, with minor ticks
					// every 3 and major ticks every 14.
					durationSlider.setMaximum((int) Math.floor(periode * 900));
					// Setting the label table to null makes the slider build new labels for the
					// new range.
					durationSlider.setLabelTable(null);
					durationSlider.setMinorTickSpacing(durationSlider.getMaximum() / 16);
					durationSlider.setMajorTickSpacing(durationSlider.getMaximum() / 4);
				}
				
			}
			
			private Labeler labeler = new Labeler();
			
			@Override
			public void stateChanged(ChangeEvent e) {
				lblFrequency.setText(frequencySlider.getValue() + " " + frequencyUnitName);
				periode = 1d / frequencySlider.getValue();
				lblPeriode.setText(df.format(periode) + " s");
				// A Labeler thread runs only once, so a new one is started when the previous one
				// has ended after its idle time.
				if(!labeler.isAlive()){
					labeler = new Labeler();
					labeler.start();
				}
				// Raising the flag after a possible start makes the running thread do one more
				// pass with the new period.
				labeler.setRefresh(true);
				refreshGraphs();
			}
		});
		frequencyPanel.add(frequencySlider);
		
		lblFrequency = new JLabel("16 " + frequencyUnitName);
		frequencyPanel.add(lblFrequency);
		
		periodePanel = new JPanel();
		periodePanel.setVisible(false);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, periodePanel, 5, SpringLayout.SOUTH, frequencyPanel);
		sl_eastPanel.putConstraint(SpringLayout.WEST, periodePanel, 10, SpringLayout.WEST, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.EAST, periodePanel, 148, SpringLayout.WEST, eastPanel);
		FlowLayout fl_periodePanel = (FlowLayout) periodePanel.getLayout();
		fl_periodePanel.setAlignment(FlowLayout.LEFT);
		eastPanel.add(periodePanel);
		
		lblPerioda = new JLabel("Perioda");
		periodePanel.add(lblPerioda);
		
		lblPeriode = new JLabel("0.0625 s");
		periodePanel.add(lblPeriode);
		
		durationPanel = new JPanel();
		durationPanel.setVisible(false);
		sl_eastPanel.putConstraint(SpringLayout.EAST, frequencyPanel, 0, SpringLayout.EAST, durationPanel);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, durationPanel, 5, SpringLayout.SOUTH, periodePanel);
		sl_eastPanel.putConstraint(SpringLayout.WEST, durationPanel, 10, SpringLayout.WEST, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.EAST, durationPanel, 325, SpringLayout.WEST, eastPanel);
		eastPanel.add(durationPanel);
		durationPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		
		JLabel lblTrajanje = new JLabel("Trajanje     ");
		durationPanel.add(lblTrajanje);
		
		durationSlider = new JSlider();
		// frequencyPanel was hidden a few lines above, so during construction the else branch runs
		// and the maximum is 900 ms.
		if(frequencyPanel.isVisible()){
			int endIndex = lblPeriode.getText().length();
			// Strips the two-character " s" suffix from the period label and applies the same
			// 90%-of-period rule as the frequency Labeler.
			durationSlider.setMaximum((int)Math.floor(Double.parseDouble(lblPeriode.getText().substring(0, endIndex - 2)) * 900));
		} else {
			durationSlider.setMaximum(900);
			// With no frequency and period rows shown, the duration row moves to the top of the
			// panel.
			sl_eastPanel.putConstraint(SpringLayout.NORTH, durationPanel, 5, SpringLayout.NORTH, eastPanel);
		}
		// A minimum of 1 keeps a pulse duration above zero. The slider's value stays at its
		// default of 50, which matches the "50 ms" label below.
		durationSlider.setMinimum(1);
		
		durationSlider.setMinorTickSpacing(durationSlider.getMaximum() / 16);
		durationSlider.setMajorTickSpacing(durationSlider.getMaximum() / 4);
		durationSlider.setPaintTicks(true);
		durationSlider.setPaintLabels(true);
		durationSlider.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				// The slider value is in milliseconds; Refresher.work divides it by 1000 before
				// giving it to the signal.
				lblDuration.setText(durationSlider.getValue() + " ms");
				refreshGraphs();
			}
		});
		durationPanel.add(durationSlider);
		
		lblDuration = new JLabel("50 ms");
		durationPanel.add(lblDuration);
		
		amplitudePanel = new JPanel();
		sl_eastPanel.putConstraint(SpringLayout.WEST, amplitudePanel, 10, SpringLayout.WEST, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.EAST, amplitudePanel, 177, SpringLayout.WEST, eastPanel);
		amplitudePanel.setVisible(false);
		FlowLayout flowLayout = (FlowLayout) amplitudePanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEADING);
		eastPanel.add(amplitudePanel);
		
		JLabel lblAmplituda = new JLabel("Amplituda");
		amplitudePanel.add(lblAmplituda);
		
		textField = new JTextField();
		textField.setHorizontalAlignment(JTextField.CENTER);
		textField.setText("1");
		amplitude = 1;
		// The amplitude is read only when the field loses focus. Text that does not parse puts the
		// last valid amplitude back into the field, so the value always stays numeric.
		textField.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				try{
					amplitude = Double.parseDouble(textField.getText());
				} catch(Exception e){
					// For example, typing "abc" when the amplitude is 1 puts "1.0" back into the
					// field, and the chart refresh still runs.
					textField.setText(amplitude + "");
				}
				refreshGraphs();
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
				textField.selectAll();
			}
		});
		textField.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
				// Enter moves focus to the frame, which fires focusLost above and so applies the
				// typed amplitude.
				if(arg0.getKeyCode()==KeyEvent.VK_ENTER)
					frame.requestFocus();
			}
		});
		amplitudePanel.add(textField);
		textField.setColumns(10);
		
		JLabel lblV = new JLabel("V");
		amplitudePanel.add(lblV);
		
		JSeparator separator_1 = new JSeparator();
		// The amplitude row is anchored 2 px above a separator at 190 px, which splits the signal
		// controls from the filter controls below it.
		sl_eastPanel.putConstraint(SpringLayout.SOUTH, amplitudePanel, -2, SpringLayout.NORTH, separator_1);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, separator_1, 190, SpringLayout.NORTH, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.WEST, separator_1, 0, SpringLayout.WEST, eastPanel);
		sl_eastPanel.putConstraint(SpringLayout.EAST, separator_1, 0, SpringLayout.EAST, eastPanel);
		eastPanel.add(separator_1);
		
		lowerFLPanel = new JPanel();
		lowerFLPanel.setVisible(false);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, lowerFLPanel, 5, SpringLayout.SOUTH, separator_1);
		sl_eastPanel.putConstraint(SpringLayout.WEST, lowerFLPanel, 0, SpringLayout.WEST, frequencyPanel);
		eastPanel.add(lowerFLPanel);
		
		lblLowerFL = new JLabel("<html><center>Niža<br>granična<br>učestanost</center></html>");
		lowerFLPanel.add(lblLowerFL);
		
		lowerFLSlider = new JSlider();
		// The lower limit starts at Filter.START_VALUE, the same value the higher slider uses as
		// its first minimum.
		lowerFLSlider.setValue(Filter.START_VALUE);
		lowerFLSlider.setPaintTicks(true);
		lowerFLSlider.setPaintLabels(true);
		lowerFLSlider.setMaximum(Filter.HIGHER_LIMIT);
		lowerFLSlider.setMinorTickSpacing(20);
		lowerFLSlider.setMajorTickSpacing(100);
		// Each new value is shown at once, and a Labeler thread then raises the higher slider's
		// minimum to this value, so the lower limit can never exceed the higher one.
		lowerFLSlider.addChangeListener(new ChangeListener() {
			
			class Labeler extends Refresher{
				
				/**
				 * True while setting the higher slider's minimum keeps throwing
				 * NullPointerException.
				 */
				boolean error;

				@Override
				protected void work() {
					// The call is retried every 5 ms until it stops throwing NullPointerException,
					// and only then are the ticks and the filter updated.
					error = true;
					while(error){
						try{
							higherFLSlider.setMinimum(lowerFLSlider.getValue());
							error = false;
						} catch(NullPointerException e) {
							error = true;
							try {
								sleep(5);
							} catch (InterruptedException e1) {
							}
						}
					}
					// Ticks are recomputed from the new range. For example, a range of 0 to 500
					// gives minor ticks every 20 and major ticks every 100; because of integer
					// division, a range under 25 gives a spacing of 0.
					higherFLSlider.setLabelTable(null);
					higherFLSlider.setMinorTickSpacing((higherFLSlider.getMaximum() - higherFLSlider.getMinimum()) / 25);
					higherFLSlider.setMajorTickSpacing((higherFLSlider.getMaximum() - higherFLSlider.getMinimum()) / 5);
					// The filter receives the new lower limit here, off the listener, and then a
					// chart refresh is requested.
					filter.setLowerFrequencyLimit(lowerFLSlider.getValue());
					refreshGraphs();
				}
			}
			
			private Labeler labeler = new Labeler();
			
			// Last value handled; a change event that leaves the value unchanged, such as a range
			// update from the other slider, is ignored.
			private int value;
			
			@Override
			public void stateChanged(ChangeEvent e) {
				if(value != lowerFLSlider.getValue()){
					value = lowerFLSlider.getValue();
					lblLowerFL_1.setText(value + " Hz");
					// The field is initialized when declared, so this null branch only covers a
					// labeler that is still unset.
					if(labeler == null)
						labeler = new Labeler();
					if(!labeler.isAlive()){
						labeler = new Labeler();
						labeler.start();
					}
					labeler.setRefresh(true);
				}
			}
		});
		lowerFLPanel.add(lowerFLSlider);
		
		lblLowerFL_1 = new JLabel(lowerFLSlider.getValue() + " Hz");
		lowerFLPanel.add(lblLowerFL_1);
		
		westPanel = new JPanel();
		westPanel.setPreferredSize(new Dimension(290, 280));
		sl_westPanel = new SpringLayout();
		westPanel.setLayout(sl_westPanel);
		panel.add(westPanel, BorderLayout.WEST);
		
		JCheckBox signalCheckBox = new JCheckBox("Signal");
		checkBoxes[0] = signalCheckBox;
		sl_westPanel.putConstraint(SpringLayout.WEST, signalCheckBox, 10, SpringLayout.WEST, westPanel);
		checkBoxes[0].setSelected(true);
		westPanel.add(signalCheckBox);

		JCheckBox aSpecterCheckBox = new JCheckBox("Amplitudski spektar");
		checkBoxes[1] = aSpecterCheckBox;
		sl_westPanel.putConstraint(SpringLayout.NORTH, aSpecterCheckBox, 5, SpringLayout.SOUTH, signalCheckBox);
		sl_westPanel.putConstraint(SpringLayout.WEST, aSpecterCheckBox, 10, SpringLayout.WEST, westPanel);
		checkBoxes[1].setSelected(true);
		westPanel.add(aSpecterCheckBox);
		
		JCheckBox filterCheckBox = new JCheckBox("Filtar");
		checkBoxes[3] = filterCheckBox;
		sl_westPanel.putConstraint(SpringLayout.WEST, filterCheckBox, 10, SpringLayout.WEST, westPanel);
		checkBoxes[3].setSelected(true);
		westPanel.add(filterCheckBox);

		JCheckBox sFilterCheckBox = new JCheckBox("Signal posle prolaska kroz filtar");
		checkBoxes[4] = sFilterCheckBox;
		sl_westPanel.putConstraint(SpringLayout.NORTH, sFilterCheckBox, 5, SpringLayout.SOUTH, filterCheckBox);
		sl_westPanel.putConstraint(SpringLayout.WEST, sFilterCheckBox, 10, SpringLayout.WEST, westPanel);
		checkBoxes[4].setSelected(true);
		westPanel.add(sFilterCheckBox);

		JCheckBox spectrumFilterCheckBox = new JCheckBox("Spektar posle prolaska kroz filtar");
		checkBoxes[5] = spectrumFilterCheckBox;
		sl_westPanel.putConstraint(SpringLayout.NORTH, spectrumFilterCheckBox, 5, SpringLayout.SOUTH, sFilterCheckBox);
		sl_westPanel.putConstraint(SpringLayout.WEST, spectrumFilterCheckBox, 10, SpringLayout.WEST, westPanel);
		checkBoxes[5].setSelected(true);
		westPanel.add(spectrumFilterCheckBox);

		// Listeners for the signal and spectrum checkboxes, indices 0 and 1. Each one copies the
		// current counter into its own field i, because counter is an instance field that later
		// loops change.
		counter = 0;
		while(counter < 2){
			checkBoxes[counter].addItemListener(new ItemListener() {
				
				private int i = counter;
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					// A checkbox toggles its window only while a signal exists. Otherwise the
					// state is just kept for the next refresh, which reads isSelected.
					if(signal != null){
							if (e.getStateChange() == ItemEvent.SELECTED){
								chartFrames[i].setVisible(true);
							}
							else if (e.getStateChange() == ItemEvent.DESELECTED)
								chartFrames[i].setVisible(false);
					}
				}
			});
			counter++;
		}
		
		// The filter checkboxes start at index 3 and skip the empty slot 2; their windows toggle
		// only when both a signal and a filter are chosen.
		counter = 3;
		while(counter < chartFrames.length){
			checkBoxes[counter].addItemListener(new ItemListener() {
				
				private int i = counter;
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					if(signal != null && filter != null){
							if (e.getStateChange() == ItemEvent.SELECTED){
								chartFrames[i].setVisible(true);
							}
							else if (e.getStateChange() == ItemEvent.DESELECTED)
								chartFrames[i].setVisible(false);
					}
				}
			});
			counter++;
		}
		
		// Each chart window clears its checkbox when it reports closed, so the next refresh does
		// not show it again.
		counter = 0;
		while(counter < chartFrames.length){
				// Slot 2 holds no window, so no listener is added for it.
				if(counter != 2) chartFrames[counter].addWindowListener(new WindowListener() {
					int i = counter;
					
					@Override
					public void windowOpened(WindowEvent arg0) {
						
					}
					
					@Override
					public void windowIconified(WindowEvent arg0) {
						
					}
					
					@Override
					public void windowDeiconified(WindowEvent arg0) {
						
					}
					
					@Override
					public void windowDeactivated(WindowEvent arg0) {
						
					}
					
					@Override
					public void windowClosing(WindowEvent arg0) {
						
					}
					
					@Override
					public void windowClosed(WindowEvent arg0) {
						checkBoxes[i].setSelected(false);
					}
					
					@Override
					public void windowActivated(WindowEvent arg0) {
						
					}
				});
			counter++;
		}
		
		signalsCombo = new JComboBox(signals);
		sl_westPanel.putConstraint(SpringLayout.NORTH, signalsCombo, 10, SpringLayout.NORTH, westPanel);
		sl_westPanel.putConstraint(SpringLayout.WEST, signalsCombo, 10, SpringLayout.WEST, westPanel);
		sl_westPanel.putConstraint(SpringLayout.EAST, signalsCombo, 0, SpringLayout.EAST, westPanel);
		sl_westPanel.putConstraint(SpringLayout.NORTH, signalCheckBox, 5, SpringLayout.SOUTH, signalsCombo);
		// Rebuilds the signal object for the chosen kind and shows the controls that kind uses.
		// Labels and units are reset to the periodic defaults first, so only the random-pulse
		// cases need to override them.
		signalsCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				filtersCombo.setEnabled(true);
				lblFrekvencija.setText("<html>Osnovna<br>učestanost</html>");
				lblPerioda.setText("Perioda");
				frequencyUnitName = "Hz";
				// Cases follow the constants declared with the signals array, so each index
				// matches the position of the text in the combo.
				switch (signalsCombo.getSelectedIndex()) {
				
				case SINUSOIDA:
					lblFrekvencija.setText("Učestanost");
					frequencyPanel.setVisible(true);
					periodePanel.setVisible(true);
					durationPanel.setVisible(false);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, periodePanel);
					signal = new Sine(frequencySlider.getValue(), amplitude);
					break;

				case USAMLJENI_PRAVOUGAONI_IMPULS:
					frequencyPanel.setVisible(false);
					periodePanel.setVisible(false);
					durationPanel.setVisible(true);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, durationPanel, 5, SpringLayout.NORTH, eastPanel);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, durationPanel);
					// Runs later on the event thread: a single pulse is not bound to a period, so
					// the duration range returns to 900 ms with ticks at 900 / 16 and 900 / 4,
					// rounded down.
					SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							durationSlider.setMaximum(900);
							durationSlider.setLabelTable(null);
							durationSlider.setMinorTickSpacing(56);
							durationSlider.setMajorTickSpacing(224);
						}
					});
					// The duration slider is in ms and the signal takes seconds, so a value of 50
					// becomes 0.05.
					signal = new UnitPulse(durationSlider.getValue() / 1000.0, amplitude);
					break;

				case POVORKA_PRAVOUGAONIH_IMPULSA:
					frequencyPanel.setVisible(true);
					periodePanel.setVisible(true);
					durationPanel.setVisible(true);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, durationPanel, 5, SpringLayout.SOUTH, periodePanel);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, durationPanel);
					// Same 90%-of-period cap as the frequency Labeler, applied at once: 16 Hz
					// gives a maximum of 56 ms.
					durationSlider.setMaximum((int)Math.floor(1d / frequencySlider.getValue() * 900));
					durationSlider.setLabelTable(null);
					durationSlider.setMinorTickSpacing(durationSlider.getMaximum() / 16);
					durationSlider.setMajorTickSpacing(durationSlider.getMaximum() / 4);
					signal = new SquareWave(frequencySlider.getValue(), durationSlider.getValue() / 1000.0, amplitude);
					break;

				case POVORKA_SLUČAJNIH_PRAVOUGAONIH_IMPULSA:
					// For random pulse trains, the frequency slider is read as a bit rate and the
					// period label as the length of one pulse, 1/rate.
					lblPerioda.setText("<html>Trajanje<br>impulsa</html>");
					lblFrekvencija.setText("<html>Binarni<br>protok</html>");
					frequencyUnitName = "bit/s";
					frequencyPanel.setVisible(true);
					durationPanel.setVisible(false);
					periodePanel.setVisible(true);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, periodePanel);
					signal = new RandomUnitPulses(frequencySlider.getValue(), amplitude);
					break;
					
				case POVORKA_POLARNIH_PRAVOUGAONIH_IMPULSA:
					frequencyPanel.setVisible(true);
					periodePanel.setVisible(true);
					durationPanel.setVisible(true);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, durationPanel, 5, SpringLayout.SOUTH, periodePanel);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, durationPanel);
					durationSlider.setMaximum((int)Math.floor(1d / frequencySlider.getValue() * 900));
					durationSlider.setLabelTable(null);
					durationSlider.setMinorTickSpacing(durationSlider.getMaximum() / 16);
					durationSlider.setMajorTickSpacing(durationSlider.getMaximum() / 4);
					signal = new PolarSquareWave(frequencySlider.getValue(), durationSlider.getValue() / 1000.0, amplitude);
					break;
					
				case POVORKA_SLUČAJNIH_POLARNIH_IMPULSA:
					lblPerioda.setText("<html>Trajanje<br>impulsa</html>");
					lblFrekvencija.setText("<html>Binarni<br>protok</html>");
					frequencyUnitName = "bit/s";
					frequencyPanel.setVisible(true);
					durationPanel.setVisible(false);
					periodePanel.setVisible(true);
					amplitudePanel.setVisible(true);
					sl_eastPanel.putConstraint(SpringLayout.NORTH, amplitudePanel, 5, SpringLayout.SOUTH, periodePanel);
					signal = new PolarRandomUnitPulses(frequencySlider.getValue(), amplitude);
					break;

				// Index 0, the prompt, hides every control and clears the signal; the refresh then
				// hides the signal windows, since they need a non-null signal.
				default:
					frequencyPanel.setVisible(false);
					periodePanel.setVisible(false);
					durationPanel.setVisible(false);
					amplitudePanel.setVisible(false);
					signal = null;
					break;
				}
				// Updates the unit in the frequency label, which may have changed between Hz and
				// bit/s.
				lblFrequency.setText(frequencySlider.getValue() + " " + frequencyUnitName);
				refreshGraphs();
			}
		});
		
		westPanel.add(signalsCombo);
		
		filtersCombo = new JComboBox(filters);
		sl_westPanel.putConstraint(SpringLayout.NORTH, filterCheckBox, 5, SpringLayout.SOUTH, filtersCombo);
		sl_westPanel.putConstraint(SpringLayout.WEST, filtersCombo, 10, SpringLayout.WEST, westPanel);
		sl_westPanel.putConstraint(SpringLayout.EAST, filtersCombo, 0, SpringLayout.EAST, westPanel);
		
		westPanel.add(filtersCombo);
		
		JSeparator separator = new JSeparator();
		// The filter combo is anchored 10 px below the west separator at 190 px, and the filter
		// checkbox group hangs below the combo.
		sl_westPanel.putConstraint(SpringLayout.NORTH, filtersCombo, 10, SpringLayout.NORTH, separator);
		sl_westPanel.putConstraint(SpringLayout.NORTH, separator, 190, SpringLayout.NORTH, westPanel);
		sl_westPanel.putConstraint(SpringLayout.WEST, separator, 0, SpringLayout.WEST, westPanel);
		sl_westPanel.putConstraint(SpringLayout.EAST, separator, 0, SpringLayout.EAST, westPanel);
		
		westPanel.add(separator);
		
		higherFLPanel = new JPanel();
		higherFLPanel.setVisible(false);
		sl_eastPanel.putConstraint(SpringLayout.NORTH, higherFLPanel, 5, SpringLayout.SOUTH, lowerFLPanel);
		sl_eastPanel.putConstraint(SpringLayout.WEST, higherFLPanel, 0, SpringLayout.WEST, frequencyPanel);
		eastPanel.add(higherFLPanel);
		
		JLabel lblHigherFL = new JLabel("<html><center>Viša<br>granična<br>učestanost</center></html>");
		higherFLPanel.add(lblHigherFL);
		
		higherFLSlider = new JSlider();
		// The minimum is set before the maximum and the value, so the value ends at
		// Filter.HIGHER_LIMIT, the top of the range.
		higherFLSlider.setMinimum(Filter.START_VALUE);
		higherFLSlider.setMaximum(Filter.HIGHER_LIMIT);
		higherFLSlider.setValue(Filter.HIGHER_LIMIT);
		higherFLSlider.setMinorTickSpacing((higherFLSlider.getMaximum() - higherFLSlider.getMinimum()) / 25);
		higherFLSlider.setMajorTickSpacing((higherFLSlider.getMaximum() - higherFLSlider.getMinimum()) / 5);
		higherFLSlider.setPaintTicks(true);
		higherFLSlider.setPaintLabels(true);
		// Mirror of the lower slider's listener: the higher value becomes the lower slider's
		// maximum, and it is then passed to the filter.
		higherFLSlider.addChangeListener(new ChangeListener() {
			
			class Labeler extends Refresher{
				
				boolean error;

				@Override
				protected void work() {
					error = true;
					while(error){
						try{
							// The call is retried every 5 ms while it throws NullPointerException;
							// after it succeeds, the lower slider's ticks are recomputed for its
							// new range.
							lowerFLSlider.setMaximum(higherFLSlider.getValue());
							error = false;
						} catch(NullPointerException e) {
							error = true;
							try {
								sleep(5);
							} catch (InterruptedException e1) {
							}
						}
					}
					lowerFLSlider.setLabelTable(null);
					lowerFLSlider.setMinorTickSpacing((lowerFLSlider.getMaximum() - lowerFLSlider.getMinimum()) / 25);
					lowerFLSlider.setMajorTickSpacing((lowerFLSlider.getMaximum() - lowerFLSlider.getMinimum()) / 5);
					filter.setHigherFrequencyLimit(higherFLSlider.getValue());
					refreshGraphs();
				}
			}
			
			private Labeler labeler = new Labeler();
			
			private int value;
			
			@Override
			public void stateChanged(ChangeEvent e) {
				if(value != higherFLSlider.getValue()){
					value = higherFLSlider.getValue();
					lblHigherFL_1.setText(value + " Hz");		
					if(labeler == null)
						labeler = new Labeler();
					if(!labeler.isAlive()){
						labeler = new Labeler();
						labeler.start();
					}
					labeler.setRefresh(true);
				}
			}
		});
		
		higherFLPanel.add(higherFLSlider);
		
		lblHigherFL_1 = new JLabel(higherFLSlider.getValue() + " Hz");
		higherFLPanel.add(lblHigherFL_1);
		
		// Creates the filter for the chosen kind from the current limit sliders and shows the
		// limit rows it needs, then asks for a refresh.
		filtersCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				lowerFLPanel.setVisible(true);
				switch (filtersCombo.getSelectedIndex()) {
				
				// Low-pass and high-pass filters take a single limit from the lower slider.
				case PROPUSNIK_NISKIH_UCESTANOSTI:
					filter = new LowPassFilter(lowerFLSlider.getValue());
					// Resetting the hidden higher slider to its top value also raises the lower
					// slider's maximum, through its Labeler, to the full range.
					higherFLSlider.setValue(Filter.HIGHER_LIMIT);
					higherFLPanel.setVisible(false);
					lblLowerFL.setText("<html><center>Granična<br>učestanost</center></html>");
					break;
					
				case PROPUSNIK_VISOKIH_UCESTANOSTI:
					filter = new HighPassFilter(lowerFLSlider.getValue());
					higherFLSlider.setValue(Filter.HIGHER_LIMIT);
					higherFLPanel.setVisible(false);
					lblLowerFL.setText("<html><center>Granična<br>učestanost</center></html>");
					break;
					
				case PROPUSNIK_OPSEGA_UCESTANOSTI:
					filter = new BandPassFilter(lowerFLSlider.getValue(), higherFLSlider.getValue());
					higherFLPanel.setVisible(true);
					lblLowerFL.setText("<html><center>Niža<br>granična<br>učestanost</center></html>");
					break;
					
				case NEPROPUSNIK_OPSEGA_UCESTANOSTI:
					filter = new BandStopFilter(lowerFLSlider.getValue(), higherFLSlider.getValue());
					higherFLPanel.setVisible(true);
					lblLowerFL.setText("<html><center>Niža<br>granična<br>učestanost</center></html>");
					break;
					
				// Index 0, the prompt, clears the filter and hides the three filter chart windows
				// directly.
				default:
					filter = null;
					lowerFLPanel.setVisible(false);
					higherFLPanel.setVisible(false);
					chartFrames[3].setVisible(false);
					chartFrames[4].setVisible(false);
					chartFrames[5].setVisible(false);
					break;
				}
				refreshGraphs();
			}
		});
	}
	
	/**
	 * Every control change goes through here. Repeated calls while a Refresher is alive only raise
	 * its flag, so many changes in quick succession lead to a few redraws instead of one redraw
	 * per event.
	 */
	private void refreshGraphs(){
		// A finished thread cannot be restarted, so a new Refresher is made once the last one has
		// exited.
		if(!refresher.isAlive()){
			refresher = new Refresher();
			refresher.start();
		}
		refresher.setRefresh(true);
	}
	
	// Background worker: runs work() whenever a refresh is requested and exits after about a second without requests.
	private class Refresher extends Thread {
		private Refresher(){
		}
		
		/**
		 * Number of 100 ms sleeps without a request before the thread exits, which is about one
		 * second.
		 */
		private final int waitTime = 10;
		private int counter = waitTime;
		private boolean refresh;
		
		/**
		 * Synchronized so that the flag written by the event thread is seen by the worker loop.
		 */
		public synchronized void setRefresh(boolean val){
			refresh = val;
		}

		@Override
		public void run() {
			// Sleeps in 100 ms steps while no request is pending, and returns once counter reaches
			// 0 with the flag still clear.
			while(counter > 0){
				while(!refresh){
					try {
						sleep(100);
						counter--;
						if(counter <= 0 && !refresh)
							return;
					} catch (InterruptedException e) {
					}
				}
				// The flag is cleared before work runs, so a request made during work causes one
				// more pass instead of being lost.
				setRefresh(false);
				work();
				// Each completed pass restarts the one-second idle countdown.
				counter = waitTime;
			}
		}
		
		/**
		 * Pushes the current slider and amplitude values into the signal, rebuilds the charts that
		 * depend on them, and sets which chart windows are visible. Subclasses replace this step
		 * with their own slider updates.
		 */
		protected void work(){
			// Showing chart windows can take focus, so the previous focus owner is saved here and
			// focused again at the end.
			Component c = frame.getFocusOwner();
			try {
				boolean draw = false;
				if(signalsCombo.getSelectedIndex() != 0){
					// The combo listener may not have assigned the signal yet, so this waits in 5
					// ms steps until it does.
					while(signal == null){
						sleep(5);
					}
					// Any parameter that differs from the controls is copied into the signal and
					// marks the signal charts for redraw.
					if(signal.getFrequency() != frequencySlider.getValue()){
						draw = true;
						signal.setFrequency(frequencySlider.getValue());
					}
					if(signal.getDuration() != durationSlider.getValue()){
						draw = true;
						signal.setDuration(durationSlider.getValue() / 1000.0);
					}
					if(signal.getAmplitude() != amplitude){
						draw = true;
						signal.setAmplitude(amplitude);
					}
				}
				// Filter charts are rebuilt on every pass while a filter is chosen, because the
				// filter limits are set by the limit Labelers and not tracked here.
				if(filtersCombo.getSelectedIndex() != 0){
					while(filter == null){
						sleep(5);
					}
					// After the first draw, the filter windows follow their checkboxes; before it,
					// the layout block below decides their visibility.
					if(!isFirstDraw)
					for (int i = 3;i < checkBoxes.length;i++)
					if(checkBoxes[i].isSelected() && signal != null){
						if(!chartFrames[i].isVisible())
							chartFrames[i].setVisible(true);
					} else
					{
						if(chartFrames[i].isVisible())
							chartFrames[i].setVisible(false);
					}
					if(signal != null){
						chartFrames[3].getChartPanel().setChart(filter.getChart());
						chartFrames[4].getChartPanel().setChart(signal.getSignalChartFromSpectrum(filter));
						chartFrames[5].getChartPanel().setChart(signal.getFilteredSpectrum(filter));
					}
				}
				// Signal and spectrum charts are rebuilt only when a signal parameter changed in
				// this pass.
				if(draw){
					chartFrames[0].getChartPanel().setChart(signal.getChart());
					chartFrames[1].getChartPanel().setChart(signal.getSpectrumChart());
					if(isFirstDraw){
						int upperHeight = 0;
						// Five windows in two rows need 5 / 2 + 5 % 2 = 3 columns.
						int nGraphs = 5, nRows = 2, nColumns = nGraphs / nRows + nGraphs % nRows; 
						Point framePosition = frame.getLocationOnScreen();
						Dimension frameSize = frame.getSize();
						// The windows start directly below the main frame at the left edge of the
						// usable area, and each row takes half the height left below the frame.
						y = framePosition.y + frameSize.height;
						x = scrn.left;
						// Example: a 1040 px usable height and a frame at y = 100 with a height of
						// 385 give (1040 - 385 - 100) / 2 = 277 px per row.
						height = (screenSize.height - frameSize.height - framePosition.y) / nRows;
						upperHeight = (frame.getY() - scrn.top) / nRows;
						// When there is more room above the frame than below, the rows move to the
						// top of the screen. If even that leaves rows under 100 px, they stay
						// below the frame with a height of 100 px.
						if(height < upperHeight){
							height = upperHeight;
							if(height < 100){
								height = 100;
							} else {
								y = scrn.top;
							}
						}
						// Each window takes a third of the usable width, and the height is capped
						// at the width. For example, 1920 px gives 640 px, so a 277 px height is
						// kept.
						width = screenSize.width / nColumns;
						if(height > width)
							height = width;
						frameSize = new Dimension(width, height);
						for (int i = 0;i < 2;i++){
							chartFrames[i].setLocation(x + i * width, y);
							chartFrames[i].setSize(frameSize);
						}
						// The filter windows share the same size and are shown only if their box
						// is checked and a filter is chosen.
						for (int i = 3;i < chartFrames.length;i++){
							chartFrames[i].setSize(frameSize);
							if(checkBoxes[i].isSelected() && !(filtersCombo.getSelectedIndex() == 0))
								chartFrames[i].setVisible(true);
						}
						// Bottom row order: filtered signal, filtered spectrum, then the filter
						// response in the third column.
						chartFrames[4].setLocation(x, y + height);
						chartFrames[5].setLocation(x + width, y + height);
						chartFrames[3].setLocation(x + 2 * width, y + height);
						// Cleared so that the layout runs only once; later passes keep the
						// positions the user has given the windows.
						isFirstDraw = false;
					}
				}
				// The signal and spectrum windows follow their checkboxes on every pass and stay
				// hidden while no signal is chosen.
				for (int i = 0;i < 2;i++){
					if(checkBoxes[i].isSelected() && signal != null){
						if(!chartFrames[i].isVisible())
							chartFrames[i].setVisible(true);
					} else
					{
						if(chartFrames[i].isVisible())
							chartFrames[i].setVisible(false);
					}
				}
			}catch (InterruptedException e) {
			}
			// No focus is restored when no component of the main frame held focus at the start.
			if(c != null)
				c.requestFocus();
		}
	}
	
}
