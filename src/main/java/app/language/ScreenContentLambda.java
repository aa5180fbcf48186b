/*
 * Composable lambda that renders ScreenComposables.ConfirmButtonAction with the stored back
 * callback, expanded flag and select callback, or skips when nothing changed.
 */
package app.language;

import functions.ActionCallback;
import functions.Function2;

import runtime.Composer;

import app.ui4.ScreenComposables;

import app.util.Unit;

public final class ScreenContentLambda implements Function2 {
  public final ActionCallback onBack;
  public final boolean isExpanded;
  public final ActionCallback onSelect;

  public ScreenContentLambda(ActionCallback onBack, ActionCallback onSelect, boolean isExpanded) {
    this.onBack = onBack;
    this.isExpanded = isExpanded;
    this.onSelect = onSelect;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Composer composer = (Composer) composerArg;
    // Low two bits equal to 2 mean no parameter changed, and if the composer is also skipping, the
    // group is jumped over. For example, flags 2 while skipping skips, and flags 3 renders the
    // button.
    if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      ScreenComposables.ConfirmButtonAction(
          this.onBack,
          this.isExpanded,
          this.onSelect,
          composer,
          0
      );
    }
    return Unit.INSTANCE;
  }
}
