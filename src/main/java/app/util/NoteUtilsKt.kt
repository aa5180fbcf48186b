/*
 * Gathers unrelated top-level helpers: Compose UI pieces (permission state, a note feed screen, an
 * action button, a failure marker), theme attribute and motion-easing parsing, array and byte
 * utilities, integer codes for WorkManager settings and states, resource-closing helpers, and a
 * suspend routine that runs a widget composition until its event stream ends. Most functions stand
 * alone, with a few links between them. resolveMotionEasing relies on isFunctionCall and
 * parseControlPoint, and closeResource relies on addSuppressedSafe. FailureMarker emits the node
 * that containsFailure searches for, and stateToInt and workStateFromInt are inverses of each
 * other.
 */
package app.util

import analytics.TrackScreen
import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.Path
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.fragment.app.U_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.W_2
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.d_2
import androidx.work.e_2
import collections.BuiltSet
import components.AppButton
import components.PromptHost
import components.rememberPromptState
import di.AppGraph
import dnd.DropTargetNode
import extensions.showToast
import extensions.toLockState
import feed.NoteFeedViewModel
import app.notes.home.NoteFilter
import graphics.PathDataParser
import graphics.PathNode
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import layoutnode.NodeCoordinator
import layoutnode.NodeHelpers
import layouts.NotesFeedLayout
import navigation.LocalScreenNavigator
import navigation.currentOrThrow
import password.PasswordScreenLauncher
import permissions.MutablePermissionState
import permissions.PermissionState
import permissions.PermissionStatus
import permissions.PreviewPermissionState
import platform.PlatformSdk
import platform.SuppressedMethod
import app.compose.util.UiHelpers
import route.SetupPasswordRoute
import route.VerifyPasswordRoute
import saveable.StateSaver
import security.LockState
import selection.SelectionState
import session.JobFactory
import session.SessionConfig
import session.SessionContextElement
import session.SessionFrameClock
import session.SessionScope
import shapes.EdgePath
import state.rememberFlowState
import state.rememberPasswordScreenLauncher
import theme.Dimens
import theme.LocalAppColors
import widget.FailureNode
import widget.WidgetApplier
import widget.WidgetContainer
import widget.WidgetNode
import widget.WidgetRoot
import widget.WidgetSession

/**
 * Subclasses must implement drawAt; the other three callbacks default to doing nothing, so a
 * subclass overrides only the ones it reacts to.
 */
abstract class NoteUtilsKt {
    abstract fun drawAt(path: EdgePath, x: Float, y: Float)
    
    open fun onQuery(sequence: CharSequence) {}
    open fun onReset() {}
    open fun onSelectionChanged(state: SelectionState) {}
}

const val DEFAULT_FLAG_A = 0
const val DEFAULT_FLAG_B = 0
const val DEFAULT_FLAG_C = 0

var retryCount = 2

/**
 * Copies the reader to a string in 8192-char chunks until read returns -1; the reader is left open
 * for the caller to close.
 */
fun readAll(reader: Reader): String {
    val sb = StringWriter()
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        sb.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return sb.toString()
}

@Composable
fun rememberPermissionState(
    permission: String,
    onPermissionResult: (Boolean) -> Unit,
): PermissionState {
    val state: PermissionState
    // In a preview or inspection render there is no Activity to ask, so a fixed Granted state is
    // returned and no launcher is registered.
    if (LocalInspectionMode.current) {
        state = PreviewPermissionState(PermissionStatus.Granted)
    } else {
        val context = LocalContext.current
        // Walks the ContextWrapper chain from the composition's context down through baseContext
        // until it finds an Activity, and fails if none exists. remember has no keys, so a later
        // change of permission within the same composition keeps the first state.
        val permissionState = remember {
            val activity =
                generateSequence(context) { (it as? ContextWrapper)?.baseContext }
                    .filterIsInstance<Activity>()
                    .firstOrNull()
                    ?: error("Permissions should be called in the context of an Activity")
            MutablePermissionState(permission, context, activity)
        }
        state = permissionState
        PermissionLifecycleCheckerEffect(permissionState, null)
        // The result callback refreshes the stored status before forwarding isGranted, so
        // onPermissionResult sees an up-to-date state.
        val launcher = rememberLauncherForActivityResult(U_2(4)) { isGranted ->
            permissionState.refreshPermissionStatus()
            onPermissionResult(isGranted)
        }
        // The launcher is handed to the state only while it is in composition and cleared on
        // dispose, so the state never keeps a launcher that has left composition.
        DisposableEffect(permissionState, launcher) {
            permissionState.launcher = launcher
            onDispose { permissionState.launcher = null }
        }
    }
    return state
}

