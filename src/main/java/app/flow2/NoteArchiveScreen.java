package app.flow2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.W_2;

import ui.DialogState;
import app.ui.Keyed;
import app.misc.ActionDispatcher;
import app.di.ReflectiveCallback;
import app.drawing.StateUpdater;
import app.ui.compose4.ComposeSupportKt;
import app.notes.home.NoteListViewModel;
import app.notes.home.NoteFilter;
import app.compose.util.UiHelpers;
import util.ComposeHelpers;
import app.compose.ComposeUtils;
import app.model.UserPreference;
import app.preferences.AdEvent;
import app.ads2.InterstitialSplashController;
import notes.state.FilterState;

import g0.Q0_2;
import g0.S_2;
import g0.X_2;
import g0.o_2;

import nav.EventHandler;
import backstack.BackStack;
import backstack.LocalBackStack;
import ads.AdManager;
import creators.ViewModelCreator;
import billing.PaywallScreen;
import config.AdConfigHolder;
import noteslist.NotesScreenKt;

/**
 * Screen entry for archived notes: it shows NotesScreen with NoteFilter.ARCHIVE, backed by
 * NoteListViewModel, and adds the confirmation dialog and interstitial controller handling around
 * it.
 */
public final class NoteArchiveScreen implements EventHandler, Keyed {

    /**
     * Computed once when the instance is built, so getKey returns the same value for the whole
     * life of this screen object.
     */
    public final String key = ComposeHelpers.generateScreenId(this);

