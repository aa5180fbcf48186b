/*
 * Composable-body lambda shared by two screens. The first constructor captures arguments for
 * NoteComposables.NoteEditorScreen and fixes kind 0; the second captures arguments for
 * CommonUtils.searchScreen and fixes kind 1. Both constructors write into the same loosely typed
 * fields, and invoke casts each field back to the type its target expects. Each branch derives two
 * changed masks, one from flags with bit 0 forced on and one from extra unchanged, and passes them
 * as the last two arguments.
 */
package app.notes.ui2;

import actions.ActionHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.ColorCategory;
import app.model.NoteType;
import app.notes.ui.NoteComposables;
import app.recorder.ui.Resources2;
import app.ui4.CommonUtils;
import display.DisplayOptions;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.TextColorState;

// Lambda wrapper for the NoteEditorScreen (kind 0) and search screen (kind 1) composables
public final class NoteListLambda implements Function2 {
    public final int kind;
    /**
     * Slot contents depend on kind: source holds the InputMode or the item list, label holds the
     * editor or the query, types holds the NoteType or the type list, and options holds the
     * DisplayOptions or the option list.
     */
    public final Object source;
    public final Object label;
    public final Object types;
    public final Object options;
    /**
     * colorCategory holds onColorAction, a Function0, for kind 0 and a ColorCategory for kind 1;
     * actionHandler likewise holds onAction, a Function2, or an ActionHandler.
     */
    public final Object colorCategory;
    public final Object actionHandler;
    /**
     * Declared as the base Function type because it holds a Function2 for kind 0 and a Function1
     * for kind 1.
     */
    public final Function onOtherAction;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    /**
     * Holds a TextColorState for kind 0 and the onSelection Function1 for kind 1.
     */
    public final Object selection;
    public final Function0 onDismiss;
    /**
     * flags feeds the first changed mask with bit 0 set; extra feeds the second mask as it is.
     */
    public final int flags;
    public final int extra;

    public NoteListLambda(InputMode mode, Resources2 editor, boolean enabled, NoteType noteType, DisplayOptions displayOptions, Function0 onDismiss, Function0 onColorAction, Function2 onAction, Function2 onOtherAction, Function1 onClick, Function1 onLongClick, TextColorState selection, int flags, int extra) {
        this.kind = 0;
        this.source = mode;
        this.label = editor;
        this.enabled = enabled;
        this.types = noteType;
        this.options = displayOptions;
        this.onDismiss = onDismiss;
        this.colorCategory = onColorAction;
        this.actionHandler = onAction;
        this.onOtherAction = onOtherAction;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.selection = selection;
        this.flags = flags;
        this.extra = extra;
    }

    public NoteListLambda(List items, String query, List types, List options, ColorCategory colorCategory, ActionHandler actionHandler, boolean enabled, Function1 onClick, Function1 onLongClick, Function1 onOtherAction, Function1 onSelection, Function0 onDismiss, int flags, int extra) {
        this.kind = 1;
        this.source = items;
        this.label = query;
        this.types = types;
        this.options = options;
        this.colorCategory = colorCategory;
        this.actionHandler = actionHandler;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onOtherAction = onOtherAction;
        this.selection = onSelection;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The casts below are valid only for the layout the matching constructor wrote; each
        // branch reads the slots in the order its target composable takes them.
        switch (kind) {
            case 0: {
                ((Integer) changedArg).getClass();
                // For example, flags 2 and extra 0 yield updateChangedFlags(3) and
                // updateChangedFlags(0).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.extra);
                Function1 onLongClickLambda = this.onLongClick;
                TextColorState selectionState = (TextColorState) this.selection;
                NoteComposables.NoteEditorScreen(
                    (InputMode) source,
                    (Resources2) this.label,
                    enabled,
                    (NoteType) this.types,
                    (DisplayOptions) options,
                    onDismiss,
                    (Function0) colorCategory,
                    (Function2) actionHandler,
                    (Function2) onOtherAction,
                    onClick,
                    onLongClickLambda,
                    selectionState,
                    composer,
                    changed,
                    changed1
                );
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.extra);
                Function1 onSelection = (Function1) this.selection;
                Function0 rotation = onDismiss;
                CommonUtils.searchScreen(
                    (List) source,
                    (String) this.label,
                    (List) this.types,
                    (List) options,
                    (ColorCategory) colorCategory,
                    (ActionHandler) actionHandler,
                    enabled,
                    onClick,
                    onLongClick,
                    (Function1) onOtherAction,
                    onSelection,
                    rotation,
                    composer,
                    changed,
                    changed1
                );
                return Unit.INSTANCE;
            }
        }
    }
}
