/*
 * Exposes the notes flow from BackupController as a StateFlow held in the view model's scope,
 * starting as an empty list.
 */
package app.widget;

import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;

import backup.BackupController;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

public final class WidgetViewModel extends ViewModel {
    public final StateFlow state;

    public WidgetViewModel(BackupController backupController) {
        // WhileSubscribed(5000) keeps the upstream running five seconds after the last collector
        // leaves. Long.MAX_VALUE means the last value is never expired.
        this.state = FlowKt.stateIn(backupController.observeNotes(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
    }
}
