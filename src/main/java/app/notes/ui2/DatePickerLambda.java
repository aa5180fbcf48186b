/*
 * Composable-body lambda that forwards captured arguments to one of two composables when the
 * composer calls it. Kinds 0 and 1 call NoteComposables.NoteTypeSelector with the values given to
 * the first constructor. The second constructor always sets kind 2, which calls
 * ScreenComposables.CalendarScreen. The fields are typed Object or as broad function types so that
 * one set of slots can hold either constructor's values, and invoke casts them back to the types
 * each composable expects. If kind and the stored values do not match, invoke fails with a
 * ClassCastException.
 */
package app.notes.ui2;

import app.ads2.NativeAdLoader;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.model.NoteType;
import app.notes.ui.NoteComposables;
import app.ui4.ScreenComposables;
import calendar.CalendarState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.LocalDate;

public final class DatePickerLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 takes the CalendarScreen branch.
     */
    public final int kind;
    public final boolean enabled;
    /**
     * Holds a NoteType for kinds 0 and 1 and a CalendarState for kind 2. The other slots also
     * change meaning with the constructor: for kind 2, onSelect holds the NativeAdLoader, colors
     * holds onDateChange and date holds the LocalDate.
     */
    public final Object dateState;
    public final Function0 onConfirm;
    public final Function onDismiss;
    public final Object onSelect;
    public final Object date;
    public final Object colors;
    /**
     * For kinds 0 and 1 this seeds the changed mask as updateChangedFlags(dateIndex | 1); for kind
     * 2 it is passed to CalendarScreen as a plain value.
     */
    public final int dateIndex;

    public DatePickerLambda(boolean enabled, NoteType noteType, Function0 onConfirm, Function2 onDismiss,
                             Function0 onSelect, Function0 onDateAction, Modifier modifier, int dateIndex, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.dateState = noteType;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.date = onDateAction;
        this.colors = modifier;
        this.dateIndex = dateIndex;
    }

    // Used for the calendar screen (kind 2)
    public DatePickerLambda(CalendarState calendarState, NativeAdLoader adLoader, boolean enabled, LocalDate date, int dateIndex,
                     Function1 onDismiss, Function1 onDateChange, Function0 onConfirm, int flags) {
        this.kind = 2;
        this.dateState = calendarState;
        this.onSelect = adLoader;
        this.enabled = enabled;
        this.date = date;
        this.dateIndex = dateIndex;
        this.onDismiss = onDismiss;
        this.colors = onDateChange;
        this.onConfirm = onConfirm;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed argument is only cast-checked; the mask comes from the
                // captured dateIndex with bit 0 forced on, e.g. dateIndex 6 gives
                // updateChangedFlags(7).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.dateIndex | 1);
                Modifier actions = (Modifier) this.colors;
                NoteComposables.NoteTypeSelector(
                    (boolean) this.enabled,
                    (NoteType) this.dateState,
                    (Function0) this.onConfirm,
                    (Function2) this.onDismiss,
                    (Function0) this.onSelect,
                    (Function0) this.date,
                    actions,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            // Same steps as kind 0, so kinds 0 and 1 produce the same NoteTypeSelector call.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.dateIndex | 1);
                Modifier actions = (Modifier) this.colors;
                NoteComposables.NoteTypeSelector(
                    (boolean) this.enabled,
                    (NoteType) this.dateState,
                    (Function0) this.onConfirm,
                    (Function2) this.onDismiss,
                    (Function0) this.onSelect,
                    (Function0) this.date,
                    actions,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The calendar branch does not build its mask from any captured number and always
                // passes updateChangedFlags(1), since dateIndex goes to CalendarScreen as an
                // ordinary argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 state2 = (Function1) this.colors;
                Function0 hasUnpaid = (Function0) this.onConfirm;
                ScreenComposables.CalendarScreen(
                    (CalendarState) this.dateState,
                    (NativeAdLoader) onSelect,
                    (boolean) enabled,
                    (LocalDate) date,
                    this.dateIndex,
                    (Function1) onDismiss,
                    state2,
                    hasUnpaid,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
