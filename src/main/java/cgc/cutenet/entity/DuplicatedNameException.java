/*
 * Unchecked, so the name-checked list methods can throw it without callers declaring it.
 */
package cgc.cutenet.entity;

/*
 * 名前空間で名前の重複を引き起こした場合に発生する例外です。
 */

public class DuplicatedNameException extends RuntimeException {

  public DuplicatedNameException() {
    super();
  }

  public DuplicatedNameException(String msg) {
    super(msg);
  }

}
