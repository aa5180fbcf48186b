/*
 * Syncs a tag list by passing a TaskDispatcher built with tag 9, this controller and the list to
 * Room's DBUtil.performSuspending on the held database. The constructor pairs an inserter and an
 * updater of kind 2 into the upsert adapter kept in flow.
 */
package app.notes.query;

import converter.InstantConverter;

import androidx.room.RoomDatabase;

import androidx.room.EntityUpsertAdapter;

import app.drawing.TaskDispatcher;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class TagSyncController
{
    public final RoomDatabase repository;
    public final InstantConverter instantConverter = new InstantConverter();
    public final EntityUpsertAdapter flow;

    public TagSyncController(RoomDatabase repository)
    {
        this.repository = repository;

        flow = new EntityUpsertAdapter(
            new EntityInserter(this, 2),
            new EntityUpdater(this, 2)
        );
    }

    public Object syncTags(List tags, Continuation continuation)
    {
        Object result = androidx.room.util.DBUtil.performSuspending(repository, false, true,
        new TaskDispatcher(9, this, tags), continuation);

        // A suspension marker is passed back unchanged so the caller can resume later; any other
        // result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?
            result : Unit.INSTANCE;
    }
}
