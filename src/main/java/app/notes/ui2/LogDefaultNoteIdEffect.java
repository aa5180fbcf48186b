/*
 * Coroutine body that copies the view model's note id into the screen's defaultNoteId field, first
 * printing the old and new values to standard output. It runs without suspending. invoke discards
 * the result and returns Unit.
 */
package app.notes.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogDefaultNoteIdEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteScreen screen;
    public final NoteViewModel viewModel;

    public LogDefaultNoteIdEffect(NoteScreen mediaRepository, NoteViewModel noteViewModel, Continuation continuation) {
        super(2, continuation);
        this.screen = mediaRepository;
        this.viewModel = noteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogDefaultNoteIdEffect logDefaultNoteIdEffect = (LogDefaultNoteIdEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logDefaultNoteIdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogDefaultNoteIdEffect(this.screen, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NoteScreen mediaRepository = this.screen;
        // The print runs before the assignment, so it shows the value defaultNoteId held before
        // this run next to the current note id.
        System.out.println((Object) ("BasicTextField :::: defaultNoteId :::: " + mediaRepository.defaultNoteId + " ::::  " + this.viewModel.getNoteId()));
        // getNoteId is called a second time here and its value is boxed into a new Long; the field
        // is overwritten on every run.
        mediaRepository.defaultNoteId = new Long(this.viewModel.getNoteId());
        return Unit.INSTANCE;
    }
}
