/*
 * Composable-lambda wrapper that stores the toggle-bar arguments and, when invoked with a
 * Composer, draws ScreenComposables.ToggleBar with them.
 */
package app.mainscreen;

import app.composeruntime.Composer;
import app.composeruntime.ComposerUtils;

import app.ui4.ScreenComposables;

import app.util.Unit;

import app.callbacks.ActionCallback;
import app.callbacks.Function2;

public final class ElementLambda implements Function2 {
    public final boolean enabled;
    public final boolean enabled2;
    public final ActionCallback onClick;
    public final long startColor;
    public final long endColor;

    public ElementLambda(boolean enabled, boolean enabled2, ActionCallback onClick, long startColor, long endColor, int arg) {
        this.enabled = enabled;
        this.enabled2 = enabled2;
        this.onClick = onClick;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // The changed flags come from the constant 1, not from o1. o1 only has to be a Number, or
        // the cast above throws.
        ScreenComposables.ToggleBar(enabled, enabled2, onClick, startColor, endColor, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
