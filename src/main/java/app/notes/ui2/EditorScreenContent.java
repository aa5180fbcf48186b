/*
 * Body of the note editor screen. On each pass it reads the view model's state holders, builds or
 * reuses the callbacks the screen needs, then calls EditorScreensKt.NoteScreen and finally the
 * screen object's renderContent. Each callback sits in its own replace group and is remembered in
 * the composer. It is rebuilt only when a value it is keyed on reports a change, so recompositions
 * keep the same lambda instances. The groups must run in the same order on every pass, because
 * remembered slots are matched by position.
 */
package app.notes.ui2;

import android.content.Context;
import android.print.PrintManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.datetime.Instant;

import app.misc.MediaAddReference;
import app.model.ColorCategory;
import app.model.NoteType;
import app.model.UserPreference;
import app.ads2.InterstitialSplashController;
import com.mohamedrejeb.richeditor.model.RichTextState;
import dialogs.DialogState;
import cafe.adriel.voyager.navigator.Navigator;
import app.navigation.LaunchHandle;

public final class EditorScreenContent implements Function2 {
    public final NoteViewModel viewModel;
    public final NoteScreen contentState;
    public final UserPreference notesStore;
    public final Navigator navigator;
    public final LaunchHandle onMediaSelected;
    public final Context context;
    public final LaunchHandle onShare;
    public final PrintManager printManager;
    public final long createdMillis;
    public final long modifiedMillis;
    public final DialogState settings;
    public final InterstitialSplashController dialogState;
    public final MutableState reminderState;
    public final LaunchHandle onMediaDeleted;
    public final MutableState editorState;
    public final State uiState;
    public final MutableState pendingState;
    public final MutableState focusState;
    public final MutableState selectionState;

