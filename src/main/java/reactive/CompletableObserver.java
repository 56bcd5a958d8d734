/*
 * Receives subscription, error and completion signals; no value is delivered.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface CompletableObserver
{

    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
