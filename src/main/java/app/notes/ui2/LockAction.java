/*
 * Records AdResult.LOCK in the lock state. Then, if the premium state holds true, it calls
 * ComposeHelpers.printOrSaveDocument with the view model, context, launch handle, print manager,
 * option flag, time range, stored result and preferences; otherwise it shows the dialog state.
 * Only the three MutableState values are read on each call; everything else is fixed at
 * construction.
 */
package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;
import app.ui.compose3.ComposeHelpers;
import app.model.AdResult;
import app.model.UserPreference;
import dialogs.DialogState;
import kotlin.Unit;
import app.navigation.LaunchHandle;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Sets the state to LOCK, then calls the print/save helper when the premium flag is set,
 * otherwise makes the policy visible.
 */
public final class LockAction implements Function0 {
    public final NoteViewModel screen;
    public final Context context;
    public final LaunchHandle printer;
    public final PrintManager printManager;
    public final long startTime;
    public final long endTime;
    public final UserPreference settings;
    public final DialogState snackbar;
    public final MutableState lockState;
    public final MutableState isPremiumState;
    public final MutableState isOptionState;

    public LockAction(NoteViewModel noteViewModel, Context context, LaunchHandle AdManager, PrintManager printManager, long j, long j2, UserPreference SystemSettings, DialogState adPolicy, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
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
        AdResult lock = AdResult.LOCK;
        // This is written before the premium check, so the lock state holds LOCK after every call,
        // whichever branch runs.
        this.lockState.setValue(lock);
        // The premium state must hold a non-null Boolean, or this cast and unboxing throw before
        // any further step.
        if (((Boolean) this.isPremiumState.getValue()).booleanValue()) {
            boolean booleanValue = ((Boolean) this.isOptionState.getValue()).booleanValue();
            // Reads back the value set above in this same call, so the helper receives
            // AdResult.LOCK.
            AdResult teacherClickType = (AdResult) this.lockState.getValue();
            NoteViewModel noteViewModel = this.screen;
            UserPreference SystemSettings = this.settings;
            Context context = this.context;
            LaunchHandle AdManager = this.printer;
            PrintManager printManager = this.printManager;
            long j = this.startTime;
            long j2 = this.endTime;
            // The helper takes the option flag before the time range and the preferences last, an
            // order different from the field order.
            ComposeHelpers.printOrSaveDocument(noteViewModel, context, AdManager, printManager, booleanValue, j, j2, teacherClickType, SystemSettings);
        } else {
            this.snackbar.show();
        }
        return Unit.INSTANCE;
    }
}
