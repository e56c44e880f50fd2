/*
 * Reads and writes the translation, uniform scale and axis-angle rotation of a Java 3D
 * TransformGroup through small command objects. The constructor builds only the commands whose job
 * bits are set in requiredJobs. Each public method hands its caller-owned value holder to one
 * command and passes that command to execCommand. execCommand copies the group's transform into
 * one shared Transform3D, lets the command read or modify it, then writes it back. Getters fill
 * the holder in place and return it.
 */
package cgc.cutenet.j3d;

import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public class Transformer
{
	//-------------------------------------------------------------------------
	// Kinds of jobs
	static public final int TRANSLATION_GET		= 1;
	/**
	 * Each job is a distinct power-of-two bit, so jobs combine with | and are tested with &.
	 */
	static public final int TRANSLATION_SET		= 2;
	static public final int SCALE_GET			= 4;
	static public final int SCALE_SET			= 8;
	static public final int ROTATION_GET		= 16;
	static public final int ROTATION_SET		= 32;
	
	/**
	 * ALL_GET is 1|4|16 = 21 and ALL_SET is 2|8|32 = 42, so the two masks share no bits.
	 */
	static public final int ALL_GET		= TRANSLATION_GET | SCALE_GET | ROTATION_GET;
	static public final int ALL_SET		= TRANSLATION_SET | SCALE_SET | ROTATION_SET;
	
	static public final int TRANSLATION		= TRANSLATION_GET | TRANSLATION_SET;
	static public final int SCALE			= SCALE_GET | SCALE_SET;
	static public final int ROTATION		= ROTATION_GET | ROTATION_SET;
	
	//-------------------------------------------------------------------------
	// Components
	//   applicable transform jobs depend on the instance (see requiredJobs).
	protected abstract class TransformCommand
	{
		/**
		 * Runs against the transform that execCommand has just loaded from the group, and whatever
		 * state it leaves is written back to the group.
		 */
		abstract public void exec(Transform3D transform);
	}
	
	protected abstract class TranslateCommand extends TransformCommand
	{
		protected Double3 d3 = null;
		public TranslateCommand parameter(Double3 parameter)
		{
			// Keeps a reference to the caller's holder rather than a copy, and returns this so a
			// public method can chain straight into execCommand.
			d3 = parameter;
			return this;
		}
		
		/**
		 * Scratch vector kept per command and reused on every exec instead of allocating a new
		 * one.
		 */
		protected final Vector3d v = new Vector3d();
	}
	protected class TranslationSetter extends TranslateCommand
	{
		public void exec(Transform3D transform)
		{
			v.set(d3.x, d3.y, d3.z);
			// Replaces only the translation, so the rotation and scale loaded from the group are
			// kept.
			transform.setTranslation(v);
		}
	}
	protected class TranslationGetter extends TranslateCommand
	{
		public void exec(Transform3D transform)
		{
			// Extracts the translation part into v, then copies it field by field into the
			// caller's holder.
			transform.get(v);
			d3.x = v.x;
			d3.y = v.y;
			d3.z = v.z;
		}		
	}
	
	protected abstract class ScaleCommand extends TransformCommand
	{
		protected Double1 d1 = null;
		public ScaleCommand parameter(Double1 parameter)
		{
			d1 = parameter;
			return this;
		}
	}
	protected class ScaleSetter extends ScaleCommand
	{
		/**
		 * The single value becomes a uniform scale on all three axes.
		 */
		public void exec(Transform3D transform)	{ transform.setScale(d1.x); }
	}
	protected class ScaleGetter extends ScaleCommand
	{
		public void exec(Transform3D transform)	{ d1.x = transform.getScale(); }
	}

	protected abstract class RotateByQuatCommand extends TransformCommand
	{
		protected Double4 d4 = null;
		public RotateByQuatCommand parameter(Double4 parameter)
		{
			d4 = parameter;
			return this;
		}
		
		protected final Quat4d q = new Quat4d();
	}
	protected class RotationSetterByQuat extends RotateByQuatCommand
	{
		public void exec(Transform3D transform)
		{
			q.set(d4.x, d4.y, d4.z, d4.w);
			q.normalize();
			transform.setRotation(q);
		}
	}
	protected class RotationGetterByQuat extends RotateByQuatCommand
	{
		public void exec(Transform3D transform)
		{
			transform.get(q);
			q.normalize();
			
			d4.x = q.x;
			d4.y = q.y;
			d4.z = q.z;
			d4.w = q.w;
		}
	}
	
	protected abstract class RotateByAxisAngleCommand extends TransformCommand
	{
		protected Double4 d4 = null;
		public RotateByAxisAngleCommand parameter(Double4 parameter)
		{
			d4 = parameter;
			return this;
		}
		
		protected final AxisAngle4d aa = new AxisAngle4d();
	}
	protected class RotationSetterByAxisAngle extends RotateByAxisAngleCommand
	{
		public void exec(Transform3D transform)
		{
			// x, y and z give the axis and w the angle in radians, so (0, 1, 0, Math.PI/2) is a
			// quarter turn about y.
			aa.set(d4.x, d4.y, d4.z, d4.w);
			transform.setRotation(aa);
		}
	}
	protected class RotationGetterByAxisAngle extends RotateByAxisAngleCommand
	{
		protected final Quat4d q = new Quat4d();
		
		public void exec(Transform3D transform)
		{
			// Reads the rotation as a quaternion and normalizes it before converting to
			// axis-angle, so w receives the angle and x, y, z the axis.
			transform.get(q);
			q.normalize();
			
			aa.set(q);
			d4.x = aa.x;
			d4.y = aa.y;
			d4.z = aa.z;
			d4.w = aa.angle;
		}
	}
	
	//-------------------------------------------------------------------------
	// Instance fields
	protected TransformGroup transGroup;
	
	/**
	 * One Transform3D per instance is shared by every command, so overlapping calls on one
	 * Transformer would use the same object.
	 */
	protected final Transform3D transform = new Transform3D();
	
	protected final TranslationSetter translationSetter;
	protected final TranslationGetter translationGetter;
	
	protected final ScaleGetter scaleGetter;
	protected final ScaleSetter scaleSetter;
	
	protected final RotationGetterByAxisAngle rotationGetterByAxisAngle;
	protected final RotationSetterByAxisAngle rotationSetterByAxisAngle;
	
	//-------------------------------------------------------------------------
	// Constructor
	public Transformer(TransformGroup transGroup, int requiredJobs)
	{
		// Commands not requested stay null, and calling a method for a missing job throws
		// NullPointerException. For example, requiredJobs = 7 builds only the two translation
		// commands and the scale getter.
		translationSetter	= ((requiredJobs & TRANSLATION_SET) != 0) ? new TranslationSetter() : null;
		translationGetter	= ((requiredJobs & TRANSLATION_GET) != 0) ? new TranslationGetter() : null;

		scaleGetter			= ((requiredJobs & SCALE_GET) != 0) ? new ScaleGetter() : null;
		scaleSetter			= ((requiredJobs & SCALE_SET) != 0) ? new ScaleSetter() : null;

		rotationGetterByAxisAngle	= ((requiredJobs & ROTATION_GET) != 0) ? new RotationGetterByAxisAngle() : null;
		rotationSetterByAxisAngle	= ((requiredJobs & ROTATION_SET) != 0) ? new RotationSetterByAxisAngle() : null;
		
		this.transGroup = transGroup;
	}
	
	//-------------------------------------------------------------------------
	// Methods
	protected void execCommand(Transformer.TransformCommand command)
	{
		// Order is important
		transGroup.getTransform(transform);
		// The command must see the group's current transform so that a setter changes one
		// component and keeps the others. Getters also write back, which leaves the group
		// unchanged.
		command.exec(transform);
		transGroup.setTransform(transform);
	}
	
	/**
	 * Fills the caller's holder and returns that same object.
	 */
	public Double3 getTranslation(Double3 d3) {execCommand(translationGetter.parameter(d3)); return d3;}
	public void setTranslation(Double3 d3) {execCommand(translationSetter.parameter(d3));}
	
	public Double1 getScale(Double1 d1) {execCommand(scaleGetter.parameter(d1)); return d1;}
	public void setScale(Double1 d1) {execCommand(scaleSetter.parameter(d1));}
	
	public Double4 getRotationByAxisAngle(Double4 d4) {execCommand(rotationGetterByAxisAngle.parameter(d4)); return d4;}
	public void setRotationByAxisAngle(Double4 d4) {execCommand(rotationSetterByAxisAngle.parameter(d4));}
}
