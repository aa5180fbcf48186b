/*
 * Suspend block that copies each AdEvent it receives into a WritableState. invoke takes the event
 * as its first argument, and create stores it in value on a fresh instance. invokeSuspend then
 * writes it to the state and returns Unit.
 */
package app.widget;

import com.lanvavia.notes.ui.widget.WidgetProviderActivity;

import runtime.WritableState;

import continuation.Continuation;

import suspending.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import app.preferences.AdEvent;

import app.ui4.CommonUtils;

import app.util.Unit;

public final class StateCollector extends SuspendLambda implements Function2 {
    /**
     * The event for this run; only create sets it.
     */
    public Object value;
    public final WritableState mutableState;

    public StateCollector(WritableState writableState, Continuation continuation) {
        super(2, continuation);
        this.mutableState = writableState;
    }

    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        StateCollector stateCollector = new StateCollector(this.mutableState, continuation);
        stateCollector.value = obj;
        return stateCollector;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        StateCollector stateCollector = (StateCollector) create((AdEvent) obj, (Continuation) continuation);
        Unit unit = Unit.instance;
        stateCollector.invokeSuspend(unit);
        // The block's own result is dropped, and the caller always gets Unit.
        return unit;
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to CommonUtils.rethrowFailure before the stored event is read.
        CommonUtils.rethrowFailure(obj);
        AdEvent adEvent = (AdEvent) this.value;
        int widgetFlag = WidgetProviderActivity.DEFAULT_INT;
        this.mutableState.setValue(adEvent);
        return Unit.instance;
    }
}
