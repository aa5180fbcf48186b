/*
 * Suspension frame for NoteViewModel.saveNote. When resumed, it stores the incoming result in
 * argument, marks the frame as resumed, and calls saveNote again with itself so the call can
 * continue from its saved point. The other mutable fields are not written here.
 */
package app.notes.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.Note;

public final class SaveNoteContinuation extends ContinuationImpl {
    public NoteViewModel viewModel;
    public Note note;
    public NoteViewModel previousViewModel;
    public Object argument;
    public int resumeState;
    public final NoteViewModel owner;

    public SaveNoteContinuation(NoteViewModel noteViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.argument = obj;
        // flags the state machine as being resumed
        this.resumeState |= Integer.MIN_VALUE;
        return NoteViewModel.saveNote(this.owner, null, this);
    }
}
