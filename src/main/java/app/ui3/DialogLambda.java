/*
 * Composable lambda that renders one of two screens chosen by caseIndex, which each constructor
 * fixes: 0 draws an AnimatedContainer from a key, modifier and content, and 1 draws a ContentCard
 * from a deferred action, colors and key. The state and onDismiss slots hold different types per
 * case, and invoke casts them back to match the case that stored them.
 */
package app.ui3;

import app.drawing.DeferredAction;
import app.notes.ui2.NoteScreenKt;
import app.util.Unit;
import cards.NoteUtilsKt;
import functions.ComposableContent;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.LayoutModifier;
import ui.TextColorState;

public final class DialogLambda implements Function2 {
    public final int caseIndex;
    public final long key;
    public final Object state;
    public final Object onDismiss;

    public DialogLambda(long key, LayoutModifier layoutModifier, ComposableContent composableContent, int i) {
        this.caseIndex = 0;
        this.key = key;
        this.state = layoutModifier;
        this.onDismiss = composableContent;
    }

    public DialogLambda(DeferredAction deferredAction, TextColorState textColorState, long key, int i) {
        this.caseIndex = 1;
        this.state = deferredAction;
        this.onDismiss = textColorState;
        this.key = key;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only 0 and 1 are ever assigned, so default serves case 1; p1 must be the Composer and p2
        // an Integer, or the casts throw.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                NoteUtilsKt.AnimatedContainer(this.key, (LayoutModifier) this.state, (ComposableContent) this.onDismiss, composer, ComposerUtils.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                NoteScreenKt.ContentCard((DeferredAction) this.state, (TextColorState) this.onDismiss, this.key, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
