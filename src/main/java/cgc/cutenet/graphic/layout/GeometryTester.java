/*
 * Static geometry on integer points for layout: range and segment intersection, point-in-polygon,
 * point-to-segment distances and angles in radians. The Action2D overloads take a segment from its
 * upstream point to its downstream point and delegate to the Point2D versions, and isInside walks
 * an Avoid2D's vertices.
 */
package cgc.cutenet.graphic.layout;

import java.util.Enumeration;

/**********************************************************************************************************
 **********************************************************************************************************
 ** class GeometryTester
 **********************************************************************************************************
 **********************************************************************************************************/

public class GeometryTester {

	protected final Point2D farEast=new Point2D();

	protected static final double PI2=2.0 * Math.PI;

	/**
	 * Returns true if the ranges [a1,a2] and [b1,b2] overlap
	 */
	public static boolean areOverlapped(int a1, int a2, int b1, int b2) {
		// Ranges are sorted first, so endpoints may come in either order; touching ranges such as
		// [0,5] and [5,9] count as overlapped.
		int temp = 0;
		if (a1 > a2) { temp = a1; a1 = a2; a2 = temp; }
		if (b1 > b2) { temp = b1; b1 = b2; b2 = temp; }
		return (a2 >= b1 && a1 <= b2);
	}

	/**
	 * Returns true if line(a1,a2) and (b1,b2) are crossed
	 */
	public static boolean areCrossed(Point2D a1, Point2D a2, Point2D b1, Point2D b2) {
		// ** preliminary improvement
		if (!areOverlapped(a1.x, a2.x, b1.x, b2.x)) return false;
		// Disjoint bounding boxes cannot share a point, so these pairs are rejected before any
		// arithmetic.
		if (!areOverlapped(a1.y, a2.y, b1.y, b2.y)) return false;

		//multiple / divide on zero error avoidance version

		double Aa, Ba, Ca;

		// Each line becomes A*x - B*y - C, which is zero on the line; axis-parallel lines get
		// fixed coefficients, and the double casts keep the products from overflowing int.
		if (a2.y == a1.y)
			{ Aa=0.0; Ba=1.0; Ca=-a2.y; }
		else if (a2.x == a1.x)
			{ Aa=1.0; Ba=0.0; Ca=a2.x; }
		else
			{ Aa=a2.y-a1.y; Ba=a2.x-a1.x; Ca=(double)a1.x*a2.y-(double)a2.x*a1.y; }

		double Ab, Bb, Cb;

		if (b2.y == b1.y)
			{ Ab=0.0; Bb=1.0; Cb=-b2.y; }
		else if (b2.x == b1.x)
			{ Ab=1.0; Bb=0.0; Cb=b2.x; }
		else
			{ Ab=b2.y-b1.y; Bb=b2.x-b1.x; Cb=(double)b1.x*b2.y-(double)b2.x*b1.y; }

		double a1ForB=Ab*a1.x-Bb*a1.y-Cb;
		double a2ForB=Ab*a2.x-Bb*a2.y-Cb;

		// Both endpoints strictly on one side of b's line mean no crossing; zero marks an endpoint
		// on the line, so touching or collinear overlapping segments count as crossed, which is
		// why all four cases in main print true.
		if (a1ForB < 0 && a2ForB < 0) return false;
		if (a1ForB > 0 && a2ForB > 0) return false;

		// a straddling b's line is not enough; b must also straddle a's line.
		double b1ForA=Aa*b1.x-Ba*b1.y-Ca;
		double b2ForA=Aa*b2.x-Ba*b2.y-Ca;

		if (b1ForA < 0 && b2ForA < 0) return false;
		if (b1ForA > 0 && b2ForA > 0) return false;

		return true;
	}

	/**
	 * Returns true if line(a.upstream.point, a.downstream.point) and 
	 * line(b.upstream.point, b.downstream.point) are crossed
	 */
	public static boolean areCrossed(Action2D a, Action2D b) {
		final Point2D a1 = a.upstream.point;
		final Point2D a2 = a.downstream.point;
		final Point2D b1 = b.upstream.point;
		final Point2D b2 = b.downstream.point;
		return areCrossed(a1, a2, b1, b2);
	}

	/**  
	 *   Crossing theorem-like algorithm for judging whether the point
	 *   is located inside the polygon or not
	 */
	public boolean isInside(Avoid2D avoid, Point2D point) {
		// Counts crossings of a ray cast from the point towards +x, starting with the closing edge
		// from the last vertex; an odd count means inside, and a point on a vertex or edge sets
		// crossed to 1 and returns true.
		int crossed=0;
		Point2D from=avoid.points.getLastPoint();
		Enumeration e=avoid.points.elements();
		while (e.hasMoreElements()) {
			Point2D to=(Point2D)e.nextElement();
			if (point.x == to.x && point.y == to.y) { crossed=1; break; }
			int leftx, rightx;
			if (to.x < from.x)
			{ if (point.x >= from.x) { from=to; continue; } leftx=to.x; rightx=from.x; }
			else
			{ if (point.x > to.x) { from=to; continue; } leftx=from.x; rightx=to.x; }
			double testx, testy;
			// Horizontal edges are never counted, only checked for the point lying strictly inside
			// them.
			if (to.y == from.y)
			{
				if (point.y != to.y)
				{ from=to; continue; }
				else if (point.x <= leftx || point.x >= rightx)
				{ from=to; continue; }
				else
				{ crossed=1; break; }
			}
			else if (to.y < from.y)
			{
				// The half-open y range counts a ray through a shared vertex for only one of its
				// two edges.
				if (point.y < to.y || point.y >= from.y) { from=to; continue; }
				if (point.x < leftx) { crossed++; from=to; continue; }
				testx=point.x - to.x;
				testy=point.y - to.y;
			}
			else /* (to.y > from.y) */
			{
				if (point.y < from.y || point.y >= to.y) { from=to; continue; }
				if (point.x < leftx) { crossed++; from=to; continue; }
				testx=point.x - from.x;
				testy=point.y - from.y;
			}
			// threshold is the edge's x offset at the point's height, measured from its lower end;
			// a smaller testx puts the edge east of the point. For the square
			// (0,0),(10,0),(10,10),(0,10) and point (5,5), only the right edge counts, so the
			// result is true.
			double threshold=(testy/(from.y-to.y))*(from.x-to.x);
			if (testx == threshold) { crossed=1; break; }
			if (testx < threshold) crossed++;
			from=to;
		}
		return ((crossed & 1) != 0);
	}

