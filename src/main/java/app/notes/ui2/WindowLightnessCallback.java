/*
 * One-argument callback that ignores its argument, calls NoteQueryKt.evaluateWindow with the
 * captured WindowManager and Context, and writes the returned Boolean into the captured
 * MutableState. Both kind branches run the same steps.
 */
package app.notes.ui2;

import android.content.Context;
import android.view.WindowManager;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import window.NoteQueryKt;

// Re-evaluates the window check and stores the result in the state
public final class WindowLightnessCallback implements Function1 {
    public final int kind;
    public final WindowManager windowManager;
    public final Context context;
    public final MutableState state;

    public WindowLightnessCallback(WindowManager windowManager, Context context, MutableState state, int kind) {
        this.kind = kind;
        this.windowManager = windowManager;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke(Object info) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Boolean result = NoteQueryKt.evaluateWindow(windowManager, context);
                // The state is written on every invocation, whatever argument is passed, so the
                // latest evaluation replaces the previous one.
                state.setValue(result);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean result2 = NoteQueryKt.evaluateWindow(windowManager, context);
                state.setValue(result2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
