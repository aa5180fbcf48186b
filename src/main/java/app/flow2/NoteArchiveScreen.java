/*
 * Builds the Compose screen for archived notes. Content gets a NoteListViewModel through Hilt with
 * a creation callback that asks a SessionFactory for an ARCHIVE session. It collects the model's
 * preference flow and the shared interstitial controller's state, and remembers the dialog,
 * pending-delete and flag states. These feed a purchase-status dialog, a LaunchedEffect keyed on
 * the ad state and the NotesScreen list, whose callbacks go to the view model or the navigator.
 * rememberValue is the remember-or-create helper used for several of those slots.
 */
package app.flow2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModelExtensions;
import dialogs.DialogState;
import app.compose.ComposeHelpers;
import app.compose.util.PurchaseStatusDialogKt;
import app.di.SessionFactory;
import app.ui.compose4.ComposeSupportKt;
import app.notes.home.NoteListViewModel;
import app.notes.home.NoteFilter;
import app.compose.ComposeUtils;
import app.model.Note;
import app.model.SortOrder;
import app.model.UserPreference;
import app.model.ViewType;
import app.navigation.LaunchHandle;
import app.navigation.ScreenResultsKt;
import app.preferences.AdEvent;
import app.ads.AdState;
import app.ads2.InterstitialSplashController;
import app.ads.AdConfigHolder;
import app.ui.compose3.NotesScreenKt;
import notes.state.FilterState;

import actions.SearchScreen;
import billing.PaywallScreen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;
import screens.EventHandler;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Screen object that the navigator shows; its identity is the key built once per instance.
 */
public final class NoteArchiveScreen implements EventHandler {

    /**
     * Computed once when the screen object is built, so every getKey call returns the same value
     * for this instance.
     */
    public final String key = ComposeHelpers.generateScreenId(this);

