/*
 * Shows a note's images full screen. imageViewerScreen waits for a SuccessState and then hands off
 * to imagePagerScreen, which pages through zoomable images. The pager's current page is the state
 * shared by the counter, the delete confirmation and the share action, so all three act on the
 * image in view. Deleting asks for confirmation and then passes the Media to onDelete. The caller
 * shrinks the list, and an empty list closes the viewer.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.backup.ui.BackupTopBarActions
import app.backup.ui.SuccessState
import app.backup.ui.SyncStatus
import app.backup.ui.scrollToImage
import app.compose.ComposeUtils
import app.model.Media
import app.theme.LocalAppColors
import app.ui.compose4.ActionButton
import coil3.compose.rememberAsyncImagePainter
import com.lanvavia.notes.R
import java.io.File
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

// The image viewer's composables, from CommonUtils on their own (CommonUtils.kt stays out of the
// build), their compiled form read back into the calls they make.

/** The image at the path [contentDescription], zoomable; a tap goes to [onClick]. */
@Composable
fun zoomableImage(contentDescription: String, onClick: () -> Unit) {
    // The path string is the model Coil loads asynchronously. The Image itself gets a null content
    // description.
    val painter = rememberAsyncImagePainter(contentDescription)
    // The zoom state is created on first composition and kept afterwards.
    val zoomState = rememberZoomState()
    // ContentScale.Fit shows the whole image within the page. The tap position the zoom library
    // supplies is dropped by the wrapping lambda.
    Image(painter, null, Modifier.fillMaxSize().zoomable(zoomState, onTap = { onClick() }), contentScale = ContentScale.Fit)
}

/**
 * The note's [images] in a pager, starting at [selectedPath], with "index/total" and a menu (delete
 * when [showActions], share) above; the last image deleted closes the viewer through [onClose].
 */
@Composable
fun imagePagerScreen(
    images: List<Media>,
    selectedPath: String,
    showActions: Boolean,
    onDelete: (Media) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val dialogState = remember { mutableStateOf(false) }
    // indexOfFirst returns -1 when no image has this path.
    val foundIndex = images.indexOfFirst { it.path == selectedPath }
    // If the selected path is not in the list, paging starts on the last image; an empty list gives
    // -1.
    val initialPage = if (foundIndex < 0) images.lastIndex else foundIndex
    // The page count lambda reads images.size, so the pager follows deletions. initialPage only
    // applies when the state is first remembered.
    val pagerState = rememberPagerState(initialPage) { images.size }
    // A tap on the image hides the bars, another shows them again.
    val visibilityState = remember { mutableStateOf(false) }
    // This effect re-runs when selectedPath changes. It scrolls an already remembered pager, which
    // initialPage alone would not do.
    LaunchedEffect(selectedPath) { scrollToImage(images, pagerState, selectedPath) }
    // Keyed on the count, this check runs on entry and again after each deletion.
    LaunchedEffect(images.size) {
        if (images.isEmpty()) onClose()
    }
    // Both buttons clear dialogState first. The confirm button then deletes whichever page is
    // current at that moment.
    if (dialogState.value) {
        // The title and the confirm label use the same string resource.
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            title = { Text(stringResource(2131820710)) },
            text = { Text(stringResource(2131820617)) },
            confirmButton = {
                TextButton(onClick = {
                    dialogState.value = false
                    deleteCurrent(onDelete, images, pagerState)
                }) { Text(stringResource(2131820710)) }
            },
            dismissButton = { TextButton(onClick = { dialogState.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    val colors = LocalAppColors.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = colors.background,
        contentColor = colors.onBackground,
        topBar = {
            if (!visibilityState.value) {
                // The delete action only opens the dialog, while share runs at once on the current
                // page. While the bars are hidden, the Scaffold gets no top bar.
                pagerTopBar(pagerState.currentPage, images.size, showActions, { dialogState.value = true }, { shareCurrent(images, pagerState, context) }, onClose)
            }
        },
    ) { padding ->
        HorizontalPager(pagerState, Modifier.fillMaxSize().padding(padding)) { page ->
            val path = images.getOrNull(page)?.path
            // getOrNull covers a page index left behind by a shrinking list, drawing nothing for
            // it.
            if (path != null) zoomableImage(path) { visibilityState.value = !visibilityState.value }
        }
    }
}

/** The viewer: a loading indicator until the note's images are read, then their pager. */
@Composable
fun imageViewerScreen(
    state: SyncStatus,
    selectedPath: String,
    showActions: Boolean,
    onDelete: (Media) -> Unit,
    onClose: () -> Unit,
) {
    if (state is SuccessState) {
        imagePagerScreen(state.images, selectedPath, showActions, onDelete, onClose)
    } else {
        // Every state other than SuccessState, including failures, shows the spinner.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    // Screen tracking runs after either branch, so it covers the loading state too.
    ActionButton("image_viewer", null)
}

/** The viewer's top bar: back, "index/total" (index zero-based: 0 of 5 reads "1/5") and the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pagerTopBar(
    index: Int,
    total: Int,
    enabled: Boolean,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onNavigate: () -> Unit,
) {
    // This dialog state is local to the bar and goes to BackupTopBarActions. It is separate from
    // imagePagerScreen's delete dialog.
    val dialogState = remember { mutableStateOf(false) }
    val title = "${index + 1}/$total"
    CenterAlignedTopAppBar(
        title = { Text(title, style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp, fontWeight = FontWeight.SemiBold)) },
        navigationIcon = {
            IconButton(onClick = onNavigate) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.note_back))
            }
        },
        actions = { BackupTopBarActions(dialogState, !enabled, onPrimaryAction, onSecondaryAction) },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = LocalAppColors.current.background),
    )
}

/** Hands the pager's current image to [onEdit] (DeferredAction kind 16). */
private fun deleteCurrent(onEdit: (Media) -> Unit, images: List<*>, pager: PagerState) {
    (images.getOrNull(pager.currentPage) as Media?)?.let { target ->
        onEdit(target)
    }
}

/** Shares the pager's current image with ACTION_SEND (DeferredAction kind 17). */
private fun shareCurrent(listOfObserved: List<*>, pager: PagerState, context: Context) {
    (listOfObserved.getOrNull(pager.currentPage) as Media?)?.let { target ->
        // Any failure while building or starting the share intent is printed, not
        // rethrown.
        try {
            val path = target.path
            val file = File(path)
            // The stream extra carries the Uri from ComposeUtils.getFileUri, not the raw file
            // path.
            val uri = ComposeUtils.getFileUri(context, file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                // The generic image type is used, so any app that accepts images is offered
                // whatever the file's format.
                type = "image/*"
            }
            // The chooser is created with no title.
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            // Exceptions from getFileUri or startActivity end here, and the user sees no message.
            e.printStackTrace()
        }
    }
}
