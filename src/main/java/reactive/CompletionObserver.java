/*
 * Receives subscription, error and completion signals from a source, without values.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver<T>
{

    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
