package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;
import androidx.lifecycle.W_2;
import app.compose.ComposeHelpers;
import app.model.AdResult;
import app.model.UserPreference;
import app.ui4.CommonUtils;
import app.util.Unit;
import billing.PaywallScreen;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import navigation.AdManager;
import runtime.MutableState;
import scopes.CoroutineScope;
import functions.Function2;

/**
 * Coroutine that logs a status line and, when the flag from {@link W_2} and the
 * stored state are both set, clears the flag and calls the print/save helper.
 */
public final class PremiumPrintCheck extends SuspendLambda implements Function2 {

    public final NoteViewModel screenState;
    public final Context context;
    public final AdManager printer;
    public final PrintManager printManager;
    public final long startTime;
    public final long endTime;
    public final UserPreference settings;
    public final MutableState isPremiumState;
    public final MutableState isOptionState;
    public final MutableState noteState;

    /**
     * Takes ten captured values plus the continuation; create passes them back in the same order.
     */
    public PremiumPrintCheck(NoteViewModel noteViewModel, Context context, AdManager AdManager, PrintManager printManager, long j, long j2, UserPreference SystemSettings, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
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
        return ((PremiumPrintCheck) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NoteViewModel noteViewModel = this.screenState;
        UserPreference SystemSettings = this.settings;
        MutableState mutableState = this.isPremiumState;
        return new PremiumPrintCheck(noteViewModel, this.context, this.printer, this.printManager, this.startTime, this.endTime, SystemSettings, mutableState, this.isOptionState, this.noteState, continuation);
    }

    /**
     * The body has no suspension point, so one invokeSuspend call runs it to completion.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(result);
        // The line is printed on every run, before the check and whatever its outcome.
        StringBuilder sb = new StringBuilder("RewardedInter :::: NoteScreen :::: isUserPremium :::: ");
        sb.append(PaywallScreen.lifecycleOwner);
        sb.append(".isPremiumScreenShow");
        System.out.println((Object) sb.toString());
        // isPremiumState is read only when W_2.n() returns true; a null or non-Boolean value
        // throws at that point.
        if (W_2.n() && ((Boolean) this.isPremiumState.getValue()).booleanValue()) {
            // W_2.o(false) runs before the option and note states are read and before the helper,
            // so it has already happened if any later step throws.
            W_2.o(false);
            boolean zBooleanValue = ((Boolean) this.isOptionState.getValue()).booleanValue();
            AdResult teacherClickType = (AdResult) this.noteState.getValue();
            UserPreference SystemSettings = this.settings;
            NoteViewModel noteViewModel = this.screenState;
            ComposeHelpers.printOrSaveDocument(noteViewModel, this.context, this.printer, this.printManager, zBooleanValue, this.startTime, this.endTime, teacherClickType, SystemSettings);
        }
        return Unit.INSTANCE;
    }
}
