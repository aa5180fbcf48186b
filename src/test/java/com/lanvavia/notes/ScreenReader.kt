/*
 * Reads and drives an activity's Compose screens under Robolectric. Every reader starts from
 * `viewRoots`, which takes the activity's decor view and every other attached window view, walks
 * all their views and keeps the Compose roots. `roots` turns these into unmerged semantics trees,
 * which `texts` and `find` walk depth first. `settle` advances the main looper and lays out each
 * root. The input helpers (`step`, `drag`, `drawPattern`) send semantics actions or touch events
 * to the decor view and idle the looper after each one.
 */
package com.lanvavia.notes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import kotlin.math.min
import org.robolectric.Shadows.shadowOf

/**
 * Reads what an activity's Compose screens show: the text of the semantics tree (its windows,
 * dialogs and popups included), and a PNG; acts on them as a user would (click, type, tap, back).
 */
object ScreenReader {
    /**
     * All windows' texts, bottom window first, each tree in depth-first order.
     */
    fun texts(activity: Activity): List<String> = roots(activity).flatMap { texts(it) }

    /** The semantics roots of the activity's window and of the windows opened over it, bottom first. */
    fun roots(activity: Activity): List<SemanticsNode> = viewRoots(activity).map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * The decor view comes first, so the activity's own screen comes before dialogs and popups;
     * the identity check keeps it from being listed twice.
     */
    private fun viewRoots(activity: Activity): List<ViewRootForTest> =
        (listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews.filter { it !== activity.window.decorView && it.isAttachedToWindow })
            .flatMap { views(it) }.filterIsInstance<ViewRootForTest>()

