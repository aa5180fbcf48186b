/*
 * Zero-argument click callback that runs onBefore, then onAfter, then records an analytics event
 * with no parameters through ComposeSupportKt.trackEvent on the captured labels object. Only the
 * event name depends on kind: 0 records note_checklist_click and every other value records
 * note_hyperlink_click.
 */
package app.notes.ui2;

import analytics.Analytics;
import app.ui.compose4.ComposeSupportKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Action callback components
public final class ChecklistClickAction implements Function0 {
    public final int kind;
    public final Function0 onBefore;
    public final Function0 onAfter;
    public final Analytics labels;

    public ChecklistClickAction(Function0 onBefore, Function0 onAfter, Analytics labels, int kind) {
        this.kind = kind;
        this.onBefore = onBefore;
        this.onAfter = onAfter;
        this.labels = labels;
    }

    @Override
    public Object invoke() {
        // Both branches keep the same order, so the event is tracked only after both callbacks
        // return; if either callback throws, no event is recorded.
        switch (kind) {
            case 0: {
                onBefore.invoke();
                onAfter.invoke();
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_checklist_click", params);
                return Unit.INSTANCE;
            }
            default: {
                onBefore.invoke();
                onAfter.invoke();
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_hyperlink_click", params);
                return Unit.INSTANCE;
            }
        }
    }
}
