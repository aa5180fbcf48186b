/*
 * Click action that selects a note: it hands the captured note to onSelect and then calls haptics
 * with 0, matching the selectable branch of ConditionalClickAction.
 */
package app.ui3;

import app.model.Note;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectItemAction implements Function0 {
    public final Function1 onSelect;
    public final Note item;
    public final Function1 haptics;

    public SelectItemAction(Function1 function1, Note note, Function1 indexCallback) {
        this.onSelect = function1;
        this.item = note;
        this.haptics = indexCallback;
    }

    @Override
    public final Object invoke() {
        // A null onSelect skips both calls, so haptics is then never invoked.
        Function1 function1 = this.onSelect;
        if (function1 != null) {
            function1.invoke(this.item);
        }
        if (function1 != null) {
            this.haptics.invoke(0);
        }
        return Unit.INSTANCE;
    }
}
