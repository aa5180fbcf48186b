/*
 * Records audio in a modal bottom sheet. The outer function owns the recorder, the elapsed time
 * and the shared banner. The private content wires the buttons to actions, and the stateless
 * functions below draw the timer, the status and the buttons. Time comes from a 100 ms polling
 * loop that counts only while the recorder reports Active, so pauses don't count. The sheet
 * refuses swipes, scrim taps and back, which leaves cancel and save as the ways out. Save stops
 * the recorder, hands over the file and dismisses the policy.
 */
package xa

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdConfigHolder
import app.ads.AdFormat
import app.ads2.BannerAdController
import app.dispatch.DispatchingAction
import app.recorder.Active
import app.recorder.AudioRecorder
import app.recorder.Paused
import app.recorder.RecorderState
import app.recorder.Stopped
import app.theme.LocalAppColors
import app.ui.AdPolicy
import app.ui.AdViewContent
import banners.BannerLoader
import com.lanvavia.notes.R
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay

// The recording sheet, from BaseDecoder's companion and SheetContentLambda's mode 0 on their own
// (BaseDecoder.kt and SheetContentLambda.kt stay out of the build), their compiled form read back
// into the calls they make.

/**
 * The recording sheet while [state] shows: a bottom sheet that only its buttons close, recording
 * from the time it shows, its time, the recorder's state, cancel, record/pause and save (the file
 * goes to [onRecordingFinish]), and the audio banner below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRecordingBottomSheet(state: AdPolicy, onRecordingFinish: (File) -> Any?) {
    // Returning early removes the whole sheet from composition, which disposes the recorder effect
    // below and stops recording.
    if (!state.isVisible) return
    // The confirmation lambda rejects Hidden, so swipes and scrim taps cannot hide the sheet. The
    // false argument keeps the partially expanded state available.
    val sheetState = rememberModalBottomSheetState(false) { it != SheetValue.Hidden }
    val context = LocalContext.current
    // Remembered without keys, so one recorder lives as long as the sheet stays in composition.
    val recorder = remember { AudioRecorder(context) }
    // The recorder lets the microphone go when the sheet leaves.
    DisposableEffect(recorder) { onDispose { runCatching { recorder.stop() } } }
    // Milliseconds counted while Active; the count starts at zero each time the sheet enters
    // composition.
    val elapsed = remember { mutableLongStateOf(0L) }
    // The banner is created once and kept on the shared holder.
    val banner = remember {
        // The banner controller is stored on the shared holder, so a later sheet finds it and
        // reuses it with its loaded ad.
        val config = AdConfigHolder.getInstance()
        config.recordingBanner ?: synchronized(config) {
            BannerAdController(AdFormat.BANNER_RECORDING_AUDIO, "enable_audio_banner").also { config.recordingBanner = it }
        }
    }
    // Collected so the content recomposes whenever the banner's state changes.
    val bannerState = banner.state.collectAsState()
    val configuration = LocalConfiguration.current
    // Keyed on Unit, so the effect starts once when the sheet enters composition and disposes when
    // it leaves.
    DisposableEffect(Unit, effect = remember(configuration, banner, context) { BannerLoader(configuration, banner, context, 0) })
    // Once the sheet shows, the recording starts and its time runs while it records.
    LaunchedEffect(sheetState.isVisible, recorder) {
        // The effect restarts whenever visibility flips. Because of this return, the loop runs
        // only while the sheet shows and is cancelled when it hides or leaves.
        if (!sheetState.isVisible) return@LaunchedEffect
        // Sends the same action the record button sends, once for each showing.
        DispatchingAction(4, recorder, context).invoke()
        // elapsedRealtime is monotonic, so changes to the wall clock don't disturb the count.
        var last = SystemClock.elapsedRealtime()
        while (true) {
            // This suspension point is where cancellation ends the otherwise endless loop.
            delay(100)
            val now = SystemClock.elapsedRealtime()
            // Only Active ticks add time, and last moves on every tick. If recording runs 300 ms
            // and then pauses for 500 ms, elapsed grows by about 300, not 800.
            if (recorder.currentState() == Active) elapsed.longValue += now - last
            last = now
        }
    }
    // onDismissRequest does nothing and back dismissal is off, so nothing closes the sheet except
    // its buttons.
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = LocalAppColors.current.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.32f),
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        // elapsed is read inside the sheet content, so each tick recomposes the content with the
        // new time.
        RecordingSheetContent(recorder, context, state, onRecordingFinish, elapsed.longValue, bannerState.value)
    }
}

/** SheetContentLambda's mode 0: the sheet, then its 65 dp banner. */
@Composable
private fun RecordingSheetContent(
    recorder: AudioRecorder,
    context: Context,
    state: AdPolicy,
    onRecordingFinish: (File) -> Any?,
    elapsedMillis: Long,
    bannerState: app.ads.BannerAdState?,
) {
    // The recorder's own flow drives the status text and the toggle label, apart from the timer
    // loop's polling.
    val recorderState by recorder.stateFlow.collectAsState()
    // Remembered per recorder and context, so the buttons keep stable actions across the 100 ms
    // recompositions.
    val onToggle = remember(recorder, context) { DispatchingAction(4, recorder, context) }
    val onCancel = remember(recorder, state) { DispatchingAction(5, state, recorder) }
    val onSave = remember(recorder, onRecordingFinish, state) {
        {
            // The recording is handed over once it is stopped, and the sheet closes.
            runCatching { recorder.stop() }.getOrNull()?.let { onRecordingFinish(it) }
            // runCatching absorbs a failing stop, and a null result skips the handover. Either way
            // this line still runs, so save always closes the sheet.
            state.dismiss()
        }
    }
    showRecordingSheet(elapsedMillis, recorderState, { onToggle() }, { onCancel() }, onSave)
    // Drawn below the sheet column whatever the banner state is; a null state is left for
    // AdViewContent to handle.
    AdViewContent(bannerState, Modifier.fillMaxWidth(), 65.dp, LocalAppColors.current.accent, true)
}

