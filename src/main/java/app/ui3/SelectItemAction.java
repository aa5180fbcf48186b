package app.ui3;

import app.model.Note;
import app.util.Unit;
import feedback.IndexCallback;
import functions.ActionCallback;
import functions.Function1;

/**
 * Hands the note to onSelect and then fires haptics with 0. When onSelect is null, nothing
 * happens.
 */
public final class SelectItemAction implements ActionCallback {
    public final Function1 onSelect;
    public final Note item;
    public final IndexCallback haptics;

    public SelectItemAction(Function1 function1, Note note, IndexCallback indexCallback) {
        this.onSelect = function1;
        this.item = note;
        this.haptics = indexCallback;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        Function1 function1 = this.onSelect;
        if (function1 != null) {
            function1.invoke(this.item);
        }
        // Haptics fire only after a selection has been handed on.
        if (function1 != null) {
            this.haptics.invoke(0);
        }
        return Unit.INSTANCE;
    }
}