	public static double distanceSq(Point2D p1, Point2D p2) {
		final double x = p1.x - p2.x;
		final double y = p1.y - p2.y;
		return x * x + y * y;
	}

	public static double distance(Point2D p1, Point2D p2) {
		return Math.sqrt(distanceSq(p1, p2));
	}

	public static boolean isAside(Point2D point, Action2D segment) {
		final Point2D A = segment.upstream.point;
		final Point2D B = segment.downstream.point;
		final Point2D C = point;

		final double L2 = distanceSq(A, B);
		// r locates the foot of the perpendicular as a fraction of AB, so true means it falls
		// strictly between the ends; a zero-length segment divides by zero and gives false.
		final double r = ((A.y-C.y)*(A.y-B.y) - (A.x-C.x)*(B.x-A.x)) / L2;

		return (0 < r) && (r < 1);
	}

	public static double signedDistance(Point2D point, Action2D segment) {
		final Point2D A = segment.upstream.point;
		final Point2D B = segment.downstream.point;
		final Point2D C = point;

		final double L2 = distanceSq(A, B);
		// The cross product over |AB| is the distance to the infinite line, signed by side:
		// A=(0,0), B=(10,0), C=(0,5) gives -50/100*10 = -5.
		final double s = ((A.y-C.y)*(B.x-A.x) - (A.x-C.x)*(B.y-A.y)) / L2;

		return s * Math.sqrt(L2);
	}

	public static double distance(Point2D point, Action2D segment) {
		return Math.abs(signedDistance(point, segment));
	}

	public static double distanceSq(Point2D point, Action2D segment) {
		final Point2D A = segment.upstream.point;
		final Point2D B = segment.downstream.point;
		final Point2D C = point;

		final double L2 = distanceSq(A, B);
		// The same cross product squared over L2 gives 2500/100 = 25 for that example, with no
		// square root.
		final double s1 = (A.y-C.y)*(B.x-A.x) - (A.x-C.x)*(B.y-A.y);

		return s1 * s1 / L2;
	}

	public static double angle(Action2D action) {
		final Point2D from=action.upstream.point;
		final Point2D to=action.downstream.point;
		return angle(from, to);
	}

	public static double angle(Point2D from, Point2D to) {
		return angle(to.x - from.x, to.y - from.y);
	}

	public static double angle(double x, double y) {
		double theta;
		// pi is added for negative x and negative results are wrapped, giving [0, 2pi): (-1,1)
		// gives 3pi/4 and (1,-1) gives 7pi/4; a zero vector gives NaN.
		if (x >= 0.0) theta = Math.atan(y / x);
		else theta = Math.atan(y / x) + Math.PI;
		if (theta < 0.0) theta += PI2;
		return theta;
	}

	public static double angle(Point2D v) {
		return angle(v.x, v.y);
	}

	public static double regularizeAngle(double angle) {
		// Whole turns are added or removed, so 7pi becomes pi; exactly 2pi stays as it is.
		if (angle < 0.0) {
			while (angle < 0.0) angle += PI2;
		} else if (angle > PI2) {
			while (angle > PI2) angle -= PI2;
		}
		return angle;
	}

	public static double angleBetween(Point2D v1, Point2D v2) {
		final double theta1 = angle(v1);
		final double theta2 = angle(v2);

		double theta = Math.abs(theta1-theta2);
		// Going the short way round keeps the result in [0, pi]: angles 0.1 and 6.2 give about
		// 0.18.
		if (theta > Math.PI) theta = PI2 - theta;

		return theta;
	}

	public static void testAngle(Point2D from, Point2D to) {
		System.out.println(
			"vector : "  + (to.x-from.x) + "," + (to.y-from.y) +
			" :: " +
			"angle : " + GeometryTester.angle(from, to)
			);
	}

	public static void testAngleBetween(Point2D v1, Point2D v2) {
		System.out.println(
			"vector : "  + v1 + " and " + v2 + 
			" :: " +
			"angle : " + GeometryTester.angleBetween(v1, v2)
			);
	}

	public static void main(String[] args) {
		Point2D a1 = new Point2D(-10,  0);
		Point2D a2 = new Point2D( 10,  0);
		Point2D b1 = new Point2D();
		Point2D b2 = new Point2D();

		System.out.println("crossed ? : "+areCrossed(a1, a2, 
																		 b1.set(-10,  0), b2.set(-10, -10)));
		System.out.println("crossed ? : "+areCrossed(a1, a2, 
																		 b1.set(  0, 10), b2.set(  0, -10)));
		System.out.println("crossed ? : "+areCrossed(a1, a2, 
																		 b1.set( 10, 10), b2.set( 10, -10)));
		System.out.println("crossed ? : "+areCrossed(a1, a2, 
																		 b1.set(  0,  0), b2.set( 20,  0)));
	}
}
