/*
 * A Function2 that calls one of three composables again with arguments captured at construction: a
 * settings item, the notes for a selected date, or a date strip. Each branch casts the six Object
 * slots to the types its composable expects. The slot order given to the constructor must
 * therefore match the mode. Before each call, the stored flags get their lowest bit set and go
 * through updateChangedFlags.
 */
package app.signin;

import app.calendar.ui.CalendarComposablesKt;
import app.common.AppOpenFlags;
import app.compose.support.BottomSheetState;
import app.functions.ActionCallback;
import app.functions.CalendarSelection;
import app.functions.Function1;
import app.functions.Function2;
import app.icons.IconAsset;
import app.modifier.ModifierElement;
import app.modifier.TextColorState;
import app.notes.state.ListState;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui4.ScreenComposables;
import app.util.Unit;

import java.util.List;
import java.util.Map;

import kotlinx.datetime.LocalDate;

public final class MultiLambda implements Function2 {
    /**
     * 0 selects the settings item and 1 the notes for the selected date. Any other value selects
     * the date strip.
     */
    public final int mode;
    public final Object data;
    public final Object state;
    public final Comparable value;
    public final Object extra;
    public final Object callback;
    public final Object trailing;
    /**
     * Flags from the original call; bit 0 is forced on at each invoke.
     */
    public final int changedFlags;

    public MultiLambda(Object data, Object state, Comparable value, Object extra, Object callback, Object trailing, int changedFlags, int mode) {
        this.mode = mode;
        this.data = data;
        this.state = state;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        switch (this.mode) {
            case 0: {
                Composer composer2 = (Composer) composer;
                // OR-ing with 1 sets the lowest bit. For example, changedFlags 6 becomes 7 before
                // updateChangedFlags.
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                IconAsset icon = (IconAsset) this.data;
                BottomSheetState content = (BottomSheetState) this.trailing;
                // Slot mapping for mode 0: data is the icon, state and value are two strings,
                // extra is the click action, callback is the text color and trailing is the
                // content.
                AppOpenFlags.settingsItem(icon, (String) this.state, (String) this.value, (ActionCallback) this.extra, (TextColorState) this.callback, content, composer2, changed);
                return Unit.a;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                CalendarComposablesKt.NotesForSelectedDate((Map) this.data, (CalendarSelection) this.state, (LocalDate) this.value, (LocalDate) this.extra, (Function1) this.callback, (Function1) this.trailing, composer2, changed);
                return Unit.a;
            }
            // In this branch the slots are not in field order. extra, a Function1, goes fourth and
            // callback, the onSelect Function1, goes fifth. state is the list state and trailing
            // is the modifier.
            default: {
                Composer composer2 = (Composer) composer;
                int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                ListState listState = (ListState) this.state;
                Function1 onSelect = (Function1) this.callback;
                ModifierElement modifier = (ModifierElement) this.trailing;
                ScreenComposables.dateStrip((List) this.data, listState, (LocalDate) this.value, (Function1) this.extra, onSelect, modifier, composer2, changed);
                return Unit.a;
            }
        }
    }
}
