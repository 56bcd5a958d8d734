/*
 * Turns an upstream Single into a new source; used by Single.lift().
 */
package reactive;

public interface SingleOperator<Upstream, Downstream>
{
    SingleSource<Downstream> apply(Single<Upstream> upstream);
}
