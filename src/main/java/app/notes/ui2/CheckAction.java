/*
 * Zero-argument callback that calls onToggle and then onDone with a null argument, and returns
 * Unit. The kind value decides what onToggle receives: kind 0 passes Boolean.TRUE, and any other
 * kind passes null.
 */
package app.notes.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckAction implements Function0 {
    public final Function1 onToggle;
    public final Function1 onDone;
    public final int kind;

    public CheckAction(Function1 onToggle, Function1 onDone, int kind) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                onToggle.invoke(Boolean.TRUE);
                onDone.invoke(null);
                return Unit.INSTANCE;
            }
            default: {
                onToggle.invoke(null);
                onDone.invoke(null);
                return Unit.INSTANCE;
            }
        }
    }
}
