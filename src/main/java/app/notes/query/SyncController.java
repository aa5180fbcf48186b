package app.notes.query;

import app.notes.converters.InstantConverter;

import androidx.room.RoomDatabase;

import app.common.PairHolder;

import app.drawing.TaskDispatcher;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SyncController
{
    public final RoomDatabase repository;
    public final InstantConverter instantConverter = new InstantConverter();
    public final PairHolder flow;

    public SyncController(RoomDatabase repository)
    {
        this.repository = repository;

        // The inserter and updater share selector 0; TagSyncController builds the same two classes
        // with selector 2.
        flow = new PairHolder(
            new EntityInserter(this, 0),
            new EntityUpdater(this, 0)
        );
    }

    public Object syncNotes(List notes, ContinuationImpl continuation)
    {
        Object result = V3.c_2.G(repository, continuation,
        new TaskDispatcher(5, this, notes), false, true);

        // Any non-suspended result is discarded, so callers learn only that the sync finished,
        // never a value from it.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?
            result : Unit.INSTANCE;
    }
}
