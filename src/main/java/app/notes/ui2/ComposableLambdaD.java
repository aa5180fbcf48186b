/*
 * Captures fifteen values and, on each invocation with a Composer and an Integer, forwards them in
 * constructor order to NoteScreenKt.NoteEditorContent. The Composer and flags derived from 1572929
 * through ComposerUtils.updateChangedFlags follow them. The fields are final, so every invocation
 * passes the same values.
 */
package app.notes.ui2;

import app.model.NoteType;
import app.recorder.ui.Resources2;
import app.util.Unit;
import material.Store;
import modifiers.LayoutModifier;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#NoteEditorContent}.
 */
public final class ComposableLambdaD implements Function2 {
    public final IconFactory host;
    public final Resources2 scope;
    public final boolean enabled;
    public final boolean flag;
    public final NoteType settings;
    public final BackEvent state;
    public final Store store;
    public final boolean visible;
    public final ActionCallback onAction;
    public final ActionCallback onDone;
    public final Function2 onPage;
    public final Function1 onSelect;
    public final Function1 onScroll;
    public final Function1 onOpen;
    public final LayoutModifier colors;

    /**
     * Arguments map to fields strictly by position. The three booleans z, z2 and z3, the two
     * adjacent ActionCallbacks and the three Function1 values after onPage can each be swapped
     * within their type and still compile, silently changing what NoteEditorContent receives.
     */
    public ComposableLambdaD(IconFactory contentInteractionsHost, Resources2 recomposeScopeState, boolean z, boolean z2, NoteType BitHelpers, BackEvent screenTestFlags, Store store, boolean z3, ActionCallback actionCallback, ActionCallback renderFn0, Function2 snackbarLocation, Function1 printer, Function1 dynamicBlocksMap, Function1 dynamicBlocksProcessorListener, LayoutModifier textColorState, int size) {
        this.host = contentInteractionsHost;
        this.scope = recomposeScopeState;
        this.enabled = z;
        this.flag = z2;
        this.settings = BitHelpers;
        this.state = screenTestFlags;
        this.store = store;
        this.visible = z3;
        this.onAction = actionCallback;
        this.onDone = renderFn0;
        this.onPage = snackbarLocation;
        this.onSelect = printer;
        this.onScroll = dynamicBlocksMap;
        this.onOpen = dynamicBlocksProcessorListener;
        this.colors = textColorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument only has to be non-null, because its getClass call throws on null;
        // the flags come from a fixed constant, not from it.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iB = ComposerUtils.updateChangedFlags(1572929);
        BackEvent state = this.state;
        Function1 onOpen = this.onOpen;
        LayoutModifier colors = this.colors;
        // state, onOpen and colors go through locals while the rest are read from fields directly,
        // but the argument order is the same either way.
        NoteScreenKt.NoteEditorContent(this.host, this.scope, this.enabled, this.flag, this.settings, state, this.store, this.visible, this.onAction, this.onDone, this.onPage, this.onSelect, this.onScroll, onOpen, colors, composer, iB);
        return Unit.INSTANCE;
    }
}
