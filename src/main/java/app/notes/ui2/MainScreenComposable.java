package app.notes.ui2;

import app.model.ColorCategory;
import app.model.NoteType;
import app.model.UserPreference;
import app.recorder.ui.Resources2;
import app.util.Unit;
import calendar.CalendarState;
import java.util.List;
import kotlinx.datetime.Instant;
import runtime.Composer;
import runtime.ComposerUtils;
import theme.ThemeColors;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#NoteScreen}.
 */
public final class MainScreenComposable implements Function2 {

    public final CalendarState calendarState;
    public final ThemeColors colors;
    public final Resources2 resources;
    public final List tasks;
    public final List selectedIds;
    public final List tags;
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
    public final SortOrder sortOrder;
    public final BackEvent backEvent;
    public final Function1 onAction;
    public final Function2 onSelect;
    public final Function1 onDone;
    public final ActionCallback onSave;
    public final ActionCallback onDelete;
    public final ActionCallback onOpen;
    public final Function1 onScroll;
    public final ActionCallback onRetry;
    public final Function1 onPage;
    public final ActionCallback onMore;

    /**
     * Parameters are stored by position, and several names do not match their fields: backEvent
     * fills noteType, colorState fills uiState, uiState fills colorCategory, uiState2 fills
     * settings, layoutModifier fills sortOrder and text fills backEvent. Go by position when
     * adding or moving a value.
     */
    public MainScreenComposable(CalendarState calendarState, ThemeColors colors, Resources2 resources,
                         List list, List list2, List list3, Instant instant, NoteType backEvent,
                         UiState colorState, boolean z2, ColorCategory uiState, Instant instant2,
                         boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8,
                         UserPreference uiState2, SortOrder layoutModifier, BackEvent text, Function1 textDirectionHeuristic,
                         Function2 function2, Function1 function22,
                         ActionCallback instant3, ActionCallback androidViewBinding, ActionCallback androidViewInteropKt, Function1 actionMode, ActionCallback layoutImpl, Function1 snackbarLocation, ActionCallback actionCallback, int i) {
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
        // the five ActionCallbacks; textDirectionHeuristic, function22, actionMode and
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 513 alone; the caller's Integer only has to be non-null.
        int iB = ComposerUtils.updateChangedFlags(513);
        CalendarState calendarState = this.calendarState;
        ThemeColors colors = this.colors;
        Resources2 resources = this.resources;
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
        SortOrder sortOrder = this.sortOrder;
        BackEvent backEvent = this.backEvent;
        Function1 onAction = this.onAction;
        Function2 onSelect = this.onSelect;
        Function1 onDone = this.onDone;
        ActionCallback onSave = this.onSave;
        ActionCallback onDelete = this.onDelete;
        ActionCallback actionCallback = this.onOpen;
        Function1 actionMode = this.onScroll;
        ActionCallback layoutImpl = this.onRetry;
        Function1 snackbarLocation = this.onPage;
        ActionCallback actionCallback2 = this.onMore;
        // Passes thirty-one values in constructor order, then the Composer and flags. Many share a
        // type, with seven booleans, two Instants, three Lists, five ActionCallbacks and four
        // Function1 values, so a swap still compiles.
        NoteScreenKt.NoteScreen(calendarState, colors, resources, tasks, selectedIds, tags, startDate, noteType, uiState, z2, colorCategory, endDate, z3, z4, z5, z6, z7, z8, uiState2, sortOrder, backEvent, onAction, onSelect, onDone, onSave, onDelete, actionCallback, actionMode, layoutImpl, snackbarLocation, actionCallback2, composer, iB);
        return Unit.INSTANCE;
    }
}
