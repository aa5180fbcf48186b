package app.notes.ui2;

import app.drawing.banner.BannerScreen;
import app.model.ColorCategory;
import app.setpassword.FinishPolicy;
import app.setpassword.VerifyPasswordScreen;
import app.util.Unit;
import navigation.AdManager;
import query.NoteQueryKt;
import functions.ActionCallback;

/**
 * Mode 0 navigates to the banner screen for the current color category; mode 1
 * opens the password verification screen when the lock is enabled and not bypassed.
 *
 * @param sender receives the navigation requests
 * @param screen view model supplying the state
 */
public final class NavigationAction implements ActionCallback {
    public final int mode;
    public final AdManager sender;
    public final NoteViewModel screen;

    /**
     * Argument order picks the mode: AdManager first gives mode 0.
     */
    public NavigationAction(AdManager AdManager, NoteViewModel noteViewModel) {
        this.mode = 0;
        this.sender = AdManager;
        this.screen = noteViewModel;
    }

    /**
     * NoteViewModel first gives mode 1.
     */
    public NavigationAction(NoteViewModel noteViewModel, AdManager AdManager) {
        this.mode = 1;
        this.screen = noteViewModel;
        this.sender = AdManager;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NoteViewModel noteViewModel = this.screen;
        AdManager AdManager = this.sender;
        switch (this.mode) {
            case 0:
                // The category is read when invoke runs, not at construction.
                ColorCategory colorCategory = (ColorCategory) noteViewModel.colorCategory.getValue();
                AdManager.navigate(new BannerScreen(colorCategory));
                break;
            default:
                boolean zL = noteViewModel.isLockEnabled();
                // Needs both a set lock and a false bypassLock. resetLockState runs before
                // navigation; otherwise nothing happens.
                if (zL && !NoteQueryKt.bypassLock) {
                    noteViewModel.resetLockState();
                    FinishPolicy finishPolicy = FinishPolicy.FINISH_UNTIL_NOTE;
                    AdManager.navigate(new VerifyPasswordScreen(2));
                }
                break;
        }
        return unit;
    }
}
