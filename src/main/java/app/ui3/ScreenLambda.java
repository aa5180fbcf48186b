/*
 * One Function2 that draws one of several small controls, picked by caseIndex, each wired to the
 * same onClick callback. Every case first checks whether the composer may skip; otherwise it emits
 * an image button, an icon button or a SelectableItem whose label comes from a string resource
 * looked up through the composer.
 */
package app.ui3;

import app.common.AppHelpers2;
import app.common.AppOpenFlags;
import app.compose.ComposeHelpers;
import app.compose.util.UiHelpers;
import app.notes.util.TableInfoReader;
import app.theme.AppColors;
import app.theme.ConfettiButtonKt;
import app.util.Unit;
import colors.Color2;
import functions.ActionCallback;
import functions.Function2;
import runtime.Composer;
import vectors.Modifier;

public final class ScreenLambda implements Function2 {
    public final int caseIndex;
    /**
     * Click callback for the drawn control; case 0 treats null as draw nothing, the other cases
     * pass it on as is.
     */
    public final ActionCallback onClick;

    public ScreenLambda(int i, ActionCallback actionCallback) {
        this.caseIndex = i;
        this.onClick = actionCallback;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                // Skip rule shared by every case: when p2 & 3 equals 2 (e.g. p2 = 2 or 6, not 1 or
                // 3) and composer.isSkipping() is true, the group is skipped and nothing is drawn.
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ActionCallback actionCallback = this.onClick;
                // Without a callback the button is omitted entirely.
                if (actionCallback != null) {
                    UiHelpers.showImageButton(actionCallback, AppOpenFlags.navigationIcon(), null, 0.0f, false, AppHelpers2.getStringResource(2131820546, composer), null, 0.0f, null, composer, 0, 476);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Cases 1, 3, 4 and the default differ only in the string resource used as the
                // item label; every other SelectableItem argument is the same.
                ComposeHelpers.SelectableItem(null, AppHelpers2.getStringResource(2131821109, composer), 0L, 0L, null, null, false, this.onClick, null, composer, 0, 765);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier icon = AppOpenFlags.navigationIcon();
                String stringResource = AppHelpers2.getStringResource(2131820546, composer);
                // The replaceable group opened around consume must be closed by endGroup before
                // showImageButton is emitted; the accent color read here from localAppColors is
                // wrapped in Color2 and passed in the slot that case 0 leaves null.
                composer.startReplaceableGroup(80669495);
                long accent = ((AppColors) composer.consume(ConfettiButtonKt.localAppColors)).accent;
                composer.endGroup(false);
                UiHelpers.showImageButton(this.onClick, icon, null, 0.0f, false, stringResource, new Color2(accent), 0.0f, null, composer, 0, 412);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ComposeHelpers.SelectableItem(null, AppHelpers2.getStringResource(2131821140, composer), 0L, 0L, null, null, false, this.onClick, null, composer, 0, 765);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ComposeHelpers.SelectableItem(null, AppHelpers2.getStringResource(2131821102, composer), 0L, 0L, null, null, false, this.onClick, null, composer, 0, 765);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Case 5 alone uses showIconButton, with TableInfoReader.actionIcon() and no text
                // label; 16 and the flag constants are passed as given.
                Modifier icon = TableInfoReader.actionIcon();
                UiHelpers.showIconButton(this.onClick, icon, null, 16, 0.0f, 0.0f, 0L, 0L, composer, 24576, 492);
                return Unit.INSTANCE;
            }
            // Handles caseIndex 6 and every other value not matched above.
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ComposeHelpers.SelectableItem(null, AppHelpers2.getStringResource(2131821303, composer), 0L, 0L, null, null, false, this.onClick, null, composer, 0, 765);
                return Unit.INSTANCE;
            }
        }
    }
}
