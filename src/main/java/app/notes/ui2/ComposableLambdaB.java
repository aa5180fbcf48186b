/*
 * Holds nine values captured at construction and, when invoked with a Composer and an Integer,
 * passes them unchanged and in constructor order to NoteScreenKt.AudioPlayerItem. The call also
 * gets the Composer and flags that ComposerUtils.updateChangedFlags computes from 1. No state is
 * shared, and every call re-reads the same final fields.
 */
package app.notes.ui2;

import app.dispatch.DispatchingAction;
import app.util.Unit;
import modifiers.LayoutModifier;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#AudioPlayerItem}.
 */
public final class ComposableLambdaB implements Function2 {

    public final long timeoutMillis;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final ActionCallback onDismiss;

    public final Function1 onSelect;

    public final DispatchingAction shape;

    public final Function1 onChange;

    public final ActionCallback onCancel;

    public final LayoutModifier colors;

    /**
     * Arguments are assigned by position. There are two ActionCallback and two Function1
     * arguments, so swapping onDismiss with onCancel or onSelect with onChange still compiles.
     */
    public ComposableLambdaB(long j, boolean z, boolean z2, ActionCallback actionCallback, Function1 function1, DispatchingAction sufDispatchingAction, Function1 function12, ActionCallback actionCallback2, LayoutModifier textColorState, int i) {
        this.timeoutMillis = j;
        this.isEnabled = z;
        this.isVisible = z2;
        this.onDismiss = actionCallback;
        this.onSelect = function1;
        this.shape = sufDispatchingAction;
        this.onChange = function12;
        this.onCancel = actionCallback2;
        this.colors = textColorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer. The getClass
        // call on the Integer throws a NullPointerException on null, and its value is not
        // otherwise read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iB = ComposerUtils.updateChangedFlags(1);
        long timeoutMillis = this.timeoutMillis;
        boolean isEnabled = this.isEnabled;
        boolean isVisible = this.isVisible;
        ActionCallback onDismiss = this.onDismiss;
        Function1 onSelect = this.onSelect;
        DispatchingAction shape = this.shape;
        Function1 onChange = this.onChange;
        ActionCallback onCancel = this.onCancel;
        LayoutModifier colors = this.colors;
        // The argument order here matches the constructor order, with the Composer and the flags
        // last.
        NoteScreenKt.AudioPlayerItem(timeoutMillis, isEnabled, isVisible, onDismiss, onSelect, shape, onChange, onCancel, colors, composer, iB);
        return Unit.INSTANCE;
    }
}
