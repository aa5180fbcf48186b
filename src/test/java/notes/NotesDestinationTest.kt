package notes

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.datastore.core.DataStoreFactory
import app.preferences.UserPreference
import app.settings.proto.ProtoSerializer
import appinfo.AppEntryPoint
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ScreenReader
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app lock: the stored pattern drawn on the grid pops it; a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotesDestinationTest.App::class)
class NotesDestinationTest {
    /** An application whose singleton graph gives the preferences to preferencesFlow. */
    class App : Application(), GeneratedComponentManager<Any> {
        lateinit var preferences: UserPreference
        override fun generatedComponent(): Any = object : AppEntryPoint, GeneratedComponent {
            override fun preferences() = this@App.preferences
        }
    }

    object Home : Screen {
        @Composable
        override fun Content() {
            Text("home")
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("prefs").toFile()

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun theStoredPatternUnlocksAndAWrongOneShowsTheError() {
        val store = DataStoreFactory.create(ProtoSerializer, scope = scope) { File(dir, "user_preferences.pb") }
        runBlocking { store.updateData { it.toBuilder().apply { setIsAppLocked(true); setPatternCode("0124") }.build() } }
        (RuntimeEnvironment.getApplication() as App).preferences = UserPreference(store, scope, Dispatchers.IO)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navigator: Navigator
        activity.setContent {
            Navigator(listOf(Home, NotesDestination())) {
                navigator = it
                CurrentScreen()
            }
        }
        idle()
        assertTrue(ScreenReader.texts(activity).containsAll(listOf("Enter pattern", "Draw your pattern to unlock")))

        draw(activity, 0, 3, 6)
        assertTrue(ScreenReader.texts(activity).contains("Wrong pattern, try again"))
        assertTrue(navigator.lastItem is NotesDestination)

        draw(activity, 0, 1, 2, 4)
        assertEquals(Home, navigator.lastItem)
        assertEquals(listOf("home"), ScreenReader.texts(activity))
    }

    private fun idle() {
        repeat(20) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Presses on the first dot, drags through the others in small steps, and lifts. */
    private fun draw(activity: ComponentActivity, vararg dots: Int) {
        val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
        val grid = layoutNodes(root.semanticsOwner.rootSemanticsNode.layoutInfo).first { node ->
            val names = node.getModifierInfo().map { it.modifier.javaClass.simpleName }
            "SuspendPointerInputElement" in names && "DrawBehindElement" in names
        }.coordinates.boundsInRoot()
        val cell = min(grid.width, grid.height) / 3f
        val centers = dots.map { i ->
            Offset(grid.left + (grid.width - 3 * cell) / 2f + cell * (i % 3 + 0.5f), grid.top + (grid.height - 3 * cell) / 2f + cell * (i / 3 + 0.5f))
        }
        val view = root.view
        val down = SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int, at: Offset) {
            time += 10
            val event = MotionEvent.obtain(down, time, action, at.x, at.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, centers.first())
        centers.zipWithNext().forEach { (from, to) ->
            for (step in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * (step / 10f))
        }
        send(MotionEvent.ACTION_UP, centers.last())
        idle()
    }

    private fun layoutNodes(node: LayoutInfo): List<LayoutInfo> {
        @Suppress("UNCHECKED_CAST")
        val children = node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<LayoutInfo>
        return listOf(node) + children.flatMap { layoutNodes(it) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
