/*
 * Empties the shared PrintHelper's activity field on AsyncTask's worker thread, so the next
 * comparing HierarchyTask finds no previous snapshot there; the null result then goes through
 * ResultTask's delivery.
 */
package app.nativeview;

import ui.print.PrintHelper;

public final class ClearTask extends ResultTask {
    @Override // app.nativeview.ResultTask, android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        this.holder.activity = null;
        return null;
    }

    public ClearTask(PrintHelper printHelper) {
        super(printHelper);
    }
}
