/*
 * Holds the saved locals of NoteQueryKt.processNotes while it is suspended, and re-enters that
 * function when resumed.
 */
package app.notes.query;

import com.lanvavia.notes.database.entity.NoteEntity;

import app.notes.data.NoteQueryKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Set;

public final class SyncNotesContinuation extends ContinuationImpl
{
    public Object result;

    public int resultState;
    public NoteRelationDao owner;
    public Set noteIds;
    public Iterator noteIterator;
    public NoteEntity note;

    public SyncNotesContinuation(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit on resultState is set before re-entering. The call passes nulls for the
        // other arguments, so resuming relies on the state held in this object.
        resultState |= Integer.MIN_VALUE;
        return NoteQueryKt.processNotes(null, null, this);
    }
}
