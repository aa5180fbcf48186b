/*
 * A suspend lambda bound to the application that starts the Mobile Ads SDK when run. invoke builds
 * a fresh copy through create and runs its body at once. The body hands the incoming result to
 * CommonUtils.rethrowFailure, then calls MobileAds.initialize with a new AdInitListener and
 * returns Unit without ever suspending.
 */
package app.di;

import coroutines.CoroutineScope;
import app.ui4.CommonUtils;
import app.util.Unit;
import com.google.android.gms.ads.MobileAds;
import com.lanvavia.notes.NoteApp;
import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.Function2;

public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2 {
    public final NoteApp app;

    public MobileAdsInitCoroutine(NoteApp noteApp, Continuation<? super Unit> continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation taken by invoke.
        super(2, continuation);
        this.app = noteApp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MobileAdsInitCoroutine(this.app, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendedResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(obj);
        AdInitListener listener = new AdInitListener();
        MobileAds.initialize(this.app, listener);
        return Unit.INSTANCE;
    }
}
