/*
 * Sets up process-wide services when the app process starts and supplies the app's shared image
 * loader. onCreate initializes Firebase before super.onCreate so Hilt can build the analytics
 * object during injection. It then installs the Drive singletons, starts the ads SDK on an IO
 * coroutine, sets up Lingver and configures remote config with defaults and a fetch. When that
 * fetch completes, the app-open ad gate is checked, and startup ends by reporting how long
 * onCreate took.
 */
package com.lanvavia.notes

import app.drive.DriveManager
import app.drive.DriveProvider
import analytics.OnBoardingAnalyticsEvents

import android.app.Application

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import com.yariksoffice.lingver.Lingver

import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.Path.Companion.toOkioPath

import startup.initAppStartOpenAd

import app.di.AdInitListener
import app.ui.compose4.trackEvent

@HiltAndroidApp
class NoteApp : Hilt_NoteApp(), SingletonImageLoader.Factory {

    /**
     * Wrapped in Lazy, so the events object is only built at the get() call at the end of
     * onCreate, after super.onCreate has injected this field.
     */
    @Inject
    lateinit var analyticsHelper: Lazy<OnBoardingAnalyticsEvents>

    /**
     * Coil calls this factory the first time its singleton loader is needed, so the caches are
     * created lazily rather than at startup.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache { MemoryCache.Builder().maxSizePercent(this).build() }
            .diskCache {
                // Keeping the disk cache under cacheDir lets the system clear it when storage runs
                // low.
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache").toOkioPath())
                    .build()
            }
            .build()
    }

    /**
     * Runs once the remote config fetch finishes; the flag holds the activated remote value, or
     * the default of true registered in onCreate.
     */
    private fun enableAppOpenAd() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_app_open_ad")) {
            initAppStartOpenAd()
        }
    }

    override fun onCreate() {
        // Taken before any setup, so the reported time covers Firebase initialization and
        // everything after it.
        val startedAt = System.currentTimeMillis()
        // Firebase's init provider does this on a device; a host that runs no providers needs it
        // here, before injection builds the analytics.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // The one sign-in manager and Drive client, which the backup and its screens share.
        DriveManager.instance = DriveManager(this)
        DriveProvider.instance = DriveProvider(this)
        // Ads SDK initialization runs off the main thread in a scope that lives for the rest of
        // the process.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@NoteApp, AdInitListener())
        }
        Lingver.init(this)

        val onRemoteConfigFetched: () -> Unit = this::enableAppOpenAd
        // Remote config is optional: without a Firebase app the remaining setup goes on
        val remoteConfig = runCatching { FirebaseRemoteConfig.getInstance() }.getOrNull()
        // Fetches within 3600 seconds of the last successful one are answered from the cached
        // values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
        // These values answer any getter until a fetched value is activated; note_back_inter_count
        // and billing_screen_design are integers, the rest are booleans.
        remoteConfig?.setDefaultsAsync(
            mapOf(
                "billing_on_splash" to false,
                "enable_backup" to true,
                "enable_main_banner" to true,
                "enable_note_banner" to true,
                "note_back_inter_count" to 3,
                "billing_screen_design" to 0,
                "enable_note_back_inter" to false,
                "enable_app_open_ad" to true,
                "enable_search_banner" to true,
                "enable_audio_banner" to true,
                "enable_drawing_banner" to true,
                "enable_main_native" to true,
                "enable_rewarded_inter" to true,
                "enable_splash_inter" to true,
            )
        )
        // The complete listener fires on both success and failure, so enableAppOpenAd runs either
        // way; the failure listener only logs. With a null remoteConfig, the whole chain is
        // skipped.
        remoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener { onRemoteConfigFetched() }
            ?.addOnFailureListener { it.printStackTrace() }

        // Started on the main dispatcher without checking the remote flag, in addition to the call
        // that follows the fetch.
        CoroutineScope(Dispatchers.Main).launch {
            initAppStartOpenAd()
        }

        // Example: startedAt 1000 and a current time of 1250 give "250ms".
        analyticsHelper.get().trackEvent(
            "app_on_create",
            "time_taken" to (System.currentTimeMillis() - startedAt).toString() + "ms",
        )
    }
}
