/*
 * Injects through OpenWithInjector and runs openWithLauncher in the lifecycle scope, so that work
 * is cancelled if the activity is destroyed; collectSharedUris turns the intent's EXTRA_STREAM
 * into imported Media.
 */
package com.lanvavia.notes.ui.openwith

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.model.Media
import app.model.MediaType
import app.openwith.OpenWithInjector
import app.openwith.openWithLauncher
import backup.BackupController
import backup.MediaStorage
import com.lanvavia.notes.ui.Hilt_MainActivity
import kotlinx.coroutines.launch

/**
 * The share target (ACTION_SEND of text and images): openWithLauncher saves what came as a new
 * note and opens it, or shows its toast, then finishes.
 */
class OpenWithActivity : Hilt_MainActivity() {

    /**
     * Both fields are set by injectOpenWithActivity; reading one before inject() runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noteRepository: BackupController

    lateinit var mediaStorage: MediaStorage

    /**
     * The cast throws ClassCastException unless the component implements OpenWithInjector.
     */
    override fun inject() {
        (generatedComponent() as OpenWithInjector).injectOpenWithActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { openWithLauncher() }
    }

    /** The shared images (EXTRA_STREAM), copied into the app's media folder. */
    suspend fun collectSharedUris(): List<Media> {
        val uris = if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        } else {
            listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        }
        // A Uri for which importMedia returns null is dropped, so three shared images with one
        // failed import give two Media.
        return uris.mapNotNull { mediaStorage.importMedia(it, MediaType.IMAGE) }
    }
}
