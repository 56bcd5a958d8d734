/*
 * Anything that can deliver one value or an error to a SingleObserver.
 */
package reactive;

public interface SingleSource<T>
{

    void subscribe(SingleObserver<? super T> observer);
}
