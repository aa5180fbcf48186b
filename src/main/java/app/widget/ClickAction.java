/*
 * Composable lambda that renders ComposeHelpers.ShowTutorial for an AdPolicy. It takes the
 * Composer and the changed-bits Integer that Compose passes in.
 */
package app.widget;

import app.ui.AdPolicy;

import app.util.Unit;

import app.ui.compose3.ComposeHelpers;

import runtime.Composer;

import runtime.ComposerUtils;

import functions.Function2;

public final class ClickAction implements Function2 {
    public final int mode;
    public final AdPolicy target;

    public ClickAction(AdPolicy adPolicy, int flags, int mode) {
        this.mode = mode;
        this.target = adPolicy;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.mode) {
            case 0:
                // Either mode passes a key from ComposerUtils.createKey(1) with the same target.
                int createKey = ComposerUtils.createKey(1);
                ComposeHelpers.ShowTutorial(this.target, composer, createKey);
                return Unit.instance;
            default:
                int createKey2 = ComposerUtils.createKey(1);
                ComposeHelpers.ShowTutorial(this.target, composer, createKey2);
                return Unit.instance;
        }
    }
}
