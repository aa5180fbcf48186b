package app.notes.ui2;

import app.recorder.ui.Resources2;
import app.util.Unit;
import text.style.TextStyle;
import functions.ActionCallback;

/**
 * Applies a style built from the stored value; the value goes to a different
 * style argument depending on whether the mode is BACKGROUND.
 *
 * @param mode selected mode
 * @param stateHolder holder the style is applied to
 * @param progress value placed into the style
 */
public final class SetBackgroundModeAction implements ActionCallback {
    public final AppState mode;
    public final Resources2 stateHolder;
    public final long progress;

    public SetBackgroundModeAction(AppState appState, Resources2 resources2, long j) {
        this.mode = appState;
        this.stateHolder = resources2;
        this.progress = j;
    }

    @Override
    public final Object invoke() {
        AppState appState = this.mode;
        Resources2 resources2 = this.stateHolder;
        long j = this.progress;
        // BACKGROUND puts progress in the twelfth TextStyle argument and leaves the first at 0;
        // every other mode, null included, puts it in the first. Each branch passes its own final
        // int.
        if (appState == AppState.BACKGROUND) {
            resources2.applyStyle(new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, j, null, null, 63487));
        } else {
            resources2.applyStyle(new TextStyle(j, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
        }
        return Unit.INSTANCE;
    }
}
