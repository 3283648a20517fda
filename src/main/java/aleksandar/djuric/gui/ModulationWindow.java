package aleksandar.djuric.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class ModulationWindow extends JWindow {

	private int height = 200, width = 500;
	private boolean rightSide = true;
	private Worker worker;
	
	private JPanel panel = null;
	
	private static final long serialVersionUID = 1L;
	
	public ModulationWindow(JFrame owner) {
		super(owner);
		
		JSlider slider = new JSlider();
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		panel.add(slider, BorderLayout.CENTER);
		
		JButton btnNewButton = new JButton("New button");
		panel.add(btnNewButton, BorderLayout.SOUTH);
		
		JButton btnNewButton_1 = new JButton("New button");
		panel.add(btnNewButton_1, BorderLayout.NORTH);
		panel.setBorder(BorderFactory.createCompoundBorder( 
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createCompoundBorder(
						BorderFactory.createBevelBorder(BevelBorder.RAISED), 
						BorderFactory.createBevelBorder(BevelBorder.LOWERED))));
		setVisible(true);
	}
	
	/**
	 * Each step changes the width by shift every 10 ms until it reaches 0 or the maximum. At 20
	 * px, growing from 0 to 500 takes 25 steps, about 250 ms.
	 */
	private class Worker extends Thread {
		private int shift = 20;
		
		public Worker(int shift) {
			this.shift = shift;
		}
		
		public void run() {
			
			try {
				while(true) {
					// The window is changed on the event thread only.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							// On the left side the window also moves left by the same shift, so its
							// right edge stays fixed.
							if(!rightSide)
								setLocation(getX()-shift, getY());
							setSize(getWidth()+shift, height);
						}
					});
					sleep(10);
					// An X server keeps a window at least 1 px wide, so 1 px is fully hidden too.
					if(getWidth() <= 1 || getWidth() >= width)
						break;
				}
			} catch(Exception e) {}
			
			// This is also reached after an interrupt, and it clamps any overshoot back into the
			// range 0 to width. invokeLater, as appear or vanish may wait for this thread on the
			// event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if(getWidth() < 0)
						setSize(0, height);
					if(getWidth() > width)
						setSize(width, height);
				}
			});
		}
	}
	
	public void appear() {
		setVisible(true);
		// Only one worker may resize at a time, and join waits until the old one has stopped.
		if(worker != null) {	//stop vanish worker if it was running
			worker.interrupt();
			try {
				worker.join();
			} catch (InterruptedException e) {}
		}
		
		// The window is already fully open, so there is nothing to animate.
		if(width == getWidth())
			return;
		
		worker = new Worker(20);
		worker.start();
	}
	
	public void vanish() {
		if(worker != null) {	//stop appear worker if it was running
			worker.interrupt();
			try {
				worker.join();
			} catch (InterruptedException e) {}
		}
		// The window is already fully hidden; shrinking it again would move it on the left side.
		if(getWidth() <= 1)
			return;
		
		worker = new Worker(-20);
		worker.start();
	}
	
	public boolean isRightSide() {
		return rightSide;
	}

	public void setRightSide(boolean rightSide) {
		this.rightSide = rightSide;
	}

	public int getMaxWidth() {
		return width;
	}

	public static void main(String[] args) {
		ModulationWindow mw = new ModulationWindow(null);
		mw.setSize(0, 200);
		mw.setLocationRelativeTo(null);
		mw.setVisible(true);
		for(int i=0; i < 20; i++) {
			try {
				mw.appear();
				Thread.sleep(500);
				mw.vanish();
				Thread.sleep(300);
			} catch (InterruptedException e) {}
		}
	}
	
}
