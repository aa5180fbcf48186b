/*
 * Holds the saved locals of NoteQueryKt.processTags across a suspension, including the tag
 * iterator and the force flag, and re-enters that function when resumed.
 */
package app.notes.query;

import app.notes.data.NoteQueryKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SyncTagsContinuation extends ContinuationImpl
{
    public Object result;

    public int resultState;
    public NoteRelationDao owner;
    public Iterator tagIterator;
    public boolean force;

    public SyncTagsContinuation(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Marks the resume with the sign bit before calling back with null and false arguments.
        resultState |= Integer.MIN_VALUE;
        return NoteQueryKt.processTags(null, false, null, this);
    }
}
