/*
 * Composable lambda for the language toolbar: given a composer and change flags, it renders
 * ScreenComposables.LanguageToolbar with the stored enabled state and returns Unit.
 */
package app.language;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerUtils;

import app.ui4.ScreenComposables;

import app.util.Unit;

public final class LanguageContentLambda implements Function2 {
  public final boolean enabled;
  public final int variant;

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    // Each variant value leads to the same LanguageToolbar call with the same arguments.
    switch (this.variant) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The incoming flags argument is only cast to check its type; the toolbar receives
        // updateChangedFlags(1) instead.
        ScreenComposables.LanguageToolbar(
            ComposerUtils.updateChangedFlags(1),
            composer,
            this.enabled
        );
        break;
      default:
        Composer composer2 = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        ScreenComposables.LanguageToolbar(
            ComposerUtils.updateChangedFlags(1),
            composer2,
            this.enabled
        );
        break;
    }
    return Unit.INSTANCE;
  }

  public LanguageContentLambda(boolean enabled, int flags, int variant) {
    this.variant = variant;
    this.enabled = enabled;
  }
}
