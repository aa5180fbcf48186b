/*
 * Coroutine body that loads the stored locale. invoke builds a fresh instance through create and
 * runs it at once with Unit as the resume value. invokeSuspend returns whatever the LocaleManager
 * store's load call yields.
 */
package app.language;

import continuations.Continuation;

import coroutines.CoroutineScope;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import locale.LocaleManager;

import localization.AppLocales;

import shared.Results;

import suspend.SuspendLambda;

import app.util.Unit;

import java.util.Locale;

public final class LocaleLoader extends SuspendLambda implements Function2 {
  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((LocaleLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Arity 2 matches the scope and completion arguments; the value argument is not kept.
    return new LocaleLoader(2, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here before any work runs.
    Results.throwOnFailure(result);
    Locale locale = AppLocales.defaultLocale;
    // The result comes straight from the load call with no suspension point, so this body finishes
    // in one step.
    return LocaleManager.getInstance().store.load();
  }

  public LocaleLoader(int arity, Continuation continuation) {
    super(arity, continuation);
  }
}
