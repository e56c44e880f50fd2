/*
 * Defines a fixed set of named result kinds, each pairing a display name with the Result subclass
 * that represents it. Each constructed instance registers itself in three shared static tables:
 * one keyed by name, one keyed by class, and a sorted set of names. The four public constants are
 * built during class initialization. ofName and ofResultClass look up registered types, while
 * ResultFactory reads getResultClass to instantiate the matching class.
 */
package cgc.cutenet.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

//
// 【 クラス 】
// ResultType
//
// 【 機能 】
// Result クラスとその名前を保持する.
//
public class ResultType {

	////////////////////////////////////////////////////////////////
	///
	///                              Class Properties
	///
	
	// 名前をキーにした ResultType の辞書.
	
	static Map nameDict = new HashMap();
	
	// Result Class をキーにした ResultType の辞書.
	
	static Map classDict = new HashMap();
	
	// オブジェクト登録時に Result 名の集合を取得する場合に利用される keyset を提供する.
	
	static SortedSet names = new TreeSet();

	// 定数の生成時に読み込まれる Result クラス.

	static Class passSignalClass;
	
	static Class activateClass;

	static Class inactivateClass;
	
	static Class undirectedClass;


	////////////////////////////////////////////////////////////////
	///
	///                      Class Constants
	///
	
	public static final String NAME_PASSSIGNAL = "PassSignal";
	
	public static final String NAME_ACTIVATE = "Activate";
	
	public static final String NAME_INACTIVATE = "Inactivate";

	public static final String NAME_UNDIRECTED = "Undirected";
	
	/**
	 * Static fields initialize in textual order, so the three tables above already exist here. The
	 * class field is still null at this point, so the ternary always loads the class by name.
	 */
	public static final ResultType PASSSIGNAL = new ResultType(NAME_PASSSIGNAL, ((passSignalClass == null)? (passSignalClass = classForName("cgc.cutenet.entity.PassSignal")): passSignalClass));
	
	public static final ResultType ACTIVATE = new ResultType(NAME_ACTIVATE, ((activateClass == null)? (activateClass = classForName("cgc.cutenet.entity.Activate")): activateClass));
	
	public static final ResultType INACTIVATE = new ResultType(NAME_INACTIVATE, ((inactivateClass == null)? (inactivateClass = classForName("cgc.cutenet.entity.Inactivate")): inactivateClass));

	public static final ResultType UNDIRECTED = new ResultType(NAME_UNDIRECTED, ((undirectedClass == null)? (undirectedClass = classForName("cgc.cutenet.entity.Undirected")): undirectedClass));

	
	////////////////////////////////////////////////////////////////
	///
	///                             Class Operations
	///
	
	// 渡された ResultType のインスタンスの登録を行う.
	
	protected static void register(ResultType type) {
		// A repeated name or class replaces the earlier entry in its map, while the sorted name
		// set keeps a single copy.
		nameDict.put(type.name, type);
		classDict.put(type.resultClass, type);
		names.add(type.name);
	}
	
	// 指定の Result 名に対応する ResultType のオブジェクトを返す.
	
	public static ResultType ofName(String name) {
		// Returns null for an unregistered name, and matching is case-sensitive: "activate" finds
		// nothing while "Activate" returns ACTIVATE.
		return (ResultType)nameDict.get(name);
	}
	
	// 指定の Result Class に対応する ResultType のオブジェクトを返す.
	
	public static ResultType ofResultClass(Class type) {
		return (ResultType)classDict.get(type);
	}
	
	// Result の名前集合を渡す.
	
	public static SortedSet getNames() {
		// Returns the shared set itself, ordered as Strings: Activate, Inactivate, PassSignal,
		// Undirected. Changes made by a caller change the registry's set.
		return names;
	}
	
	// 全てのタイプを渡す.
	
	public static Collection getTypes() {
		// This is a values view of the name map, so its order follows HashMap and not declaration
		// order.
		return nameDict.values();
	}
	

	////////////////////////////////////////////////////////////////
	///
	///                             Constructor
	///
	
	// constructor
	
	protected ResultType(String name, Class resultClass) {

		// 引数のクラスが Result を継承しているか否かは保証しない。
		// 注意深く使用すること。
		
		this.name = name;
		// Both fields are assigned before register runs, because register uses them as map keys.
		this.resultClass = resultClass;
		
		// 登録しておく。.
		
		register(this);
	}
	

	////////////////////////////////////////////////////////////////
	///
	///                               Properties
	///

	// name

	private final String name;
	
	// 名前を渡す。
	
	public String getName() {
		return this.name;
	}

	
	// resultClass
	
	private final Class resultClass;
	
	// ResultClass を渡す。.
	
	public Class getResultClass() {
		return this.resultClass;
	}
	
	
	////////////////////////////////////////////////////////////////
	///
	///                             Operations
	///
	
	// toString

	// 名前を渡す。
	
	public String toString() {
		return this.name;
	}
	

	////////////////////////////////////////////////////////////////
	///
	///                             Static helper
	///
	
	// 名前からクラスを取り出す
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException ex) {
			// Rethrowing as an Error means a missing class aborts class initialization of
			// ResultType while a constant is being built.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
