/*
 * Shows at most one of up to three views in a MultiTypeViewHolder, chosen by a numeric mode.
 * Subclasses supply the layout and the primary, secondary and optional extra view ids. setMode
 * only stores a mode and applyMode writes it to a holder, so both calls are needed before a change
 * appears.
 */
package visibility;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import multitype.MultiTypeViewHolder;

public abstract class BaseVisibilityController {
    /**
     * Starts at 1, so applyMode hides every view until setMode picks another mode.
     */
    private int mode = 1;
    private boolean forced = false;

    private void applyExtraVisibility(MultiTypeViewHolder viewHolder, boolean visible) {
        int extraId = this.getExtraId();
        // the extra view is optional; 0 means there is none
        if (extraId != 0) {
            viewHolder.setVisible(extraId, visible);
        }

    }

    @LayoutRes
    public abstract int getLayoutRes();

    @IdRes
    protected abstract int getExtraId();

    public int getMode() {
        return this.mode;
    }

    /**
     * Unlike the extra id, the primary and secondary ids are passed to setVisible with no zero
     * check.
     */
    @IdRes
    protected abstract int getPrimaryId();

    @IdRes
    protected abstract int getSecondaryId();

    /**
     * Stores any int without checking it; nothing changes on screen until applyMode runs.
     */
    public void setMode(int mode) {
       this.mode = mode;
    }

    // mode 1 turns all views off, modes 2-4 turn on only the matching view; other modes change nothing
    public void applyMode(MultiTypeViewHolder holder) {
        // Each listed case writes every view it has an id for, so its result does not depend on
        // what the holder showed before.
        switch(this.mode) {
            case 1:
                this.applyPrimaryVisibility(holder, false);
                this.applySecondaryVisibility(holder, false);
                this.applyExtraVisibility(holder, false);
                break;
            case 2:
                this.applyPrimaryVisibility(holder, true);
                this.applySecondaryVisibility(holder, false);
                this.applyExtraVisibility(holder, false);
                break;
            case 3:
                this.applyPrimaryVisibility(holder, false);
                this.applySecondaryVisibility(holder, true);
                this.applyExtraVisibility(holder, false);
                break;
            case 4:
                this.applyPrimaryVisibility(holder, false);
                this.applySecondaryVisibility(holder, false);
                this.applyExtraVisibility(holder, true);
                break;
        }

    }

    private void applySecondaryVisibility(MultiTypeViewHolder viewHolder, boolean visible) {
        viewHolder.setVisible(this.getSecondaryId(), visible);
    }

    private void applyPrimaryVisibility(MultiTypeViewHolder holder, boolean visible) {
        holder.setVisible(this.getPrimaryId(), visible);
    }

}
