/*
 * Coroutine body: invoke builds a fresh copy through create and runs invokeSuspend once with Unit.
 * invokeSuspend logs PaywallScreen.isShown() and, when that flag and the premium state are both
 * true, resets the flag and calls ComposeHelpers.printOrSaveDocument with the option flag and the
 * result stored in the note state. There is no suspension point, so it completes within the first
 * invokeSuspend call and returns Unit. Only the three MutableState values are read at run time;
 * the other fields are fixed at construction.
 */
package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;
import app.ui.compose3.ComposeHelpers;
import app.model.AdResult;
import app.model.UserPreference;
import app.navigation.LaunchHandle;
import androidx.compose.runtime.MutableState;
import billing.PaywallScreen;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that logs a status line and, when a purchase went through on the paywall
 * (PaywallScreen.isShown) and the premium state is set, clears the flag and calls the print/save helper.
 */
public final class PremiumPrintCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NoteViewModel screenState;
    public final Context context;
    public final LaunchHandle printer;
    public final PrintManager printManager;
    public final long startTime;
    public final long endTime;
    public final UserPreference settings;
    public final MutableState isPremiumState;
    public final MutableState isOptionState;
    public final MutableState noteState;

    /**
     * The continuation goes to SuspendLambda with arity 2, matching the scope and continuation
     * arguments of invoke.
     */
    public PremiumPrintCheck(NoteViewModel noteViewModel, Context context, LaunchHandle AdManager, PrintManager printManager, long j, long j2, UserPreference SystemSettings, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.screenState = noteViewModel;
        this.context = context;
        this.printer = AdManager;
        this.printManager = printManager;
        this.startTime = j;
        this.endTime = j2;
        this.settings = SystemSettings;
        this.isPremiumState = mutableState;
        this.isOptionState = mutableState2;
        this.noteState = mutableState3;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Passing Unit.INSTANCE as the result means throwOnFailure below never sees a failure on
        // this path.
        return ((PremiumPrintCheck) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the copy shares every field reference with this instance
        // and differs only in its continuation.
        NoteViewModel noteViewModel = this.screenState;
        UserPreference SystemSettings = this.settings;
        MutableState mutableState = this.isPremiumState;
        return new PremiumPrintCheck(noteViewModel, this.context, this.printer, this.printManager, this.startTime, this.endTime, SystemSettings, mutableState, this.isOptionState, this.noteState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failed Result, before any state is read.
        ResultKt.throwOnFailure(result);
        // This line is printed on every run, whether or not the print path follows.
        StringBuilder sb = new StringBuilder("RewardedInter :::: NoteScreen :::: isUserPremium :::: ");
        sb.append(PaywallScreen.isShown());
        System.out.println((Object) sb.toString());
        // isPremiumState is read only when PaywallScreen.isShown() returns true; a null or non-Boolean value
        // throws at that point.
        if (PaywallScreen.isShown() && ((Boolean) this.isPremiumState.getValue()).booleanValue()) {
            // PaywallScreen.setShown(false) runs before the option and note states are read and before the helper,
            // so it has already happened if any later step throws.
            PaywallScreen.setShown(false);
            boolean zBooleanValue = ((Boolean) this.isOptionState.getValue()).booleanValue();
            // The note state must hold an AdResult or null for this cast, and the value is handed
            // on as the helper's result type.
            AdResult teacherClickType = (AdResult) this.noteState.getValue();
            UserPreference SystemSettings = this.settings;
            NoteViewModel noteViewModel = this.screenState;
            ComposeHelpers.printOrSaveDocument(noteViewModel, this.context, this.printer, this.printManager, zBooleanValue, this.startTime, this.endTime, teacherClickType, SystemSettings);
        }
        return Unit.INSTANCE;
    }
}
