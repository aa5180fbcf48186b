/*
 * Coroutine body that returns LocaleNames.displayName for the locale held in the store of the
 * instance from UiHelpers.getLingverInstance. Each invoke creates a new instance through create
 * and runs it once with Unit; the body never suspends.
 */
package app.ui.settings;

import scopes.CoroutineScope;

import app.util.Unit;

import app.compose.util.UiHelpers;

import languages.LocaleNames;

import localization.LocaleDefaults;

import ui.Failures;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.Function2;

import java.util.Locale;

public final class LocaleRegionLoader extends SuspendLambda implements Function2 {

    public LocaleRegionLoader(int mask0, Continuation mask1) {
        super(mask0, mask1);
    }

    @Override
    public final Object invoke(Object mask1, Object mask2) {
        return ((LocaleRegionLoader) create((CoroutineScope) mask1, (Continuation) mask2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object mask1, Continuation mask2) {
        // The scope argument is ignored; the new instance keeps only the continuation.
        return new LocaleRegionLoader(2, mask2);
    }

    @Override
    public final Object invokeSuspend(Object mask1) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the locale is looked up.
        Failures.rethrowFailure(mask1);
        Locale locale = LocaleDefaults.locale;
        return LocaleNames.displayName(UiHelpers.getLingverInstance().store.getLocale());
    }
}
