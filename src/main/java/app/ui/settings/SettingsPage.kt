package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.ComposeUtils
import app.email.EmailScreen
import app.flow2.NoteArchiveScreen
import app.language.LanguageScreen
import app.model.SortOrder
import app.model.ViewType
import app.navigation.rememberLaunchHandle
import app.notes.TrashScreen
import app.setpassword.SetPasswordScreen
import app.theme.LocalAppColors
import app.theme.ThemeColor
import app.ui.AppContextHolder
import app.ui.ResourceContextHolder
import app.ui.compose4.ActionButton
import app.ui5.SettingsViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.lanvavia.notes.R
import elements.TopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Settings page of the main screen (AppUiHelpers.settingsScreen's rows): theme, sort order and
 * view type of the notes, language, app lock, the email screen, then the privacy, terms and store
 * links, sharing the app and the feedback mail.
 */
@Composable
fun SettingsPage(viewModel: SettingsViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.currentOrThrow
    val context = LocalContext.current
    val preferences = ComposeUtils.getConfigOrDefault(viewModel.notesFlow.collectAsState().value)
    val analytics = viewModel.analyticsHelper
    var dialog by remember { mutableStateOf<String?>(null) }
    // With no pattern stored, locking the app asks for one first; a pattern saved locks it.
    val patternHandle = rememberLaunchHandle { result -> if (result != null) viewModel.toggleAppLocked(true) }
    val onAppLock: (Boolean) -> Unit = { locked ->
        if (locked && !preferences.hasPatternCode()) patternHandle.navigate(SetPasswordScreen(false, true))
        else viewModel.toggleAppLocked(locked)
    }
    Column(
        Modifier.fillMaxSize().background(LocalAppColors.current.background).statusBarsPadding()
    ) {
        TopBar(title = stringResource(R.string.tab_settings), onBack = null)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // Backup, while remote config's enable_backup allows it: the signed-in Google account,
            // and the backup screen.
            val backupEnabled by produceState(false) {
                value = withContext(Dispatchers.IO, BackupFlagLoader(2, null) as suspend CoroutineScope.() -> Boolean)
            }
            val account by app.drive.DriveManager.instance!!.accountFlow.collectAsState()
            if (backupEnabled) {
                SettingRow(stringResource(R.string.backup_title), account?.email) { navigator.push(app.signin.SettingsScreen()) }
            }
            SettingRow(stringResource(R.string.settings_theme), themeName(preferences.theme)) { dialog = "theme" }
            SettingRow(stringResource(2131821119), sortName(preferences.noteSorting)) { dialog = "sort" }
            SettingRow(stringResource(R.string.settings_view), viewName(preferences.noteViewType)) { dialog = "view" }
            SettingRow(stringResource(2131820616), null) { navigator.push(NoteArchiveScreen()) }
            SettingRow(stringResource(2131821148), null) { navigator.push(TrashScreen()) }
            SettingRow(stringResource(R.string.language_title), null) { navigator.push(LanguageScreen(true)) }
            SettingRow(stringResource(2131820739), null, trailing = {
                Switch(
                    checked = preferences.isAppLocked,
                    onCheckedChange = onAppLock,
                    colors = SwitchDefaults.colors(checkedTrackColor = LocalAppColors.current.primary),
                )
            }) { onAppLock(!preferences.isAppLocked) }
            SettingRow(stringResource(2131821109), preferences.userEmail) { navigator.push(EmailScreen()) }
            SettingRow(stringResource(R.string.settings_privacy), null) { OpenUrlAction(ResourceContextHolder(context), analytics, 0).invoke() }
            SettingRow(stringResource(R.string.settings_terms), null) { OpenUrlAction(ResourceContextHolder(context), analytics, 1).invoke() }
            SettingRow(stringResource(R.string.settings_rate), null) { OpenUrlAction(ResourceContextHolder(context), analytics, 2).invoke() }
            SettingRow(stringResource(R.string.settings_share), null) { SettingsClickAction(AppContextHolder(context), analytics, 0).invoke() }
            SettingRow(stringResource(R.string.settings_feedback), null) { SettingsClickAction(AppContextHolder(context), analytics, 1).invoke() }
        }
    }
    val dismiss = { dialog = null }
    when (dialog) {
        "theme" -> ChoiceDialog(stringResource(R.string.settings_theme), ThemeColor.entries, preferences.theme, { themeName(it) }, dismiss, viewModel::setTheme)
        "sort" -> ChoiceDialog(stringResource(2131821119), SortOrder.entries, preferences.noteSorting, { sortName(it) }, dismiss, viewModel::setSortOrder)
        "view" -> ChoiceDialog(stringResource(R.string.settings_view), ViewType.entries, preferences.noteViewType, { viewName(it) }, dismiss, viewModel::setViewType)
    }
    ActionButton("SettingsScreen", null)
}

@Composable
private fun themeName(theme: ThemeColor): String = stringResource(
    when (theme) {
        ThemeColor.ORANGE -> R.string.theme_orange
        ThemeColor.YELLOW -> R.string.theme_yellow
        ThemeColor.BROWN -> R.string.theme_brown
        ThemeColor.PURPLE -> R.string.theme_purple
        ThemeColor.BLUE -> R.string.theme_blue
    }
)

@Composable
private fun sortName(sortOrder: SortOrder): String = stringResource(
    when (sortOrder) {
        SortOrder.MODIFIED_TIME -> 2131820567
        SortOrder.CREATED_TIME -> 2131820566
        SortOrder.REMINDER_TIME -> 2131820568
        SortOrder.COLOR -> 2131820565
    }
)

@Composable
private fun viewName(viewType: ViewType): String =
    stringResource(if (viewType == ViewType.GRID) 2131820778 else 2131820798)

/** One row: the title, the current value under it when there is one, and [trailing] at the end. */
@Composable
private fun SettingRow(title: String, value: String?, trailing: @Composable () -> Unit = {}, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.onBackground, fontSize = 16.sp)
            if (value != null) Text(value, color = colors.textSecondary, fontSize = 13.sp)
        }
        trailing()
    }
}

/** A dialog listing [options], [selected] marked; a pick is handed to [onSelect] and closes it. */
@Composable
private fun <T> ChoiceDialog(
    title: String,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onDismiss: () -> Unit,
    onSelect: (T) -> Unit,
) {
    val colors = LocalAppColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = { Text(title) },
        containerColor = colors.background,
        text = {
            Column {
                options.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect(option); onDismiss() }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = option == selected,
                            onClick = { onSelect(option); onDismiss() },
                            colors = RadioButtonDefaults.colors(selectedColor = colors.primary),
                        )
                        Text(label(option), color = colors.onBackground)
                    }
                }
            }
        },
    )
}
