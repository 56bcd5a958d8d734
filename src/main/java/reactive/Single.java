/*
 * Base for a source that emits one value or an error. Factories and operators wrap sources in
 * RxJava's Single operator classes, and each result passes through ReactiveHooks.decorateSingle.
 * subscribe() lets hooks replace the observer, then delegates to the subclass's subscribeActual().
 */
package reactive;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import checks.NullChecks;
import hooks.ReactiveHooks;
import codec.StringDecoder;

public abstract class Single<T> implements SingleSource<T>
{

    public final void subscribe(SingleObserver<? super T> observer)
    {

        NullChecks.requireNonNull(observer, StringDecoder.decode("", ""));

        observer = ReactiveHooks.decorateObserver(this, observer);

        // Checked again because the hook may return a null observer.
        NullChecks.requireNonNull(observer, StringDecoder.decode("", ""));

        try
        {
            subscribeActual(observer);
        } catch (NullPointerException ex)
        {
            // NullPointerExceptions pass through unchanged; fatal errors are rethrown by
            // throwIfFatal, and any other throwable becomes the cause of a new
            // NullPointerException.
            throw ex;
        } catch (Throwable ex)
        {
            Exceptions.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException(StringDecoder.decode("", ""));
            npe.initCause(ex);
            throw npe;
        }
    }

    protected abstract void subscribeActual(SingleObserver<? super T> observer);

    @SuppressWarnings("unchecked")
    public final <R> Single<R> lift(SingleOperator<? super T, ? extends R> operator)
    {
        // The operator receives this Single and its result goes through wrap(), so a plain
        // SingleSource also comes back as a Single.
        return wrap(((SingleOperator<T, R>) NullChecks.requireNonNull(operator, StringDecoder.decode("", ""))).apply(this));
    }

    public final Single<T> observeOn(Scheduler scheduler)
    {
        NullChecks.requireNonNull(scheduler, StringDecoder.decode("", ""));
        return ReactiveHooks.decorateSingle(new SingleObserveOn<T>(this, scheduler));
    }

    public static <T> Single<T> create(SingleOnSubscribe<T> source)
    {
        NullChecks.requireNonNull(source, StringDecoder.decode("", ""));
        return ReactiveHooks.decorateSingle(new SingleCreate<T>(source));
    }

    public final Single<T> subscribeOn(Scheduler scheduler)
    {
        NullChecks.requireNonNull(scheduler, StringDecoder.decode("", ""));
        return ReactiveHooks.decorateSingle(new SingleSubscribeOn<T>(this, scheduler));
    }

    public static <T> Single<T> wrap(SingleSource<T> source)
    {
        NullChecks.requireNonNull(source, StringDecoder.decode("", ""));
        // A source that is already a Single is only decorated, not wrapped again.
        if (source instanceof Single)
        {

            @SuppressWarnings("unchecked")
            final Single<T> t = (Single<T>) source;

            return ReactiveHooks.decorateSingle(t);
        }

        return ReactiveHooks.decorateSingle(new io.reactivex.internal.operators.single.SingleFromUnsafeSource<T>(source));
    }
}
