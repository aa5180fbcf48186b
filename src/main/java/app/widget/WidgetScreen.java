/*
 * Compose screen where a widget type is picked. Content keeps its state in remembered slots: a
 * Boolean flag, the selected WidgetType, a nullable value and two dialog flags. It shares one
 * InterstitialSplashController through AdConfigHolder and starts effects for lifecycle, reward-ad
 * state changes, the paywall flag and screen opening. Picking a type either opens the widget note
 * at once or shows the reward dialog, whose actions lead to the ad handler or the paywall.
 */
package app.widget;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.fragment.app.FragmentActivity;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.EffectsKt;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.State;

import app.ads.AdConfigHolder;

import app.ads2.InterstitialSplashController;

import app.compose.util.PurchaseStatusDialogKt;

import app.flow2.RewardAdClickHandler;

import app.ui4.WidgetUiUtils;

import billing.PaywallScreen;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import app.compose.ComposeHelpers;

import app.compose.ComposeUtils;

import components.AppDialogKt;

import dialogs.DialogState;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.Unit;

import app.ui4.ScreenComposables;

import app.widget2.WidgetType;

import app.ui.compose4.ComposeSupportKt;

import cafe.adriel.voyager.navigator.Navigator;

import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import routing.RoutingKt;

import screens.EventHandler;

public final class WidgetScreen implements EventHandler, Screen {
    /**
     * Generated from this screen when it is constructed, and returned by getKey.
     */
    public final String key = ComposeHelpers.generateScreenId(this);

