/*
 * Singleton InstanceDatabase: the private constructor leaves the static instance field as the only
 * object.
 */
package cgc.cutenet.graphic;

/**
 * 唯一のインスタンスを持つようにしたInstanceDatabase。
 */
public class GlobalInstanceDatabase
	extends InstanceDatabase {

	public static final GlobalInstanceDatabase instance =
		new GlobalInstanceDatabase();

	private GlobalInstanceDatabase() {
		super();
	}
}
