/*
 * If the stored index equals CollectionsKt2.lastIndex of the items, runs onLast and then passes
 * index + 1 to the callback. Otherwise it calls move(6) on the navigator and leaves the callback
 * alone. index never changes, so each instance acts on one fixed position.
 */
package app.notes.ui2;

import app.flow2.CallbackAdapter;
import app.state2.Navigator;
import app.state2.NavigatorImpl;
import app.util.Unit;
import collections.CollectionsKt2;
import java.util.List;
import functions.ActionCallback;
import functions.Function1;

public final class ListAdvanceAction implements ActionCallback {
    public final int index;

    public final List items;

    public final CallbackAdapter onLast;

    public final Function1 callback;

    /**
     * This must be a NavigatorImpl whenever the index is not the last one, because invoke casts it
     * before calling move(6).
     */
    public final Navigator navigator;

    public ListAdvanceAction(int i, List list, CallbackAdapter callbackAdapter, Function1 function1, Navigator navigator) {
        this.index = i;
        this.items = list;
        this.onLast = callbackAdapter;
        this.callback = function1;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        List<Object> list = this.items;
        int lastIndex = CollectionsKt2.lastIndex(list);
        int i = this.index;
        // Example: index 2 with a last index of 2 runs onLast, then passes 3 to the callback.
        if (i == lastIndex) {
            this.onLast.invoke();
            int i2 = i + 1;
            Function1 function1 = this.callback;
            Integer integer = i2;
            function1.invoke(integer);
            return Unit.INSTANCE;
        }
        ((NavigatorImpl) this.navigator).move(6);
        return Unit.INSTANCE;
    }
}
