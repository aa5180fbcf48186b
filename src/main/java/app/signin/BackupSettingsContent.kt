/*
 * Renders the backup settings as a stateless composable. Every value comes in as a parameter and
 * every action goes out through a callback, so the caller owns the sign-in, sync and preference
 * state. Without an account, only the sign-in prompt shows. With an account, the email, the
 * auto-sync switch, the network choice, the status line and the sync and sign-out buttons follow.
 * System back and the top bar's back both call onBack.
 */
@file:JvmName("BackupSettings")

package app.signin

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.BackupNetwork
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanvavia.notes.R
import elements.TopBar
import java.text.DateFormat
import java.util.Date
import kotlinx.datetime.Instant
import notes.state.LoadReason
import notes.state.Loading
import state.BackupState

/**
 * The backup screen's content: sign in, or the signed-in account with auto sync, the network the
 * backup waits for, the sync state or last sync time, sync now and sign out.
 */
@Composable
fun settingsContent(
    syncState: BackupState,
    lastSync: Instant,
    account: GoogleSignInAccount?,
    autoSync: Boolean,
    backupOver: BackupNetwork,
    onAutoSyncClick: () -> Unit,
    onSyncClick: () -> Unit,
    onSignInClick: () -> Unit,
    onBackupOverChange: (BackupNetwork) -> Unit,
    onSignOutClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Always enabled, so while this content is composed, system back goes to onBack instead of the
    // default handling.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize()) {
        TopBar(title = stringResource(R.string.backup_title), onBack = onBack)
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (account == null) {
                Text(stringResource(R.string.backup_sign_in_message))
                Button(onClick = onSignInClick) { Text(stringResource(R.string.backup_sign_in)) }
                // Leaves only this inner column early, so the top bar above is still drawn.
                // Everything below needs an account.
                return@Column
            }
            // An account without an email shows an empty line rather than failing.
            Text(account.email.orEmpty())
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.backup_auto_sync), Modifier.weight(1f))
                // The new checked value is ignored, so the switch only moves when the caller
                // passes a different autoSync back in.
                Switch(checked = autoSync, onCheckedChange = { onAutoSyncClick() })
            }
            Text(stringResource(R.string.backup_over))
            // Each option pairs a network with its label. The whole row is selectable and the
            // radio button has no click of its own, so a tap anywhere on the row goes to
            // onBackupOverChange.
            for ((network, label) in listOf(BackupNetwork.WIFI to R.string.backup_over_wifi, BackupNetwork.CELLULAR to R.string.backup_over_cellular)) {
                Row(
                    Modifier.fillMaxWidth().selectable(backupOver == network) { onBackupOverChange(network) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = backupOver == network, onClick = null)
                    Text(stringResource(label))
                }
            }
            // Files moving show their count; otherwise (idle, or a run looking for changes) the
            // last sync time.
            Text(
                when {
                    // For example, Loading with reason UPLOADING and progress 3 of 10 fills the
                    // uploading string with 3 and 10. The same state with a total of 0 falls
                    // through to the last sync time.
                    syncState is Loading && syncState.progress.total > 0 && syncState.reason == LoadReason.UPLOADING ->
                        stringResource(R.string.backup_uploading, syncState.progress.current, syncState.progress.total)
                    syncState is Loading && syncState.progress.total > 0 && syncState.reason == LoadReason.DOWNLOADING ->
                        stringResource(R.string.backup_downloading, syncState.progress.current, syncState.progress.total)
                    else -> stringResource(
                        R.string.backup_last_sync,
                        DateFormat.getDateTimeInstance().format(Date(lastSync.toEpochMilliseconds())),
                    )
                }
            )
            Button(onClick = onSyncClick) { Text(stringResource(R.string.backup_sync_now)) }
            OutlinedButton(onClick = onSignOutClick) { Text(stringResource(R.string.backup_sign_out)) }
        }
    }
}
