/*
 * Captures the five flags and seven callbacks of a note menu and redraws it by calling
 * EditorScreensKt.NoteMoreMenu with them in constructor order. invoke takes the Composer from its
 * first argument and ignores the second.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorFooterContent implements Function2 {
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isEmpty;
    public final boolean isCompact;
    public final boolean isDark;
    public final Function0 onSelect;
    public final Function1 onLongPress;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onDelete;
    public final Function0 onShare;
    public final Function0 onArchive;

    /**
     * Only onLongPress is a Function1; the other six callbacks are Function0 and several sit next
     * to each other, so swapped arguments still compile. The trailing int is not kept.
     */
    public EditorFooterContent(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Function0 actionCallback, Function1 function1, Function0 actionCallback2, Function0 actionCallback3, Function0 actionCallback4, Function0 actionCallback5, Function0 actionCallback6, int i) {
        this.isLoading = z;
        this.isError = z2;
        this.isEmpty = z3;
        this.isCompact = z4;
        this.isDark = z5;
        this.onSelect = actionCallback;
        this.onLongPress = function1;
        this.onOpen = actionCallback2;
        this.onClose = actionCallback3;
        this.onDelete = actionCallback4;
        this.onShare = actionCallback5;
        this.onArchive = actionCallback6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 actionCallback = this.onShare;
        Function0 actionCallback2 = this.onArchive;
        // The last two arguments are the changed flags from updateChangedFlags(1) and a default
        // mask of 0, so no parameter falls back to a default value.
        EditorScreensKt.NoteMoreMenu(this.isLoading, this.isError, this.isEmpty, this.isCompact, this.isDark, this.onSelect, this.onLongPress, this.onOpen, this.onClose, this.onDelete, actionCallback, actionCallback2, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
