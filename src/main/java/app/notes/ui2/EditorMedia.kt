/*
 * Builds the editor's attachment area. NoteMedia registers one activity-result launcher per source
 * and turns each result into a call to onAddMedia or to the transcript handler, through small
 * callback objects that share states such as photo and transcriptWanted. The launchers are
 * registered on every composition, whether or not the buttons that use them are shown. AudioItems
 * plays the note's audio rows with one shared player, and formatTime renders their times.
 */
package app.notes.ui2

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.ui.BackupScreen
import app.dispatch.DispatchingAction
import app.model.Media
import app.recorder.AudioPlayer
import app.ui.AdPolicy
import app.ui.widget.ContentLambda
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import java.util.Locale
import kotlinx.coroutines.delay
import xa.showRecordingBottomSheet
import app.drawing.MicrophoneAction
import app.functions.CameraAction
import app.functions.ScanAction
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import analytics.Analytics
import analytics.AnalyticsHolder
import app.model.MediaType
import app.navigation.ScreenResults
import app.ui3.TaskItemComposable
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.lanvavia.notes.R
import kotlinx.coroutines.launch

/**
 * The note's images in the editor, each opening the image viewer at it, and the buttons that add
 * one from the photo picker (PickMediaAction), the camera or the document scanner (copied into the
 * app's Images folder), or a recording from an audio file. Coming back from the viewer, the images deleted there leave the note
 * (DeleteMediaEffect). Speech to text (with the microphone allowed) adds its words to a text note,
 * or as a task to a checklist (TranscriptHandler); with the microphone refused, a snackbar offers
 * the app's settings (OpenSettingsAction). Record audio (RecordAudioClickAction, with the
 * microphone allowed) opens the recording sheet, whose recording joins the note's media; each
 * recording plays in the editor.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NoteMedia(viewModel: NoteViewModel, readOnly: Boolean, onAddMedia: (List<Uri>, MediaType) -> Unit) {
    // currentOrThrow throws when NoteMedia is composed outside a Voyager Navigator.
    val backStack = LocalNavigator.currentOrThrow
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so it runs once each time NoteMedia enters composition.
    LaunchedEffect(Unit) { DeleteMediaEffect(ScreenResults.results, viewModel, null).invokeSuspend(Unit) }
    @Suppress("UNCHECKED_CAST")
    val addMedia = onAddMedia as (Any?, Any?) -> Unit
    val onPicked = UriResultCallback(addMedia, 0)
    val onScanned = UriResultCallback(addMedia, 2)
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { onPicked(it) }
    val context = LocalContext.current
    val photo = remember { mutableStateOf<Any?>(null) }
    // photo is shared: CameraAction receives it when a picture is taken, and onPhoto receives it
    // for the result.
    val onPhoto = SpeechResultCallback(photo, addMedia, 0)
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { onPhoto(it) }
    val analytics = AnalyticsHolder.logger.current as Analytics
    // Remembered, so one scanner client lives as long as NoteMedia stays in composition.
    val scanner = remember { GmsDocumentScanning.getClient(GmsDocumentScannerOptions.Builder().build()) }
    val scan = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { onScanned(it) }
    val transcriptWanted = remember { mutableStateOf<Any?>(false) }
    // Given the content type read at this composition and its own remembered counter starting at
    // 0.
    val onTranscript = TranscriptHandler(viewModel.contentTypeState.value, viewModel.textState, viewModel, viewModel.items, remember { mutableStateOf(0) })
    // A recording's answer (the recognizer's or the sheet's): its words as text, else the recording.
    val onSaveAudio = ContentLambda(7, onTranscript, addMedia)
    // onSpeech gets the same transcriptWanted state that MicrophoneAction gets for the launch.
    val onSpeech = SpeechResultCallback(transcriptWanted, onSaveAudio, 1)
    val onAudioPicked = UriResultCallback(onSaveAudio, 3)
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { onAudioPicked(it) }
    val speech = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSpeech(it) }
    val snackbar = remember { SnackbarHostState() }
    // Opened only to show the settings page; its result is ignored.
    val settings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // MicrophoneAction gets the answer either way, together with transcriptWanted and the speech
    // launcher.
    val microphone = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        MicrophoneAction(context, transcriptWanted, speech)(granted)
        // Refused: a snackbar offers the app's settings page.
        if (!granted) scope.launch { OpenSettingsAction(snackbar, context, settings)(this) }
    }
    // Recomputed on each composition from the view model's current media.
    val images = viewModel.mediaItems.filter { it.type == MediaType.IMAGE }
    val recordingSheet = remember { AdPolicy() }
    val audioWithText = remember { mutableStateOf(false) }
    // Only a refusal is handled in this callback, and it shows the same settings snackbar.
    val recordPermission = rememberPermissionState(Manifest.permission.RECORD_AUDIO) { granted ->
        if (!granted) scope.launch { OpenSettingsAction(snackbar, context, settings)(this) }
    }
    // The sheet is always composed. recordingSheet decides when it shows, and its recording goes
    // to onSaveAudio.
    showRecordingBottomSheet(recordingSheet, UriResultCallback(onSaveAudio, 1))
    SnackbarHost(snackbar)
    AudioItems(viewModel.mediaItems.filter { it.type == MediaType.AUDIO }, analytics)
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        images.indices.forEach { index ->
            Box(Modifier.width(96.dp)) {
                TaskItemComposable(index, images, 0, 96f, images.size, images.map { 1f }, { image ->
                    // The viewer reads the stored note, so the note is saved first.
                    scope.launch {
                        viewModel.launchSave().join()
                        // The viewer opens editable only when the editor is not read-only, and it
                        // gets the note id, the image's path and the current colour.
                        backStack.push(BackupScreen(viewModel.noteId, image.path, viewModel.colorState.value, !readOnly))
                    }
                }, { false }, false)
            }
        }
        // In read-only mode the add buttons are gone, but images still open the viewer.
        if (!readOnly) {
            TextButton(onClick = { PickMediaAction({}, null, analytics, photoPicker, context).invoke() }) { Text(stringResource(R.string.add_image)) }
            TextButton(onClick = { CameraAction({}, context, camera, analytics, photo)() }) { Text(stringResource(R.string.take_photo)) }
            TextButton(onClick = { ScanAction({}, context, scanner, scan, analytics)() }) { Text(stringResource(R.string.scan_document)) }
            // Each press asks for the permission again, and the answer goes to the microphone
            // callback above.
            TextButton(onClick = { microphone.launch(Manifest.permission.RECORD_AUDIO) }) { Text(stringResource(R.string.speech_to_text)) }
            TextButton(onClick = { PickMediaAction({}, analytics, audioPicker, context).invoke() }) { Text(stringResource(R.string.audio_file)) }
            // RecordAudioClickAction itself is the onClick; it gets the permission state, the
            // speech launcher, the sheet and audioWithText.
            TextButton(onClick = RecordAudioClickAction({}, analytics, recordPermission, speech, recordingSheet, audioWithText, context)) {
                Text(stringResource(R.string.record_audio))
            }
        }
    }
}

/**
 * The note's recordings, each with play/pause (ContentLambda kind 8, DispatchingAction kind 20), its
 * place on a slider that seeks, and its time and length.
 */
