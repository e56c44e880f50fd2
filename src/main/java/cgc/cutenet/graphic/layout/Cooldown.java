/*
 * Holds a temperature schedule: init stores the start, end and cycle count and resets the current
 * temperature to the start, and subclasses move it in cooldown.
 */
package cgc.cutenet.graphic.layout;

public abstract class Cooldown implements TemperatureSource
{
	protected double initT;
	protected double lastT;
	protected int cycles;
	protected double T;


	public	void init(double initT, double lastT, int cycles)
	{
		this.initT = initT;
		this.lastT = lastT;
		this.cycles = cycles;

		T = initT;
	}

	public	double getInitialTemperature()
	{
		return	initT;
	}


	public	double getTemperature()
	{
		return	T;
	}

	public abstract	void cooldown();

	public abstract String getPrintable();
}
