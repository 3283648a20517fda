/*
 * Generates one second of a cosine at the given frequency and phase by stepping the phase per
 * sample, then computes the spectrum through Signal.createData.
 */
package aleksandar.djuric.signals;

public class Cosine extends Signal {

	private double phase;
	
	public Cosine(int frequency) {
		super(frequency, 0, 1);
	}

	public Cosine(int frequency, int phaseInDegrees) {
		super (frequency, 0, 1);
		setPhase(phaseInDegrees);
		createData();
	}
	
	/**
	 * Sets signal phase. 
	 * @param phaseInDegrees
	 */
	public void setPhase (int phaseInDegrees) {
		this.phase = phaseInDegrees*Math.PI/180;
		createData();
	}
	
	protected void createData() {

		double phase = this.phase;
		
		values = new double[2][nSamples];
		
		for (int i=0; i<nSamples; i++) {
			values[0][i] = i*stepInSecs;
			values[1][i] = amplitude * Math.cos(phase);
			// Each sample adds 2πf/10000 to the angle, and wrapping keeps the angle below 2π.
			phase += 2*Math.PI*this.frequency/SAMPLE_RATE;
			if (phase >= 2*Math.PI)
				phase -= 2*Math.PI;
		}
		
		super.createData();
	}
}
