package cgc.cutenet.graphic;

import java.awt.Color;

/**
 * Targets are bit flags to be combined with OR, e.g. SUBSTANCES|CAPTIONS is 5. ALL sets all of the
 * low eight bits.
 */
public interface PaintDirective {
    /** paint substances.
     */
    int SUBSTANCES = 1;
    /** paint actions.
     */
    int ACTIONS = 2;
    /** paint captions.
     */
    int CAPTIONS = 4;

    /** helper to specify all targets.
     */
    int ALL = 255;

    /** gets color of this directive.
     */
	Color getColor();

    /** gets target to paint by this directive.
     */
    int getTarget();
}
