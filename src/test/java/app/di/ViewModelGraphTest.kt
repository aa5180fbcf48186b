/*
 * Checks that the Hilt graph can build the app's view models on a Robolectric activity. The App
 * subclass provides the objects the graph needs without NoteApp's start-up work, and the host
 * activity skips field injection. The test asks both Hilt's view-model factory and the activity's
 * default factory for view models, then compares their classes and a shared dependency. The main
 * looper is drained at the end so no posted frame is left behind.
 */
package app.di

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.display.DisplayViewModel
import app.home.HomeViewModel
import app.language.LanguageViewModel
import com.google.firebase.FirebaseApp
import com.lanvavia.notes.Hilt_NoteApp
import com.lanvavia.notes.ui.Hilt_MainActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ViewModelGraphTest.App::class, sdk = [35])
class ViewModelGraphTest {
    /**
     * The application's graph without NoteApp's start-up work. Robolectric runs no manifest
     * provider, so the Firebase app that FirebaseInitProvider makes is made here.
     */
    class App : Hilt_NoteApp() {
        override fun onCreate() {
            // Made before anything in the graph asks for a Firebase instance, since Firebase's
            // getInstance calls need a default app.
            FirebaseApp.initializeApp(this)
            // The sign-in manager and Drive client that the graph's backup manager takes.
            app.drive.DriveManager.instance = app.drive.DriveManager(this)
            app.drive.DriveProvider.instance = app.drive.DriveProvider(this)
        }
    }

    class HostActivity : Hilt_MainActivity() {
        // Only MainActivity gets MainActivity's fields injected.
        override fun inject() {}
    }

    @Test
    fun hiltViewModelFindsEachViewModelByItsClassName() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The factory that androidx.hilt's hiltViewModel() builds for an activity.
        val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
        // The activity's default creation extras give the factory the same inputs it receives in
        // the running app.
        val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)

        assertEquals(LanguageViewModel::class.java, provider[LanguageViewModel::class.java].javaClass)
        assertEquals(HomeViewModel::class.java, provider[HomeViewModel::class.java].javaClass)
        // The activity's own default factory goes through the same graph.
        val display = ViewModelProvider(activity)[DisplayViewModel::class.java]
        assertEquals(DisplayViewModel::class.java, display.javaClass)
        // Each view model shares the singleton preferences source.
        assertEquals(provider[HomeViewModel::class.java].prefDataSource, display.prefDataSource)
        // These are different view model objects, so the equal prefDataSource above comes from the
        // graph's singleton and not from one object read twice.
        assertNotSame(provider[HomeViewModel::class.java], display)
        // LanguageViewModel's state list woke Compose's main dispatcher (started by an earlier
        // Compose test); its dispatch and frame run here, else they are dropped and it stays stuck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
