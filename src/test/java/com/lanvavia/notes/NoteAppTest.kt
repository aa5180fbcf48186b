/*
 * A Robolectric test checks that starting the app logs app_on_create with time_taken under the
 * FirebaseAnalytics tag, sets the Remote Config value note_back_inter_count to 3, creates the
 * Lingver instance and points Coil's disk cache at image_cache under cacheDir.
 */
package com.lanvavia.notes

import coil3.SingletonImageLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NoteAppTest {
    @Test
    fun startSetsUpTheAppAndSendsAppOnCreate() {
        val app = RuntimeEnvironment.getApplication() as NoteApp
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "app_on_create" in it.msg && "time_taken" in it.msg })
        assertEquals(3L, FirebaseRemoteConfig.getInstance().getLong("note_back_inter_count"))
        assertNotNull(Lingver.instance)
        val cache = SingletonImageLoader.get(app).diskCache!!
        assertEquals(app.cacheDir.resolve("image_cache").path, cache.directory.toString())
    }
}
