/*
 * Callback with a single method that receives one success value.
 */
package reactive;

public interface SuccessCallback<T>
{
    void onSuccess(T t);
}
