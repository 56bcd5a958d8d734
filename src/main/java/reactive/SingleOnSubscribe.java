/*
 * Supplies a Single's value to the given callback; may throw checked exceptions.
 */
package reactive;

public interface SingleOnSubscribe<T>
{

    void subscribe(SuccessCallback<T> callback) throws Exception;
}