fun resolveIntAttr(context: Context, attrRes: Int, defaultValue: Int): Int {
    val value = UiHelpers.resolveAttribute(context, attrRes)
    // Only TypedValue.TYPE_INT_DEC (0x10) values count; an unresolved attribute or any other type,
    // such as hex or a reference, yields defaultValue.
    return if (value != null && value.type == 0x10) value.data else defaultValue
}

fun resolveMotionEasing(
  context: Context,
  attrResId: Int,
  fallbackInterpolator: Interpolator,
): TimeInterpolator {
  val tv = TypedValue()
  // An attribute missing from the theme falls back to the caller's interpolator. Once the
  // attribute resolves, unsupported content throws instead of falling back.
  if (!context.theme.resolveAttribute(attrResId, tv, true)) return fallbackInterpolator
  return when {
    // Only TypedValue.TYPE_STRING (0x03) is accepted. A string in neither the cubic-bezier(...)
    // nor the path(...) form is treated as an interpolator resource and loaded by resourceId.
    tv.type == 0x03 -> {
      val str = (tv.string as CharSequence?).toString()
      if (isFunctionCall(str, "cubic-bezier") || isFunctionCall(str, "path")) {
        when {
          isFunctionCall(str, "cubic-bezier") -> {
            // "cubic-bezier(" is 13 characters, so the substring is the text inside the
            // parentheses; for example "cubic-bezier(0.4,0,0.2,1)" splits into 0.4, 0, 0.2 and 1,
            // which are x1, y1, x2 and y2.
            val segments = Pattern.compile(",").split(str.substring(13, str.length - 1))
            if (segments.size != 4)
              throw IllegalArgumentException(
                "Motion easing theme attribute must have 4 control points if using bezier curve format; "
                  .plus("instead got: ".plus(segments.size))
              )
            PathInterpolator(
              parseControlPoint(0, segments),
              parseControlPoint(1, segments),
              parseControlPoint(2, segments),
              parseControlPoint(3, segments)
            )
          }
          isFunctionCall(str, "path") -> {
            // Drops the five-character "path(" prefix and the closing parenthesis, leaving
            // SVG-style path data to parse.
            val pathString = str.substring(5, str.length - 1)
            val path = Path()
            val pathNode = PathDataParser.parse(pathString)
            try {
              PathNode.toPath(pathNode, path)
            } catch (e: RuntimeException) {
              // Wraps parse failures so that the message carries the offending path string.
              throw RuntimeException("Error in parsing ".plus(pathString), e)
            }
            PathInterpolator(path)
          }
          else ->
            throw IllegalArgumentException("Invalid motion easing type: ".plus(str))
        }
      } else AnimationUtils.loadInterpolator(context, tv.resourceId)
    }
    else ->
      throw IllegalArgumentException(
        "Motion easing theme attribute must be an @interpolator resource for " +
          "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* " +
          "attributes."
      )
  }
}

/**
 * Each edge is rounded with Math.round, so halves round up: 1.5 becomes 2 and -1.5 becomes -1.
 */
fun Rect.toIntRect(): IntRect = IntRect(
    Math.round(left),
    Math.round(top),
    Math.round(right),
    Math.round(bottom)
)

fun <T> singletonSet(element: T): Set<T> {
    // Returns an immutable one-element set; trying to add to it throws.
    return Collections.singleton(element)
}

/**
 * A depth-first search that stops at the first FailureNode. Leaf nodes of any other type count as
 * clean.
 */
fun WidgetNode.containsFailure(): Boolean {
    when (this) {
        is FailureNode -> return true
        is WidgetContainer -> {
            return children.any { it.containsFailure() }
        }
        else -> {}
    }
    return false
}

fun ByteArray.startsWithBytes(prefix: ByteArray?): Boolean {
    // A null prefix, or one longer than the array, gives false. An empty prefix gives true,
    // because the loop never runs.
    if (prefix == null || size < prefix.size) return false
    for (i in prefix.indices) {
        if (this[i] != prefix[i]) return false
    }
    return true
}

