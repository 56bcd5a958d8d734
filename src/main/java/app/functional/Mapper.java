/*
 * Turns one T into an R and may throw checked exceptions.
 */
package app.functional;

public interface Mapper <T, R> {

	R apply(T value) throws Exception;
}
