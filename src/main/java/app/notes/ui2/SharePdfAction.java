/*
 * Takes a Boolean and stores AdResult.SHARE_PDF and that argument in two MutableStates. It then
 * calls ComposeHelpers.printOrSaveDocument if the argument is true or, failing that, if the
 * premium state is true; with neither, it loads the interstitial and shows the dialog state. Both
 * helper calls pass identical arguments, read back from the two states just written.
 */
package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;
import app.ads2.InterstitialSplashController;
import app.ui.compose3.ComposeHelpers;
import app.model.AdResult;
import app.model.UserPreference;
import app.navigation.LaunchHandle;
import androidx.compose.runtime.MutableState;
import dialogs.DialogState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the state to SHARE_PDF and stores the given flag; calls the print/save helper
 * when the flag or the premium state is set, otherwise shows the controller and the policy.
 */
public final class SharePdfAction implements Function1 {
    public final NoteViewModel screen;
    public final Context context;
    public final LaunchHandle printer;
    public final PrintManager printManager;
    public final long startTime;
    public final long endTime;
    public final UserPreference settings;
    public final InterstitialSplashController pdfShare;
    public final DialogState snackbar;
    public final MutableState shareState;
    public final MutableState confirmState;
    public final MutableState isPremiumState;

    public SharePdfAction(NoteViewModel noteViewModel, Context context, LaunchHandle AdManager, PrintManager printManager, long j, long j2, UserPreference SystemSettings, InterstitialSplashController InterstitialSplashController, DialogState adPolicy, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.screen = noteViewModel;
        this.context = context;
        this.printer = AdManager;
        this.printManager = printManager;
        this.startTime = j;
        this.endTime = j2;
        this.settings = SystemSettings;
        this.pdfShare = InterstitialSplashController;
        this.snackbar = adPolicy;
        this.shareState = mutableState;
        this.confirmState = mutableState2;
        this.isPremiumState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // Throws a NullPointerException on a null argument before any state is written.
        bool.getClass();
        AdResult share_pdf = AdResult.SHARE_PDF;
        // Both states are written before any branch, so after every call they hold SHARE_PDF and
        // the argument.
        this.shareState.setValue(share_pdf);
        this.confirmState.setValue(bool);
        // Reads back the value just stored, so this equals the argument passed in.
        boolean booleanValue = ((Boolean) this.confirmState.getValue()).booleanValue();
        NoteViewModel noteViewModel = this.screen;
        UserPreference SystemSettings = this.settings;
        Context context = this.context;
        LaunchHandle AdManager = this.printer;
        PrintManager printManager = this.printManager;
        long j = this.startTime;
        long j2 = this.endTime;
        if (booleanValue) {
            // Example: an argument of true skips the premium check entirely and passes true and
            // SHARE_PDF to the helper.
            ComposeHelpers.printOrSaveDocument(noteViewModel, context, AdManager, printManager, ((Boolean) this.confirmState.getValue()).booleanValue(), j, j2, (AdResult) this.shareState.getValue(), SystemSettings);
        } else if (((Boolean) this.isPremiumState.getValue()).booleanValue()) {
            // Reached only with a false argument, so the helper here always gets false as its
            // flag. The premium state is read only on this path and must hold a non-null Boolean.
            ComposeHelpers.printOrSaveDocument(noteViewModel, context, AdManager, printManager, ((Boolean) this.confirmState.getValue()).booleanValue(), j, j2, (AdResult) this.shareState.getValue(), SystemSettings);
        } else {
            // Example: argument false and premium false start loading the rewarded ad, then show
            // the offer dialog; neither step calls the helper.
            this.pdfShare.loadInterstitial(context);
            this.snackbar.show();
        }
        return Unit.INSTANCE;
    }
}