/**
 * Codes 0 to 5 follow the enum order; workStateFromInt maps them back.
 */
fun WorkInfo.State.stateToInt(): Int {
    return when (this) {
        WorkInfo.State.ENQUEUED -> 0
        WorkInfo.State.RUNNING -> 1
        WorkInfo.State.SUCCEEDED -> 2
        WorkInfo.State.FAILED -> 3
        WorkInfo.State.BLOCKED -> 4
        WorkInfo.State.CANCELLED -> 5
    }
}

fun Float.formatFloat(): String {
    if (isNaN()) return "NaN"
    if (isInfinite()) return if (this < 0) "-Infinity" else "Infinity"
    // precision is always 1 here, so values are rounded to one decimal place, with halves rounded
    // up on the scaled value. For example, 2.346 scales to 23.46, floors to 23, stays at 23
    // because .46 < 0.5, and gives "2.3"; 2.35 gives "2.4".
    val precision = max(1, 0)
    val multiplier = 10f.pow(precision)
    val value = this * multiplier
    val intValue = kotlin.math.floor(value).toInt()
    val roundedValue = if (value - intValue >= 0.5f) intValue + 1 else intValue
    val result = roundedValue / multiplier
    return if (precision > 0) result.toString() else result.toInt().toString()
}

@Composable
fun FailureMarker() {
    // Emits a FailureNode leaf with no properties into the tree built by WidgetApplier;
    // containsFailure later detects it in the tree.
    ComposeNode<FailureNode, WidgetApplier>(
        factory = { FailureNode() },
        update = {}
    )
}

@Composable
fun FeedActionButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(100) means 100 percent corners, so the button has fully rounded pill
    // ends.
    AppButton(
        onClick,
        Modifier.height(Dimens.buttonHeight),
        false,
        RoundedCornerShape(100),
        PaddingValues(horizontal = 8.dp),
        null,
        null
    ) {
        Icon(imageVector = icon, contentDescription = null)
        Text(text = text)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> NoteFeedContent(
    notes: List<T>,
    onNoteClick: (T) -> Unit,
    onAddNote: () -> Unit,
    onNavigate: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ghost Feed") },
                navigationIcon = {
                    IconButton(onClick = onNavigate) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddNote) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "Add Note"
                )
            }
        },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp)
        ) {
            // Each note is shown by its toString(), and the whole padded row is clickable, calling
            // onNoteClick with that note.
            items(notes) { note ->
                Text(
                    text = note.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onNoteClick(note) }
                        .padding(vertical = 8.dp)
                )
            }
        }
    }
}

/**
 * Coordinates come packed in a Long: the high 32 bits hold the x float bits and the low 32 bits
 * the y float bits. size packs the integer width high and the height low. Edges are inclusive. For
 * example, at top-left (10, 20) and size 100×50, x passes in 10..110 and y in 20..70.
 */
