/*
 * Dispatches the stored task once while the counter is positive and reports the decremented count
 * to the callback; with a count of zero or below it does nothing.
 */
package app.notes.ui2;

import app.misc.ActionDispatcher;
import app.model.Task;
import app.util.Unit;
import functions.ActionCallback;
import functions.Function1;

public final class RepeatInvokeAction implements ActionCallback {
    public final int remaining;

    public final ActionDispatcher action;

    public final Task item;

    public final Function1 callback;

    public RepeatInvokeAction(int i, ActionDispatcher actionDispatcher, Task task2, Function1 function1) {
        this.remaining = i;
        this.action = actionDispatcher;
        this.item = task2;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        int i = this.remaining;
        // Example: remaining 3 dispatches the item, then passes 2; the field itself never changes.
        if (i > 0) {
            this.action.invoke(this.item);
            int i2 = i - 1;
            Function1 function1 = this.callback;
            Integer integer = i2;
            function1.invoke(integer);
        }
        return Unit.INSTANCE;
    }
}