    /**
     * A node's own text, then its editable text, then its content descriptions in brackets, then
     * its children's texts in order; an icon described as Back reads "[Back]".
     */
    private fun texts(node: SemanticsNode): List<String> = buildList {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { add(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { add("[$it]") }
        node.children.forEach { addAll(texts(it)) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Runs the main looper in 50 ms frames for up to [millis] of wall time, letting I/O threads
     * finish; state written outside composition (view models) is applied before each frame, and
     * each frame is laid out, as a drawn one would be (the host draws none: content that changes
     * after the screen shows, such as a list that loads, would be placed only on a touch).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun settle(activity: Activity, millis: Long = 3000, until: (List<String>) -> Boolean = { false }) {
        // The deadline is in wall time because the looper's clock moves only through the idleFor
        // calls, so real time is what bounds the wait for background threads.
        val end = System.currentTimeMillis() + millis
        // `until` is checked before every frame, so when it already holds, no frame runs at all.
        while (System.currentTimeMillis() < end && !until(texts(activity))) {
            // Pushes snapshot writes made outside composition, so the next frame recomposes with
            // them.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            viewRoots(activity).forEach { it.measureAndLayoutForTest() }
            // Gives I/O and database threads real time to progress between frames.
            Thread.sleep(20)
        }
    }

    /**
     * Carries out one step of the start (README): click=TEXT, longclick=TEXT, tap=X,Y,
     * drag=X1,Y1,X2,Y2 or drag=X,Y;X,Y;..., type=TEXT or back. Returns false when the node that the
     * step names isn't on screen.
     */
    fun step(activity: Activity, step: String): Boolean {
        // `back` has no '=', so kind is the whole step and arg is empty; `click=Save=now` gives
        // kind click and arg `Save=now`.
        val kind = step.substringBefore('=')
        val arg = step.substringAfter('=', "")
        when (kind) {
            "back" -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "click", "longclick" -> {
                val action = if (kind == "click") SemanticsActions.OnClick else SemanticsActions.OnLongClick
                // Only a node that can take the click, itself or through an ancestor (a dialog's
                // title and its button may show the same word).
                var node = find(activity) { node -> (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == arg } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == arg }) &&
                    generateSequence(node) { it.parent }.any { it.config.getOrNull(action) != null } }
                // The match may be a label inside the clickable control, so this climbs to the
                // node that holds the action.
                while (node != null && node.config.getOrNull(action) == null) node = node.parent
                // A disabled control takes the touch and does nothing.
                if (node != null && SemanticsProperties.Disabled in node.config) return true
                // The node is null only when nothing matched, and then the step reports not found.
                node?.config?.get(action)?.action?.invoke() ?: return false
            }
            "tap" -> {
                // `tap=120,340` gives x 120 and y 340 in decor-view pixels; a missing coordinate
                // throws.
                val (x, y) = arg.split(',').map { it.trim().toFloat() }
                // Both events share this down time, and 50 ms of looper time passes after each one
                // so it is handled before the next.
                val time = SystemClock.uptimeMillis()
                for (motion in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    MotionEvent.obtain(time, SystemClock.uptimeMillis(), motion, x, y, 0).also {
                        activity.window.decorView.dispatchTouchEvent(it)
                    }.recycle()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                }
            }
            // Through several points (X,Y;X,Y;...), as a pattern is drawn.
            "drag" -> if (';' in arg) drag(activity.window.decorView, arg.split(';').map { point ->
                point.split(',').map { it.trim().toFloat() }.let { (x, y) -> Offset(x, y) }
            }) else {
                // A press at the first point, moved in ten steps to the second, then released.
                val (x1, y1, x2, y2) = arg.split(',').map { it.trim().toFloat() }
                val time = SystemClock.uptimeMillis()
                // Eleven fractions follow the press: 0.1 to 1.0 as moves, then 1.0 again for the
                // release. From 0,0 to 100,0 that is x 10, 20, ... 100, then up at 100.
                val moves = listOf(MotionEvent.ACTION_DOWN to 0f) + (1..10).map { MotionEvent.ACTION_MOVE to it / 10f } +
                    listOf(MotionEvent.ACTION_UP to 1f)
                for ((motion, f) in moves) {
                    MotionEvent.obtain(time, SystemClock.uptimeMillis(), motion, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0).also {
                        activity.window.decorView.dispatchTouchEvent(it)
                    }.recycle()
                    // 20 ms of looper time per event, so the whole drag spans 240 ms.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                }
            }
            "type" -> {
                // Takes the focused text field if there is one, else the first editable field in
                // any window, topmost first; if there is none, the step fails.
                val field = find(activity) { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsProperties.EditableText in it.config }
                    ?: find(activity) { SemanticsProperties.EditableText in it.config } ?: return false
                field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                val insert = field.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
                // Inserting at the cursor keeps what is already there. Without that action the
                // text is set to the current text plus arg, which also appends.
                if (insert != null) insert(AnnotatedString(arg))
                else field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(field.config[SemanticsProperties.EditableText].text + arg))
            }
            else -> return false
        }
        // Back, tap and drag always count as done; only click, longclick, type and unknown kinds
        // can fail.
        return true
    }

    /** Presses at the first point, moves through the others in small steps, and lifts at the last. */
    fun drag(view: View, points: List<Offset>) {
        // One gesture: every event keeps the first down time while its event time grows by 10 ms,
        // and the looper is idled after each.
        val down = SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int, at: Offset) {
            time += 10
            MotionEvent.obtain(down, time, action, at.x, at.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, points.first())
        // Ten moves per segment, so three points give one down, 20 moves and one up.
        points.zipWithNext().forEach { (from, to) ->
            for (step in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * (step / 10f))
        }
        send(MotionEvent.ACTION_UP, points.last())
    }

    /**
     * Draws the dots (0 to 8, row by row) on the pattern grid on screen: the node that takes pointer
     * input, draws and follows its size, the grid being its largest centred square.
     */
    fun drawPattern(activity: Activity, vararg dots: Int) {
        // Searches from the topmost window down and throws if no layout node carries all three
        // modifiers.
        val grid = roots(activity).asReversed().firstNotNullOf { root ->
            layoutNodes(root.layoutInfo).firstOrNull { node ->
                val names = node.getModifierInfo().map { it.modifier.javaClass.simpleName }
                "SuspendPointerInputElement" in names && "DrawBehindElement" in names && "OnSizeChangedModifier" in names
            }
        }.coordinates.boundsInRoot()
        // A 300 by 400 grid gives cells of 100 and a 50 offset down, so dot 4 lands at left + 150,
        // top + 200; the 0.5 puts each dot at its cell's centre.
        val cell = min(grid.width, grid.height) / 3f
        val centers = dots.map { i ->
            Offset(grid.left + (grid.width - 3 * cell) / 2f + cell * (i % 3 + 0.5f), grid.top + (grid.height - 3 * cell) / 2f + cell * (i / 3 + 0.5f))
        }
        // The drag starts a touch slop after the press, so the press is a little short of the
        // first dot, and the drag starts on it (dots are hit within a quarter cell).
        val way = centers[1] - centers[0]
        // Needs at least two dots. The extra first point lies 0.2 cells back from dot 0, along the
        // line towards dot 1.
        drag(activity.window.decorView, listOf(centers[0] - way * (cell * 0.2f / way.getDistance())) + centers)
    }

    /**
     * Returns every layout node from node down, in preorder; the children getter is called by
     * reflection through its method name.
     */
    private fun layoutNodes(node: LayoutInfo): List<LayoutInfo> {
        @Suppress("UNCHECKED_CAST")
        val children = node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<LayoutInfo>
        return listOf(node) + children.flatMap { layoutNodes(it) }
    }

    /**
     * The first node that [match] takes, searching the topmost window first: one that shows in its
     * window if there is one (not, say, on a pager's page off to the side), else any.
     */
    fun find(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        roots(activity).asReversed().let { roots ->
            roots.firstNotNullOfOrNull { find(it) { node -> match(node) && !node.boundsInWindow.isEmpty } }
                ?: roots.firstNotNullOfOrNull { find(it, match) }
        }

    /**
     * Preorder: returns the node itself when it matches, else the first match among its children
     * in order.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /**
     * Answers the photo picker, the camera or the document scanner that the app has opened, if it
     * has: with [file] (its file Uri; the camera writes it where it was asked to; the scanner hands
     * it as its one page), or, when null, as nothing picked. False when none is open.
     */
    fun answerPicker(activity: Activity, file: File?): Boolean {
        // Peeks first and takes the entry off the queue only when this method answers it, so the
        // sign-in, account and speech answers can still see their own.
        val started = shadowOf(activity).peekNextStartedActivityForResult() ?: return false
        val camera = started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE
        val scanner = started.intent.action == GmsDocumentScanner.ACTION_SCAN_DOCUMENT
        // Any other started activity is left in place. The image picker, the document opener and
        // the content chooser all get the same answer.
        if (started.intent.action !in listOf(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT) && !camera && !scanner) return false
        shadowOf(activity).nextStartedActivityForResult
        // Nothing picked: a cancelled result with no data.
        if (file == null) shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        else if (scanner) {
            val pages = GmsDocumentScanningResult(listOf(GmsDocumentScanningResult.Page(Uri.fromFile(file.absoluteFile))))
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("extra_scanning_result", pages))
        }
        else if (camera) {
            @Suppress("DEPRECATION")
            val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            activity.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        }
        else shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
        return true
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so a view that is not laid out yet still
        // gives a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // The windows opened over the activity (dialogs, sheets, menus), each where it stands.
        WindowManagerGlobal.getInstance().windowViews.filter { it !== root && it.isAttachedToWindow }.forEach { view ->
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
