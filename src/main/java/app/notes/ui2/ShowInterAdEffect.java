package app.notes.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.navigation.BackStack;
import app.adconfig.AdConfigHolder;
import app.logging.Logger;
import app.log.Logger2;
import xa.BaseDecoder;
import app.compose.ComposeUtils;

/**
 * Coroutine body that does nothing unless the UI state is a ReadyUiState.
 */
public final class ShowInterAdEffect extends SuspendLambda implements Function2 {
    public final BackStack backStack;
    public final MediaRepository mediaRepository;
    public final AdConfigHolder adConfig;
    public final Context context;
    public final MutableState uiState;

    public ShowInterAdEffect(BackStack backStack, MediaRepository mediaRepository, AdConfigHolder adConfigHolder, Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.backStack = backStack;
        this.mediaRepository = mediaRepository;
        this.adConfig = adConfigHolder;
        this.context = context;
        this.uiState = mutableState;
    }

    /**
     * The body never suspends, and Unit is returned regardless.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowInterAdEffect showInterAdEffect = (ShowInterAdEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showInterAdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.uiState;
        return new ShowInterAdEffect(this.backStack, this.mediaRepository, this.adConfig, this.context, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.uiState.getValue() instanceof ReadyUiState) {
            // The back stack is popped through popIfSameKey before any ad check, whatever the ad
            // outcome.
            BaseDecoder.popIfSameKey(this.backStack, this.mediaRepository);
            FragmentActivity activity = ComposeUtils.findActivity(this.context);
            AdConfigHolder adConfigHolder = this.adConfig;
            // A recently seen app-open ad blocks exactly one attempt. The flag is cleared here, so
            // the next call goes on to canShow.
            if (adConfigHolder.appOpenRecentlySeen) {
                Logger logger = Logger2.instance;
                logger.setTag("InterAds");
                logger.message("Cannot show InterAd, AppOpenAd is recently seen.");
                adConfigHolder.appOpenRecentlySeen = false;
            } else if (adConfigHolder.getAdConfig().canShow(activity)) {
                adConfigHolder.interCount++;
            }
        }
        return Unit.INSTANCE;
    }
}
