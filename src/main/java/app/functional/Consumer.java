/*
 * A callback that receives one value and may throw checked exceptions.
 */
package app.functional;

public interface Consumer <T> {

	void accept(T value) throws Exception;
}
