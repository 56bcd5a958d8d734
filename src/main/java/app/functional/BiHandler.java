/*
 * Empty generic interface over two type parameters; it declares no methods.
 */
package app.functional;

public interface BiHandler <T1, T2> {

}
