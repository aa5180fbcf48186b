/*
 * One Function2 class that serves eight different callbacks, chosen by caseIndex: seven render a
 * composable from four untyped slots, while case 5 reacts to two boolean results by enabling a
 * policy or calling a callback. Each constructor decides which slot holds which argument, and
 * invoke casts the slots back in the same arrangement, so caseIndex and the slot contents must
 * agree or a ClassCastException follows.
 */
package app.ui3;

import android.content.Context;
import app.model.Language;
import app.notes.ui.NoteComposables;
import app.notes.ui2.NoteScreenKt;
import app.theme.ThemeConfig;
import app.ui.AdPolicy;
import app.ui.compose2.ComposeHelpers;
import app.ui4.ScreenComposables;
import app.util.ListComposables;
import app.util.Unit;
import cards.NoteUtilsKt;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import java.util.List;
import language.LanguageOptions;
import nav.NavItems;
import runtime.Composer;
import runtime.ComposerUtils;
import shapes.Shape;
import ui.LayoutModifier;
import ui.TextColorState;
import vectors.Modifier;

public final class MultiLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor: the caller supplies caseIndex directly, and any value outside 0 to 6
     * reaches the NotesList branch.
     */
    public MultiLambda(Object first, Object second, Object third, Object fourth, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes case 6; the list goes to fourth and the callback to second, the slots case 6 reads
     * them from, not the order of the parameters.
     */
    public MultiLambda(ThemeConfig themeConfig, List list, Function1 function1, TextColorState textColorState, int i) {
        this.caseIndex = 6;
        this.first = themeConfig;
        this.fourth = list;
        this.second = function1;
        this.third = textColorState;
    }

    /**
     * Fixes case 3, storing the language in third and the callback in second, matching how case 3
     * passes them to LanguageSelector.
     */
    public MultiLambda(LanguageOptions languageOptions, Language language, Function1 function1, LayoutModifier layoutModifier, int i) {
        this.caseIndex = 3;
        this.first = languageOptions;
        this.third = language;
        this.second = function1;
        this.fourth = layoutModifier;
    }

    /**
     * Fixes case 5, the only case whose invoke arguments are Booleans rather than a Composer and
     * an Integer.
     */
    public MultiLambda(Context context, AdPolicy primaryPolicy, AdPolicy fallbackPolicy, ActionCallback actionCallback) {
        this.caseIndex = 5;
        this.first = context;
        this.second = primaryPolicy;
        this.third = fallbackPolicy;
        this.fourth = actionCallback;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            // Composable cases cast p1 to the Composer and require p2 to be an Integer whose value
            // is unused; the flag constant given to updateChangedFlags differs per case and is
            // kept as written.
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ComposeHelpers.BottomNavBar((CalendarMode) this.first, (Function1) this.second, (TextColorState) this.third, (NavItems) this.fourth, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                NoteUtilsKt.DualPicker((List) this.first, (List) this.second, (Shape) this.third, (Shape) this.fourth, composer, ComposerUtils.updateChangedFlags(439));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                app.compose.ComposeHelpers.AddLinkDialog((AdPolicy) this.first, (String) this.second, (String) this.third, (Function2) this.fourth, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ScreenComposables.LanguageSelector((LanguageOptions) this.first, (Language) this.third, (Function1) this.second, (LayoutModifier) this.fourth, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                NoteComposables.LabeledIconButton((Modifier) this.first, (String) this.second, (ActionCallback) this.third, (LayoutModifier) this.fourth, composer, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 5: {
                // Priority order: when firstFlag is true, secondFlag is ignored and exactly one
                // policy is enabled, the primary only if NoteScreenKt.hasExactAlarmPermission
                // returns true for the stored context; when only secondFlag is true the callback
                // runs; when both are false nothing happens.
                boolean firstFlag = ((Boolean) p1).booleanValue();
                boolean secondFlag = ((Boolean) p2).booleanValue();
                if (firstFlag) {
                    if (NoteScreenKt.hasExactAlarmPermission((Context) this.first)) {
                        ((AdPolicy) this.second).setEnabled(true);
                    } else {
                        ((AdPolicy) this.third).setEnabled(true);
                    }
                } else if (secondFlag) {
                    ((ActionCallback) this.fourth).invoke();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                app.ui.compose3.ComposeHelpers.ThemeList((ThemeConfig) this.first, (List) this.fourth, (Function1) this.second, (TextColorState) this.third, composer, ComposerUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 7 or any other value not handled above, including negatives
            // passed to the general constructor.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ListComposables.NotesList((List) this.first, (Function1) this.second, (ActionCallback) this.third, (ActionCallback) this.fourth, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
