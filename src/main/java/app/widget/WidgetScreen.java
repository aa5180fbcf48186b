package app.widget;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.fragment.app.G_2;

import androidx.lifecycle.W_2;

import runtime.Composer;

import runtime.ComposerKeys;

import runtime.ComposerUtils;

import runtime.EmptySlot;

import runtime.MutableState;

import app.compose.ComposeHelpers;

import app.compose.ComposeUtils;

import app.compose.util.UiHelpers;

import app.ui.AdPolicy;

import app.ui.Keyed;

import app.util.Unit;

import app.ui4.ScreenComposables;

import app.widget2.WidgetType;

import app.ads2.InterstitialSplashController;

import app.notes.ui2.DisposableEffectLambda;

import app.dispatch.DispatchingAction;

import app.flow2.RewardAdClickHandler;

import app.flow2.AdCloseHandler;

import app.ui.compose4.ComposeSupportKt;

import billing.PaywallScreen;

import adconfig.AdConfigHolder;

import adconfig.AdFormat;

import locals.LifecycleLocals;

import navigation.BackStack;

import navigation.LocalBackStack;

import query.NoteQueryKt;

import functions.ActionCallback;

import functions.Function1;

import functions.Function2;

import screens.EventHandler;

/**
 * Widget screen that wires the ad, purchase-dialog and lifecycle effects around the add-widget
 * content.
 */
public final class WidgetScreen implements EventHandler, Keyed {
    /**
     * Generated once, when the instance is constructed.
     */
    public final String key = ComposeHelpers.generateScreenId(this);

