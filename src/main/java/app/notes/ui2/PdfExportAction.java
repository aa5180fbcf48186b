/*
 * Zero-argument callback for the export dialog: it dismisses the captured DialogState, reports a
 * boolean to onResult and tracks an analytics event with no parameters. actionKind 0 passes false
 * and logs note_pdf_shared; any other value passes true and logs note_print.
 */
package app.notes.ui2;

import analytics.Analytics;
import dialogs.DialogState;
import app.ui.compose4.ComposeSupportKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PdfExportAction implements Function0 {
    public final int actionKind;
    public final DialogState exportState;
    public final Function1 onResult;
    public final Analytics labels;

    public PdfExportAction(DialogState exportState, Function1 onResult, Analytics labels, int actionKind) {
        this.actionKind = actionKind;
        this.exportState = exportState;
        this.onResult = onResult;
        this.labels = labels;
    }

    @Override
    public Object invoke() {
        switch (actionKind) {
            case 0: {
                // Dismissal comes first in both branches, so onResult runs after the dialog state
                // has been told to close, and the event is logged only if onResult returns
                // normally.
                exportState.dismiss();
                onResult.invoke(Boolean.FALSE);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_pdf_shared", params);
                return Unit.INSTANCE;
            }
            default: {
                exportState.dismiss();
                onResult.invoke(Boolean.TRUE);
                Pair[] params = {};
                ComposeSupportKt.trackEvent(labels, "note_print", params);
                return Unit.INSTANCE;
            }
        }
    }
}
