package app.notes.ui2;

import app.ads2.BannerAdController;
import app.util.Unit;
import functions.ActionCallback;

/**
 * Resets the controller; both modes do the same.
 *
 * @param mode selects the branch
 * @param controller controller that is reset
 */
public final class DismissAction implements ActionCallback {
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
    public final Object invoke() {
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
