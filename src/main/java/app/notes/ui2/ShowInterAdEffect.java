/*
 * Coroutine body that acts only once the UI state is a ReadyUiState. It then pops the note screen
 * off the back stack and updates the interstitial ad bookkeeping in AdConfigHolder. If an app-open
 * ad was seen recently, it logs that and clears the flag instead of counting. Otherwise it asks
 * the ad config whether an ad can show in the current activity and, if so, increments interCount.
 */
package app.notes.ui2;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import cafe.adriel.voyager.navigator.Navigator;
import app.ads.AdConfigHolder;
import timber.log.Timber;
import routing.RoutingKt;
import app.compose.ComposeUtils;

public final class ShowInterAdEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Navigator backStack;
    public final NoteScreen mediaRepository;
    public final AdConfigHolder adConfig;
    public final Context context;
    public final State uiState;

    public ShowInterAdEffect(Navigator backStack, NoteScreen mediaRepository, AdConfigHolder adConfigHolder, Context context, State mutableState, Continuation continuation) {
        super(2, continuation);
        this.backStack = backStack;
        this.mediaRepository = mediaRepository;
        this.adConfig = adConfigHolder;
        this.context = context;
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowInterAdEffect showInterAdEffect = (ShowInterAdEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showInterAdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        State mutableState = this.uiState;
        return new ShowInterAdEffect(this.backStack, this.mediaRepository, this.adConfig, this.context, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.uiState.getValue() instanceof ReadyUiState) {
            // The pop happens before the ad checks, whatever their outcome.
            RoutingKt.popIfSameKey(this.backStack, this.mediaRepository);
            // findActivity resolves the hosting FragmentActivity from the Context; only the
            // canShow check uses it.
            FragmentActivity activity = ComposeUtils.findActivity(this.context);
            AdConfigHolder adConfigHolder = this.adConfig;
            if (adConfigHolder.appOpenRecentlySeen) {
                Timber.Forest logger = Timber.Forest;
                // Timber's tag applies to the next log call only.
                logger.tag("InterAds");
                logger.i("Cannot show InterAd, AppOpenAd is recently seen.", new Object[0]);
                // Clearing the flag limits the suppression to one attempt; the next ready state
                // goes on to the canShow check.
                adConfigHolder.appOpenRecentlySeen = false;
            } else if (adConfigHolder.getAdConfig().canShow(activity)) {
                // This branch only raises the count; nothing in this method displays an ad.
                adConfigHolder.interCount++;
            }
        }
        return Unit.INSTANCE;
    }
}
