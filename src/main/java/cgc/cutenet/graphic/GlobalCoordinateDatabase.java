/*
 * Singleton CoordinateDatabase: the private constructor leaves the static instance field as the
 * only object.
 */
package cgc.cutenet.graphic;

/**
 * 唯一のインスタンスを持つようにしたCoordinateDatabase。
 */
public class GlobalCoordinateDatabase
	extends CoordinateDatabase {

	public static final GlobalCoordinateDatabase instance =
		new GlobalCoordinateDatabase();

	private GlobalCoordinateDatabase() {
		super();
	}
}
