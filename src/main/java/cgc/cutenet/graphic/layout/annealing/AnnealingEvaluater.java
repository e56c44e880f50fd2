/*
 * Scores a two-dimensional layout for simulated annealing and stores each energy term in an
 * AnnealingEnergyImpl, which keeps the totals that callers read back. Terms cover substance pairs
 * (a spring toward the expected length when an action joins them, a Gaussian repulsion otherwise),
 * crossings between actions, substances lying beside actions, and per-item penalties for avoid
 * areas, leaving the outline, bends at two-action substances and action direction. evaluate()
 * fills every term; evaluate(int) recomputes only the terms one moved substance affects, so it
 * relies on a full evaluate having filled the rest. The scratch buffers and vectors are reused by
 * every call, so one instance serves one caller at a time.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Action2DList;
import cgc.cutenet.graphic.layout.Avoid2D;
import cgc.cutenet.graphic.layout.Avoid2DList;
import cgc.cutenet.graphic.layout.Energy;
import cgc.cutenet.graphic.layout.Evaluater;
import cgc.cutenet.graphic.layout.GeometryTester;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Outline2D;
import cgc.cutenet.graphic.layout.Point2D;
import cgc.cutenet.graphic.layout.Substance2D;

import java.rmi.RemoteException;
import java.util.Enumeration;

public 
class AnnealingEvaluater implements Evaluater {

    /**
     * Actions whose angle from GeometryTester.angle lies strictly between 0 and 5π/4 (about 3.93)
     * receive the direction penalty.
     */
    protected static final double directionLimit = +Math.PI * 5.0/4.0;

    protected final Point2D vector1 = new Point2D();
    protected final Point2D vector2 = new Point2D();
    protected final GeometryTester geom = new GeometryTester();

    protected final AnnealingParameters param;

    /**
     * Divides the zigzag penalty here and the localization penalty in a subclass; changing it
     * leaves stored terms stale until they are recomputed.
     */
    protected double temperature = 1.0;

    protected final Layout2D layout;
    protected final AnnealingEnergyImpl energy;
    protected final int[][]  samap;
    protected final int[][]  asmap;
    /**
     * Reused row buffers sized to the substance and action counts; each update fills one row and
     * hands it to the energy store before the next update overwrites it.
     */
    protected final double[] bufferForSubstances;
    protected final double[] bufferForActions;

    public AnnealingEvaluater(AnnealingParameters param, Layout2D layout) throws RemoteException {
        this.param = param;

	this.layout = layout;
	int substances = layout.substances.size();
	int actions = layout.actions.size();
	this.samap = layout.getSubstanceActionMap();
	this.asmap = layout.getActionSubstanceMap();
        // createEnergy is called from the constructor, so an override runs before subclass fields
        // are initialized and should use only its arguments.
        this.energy = createEnergy(substances, actions, samap, asmap);
	this.bufferForSubstances = new double[substances];
	this.bufferForActions = new double[actions];
    }
    protected AnnealingEnergyImpl createEnergy(int substances, int actions, int[][] sa, int[][] as) throws RemoteException {
        return new AnnealingEnergyImpl(substances, actions, sa, as);
    }
    /**
     * Rebuilds every stored term from the current positions; run it once before any incremental
     * evaluate(int).
     */
    public void evaluate() {
	updateEnergyBetweenAllSubstances();
	updateEnergyBetweenAllActions();
	updateAllOfflimitPenalties();
	updateAllOutOfBoundsPenalties();
	updateAllZigZagPenalties();

	updateEnergyBetweenAllSubstancesAndActions();
	updateAllDirectionPenalties();
    }
    /**
     * After the given substance moves, recomputes its pair row and penalties, the zigzag terms of
     * itself and its neighbours, the crossing rows of its actions, its row against all actions,
     * each of its actions' columns against all substances, and those actions' direction penalties.
     */
    public void evaluate(int substance) {
	updateSubstances(substance);
	updateOfflimitPenalty(substance);
	updateOutOfBoundsPenalty(substance);
	updateZigZagPenalties(substance);

	updateActions(substance);
	updateSubstanceAndActions(substance);
	updateActionAndSubstances(substance);
	updateDirectionPenalties(substance);
    }
    /**
     * Stores the temperature without recomputing anything; the zigzag terms keep their old values
     * until the next evaluate.
     */
    public void setTemperature(double t) {
        temperature = t;
    }
    /**
     * Recomputes only the zigzag penalties, because they are the only terms in this class that
     * divide by the temperature.
     */
    public void updateTemperature(double t) {
        temperature = t;
	updateAllZigZagPenalties();
    }
    public double getTotalEnergy() {
	return energy.getTotalAtLocal();
    }
    public double getSubstanceContribution(int substance) {
	return energy.getTotalForSubstanceAtLocal(substance);
    }
    protected void updateSubstances(int substance) {
        double[] updates = bufferForSubstances;
	calcEnergyBetweenASubstanceAndOthers(updates, substance);
	energy.updateEnergyBetweenSubstances(substance, updates);
    }
    protected void updateOfflimitPenalty(int substance) {
        double penalty = calcOfflimitPenalty(substance);
	energy.updateOfflimitPenalty(substance, penalty);
    }
    protected void updateOutOfBoundsPenalty(int substance) {
        double penalty = calcOutOfBoundsPenalty(substance);
	energy.updateOutOfBoundsPenalty(substance, penalty);
    }
    /**
     * asmap[action] holds the action's two substance indices; returns the entry that differs from
     * substance, or -1 when both equal it.
     */
    protected int theOtherSubstanceOfAnAction(int action, int substance) {
	int[] substanceIndices = asmap[action];
	if (substanceIndices[0] != substance) {
	    return substanceIndices[0];
	} else if (substanceIndices[1] != substance) {
	    return substanceIndices[1];
	}
	return -1;
    }
    protected void updateZigZagPenalty(int substance) {
        double penalty = calcZigZagPenalty(substance);
	energy.updateZigZagPenalty(substance, penalty);
    }
    /**
     * A substance's bend angle depends on its neighbours' positions, so moving it changes the
     * zigzag term of every substance joined to it by an action as well as its own.
     */
    protected void updateZigZagPenalties(int substance) {
	updateZigZagPenalty(substance);
	int[] actionIndices = samap[substance];
	if (actionIndices != null) {
	    for(int i = 0; i < actionIndices.length; i++) {
		int theOther = theOtherSubstanceOfAnAction(actionIndices[i], substance);
		updateZigZagPenalty(theOther);
	    }
	}
    }
    protected void updateDirectionPenalty(int action) {
        double penalty = calcDirectionPenalty(action);
	energy.updateDirectionPenalty(action, penalty);
    }
    /**
     * Only actions touching the moved substance can change direction; a null samap entry means
     * there is nothing to update.
     */
    protected void updateDirectionPenalties(int substance) {
	int[] actions = samap[substance];
	if (actions != null) {
	    for(int i = 0; i < actions.length; i++) {
		int action = actions[i];
		updateDirectionPenalty(action);
	    }
	}
    }
    /**
     * Fills the lower triangle row by row: row i computes only columns 0..i-1, so row 0 is skipped
     * and each unordered pair is scored once. For 3 substances this computes (1,0), then (2,0) and
     * (2,1).
     */
    protected void updateEnergyBetweenAllSubstances() {
        double[] updates = bufferForSubstances;
	int count = layout.substances.size();
	for(int i = 1; i < count; i++) {
	    Substance2D s1 = layout.substances.getSubstance(i);
	    for(int j = 0; j < i; j++) {
		Substance2D s2 = layout.substances.getSubstance(j);
		updates[j] = calcEnergyBetweenAPairOfSubstances(s1, s2, layout.actions);
	    }
	    energy.updateSubstanceLowerHalf(i, updates);
	}
    }
    protected void updateEnergyBetweenAllActions() {
        double[] updates = bufferForActions;
	int count = layout.actions.size();
	for(int i = 1; i < count; i++) {
	    Action2D a1 = layout.actions.getAction(i);
	    for(int j = 0; j < i; j++) {
		Action2D a2 = layout.actions.getAction(j);
		updates[j] = calcEnergyBetweenAPairOfActions(a1, a2);
	    }
	    energy.updateActionLowerHalf(i, updates);
	}
    }
    protected void updateAllOfflimitPenalties() {
        int count = layout.substances.size();
	for(int i = 0; i < count; i++) {
	    updateOfflimitPenalty(i);
	}
    }
    protected void updateAllOutOfBoundsPenalties() {
        int count = layout.substances.size();
	for(int i = 0; i < count; i++) {
	    updateOutOfBoundsPenalty(i);
	}
    }
    protected void updateAllZigZagPenalties() {
        int count = layout.substances.size();
	for(int i = 0; i < count; i++) {
	    updateZigZagPenalty(i);
	}
    }
    protected void updateAllDirectionPenalties() {
        int count = layout.actions.size();
	for(int i = 0; i < count; i++) {
	    updateDirectionPenalty(i);
	}
    }
    protected void updateEnergyBetweenAllSubstancesAndActions() {
        int count = layout.substances.size();
	for(int i = 0; i < count; i++) {
	    updateSubstanceAndActions(i);
	}
    }
    protected void calcEnergyBetweenASubstanceAndOthers(double[] buffer, int substance) {
	Substance2D s1 = layout.substances.getSubstance(substance);
	int count = layout.substances.size();
	for(int i = 0; i < count; i++) {
	    Substance2D s2 = layout.substances.getSubstance(i);
	    buffer[i] = calcEnergyBetweenAPairOfSubstances(s1, s2, layout.actions);
	}
    }
    /**
     * Identity is tested by reference, so a substance paired with itself scores 0; a pair joined
     * by an action gets the connected-edge energy, any other pair the disconnected one.
     */
    protected double calcEnergyBetweenAPairOfSubstances(Substance2D s1, Substance2D s2, Action2DList actions) {
        double e = 0;
	if (s2 != s1) {
	    double distance = calcDistance(s1, s2);
	    Action2D action = actions.getActionBySubstances(s1, s2);
	    if (action != null) {
		e = calcEnergyForConnectedEdge(distance);
	    } else {
		e = calcEnergyForDisconnectedEdge(distance);
	    }
	}
	return e;
    }
    protected void updateActions(int substance) {
	Substance2D s = layout.substances.getSubstance(substance);
	int[] actions = layout.actions.getActionIndicesBySubstance(s);
	if (actions != null) {
	    double[] updates = bufferForActions;
	    for(int i = 0; i < actions.length; i++) {
		int action = actions[i];
		calcEnergyBetweenAnActionAndOthers(updates, action);
		energy.updateEnergyBetweenActions(action, updates);
	    }
	}
    }
    protected void calcEnergyBetweenAnActionAndOthers(double[] buffer, int action) {
	Action2D a1 = layout.actions.getAction(action);
	int count = layout.actions.size();
	for(int i = 0; i < count; i++) {
	    Action2D a2 = layout.actions.getAction(i);
	    buffer[i] = calcEnergyBetweenAPairOfActions(a1, a2);
	}
    }
    /**
     * Crossing penalty applies only to distinct actions with no shared endpoint, so actions
     * meeting at a substance are never penalized.
     */
    protected double calcEnergyBetweenAPairOfActions(Action2D a1, Action2D a2) {
	double e = 0;
	if (a1 != a2 && !onSameVertex(a1, a2)) {
	    if (GeometryTester.areCrossed(a1, a2)) {
		e = param.crossingPenalty;
	    }
	}
	return e;
    }
    /**
     * Endpoints are compared by reference in all four pairings, so the actions' directions do not
     * matter.
     */
    protected boolean onSameVertex(Action2D a1, Action2D a2) {
	return a1.upstream == a2.upstream
	    || a1.downstream == a2.downstream
	    || a1.upstream == a2.downstream
	    || a1.downstream == a2.upstream;
    }
    /**
     * Relative deviation from the expected length: with expectedLength 50, distances 25 and 75
     * both give 0.5, and 50 gives 0.
     */
    protected double calcEnergyForConnectedEdge(double distance) {
	double difference = distance - param.expectedLength;
	return Math.abs(difference / param.expectedLength);
    }
    /**
     * Gaussian falloff scaled by disconnectWeighting with expectedVariance2 as the width: at
     * distance 0 it equals the weighting, and at distance expectedVariance2 about 0.37 of it.
     */
    protected double calcEnergyForDisconnectedEdge(double distance) {
	return param.disconnectWeighting
	    * Math.exp(-distance * distance / (param.expectedVariance2 * param.expectedVariance2));
    }
    /**
     * Only substances marked needLayouting are penalized; the first avoid area containing the
     * point sets the penalty and the loop stops, so overlapping areas do not add up.
     */
    protected double calcOfflimitPenalty(int substance) {
        double e = 0;
	Avoid2DList avoids = layout.avoids;
	Substance2D sub = layout.substances.getSubstance(substance);
	if (sub.needLayouting) {
	    Point2D point = sub.point;
	    for (Enumeration i = avoids.elements(); i.hasMoreElements();) {
		Avoid2D avoid = (Avoid2D)i.nextElement();
		if (geom.isInside(avoid, point)) {
		    e = param.outOfBoundsPenalty;
		    break;
		}
	    }
	}
	return e;
    }
    /**
     * Bounds are inclusive and assume upLeft holds the smaller x and y; a point exactly on an edge
     * counts as inside.
     */
    protected double calcOutOfBoundsPenalty(int substance) {
        double e = 0;
	Outline2D bounds = layout.outline;
	Substance2D sub = layout.substances.getSubstance(substance);
	if (sub.needLayouting) {
	    Point2D p = sub.point;
	    if (p.x < bounds.upLeft.x || p.x > bounds.lowRight.x
		|| p.y < bounds.upLeft.y || p.y > bounds.lowRight.y) {
		e = param.outOfBoundsPenalty;
	    }
	}
	return e;
    }
    /**
     * Applies only to substances with exactly two actions: θ is the angle between the vectors to
     * the two neighbours, and the penalty ((π − θ)/(k·T))² is 0 when θ equals π. With θ = π/2, k =
     * 1 and T = 1 it is about 2.47; halving T quadruples it.
     */
    protected double calcZigZagPenalty(int substance) {
	final double k = param.foldedVariance;
	double e = 0;
	int[] actionIndices = samap[substance];
	if (actionIndices != null && actionIndices.length == 2) {
	    Substance2D s = layout.substances.getSubstance(substance);
	    Action2D a1 = layout.actions.getAction(actionIndices[0]);
	    Action2D a2 = layout.actions.getAction(actionIndices[1]);
	    Substance2D s1 = (a1.upstream == s) ? a1.downstream : a1.upstream;
	    Substance2D s2 = (a2.upstream == s) ? a2.downstream : a2.upstream;
	    Point2D v1 = vector1.copyFrom(s1.point).sub(s.point);
	    Point2D v2 = vector2.copyFrom(s2.point).sub(s.point);
	    double theta = GeometryTester.angleBetween(v1, v2);
	    if (!Double.isNaN(theta)) {
		e = (Math.PI - theta) / (k * temperature);
		e *= e;
	    }
	}
	return e;
    }
    protected double calcDirectionPenalty(int action) {
        double e = 0;
	Action2D act = layout.actions.getAction(action);
	double angle = GeometryTester.angle(act);
	if (angle > 0 && angle < directionLimit) {
	    e = param.directionPenalty;
	}
	return e;
    }
    protected void updateSubstanceAndActions(int substance) {
	double[] updates = bufferForActions;

	Substance2D sub = layout.substances.getSubstance(substance);
	int count = layout.actions.size();
	for(int i = 0; i < count; i++) {
	    Action2D action = layout.actions.getAction(i);
	    updates[i] = calcEnergyBetweenASubstanceAndAnAction(sub, action);
	}
	energy.updateEnergyBetweenASubstanceAndActions(substance, updates);
    }
    /**
     * Moving a substance also moves each of its actions, so every such action's column against all
     * substances is rebuilt, not only the entry for the moved substance.
     */
    protected void updateActionAndSubstances(int substance) {
        int[] actions = layout.actions.getActionIndicesBySubstance(layout.substances.getSubstance(substance));
	if (actions != null) {
	    int count = layout.substances.size();
	    double[] updates = bufferForSubstances;
	    for(int i = 0; i < actions.length; i++) {
		int action = actions[i];
		Action2D act = layout.actions.getAction(action);
		for(int j = 0; j < count; j++) {
		    Substance2D sub = layout.substances.getSubstance(j);
		    updates[j] = calcEnergyBetweenASubstanceAndAnAction(sub, act);
		}
		energy.updateEnergyBetweenAnActionAndSubstances(action, updates);
	    }
	}
    }
    /**
     * Nonzero only for a substance that is not an endpoint and lies beside the action per
     * GeometryTester.isAside; the Gaussian peaks at 1 for distance 0 and carries no
     * disconnectWeighting factor.
     */
    protected double calcEnergyBetweenASubstanceAndAnAction(Substance2D substance, Action2D action) {
	double e = 0;
	if (action.upstream != substance && action.downstream != substance) {
	    if (GeometryTester.isAside(substance.point, action)) {
		double distance = calcDistance(substance, action);
		e = Math.exp(-distance * distance / (param.expectedVariance2 * param.expectedVariance2));
	    }
	}
	return e;
    }
    protected double calcDistance(Substance2D substance, Action2D action) {
	return GeometryTester.distance(substance.point, action);
    }
    protected double calcDistance(Substance2D sub1, Substance2D sub2) {
	return sub1.distance(sub2);
    }

    /**
     * Returns an empty array; totals are exposed through getTotalEnergy and
     * getSubstanceContribution.
     */
    public Energy[] getEnergies() {
        return new Energy[0];
    }
}
