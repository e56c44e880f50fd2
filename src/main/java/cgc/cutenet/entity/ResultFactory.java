/*
 * Creates Result instances reflectively from a ResultType, using the class that type holds and
 * that class's public no-argument constructor. getResultConstructor finds that constructor once
 * per type and caches it in a shared static map. create calls the constructor and turns each
 * listed reflective failure into a printed stack trace and a null return.
 */
package cgc.cutenet.entity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

//
// [クラス]
// ResultFactory
//
// [機能]
// Resultクラスの生成機能を持つクラス。
// ResultType を指定することで決められたクラスを生成できる。
//
public class ResultFactory {
		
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
	
	
	////////////////////////////////////////////////////////////////
	///
	///                              Class Operation
	///
	
	private ResultFactory() {
	}
	
	/**
	 * getConstructors lists only public constructors, and the loop stops at the first one with no
	 * parameters. A failed search caches nothing, so it is repeated on the next call.
	 */
	protected static Constructor getResultConstructor(ResultType type) throws NoSuchMethodException {
		Constructor constructor = (Constructor)constructors.get(type);
		if (constructor == null) {
			Class resultClass = type.getResultClass();
			java.lang.reflect.Constructor[] candidates = resultClass.getConstructors();
			for (int i = 0; i < candidates.length && constructor == null; ++i) {
				Constructor candidate = candidates[i];
				// This local params holds the candidate's parameter types and hides the static
				// field of the same name.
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
	 * ResultFactory.createはResultクラスの実装体を生成するファクトリメソッドです。
	 * タイポを防ぐ機能もあるので、Stringではなくこのメソッドを利用してください。
	 * 
	 *	
	 * @param type
	 * @return 生成した実装インスタンス
	 */
	public static Result create(ResultType type) {
		Result newone = null;
		try {
			Constructor constructor = getResultConstructor(type);
			// params is the shared empty array, matching the zero-argument constructor. A class
			// that is not a Result makes this cast throw ClassCastException, which none of the
			// catches below handle.
			newone = (Result)constructor.newInstance(params);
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
