/*
 * Coroutine body that consumes a pending list of deleted media, handed back through a saved-state
 * map under the key "_delete_media", and removes the matching entries from the view model's media
 * items. create builds a fresh copy bound to the same map and view model. invoke runs that copy
 * once, and invokeSuspend does the work without suspending. The key is removed on every run, even
 * when no list is stored, so each handed-back list is applied at most once.
 */
package app.notes.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ads2.DispatchFunction;
import app.model.Media;

public final class DeleteMediaEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map<String, Object> savedState;
    public final NoteViewModel viewModel;

    public DeleteMediaEffect(Map<String, Object> savedStateStore, NoteViewModel noteViewModel, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateStore;
        this.viewModel = noteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke drops whatever invokeSuspend returns and always answers Unit; the body has no
        // suspension point, so it finishes before invoke returns.
        DeleteMediaEffect deleteMediaEffect = (DeleteMediaEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteMediaEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteMediaEffect(this.savedState, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Map<String, Object> savedStateMap = this.savedState;
        Object obj2 = savedStateMap.get("_delete_media");
        if (obj2 == null) {
            obj2 = null;
        }
        // Removing the key right after reading it makes the hand-off one-shot: a later run with
        // the same map finds nothing and leaves the media list untouched.
        savedStateMap.remove("_delete_media");
        List list = (List) obj2;
        // A missing entry becomes an empty list, which skips the removal block below.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        NoteViewModel noteViewModel = this.viewModel;
        if (!list.isEmpty()) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((Media) it.next()).getPath());
            }
            // Collecting the paths into a set collapses repeated paths. For example, three deleted
            // items with paths a, a and b give the set {a, b}.
            Set set = CollectionsKt.toSet(arrayList);
            DispatchFunction dispatchFunction = new DispatchFunction(set, 7);
            // The set goes to DispatchFunction, whose predicate decides which entries of
            // getMediaItems() removeAll drops. The list is edited in place, so it must be a
            // mutable List for the cast and the removal to succeed.
            CollectionsKt.removeAll((List) noteViewModel.getMediaItems(), (Function1) dispatchFunction);
        }
        return Unit.INSTANCE;
    }
}
