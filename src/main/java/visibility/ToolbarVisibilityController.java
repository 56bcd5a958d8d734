package visibility;

public final class ToolbarVisibilityController extends BaseVisibilityController {
    @Override
    public int getLayoutRes() {
        return 2131492934;
    }

    @Override
    protected int getExtraId() {
        return 2131296789;
    }

    @Override
    protected int getSecondaryId() {
        return 2131296790;
    }

    @Override
    protected int getPrimaryId() {
        return 2131296791;
    }
}
