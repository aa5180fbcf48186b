/*
 * Zero-argument callback for choosing a mode: it first calls onDismiss, then passes onSelect
 * either a fixed InputMode or null. Kind 0 targets InputMode.RECORD and any other kind targets
 * InputMode.INSERT.
 */
package app.notes.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Toggles the selected input mode: picking the current one again clears it
public final class InsertTypeAction implements Function0 {
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final InputMode current;
    public final int kind;

    public InsertTypeAction(Function0 onDismiss, Function1 onSelect, InputMode current, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.current = current;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                onDismiss.invoke();
                InputMode element = InputMode.RECORD;
                // The comparison is by reference against the captured current value. For example,
                // with kind 0 a current value of RECORD yields null, while a current value of
                // INSERT or null yields RECORD.
                InputMode selected = current == element ? null : element;
                onSelect.invoke(selected);
                return Unit.INSTANCE;
            }
            default: {
                onDismiss.invoke();
                InputMode element = InputMode.INSERT;
                InputMode selected = current == element ? null : element;
                onSelect.invoke(selected);
                return Unit.INSTANCE;
            }
        }
    }
}
