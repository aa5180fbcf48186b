/*
 * Preference listener that restarts the manager's sync loop when one of four sync keys changes:
 * _backup_over_, _last_sync_time_, _auto_sync_enable_ or _has_content_changed_.
 */
package backup;

import android.content.SharedPreferences;

public final class SyncPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BackupSyncer manager;

    public SyncPrefsListener(BackupSyncer manager) {
        this.manager = manager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Android passes a null key when the preferences are cleared; that case is ignored, so
        // clearing does not restart the loop.
        if (key != null) {
            // Only sync-related keys restart the sync loop.
            switch (key) {
                case "_backup_over_":
                    break;
                case "_last_sync_time_":
                    break;
                case "_auto_sync_enable_":
                    break;
                case "_has_content_changed_":
                    break;
                default:
                    return;
            }
            this.manager.startSyncLoop();
        }
    }
}
