package app.backup.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.LocalBackStack
import app.common.Screen
import app.common.navigateBack
import app.common.rememberFocusManager
import app.common.uniqueScreenKey
import app.model.ColorCategory
import app.theme.AccentSurface
import app.ui.Keyed

class BackupScreen(
    val folderId: Long,
    val currentPath: String,
    val navEntry: ColorCategory,
    val showBack: Boolean
) : Screen, Keyed {
    /**
     * Returning true means this screen takes the back press itself, through the BackHandler below.
     */
    override fun handlesBack() = true

    override val key: String = uniqueScreenKey

    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val focusManager = rememberFocusManager()
        // The view model is created with this screen's folder id
        val viewModel = hiltViewModel<BackupViewModel, BackupViewModelFactory>(
            creationCallback = { factory -> factory.create(folderId) }
        )

        // The system back press and the UI back action both go through this one lambda.
        val onBack: () -> Unit = { navigateBack(focusManager, viewModel, backStack) }

        val images = viewModel.state.collectAsState()
        val backupState = viewModel.preferences.collectAsStateWithLifecycle()

        // Always enabled, so a system back press never skips navigateBack while this screen is
        // shown.
        BackHandler(enabled = true, onBack = onBack)

        AccentSurface(
            accent = navEntry,
            depth = false
        ) {
            BackupContent(this@BackupScreen, viewModel, onBack, images, backupState)
        }
    }
}
