/*
 * Coroutine body that deletes the local file behind each Media entry in the given list, one after
 * another, then returns Unit. Errors are caught per entry, so one file that fails does not stop
 * the rest.
 */
package backup;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.model.Media;
import app.ui4.CommonUtils;

public final class DeleteFilesCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final List files;

    public DeleteFilesCoroutine(List files, Continuation completion) {
        super(2, completion);
        this.files = files;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteFilesCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DeleteFilesCoroutine coroutine = new DeleteFilesCoroutine(this.files, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each element is cast to Media; an element of another type throws ClassCastException
        // outside the try block and ends the loop.
        Iterator iter = this.files.iterator();
        while (iter.hasNext()) {
            Media media = (Media) iter.next();
            try {
                // File.delete signals a missing or undeletable file by returning false rather than
                // throwing, so only errors such as a null path reach the catch.
                new File(media.path).delete();
            } catch (Throwable error) {
                CommonUtils.toFailure(error);
            }
        }
        return Unit.INSTANCE;
    }
}
