package app.notes.ui2;

import app.util.Unit;
import reflect.KProperty;
import runtime.SnapshotMutableState;
import functions.ActionCallback;

/**
 * Mode 0 toggles a Boolean state of the view model; mode 1 returns whether the flag
 * is set and the text is non-null; any other mode returns whether the stored time is not negative.
 *
 * @param mode selects the branch
 * @param screen view model used for state updates
 */
public final class ToggleOrCheckAction implements ActionCallback {
    public final int mode;
    public final NoteViewModel screen;

    /**
     * Takes the view model first and the mode second.
     */
    public ToggleOrCheckAction(NoteViewModel noteViewModel, int i) {
        this.mode = i;
        this.screen = noteViewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns Unit; every other mode returns a Boolean, so callers get different result
        // types by mode.
        boolean z = false;
        NoteViewModel toggleOrCheckAction = this.screen;
        switch (this.mode) {
            case 0:
                SnapshotMutableState mutableState = toggleOrCheckAction.toggleFlag;
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 1:
                // The text is read only when the flag is true.
                if (((Boolean) toggleOrCheckAction.enabledFlag.getValue()).booleanValue() && ((String) toggleOrCheckAction.textValue.getValue()) != null) {
                    z = true;
                }
                break;
            default:
                KProperty[] properties = NoteViewModel.delegatedProperties;
                // Zero counts as set; only a negative stored time gives false.
                if (toggleOrCheckAction.getStoredTime() >= 0L) {
                    z = true;
                }
                break;
        }
        return z;
    }
}
