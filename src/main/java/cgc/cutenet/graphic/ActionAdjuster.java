package cgc.cutenet.graphic;

import javax.vecmath.Vector3d;

/**
 * USAGE:
 * <code>
 * ActionAdjuster aa = new ActionAdjuster();
 * Double3 up = new Double3();
 * Double3 down = new Double3();
 * up.set( 0.0, 0.0, 0.0 );
 * down.set( 0.0, 10.0, 0.0 );
 * aa.adjust( up, down );
 *
 * Double3 pos = new Double3();
 * aa.getPosition( pos );
 * Double4 rot = new Double4();
 * aa.getRotation( rot );
 * float len = aa.getLength();
 * </code>
 **/
public class ActionAdjuster {

	final Double3 position = new Double3();

	/**
	 * NOTE: x, y, z are coordinates of axis, and w is an
	 * angle of rotation (rad).
	 **/
	final Double4 rotation = new Double4();

	float length = 0;

	/**
	 * Sets position, rotation and length together from the two points; call this before the
	 * getters, which only copy out the last results.
	 */
	public void adjust( Double3 upPosition, Double3 downPosition ) {
		setupPosition( upPosition, downPosition );
		setupRotation( upPosition, downPosition );
		length = distance( upPosition, downPosition );
		// The reported length is 2.5 shorter than the point distance: points 10 apart give 7.5,
		// and points under 2.5 apart give a negative length.
		length = (float)( length - 2.5 );
	}

	public Double3 getPosition( Double3 p ) {
		return p.copyFrom( position );
	}

	public Double4 getRotation( Double4 r ) {
		return r.copyFrom( rotation );
	}

	public float getLength() {
		return length;
	}

	protected void setupPosition( Double3 pos1, Double3 pos2 ) {
		// Midpoint of the two points: (0,0,0) and (0,10,0) give (0,5,0).
		position.copyFrom( pos1 ).add( pos2 ).div( 2.0 );
	}

	protected void setupRotation( Double3 pos1, Double3 pos2 ) {
		Vector3d axis = null;
		double angle = 0.0;

		Vector3d init = new Vector3d( 0.0, 1.0, 0.0 );
		Vector3d needed = new Vector3d( pos2.x - pos1.x,
																		pos2.y - pos1.y,
																		pos2.z - pos1.z );

		axis = new Vector3d();
		axis.cross( init, needed );

		if( axis.x == 0.0 && axis.y == 0.0 && axis.z == 0.0 ) {
		  // The cross product is zero, so the vector is parallel to the
		  // Y-axis (or zero). Build a substitute axis from its components
		  // instead.
		  axis.z = needed.y;
		  axis.y = - needed.z;
		}
		else {
		  axis.normalize();
		}

		// Rotation turns +Y toward the up-to-down direction; the angle is in radians, between 0
		// and pi. Two points at one place (a zero vector) give no turn.
		angle = ( needed.length() == 0.0 ) ? 0.0 : needed.angle( init );

		rotation.set( axis.x, axis.y, axis.z, angle );
	}

	protected float distance( Double3 pos1, Double3 pos2 ) {
		double x = pos1.x - pos2.x;
		double y = pos1.y - pos2.y;
		double z = pos1.z - pos2.z;

		return (float)Math.sqrt( x * x + y * y + z * z );
	}
}
