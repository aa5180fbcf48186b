/*
 * Captures fourteen values plus an int of flag bits. On each invocation with a Composer, it calls
 * NoteScreenKt.TaskReorderList with the fourteen values in constructor order, the Composer and
 * flags derived from the stored bits. Nothing is read from shared state, so the same final
 * references are passed every time.
 */
package app.notes.ui2;

import app.misc.ActionDispatcher;
import app.misc.MediaAddReference;
import app.model.Task;
import app.state2.ScrollState;
import app.util.Unit;
import modifiers.LayoutModifier;
import reorder.ReorderState;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.ActionCallback;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#TaskReorderList}.
 */
public final class PrintPreviewComposable implements Function2 {
    public final Task model;
    public final boolean isLoading;
    public final ReorderState owner;
    public final MediaAddReference printState;
    public final ActionDispatcher printer;
    public final ActionCallback onPrint;
    public final ActionCallback onShare;
    public final ActionCallback onSave;
    public final LayoutModifier colors;
    public final boolean isPremium;
    public final ScrollState scrollState;
    public final ActionCallback onClose;
    public final long startTime;
    public final long endTime;

    /**
     * Caller-supplied bits that are combined with 1 before ComposerUtils.updateChangedFlags; for
     * example 0 becomes 1 and 8 becomes 9.
     */
    public final int flags;

    /**
     * Values are assigned strictly by position. isLoading and isPremium are both boolean,
     * startTime and endTime are both long, and there are four ActionCallback arguments, three of
     * them adjacent, so a swapped pair compiles without error.
     */
    public PrintPreviewComposable(Task task2, boolean z, ReorderState reorderState, MediaAddReference mediaAddReference, ActionDispatcher actionDispatcher, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, LayoutModifier textColorState, boolean z2, ScrollState scrollState, ActionCallback actionCallback4, long j, long j2, int i) {
        this.model = task2;
        this.isLoading = z;
        this.owner = reorderState;
        this.printState = mediaAddReference;
        this.printer = actionDispatcher;
        this.onPrint = actionCallback;
        this.onShare = actionCallback2;
        this.onSave = actionCallback3;
        this.colors = textColorState;
        this.isPremium = z2;
        this.scrollState = scrollState;
        this.onClose = actionCallback4;
        this.startTime = j;
        this.endTime = j2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because its getClass call throws on
        // null; its value plays no part in the flags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iB = ComposerUtils.updateChangedFlags(this.flags | 1);
        Task task2 = this.model;
        boolean z = this.isLoading;
        ReorderState reorderable = this.owner;
        MediaAddReference addReference = this.printState;
        ActionDispatcher sufDispatch0 = this.printer;
        ActionCallback actionCallback = this.onPrint;
        ActionCallback actionCallback2 = this.onShare;
        ActionCallback actionCallback3 = this.onSave;
        LayoutModifier textColorState = this.colors;
        boolean z2 = this.isPremium;
        ScrollState scrollState = this.scrollState;
        ActionCallback actionCallback4 = this.onClose;
        long j = this.startTime;
        long j2 = this.endTime;
        // The local names reorderable, addReference and sufDispatch0 differ from the fields, but
        // each stays in its constructor position in this call.
        NoteScreenKt.TaskReorderList(task2, z, reorderable, addReference, sufDispatch0, actionCallback, actionCallback2, actionCallback3, textColorState, z2, scrollState, actionCallback4, j, j2, composer, iB);
        return Unit.INSTANCE;
    }
}
