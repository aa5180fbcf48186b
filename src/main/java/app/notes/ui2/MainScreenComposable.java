/*
 * Stores thirty-one screen values and callbacks. On each invocation with a Composer and an
 * Integer, it hands them in constructor order to EditorScreensKt.NoteScreen, along with the
 * Composer, flags that RecomposeScopeImplKt.updateChangedFlags computes from 513, and three zero
 * flag words. It reads no state itself, so every invocation passes the same references captured at
 * construction.
 */
package app.notes.ui2;

import app.model.ColorCategory;
import app.model.NoteType;
import app.model.UserPreference;
import com.mohamedrejeb.richeditor.model.RichTextState;
import kotlin.Unit;
import java.util.List;
import kotlinx.datetime.Instant;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.text.input.TextFieldState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link EditorScreensKt#NoteScreen}.
 */
public final class MainScreenComposable implements Function2 {

    /**
     * Typed Object, so any value is accepted here and passed through to NoteScreen without a type
     * check.
     */
    public final Object calendarState;
    public final TextFieldState colors;
    public final RichTextState resources;
    public final List tasks;
    public final List selectedIds;
    public final List tags;
    /**
     * startDate and endDate are the two Instant fields and sit apart in constructor order, so only
     * each argument's position decides which one is which.
     */
    public final Instant startDate;
    public final NoteType noteType;
    public final UiState uiState;
    public final boolean isSearching;
    public final ColorCategory colorCategory;
    public final Instant endDate;
    public final boolean showDialog;
    public final boolean isExpanded;
    public final boolean isSelected;
    public final boolean isEditing;
    public final boolean isPinned;
    public final boolean isLocked;
    public final UserPreference settings;
    /**
     * sortOrder and backEvent are both NoteViewModel and adjacent, so exchanging them also
     * compiles.
     */
    public final NoteViewModel sortOrder;
    public final NoteViewModel backEvent;
    /**
     * onSelect is the only Function2 among the callbacks, and NoteScreen receives all the
     * callbacks in exactly this field order.
     */
    public final Function1 onAction;
    public final Function2 onSelect;
    public final Function1 onDone;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function0 onOpen;
    public final Function1 onScroll;
    public final Function0 onRetry;
    public final Function1 onPage;
    public final Function0 onMore;

    /**
     * Parameter names do not match the fields they fill: backEvent fills noteType, colorState
     * fills uiState, uiState fills colorCategory, uiState2 fills settings, layoutModifier fills
     * sortOrder and text fills backEvent. When changing the order, follow the assignments below,
     * not the names.
     */
    public MainScreenComposable(Object calendarState, TextFieldState colors, RichTextState resources,
                         List list, List list2, List list3, Instant instant, NoteType backEvent,
                         UiState colorState, boolean z2, ColorCategory uiState, Instant instant2,
                         boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8,
                         UserPreference uiState2, NoteViewModel layoutModifier, NoteViewModel text, Function1 textDirectionHeuristic,
                         Function2 function2, Function1 function22,
                         Function0 instant3, Function0 androidViewBinding, Function0 androidViewInteropKt, Function1 actionMode, Function0 layoutImpl, Function1 snackbarLocation, Function0 actionCallback, int i) {
        this.calendarState = calendarState;
        this.colors = colors;
        this.resources = resources;
        this.tasks = list;
        this.selectedIds = list2;
        this.tags = list3;
        this.startDate = instant;
        this.noteType = backEvent;
        this.uiState = colorState;
        this.isSearching = z2;
        this.colorCategory = uiState;
        this.endDate = instant2;
        this.showDialog = z3;
        this.isExpanded = z4;
        this.isSelected = z5;
        this.isEditing = z6;
        this.isPinned = z7;
        this.isLocked = z8;
        this.settings = uiState2;
        this.sortOrder = layoutModifier;
        this.backEvent = text;
        this.onAction = textDirectionHeuristic;
        this.onSelect = function2;
        this.onDone = function22;
        // instant3, androidViewBinding, androidViewInteropKt, layoutImpl and actionCallback are
        // the five Function0 values; textDirectionHeuristic, function22, actionMode and
        // snackbarLocation are the Function1 values.
        this.onSave = instant3;
        this.onDelete = androidViewBinding;
        this.onOpen = androidViewInteropKt;
        this.onScroll = actionMode;
        this.onRetry = layoutImpl;
        this.onPage = snackbarLocation;
        this.onMore = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument only has to be non-null, because its getClass call throws on null;
        // its value plays no part in the flags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag input is a fixed constant, so the result does not depend on the Integer passed
        // to invoke.
        int iB = RecomposeScopeImplKt.updateChangedFlags(513);
        Object calendarState = this.calendarState;
        TextFieldState colors = this.colors;
        RichTextState resources = this.resources;
        List tasks = this.tasks;
        List selectedIds = this.selectedIds;
        List tags = this.tags;
        Instant startDate = this.startDate;
        NoteType noteType = this.noteType;
        UiState uiState = this.uiState;
        boolean z2 = this.isSearching;
        ColorCategory colorCategory = this.colorCategory;
        Instant endDate = this.endDate;
        boolean z3 = this.showDialog;
        boolean z4 = this.isExpanded;
        boolean z5 = this.isSelected;
        boolean z6 = this.isEditing;
        boolean z7 = this.isPinned;
        boolean z8 = this.isLocked;
        UserPreference uiState2 = this.settings;
        NoteViewModel sortOrder = this.sortOrder;
        NoteViewModel backEvent = this.backEvent;
        Function1 onAction = this.onAction;
        Function2 onSelect = this.onSelect;
        Function1 onDone = this.onDone;
        Function0 onSave = this.onSave;
        Function0 onDelete = this.onDelete;
        // The local names differ from the fields for onOpen, onScroll, onRetry, onPage and onMore,
        // but each local still sits at its field's position in the call below.
        Function0 actionCallback = this.onOpen;
        Function1 actionMode = this.onScroll;
        Function0 layoutImpl = this.onRetry;
        Function1 snackbarLocation = this.onPage;
        Function0 actionCallback2 = this.onMore;
        // Passes thirty-one values in constructor order, then the Composer and its four flag words. Many share a
        // type, with seven booleans, two Instants, three Lists, five Function0 values and four
        // Function1 values, so a swap still compiles.
        EditorScreensKt.NoteScreen(calendarState, colors, resources, tasks, selectedIds, tags, startDate, noteType, uiState, z2, colorCategory, endDate, z3, z4, z5, z6, z7, z8, uiState2, sortOrder, backEvent, onAction, onSelect, onDone, onSave, onDelete, actionCallback, actionMode, layoutImpl, snackbarLocation, actionCallback2, composer, iB, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
