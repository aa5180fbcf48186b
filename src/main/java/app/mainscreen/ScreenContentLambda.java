/*
 * Composable-lambda wrapper that stores the arguments of ScreenComposables.TabSelector: the item
 * list, the list state, three booleans and a dismiss callback. It replays that call with the
 * Composer it receives.
 */
package app.mainscreen;

import app.composeruntime.Composer;
import app.composeruntime.ComposerUtils;

import app.ui4.ScreenComposables;

import app.util.Unit;

import app.pager.ListState;

import app.callbacks.ActionCallback;
import app.callbacks.Function2;

import java.util.List;

public final class ScreenContentLambda implements Function2 {
    public final List items;
    public final ListState listState;
    public final boolean isFirst;
    public final boolean isSecond;
    public final boolean isThird;
    public final ActionCallback onDismiss;
    public final int flags;

    public ScreenContentLambda(List items, ListState listState, boolean isFirst, boolean isSecond, boolean isThird, ActionCallback onDismiss, int flags) {
        this.items = items;
        this.listState = listState;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.isThird = isThird;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // Bit 0 is set on the flags before conversion, so stored flags of 0 go in as 1.
        ScreenComposables.TabSelector(items, listState, isFirst, isSecond, isThird, onDismiss, composer, ComposerUtils.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
