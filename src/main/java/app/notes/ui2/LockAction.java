package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;
import app.compose.ComposeHelpers;
import app.model.AdResult;
import app.model.UserPreference;
import app.ui.AdPolicy;
import app.util.Unit;
import navigation.AdManager;
import runtime.MutableState;
import functions.ActionCallback;

/**
 * Sets the state to LOCK, then calls the print/save helper when the premium flag is set,
 * otherwise makes the policy visible.
 */
public final class LockAction implements ActionCallback {
    public final NoteViewModel screen;
    public final Context context;
    public final AdManager printer;
    public final PrintManager printManager;
    public final long startTime;
    public final long endTime;
    public final UserPreference settings;
    public final AdPolicy snackbar;
    public final MutableState lockState;
    public final MutableState isPremiumState;
    public final MutableState isOptionState;

    public LockAction(NoteViewModel noteViewModel, Context context, AdManager AdManager, PrintManager printManager, long j, long j2, UserPreference SystemSettings, AdPolicy adPolicy, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.screen = noteViewModel;
        this.context = context;
        this.printer = AdManager;
        this.printManager = printManager;
        this.startTime = j;
        this.endTime = j2;
        this.settings = SystemSettings;
        this.snackbar = adPolicy;
        this.lockState = mutableState;
        this.isPremiumState = mutableState2;
        this.isOptionState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The state is set to LOCK first and stays so on both branches, so the non-premium path
        // also leaves it at LOCK.
        AdResult lock = AdResult.LOCK;
        this.lockState.setValue(lock);
        // A null or non-Boolean premium value throws after lockState has already changed.
        if (((Boolean) this.isPremiumState.getValue()).booleanValue()) {
            boolean booleanValue = ((Boolean) this.isOptionState.getValue()).booleanValue();
            // The click type is read back from lockState rather than passed as the constant, so
            // the helper gets what the state holds after the write.
            AdResult teacherClickType = (AdResult) this.lockState.getValue();
            NoteViewModel noteViewModel = this.screen;
            UserPreference SystemSettings = this.settings;
            Context context = this.context;
            AdManager AdManager = this.printer;
            PrintManager printManager = this.printManager;
            long j = this.startTime;
            long j2 = this.endTime;
            ComposeHelpers.printOrSaveDocument(noteViewModel, context, AdManager, printManager, booleanValue, j, j2, teacherClickType, SystemSettings);
        } else {
            // The non-premium path only shows the policy; the helper is not called.
            this.snackbar.setVisible(true);
        }
        return Unit.INSTANCE;
    }
}
