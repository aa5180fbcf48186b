package app.widget;

import streams.ShareMode;

import streams.StateStream;

import streams.StreamOps;

import backup.BackupController;

import androidx.lifecycle.a0;

import androidx.lifecycle.f0_2;

import collections.EmptyListHolder;

public final class WidgetViewModel extends f0_2 {
    public final StateStream state;

    public WidgetViewModel(BackupController backupController) {
        // Exposes the backup controller's entity stream as state in the view-model scope. It
        // starts as an empty list until the first emission arrives.
        this.state = StreamOps.toStateStream(backupController.observeEntities(), a0.h(this), ShareMode.withDefaults(2), EmptyListHolder.instance);
    }
}
