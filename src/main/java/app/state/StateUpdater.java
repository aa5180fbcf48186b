/*
 * Builds a two-argument coroutine block that copies a FeatureOwner's enabled flag and label into a
 * UiState's filterEnabled and filterLabel. invoke makes a fresh instance through j, which carries
 * over both fields with the new continuation, and then runs that instance's l with the unit value.
 */
package app.state;

import Ga.A_2;

import app.ui4.d_2;

import ka.c_2;
import ma.i_2;
import va.e_2;

import app.util.C_2;

import la.a_2;

public final class StateUpdater extends i_2 implements e_2 {
    public final UiState $filterState;
    public final FeatureOwner $item;

    public StateUpdater(UiState state, FeatureOwner owner, c_2 continuation) {
        super(2, continuation);
        $filterState = state;
        $item = owner;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        StateUpdater updater = (StateUpdater) j((A_2) coroutineScope, (c_2) continuation);
        C_2 unit = C_2.a;
        updater.l(unit);
        return unit;
    }

    @Override
    public final c_2 j(Object obj, c_2 continuation) {
        return new StateUpdater($filterState, $item, continuation);
    }

    @Override
    public final Object l(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d_2.U(obj);
        FeatureOwner featureOwner = $item;
        // Both values are read from the owner when l runs, not at construction, so each run copies
        // the owner's current flag and label.
        boolean enabled = featureOwner.isEnabled();
        UiState filterState = $filterState;
        filterState.filterEnabled.setValue(enabled);
        Boolean label = featureOwner.getLabel();
        filterState.filterLabel.setValue(label);
        return C_2.a;
    }
}
