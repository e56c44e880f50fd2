/*
 * Cooldown schedule that subtracts a fixed step from T on every call; initT 100, lastT 0 and 50
 * cycles give a step of 2.
 */
package cgc.cutenet.graphic.layout;

public class LinearCooldown extends Cooldown
{
    protected double cooling;

    public void init(double initT, double lastT, int totalCycles)
    {
        super.init(initT, lastT, totalCycles);
        cooling=(initT-lastT)/totalCycles;
    }
    public void cooldown()
    {
        T-=cooling;
    }

    public String getPrintable()
    {
        return "T = T - delta";
    }
}
