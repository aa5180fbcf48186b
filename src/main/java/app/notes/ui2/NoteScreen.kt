/*
 * Defines the Voyager screen that hosts the note editor. Content first holds a locked note behind
 * the password screen. It then builds the NoteViewModel with the screen as its creation input and
 * sets up the ad effects, the launch handles for the drawing, lock and paywall, and the print, PDF
 * and lock flow. All of this is handed to EditorScreenContent. The offer dialog, the reward and
 * the Watch ad flag live on the screen object, so Content and renderContent share them, and the
 * rewarded ad controller is a single instance kept on AdConfigHolder.
 */
package app.notes.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.ads.AdConfigHolder
import app.ads.AdFormat
import app.ads2.BannerAdController
import app.drawing.NoteAdsEffect
import app.theme.LocalAppColors
import app.ui.AdViewContent
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.NoteComponentHolder
import app.di.create
import app.model.ColorCategory
import app.model.Note
import app.model.NoteType
import app.navigation.rememberLaunchHandle
import app.setpassword.VerifyPasswordScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import android.content.Context
import android.print.PrintManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.ImageBitmap
import app.ads.AdFailed
import app.ads.AdIdle
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdRewardEarned
import app.ads.isSubscribed
import app.ads2.InterstitialSplashController
import app.compose.util.PurchaseStatusDialog
import app.compose.findActivity
import app.flow2.RewardAdClickHandler
import app.flow2.RewardListener
import app.ui.compose3.ComposeHelpers.Companion.printOrSaveDocument
import app.model.AdResult
import app.model.UserPreference
import com.google.android.gms.ads.rewarded.RewardItem
import dialogs.DialogState
import kotlinx.datetime.Clock

/**
 * The note screen: the note [noteId] (null: a new note created at [epochMillis]) in the editor.
 * [pinned] is the editor's recording flag; a [locked] note shows its flag state once opened.
 */
