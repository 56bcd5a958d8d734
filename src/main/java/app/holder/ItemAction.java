/*
 * A single action that is run through execute, such as one bound to a view.
 */
package app.holder;

public interface ItemAction {
    void execute();
}
