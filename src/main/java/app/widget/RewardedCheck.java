/*
 * Suspend block that WidgetScreen launches keyed on PaywallScreen.isShown(). When the paywall flag
 * is set and the captured Boolean state holds true, it clears the flag and calls
 * WidgetUiUtils.openWidgetNote with the type from the selected state. create copies every captured
 * value into a new instance for each run, and invoke runs it and returns Unit whatever the body
 * yields.
 */
package app.widget;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import dialogs.DialogState;

import app.ui4.WidgetUiUtils;

import kotlin.Unit;

import app.widget2.WidgetType;

import billing.PaywallScreen;

import cafe.adriel.voyager.navigator.Navigator;

public final class RewardedCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Navigator controller;
    public final DialogState dispatcher;
    public final MutableState isPremium;
    public final MutableState selected;

    public RewardedCheck(Context context, Navigator backStack, DialogState adPolicy, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.controller = backStack;
        this.dispatcher = adPolicy;
        this.isPremium = mutableState;
        this.selected = mutableState2;
    }

    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardedCheck(this.context, this.controller, this.dispatcher, this.isPremium, this.selected, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        RewardedCheck rewardedCheck = (RewardedCheck) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        rewardedCheck.invokeSuspend(unit);
        return unit;
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Logs the paywall flag to standard output on every run, even when nothing opens.
        String message = "RewardedInter :::: WidgetScreen :::: isUserPremium :::: " + PaywallScreen.isShown();
        System.out.println((Object) message);
        if (PaywallScreen.isShown() && ((Boolean) this.isPremium.getValue()).booleanValue()) {
            // The flag is cleared before opening. A later run of this effect, including the
            // restart caused by the flag changing to false, then finds it false and does not open
            // the note twice.
            PaywallScreen.setShown(false);
            WidgetType widgetType = (WidgetType) this.selected.getValue();
            // The type is read when the block runs, so the latest selection is used.
            WidgetUiUtils.openWidgetNote(this.context, this.controller, this.dispatcher, widgetType);
        }
        return Unit.INSTANCE;
    }
}
