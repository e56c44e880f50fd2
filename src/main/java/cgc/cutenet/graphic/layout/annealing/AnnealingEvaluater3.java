/*
 * Adds a localization penalty against crowding: the outline is cut into a 4×4 grid, substances
 * inside it are counted per cell, and the squared deviations from an even share are summed. The
 * penalty is recomputed after every full or single-substance evaluation and every temperature
 * update, and is stored in the AnnealingEnergyImpl3 supplied through createEnergy. Substances
 * outside the outline are not counted, so they show up as missing from the cells.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Point2D;

import java.rmi.RemoteException;

public 
class AnnealingEvaluater3 extends AnnealingEvaluater2 {

    public static final int xBoxNum = 4;
    public static final int yBoxNum = 4;
    public static final int boxNum = xBoxNum * yBoxNum;

    double expectedCount;
    int[] countOnBoxes = new int[boxNum];
    int minX, minY, maxX, maxY;

    public AnnealingEvaluater3(AnnealingParameters param, Layout2D layout) throws RemoteException {
        super(param, layout);
        init();
    }
    protected AnnealingEnergyImpl createEnergy(int substances, int actions, int[][] sa, int[][] as) throws RemoteException {
        return new AnnealingEnergyImpl3(substances, actions, sa, as);
    }
    /**
     * Runs after the superclass constructor; min and max normalize the outline corners, so their
     * order does not matter. expectedCount is the even share, e.g. 2.0 for 32 substances.
     */
    protected void init() {
        int all = layout.substances.size();
        expectedCount = all / 16.0;
	    Point2D upLeft = layout.outline.upLeft;
	    Point2D lowRight = layout.outline.lowRight;
	    minX = Math.min(upLeft.x, lowRight.x);
	    maxX = Math.max(upLeft.x, lowRight.x);
	    minY = Math.min(upLeft.y, lowRight.y);
	    maxY = Math.max(upLeft.y, lowRight.y);
    }
    public void evaluate() {
        super.evaluate();
        updateLocalizationPenalties();
    }
    public void evaluate(int substance) {
        super.evaluate(substance);
	    updateLocalizationPenalties();
    }
    public void updateTemperature(double t) {
        super.updateTemperature(t);
        updateLocalizationPenalties();
    }
    /**
     * With 32 substances all in one cell the sum is (2−32)² + 15·(2−0)² = 960, so at temperature 1
     * the penalty is 960·100/2 = 48000; the added 1.0 keeps the divisor positive as the
     * temperature falls to 0.
     */
    private void updateLocalizationPenalties() {
        updateCountOnBoxes();
        double variance = 0;
	    AnnealingEnergyImpl3 e3 = (AnnealingEnergyImpl3)energy;
        for(int i = 0; i < boxNum; i++) {
            double diff = expectedCount - countOnBoxes[i];
            variance += diff * diff;
        }
	    final double constant = 100.0;
        final double tempMin = 1.0;

	    double e = (variance * constant)/(temperature + tempMin);

	    e3.updateLocalizationPenalty(e);
    }
    private void updateCountOnBoxes() {
        for(int i = 0; i < boxNum; i++) {
            countOnBoxes[i] = 0;
        }

        int count = layout.substances.size();
	// Cell sizes use integer division, so with a width of 102 each cell is 25 wide and x = 101
	// gives 4 before the clamp below.
	int boxW = (maxX - minX) / xBoxNum;
	int boxH = (maxY - minY) / yBoxNum;

        for(int i = 0; i < count; i++) {
	        Point2D p = layout.substances.getSubstance(i).point;
	        if ((minX <= p.x && p.x <= maxX) && (minY <= p.y && p.y <= maxY)) {
           	    int x = p.x - minX;
	            int y = p.y - minY;
		        int boxX = x / boxW;
		        // points on or near the far edge fall into the last box
		        if (boxX >= xBoxNum) { boxX = xBoxNum - 1; }
		        int boxY = y / boxH;
		        if (boxY >= yBoxNum) { boxY = yBoxNum - 1; }

	            int box = boxX + boxY * xBoxNum;
		        try{
		            countOnBoxes[box]++;
		        } catch (Exception e) {
		            System.out.println("min: "+minX+","+minY);
		            System.out.println("max: "+maxX+","+maxY);
		            System.out.println("boxW: "+boxW);
		            System.out.println("boxH: "+boxH);
		            System.out.println("p: "+p.x+","+p.y);
		            System.out.println("x: "+x);
		            System.out.println("y: "+y);
		            System.out.println("boxX: "+boxX);
		            System.out.println("boxY: "+boxY);
		            System.out.println("box: "+box);
		            throw new RuntimeException(e.getMessage());
	            }
	        }
        }
    }
}