/** The sheet: its time, the recorder's state, then cancel, record/pause and save in a row. */
@Composable
fun showRecordingSheet(
    elapsedMillis: Long,
    state: RecorderState,
    onToggleRecording: () -> Unit,
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    // Modifier order matters here: 16 dp of padding sits outside the rounded surface and 24 dp
    // inside it, because padding, background and padding apply in turn.
    Column(
        Modifier.fillMaxWidth().padding(16.dp).background(LocalAppColors.current.surface, MaterialTheme.shapes.large).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        recordingTimer(elapsedMillis)
        recordingStatusText(state)
        // SpaceEvenly gives equal gaps between cancel, toggle and save, though the toggle is 72 dp
        // against the others' 48.
        Row(
            Modifier.fillMaxWidth().padding(top = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label doubles as the icon's content description for screen readers.
            recordingActionButton(Icons.Filled.Close, stringResource(R.string.cancel), onCancel)
            recordToggleButton(state, onToggleRecording)
            recordingActionButton(Icons.Filled.Check, stringResource(R.string.save), onSave)
        }
        Spacer(Modifier.height(10.dp))
    }
}

/** A round 48 dp icon button with a thin outline. */
@Composable
fun recordingActionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    IconButton(
        onClick,
        Modifier.size(48.dp).clip(CircleShape).border(1.dp, colors.outline.copy(alpha = 0.2f), CircleShape)
            .background(colors.surfaceVariant, CircleShape),
    ) { Icon(icon, label) }
}

/** What the recorder is doing: nothing shown when stopped, else recording or paused. */
@Composable
fun recordingStatusText(state: RecorderState) {
    // This when has no else, so it compiles only because it covers every RecorderState; a new
    // state must get a branch here.
    val text = when (state) {
        // Stopped still composes a Text, with empty content.
        Stopped -> ""
        Active -> stringResource(R.string.recording_status_recording)
        Paused -> stringResource(R.string.recording_status_paused)
    }
    Text(text, Modifier.padding(top = 12.dp), LocalAppColors.current.textSecondary, 14.sp, lineHeight = 14.sp)
}

/**
 * The time as HH:MM:SS, in ASCII digits whatever the locale, the part in use highlighted: for
 * 3723 s "01:02:03" with "1:02:03" highlighted, for 45 s only "45".
 */
@Composable
fun recordingTimer(elapsedMillis: Long) {
    // Integer division drops the partial second: 3723999 ms gives 3723 s.
    val totalSeconds = elapsedMillis / 1000
    val hours = totalSeconds / 3600
    // For 3723 s, hours is 1, minutes is 3723 % 3600 = 123 then / 60 = 2, and seconds is 3.
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    val locale = Locale.ENGLISH
    // %02d pads to two digits but never truncates, so 100 hours prints "100:00:00".
    val fullText = String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds)
    // Zero or negative time gives an empty short text, so nothing is highlighted.
    val shortText = if (elapsedMillis <= 0L) {
        ""
    } else if (totalSeconds < 60L) {
        totalSeconds.toString()
    } else if (hours == 0L) {
        // Minutes are spliced into the format unpadded, so 125 s gives "2:05".
        String.format(locale, "$minutes:%02d", seconds)
    } else {
        String.format(locale, "$hours:%02d:%02d", minutes, seconds)
    }
    val colors = LocalAppColors.current
    // The highlight covers the tail of fullText, as long as shortText; this works because
    // shortText is always a suffix of fullText. For 125 s, "00:02:05" has length 8 and "2:05"
    // length 4, so the range is 4 to 8.
    val highlight = AnnotatedString.Range(SpanStyle(color = colors.accent), fullText.length - shortText.length, fullText.length)
    Text(AnnotatedString(fullText, listOf(highlight)), color = colors.onSurface, fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
}

/** The 72 dp round record button: the word of what a tap does (pause while recording, else record). */
@Composable
fun recordToggleButton(state: RecorderState, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    IconButton(onClick, Modifier.size(72.dp).clip(CircleShape).background(colors.primary, CircleShape)) {
        // The label names the next action: Active shows pause, while Paused and Stopped show
        // record.
        Text(stringResource(if (state == Active) R.string.recording_pause else R.string.recording_record), color = colors.onPrimary)
    }
}