    @Override // screens.EventHandler
    public final void Content(Composer composer, int flags) {
        composer.startReplaceableGroup(-1605290025);
        final Navigator backStack = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Used only as a key and an argument for OpenScreenCoroutine.
        FragmentActivity findActivity = ComposeUtils.findActivity(context);
        // Passed as the dialog argument of every openWidgetNote call; the reward dialog made below
        // is a second, separate state.
        final DialogState rememberDialogState = AppDialogKt.rememberDialogState(composer, 0);
        Lifecycle lifecycle = ((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
        composer.startReplaceableGroup(1213140873);
        Object rememberedValue = composer.rememberedValue();
        // Each remembered slot is compared by identity against this marker; a match means the slot
        // is new, so its value is made and stored.
        Object emptySlot = Composer.Companion.getEmpty();
        if (rememberedValue == emptySlot) {
            // Starts false. It is passed to LifecycleFlagCoroutine and read by the item action and
            // by RewardedCheck.
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedValue);
        }
        final MutableState mutableState = (MutableState) rememberedValue;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1213143598);
        Object splashValue = composer.rememberedValue();
        if (splashValue == emptySlot) {
            AdConfigHolder adConfigHolder = AdConfigHolder.getInstance();
            // The lock makes concurrent first callers share one controller instead of each
            // creating its own. The result is remembered, so the lookup runs only on first
            // composition.
            synchronized (adConfigHolder) {
                if (adConfigHolder.interSplash == null) adConfigHolder.interSplash = new InterstitialSplashController();
                splashValue = adConfigHolder.interSplash;
            }
            composer.updateRememberedValue(splashValue);
        }
        InterstitialSplashController interstitialSplashController = (InterstitialSplashController) splashValue;
        composer.endReplaceableGroup();
        // Recomposes the screen each time the controller's state holder emits; its value also keys
        // the reward effect below.
        final State rewardState = SnapshotStateKt.collectAsState(interstitialSplashController.getStateHolder(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        final DialogState rememberDialogState2 = AppDialogKt.rememberDialogState(composer, 0);
        composer.startReplaceableGroup(1213151125);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == emptySlot) {
            // Starts null; only RewardAdClickHandler and RewardedAdCoroutine receive it.
            rememberedValue2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedValue2);
        }
        final MutableState mutableState2 = (MutableState) rememberedValue2;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1213153526);
        Object rememberedType = composer.rememberedValue();
        if (rememberedType == emptySlot) {
            // TOOLBAR stays selected until the item action stores the picked type; RewardedCheck
            // and RewardedAdCoroutine read this state.
            rememberedType = SnapshotStateKt.mutableStateOf(WidgetType.TOOLBAR, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedType);
        }
        final MutableState mutableState3 = (MutableState) rememberedType;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1213155977);
        Object rememberedFlag = composer.rememberedValue();
        if (rememberedFlag == emptySlot) {
            // This flag and the next both start false and are shared by PurchaseStatusDialog and
            // RewardedAdCoroutine.
            rememberedFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedFlag);
        }
        final MutableState mutableState4 = (MutableState) rememberedFlag;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1213157993);
        Object rememberedFlag2 = composer.rememberedValue();
        if (rememberedFlag2 == emptySlot) {
            rememberedFlag2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedFlag2);
        }
        final MutableState mutableState5 = (MutableState) rememberedFlag2;
        composer.endReplaceableGroup();
        Unit unit = Unit.INSTANCE;
        composer.startReplaceableGroup(1213160286);
        boolean changed = composer.changed(lifecycle) | composer.changed(context);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed || rememberedValue3 == emptySlot) {
            rememberedValue3 = new LifecycleFlagCoroutine(lifecycle, context, mutableState);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function2 lifecycleEffect = (Function2) rememberedValue3;
        composer.endReplaceableGroup();
        // Keyed on Unit, so the lifecycle coroutine starts once per entry into composition; a
        // block rebuilt after a lifecycle or context change is not restarted.
        EffectsKt.LaunchedEffect(unit, lifecycleEffect, composer, 0);
        composer.startReplaceableGroup(1213173053);
        boolean changedObject = composer.changed(rewardState) | composer.changed(rememberDialogState2) | composer.changed(interstitialSplashController) | composer.changed(context);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedObject || rememberedValue4 == emptySlot) {
            // Passed to PurchaseStatusDialog beside the premium action. It is rebuilt when the ad
            // state, reward dialog, controller or context changes, and every rebuild shares the
            // same nullable state.
            rememberedValue4 = new RewardAdClickHandler(rewardState, rememberDialogState2, interstitialSplashController, context, mutableState2, 3);
            composer.updateRememberedValue(rememberedValue4);
        }
        final Function0 actionCallback = (Function0) rememberedValue4;
        composer.endReplaceableGroup();
        // Premium instead of the ad: the dialog closes and the paywall opens.
        final Function0 actionCallback2 = () -> {
            rememberDialogState2.dismiss();
            backStack.push(new PaywallScreen(false));
            return Unit.INSTANCE;
        };
        final DialogState adPolicy = rememberDialogState;
        final MutableState mutableState6 = mutableState3;
        // Receives the reward dialog state, both Boolean flags and the two actions.
        // RewardedAdCoroutine gets the same flags, so both work on one shared state.
        PurchaseStatusDialogKt.PurchaseStatusDialog(rememberDialogState2, mutableState4, mutableState5, actionCallback, actionCallback2, composer, 0);
        Object value = rewardState.getValue();
        composer.startReplaceableGroup(1213196979);
        boolean changedObject2 = composer.changed(rewardState) | composer.changed(rememberDialogState2) | composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy) | composer.changed(interstitialSplashController);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedObject2 || rememberedValue6 == emptySlot) {
            // Gets the ad state, both flags, both dialogs, the context, navigator, controller, the
            // nullable state and the type state. It is rebuilt when the ad state, reward dialog,
            // context, navigator, first dialog or controller changes.
            rememberedValue6 = new RewardedAdCoroutine(rewardState, mutableState4, rememberDialogState2, mutableState5, context, backStack, adPolicy, interstitialSplashController, mutableState2, mutableState6);
            composer.updateRememberedValue(rememberedValue6);
        }
        Function2 rewardEffect = (Function2) rememberedValue6;
        composer.endReplaceableGroup();
        // Restarts each time the ad state value changes, cancelling the previous run, so the
        // coroutine reacts to every new ad state.
        EffectsKt.LaunchedEffect(value, rewardEffect, composer, 0);
        // Read on each composition; the premium check restarts only when this value differs from
        // the last composition's.
        Boolean valueOf = Boolean.valueOf(PaywallScreen.isShown());
        composer.startReplaceableGroup(1213272041);
        boolean changed3 = composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy);
        Object rememberedValue7 = composer.rememberedValue();
        if (changed3 || rememberedValue7 == emptySlot) {
            // Takes the Boolean flag and the selected-type state themselves rather than their
            // values, so it sees them as they are when it runs.
            rememberedValue7 = new RewardedCheck(context, backStack, adPolicy, mutableState, mutableState6, null);
            composer.updateRememberedValue(rememberedValue7);
        }
        Function2 premiumEffect = (Function2) rememberedValue7;
        composer.endReplaceableGroup();
        EffectsKt.LaunchedEffect(valueOf, premiumEffect, composer, 0);
        composer.startReplaceableGroup(1213284304);
        boolean changed4 = composer.changed(backStack) | composer.changed(findActivity);
        Object rememberedValue8 = composer.rememberedValue();
        if (changed4 || rememberedValue8 == emptySlot) {
            rememberedValue8 = new OpenScreenCoroutine(backStack, findActivity);
            composer.updateRememberedValue(rememberedValue8);
        }
        Function2 openEffect = (Function2) rememberedValue8;
        composer.endReplaceableGroup();
        // Also keyed on Unit, so OpenScreenCoroutine runs once with the navigator and activity
        // from first composition.
        EffectsKt.LaunchedEffect(unit, openEffect, composer, 0);
        composer.startReplaceableGroup(1213297260);
        boolean changed5 = composer.changed(context) | composer.changed(backStack) | composer.changed(adPolicy) | composer.changed(rememberDialogState2);
        Object rememberedValue9 = composer.rememberedValue();
        // Rebuilt when the context, navigator or either dialog state changes, because the action
        // captures all of them.
        if (changed5 || rememberedValue9 == emptySlot) {
            // The item action captures the selected-type state and the lifecycle flag state, so
            // changes to either are seen without rebuilding it (DisposableEffectLambda's kind 1).
            rememberedValue9 = (Function1) type -> {
                mutableState6.setValue(type);
                // When the premium flag is true, the screen pins the new type. When it is false,
                // the rewarded-ad offer shows.
                if ((Boolean) mutableState.getValue()) {
                    WidgetUiUtils.openWidgetNote(context, backStack, adPolicy, (WidgetType) type);
                } else {
                    rememberDialogState2.show();
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(rememberedValue9);
        }
        final Function1 function1 = (Function1) rememberedValue9;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1213306270);
        // Same changed-bits test as in WidgetNotePicker: flags 0 gives 6 and asks the composer
        // about this, flags 4 marks it changed, and flags 2 does neither.
        boolean changed6 = composer.changed(backStack) | ((((flags & 14) ^ 6) > 4 && composer.changedInstance(this)) | ((flags & 6) == 4));
        Object rememberedValue10 = composer.rememberedValue();
        if (changed6 || rememberedValue10 == emptySlot) {
            rememberedValue10 = (Function0) () -> {
                RoutingKt.popIfSameKey(backStack, this);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(rememberedValue10);
        }
        final Function0 actionCallback3 = (Function0) rememberedValue10;
        composer.endReplaceableGroup();
        // AddWidgetScreen gets only the pick action and the back action; the dialog above is drawn
        // separately.
        ScreenComposables.AddWidgetScreen(function1, actionCallback3, composer, 0);
        ComposeSupportKt.ActionButton("Widgets", null, composer, 6);
        composer.endReplaceableGroup();
    }

    @Override // Screen
    public final String getKey() {
        return this.key;
    }

    @Override // screens.EventHandler
    public final boolean isEnabled() {
        return true;
    }
}
