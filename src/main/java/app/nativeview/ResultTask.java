/*
 * Base AsyncTask for tasks that share a PrintHelper and report completion to an optional
 * NoteViewModel.
 */
package app.nativeview;

import android.os.AsyncTask;

import queue.NoteViewModel;

import ui.print.PrintHelper;

public abstract class ResultTask extends AsyncTask {
    public NoteViewModel listener;
    public final PrintHelper holder;

    public ResultTask(PrintHelper printHelper) {
        this.holder = printHelper;
    }

    /**
     * Subclasses call this after their own work. When a listener is set, it clears the listener's
     * result before calling finishLoading.
     */
    public void deliverResult(String str) {
        NoteViewModel noteViewModel = this.listener;
        if (noteViewModel != null) {
            noteViewModel.result = null;
            noteViewModel.finishLoading();
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object obj) {
        deliverResult((String) obj);
    }
}