    /**
     * The constructor only stores its values. It takes nineteen of them, including three
     * LaunchHandle and five MutableState parameters, so argument order decides which handle or
     * state lands in which field.
     */
    public EditorScreenContent(NoteViewModel noteViewModel, NoteScreen mediaRepository, UserPreference userPreference, Navigator backStack, LaunchHandle adManager, Context context, LaunchHandle adManager2, PrintManager printManager, long j, long j2, DialogState adPolicy, InterstitialSplashController interstitialSplashController, MutableState mutableState, LaunchHandle adManager3, MutableState mutableState2, State mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.viewModel = noteViewModel;
        this.contentState = mediaRepository;
        this.notesStore = userPreference;
        this.navigator = backStack;
        this.onMediaSelected = adManager;
        this.context = context;
        this.onShare = adManager2;
        this.printManager = printManager;
        this.createdMillis = j;
        this.modifiedMillis = j2;
        this.settings = adPolicy;
        this.dialogState = interstitialSplashController;
        this.reminderState = mutableState;
        this.onMediaDeleted = adManager3;
        this.editorState = mutableState2;
        this.uiState = mutableState3;
        this.pendingState = mutableState4;
        this.focusState = mutableState5;
        this.selectionState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bits 0 and 1 of the second argument carry the changed state. The value 2, together with
        // a composer that may skip, lets the whole group be skipped. For example, 2 & 3 == 2
        // skips, while 3 & 3 == 3 recomposes.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // All state values are read up front inside this body, which subscribes it to them, so
            // a change to any of them recomposes the screen.
            Object calendarState = this.editorState.getValue();
            NoteViewModel viewModel = this.viewModel;
            Instant instant = (Instant) viewModel.getDateCreatedState().getValue();
            NoteType noteType = (NoteType) viewModel.getContentTypeState().getValue();
            // uiState comes from the State passed to the constructor, not from the view model.
            UiState uiState = (UiState) this.uiState.getValue();
            ColorCategory colorCategory = (ColorCategory) viewModel.getColorState().getValue();
            boolean booleanValue = ((Boolean) viewModel.isEditableState().getValue()).booleanValue();
            NoteScreen mediaRepository = this.contentState;
            boolean z = mediaRepository.getPinned();
            boolean booleanValue2 = ((Boolean) viewModel.isTrashedState().getValue()).booleanValue();
            // Each start/endReplaceGroup pair with a fixed key wraps one remembered callback. The
            // key and the call order identify the slot across recompositions.
            composer.startReplaceGroup(1834092770);
            boolean changed = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            // The lambda is rebuilt when the view model instance changes, or on the first pass,
            // when the slot still holds Composer.Companion.getEmpty().
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // The lambda captures the local viewModel, which is why changedInstance(viewModel)
                // keys this group.
                rememberedValue = (Function0) () -> { viewModel.saveNoteAndFinish(); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 actionReference = (Function0) rememberedValue;
            composer.endReplaceGroup();
            boolean booleanValue3 = ((Boolean) viewModel.isLockedState().getValue()).booleanValue();
            boolean hasUnsavedChanges = viewModel.isDirtyState().getValue();
            boolean booleanValue4 = ((Boolean) viewModel.isArchivedState().getValue()).booleanValue();
            Instant instant2 = (Instant) viewModel.getDateModifiedState().getValue();
            // isTrashedState is read a second time here; within one pass both reads give the same
            // value, and they fill two different NoteScreen parameters.
            boolean booleanValue5 = ((Boolean) viewModel.isTrashedState().getValue()).booleanValue();
            composer.startReplaceGroup(1834106894);
            boolean changed2 = composer.changedInstance(viewModel);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                // NoteViewModel.notificationDeniedPermanently stands nowhere (ReflectiveCallback's kind 29 is
                // another class's): no callback.
                rememberedValue2 = null;
                // null is not the Empty marker, so on later passes this branch runs only if the
                // view model changes.
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 actionReference2 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834109145);
            boolean changed3 = composer.changedInstance(viewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                // MediaAddReference wraps a reference to NoteViewModel.addMedia, named by method
                // name and JVM signature, and is used below as a Function2.
                rememberedValue3 = new MediaAddReference(2, viewModel, NoteViewModel.class, "addMedia", "addMedia(Ljava/util/List;Lcom/lanvavia/notes/domain/model/MediaType;)V", 0, 4);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function2 actionReference3 = (Function2) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834110844);
            boolean changed4 = composer.changedInstance(viewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                // NoteViewModel.deleteMedia stands nowhere (ActionDispatcher's kind 23 is another class's): no
                // callback; the viewer's deletions come back through DeleteMediaEffect.
                rememberedValue4 = null;
                // As with the second group, a stored null keeps this branch from running again
                // until the view model changes.
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 actionReference4 = (Function1) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834115258);
            Navigator backStack = this.navigator;
            // Keyed on both the view model and the back stack, because the callback captures both.
            boolean changed5 = composer.changedInstance(viewModel) | composer.changedInstance(backStack);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                // Given a Job, the callback hands that job and the captured back stack to
                // leaveAfter.
                rememberedValue5 = (Function1) job -> { viewModel.leaveAfter((Job) job, backStack); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue5);
            }
            Function1 function1 = (Function1) rememberedValue5;
            composer.endReplaceGroup();
            // These casts only retype the remembered values; casting null succeeds, so function12
            // and actionCallback hold null here.
            Function2 function2 = (Function2) actionReference3;
            Function1 function12 = (Function1) actionReference4;
            Function0 actionCallback = (Function0) actionReference2;
            composer.startReplaceGroup(1834128054);
            LaunchHandle adManager = this.onMediaSelected;
            // Here MediaNavigation takes the media-selected handle first and the view model
            // second, and this group is keyed on exactly those two values.
            boolean changed6 = composer.changedInstance(adManager) | composer.changedInstance(viewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                rememberedValue6 = new MediaNavigation(adManager, viewModel);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 actionCallback2 = (Function0) rememberedValue6;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834133383);
            // Keyed on the eight captured values other than the three MutableState objects. Those
            // three are passed to LockAction but not compared, so they never trigger a rebuild on
            // their own. The longs and notesStore use changed, which compares by value.
            boolean changed7 = composer.changedInstance(viewModel) | composer.changedInstance(this.context) | composer.changedInstance(this.onShare) | composer.changedInstance(this.printManager) | composer.changed(this.createdMillis) | composer.changed(this.modifiedMillis) | composer.changed(this.notesStore) | composer.changedInstance(this.settings);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                rememberedValue7 = new LockAction(viewModel, this.context, this.onShare, this.printManager, this.createdMillis, this.modifiedMillis, this.notesStore, this.settings, this.pendingState, this.focusState, this.selectionState);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 editorEffects = (Function0) rememberedValue7;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834161468);
            // Same keys as the lock action plus dialogState, nine in all. SharePdfAction takes
            // selectionState before focusState, the reverse of LockAction's order, so each
            // constructor's own order applies.
            boolean changed8 = composer.changedInstance(viewModel) | composer.changedInstance(this.context) | composer.changedInstance(this.onShare) | composer.changedInstance(this.printManager) | composer.changed(this.createdMillis) | composer.changed(this.modifiedMillis) | composer.changed(this.notesStore) | composer.changedInstance(this.dialogState) | composer.changedInstance(this.settings);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                rememberedValue8 = new SharePdfAction(viewModel, this.context, this.onShare, this.printManager, this.createdMillis, this.modifiedMillis, this.notesStore, this.dialogState, this.settings, this.pendingState, this.selectionState, this.focusState);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function1 dialogEffects = (Function1) rememberedValue8;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834214113);
            boolean changed9 = composer.changedInstance(viewModel);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                // Only the view model keys this group; the 0 passed alongside it is a constant.
                rememberedValue9 = new EditorDismiss(viewModel, 0);
                composer.updateRememberedValue(rememberedValue9);
            }
            Function0 dismissCallback = (Function0) rememberedValue9;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1834112807);
            MutableState mutableState = this.reminderState;
            // changed(mutableState) compares the state object itself, not its current value.
            // Writing a new value through the setter therefore does not rebuild the setter.
            boolean changed10 = composer.changed(mutableState);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                rememberedValue10 = (Function1) value -> { mutableState.setValue(value); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue10);
            }
            Function1 function16 = (Function1) rememberedValue10;
            composer.endReplaceGroup();
            // saveCallback is the remembered saveNoteAndFinish lambda from the first group.
            Function0 saveCallback = (Function0) actionReference;
            // read only for its side effect on class initialization
            int stability = RichTextState.$stable;
            // viewModel is passed twice, in two parameter positions. Arguments are positional and
            // many neighbours share a type (booleans, Function0, Function1), so a swap still
            // compiles and silently rewires a flag or callback.
            // Thirty-one parameters take four $changed words; the decompiled call had kept the first.
            EditorScreensKt.NoteScreen(calendarState, viewModel.getTitleState(), viewModel.getTextState(), viewModel.getItems(), viewModel.getMediaItems(), viewModel.getPendingMediaItems(), instant, noteType, uiState, booleanValue2, colorCategory, instant2, booleanValue5, booleanValue, z, hasUnsavedChanges, booleanValue3, booleanValue4, this.notesStore, viewModel, viewModel, function1, function2, function12, actionCallback, actionCallback2, editorEffects, dialogEffects, dismissCallback, function16, saveCallback, composer, 512, 0, 0, 0);
            // This group runs after NoteScreen, so its slot follows the slots NoteScreen uses;
            // moving it earlier would shift every remembered position after it.
            composer.startReplaceGroup(1834218914);
            boolean changed11 = composer.changedInstance(viewModel);
            LaunchHandle adManager2 = this.onMediaDeleted;
            boolean changed12 = changed11 | composer.changedInstance(adManager2);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed12 || rememberedValue11 == Composer.Companion.getEmpty()) {
                // This time the view model comes first and the onMediaDeleted handle second,
                // matching the two values the group is keyed on.
                rememberedValue11 = new MediaNavigation(viewModel, adManager2);
                composer.updateRememberedValue(rememberedValue11);
            }
            Function0 actionCallback4 = (Function0) rememberedValue11;
            composer.endReplaceGroup();
            // renderContent on the screen object receives the media callback and 0 as its changed
            // flags.
            mediaRepository.renderContent(actionCallback4, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
