/*
 * Keeps an ordered list of named entities in step with a name dictionary: each overridden add,
 * remove, retain, set and clear updates the dictionary and the list together, and name lookups go
 * through the dictionary and map back to list operations such as indexOf and remove. Adds register
 * the name first, so a DuplicatedNameException from the dictionary stops the insert before the
 * list changes.
 */
package cgc.cutenet.entity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/*
 * 名前の重複を許さないエンティティを扱う BasicEntityList を定義します。
 *
 * 基本的には、java.util.LinkedList クラスと全く機能・振る舞いは
 * 同じで、名前の重複チェックと名前による要素アクセスがサポートされます。
 *
 */

public class BasicNamedEntityList
  extends BasicEntityList implements NamedEntityList
{

  /**
   * Must mirror the list contents; changing the list through a path not overridden here, such as
   * an iterator's remove, does not update it.
   */
  protected NamedEntityDictionary namedDict = new NamedEntityDictionary();

  public BasicNamedEntityList() {
    super();
  }

  public BasicNamedEntityList(Collection entities) {
    // super() then addAll rather than super(entities): the superclass constructor would call the
    // overridden addAll before namedDict is assigned, because field initializers run only after it
    // returns.
    super();
    addAll(entities);
  }

  /*
   * 名前指定アクセスメソッド
   */

  public NamedEntity getByName(String name) {
    return namedDict.get(name);
  }

  public Vector getByNameAll(String name) {
    return namedDict.getAll(name);
  }

  public void removeByName(String name) {
    NamedEntity entity = namedDict.get(name);
    if (entity != null) {
      remove(entity);
    }
  }

  public void removeByNameAll(String name) {
    Vector entities = namedDict.getAll(name);
    if (entities != null) {
      for (Iterator i = entities.iterator(); i.hasNext();) {
	NamedEntity entity = ((NamedEntity) i.next());
	remove(entity);
      }
    }
  }

  public int indexOfName(String name) {
    NamedEntity entity = namedDict.get(name);
    if (entity != null) {
      return indexOf(entity);
    } else {
      return -1;
    }
  }

  public boolean containsName(String name) {
    return namedDict.contains(name);
  }

  public String[] getAllNames() {
    return namedDict.getAllNames();
  }

  public String[] getPreferredNames() {
    return namedDict.getPreferredNames();
  }

  public String[] getDuplicatedNames() {
    return namedDict.getDuplicatedNames();
  }

  /*
   * 重複名前チェックインターフェースメソッド
   * （基本的に、namedDict のサブルーチン）
   */

  public void add(int index, Object entity) throws DuplicatedNameException {
    namedDict.add((NamedEntity)entity);
    super.add(index, entity);
  }

  public boolean add(Object entity) throws DuplicatedNameException {
    namedDict.add((NamedEntity)entity);
    return super.add(entity);
  }

  public boolean addAll(int index, Collection entities)
    throws DuplicatedNameException
  {
    namedDict.addAll(entities);
    return super.addAll(index, entities);
  }

  public boolean addAll(Collection entities) throws DuplicatedNameException {
    // Inserts at index 0, so the added entities come before existing ones: adding [B, C] to [A]
    // gives [B, C, A].
    return addAll(0, entities);
  }

  public void clear() {
    namedDict.clear();
    super.clear();
  }

  public Object remove(int index) {
    // The list is asked first because only it knows which entity sits at the index.
    NamedEntity entity = (NamedEntity) super.remove(index);
    if (entity != null) { namedDict.remove(entity); }
    return entity;
  }

  public boolean remove(Object entity) {
    namedDict.remove((NamedEntity)entity);
    return super.remove(entity);
  }

  public boolean removeAll(Collection entities) {
    namedDict.removeAll(entities);
    return super.removeAll(entities);
  }

  public boolean retainAll(Collection entities) {
    namedDict.retainAll(entities);
    return super.retainAll(entities);
  }

  public Object set(int index, Object entity) {
    // The old name is dropped before the new one is checked, so replacing an entity with one of
    // the same name succeeds; on a clash the old name is restored and the list is left untouched.
    NamedEntity old = (NamedEntity) get(index);
    if (old != null) { namedDict.remove(old); }
    try {
      namedDict.add((NamedEntity) entity);
    } catch (DuplicatedNameException e) {
      if (old != null) { namedDict.add(old); }
      throw e;
    }
    super.set(index, entity);
    return old;
  }

}