    @Override // screens.EventHandler
    public final void Content(int flags, Composer composer) {
        // Every start group call must be closed in the same order, or the composer's slot table
        // breaks.
        composer.startReplaceableGroup(-1605290025);
        final BackStack backStack = (BackStack) LocalBackStack.get(LocalBackStack.key, composer);
        final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        G_2 findActivity = ComposeUtils.findActivity(context);
        final AdPolicy rememberDialogState = UiHelpers.rememberDialogState(composer);
        androidx.lifecycle.q_2 lifecycle = ((androidx.lifecycle.x_2) composer.consume(LifecycleLocals.owner)).getLifecycle();
        composer.startReplaceableGroup(1213140873);
        Object rememberedValue = composer.rememberedValue();
        EmptySlot emptySlot = ComposerKeys.empty;
        // Starts as false and survives recomposition. The lifecycle coroutine writes it, and
        // RewardedCheck and the item action read it.
        if (rememberedValue == emptySlot) {
            rememberedValue = ComposerUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedValue);
        }
        final MutableState mutableState = (MutableState) rememberedValue;
        Object splashValue = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1213143598, composer, false);
        if (splashValue == emptySlot) {
            // Reuses the holder's controller and creates one only when the holder has none. The
            // result is remembered, so this runs once per entry into composition.
            AdConfigHolder adConfigHolder = AdConfigHolder.companion.getInstance();
            InterstitialSplashController splashController = adConfigHolder.interSplash;
            if (splashController == null) {
                synchronized (adConfigHolder) {
                    AdFormat adFormat = AdFormat.INTER_SPLASH;
                    splashController = new InterstitialSplashController();
                    adConfigHolder.interSplash = splashController;
                }
            }
            splashValue = splashController;
            composer.updateRememberedValue(splashValue);
        }
        InterstitialSplashController interstitialSplashController = (InterstitialSplashController) splashValue;
        composer.end(false);
        // Collecting the controller's state makes each change recompose the screen and restart the
        // reward effect keyed on it.
        final MutableState rewardState = NoteQueryKt.collectAsState(interstitialSplashController.stateHolder, composer);
        final AdPolicy rememberDialogState2 = UiHelpers.rememberDialogState(composer);
        composer.startReplaceableGroup(1213151125);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == emptySlot) {
            // Starts as null. The reward click handler and the reward coroutine both receive it.
            rememberedValue2 = ComposerUtils.mutableStateOf(null);
            composer.updateRememberedValue(rememberedValue2);
        }
        final MutableState mutableState2 = (MutableState) rememberedValue2;
        Object rememberedType = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1213153526, composer, false);
        if (rememberedType == emptySlot) {
            // The selected widget type, TOOLBAR until something changes it. RewardedCheck and the
            // item action use this value.
            rememberedType = ComposerUtils.mutableStateOf(WidgetType.TOOLBAR);
            composer.updateRememberedValue(rememberedType);
        }
        final MutableState mutableState3 = (MutableState) rememberedType;
        Object rememberedFlag = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1213155977, composer, false);
        if (rememberedFlag == emptySlot) {
            // These two flags, both false at first, are shared by the purchase dialog and the
            // reward coroutine.
            rememberedFlag = ComposerUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedFlag);
        }
        final MutableState mutableState4 = (MutableState) rememberedFlag;
        Object rememberedFlag2 = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1213157993, composer, false);
        if (rememberedFlag2 == emptySlot) {
            rememberedFlag2 = ComposerUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedFlag2);
        }
        final MutableState mutableState5 = (MutableState) rememberedFlag2;
        composer.end(false);
        Unit unit = Unit.instance;
        composer.startReplaceableGroup(1213160286);
        boolean changed = composer.changed(lifecycle) | composer.changed(context);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed || rememberedValue3 == emptySlot) {
            rememberedValue3 = new LifecycleFlagCoroutine(lifecycle, context, mutableState, null);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function2 lifecycleEffect = (Function2) rememberedValue3;
        composer.end(false);
        // Keyed on Unit, so the lifecycle coroutine is not restarted when its lambda is rebuilt.
        ComposerUtils.LaunchedEffect(composer, unit, lifecycleEffect);
        composer.startReplaceableGroup(1213173053);
        // Rebuilt when any captured dependency changes, so the handler never keeps an old
        // controller or context.
        boolean changedObject = composer.changedObject(rewardState) | composer.changed(rememberDialogState2) | composer.changed(interstitialSplashController) | composer.changed(context);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedObject || rememberedValue4 == emptySlot) {
            rememberedValue4 = new RewardAdClickHandler(rewardState, rememberDialogState2, interstitialSplashController, context, mutableState2, 3);
            composer.updateRememberedValue(rememberedValue4);
        }
        final ActionCallback actionCallback = (ActionCallback) rememberedValue4;
        composer.end(false);
        composer.startReplaceableGroup(1213188266);
        boolean changed2 = composer.changed(rememberDialogState2) | composer.changed(backStack);
        Object rememberedValue5 = composer.rememberedValue();
        if (changed2 || rememberedValue5 == emptySlot) {
            rememberedValue5 = new AdCloseHandler(rememberDialogState2, backStack, 3);
            composer.updateRememberedValue(rememberedValue5);
        }
        final ActionCallback actionCallback2 = (ActionCallback) rememberedValue5;
        composer.end(false);
        final AdPolicy adPolicy = rememberDialogState;
        final MutableState mutableState6 = mutableState3;
        // The dialog receives both flags together with the reward click and close actions.
        UiHelpers.showPurchaseStatusDialog(rememberDialogState2, mutableState4, mutableState5, actionCallback, actionCallback2, composer, 432);
        // The current reward state is the effect key. Each new value cancels the running reward
        // coroutine and starts a new one.
        Object value = rewardState.getValue();
        composer.startReplaceableGroup(1213196979);
        boolean changedObject2 = composer.changedObject(rewardState) | composer.changed(rememberDialogState2) | composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy) | composer.changed(interstitialSplashController);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedObject2 || rememberedValue6 == emptySlot) {
            rememberedValue6 = new RewardedAdCoroutine(rewardState, mutableState4, rememberDialogState2, mutableState5, context, backStack, adPolicy, interstitialSplashController, mutableState2, mutableState6, null);
            composer.updateRememberedValue(rememberedValue6);
        }
        Function2 rewardEffect = (Function2) rememberedValue6;
        composer.end(false);
        ComposerUtils.LaunchedEffect(composer, value, rewardEffect);
        W_2 premiumStore = PaywallScreen.lifecycleOwner;
        // Read on each composition and used as the key, so RewardedCheck runs again whenever this
        // value differs from the one seen at the previous composition.
        Boolean valueOf = Boolean.valueOf(W_2.n());
        composer.startReplaceableGroup(1213272041);
        boolean changed3 = composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy);
        Object rememberedValue7 = composer.rememberedValue();
        if (changed3 || rememberedValue7 == emptySlot) {
            rememberedValue7 = new RewardedCheck(context, backStack, adPolicy, mutableState, mutableState6, null);
            composer.updateRememberedValue(rememberedValue7);
        }
        Function2 premiumEffect = (Function2) rememberedValue7;
        composer.end(false);
        ComposerUtils.LaunchedEffect(composer, valueOf, premiumEffect);
        composer.startReplaceableGroup(1213284304);
        boolean changed4 = composer.changed(backStack) | composer.changed(findActivity);
        Object rememberedValue8 = composer.rememberedValue();
        if (changed4 || rememberedValue8 == emptySlot) {
            rememberedValue8 = new OpenScreenCoroutine(backStack, findActivity, null);
            composer.updateRememberedValue(rememberedValue8);
        }
        Function2 openEffect = (Function2) rememberedValue8;
        composer.end(false);
        // Keyed on Unit, so this opens once per entry into composition.
        ComposerUtils.LaunchedEffect(composer, unit, openEffect);
        app.ui.compose3.ComposeHelpers.ShowTutorial(adPolicy, composer, 0);
        composer.startReplaceableGroup(1213297260);
        boolean changed5 = composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy) | composer.changed(rememberDialogState2);
        Object rememberedValue9 = composer.rememberedValue();
        if (changed5 || rememberedValue9 == emptySlot) {
            // The item action captures the selected-type state and the lifecycle flag state, so
            // changes to either are seen without rebuilding it.
            rememberedValue9 = new DisposableEffectLambda(context, backStack, adPolicy, rememberDialogState2, mutableState6, mutableState, 1);
            composer.updateRememberedValue(rememberedValue9);
        }
        final Function1 function1 = (Function1) rememberedValue9;
        composer.end(false);
        composer.startReplaceableGroup(1213306270);
        // Same flags test as on the picker screen. For example, flags 6 skips the instance
        // comparison and flags 4 counts as changed.
        boolean changed6 = composer.changed(backStack) | ((((flags & 14) ^ 6) > 4 && composer.changedObject(this)) | ((flags & 6) == 4));
        Object rememberedValue10 = composer.rememberedValue();
        if (changed6 || rememberedValue10 == emptySlot) {
            rememberedValue10 = new DispatchingAction(28, backStack, this);
            composer.updateRememberedValue(rememberedValue10);
        }
        final ActionCallback actionCallback3 = (ActionCallback) rememberedValue10;
        composer.end(false);
        // Receives the item action and the dispatching action.
        ScreenComposables.AddWidgetScreen(function1, actionCallback3, composer, 0);
        ComposeSupportKt.ActionButton("Widgets", null, composer, 6);
        composer.end(false);
    }

    @Override // app.ui.Keyed
    public final String getKey() {
        return this.key;
    }

    @Override // screens.EventHandler
    public final boolean isEnabled() {
        return true;
    }
}
