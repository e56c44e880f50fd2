/*
 * Multiplies T by a fixed factor, (0.01/initT)^(1/totalCycles), so after totalCycles calls T has
 * fallen from initT to 0.01; lastT is not used.
 */
package cgc.cutenet.graphic.layout;

/** decreases in proportion */
public class ProportionalCooldown extends Cooldown
{
    protected double cooling;

    public void init(double initT, double lastT, int totalCycles)
    {
        super.init(initT, lastT, totalCycles);
        cooling=Math.pow(0.01/initT, 1.0/totalCycles);
    }

    public void cooldown()
    {
        T*=cooling;
    }

    public String getPrintable()
    {
        return "T = T * delta";
    }
}
