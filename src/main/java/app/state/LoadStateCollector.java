/*
 * Builds a two-argument coroutine block that, when run, stores a new FlowCollector over the given
 * UiState and trigger in the owner's collector field. invoke first creates a fresh copy through j
 * with the new continuation, then runs that copy's l with the unit value, so the stored owner,
 * state and trigger reach the new instance.
 */
package app.state;

import Ga.A_2;

import g0.X_2;

import app.ui4.d_2;

import app.util.C_2;

import ka.c_2;
import ma.i_2;
import va.e_2;

import la.a_2;

public final class LoadStateCollector extends i_2 implements e_2 {
    public final FeatureOwner $collector;
    public final UiState $filterFlow;
    public final X_2 $loadTrigger;

    public LoadStateCollector(FeatureOwner owner, UiState state, X_2 loadTrigger, c_2 continuation) {
        super(2, continuation);
        $collector = owner;
        $filterFlow = state;
        $loadTrigger = loadTrigger;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoadStateCollector collector = (LoadStateCollector) j((A_2) coroutineScope, (c_2) continuation);
        C_2 unit = C_2.a;
        collector.l(unit);
        return unit;
    }

    @Override
    public final c_2 j(Object obj, c_2 continuation) {
        X_2 loadTrigger = $loadTrigger;
        return new LoadStateCollector($collector, $filterFlow, loadTrigger, continuation);
    }

    @Override
    public final Object l(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d_2.U(obj);
        X_2 mutableState = $loadTrigger;
        UiState uiState = $filterFlow;
        FlowCollector flowCollector = new FlowCollector(uiState, mutableState);
        FeatureOwner owner = $collector;
        owner.getClass();
        // owner.getClass() above throws NullPointerException on a null owner before this
        // assignment; each later run replaces the collector stored by an earlier one.
        owner.collector = flowCollector;
        return C_2.a;
    }
}
