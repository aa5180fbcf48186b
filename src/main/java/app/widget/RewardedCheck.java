package app.widget;

import android.content.Context;

import scope.CoroutineScope;

import androidx.lifecycle.W_2;

import runtime.MutableState;

import continuation.Continuation;

import suspending.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import app.ui.AdPolicy;

import app.ui4.CommonUtils;

import app.ui4.WidgetUiUtils;

import app.util.Unit;

import app.widget2.WidgetType;

import billing.PaywallScreen;

import navigation.BackStack;

/**
 * Effect that opens the note for the selected widget type, but only when both premium signals
 * hold.
 */
public final class RewardedCheck extends SuspendLambda implements Function2 {
    public final Context context;
    public final BackStack controller;
    public final AdPolicy dispatcher;
    public final MutableState isPremium;
    public final MutableState selected;

    public RewardedCheck(Context context, BackStack backStack, AdPolicy adPolicy, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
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
        Unit unit = Unit.instance;
        rewardedCheck.invokeSuspend(unit);
        return unit;
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(obj);
        W_2 premiumStore = PaywallScreen.lifecycleOwner;
        // Prints the store's premium flag to standard output on every run.
        String message = "RewardedInter :::: WidgetScreen :::: isUserPremium :::: " + W_2.n();
        System.out.println((Object) message);
        // Both the store flag and the isPremium state must be true. Otherwise the run only logs.
        if (W_2.n() && ((Boolean) this.isPremium.getValue()).booleanValue()) {
            // Called with false before navigating, and only when both conditions hold.
            W_2.o(false);
            // Opens the note for whichever type is selected at that moment, which is TOOLBAR
            // unless changed.
            WidgetType widgetType = (WidgetType) this.selected.getValue();
            WidgetUiUtils.openWidgetNote(this.context, this.controller, this.dispatcher, widgetType);
        }
        return Unit.instance;
    }
}
