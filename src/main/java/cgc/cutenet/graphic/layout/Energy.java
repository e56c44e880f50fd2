/*
 * Base for an energy term computed over a Layout2D under a chosen Evaluation. Setting the
 * evaluation calls initCache. The public final methods update, updateAll, getTotal and
 * getContribution do nothing or return 0.0 while no evaluation is set, and otherwise delegate to
 * the matching do* method that subclasses supply.
 */
package cgc.cutenet.graphic.layout;

public abstract class Energy
{
	public static final int	NOTHING = 0;
	public static final int	SUBSTANCE = 1;
	public static final int	ACTION = 2;

	protected Layout2D layout = null;
	protected Evaluation evaluation = null;


	public Energy(Layout2D l)
	{
		layout = l;
	}


	public abstract void emptyCache();
	public abstract void initCache();
	public	abstract	DoublePool getCache();

	/**
	 * Each call rebuilds the cache through initCache, even when the same evaluation is set again.
	 */
	public void setEvaluation(Evaluation eval)
	{
		this.evaluation = eval;
		initCache();
	}
	public Evaluation getEvaluation()
	{
		return	evaluation;
	}


	public abstract int getRowSeries();
	public abstract int getColumnSeries();

	public final	void updateAll()
	{
		if(evaluation == null)
		{
			return;
		}
		doUpdateAll();
	}
	protected abstract void doUpdateAll();
	public final	void update(int target)
	{
		if(evaluation == null)
		{
			return;
		}
		doUpdate(target);
	}
	protected	abstract	void doUpdate(int target);

	public	final	double getTotal()
	{
		if(evaluation == null)
		{
			return	0.0;
		}
		return	doGetTotal();
	}
	public	final	double getContribution(int target)
	{
		if(evaluation == null)
		{
			return	0.0;
		}
		return	doGetContribution(target);
	}
	protected abstract double doGetTotal();
	protected	abstract	double doGetContribution(int target);
}