    @Override
    public final boolean isEnabled() {
        // Always true; this screen has no disabled state.
        return true;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public final void Content(Composer composer, int param) {
        // A restart group of its own, so the state read here (the notes, the ad state) recomposes
        // this screen when it changes.
        composer = composer.startRestartGroup(-1595747847);
        // Navigator taken from the composition local; the paywall, search, back and note-action
        // callbacks below push or pop on it.
        Navigator backStack = (Navigator) composer.consume(NavigatorKt.getLocalNavigator());
        // Remembered so the same callback instance is handed to Hilt on every recomposition; it
        // runs only when the view model must actually be created.
        composer.startReplaceGroup(1371868403);
        Object creator = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (creator == empty) {
            creator = (Function1<SessionFactory, ViewModel>) factory -> factory.createSession(NoteFilter.ARCHIVE);
            composer.updateRememberedValue(creator);
        }
        Function1<SessionFactory, ViewModel> callback = (Function1<SessionFactory, ViewModel>) creator;
        composer.endReplaceGroup();
        composer.startReplaceableGroup(-83599083);
        ViewModelStoreOwner ownerLocal = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
        // Without a store owner there is nowhere to keep the view model, so composition stops with
        // this error.
        if (ownerLocal == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        // Resolve the view model through the current store owner, attaching the creation callback to its extras
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(ownerLocal, composer, 0);
        // Uses the owner's default extras when it supplies them, otherwise empty extras; either
        // way the ARCHIVE creation callback is attached.
        CreationExtras extras = ownerLocal instanceof HasDefaultViewModelProviderFactory
                ? HiltViewModelExtensions.withCreationCallback(((HasDefaultViewModelProviderFactory) ownerLocal).getDefaultViewModelCreationExtras(), callback)
                : HiltViewModelExtensions.withCreationCallback(CreationExtras.Empty.INSTANCE, callback);
        composer.startReplaceableGroup(1729797275);
        // Looked up in the owner's store, so later compositions get the existing instance and the
        // callback above is not run again.
        ViewModel viewModel = ViewModelKt.viewModel(NoteListViewModel.class, ownerLocal, null, factory, extras, composer, 0, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        NoteListViewModel noteListViewModel = (NoteListViewModel) viewModel;
        // Subscribes to the preference flow; each new value recomposes this group.
        State preferenceState = SnapshotStateKt.collectAsState(noteListViewModel.getPreferenceFlow(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        // The collected value is cast and turned into the UserPreference used for the pattern
        // check, the effect and the list.
        UserPreference userPreference = ComposeUtils.getConfigOrDefault((AdEvent) preferenceState.getValue());
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // Read fresh on every composition and passed straight to the list and the reset handler.
        FilterState filterState = noteListViewModel.currentState();
        DialogState dialogState = rememberValue(composer, 1371879455, DialogState::new);
        composer.startReplaceGroup(1371883275);
        Object pendingDeleteValue = composer.rememberedValue();
        if (pendingDeleteValue == empty) {
            // Starts as null; the same state object is shared by the reward click handler and the
            // ad-state collector.
            pendingDeleteValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(pendingDeleteValue);
        }
        MutableState pendingDeleteState = (MutableState) pendingDeleteValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1371886369);
        Object api = composer.rememberedValue();
        if (api == empty) {
            // The rewarded interstitial is made on first use and kept on the shared holder.
            AdConfigHolder holder = AdConfigHolder.getInstance();
            // Locked so two callers cannot each create a controller; the first one stored on the
            // holder is reused by every later call.
            synchronized (holder) {
                if (holder.interSplash == null) holder.interSplash = new InterstitialSplashController();
                api = holder.interSplash;
            }
            composer.updateRememberedValue(api);
        }
        InterstitialSplashController adController = (InterstitialSplashController) api;
        composer.endReplaceGroup();
        // The controller's state stream; its current value becomes the LaunchedEffect key further
        // down.
        State loadedState = SnapshotStateKt.collectAsState(adController.getStateHolder(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        // Set by the lock/unlock callback to whether a pattern code exists, then read by the
        // ad-state collector.
        MutableState adOptions = rememberValue(composer, 1371892031, () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()));
        // This flag and the next both start false and are handed to the dialog and to the ad-state
        // collector.
        MutableState useAdManager = rememberValue(composer, 1371894079, () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()));
        MutableState isLitemode = rememberValue(composer, 1371896095, () -> SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()));
        composer.startReplaceGroup(1371900506);
        // Uses | rather than || so every changed call runs; each one reads a slot, and skipping
        // some would shift the slots that follow.
        boolean changedState = composer.changedInstance(filterState) | composer.changedInstance(noteListViewModel) | composer.changedInstance(context);
        Object resetState = composer.rememberedValue();
        if (changedState || resetState == empty) {
            // Rebuilt whenever the filter state, view model or context instance changes, so the
            // handler never holds a stale reference.
            resetState = new ResetActionHandler(filterState, noteListViewModel, context, 0);
            composer.updateRememberedValue(resetState);
        }
        ResetActionHandler resetCallback = (ResetActionHandler) resetState;
        composer.endReplaceGroup();
        // The pattern screen's answer locks or unlocks the chosen notes.
        LaunchHandle useOfflineLoad = ScreenResultsKt.rememberLaunchHandle(result -> {
            // The returned result is cast to ResetKind; any other type would throw here.
            resetCallback.invoke((app.setpassword.ResetKind) result);
            return Unit.INSTANCE;
        }, composer, 0);
        composer.startReplaceGroup(1371939667);
        // Same slot-safe pattern: a new click handler is built when the ad state, dialog,
        // controller or context changes.
        boolean showState = composer.changed(loadedState) | composer.changedInstance(dialogState) | composer.changedInstance(adController) | composer.changedInstance(context);
        Object clickTrigger2 = composer.rememberedValue();
        if (showState || clickTrigger2 == empty) {
            clickTrigger2 = new RewardAdClickHandler(loadedState, dialogState, adController, context, pendingDeleteState, 0);
            composer.updateRememberedValue(clickTrigger2);
        }
        // Passed to the dialog as its fourth argument, next to the premium path below.
        Function0<Unit> reloadCallback = (Function0<Unit>) clickTrigger2;
        composer.endReplaceGroup();
        // Premium instead of the ad: the dialog closes and the paywall opens.
        Function0<Unit> dismissCallback = () -> {
            dialogState.dismiss();
            backStack.push(new PaywallScreen(false));
            return Unit.INSTANCE;
        };
        PurchaseStatusDialogKt.PurchaseStatusDialog(dialogState, useAdManager, isLitemode, reloadCallback, dismissCallback, composer, 0);
        // The ad state's current value; when it differs from the last composition, LaunchedEffect
        // cancels the running block and starts a new one.
        Object effectKey = loadedState.getValue();
        composer.startReplaceGroup(1371964398);
        // Seven inputs checked; any change rebuilds the collector so the relaunched effect sees
        // current values.
        boolean effectChanged = composer.changed(loadedState) | composer.changedInstance(noteListViewModel) | composer.changedInstance(context) | composer.changedInstance(useOfflineLoad) | composer.changed(userPreference) | composer.changedInstance(dialogState) | composer.changedInstance(adController);
        Object effectValue = composer.rememberedValue();
        if (effectChanged || effectValue == empty) {
            AdStateCollector loadedEffect = new AdStateCollector(loadedState, useAdManager, isLitemode, noteListViewModel, context, useOfflineLoad, userPreference, dialogState, adController, pendingDeleteState, adOptions);
            // The coroutine scope argument is ignored; the block only drives the collector's
            // suspend body.
            effectValue = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> loadedEffect.invokeSuspend(continuation);
            composer.updateRememberedValue(effectValue);
        }
        Function2<CoroutineScope, Continuation<? super Unit>, Object> loadedEffectBlock = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) effectValue;
        composer.endReplaceGroup();
        EffectsKt.LaunchedEffect(effectKey, loadedEffectBlock, composer, 0);
        NoteFilter noteListType = NoteFilter.ARCHIVE;
        // Shared by the two note-tap callbacks given to NotesScreen.
        ThemeTextWriter onNoteAction = new ThemeTextWriter(backStack, 0);
        // Locking or unlocking the chosen notes: premium goes straight to the pattern; otherwise
        // the dialog offers the rewarded ad (or premium) first.
        Function1<Boolean, Unit> onClickCallback = lock -> {
            // Subscribers skip the dialog and go straight to requestUnlock, passing whether a
            // pattern code is set.
            if (app.ads.SubscriptionKt.isSubscribed(context)) {
                app.util.NoteFeedScreenKt.requestUnlock(noteListViewModel, context, useOfflineLoad, userPreference, userPreference.hasPatternCode());
            } else {
                // The unlock after the reward asks for the pattern when one is set.
                adOptions.setValue(userPreference.hasPatternCode());
                dialogState.show();
            }
            return Unit.INSTANCE;
        };
        // Most actions go straight to the view model; search pushes a SearchScreen, back pops the
        // stack, and the thirteenth argument is left null.
        NotesScreenKt.NotesScreen(filterState, userPreference, noteListType,
                note -> { onNoteAction.invoke(note); return Unit.INSTANCE; },
                note -> { noteListViewModel.toggleSelected(note); return Unit.INSTANCE; },
                () -> { noteListViewModel.toggleSelectAll(); return Unit.INSTANCE; },
                active -> { noteListViewModel.setSelectionActive(active); return Unit.INSTANCE; },
                () -> { noteListViewModel.refreshNotes(); return Unit.INSTANCE; },
                () -> { noteListViewModel.reloadNotes(); return Unit.INSTANCE; },
                onClickCallback,
                () -> { backStack.push(new SearchScreen()); return Unit.INSTANCE; },
                sorting -> { noteListViewModel.changeSorting(sorting); return Unit.INSTANCE; },
                viewType -> { noteListViewModel.changeViewType(viewType); return Unit.INSTANCE; },
                null,
                note -> { onNoteAction.invoke(note); return Unit.INSTANCE; },
                () -> { backStack.pop(); return Unit.INSTANCE; },
                composer, 0, 0, 8192);
        // Tagged with the screen name and drawn after the list in the same group.
        ComposeSupportKt.ActionButton("NoteArchiveScreen", null, composer, 6);
        // A null scope means nothing in this group read observable state, so no restart is
        // registered.
        ScopeUpdateScope restart = composer.endRestartGroup();
        if (restart != null) {
            restart.updateScope((restartComposer, changed) -> {
                // A restart calls Content again with the same param, its low bit set.
                Content(restartComposer, param | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /** The value that [create] makes on the first pass, kept in the slot of group [key]. */
    private static <T> T rememberValue(Composer composer, int key, Function0<T> create) {
        // The key must be constant and unique per call site; the group keeps each site's slot
        // apart, so for example keys 1371892031 and 1371894079 keep two separate Boolean states.
        composer.startReplaceGroup(key);
        Object value = composer.rememberedValue();
        // Only the Empty sentinel triggers creation, so a stored null is returned as is rather
        // than made again.
        if (value == Composer.Companion.getEmpty()) {
            value = create.invoke();
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // Unchecked cast; a call site must always ask for the same type under its key.
        return (T) value;
    }
}
