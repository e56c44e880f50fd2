/*
 * Defines the fixed set of substance kinds, each tying a name to the Substance subclass that
 * represents it. Each instance records itself in three shared static tables when constructed: one
 * keyed by name, one keyed by class, and a sorted name set. The seven public constants are created
 * during class initialization. SubstanceFactory reads getSubstanceClass to instantiate a kind, and
 * ofName and ofSubstanceClass map back from a name or class.
 */
package cgc.cutenet.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

//
// 【クラス】
// SubstanceType
//
// 【機能】
// Substance クラスとその名前を保持する。
//
public class SubstanceType {

	////////////////////////////////////////////////////////////////
	///
	///                             Class Properties
	///
	
	// 名前をキーにした SubstanceType の辞書.
	
	static Map nameDict = new HashMap();
	
	// Substance Class をキーにした SubstanceType の辞書.
	
	static Map classDict = new HashMap();
	
	// オブジェクト登録時に Substance 名の集合を取得する場合に利用される keyset を提供する.
	
	static SortedSet names = new TreeSet();

	// 定数の生成時に読み込まれる Substance クラス.

	static Class proteinClass;
	
	static Class geneClass;
	
	static Class rnaClass;
	
	static Class smallMoleculeClass;
	
	static Class lipidClass;
	
	static Class otherSubstanceClass;
	
	static Class complexClass;


	////////////////////////////////////////////////////////////////
	///
	///                             Class Constants
	///
	
	public static final String NAME_PROTEIN = "Protein";
	
	public static final String NAME_GENE = "Gene";

	public static final String NAME_RNA = "RNA";

	public static final String NAME_SMALLMOLECULE = "SmallMolecule";

	public static final String NAME_LIPID = "Lipid";

    public static final String NAME_OTHER = "Other";
	
	public static final String NAME_COMPLEX = "Complex";

	
	/**
	 * Static fields initialize top to bottom, so the tables declared above exist before this first
	 * constructor registers into them. The class fields are still null here, so each ternary
	 * always calls classForName.
	 */
	public static final SubstanceType PROTEIN = new SubstanceType(NAME_PROTEIN, ((proteinClass == null)? (proteinClass = classForName("cgc.cutenet.entity.Protein")): proteinClass));
	
	public static final SubstanceType GENE = new SubstanceType(NAME_GENE, ((geneClass == null)? (geneClass = classForName("cgc.cutenet.entity.Gene")): geneClass));
	
	public static final SubstanceType RNA = new SubstanceType(NAME_RNA, ((rnaClass == null)? (rnaClass = classForName("cgc.cutenet.entity.Rna")): rnaClass));
	
	public static final SubstanceType SMALLMOLECULE = new SubstanceType(NAME_SMALLMOLECULE, ((smallMoleculeClass == null)? (smallMoleculeClass = classForName("cgc.cutenet.entity.SmallMolecule")): smallMoleculeClass));
	
	public static final SubstanceType LIPID = new SubstanceType(NAME_LIPID, ((lipidClass == null)? (lipidClass = classForName("cgc.cutenet.entity.Lipid")): lipidClass));
	
	public static final SubstanceType OTHER = new SubstanceType(NAME_OTHER, ((otherSubstanceClass == null)? (otherSubstanceClass = classForName("cgc.cutenet.entity.OtherSubstance")): otherSubstanceClass));
	
	public static final SubstanceType COMPLEX = new SubstanceType(NAME_COMPLEX, ((complexClass == null)? (complexClass = classForName("cgc.cutenet.entity.Complex")): complexClass));

	
	////////////////////////////////////////////////////////////////
	///
	///                             Class Operations
	///
	
	// 渡された SubstanceType のインスタンスの登録を行う.
	
	protected static void register(SubstanceType type) {
		// Registering an existing name or class overwrites that map entry, while the sorted name
		// set keeps only one copy.
		nameDict.put(type.name, type);
		classDict.put(type.substanceClass, type);
		names.add(type.name);
	}
	
	// 指定の Substance 名に対応する SubstanceType のオブジェクトを返す.
	
	public static SubstanceType ofName(String name) {
		// Lookup is case-sensitive and returns null when absent: ofName("RNA") yields RNA, while
		// ofName("Rna") yields null.
		return (SubstanceType)nameDict.get(name);
	}
	
	// 指定の Substance Class に対応する SubstanceType のオブジェクトを返す.
	
	public static SubstanceType ofSubstanceClass(Class type) {
		// Keys are exact Class objects, so ofSubstanceClass(Rna.class) finds RNA but a subclass of
		// Rna finds nothing.
		return (SubstanceType)classDict.get(type);
	}
	
	// Substance の名前集合を渡す.
	
	public static SortedSet getNames() {
		// The shared TreeSet is returned directly and iterates in String order: Complex, Gene,
		// Lipid, Other, Protein, RNA, SmallMolecule.
		return names;
	}
	
	// 全てのタイプを渡す.
	
	public static Collection getTypes() {
		// These are the values of the name map, in HashMap order rather than declaration order.
		return nameDict.values();
	}
	

	////////////////////////////////////////////////////////////////
	///
	///                             Constructor
	///
	
	// constructor
	
	protected SubstanceType(String name, Class substanceClass) {

		// 引数のクラスが Substance を継承しているか否かは保証しない。
		// 注意深く使用すること。
		
		this.name = name;
		// Both fields must be set before register, which uses them as keys.
		this.substanceClass = substanceClass;
		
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

	
	// substanceClass
	
	private final Class substanceClass;
	
	// Substance クラスを渡す。.
	
	public Class getSubstanceClass() {
		return this.substanceClass;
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
			// Converting to an Error makes a missing class fail initialization of SubstanceType as
			// a whole, so no constant becomes usable.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