@Composable
private fun AudioItems(recordings: List<Media>, analytics: Analytics) {
    // One player serves every recording, and its path tells which one is loaded.
    val player = remember { AudioPlayer() }
    // Releases the player when AudioItems leaves composition.
    DisposableEffect(player) { onDispose { player.release() } }
    // Only meaningful for the loaded recording; the other recordings show their slider fraction
    // instead.
    val position = remember { mutableIntStateOf(0) }
    // While a recording plays, its place is read a few times a second.
    LaunchedEffect(player.isPlaying) {
        while (player.isPlaying) {
            position.intValue = player.position()
            // 200 ms between reads gives five updates a second.
            delay(200)
        }
        // Paused, or played to its end (a later Play starts it again).
        position.intValue = player.position()
    }
    // Remembered on player and analytics, so the handlers are rebuilt only when one of them
    // changes.
    val onPlay = remember(player, analytics) { ContentLambda(8, player, analytics) }
    val onPause = remember(player, analytics) { DispatchingAction(20, player, analytics) }
    recordings.forEach { media ->
        val loaded = player.path == media.path
        // Kept per path, so a recording that is not loaded keeps its slider place. With duration
        // 60000 and a fraction of 0.5 the time is 30000, shown as 0:30 / 1:00, and Play starts
        // there.
        val seek = remember(media.path) { mutableFloatStateOf(0f) }
        val at = if (loaded) position.intValue else (seek.floatValue * media.duration).toInt()
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Pause shows only when this recording is both loaded and playing. Otherwise Play
            // starts it from at, which for a loaded, paused recording is the player's own
            // position.
            TextButton(onClick = { if (loaded && player.isPlaying) onPause() else onPlay(media, at) }) {
                Text(stringResource(if (loaded && player.isPlaying) R.string.audio_pause else R.string.audio_play))
            }
            Slider(
                value = if (media.duration > 0) (at.toFloat() / media.duration).coerceIn(0f, 1f) else 0f,
                onValueChange = { fraction ->
                    seek.floatValue = fraction
                    val ms = (fraction * media.duration).toInt()
                    if (loaded) {
                        // Only the loaded recording moves the player; for the others, just the
                        // stored fraction changes.
                        player.seekTo(ms)
                        position.intValue = ms
                    }
                },
                modifier = Modifier.weight(1f),
            )
            Text(formatTime(at.toLong()) + " / " + formatTime(media.duration))
        }
    }
}

/** m:ss, or h:mm:ss from an hour on. */
private fun formatTime(millis: Long): String {
    // Integer division drops the milliseconds: 65000 gives 1:05 and 3725000 gives 1:02:05.
    val seconds = millis / 1000
    return if (seconds >= 3600) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    } else {
        String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)
    }
}
