package app.notes.ui2

import analytics.Analytics
import analytics.AnalyticsHolder
import android.content.Context
import android.content.Intent
import android.print.PrintManager
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.ads.AdConfigHolder
import app.ads.AdFailed
import app.ads.AdIdle
import app.ads.AdLoading
import app.ads.isSubscribed
import app.ads2.InterstitialSplashController
import app.common.AppOpenFlags
import app.compose.util.PurchaseStatusDialog
import app.flow2.RewardAdClickHandler
import app.model.AdResult
import app.model.NoteType
import app.model.UserPreference
import app.navigation.rememberLaunchHandle
import app.ui.compose4.trackEvent
import billing.PaywallScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.android.gms.ads.rewarded.RewardItem
import dialogs.DialogState

/**
 * The editor menu's print (1) and share-as-PDF (0) items, as the first commit's editor body
 * (EditorScreenContent, out of the build) builds them: PdfExportAction logs the item and hands
 * SharePdfAction the print flag; a premium user prints or shares the PDF at once, another user
 * gets the rewarded-ad offer with its way to the paywall; back from a purchase there,
 * PremiumPrintCheck runs the pending item. The menu closes itself (NoteMoreMenu): the state that
 * PdfExportAction hides is the offer's, not showing then.
 */
@Composable
fun rememberPdfAction(viewModel: NoteViewModel): (Int) -> Unit {
    val context = LocalContext.current
    val navigator = LocalNavigator.currentOrThrow
    val analytics = AnalyticsHolder.logger.current as Analytics
    val preference = viewModel.prefFlow.collectAsState(UserPreference.DEFAULT).value
    // The lock item's pattern screens (printOrSaveDocument's LOCK); their result is the lock's.
    val launcher = rememberLaunchHandle { }
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
    val background = MaterialTheme.colorScheme.background.value.toLong()
    val textColor = MaterialTheme.colorScheme.onBackground.value.toLong()
    // The item asked for and its print flag stay while the paywall is on top.
    val menuType = rememberSaveable { mutableStateOf(AdResult.SHARE_PDF) }
    val printOption = rememberSaveable { mutableStateOf(false) }
    val isPremium = remember { mutableStateOf(isSubscribed(context)) }
    val dialog = remember { DialogState() }
    val adController = remember {
        val holder = AdConfigHolder.getInstance()
        synchronized(holder) { holder.interSplash ?: InterstitialSplashController().also { holder.interSplash = it } }
    }
    val adState = adController.stateHolder.collectAsState()
    val rewardState = remember { mutableStateOf<RewardItem?>(null) }
    PurchaseStatusDialog(
        dialog,
        remember { derivedStateOf { adState.value == AdIdle || adState.value == AdLoading } },
        remember { derivedStateOf { adState.value == AdFailed } },
        RewardAdClickHandler(adState, dialog, adController, context, rewardState, 0),
    ) {
        dialog.dismiss()
        navigator.push(PaywallScreen(false))
    }
    LaunchedEffect(Unit) {
        PremiumPrintCheck(viewModel, context, launcher, printManager, background, textColor, preference, isPremium, printOption, menuType, null)
            .invokeSuspend(Unit)
    }
    val sharePdf = SharePdfAction(viewModel, context, launcher, printManager, background, textColor, preference, adController, dialog, menuType, printOption, isPremium)
    return { kind -> PdfExportAction(dialog, sharePdf, analytics, kind).invoke() }
}

/**
 * The menu's share item (DeferredAction kind 10's lines; the menu closes itself, as above): the
 * note goes out as text (ACTION_SEND: its title, and its text or its checklist's items), and
 * note_shared is logged.
 */
@Composable
fun rememberShareAction(viewModel: NoteViewModel): () -> Unit {
    val context = LocalContext.current
    val navigationHandler = AnalyticsHolder.logger.current as Analytics
    return {
        val text = if (viewModel.contentTypeState.value == NoteType.TASK) viewModel.items.joinToString("\n") { it.title }
            else viewModel.textState.annotatedString.text
        val title = viewModel.titleState.text.toString()
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, text)
        AppOpenFlags.skipNext = true
        context.startActivity(Intent.createChooser(intent, null))

        navigationHandler.trackEvent("note_shared")
    }
}
