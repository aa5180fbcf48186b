package app.backup.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.ColorCategory
import app.navigation.ScreenResults
import app.theme.AccentSurface
import app.ui4.imageViewerScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch

/**
 * The image viewer (despite its package) of the note [folderId], opened at the image [currentPath];
 * [showBack] offers the delete. Back hands the deleted images to the editor under "_delete_media".
 * It shows in the accent of the note's colour [navEntry].
 */
class BackupScreen(
    val folderId: Long,
    val currentPath: String,
    val navEntry: ColorCategory,
    val showBack: Boolean
) : Screen {

    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        val backStack = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        // The view model is created with this screen's folder id
        val viewModel = hiltViewModel<BackupViewModel, BackupViewModelFactory>(
            creationCallback = { factory -> factory.create(folderId) }
        )

        // The system back press and the UI back action both go through this one lambda
        // (DeferredAction kind 15).
        val onBack: () -> Unit = {
            val result = viewModel.images
            // The deleted images are returned to the previous screen under the
            // "_delete_media" key.
            ScreenResults.set(result, "_delete_media")
            backStack.pop()
        }

        val images = viewModel.state.collectAsState()

        // Always enabled, so a system back press never skips onBack while this screen is
        // shown.
        // Registered on the activity's lifecycle, after the navigator's handler (as the editor's).
        CompositionLocalProvider(LocalLifecycleOwner provides LocalContext.current as ComponentActivity) {
            BackHandler(enabled = true, onBack = onBack)
        }

        AccentSurface(
            accent = navEntry,
            depth = false
        ) {
            imageViewerScreen(images.value, currentPath, showBack, { image -> scope.launch { addImage(viewModel, image) } }, onBack)
        }
    }
}
