/*
 * Holds BottomSheetState wrappers built once in the static initializer. Each wrapper pairs a fixed
 * integer key with a content lambda from ComposableSingletons$NoteScreenKt and the value false.
 * Because they are built during class initialization, the same instances are returned on every
 * access.
 */
package app.notes.ui2;

import app.compose.support.BottomSheetState;

// Cached composable lambdas; the second one is created but never stored
public abstract class NoteTextStyles {
    public static final BottomSheetState primaryStyle;
    public static final BottomSheetState secondaryStyle;
    public static final BottomSheetState tertiaryStyle;

    static {
        primaryStyle = new BottomSheetState(2035221096, ComposableSingletons$NoteScreenKt.primaryContent, false);
        new BottomSheetState(352271113, ComposableSingletons$NoteScreenKt.extraContent, false);
        secondaryStyle = new BottomSheetState(-262040918, ComposableSingletons$NoteScreenKt.secondaryContent, false);
        tertiaryStyle = new BottomSheetState(1423859017, ComposableSingletons$NoteScreenKt.tertiaryContent, false);
    }
}
