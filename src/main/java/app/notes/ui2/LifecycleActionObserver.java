package app.notes.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

/**
 * Observes lifecycle events and triggers an action when specific events are received.
 *
 * @param eventType 0 reacts to ON_CREATE and ON_STOP, any other value to ON_PAUSE
 * @param action callback action invoked on lifecycle events
 */
public final class LifecycleActionObserver implements LifecycleEventObserver {
    public final int eventType;
    public final Function0 action;

    public LifecycleActionObserver(int i, Function0 actionCallback) {
        this.eventType = i;
        this.action = actionCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // No earlier call is tracked, so eventType 0 runs the action on every ON_CREATE and every
        // ON_STOP.
        switch (this.eventType) {
            case 0:
                if (event == Lifecycle.Event.ON_CREATE || event == Lifecycle.Event.ON_STOP) {
                    this.action.invoke();
                    break;
                }
                break;
            // Case 1 and the default branch behave the same; all other events are ignored.
            case 1:
                if (event == Lifecycle.Event.ON_PAUSE) {
                    this.action.invoke();
                    break;
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_PAUSE) {
                    this.action.invoke();
                    break;
                }
                break;
        }
    }
}
