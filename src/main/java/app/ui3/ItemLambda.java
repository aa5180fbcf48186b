/*
 * Captures every argument of a NoteCard call and replays it when invoked with a Composer and an
 * Integer, so the same card can be drawn again with identical inputs. Nothing is computed here
 * apart from the changed flags; colors, selection state, label, callbacks and icon pass through
 * unchanged.
 */
package app.ui3;

import app.model.Note;
import app.util.Unit;
import cards.NoteUtilsKt;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.LayoutModifier;

public final class ItemLambda implements Function2 {
    public final Note item;
    public final ActionCallback onClick;
    public final LayoutModifier modifier;
    public final long startColor;
    public final long endColor;
    public final boolean selected;
    public final boolean enabled;
    public final String label;
    public final ActionCallback onLongClick;
    public final Function1 icon;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemLambda(Note item, ActionCallback onClick, LayoutModifier modifier, long startColor, long endColor, boolean selected, boolean enabled, String label, ActionCallback onLongClick, Function1 icon, int changedFlags, int defaultFlags) {
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.selected = selected;
        this.enabled = enabled;
        this.label = label;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the Composer; the next line only checks that p2 is an Integer and discards
        // its value, because the flags come from the captured changedFlags.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs in the lowest bit before the flags go through updateChangedFlags, e.g. captured
        // flags 6 become 7; defaultFlags is passed on untouched.
        int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        NoteUtilsKt.NoteCard(this.item, this.onClick, this.modifier, this.startColor, this.endColor, this.selected, this.enabled, this.label, this.onLongClick, this.icon, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
