/*
 * Penalizes horizontal overlap between two substances' labels, padding included, by the sixth
 * power of the overlap, signed by which label lies to the left.
 */
package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Evaluation;
import cgc.cutenet.graphic.layout.Substance2D;

public class LabelsDistanceEvaluation implements Evaluation {
	int[] halfWidths = null;
	int padding = 10;
	Substance2D sub = null;
	Substance2D sub2 = null;

	transient double sign = 1.0;
	transient double overlap = 0;

	/**
	 * Stores half of each width, indexed by substance index; the compound assignment truncates the
	 * result back to int, so a width of 7 gives 3.
	 */
	public void setLabelWidths(int[] widths){
		halfWidths = widths.clone();
		for(int i=halfWidths.length-1;i>=0;i--){
			halfWidths[i] /= 2.0;
		}
	}

	public void setPadding(int p){
		padding = p;
	}

	public LabelsDistanceEvaluation set(Substance2D sub,Substance2D theOther){
		this.sub = sub;
		this.sub2 = theOther;
		return this;
	}

	public String getName(){
		return "LabelsDistanceEvaluation6th";
	}

	public String getPrintable(){
		return "+-(Overwrap length)^6";
	}

	public void calcOverlap() {
		int x1R;
		int x2L;
		// When sub lies left the sign is -1, and equal x falls to the else branch. Example: sub at
		// 0 with half width 10 and sub2 at 15 with half width 5, padding 5: x1R=15, x2L=10,
		// overlap 5, and evaluate gives -15625.
		if(sub.point.x < sub2.point.x){
			sign = -1.0;
			x1R = sub.point.x  + halfWidths[sub.index]  + padding;
			x2L = sub2.point.x - halfWidths[sub2.index];
		}else{
			sign = 1.0;
			x1R = sub2.point.x + halfWidths[sub2.index] + padding;
			x2L = sub.point.x  - halfWidths[sub.index];
		}
		if(x1R <= x2L){
			overlap = 0.0;
		}else{
			overlap = x1R - x2L;
		}
	}

	public double evaluate(){
		calcOverlap();
		double o2 = overlap * overlap;
		double o6 = o2*o2*o2;
		return sign * o6;
	}
}
