/*
 * Builds Substance instances reflectively from a SubstanceType by calling the public no-argument
 * constructor of the class it holds. getSubstanceConstructor searches for that constructor the
 * first time a type is asked for and keeps it in a shared static map. create invokes it and, on
 * any listed reflective failure, prints the stack trace and returns null.
 */
package cgc.cutenet.entity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

//
// [クラス]
// SubstanceFactory
//
// [機能]
// Substanceクラスの生成機能を持つクラス。
// SubstanceType を指定することで決められたクラスを生成できる。
//
public class SubstanceFactory {

	////////////////////////////////////////////////////////////////
	///
	///                              Class Variables
	///
	
	static final Class[] paramTypes = new Class[0];
	static final Object[] params = new Object[0];
	

	////////////////////////////////////////////////////////////////
	///
	///                              Class Properties
	///
	
	
	static Map constructors = new HashMap();
	
	
	// ========================== Class Operations ===========================
	
	private SubstanceFactory() {
	}
	
	protected static Constructor getSubstanceConstructor(SubstanceType type) throws NoSuchMethodException {
		Constructor constructor = (Constructor)constructors.get(type);
		if (constructor == null) {
			Class substanceClass = type.getSubstanceClass();
			// Only public constructors are listed, and the first zero-parameter one wins. When
			// none exists nothing is cached, so the search runs again on every later call.
			java.lang.reflect.Constructor[] candidates = substanceClass.getConstructors();
			for (int i = 0; i < candidates.length && constructor == null; ++i) {
				Constructor candidate = candidates[i];
				// This local params shadows the static empty-array field.
				Class[] params = candidate.getParameterTypes();
				if (params.length == 0) { // 引数無しだったら
					constructor = candidate;
				}
			}
			if (constructor == null) throw new NoSuchMethodException("default constructor for " + type.getName() + " not found.");
			constructors.put(type, constructor);
		}
		return constructor;
	}
	
	/**
	 * SubstanceFactory.createはSubstanceクラスの実装体を生成するファクトリメソッドです。
	 * タイポを防ぐ機能もあるので、Stringではなくこのメソッドを利用してください。
	 * 
	 *	
	 * @param type
	 * @return 生成した実装インスタンス
	 */
	public static Substance create(SubstanceType type) {
		Substance newone = null;
		try {
			Constructor constructor = getSubstanceConstructor(type);
			// A class registered in SubstanceType that is not a Substance can still be constructed
			// but fails this cast with ClassCastException, which is not among the caught types.
			newone = (Substance)constructor.newInstance(params);
		}
		catch (InvocationTargetException ex) {
			ex.printStackTrace();
		}
		catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}
		catch (IllegalAccessException ex) {
			ex.printStackTrace();
		}
		catch (InstantiationException ex) {
			ex.printStackTrace();
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
		}
		return newone;
	}
	
}
