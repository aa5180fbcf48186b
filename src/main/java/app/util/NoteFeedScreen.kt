/*
 * Builds the main screen's notes feed for active notes and wires its callbacks. The view model's
 * state and preferences feed NotesScreen; taps open notes through ThemeTextWriter, and lock or
 * unlock requests launch a pattern screen whose result goes to ResetActionHandler. A rewarded-ad
 * flow shares the offer dialog, the loading, failure and reward flags and the pattern choice
 * between PurchaseStatusDialog, RewardAdClickHandler and RewardedAdStateHandler; the ad controller
 * lives on the shared AdConfigHolder. Selection-mode changes are reported upward through
 * onToggleSelection.
 */
package app.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ads.AdConfigHolder
import app.ads2.InterstitialSplashController
import app.compose.ComposeUtils.getConfigOrDefault
import app.compose.util.PurchaseStatusDialog
import app.flow2.RewardAdClickHandler
import app.di.SessionFactory
import app.flow2.ResetActionHandler
import app.flow2.ThemeTextWriter
import app.model.UserPreference
import app.navigation.LaunchHandle
import app.navigation.rememberLaunchHandle
import app.notes.home.NoteFilter
import app.notes.home.NoteListViewModel
import app.notes.home.RewardedAdStateHandler
import app.setpassword.ResetKind
import app.setpassword.SetPasswordScreen
import app.setpassword.VerifyPasswordScreen
import app.ui.compose3.NotesScreen
import app.ui.compose4.ActionButton
import actions.SearchScreen
import billing.PaywallScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.android.gms.ads.rewarded.RewardItem
import components.rememberDialogState
import helpers.isSelectionMode

// The main screen's notes feed, from NoteUtilsKt on its own (NoteUtilsKt.kt stays out of the
// build). [onToggleSelection] hears when selection mode starts or ends.
@Composable
fun NoteFeedScreen(
    onToggleSelection: (Boolean) -> Unit,
    viewModel: NoteListViewModel = hiltViewModel<NoteListViewModel, SessionFactory>(
        creationCallback = { factory -> factory.createSession(NoteFilter.ACTIVE) }
    ),
) {
    // Throws when the screen is composed outside a Voyager navigator.
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val settings = viewModel.preferenceFlow.collectAsState()
    // Preferences come from getConfigOrDefault, so the lock settings have a value before any
    // preference has been loaded.
    val lockState = getConfigOrDefault(settings.value)
    val notes = viewModel.uiState.value
    // The pattern's answer locks or unlocks the chosen notes.
    val passwordScreenLauncher = rememberLaunchHandle { result ->
        ResetActionHandler(viewModel.uiState.value, viewModel, context, 0)(result as ResetKind?)
    }
    // The rewarded unlock: its offer dialog, and on the ad's reward the pattern (RewardedAdStateHandler).
    val offer = rememberDialogState()
    // The controller is looked up and, if absent, created and stored under the holder's lock, so
    // every composition of this screen shares one instance.
    val adController = remember {
        val holder = AdConfigHolder.getInstance()
        synchronized(holder) { holder.interSplash ?: InterstitialSplashController().also { holder.interSplash = it } }
    }
    // Collected so that each change of the controller's state both recomposes the screen and
    // restarts the effect below.
    val adState = adController.stateHolder.collectAsState()
    // These flags are created once and shared with both the dialog's click handler and the state
    // handler, which is how they communicate.
    val adLoading = remember { mutableStateOf(false) }
    val adFailed = remember { mutableStateOf(false) }
    val reward = remember { mutableStateOf<RewardItem?>(null) }
    // Keyed on lockState, so it resets to the current pattern flag whenever the preferences
    // change.
    val withPattern = remember(lockState) { mutableStateOf(lockState.hasPatternCode()) }
    // Choosing the paywall closes the offer first and then pushes the paywall screen.
    PurchaseStatusDialog(offer, adLoading, adFailed, RewardAdClickHandler(adState, offer, adController, context, reward, 1)) {
        offer.dismiss()
        navigator.push(PaywallScreen(false))
    }
    // A new RewardedAdStateHandler is built and run each time the ad state's value changes.
    LaunchedEffect(adState.value) {
        RewardedAdStateHandler(adState, adLoading, adFailed, viewModel, context, passwordScreenLauncher, lockState, offer, adController, reward, withPattern).handleAdState()
    }
    val openNote = ThemeTextWriter(navigator, 0)
    // The effect fires on first composition and then only when selection mode flips, not on every
    // selection change.
    val selectionMode = isSelectionMode(notes)
    LaunchedEffect(selectionMode) {
        onToggleSelection(selectionMode)
    }
    // Both note-open callbacks go through the same writer, and the lock callback ignores its
    // argument and passes the current pattern flag.
    NotesScreen(
        notes,
        getConfigOrDefault(settings.value),
        NoteFilter.ACTIVE,
        { note -> openNote(note) },
        viewModel::toggleSelected,
        viewModel::toggleSelectAll,
        viewModel::setSelectionActive,
        viewModel::refreshNotes,
        viewModel::reloadNotes,
        { _ -> requestUnlock(viewModel, context, passwordScreenLauncher, lockState, lockState.hasPatternCode()) },
        { navigator.push(SearchScreen()) },
        viewModel::changeSorting,
        viewModel::changeViewType,
        { navigator.push(PaywallScreen(false)) },
        { note -> openNote(note) },
    )
    // The button is tagged with this screen's name and passed a null second argument.
    ActionButton("NoteFeedScreen", null)
}

/**
 * Locking or unlocking notes asks for the pattern first: when a pattern is set it gets verified;
 * otherwise the user is sent to set one up.
 */
fun requestUnlock(
    viewModel: NoteListViewModel,
    context: Context,
    passwordScreenLauncher: LaunchHandle,
    lockState: UserPreference,
    passwordEnabled: Boolean
) {
    // A set pattern leads to the verify screen and none to the set-up screen; whichever result
    // comes back reaches the launcher's callback.
    passwordScreenLauncher.navigate(
        if (passwordEnabled) VerifyPasswordScreen() else SetPasswordScreen(false, false)
    )
}