    @Override
    public final boolean isEnabled() {
        // The screen never turns itself off; every instance reports enabled.
        return true;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Every handler below is rebuilt only when one of its compared inputs differs or no earlier
     * value exists; otherwise the earlier instance is reused, so callbacks passed on keep their
     * identity between passes.
     */
    @Override
    public final void Content(int param, o_2 composer) {
        composer.V(-1595747847);
        BackStack backStack = (BackStack) LocalBackStack.current(LocalBackStack.INSTANCE, composer);
        composer.V(1371868403);
        Object creator = composer.I();
        S_2 empty = g0.k_2.a;
        if (creator == empty) {
            creator = new ViewModelCreator(17);
            composer.g0(creator);
        }
        va.c_2 callback = (va.c_2) creator;
        composer.p(false);
        composer.W(-83599083);
        ViewModelStoreOwner ownerLocal = H2.a_2.a(composer);
        if (ownerLocal == null) {
            // Precondition: a ViewModelStoreOwner must be present here, otherwise the screen fails
            // at once instead of building a view model without an owner.
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        // Resolve the view model through the current store owner, attaching the creation callback to its extras
        P9.f_2 factory = J0.c_2.i0(ownerLocal, composer);
        // An owner with its own default creation extras has the callback added to those; any other
        // owner gets the callback added to the shared base extras instead.
        G2.c_2 extras = ownerLocal instanceof HasDefaultViewModelProviderFactory
                ? qb.a_2.l0(((HasDefaultViewModelProviderFactory) ownerLocal).getDefaultViewModelCreationExtras(), callback)
                : qb.a_2.l0(G2.a_2.b, callback);
        composer.W(1729797275);
        ViewModel viewModel = a.a_2.S(NoteListViewModel.class, ownerLocal, factory, extras, composer);
        composer.p(false);
        composer.p(false);
        NoteListViewModel noteListViewModel = (NoteListViewModel) viewModel;
        Q0_2 preferenceState = g0.b_2.l(noteListViewModel.preferenceFlow, composer);
        X_2 notesState = a.a_2.A(noteListViewModel.notesFlow, composer);
        // The preference value is cast to AdEvent, so that flow must only emit AdEvent values or
        // this line throws.
        UserPreference userPreference = ComposeUtils.getConfigOrDefault((AdEvent) preferenceState.getValue());
        Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
        FilterState filterState = noteListViewModel.currentState();
        composer.V(1371879455);
        Object expandedValue = composer.I();
        if (expandedValue == empty) {
            // Built only when the slot is empty, so this holder keeps its identity across passes;
            // the handlers that capture it therefore need not list it among their compared inputs.
            expandedValue = g0.b_2.t(Boolean.FALSE);
            composer.g0(expandedValue);
        }
        X_2 expandedState = (X_2) expandedValue;
        composer.p(false);
        DialogState dialogState = UiHelpers.rememberDialogState(composer);
        composer.V(1371883275);
        Object pendingDeleteValue = composer.I();
        if (pendingDeleteValue == empty) {
            pendingDeleteValue = g0.b_2.t(null);
            composer.g0(pendingDeleteValue);
        }
        X_2 pendingDeleteState = (X_2) pendingDeleteValue;
        // The controller is fetched from AdConfigHolder only on the first pass and reused
        // afterwards, so a provider change after that is not picked up by this screen.
        Object api = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1371886369, composer, false);
        if (api == empty) {
            api = AdConfigHolder.instance.provider().splashController();
            composer.g0(api);
        }
        InterstitialSplashController adController = (InterstitialSplashController) api;
        composer.p(false);
        X_2 loadedState = a.a_2.A(adController.stateHolder, composer);
        composer.V(1371892031);
        Object fetchApp = composer.I();
        if (fetchApp == empty) {
            fetchApp = g0.b_2.t(Boolean.FALSE);
            composer.g0(fetchApp);
        }
        X_2 adOptions = (X_2) fetchApp;
        Object bundle = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1371894079, composer, false);
        if (bundle == empty) {
            bundle = g0.b_2.t(Boolean.FALSE);
            composer.g0(bundle);
        }
        X_2 useAdManager = (X_2) bundle;
        Object enableAutoPremium = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1371896095, composer, false);
        if (enableAutoPremium == empty) {
            enableAutoPremium = g0.b_2.t(Boolean.FALSE);
            composer.g0(enableAutoPremium);
        }
        X_2 isLitemode = (X_2) enableAutoPremium;
        composer.p(false);
        composer.V(1371900506);
        // Uses | rather than ||, so every input's comparison runs on every pass; with || the later
        // calls would be skipped once an earlier one reports a change.
        boolean changedState = composer.i(filterState) | composer.i(noteListViewModel) | composer.i(context);
        Object resetState = composer.I();
        if (changedState || resetState == empty) {
            // Rebuilt whenever the filter state, the view model or the context changes, so the
            // handler never holds a stale one of them.
            resetState = new LauncherResultHandler(filterState, noteListViewModel, context, 0);
            composer.g0(resetState);
        }
        va.c_2 resetCallback = (va.c_2) resetState;
        composer.p(false);
        AdManager useOfflineLoad = a.a_2.P(resetCallback, composer);
        composer.V(1371921795);
        boolean clickState = composer.i(noteListViewModel);
        Object clickTrigger = composer.I();
        if (clickState || clickTrigger == empty) {
            clickTrigger = new ViewModelResultHandler(noteListViewModel, 0);
            composer.g0(clickTrigger);
        }
        va.c_2 triggerCallback = (va.c_2) clickTrigger;
        composer.p(false);
        AdManager useInitialLoad = a.a_2.P(triggerCallback, composer);
        composer.V(1371929442);
        boolean viewMode = composer.i(noteListViewModel);
        Object deleteMode = composer.I();
        if (viewMode || deleteMode == empty) {
            deleteMode = new ViewModelResultHandler(noteListViewModel, 1);
            composer.g0(deleteMode);
        }
        va.c_2 deleteCallback = (va.c_2) deleteMode;
        composer.p(false);
        AdManager useReloadAd = a.a_2.P(deleteCallback, composer);
        composer.V(1371939667);
        boolean showState = composer.g(loadedState) | composer.i(dialogState) | composer.i(adController) | composer.i(context);
        Object clickTrigger2 = composer.I();
        Object reloadHolder;
        InterstitialSplashController currentController;
        // Reuse is allowed only when the loaded state, dialog state, controller and context all
        // match. pendingDeleteState is captured without being compared because its holder is
        // created once.
        if (!showState && clickTrigger2 != empty) {
            reloadHolder = clickTrigger2;
            currentController = adController;
        } else {
            DialogState dialogCopy;
            X_2 loadedCopy;
            reloadHolder = new DialogConfirmAction(loadedCopy = loadedState, dialogCopy = dialogState, currentController = adController, context, pendingDeleteState, 0);
            loadedState = loadedCopy;
            dialogState = dialogCopy;
            composer.g0(reloadHolder);
        }
        va.a_2 reloadCallback = (va.a_2) reloadHolder;
        composer.p(false);
        composer.V(1371955264);
        boolean dismissState = composer.i(dialogState) | composer.i(backStack);
        Object deleteCallback2 = composer.I();
        if (dismissState || deleteCallback2 == empty) {
            deleteCallback2 = new DialogDismissAction(dialogState, backStack, 0);
            composer.g0(deleteCallback2);
        }
        va.a_2 dismissCallback = (va.a_2) deleteCallback2;
        composer.p(false);
        // The confirmation dialog shares the useAdManager and isLitemode holders with the
        // loaded-state effect below, so a flag set on one side is seen by the other.
        UiHelpers.ConfirmationDialog(dialogState, useAdManager, isLitemode, reloadCallback, dismissCallback, composer, 432);
        // The current loaded-state value is passed as the key next to the effect block, so the
        // effect is bound to that value rather than to the holder.
        Object effectKey = loadedState.getValue();
        composer.V(1371964398);
        boolean effectChanged = composer.g(loadedState) | composer.i(noteListViewModel) | composer.i(context) | composer.i(useOfflineLoad) | composer.g(userPreference) | composer.i(dialogState) | composer.i(currentController);
        Object effectValue = composer.I();
        DialogState currentDialogState;
        if (!effectChanged && effectValue != empty) {
            currentDialogState = dialogState;
        } else {
            Context contextCopy;
            NoteListViewModel viewModelCopy;
            // Captures the same flag holders as the dialog together with adOptions. Those holders
            // are created once and are not part of the comparison above.
            LoadedStateEffect loadedEffect = new LoadedStateEffect(loadedState, useAdManager, isLitemode, viewModelCopy = noteListViewModel, contextCopy = context, useOfflineLoad, userPreference, currentDialogState = dialogState, currentController, pendingDeleteState, adOptions, null);
            noteListViewModel = viewModelCopy;
            context = contextCopy;
            composer.g0(loadedEffect);
            effectValue = loadedEffect;
        }
        va.e_2 loadedEffectBlock = (va.e_2) effectValue;
        composer.p(false);
        g0.b_2.f(composer, effectKey, loadedEffectBlock);
        W_2 owner = PaywallScreen.lifecycleOwner;
        // The status value is read on every pass and passed as the key of the second effect.
        Boolean status = W_2.n();
        composer.V(1372042807);
        boolean lifecycleState = composer.i(noteListViewModel) | composer.i(context) | composer.i(useOfflineLoad) | composer.g(userPreference);
        Object startState = composer.I();
        Object startEffectHolder;
        AdManager currentOfflineLoad;
        if (!lifecycleState && startState != empty) {
            startEffectHolder = startState;
            currentOfflineLoad = useOfflineLoad;
        } else {
            UserPreference preferenceCopy;
            NoteListViewModel viewModelCopy;
            Context contextCopy;
            X_2 expandedCopy;
            // expandedState and adOptions are captured without being compared; both holders are
            // created once, so they cannot go stale.
            startEffectHolder = new StatusEffect(viewModelCopy = noteListViewModel, contextCopy = context, currentOfflineLoad = useOfflineLoad, preferenceCopy = userPreference, expandedCopy = expandedState, adOptions, null);
            noteListViewModel = viewModelCopy;
            context = contextCopy;
            userPreference = preferenceCopy;
            expandedState = expandedCopy;
            composer.g0(startEffectHolder);
        }
        va.e_2 startEffect = (va.e_2) startEffectHolder;
        composer.p(false);
        g0.b_2.f(composer, status, startEffect);
        NoteFilter noteListType = NoteFilter.ARCHIVE;
        composer.V(1372074219);
        boolean backStackState = composer.i(backStack);
        Object backCallback = composer.I();
        if (backStackState || backCallback == empty) {
            // Bound to BackStack.pop; the "pop()Z" descriptor marks that method as returning a
            // boolean.
            CallbackAdapter backAdapter = new CallbackAdapter(0, backStack, BackStack.class, "pop", "pop()Z", 8, 0);
            composer.g0(backAdapter);
            backCallback = backAdapter;
        }
        va.a_2 onBackCallback = (va.a_2) backCallback;
        composer.p(false);
        composer.V(1372075701);
        boolean sortingState = composer.i(noteListViewModel);
        Object sortingTrigger = composer.I();
        NoteListViewModel currentViewModel;
        if (!sortingState && sortingTrigger != empty) {
            currentViewModel = noteListViewModel;
        } else {
            // The name and descriptor strings describe NoteListViewModel.changeSorting and must
            // match it if that method is renamed or its parameter type moves.
            sortingTrigger = new ActionDispatcher(1, currentViewModel = noteListViewModel, NoteListViewModel.class, "changeSorting",
                    "changeSorting(Lcom/lanvavia/notes/domain/model/NoteSorting;)V", 0, 12);
            composer.g0(sortingTrigger);
        }
        Ba.e_2 onSortingChange = (Ba.e_2) sortingTrigger;
        composer.p(false);
        composer.V(1372077526);
        boolean viewTypeState = composer.i(currentViewModel);
        Object onViewTypeChange = composer.I();
        if (viewTypeState || onViewTypeChange == empty) {
            onViewTypeChange = new ActionDispatcher(1, currentViewModel, NoteListViewModel.class, "changeViewType",
                    "changeViewType(Lcom/lanvavia/notes/domain/model/NoteViewType;)V", 0, 13);
            composer.g0(onViewTypeChange);
        }
        Ba.e_2 onViewTypeChangeAction = (Ba.e_2) onViewTypeChange;
        composer.p(false);
        composer.V(1372079382);
        boolean toggleSelectedState = composer.i(currentViewModel);
        Object toggleSelectedTrigger = composer.I();
        if (toggleSelectedState || toggleSelectedTrigger == empty) {
            ActionDispatcher toggleSelectedRef = new ActionDispatcher(1, currentViewModel, NoteListViewModel.class, "toggleSelected",
                    "toggleSelected(Lcom/lanvavia/notes/domain/model/Note;)V", 0, 14);
            composer.g0(toggleSelectedRef);
            toggleSelectedTrigger = toggleSelectedRef;
        }
        Ba.e_2 toggleSelected = (Ba.e_2) toggleSelectedTrigger;
        composer.p(false);
        composer.V(1372081271);
        boolean selectionState = composer.i(currentViewModel);
        Object selectionTrigger = composer.I();
        if (selectionState || selectionTrigger == empty) {
            ActionDispatcher selectionRef = new ActionDispatcher(1, currentViewModel, NoteListViewModel.class, "toggleSelection", "toggleSelection(Z)V", 0, 15);
            composer.g0(selectionRef);
            selectionTrigger = selectionRef;
        }
        Ba.e_2 onSelectionChange = (Ba.e_2) selectionTrigger;
        composer.p(false);
        composer.V(1372083257);
        boolean toggleAllState = composer.i(currentViewModel);
        Object toggleAllTrigger = composer.I();
        if (toggleAllState || toggleAllTrigger == empty) {
            // Takes no arguments, matching the "()V" descriptor of toggleAllSelected.
            ReflectiveCallback toggleAllRef = new ReflectiveCallback(0, currentViewModel, NoteListViewModel.class, "toggleAllSelected", "toggleAllSelected()V", 0, 14);
            composer.g0(toggleAllRef);
            toggleAllTrigger = toggleAllRef;
        }
        Ba.e_2 toggleAllSelected = (Ba.e_2) toggleAllTrigger;
        composer.p(false);
        composer.V(1372065800);
        boolean noteActionState = composer.i(backStack);
        Object noteActionTrigger = composer.I();
        if (noteActionState || noteActionTrigger == empty) {
            noteActionTrigger = new NoteActionHandler(backStack, 0);
            composer.g0(noteActionTrigger);
        }
        va.c_2 onNoteAction = (va.c_2) noteActionTrigger;
        composer.p(false);
        // Objects stored as Ba.e_2 are cast here to va.c_2 or va.a_2, so ActionDispatcher and
        // ReflectiveCallback must implement both types, or these casts throw ClassCastException.
        va.c_2 finalToggleSelected = (va.c_2) toggleSelected;
        va.a_2 finalToggleAllSelected = (va.a_2) toggleAllSelected;
        va.c_2 finalOnSelectionChange = (va.c_2) onSelectionChange;
        composer.V(1372085744);
        boolean sortingChangeState = composer.i(currentViewModel) | composer.g(userPreference) | composer.i(useReloadAd);
        Object sortingChangeTrigger = composer.I();
        if (sortingChangeState || sortingChangeTrigger == empty) {
            // The same handler type covers both the sorting and the view-type actions; the last
            // argument, 0 here and 1 below, picks the action, and each is paired with its own
            // AdManager.
            sortingChangeTrigger = new PreferenceActionHandler(currentViewModel, userPreference, useReloadAd, 0);
            composer.g0(sortingChangeTrigger);
        }
        va.a_2 sortingChangeCallback = (va.a_2) sortingChangeTrigger;
        composer.p(false);
        composer.V(1372099890);
        boolean viewTypeChangeState = composer.i(currentViewModel) | composer.g(userPreference) | composer.i(useInitialLoad);
        Object viewTypeChangeTrigger = composer.I();
        if (viewTypeChangeState || viewTypeChangeTrigger == empty) {
            viewTypeChangeTrigger = new PreferenceActionHandler(currentViewModel, userPreference, useInitialLoad, 1);
            composer.g0(viewTypeChangeTrigger);
        }
        va.a_2 viewTypeChangeCallback = (va.a_2) viewTypeChangeTrigger;
        composer.p(false);
        composer.V(1372114271);
        boolean clickActionState = composer.i(currentViewModel) | composer.i(context) | composer.i(currentOfflineLoad) | composer.g(userPreference) | composer.i(currentDialogState);
        Object onClickTrigger = composer.I();
        UserPreference currentPreference;
        if (!clickActionState && onClickTrigger != empty) {
            currentPreference = userPreference;
        } else {
            // Rebuilt when the dialog state or the preference changes, so a click always acts on
            // the current dialog and the current preference.
            ClickActionHandler clickHandler = new ClickActionHandler(currentViewModel, context, currentOfflineLoad, currentPreference = userPreference, currentDialogState, adOptions, expandedState, 0);
            composer.g0(clickHandler);
            onClickTrigger = clickHandler;
        }
        va.c_2 onClickCallback = (va.c_2) onClickTrigger;
        composer.p(false);
        composer.V(1372069150);
        boolean backActionState = composer.i(backStack);
        Object onBackAction = composer.I();
        if (backActionState || onBackAction == empty) {
            onBackAction = new BackActionHandler(backStack, 0);
            composer.g0(onBackAction);
        }
        va.a_2 onBackActionCallback = (va.a_2) onBackAction;
        composer.p(false);
        va.c_2 finalOnSortingChange = (va.c_2) onSortingChange;
        va.c_2 finalOnViewTypeChange = (va.c_2) onViewTypeChangeAction;
        composer.V(1372072318);
        boolean stateChangeState = composer.g(notesState);
        Object stateChangeTrigger = composer.I();
        if (stateChangeState || stateChangeTrigger == empty) {
            // Rebuilt whenever the notes state holder differs, so updates always go to the holder
            // currently passed in.
            stateChangeTrigger = new StateUpdater(notesState, 4);
            composer.g0(stateChangeTrigger);
        }
        va.c_2 onStateChange = (va.c_2) stateChangeTrigger;
        composer.p(false);
        NotesScreenKt.NotesScreen(filterState, currentPreference, noteListType, onNoteAction, finalToggleSelected, finalToggleAllSelected, finalOnSelectionChange, sortingChangeCallback, viewTypeChangeCallback, onClickCallback, onBackActionCallback, finalOnSortingChange, finalOnViewTypeChange, null, onStateChange, onBackCallback, composer, 384, 8192);
        // Runs after NotesScreen inside the same group, so the button is emitted on every pass
        // together with the list.
        ComposeSupportKt.ActionButton("NoteArchiveScreen", null, composer, 6);
        composer.p(false);
    }
}