class NoteScreen(
    val noteId: Long?,
    val epochMillis: Long,
    val color: ColorCategory?,
    val pinned: Boolean,
    val type: NoteType?,
    val locked: Boolean,
) : Screen {
    /** The note [key] ([locked]: it opens through its pattern), or a new note of type [folder] when key is null. */
    constructor(key: Long?, folder: NoteType?, locked: Boolean) :
        this(key, Clock.System.now().toEpochMilliseconds(), null, false, folder, locked)

    constructor(note: Note) :
        this(note.id, note.dateCreated.toEpochMilliseconds(), note.category, false, note.type, note.isLocked)

    /** A new note dated [time], or now when time is null. */
    constructor(time: Long?) : this(null, time ?: Clock.System.now().toEpochMilliseconds(), null, false, null, false)

    /** The editor's note id, kept here by LogDefaultNoteIdEffect. */
    @JvmField
    var defaultNoteId: Long? = null

    /** The print, PDF and lock offer's dialog, its rewarded ad, the ad's reward and its Watch ad asked. */
    private val offer = DialogState()
    /**
     * Handed to RewardListener and RewardAdClickHandler. A non-null value together with
     * AdRewardEarned runs the pending item, and the value is cleared just before that item runs.
     */
    private val reward = mutableStateOf<RewardItem?>(null)
    /**
     * Becomes true once Watch ad is tapped in the offer, and is cleared whenever the offer closes.
     */
    private val watch = mutableStateOf(false)
    /**
     * One controller is shared by every note screen. It is created on first use and stored on the
     * AdConfigHolder instance, and both the check and the store happen under the holder's lock, so
     * two callers can't each create one.
     */
    private val offerAds: InterstitialSplashController
        get() = AdConfigHolder.getInstance().let { holder ->
            synchronized(holder) { holder.interSplash ?: InterstitialSplashController().also { holder.interSplash = it } }
        }

    /**
     * uniqueScreenKey gives each instance its own key, so two NoteScreens on the stack never
     * collide.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        val backStack = LocalNavigator.currentOrThrow
        // A locked note opens once its pattern is drawn; leaving the pattern screen leaves the note.
        val unlocked = rememberSaveable { mutableStateOf(!locked) }
        val verify = rememberLaunchHandle { result -> if (result != null) unlocked.value = true else backStack.pop() }
        if (!unlocked.value) {
            // Navigates only while the note is still locked and this screen is the top of the
            // stack, so coming back from the pattern screen doesn't push it again. Returning early
            // means no view model, ads or editor are created for a locked note.
            LaunchedEffect(Unit) { if (!unlocked.value && backStack.lastItem === this@NoteScreen) verify.navigate(VerifyPasswordScreen()) }
            return
        }
        // The screen object itself is handed to the view model's creation callback.
        val viewModel = hiltViewModel<NoteViewModel, NoteComponentHolder>(
            creationCallback = { holder -> holder.create(this) }
        )
        // The note's banner and the note-back interstitial: counted on entry, shown when the
        // stored note pops (ShowInterAdEffect on ReadyUiState).
        val context = LocalContext.current
        // Remembered, so the banner controller lives as long as this composition.
        val banner = remember { BannerAdController(AdFormat.BANNER_MAIN, "enable_note_banner") }
        // Keyed on Unit, so the ad effect is set up once per composition of this screen and
        // disposed when the screen leaves.
        DisposableEffect(Unit, effect = NoteAdsEffect(LocalConfiguration.current, banner, context, AdConfigHolder.getInstance()))
        val uiState = viewModel.uiState.collectAsState()
        // Restarts on every new UI state and cancels the previous run; the effect receives the
        // state holder, not a snapshot of it.
        LaunchedEffect(uiState.value) {
            ShowInterAdEffect(backStack, this@NoteScreen, AdConfigHolder.getInstance(), context, uiState, null).invokeSuspend(Unit)
        }
        // Reruns whenever the view model's noteId changes.
        LaunchedEffect(viewModel.noteId) { LogDefaultNoteIdEffect(this@NoteScreen, viewModel, null).invokeSuspend(Unit) }
        // The drawing's image comes back to its launcher; the lock's pattern screens to theirs.
        val drawing = rememberLaunchHandle { result -> (result as ImageBitmap?)?.let(viewModel::addDrawing) }
        // The lock toggles only when a pattern screen returns a result.
        val lock = rememberLaunchHandle { result -> if (result != null) viewModel.toggleLock() }
        // The paywall's own result is ignored here.
        val paywall = rememberLaunchHandle { }
        // Print, PDF and lock: a premium user gets them at once, another the rewarded-ad offer
        // (renderContent) with its way to the paywall; back from a purchase there,
        // PremiumPrintCheck runs the pending item.
        val preference = viewModel.prefFlow.collectAsState(UserPreference.DEFAULT).value
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Theme colours are passed as their packed Color.value bits, reinterpreted as a Long.
        val background = MaterialTheme.colorScheme.background.value.toLong()
        val textColor = MaterialTheme.colorScheme.onBackground.value.toLong()
        // The item asked for and its print flag stay while the paywall is on top.
        val menuType = rememberSaveable { mutableStateOf(AdResult.SHARE_PDF) }
        val printOption = rememberSaveable { mutableStateOf(false) }
        // isSubscribed is read once, when the state is first remembered.
        val isPremium = remember { mutableStateOf(isSubscribed(context)) }
        // Runs once per composition of the screen, with the values from that first pass.
        LaunchedEffect(Unit) {
            PremiumPrintCheck(viewModel, context, lock, printManager, background, textColor, preference, isPremium, printOption, menuType, null)
                .invokeSuspend(Unit)
        }
        // Asked for with Watch ad, the offer's ad shows once loaded; its reward runs the item asked
        // for, as for premium.
        val adState = offerAds.stateHolder.collectAsState().value
        // Closing the offer in any way drops the Watch ad request, so a later AdLoaded shows
        // nothing.
        LaunchedEffect(offer.isVisible) { if (!offer.isVisible) watch.value = false }
        // Example: Watch ad is tapped while the ad loads, which sets watch. When the state turns
        // AdLoaded with the offer still open and an activity found, the offer closes and the
        // rewarded ad shows. When the state then turns AdRewardEarned with a reward held, the
        // reward is cleared and the saved item runs with its print flag.
        LaunchedEffect(adState) {
            val activity = context.findActivity()
            if (adState is AdLoaded && watch.value && offer.isVisible && activity != null) {
                offer.dismiss()
                offerAds.showRewardedInterstitial(activity, RewardListener(reward, 6))
            } else if (adState == AdRewardEarned && reward.value != null) {
                reward.value = null
                printOrSaveDocument(viewModel, context, lock, printManager, printOption.value, background, textColor, menuType.value, preference)
            }
        }
        // Starts null and is only passed on to the editor.
        val recorderState = remember { mutableStateOf<Any?>(null) }
        // The editor over the note's banner slot.
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                // Built anew on each pass and invoked with the current composer. It receives the
                // shared offer, the ad controller, the launch handles and the saved print choice.
                EditorScreenContent(
                    viewModel, this@NoteScreen, preference, backStack, drawing, context, lock, printManager, background, textColor,
                    offer, offerAds, viewModel.isDateTimePickerVisible, paywall, recorderState, uiState, menuType, isPremium, printOption,
                ).invoke(currentComposer, 0)
            }
            // The banner sits below the editor in a 65 dp slot, padded above the navigation bar.
            AdViewContent(banner.state.collectAsState().value, Modifier.navigationBarsPadding(), 65.dp, LocalAppColors.current.surface, true)
        }
    }

    /** The print, PDF and lock offer: the rewarded ad, or [onPremium] (the paywall). */
    @Composable
    fun renderContent(onPremium: () -> Unit) {
        val context = LocalContext.current
        // Reads the same shared controller's state as Content, so both see one ad.
        val adState = offerAds.stateHolder.collectAsState()
        // Loading shows while the ad is idle or loading, and failure while it has failed. Tapping
        // Watch ad records the request before the click handler runs, and the trailing lambda
        // closes the offer before going to the paywall.
        PurchaseStatusDialog(
            offer,
            remember { derivedStateOf { adState.value == AdIdle || adState.value == AdLoading } },
            remember { derivedStateOf { adState.value == AdFailed } },
            RewardAdClickHandler(adState, offer, offerAds, context, reward, 0).let { { watch.value = true; it() } },
        ) {
            offer.dismiss()
            onPremium()
        }
    }
}
