/*
 * Maps the base controller's layout and its primary, secondary and extra views to toolbar
 * resources, so modes 2, 3 and 4 each show one toolbar view.
 */
package visibility;

import com.cymelix.kika.R;

public final class ToolbarVisibilityController extends BaseVisibilityController {
    @Override
    public int getLayoutRes() {
        return R.layout.item_toolbar_visibility;
    }

    @Override
    protected int getExtraId() {
        return R.id.toolbar_extra;
    }

    @Override
    protected int getSecondaryId() {
        return R.id.toolbar_secondary;
    }

    @Override
    protected int getPrimaryId() {
        return R.id.toolbar_primary;
    }
}
