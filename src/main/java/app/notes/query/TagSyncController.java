package app.notes.query;

import app.notes.converters.InstantConverter;

import androidx.room.RoomDatabase;

import app.common.PairHolder;

import app.drawing.TaskDispatcher;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class TagSyncController
{
    public final RoomDatabase repository;
    public final InstantConverter instantConverter = new InstantConverter();
    public final PairHolder flow;

    public TagSyncController(RoomDatabase repository)
    {
        this.repository = repository;

        // Selector 2 must match what EntityInserter and EntityUpdater expect for tags;
        // SyncController uses 0 for notes.
        flow = new PairHolder(
            new EntityInserter(this, 2),
            new EntityUpdater(this, 2)
        );
    }

    public Object syncTags(List tags, ContinuationImpl continuation)
    {
        Object result = V3.c_2.G(repository, continuation,
        new TaskDispatcher(9, this, tags), false, true);

        // Unit replaces any non-suspended result, so syncTags reports only completion, not the
        // value the dispatcher produced.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?
            result : Unit.INSTANCE;
    }
}
