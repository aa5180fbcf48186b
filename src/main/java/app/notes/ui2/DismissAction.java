package app.notes.ui2;

import app.ads2.BannerAdController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets the controller; both modes do the same.
 *
 * @param mode selects the branch
 * @param controller controller that is reset
 */
public final class DismissAction implements Function0<Unit> {
    public final int mode;
    public final BannerAdController controller;

    /**
     * Takes the controller first and the mode second. Any mode, 0 included, ends in one reset
     * call.
     */
    public DismissAction(BannerAdController bannerAdController, int i) {
        this.mode = i;
        this.controller = bannerAdController;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                this.controller.reset();
                break;
            default:
                this.controller.reset();
                break;
        }
        return Unit.INSTANCE;
    }
}
