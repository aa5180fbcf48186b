package app.ui3;

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement;
import androidx.compose.foundation.layout.PaddingKt;
import animation.AnimationSpec;
import animation.AnimationUtils2;
import app.model.ColorCategory;
import app.model.Note;
import app.theme.AppColors;
import app.theme.ConfettiButtonKt;
import app.util.Unit;
import cards.NoteUtilsKt;
import feedback.IndexCallback;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import java.util.List;
import lazyitems.AnimationSpecHolder;
import runtime.Composer;
import runtime.ComposerKeys;
import runtime.EmptySlot;
import ui.LayoutModifier;
import units.PackedOffset;

/**
 * Draws one note as an animated list item. It builds its own tap and long-press handlers and keeps
 * them across recompositions.
 */
public final class AnimatedItemLambda implements Function2 {
    public final AnimationSpecHolder animationSpec;
    public final List items;
    public final Note item;
    public final boolean enabled;
    public final Function1 onClick;
    public final IndexCallback haptics;
    public final Function1 onLongClick;
    public final long duration;
    public final String label;
    public final Function1 icon;

    public AnimatedItemLambda(AnimationSpecHolder animationSpec, List items, Note item, boolean enabled, Function1 onClick, IndexCallback haptics, Function1 onLongClick, long duration, String label, Function1 icon) {
        this.animationSpec = animationSpec;
        this.items = items;
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.haptics = haptics;
        this.onLongClick = onLongClick;
        this.duration = duration;
        this.label = label;
        this.icon = icon;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips the group when the caller reports no change and the composer allows skipping.
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AnimationSpec placementSpec = AnimationUtils2.spring(400.0f, 5, null);
        long one = 1;
        // Packs 1 into both 32-bit halves of one long: (1 << 32) | 1 = 0x0000000100000001.
        AnimationSpec fadeInSpec = AnimationUtils2.spring(400.0f, 1, new PackedOffset(one & 4294967295L | (one << 32)));
        AnimationSpec fadeOutSpec = AnimationUtils2.spring(400.0f, 5, null);
        LayoutModifier layoutModifierPadding = PaddingKt.padding(new LazyLayoutAnimateItemElement(placementSpec, fadeInSpec, fadeOutSpec), 4);
        Note note = this.item;
        // The card is drawn as selected whenever the note is present in items.
        boolean zContains = this.items.contains(note);
        boolean disabled = !this.enabled;
        ColorCategory colorCategory = ColorCategory.NONE;
        long containerColor;
        // Notes in ColorCategory.NONE use accentVariant and all others use surface. Each branch
        // opens its own keyed group so switching category does not reuse the other branch's slots.
        // Both groups are closed by the shared endGroup below.
        if (note.category == colorCategory) {
            composer.startReplaceableGroup(-1339505466);
            composer.startReplaceableGroup(80669495);
            AppColors appColors = (AppColors) composer.consume(ConfettiButtonKt.localAppColors);
            composer.endGroup(false);
            containerColor = appColors.accentVariant;
        } else {
            composer.startReplaceableGroup(-1339504657);
            composer.startReplaceableGroup(80669495);
            AppColors appColors = (AppColors) composer.consume(ConfettiButtonKt.localAppColors);
            composer.endGroup(false);
            containerColor = appColors.surface;
        }
        // Closes whichever category group was opened above.
        composer.endGroup(false);
        composer.startReplaceableGroup(-1339532439);
        // Uses | rather than || so every changed call runs. Each call records its input in a slot,
        // and short-circuiting would leave those slots out of step.
        boolean clickChanged = composer.changed(this.enabled) | composer.changed(this.onClick) | composer.changed(note) | composer.changedInstance(this.haptics) | composer.changed(this.onLongClick);
        Object rememberedClick = composer.rememberedValue();
        EmptySlot emptySlot = ComposerKeys.EMPTY;
        if (clickChanged || rememberedClick == emptySlot) {
            // When enabled is true, a tap calls onClick with the note plus haptics. Otherwise a
            // tap goes to onLongClick. The handler is rebuilt only when one of these five inputs
            // changes.
            rememberedClick = new ConditionalClickAction(this.enabled, this.onClick, note, this.haptics, this.onLongClick);
            composer.updateRememberedValue(rememberedClick);
        }
        ActionCallback actionCallback = (ActionCallback) rememberedClick;
        composer.endGroup(false);
        composer.startReplaceableGroup(-1339517825);
        // The long-press handler captures only onClick, the note and haptics, so only those three
        // are compared.
        boolean selectChanged = composer.changed(this.onClick) | composer.changed(note) | composer.changedInstance(this.haptics);
        Object rememberedSelect = composer.rememberedValue();
        if (selectChanged || rememberedSelect == emptySlot) {
            rememberedSelect = new SelectItemAction(this.onClick, note, this.haptics);
            composer.updateRememberedValue(rememberedSelect);
        }
        composer.endGroup(false);
        NoteUtilsKt.NoteCard(note, actionCallback, layoutModifierPadding, containerColor, this.duration, zContains, disabled, this.label, (ActionCallback) rememberedSelect, this.icon, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
