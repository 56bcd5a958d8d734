/*
 * Lets a pooled key hand itself back once a map no longer needs it.
 */
package app.pool;

/** A pooled object that hands itself back to its pool when it is no longer used. */
interface Poolable {
    void offer();
}
