/*
 * Click handler for a note: when invoked it either selects the note and triggers haptics, or
 * performs the plain click, depending on the selectable flag fixed at construction, and it returns
 * Unit on every path.
 */
package app.ui3;

import app.model.Note;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalClickAction implements Function0 {
    public final boolean selectable;
    public final Function1 onSelect;
    public final Note item;
    public final Function1 haptics;
    public final Function1 onClick;

    public ConditionalClickAction(boolean selectable, Function1 onSelect, Note note, Function1 indexCallback, Function1 onClick) {
        this.selectable = selectable;
        this.onSelect = onSelect;
        this.item = note;
        this.haptics = indexCallback;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        Note note = this.item;
        // In selection mode a null onSelect means nothing runs at all, haptics included; otherwise
        // haptics receives 0 after onSelect has handled the note.
        if (this.selectable) {
            Function1 function1 = this.onSelect;
            if (function1 != null) {
                function1.invoke(note);
            }
            if (function1 != null) {
                this.haptics.invoke(0);
            }
        } else {
            this.onClick.invoke(note);
        }
        return Unit.INSTANCE;
    }
}
