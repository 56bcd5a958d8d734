/*
 * A single action whose cancel step may throw any checked exception.
 */
package app.functional;

public interface Cancelable {
	void cancel() throws Exception;
}
