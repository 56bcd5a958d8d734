/*
 * Receives subscription, error and completion signals; no callback carries a value.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface CompletionListener<T>
{
    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
