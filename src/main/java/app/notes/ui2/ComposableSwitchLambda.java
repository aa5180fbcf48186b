/*
 * On each invocation, picks one of three label composables by the stored mode and passes it the
 * stored string, the Composer and flags computed from 1.
 */
package app.notes.ui2;

import app.ui4.ScreenComposables;
import app.util.UtilComposables;
import app.util.Unit;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.Function2;

/**
 * Composable lambda choosing a composable by mode.
 *
 * @param mode 0 - time label, 1 - icon label, other - section text
 * @param label string shown by the selected composable
 */
public final class ComposableSwitchLambda implements Function2 {
    public final int mode;
    public final String label;

    /**
     * The string comes first and mode is the third argument, so callers must pass the selector
     * last.
     */
    public ComposableSwitchLambda(String str, int i, int i2) {
        this.mode = i2;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int iB = ComposerUtils.updateChangedFlags(1);
                NoteScreenKt.TimeLabel(this.label, composer, iB);
                return Unit.INSTANCE;
            case 1:
                int iB2 = ComposerUtils.updateChangedFlags(1);
                UtilComposables.IconLabel(this.label, composer, iB2);
                return Unit.INSTANCE;
            // Any mode other than 0 or 1, such as 2 or -1, falls through to here and renders
            // SectionText.
            default:
                int iB3 = ComposerUtils.updateChangedFlags(1);
                ScreenComposables.SectionText(this.label, composer, iB3);
                return Unit.INSTANCE;
        }
    }
}