fun DropTargetNode.isPointInBounds(position: Long): Boolean {
    // A detached node, or one whose coordinator tail is detached, has no root position, so it
    // reports false instead of measuring.
    if (node.isAttached) {
        val coordinator = NodeHelpers.requireLayoutNode(this).nodes.innerCoordinator as NodeCoordinator
        if (coordinator.tail.isAttached) {
            val topLeft = coordinator.localToRoot(0L)
            val left = Float.fromBits((topLeft shr 32).toInt())
            val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
            val nodeSize = size
            val bottom = (nodeSize and 0xffffffffL).toInt() + top
            val x = Float.fromBits((position shr 32).toInt())
            if (left <= x && x <= (nodeSize shr 32).toInt() + left) {
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Returns a new array two longer, with first and second at index and index+1. For example, [a, b,
 * c] with index 1 becomes [a, first, second, b, c]. index must be in 0..size or copyInto throws.
 */
fun Array<Any?>.insertPair(index: Int, first: Any?, second: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(size + 2)
    copyInto(
        destination = result,
        endIndex = index
    )
    copyInto(
        destination = result,
        destinationOffset = index + 2,
        startIndex = index,
        endIndex = size
    )
    result[index] = first
    result[index + 1] = second
    return result
}

/**
 * The inverse of insertPair. It drops the two entries at index and index+1, so [a, x, y, b] with
 * index 1 becomes [a, b]. index+2 must not exceed the array size.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(
        destination = result,
        endIndex = index
    )
    array.copyInto(
        destination = result,
        destinationOffset = index,
        startIndex = index + 2,
        endIndex = array.size
    )
    return result
}

/**
 * Returns a copy one shorter without the entry at index; for example, [a, b, c] with index 1
 * becomes [a, c].
 */
fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(
        destination = result,
        endIndex = index
    )
    array.copyInto(
        destination = result,
        destinationOffset = index,
        startIndex = index + 1,
        endIndex = array.size
    )
    return result
}

suspend fun runSuspending(
    scope: SessionScope,
    context: Context,
    session: WidgetSession,
    config: SessionConfig,
    jobFactory: JobFactory,
) {
    val frameClock = SessionFrameClock(scope)
    // Any snapshot write sends to a CONFLATED channel, so a burst of writes collapses into one
    // pending signal. Each signal triggers sendApplyNotifications, which lets the recomposer see
    // state changes made outside a composition.
    val snapshotJob = scope.launch {
        val changes = Channel<Unit>(Channel.CONFLATED)
        val handle = Snapshot.registerGlobalWriteObserver { changes.trySend(Unit) }
        try {
            for (change in changes) {
                Snapshot.sendApplyNotifications()
            }
        } finally {
            handle.dispose()
        }
    }
    val root = WidgetRoot(50)
    val uiReady = MutableStateFlow(false)
    val contextElement = SessionContextElement(scope, session, context)
    val job = jobFactory.invoke()
    val parentScope = scope.parentScope
    // The recomposer's job is cancelled when the parent scope's job completes, so it does not
    // outlive the owning scope.
    parentScope.coroutineContext[Job]?.invokeOnCompletion { job.cancel() }
    val recomposer = Recomposer(parentScope.coroutineContext + job + contextElement)
    val composition = Composition(WidgetApplier(root), recomposer)
    try {
        // Composition runs on the session frame clock; runRecomposeAndApplyChanges suspends and
        // keeps recomposing until the recomposer is closed.
        scope.launch(frameClock) {
            composition.setContent(session.provideContent(context))
            recomposer.runRecomposeAndApplyChanges()
        }
        scope.launch {
            // Every time the recomposer goes Idle, the finished tree is processed again, not only
            // the first time; uiReady just records that this has happened at least once.
            recomposer.currentState.collect { state ->
                if (state == Recomposer.State.Idle) {
                    session.processTree(context, root, config)
                    uiReady.value = true
                }
            }
        }
        // Events are not received until the first tree has been processed, so handleEvent never
        // runs against an empty root.
        uiReady.first { it }
        session.receiveEvents(context) { event ->
            frameClock.startInteractive()
            config.handleEvent(scope, event)
        }
    } finally {
        composition.dispose()
        frameClock.stopInteractive()
        snapshotJob.cancel()
        recomposer.close()
    }
}

fun Throwable.addSuppressedSafe(exception: Throwable) {
    // Adding an exception to itself is skipped, because Throwable.addSuppressed rejects
    // self-suppression.
    if (this === exception) return
    
    val sdkVersion = PlatformSdk.version
    // Below SDK 19 the call goes through SuppressedMethod reflectively, and if no method is
    // available the exception is silently dropped. Otherwise the platform addSuppressed is used.
    if (sdkVersion != null && sdkVersion < 19) {
        val method = SuppressedMethod.method
        if (method != null) {
            method.invoke(this, exception)
            return
        }
    } else {
        this.addSuppressed(exception)
    }
}

fun BuiltSet.ifNotEmpty(): BuiltSet {
    val backing = backing
    backing.build()
    // The backing set is built first, so its size is final; an empty result is replaced by the
    // shared BuiltSet.EMPTY.
    return if (backing.size > 0) this else BuiltSet.EMPTY
}

/**
 * The expected stream is an int count followed by that many entries, each a UTF string parsed as a
 * Uri and then a boolean. Each pair is appended to the result's list in stream order. A null array
 * gives an empty result.
 */
fun ByteArray?.deserializeUris(): e_2 {
    val uri_extras = e_2()
    if (this != null) {
        val bais = ByteArrayInputStream(this)
        var output: ObjectInputStream? = null
        try {
            output = ObjectInputStream(bais)
            var numFiles = output.readInt()
            while (numFiles > 0) {
                val fileUri = Uri.parse(output.readUTF())
                val triggerForDescendants = output.readBoolean()
                uri_extras.a.add(d_2(triggerForDescendants, fileUri))
                numFiles--
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bais.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return uri_extras
}

fun closeResource(closeable: AutoCloseable?, suppressed: Throwable?) {
    if (closeable == null) return
    
    // When a throwable is already propagating, a failure in close is attached to it as suppressed
    // instead of replacing it.
    if (suppressed != null) {
        try {
            closeable.close()
        } catch (exception: Throwable) {
            suppressed.addSuppressedSafe(exception)
        }
        return
    }

    when (closeable) {
        is AutoCloseable -> closeable.close()
        is ExecutorService -> {
            var wasInterrupted = false
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!wasInterrupted) {
                                closeable.shutdownNow()
                                wasInterrupted = true
                            }
                        }
                    }
                    if (wasInterrupted) Thread.currentThread().interrupt()
                }
            }
        }
        is TypedArray -> closeable.recycle()
        is MediaMetadataRetriever -> closeable.release()
        is MediaDrm -> closeable.release()
        else -> throw IllegalArgumentException()
    }
}

/**
 * An IntArray is widened into a new LongArray, and a LongArray is returned as the same instance.
 * Null or any other Serializable gives null.
 */
fun Serializable?.toLongArray(): LongArray? = when (this) {
    is IntArray -> LongArray(size) { index -> this[index].toLong() }
    is LongArray -> this
    else -> null
}

fun parseControlPoint(index: Int, coordinates: Array<String>): Float {
    val coordinate = coordinates[index].toFloat()
    // Every bezier coordinate, x and y alike, must lie in 0..1, so "cubic-bezier(0,1.5,0,1)" is
    // rejected.
    if (coordinate < 0 || coordinate > 1) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $coordinate"
        )
    }
    return coordinate
}

/**
 * Takes the 5-bit field that starts at bit shift; for example, 0x3E0 with shift 5 gives 31.
 */
fun Int.extractBits(shift: Int): Int = this shr shift and 0x1f

fun Int.backoffPolicyFromInt(): Int {
    return when (this) {
        // Codes start at 0 here but map to values starting at 1. Any code outside 0..1 throws.
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
    }
}

fun Int.networkTypeFromInt(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        // Code 5 converts only on API 30 and above; on older devices it throws like an unknown
        // code.
        5 -> if (Build.VERSION.SDK_INT >= 30) 6
        else throw IllegalArgumentException("Could not convert $this to NetworkType")
        else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
    }
}

fun Int.outOfQuotaPolicyFromInt(): Int {
    return when (this) {
        // Same shift as backoffPolicyFromInt: 0 becomes 1, 1 becomes 2, and anything else throws.
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to OutOfQuotaPolicy")
    }
}

fun Int.workStateFromInt(): WorkInfo.State {
    return when (this) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $this to State")
    }
}

fun isFunctionCall(value: String, type: String): Boolean {
    // Requires both the "type(" prefix and a trailing ")"; it does not check that the parentheses
    // balance.
    return value.startsWith("$type(") && value.endsWith(")")
}

@Suppress("UNCHECKED_CAST")
fun <T> createStateHolder(
    save: (Any, T) -> List<Any?>,
    restore: (List<Any?>) -> T?,
): StateSaver {
    // An empty saved list is stored as null. A non-empty one is copied into an ArrayList so the
    // stored value does not share the caller's list.
    val saveList: (Any, T) -> Any? = { scope, value ->
        val list = save(scope, value)
        if (list.isNotEmpty()) ArrayList(list) else null
    }
    // restore is cast without checking, so it must accept exactly the list shape that save
    // produces.
    return StateSaver(saveList, restore as (Any) -> Any?)
}

fun Color.withAlpha(alpha: Float): Color {
    // The alphas multiply, so a 0.8-alpha colour with alpha 0.5 gives 0.4. NaN, or any alpha of 1
    // or more, returns the colour unchanged.
    return if (!alpha.isNaN() && alpha < 1f) copy(alpha = this.alpha * alpha) else this
}
