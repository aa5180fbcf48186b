/*
 * Gathers unrelated helpers: instance code inserts an entity through a prepared SQL statement, and
 * the companion holds static utilities. These cover packed scroll geometry, version-dependent icon
 * and typeface access with reflective fallbacks, cached and de-duplicated font requests,
 * composable dialogs, buttons and icons, text, clipboard and input-method conversions, unsigned
 * parsing, file copies and key dispatch on older platforms. The restartable composables share one
 * scheme: each parameter owns a three-bit slot in the changed and dirty words, defaults come from
 * bits of the defaults word, and a restart object is stored when the group ends. Four companion
 * fields cache reflection lookups that key dispatch fills on first use.
 */
package app.compose.util

import actions.ActionLambda
import actions.FactoryLambda
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Process
import android.os.StrictMode
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.graphics.drawable.IconCompat
import async.TaskScope
import base.SaveableState
import blocks.ImageContent
import blocks.ImageRestartBlock
import blocks.RestartBlock
import bridge.CallbackWrapper
import bridge.InputSessionBlock
import bridge.ModernInputMethodController
import bridge.SessionNode
import bridge.SessionRequest
import bridge.SessionState
import buttons.FabIcon
import buttons.FabRestart
import buttons.IconButtonIcon
import buttons.IconButtonRestart
import buttons.IconTextButtonRestart
import buttons.IconTextLabel
import buttons.LinkTextRestart
import buttons.RadioRestart
import buttons.TextButtonLabel
import buttons.TextButtonRestart
import callbacks.FontRequestCallback
import components.ComponentManager
import decor.Decoration
import dialogcontent.AlertDialogBody
import dialogcontent.AlertDialogRestart
import dialogcontent.PurchaseDialogBody
import dialogcontent.PurchaseDialogRestart
import dialogcontent.StateDialogBody
import dialogcontent.StateDialogEarlyRestart
import dialogs.DialogState
import dimens.Dimensions
import encoding.ParcelEncoder
import executors.HandlerExecutor
import fontrequest.FailureNotifier
import fontrequest.FontFetchTask
import fontrequest.FontQuery
import fontrequest.FontRequestWorker
import fontrequest.FontResult
import fontrequest.ReplyRunnable
import fontrequest.ResultConsumer
import foundation.Border
import foundation.TransferHandler
import gestures.ScrollOrientation
import graphics.PackedColor
import graphics.Shape
import graphics.Shapes
import graphics.SolidColor
import icons.IconApi28Impl
import imagelayout.ImageBinding
import images.ImageOptions
import images.ResourceImageProvider
import imagestyle.ImageStyle
import ime.InputMethodController
import interaction.InteractionSource
import keys.KeyHashUpdater
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import launchers.ActionHandler
import layout.Arrangements
import layout.BoxPolicies
import layout.FixedPadding
import layout.PaddingValues
import layout.RowPolicies
import layout.RowScopeInstance
import layout.VerticalArrangement
import lifecycle.LifecycleEffectStore
import lifecycle.LifecycleEffectTask
import locale.LocaleManager
import material.AlertDialogs
import material.ButtonColorDefaults
import material.ColorSchemes
import material.ContentColors
import material.FabElevations
import material.FloatingButtons
import material.Indication
import material.RadioButtons
import material.RadioColors
import material.Ripples
import material.TextButtons
import material.ThemeColorScheme
import material.TypographyLocals
import material.TypographySet
import misc.CommonHelpers
import node.NodeSetters
import platform.ClipEntryValue
import platform.HostView
import platform.PlatformLocals
import platform.TextToolbarHost
import restarts.DialogRestartLambda
import runnables.CallbackRunnable
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.RuntimeHelpers
import screens.Screen
import scopes.ScopeRunner
import scroll.ItemLayoutInfo
import scroll.ScrollLayoutState
import semantics.RoleValue
import shapes.CornerShape
import shapes.ShapeDefaults
import spans.SpanVector
import sqlite.SqlConnection
import sqlite.SqlStatement
import stores.ScreenStores
import style.ClipHelpers
import style.FontWeightValue
import style.StyleHelpers
import support.ConnectionHelpers
import support.StringResources
import swipe.SwipeController
import swipe.SwipePhase
import text.AnnotatedText
import text.RangedItem
import text.SpanAttributes
import text.TextAppearance
import text.TextRangeValue
import textfield.EditableTextState
import textinput.InputState
import textinput.TextFieldValueData
import theme.AppColors
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import ui.HorizontalAlignment
import ui.Modifier
import ui.ModifierMaterializer
import units.Density
import units.TextUnitValue
import vectors.VectorImage
import viewcompat.KeyEventDispatcher
import viewcompat.UnhandledKeyEventTracker
import viewcompat.ViewKeyHelpers
import widgets.FooterNotes
import window.DialogOptions
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KFunction0
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Shared helpers: compose widgets and dialogs, font and icon compat, key dispatch and text utilities.
 * Subclasses bind an entity to the insert statement built from [createQuery].
 */
abstract class UiHelpers {
    /**
     * A null entity returns at once. Otherwise the method prepares the text from createQuery, lets
     * the subclass bind the entity into that statement, and executes a single step. It closes the
     * statement through use, which also runs when bind or step throws. finishInsert is reached
     * only after a step that returned normally, so a bind that throws leaves the connection
     * without that follow-up call.
     */
    fun insert(
        connection: SqlConnection,
        entity: Any?,
    ) {
        if (entity == null) {
            return
        }
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
        // Runs once per inserted entity, after the statement has been closed, and is given only
        // the connection, not the statement.
        ConnectionHelpers.finishInsert(connection)
    }

    /**
     * Called exactly once per non-null entity, between prepare and step. Implementations fill the
     * parameters of the statement built from createQuery and must use the positions that text
     * defines.
     */
    abstract fun bind(statement: SqlStatement, entity: Any)

    /**
     * Read on every insert call, so the statement is prepared again each time rather than kept
     * between inserts.
     */
    abstract fun createQuery(): String

    /**
     * Everything below is static. Most helpers keep no state; the exception is the four reflection
     * caches that dispatchKeyEventCompat reads and fills.
     */
    companion object {
        /**
         * Becomes true after the first attempt to find onMenuKeyEvent, whether or not the method
         * exists, so a failed lookup is not repeated on later key events.
         */
        @JvmField
        var menuKeyEventLookupDone: Boolean = false

        /**
         * Null before the first lookup, or when the first action bar class examined has no public
         * onMenuKeyEvent(KeyEvent). Once the flag above is set, this value is reused for every
         * later action bar without another lookup.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Becomes true after the first attempt to read the declared mOnKeyListener field of
         * Dialog, so a missing field is searched for only once.
         */
        @JvmField
        var onKeyListenerLookupDone: Boolean = false

        /**
         * The Field for mOnKeyListener, made accessible once when found, or null when Dialog
         * declares no such field.
         */
        @JvmField
        var onKeyListenerField: Field? = null

        /**
         * The layout offset is one Long holding two Float bit patterns: horizontal layouts read
         * the upper 32 bits and every other orientation reads the lower 32. For example, with
         * 12.5f packed high and 3.0f packed low, a horizontal state yields 12.5 and a vertical one
         * yields 3.0.
         */
        @JvmStatic
        fun getMainAxisOffset(state: ScrollLayoutState): Float {
            if (state.layoutInfo().orientation == ScrollOrientation.Horizontal) {
                return Float.fromBits((state.offset() shr 32).toInt())
            }
            return Float.fromBits((state.offset() and 0xffffffffL).toInt())
        }

        /**
         * Resolves the Application reachable from the context's application context and requires
         * it to implement ComponentManager. Any other class fails with IllegalArgumentException,
         * whose message names that class. The generated component is returned as Any, so the
         * caller must cast it to the interface it expects.
         */
        @JvmStatic
        fun getHiltComponent(context: Context): Any {
            val application: Application = CommonHelpers.findApplication(context.applicationContext)
            val isComponentManager = application is ComponentManager
            val applicationClass = application.javaClass
            if (!isComponentManager) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " +
                        applicationClass,
                )
            }
            return (application as ComponentManager).generatedComponent()
        }

        /**
         * Returns LocaleManager.instance only once something has set it. Until then every call
         * throws IllegalStateException, so the locale manager has to be set up before the first
         * caller reaches this.
         */
        @JvmStatic
        fun getLingverInstance(): LocaleManager {
            val instance = LocaleManager.instance
            if (instance == null) {
                throw IllegalStateException("Lingver should be initialized first")
            }
            return instance
        }

        /**
         * Item size is also packed into a Long, but its halves are read as Int values, not as
         * Float bits. Vertical items take the lower 32 bits and all other orientations the upper
         * 32. For size (100L shl 32) or 40L, a vertical item gives 40 and a horizontal one gives
         * 100.
         */
        @JvmStatic
        fun getMainAxisSize(item: ItemLayoutInfo): Int =
            (if (item.orientation == ScrollOrientation.Vertical) item.size() and 0xffffffffL else item.size() shr 32).toInt()

        /**
         * From API 28 the value comes from IconApi28Impl. Below that, the no-argument getResId is
         * looked up by name on the runtime class and invoked. Illegal access, a throwing target or
         * a missing method is logged under the IconCompat tag and yields 0. Other exceptions are
         * not caught and reach the caller.
         */
        @JvmStatic
        fun getIconResId(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28Impl.getResId(icon)
            }
            return try {
                icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            }
        }

        /**
         * Same version split and reflective fallback as getIconResId, calling getResPackage
         * instead. The same three failures are logged and turn into null, so a null result does
         * not tell a missing package apart from a failed lookup.
         */
        @JvmStatic
        fun getIconResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28Impl.getResPackage(icon)
            }
            return try {
                icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            }
        }

        /**
         * Needs a cache directory and returns null at once without one. Each name is a
         * dot-prefixed stem built from the process and thread ids plus a counter: pid 1234 and tid
         * 1240 give .font1234-1240-0, then .font1234-1240-1, and so on up to suffix 99.
         * createNewFile returns false when the name already exists, so the first free name wins
         * and that file is created empty. An IOException only skips that suffix; if all 100
         * suffixes fail, the result is null.
         */
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // try the next name
                }
            }
            return null
        }

        /**
         * Same pattern as the other icon getters: IconApi28Impl from API 28, otherwise a
         * reflective getType. Failures are logged together with the icon's string form and return
         * -1, which createIconCompat treats like any unrecognized type.
         */
        @JvmStatic
        fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28Impl.getType(icon)
            }
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            }
        }

        /**
         * Reads the icon URI with the same API 28 split. A failed reflective call is logged and
         * returns null.
         */
        @JvmStatic
        fun getIconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28Impl.getUri(icon)
            }
            return try {
                icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            }
        }

        /**
         * Wraps the type reference in a projection with INVARIANT variance, the form used for a
         * type argument that has neither an in nor an out modifier.
         */
        @JvmStatic
        fun invariantProjection(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        /**
         * A reversed state decides on the negated delta; otherwise the current main-axis offset is
         * used and delta is ignored. The result is true whenever the chosen value is not greater
         * than zero, so zero, negatives and NaN all count as at the start. Example: reversed with
         * delta 5 gives -5, so true; not reversed with offset 3.0 gives false.
         */
        @JvmStatic
        fun isAtStart(
            state: ScrollLayoutState,
            delta: Float,
        ): Boolean = !((if (state.isReversed()) -delta else getMainAxisOffset(state)) > 0.0f)

        /**
         * Accepts exactly the 2xx range: 200 and 299 are true, while 199 and 300 are false.
         */
        @JvmStatic
        fun isHttpSuccess(code: Int): Boolean = code >= 200 && code < 300

        /**
         * Opens the URI read-only through the content resolver and maps its whole current size
         * read-only; a null descriptor returns null. The stream and the descriptor are both closed
         * by use before the buffer reaches the caller. A MappedByteBuffer stays valid after its
         * channel closes, so the mapping outlives them. Any IOException, including a missing file,
         * gives null; other exceptions propagate.
         */
        @JvmStatic
        fun mapUriToBuffer(
            context: Context,
            uri: Uri,
        ): MappedByteBuffer? {
            try {
                val contentResolver = context.contentResolver
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel: FileChannel = stream.channel
                        val size: Long = channel.size()
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        /**
         * Chooses the controller by platform version and builds it around the host's view:
         * ModernInputMethodController on API 34 and above, InputMethodController below. It then
         * hands everything to runInsetsCollector. The Nothing return type means the call cannot
         * finish normally and ends only by throwing.
         */
        @JvmStatic
        suspend fun collectViewInsets(
            host: HostView,
            sessionState: SessionState,
            request: SessionRequest,
            inputState: InputState,
            handler: TransferHandler,
            node: SessionNode,
            scope: TaskScope,
            toolbar: TextToolbarHost,
        ): Nothing {
            val view = host.view
            val controller =
                if (Build.VERSION.SDK_INT >= 34) ModernInputMethodController(view) else InputMethodController(view)
            runInsetsCollector(host, sessionState, request, inputState, handler, node, controller, scope, toolbar)
        }

        /**
         * Bundles all arguments, including the given controller, into one InputSessionBlock with a
         * final null argument and runs it through ScopeRunner.runScoped. Because the controller is
         * a parameter, callers can supply one other than the version-based choice made in
         * collectViewInsets.
         */
        @JvmStatic
        suspend fun runInsetsCollector(
            host: HostView,
            sessionState: SessionState,
            request: SessionRequest,
            inputState: InputState,
            handler: TransferHandler,
            node: SessionNode,
            controller: InputMethodController,
            scope: TaskScope,
            toolbar: TextToolbarHost,
        ): Nothing {
            ScopeRunner.runScoped(
                InputSessionBlock(scope, sessionState, request, controller, host, inputState, handler, node, toolbar, null),
            )
        }

        /**
         * Opens two nested replace groups and keeps one DialogState in the slot. A new instance is
         * created only while the slot is EMPTY or when changed(false) reports a change; otherwise
         * the stored instance is reused, so its visibility carries over between compositions at
         * this call site. Both groups are closed before returning, so starts and ends stay paired.
         */
        @JvmStatic
        fun rememberDialogState(composer: Composer): DialogState {
            composer.startReplaceGroup(951773315)
            composer.startReplaceGroup(143338740)
            val invalid = composer.changed(false)
            var value = composer.rememberedValue()
            if (invalid || value === ComposerConstants.EMPTY) {
                value = DialogState()
                composer.updateRememberedValue(value)
            }
            val state = value as DialogState
            composer.end(false)
            composer.end(false)
            return state
        }

        /**
         * Bit 1 of defaults drops the primary action and bit 2 the secondary, so defaults 2 keeps
         * primary and passes null for secondary. Each action is wrapped in an updated state. The
         * handler's Context is read from a composition local here and handed to the constructor
         * only when the handler is first created.
         */
        @JvmStatic
        fun rememberActionHandler(
            primary: (() -> Unit)?,
            secondary: (() -> Unit)?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ): ActionHandler {
            composer.startReplaceGroup(557969649)
            val primaryAction = if ((defaults and 1) != 0) null else primary
            val secondaryAction = if ((defaults and 2) != 0) null else secondary
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val primaryState = RuntimeHelpers.rememberUpdatedState(primaryAction, composer)
            val secondaryState = RuntimeHelpers.rememberUpdatedState(secondaryAction, composer)
            composer.startReplaceGroup(35789393)
            var value = composer.rememberedValue()
            // The handler is created once for this call site and takes the actions the updated
            // states hold on each composition.
            if (value === ComposerConstants.EMPTY) {
                val handler = ActionHandler(context)
                value = handler
                composer.updateRememberedValue(value)
            }
            val handler = value as ActionHandler
            // These assignments run on every composition, including the one that just created the
            // handler, so it always holds the actions from the latest call.
            handler.primaryAction = primaryState.value as (() -> Unit)?
            handler.secondaryAction = secondaryState.value as (() -> Unit)?
            composer.end(false)
            composer.end(false)
            return handler
        }

        /**
         * Removes the indices from fromIndex up to but excluding toIndex. It works from the end,
         * so a removal never shifts a position still waiting to be removed. For [a, b, c, d, e]
         * with 1 and 4 it removes index 3, then 2, then 1, leaving [a, e]. When fromIndex is not
         * below toIndex nothing happens; indices outside the list fail in removeAt.
         */
        @JvmStatic
        fun removeIndexRange(
            list: MutableList<*>,
            fromIndex: Int,
            toIndex: Int,
        ) {
            var index = toIndex - 1
            if (fromIndex <= index) {
                while (true) {
                    list.removeAt(index)
                    if (index == fromIndex) {
                        return
                    }
                    index--
                }
            }
        }

        /**
         * Returns a Typeface only when one is available at once, and also reports each outcome to
         * callback. Blocking calls take exactly one request and either fetch on the current thread
         * or wait on the shared executor. Non-blocking calls return null after joining an
         * identical pending fetch or starting a new one, and their typeface then arrives only
         * through the callback.
         */
        @JvmStatic
        fun requestFont(
            context: Context,
            requests: List<*>,
            style: Int,
            isBlocking: Boolean,
            timeout: Int,
            handler: Handler,
            callback: FontRequestCallback,
        ): Typeface? {
            // Callback deliveries go through a HandlerExecutor bound to the given handler, so they
            // run on that handler's thread rather than the caller's.
            val replyExecutor = HandlerExecutor(handler, 1)
            val wrapper = CallbackWrapper(callback, replyExecutor)
            if (isBlocking) {
                // A blocking call accepts only one request: more than one throws
                // IllegalArgumentException, and an empty list fails when index 0 is read.
                if (requests.size > 1) {
                    throw IllegalArgumentException("Fallbacks with blocking fetches are not supported for performance reasons")
                }
                val request = requests[0] as FontQuery
                val single = ArrayList<Any>(1)
                single.add(Objects.requireNonNull(request))
                // The cache id comes from the style and a one-element list holding the request.
                // The same id serves the cache lookup and the fetch below, so both agree on which
                // entry is meant.
                val cacheId = FontRequestWorker.createCacheId(style, Collections.unmodifiableList(single))
                val cached = FontRequestWorker.typefaceCache.get(cacheId) as Typeface?
                if (cached != null) {
                    // On a cache hit the callback is still notified, posted through replyExecutor,
                    // and the cached typeface is also returned directly.
                    replyExecutor.execute(CallbackRunnable(7, callback, cached))
                    return cached
                }
                // A timeout of -1 means no limit: the font is fetched on the calling thread, the
                // wrapper reports the result, and its typeface is returned.
                if (timeout == -1) {
                    val singleRequest = ArrayList<Any>(1)
                    singleRequest.add(Objects.requireNonNull(request))
                    val result =
                        FontRequestWorker.fetchFont(context, Collections.unmodifiableList(singleRequest), cacheId, style)
                    wrapper.onTypefaceResult(result)
                    return result.typeface
                }
                // Any other timeout runs the fetch on FontRequestWorker.executor and waits at most
                // that many milliseconds. With 0, the wait ends at once unless the result is
                // already there.
                val task = FontFetchTask(cacheId, context, request, style, 0)
                try {
                    val future: Future<*> = FontRequestWorker.executor.submit(task)
                    val result: Any?
                    try {
                        result = future.get(timeout.toLong(), TimeUnit.MILLISECONDS)
                    } catch (e: ExecutionException) {
                        // A failure inside the task leaves the method as a RuntimeException, so
                        // the callback is not notified on that path.
                        throw RuntimeException(e)
                    } catch (e: InterruptedException) {
                        throw e
                    } catch (e: TimeoutException) {
                        // A timeout is rethrown as InterruptedException so that it shares the
                        // handler below with a real interruption. That handler posts a
                        // FailureNotifier with code -3 on the wrapper's executor and returns null.
                        throw InterruptedException("timeout")
                    }
                    val fontResult = result as FontResult
                    wrapper.onTypefaceResult(fontResult)
                    return fontResult.typeface
                } catch (e: InterruptedException) {
                    val failure = FailureNotifier(wrapper.callback, -3, 0)
                    wrapper.executor.execute(failure)
                    return null
                }
            }
            // Non-blocking calls key the cache on the style plus the whole request list, so
            // fallback lists are allowed here.
            val cacheId = FontRequestWorker.createCacheId(style, requests)
            val cached = FontRequestWorker.typefaceCache.get(cacheId) as Typeface?
            if (cached != null) {
                // Same cache-hit behavior as the blocking path: the callback is posted through
                // replyExecutor and the typeface is returned.
                replyExecutor.execute(CallbackRunnable(7, callback, cached))
                return cached
            }
            val consumer = ResultConsumer(wrapper, 0)
            // Under FontRequestWorker.lock, a call whose cache id is already pending only appends
            // its consumer and returns null. Two calls with the same style and requests made
            // before the first fetch ends therefore share one fetch. Otherwise a new list holding
            // this consumer is registered, and this call goes on to start the task. The lock
            // covers only this check-and-register step, not the fetch.
            synchronized(FontRequestWorker.lock) {
                val pending = FontRequestWorker.pendingReplies
                val existing = pending.get(cacheId) as ArrayList<Any>?
                if (existing != null) {
                    existing.add(consumer)
                    return null
                }
                val replies = ArrayList<Any>()
                replies.add(consumer)
                pending.put(cacheId, replies)
            }
            // The fetch task, a ResultConsumer keyed by the cache id and a reply handler are set
            // on a ReplyRunnable, which is then executed on the shared pool. This caller's own
            // consumer was registered in pendingReplies above and is not passed here.
            val task = FontFetchTask(cacheId, context, requests, style, 1)
            val pool: ThreadPoolExecutor = FontRequestWorker.executor
            val reply = ResultConsumer(cacheId, 1)
            // The reply handler uses the current thread's Looper when there is one and the main
            // Looper otherwise, because Handler() throws on a thread without a Looper.
            val replyHandler = if (Looper.myLooper() == null) Handler(Looper.getMainLooper()) else Handler()
            val runnable = ReplyRunnable(0)
            runnable.callable = task
            runnable.consumer = reply
            runnable.handler = replyHandler
            pool.execute(runnable)
            // A non-blocking request that missed the cache always returns null; its typeface comes
            // only through the callback.
            return null
        }

        /**
         * Replaces the whole text of [state] with [text] and moves the cursor to the end.
         */
        @JvmStatic
        fun replaceEditorText(
            state: EditableTextState,
            text: String,
        ) {
            // startEdit opens an edit that has to be closed. finishEditing(false) in the finally
            // block runs even when replace or commitEdit throws, so this method does not leave the
            // edit open.
            val buffer = state.startEdit()
            try {
                // Replacing from 0 to the current length swaps out the whole buffer: for existing
                // text hello and new text bye, the buffer becomes bye and the cursor is placed at
                // index 3.
                buffer.replace(0, buffer.text.length, text)
                FontRequestCallback.placeCursorAtEnd(buffer)
                state.commitEdit(buffer)
            } finally {
                state.finishEditing(false)
            }
        }

        // Murmur3-style mixing of a single int.
        @JvmStatic
        fun hashInt(value: Int): Int = Integer.rotateLeft(value * -862048943, 15) * 461845907

        /**
         * When span styles are null or empty, the plain string becomes the clip label unchanged.
         * Otherwise each span style is encoded into its own Parcel as tagged fields, then
         * marshalled, base64-encoded and attached as an Annotation over that span's range. The
         * styling thus travels inside an ordinary plain-text ClipData.
         */
        @JvmStatic
        fun toClipEntry(text: AnnotatedText): ClipEntryValue {
            // spans starts as an empty list so that a null spanStyles can go through the same
            // isEmpty check.
            var spans: List<*> = emptyList<Any>()
            val spanStyles: List<*>? = text.spanStyles
            val isEmpty = (spanStyles ?: spans).isEmpty()
            var label: CharSequence = text.text
            if (!isEmpty) {
                val spannable = SpannableString(label)
                val encoder = ParcelEncoder()
                // encoder.parcel is replaced for each span inside the loop; this first Parcel
                // exists so the loop can recycle one before obtaining the next.
                encoder.parcel = Parcel.obtain()
                if (spanStyles != null) {
                    spans = spanStyles
                }
                val size = spans.size
                for (index in 0 until size) {
                    val range = spans[index] as RangedItem
                    val style = range.item as SpanAttributes
                    // Recycling and obtaining a fresh Parcel for each span keeps bytes from
                    // earlier spans out of this span's encoding.
                    encoder.parcel.recycle()
                    encoder.parcel = Parcel.obtain()
                    val foregroundColor = style.foreground.color()
                    val colorUnspecified = PackedColor.UNSPECIFIED
                    // A field is written only when set, as a one-byte tag followed by its value.
                    // Tags 1 to 12 are, in order: foreground color, font size, weight, style,
                    // synthesis, feature settings, letter spacing, baseline shift, geometric
                    // transform, background, decoration and shadow. They are always emitted in
                    // increasing order.
                    if (!PackedColor.isSame(foregroundColor, colorUnspecified)) {
                        encoder.encodeByte(1)
                        val color = style.foreground.color()
                        encoder.parcel.writeLong(color)
                    }
                    val unitUnspecified = TextUnitValue.UNSPECIFIED
                    val fontSize = style.fontSize
                    val sameSize = TextUnitValue.isSame(fontSize, unitUnspecified)
                    // synthesisCode starts at 2, which is the byte written for a synthesis value
                    // of 1, since neither branch below changes it for that value.
                    var synthesisCode = 2
                    if (!sameSize) {
                        encoder.encodeByte(2)
                        encoder.encodeTextUnit(fontSize)
                    }
                    val fontWeight = style.fontWeight
                    if (fontWeight != null) {
                        encoder.encodeByte(3)
                        encoder.parcel.writeInt(fontWeight.weight)
                    }
                    val fontStyle = style.fontStyle
                    if (fontStyle != null) {
                        encoder.encodeByte(4)
                        val value = fontStyle.value
                        // Only a style value of exactly 1 is written as 1; 0 and every other value
                        // are written as 0.
                        encoder.encodeByte((if (value == 0 || value != 1) 0 else 1).toByte())
                    }
                    val synthesis = style.fontSynthesis
                    if (synthesis != null) {
                        encoder.encodeByte(5)
                        val value = synthesis.value
                        if (value != 0) {
                            // Synthesis is remapped before writing: 0 gives 0, 65535 gives 1, 1
                            // keeps the initial 2, 2 gives 3, and any other value gives 0. For
                            // example, a synthesis value of 2 is written as byte 3.
                            if (value == 65535) {
                                synthesisCode = 1
                            } else if (value != 1) {
                                synthesisCode = if (value == 2) 3 else 0
                            }
                        } else {
                            synthesisCode = 0
                        }
                        encoder.encodeByte(synthesisCode.toByte())
                    }
                    val featureSettings = style.fontFeatureSettings
                    if (featureSettings != null) {
                        encoder.encodeByte(6)
                        encoder.parcel.writeString(featureSettings)
                    }
                    val letterSpacing = style.letterSpacing
                    if (!TextUnitValue.isSame(letterSpacing, unitUnspecified)) {
                        encoder.encodeByte(7)
                        encoder.encodeTextUnit(letterSpacing)
                    }
                    val baselineShift = style.baselineShift
                    if (baselineShift != null) {
                        encoder.encodeByte(8)
                        encoder.encodeFloat(baselineShift.multiplier)
                    }
                    val transform = style.geometricTransform
                    if (transform != null) {
                        encoder.encodeByte(9)
                        encoder.encodeFloat(transform.scaleX)
                        encoder.encodeFloat(transform.skewX)
                    }
                    val background = style.background
                    if (!PackedColor.isSame(background, colorUnspecified)) {
                        encoder.encodeByte(10)
                        encoder.parcel.writeLong(background)
                    }
                    val decoration = style.decoration
                    if (decoration != null) {
                        encoder.encodeByte(11)
                        encoder.parcel.writeInt(decoration.mask)
                    }
                    val shadow = style.shadow
                    if (shadow != null) {
                        encoder.encodeByte(12)
                        encoder.parcel.writeLong(shadow.color)
                        val offset = shadow.offset
                        // The shadow offset is packed like the scroll offset, two Float bit
                        // patterns in one Long. The upper half is written before the lower half.
                        encoder.encodeFloat(Float.fromBits((offset shr 32).toInt()))
                        encoder.encodeFloat(Float.fromBits((offset and 0xffffffffL).toInt()))
                        encoder.encodeFloat(shadow.blurRadius)
                    }
                    // Base64 turns the marshalled Parcel bytes into text that an Annotation value
                    // can hold. The Annotation key names the encoding so a reader of the clip can
                    // find these spans.
                    val encoded = Base64.encodeToString(encoder.parcel.marshall(), 0)
                    spannable.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), range.start, range.end, 33)
                }
                label = spannable
            }
            // newPlainText keeps the CharSequence it is given, so when label is the
            // SpannableString its annotations travel with the clip.
            val data = ClipData.newPlainText("plain text", label)
            return ClipEntryValue(data)
        }

        /**
         * Returns s itself, without copying, when it contains no ASCII capital. At the first
         * capital the string is copied into a char array, and every A to Z from there on has bit
         * 0x20 flipped, which yields the lower-case letter: B, code 66, becomes b, code 98.
         * Characters outside A to Z, including non-ASCII capitals, stay as they are, so aBc
         * becomes abc.
         */
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val length = s.length
            var i = 0
            while (i < length) {
                val c = s[i]
                if (c >= 'A' && c <= 'Z') {
                    val chars = s.toCharArray()
                    while (i < length) {
                        val ch = chars[i]
                        if (ch >= 'A' && ch <= 'Z') {
                            chars[i] = (ch.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return s
        }

        // Parses a decimal unsigned int; null on bad input or overflow.
        @JvmStatic
        fun parseUIntOrNull(s: String): UInt? {
            // Rejects an empty string, a lone sign, and a leading character below 0 other than +,
            // so a minus sign is never accepted. Digits are read with Character.digit, which also
            // accepts decimal digits from other Unicode scripts. Overflow is caught in three
            // steps: a cheap first limit, then an exact one, then a wrap check after multiplying.
            val length = s.length
            if (length != 0) {
                var result = 0
                val first = s[0]
                var start: Int
                if (first < '0') {
                    start = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                } else {
                    start = 0
                }
                // This first limit is smaller than the true bound. Passing it once triggers
                // computing the exact bound 4294967295 / 10 = 429496729. Passing a limit that has
                // already been raised means the number cannot fit.
                var limit = 119304647
                while (start < length) {
                    val digit = Character.digit(s[start].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val flipped = result xor Int.MIN_VALUE
                    if (Integer.compare(flipped, limit xor Int.MIN_VALUE) > 0) {
                        if (limit != 119304647) {
                            return null
                        }
                        limit = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
                        if (Integer.compare(flipped, limit xor Int.MIN_VALUE) > 0) {
                            return null
                        }
                    }
                    // After multiplying and adding, a result that compares below scaled as
                    // unsigned means the addition wrapped. Tracing 4294967296: before the last
                    // digit, result is 429496729, which is not above the exact limit. scaled is
                    // 4294967290, and adding 6 wraps to 0, which is below scaled, so null is
                    // returned. With a final 5 the sum is 4294967295 and is accepted.
                    val scaled = result * 10
                    result = digit + scaled
                    if (Integer.compare(result xor Int.MIN_VALUE, scaled xor Int.MIN_VALUE) < 0) {
                        return null
                    }
                    start++
                }
                // The Int bits are read as UInt, so values above Int.MAX_VALUE come back as large
                // unsigned numbers, not negatives.
                return result.toUInt()
            }
            return null
        }

        // Parses a decimal unsigned long; null on bad input or overflow.
        @JvmStatic
        fun parseULongOrNull(s: String): ULong? {
            // Same rules as parseUIntOrNull, using Long arithmetic. Empty input, a lone sign or a
            // leading symbol other than + give null, and overflow goes through a coarse limit, an
            // exact limit and a wrap check.
            val length = s.length
            if (length != 0) {
                val first = s[0]
                var index: Int
                if (first < '0') {
                    if (length == 1 || first != '+') {
                        return null
                    }
                    index = 1
                } else {
                    index = 0
                }
                val radix = 10L
                var result = 0L
                var limit = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val flipped = result xor Long.MIN_VALUE
                    if (java.lang.Long.compare(flipped, limit xor Long.MIN_VALUE) > 0) {
                        if (limit != 512409557603043100L) {
                            return null
                        }
                        if (radix < 0L) {
                            limit = if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) 0L else 1L
                        } else {
                            // With radix 10 the exact limit is the unsigned maximum divided by 10.
                            // quotient is (Long.MAX_VALUE / 10) shl 1 = 1844674407370955160. The
                            // remainder -1 - quotient * 10 is 15 as unsigned, and because 15 is at
                            // least 10, one is added, giving 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            limit = quotient +
                                (if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1 else 0)
                        }
                        if (java.lang.Long.compare(flipped, limit xor Long.MIN_VALUE) > 0) {
                            return null
                        }
                    }
                    val scaled = result * radix
                    result = (digit.toLong() and 0xffffffffL) + scaled
                    // Same wrap test as the Int version. 18446744073709551616 reaches
                    // 1844674407370955161 before its final digit, which multiplies to
                    // 18446744073709551610; adding 6 wraps below that, so null is returned.
                    if (java.lang.Long.compare(result xor Long.MIN_VALUE, scaled xor Long.MIN_VALUE) < 0) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            return null
        }

        /**
         * Builds a Border whose brush is a SolidColor of the packed color; the argument order
         * flips, with width first.
         */
        @JvmStatic
        fun borderStroke(
            color: Long,
            width: Float,
        ): Border = Border(width, SolidColor(color))

        /**
         * Shows content inside a basic alert dialog while state is visible, and draws nothing
         * otherwise. Bit 2 of defaults replaces padding with zero FixedPadding, and bit 8 replaces
         * alignment with CENTER_HORIZONTALLY. The drawing path always sets Arrangements.TOP. Every
         * exit closes the restart group and stores a restart object able to call this function
         * again with the same arguments.
         */
        @JvmStatic
        fun showStateDialog(
            state: DialogState,
            padding: PaddingValues?,
            arrangement: VerticalArrangement?,
            alignment: HorizontalAlignment?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-1277918126)
            // Slot 0 holds state. When the caller's changed word says nothing about it, state is
            // compared by equality, or by instance when bit 8 of changed is set. The slot then
            // becomes 4 for changed or 2 for unchanged.
            var dirty =
                if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                } else {
                    changed
                }
            val paddingDefault = defaults and 2
            if (paddingDefault != 0) {
                // A defaulted parameter gets both bits of its slot, 0x30 here, without a
                // comparison, since the argument will not be used.
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(padding)) 32 else 16)
            }
            // Slot 2, for arrangement, is marked 0x180 without comparing the argument.
            var dirty2 = dirty or 0x180
            val alignmentDefault = defaults and 8
            var currentAlignment = alignment
            if (alignmentDefault != 0) {
                dirty2 = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changed(alignment)) 2048 else 1024)
            }
            // Slot 4 is marked 0x6000 without comparison, and slot 5, for content, is compared by
            // instance.
            var dirty3 = dirty2 or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty3 = dirty3 or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            // The skip test below masks bit 0 and the low bit of slots 0 to 5 with 0x12493. A
            // result of 74898 means each of those slots carries its unchanged bit and bit 0 is
            // clear. Together with isSkipping, that skips the body and keeps the old arguments for
            // the restart object.
            val currentPadding: PaddingValues?
            val currentArrangement: VerticalArrangement?
            if ((0x12493 and dirty3) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentPadding = padding
                currentArrangement = arrangement
            } else {
                currentPadding = if (paddingDefault != 0) FixedPadding(0f, 0f, 0f, 0f) else padding
                currentArrangement = Arrangements.TOP
                currentAlignment = if (alignmentDefault != 0) Alignments.CENTER_HORIZONTALLY else currentAlignment
                // While state is not visible, the restart group closes early and a
                // StateDialogEarlyRestart holding the resolved values is stored. No dialog groups
                // are opened on this path.
                if (!state.isVisible()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope =
                            StateDialogEarlyRestart(state, currentPadding, currentAlignment, content, changed, defaults)
                        return
                    }
                    return
                }
                composer.startReplaceGroup(-1228295185)
                // The remembered dismiss reference is rebuilt when the state slot reads 4, or when
                // bit 8 of dirty3 is set and changedInstance(state) reports a new instance.
                // Otherwise the stored reference is reused.
                val invalid =
                    if ((dirty3 and 0xe) != 4 && ((dirty3 and 8) == 0 || !composer.changedInstance(state))) 0 else 1
                var value = composer.rememberedValue()
                if (invalid != 0 || value === ComposerConstants.EMPTY) {
                    val dismiss = state::dismiss
                    composer.updateRememberedValue(dismiss)
                    value = dismiss
                }
                val onDismiss = value as KFunction0<Unit>
                composer.end(false)
                // The remembered reference to state.dismiss is the first argument to
                // basicAlertDialog. The body lambda is remembered with a StateDialogBody that
                // captures the resolved padding, alignment and content.
                AlertDialogs.basicAlertDialog(
                    onDismiss,
                    null,
                    DialogOptions(3),
                    ComposableLambdas.rememberLambda(
                        806919180,
                        StateDialogBody(currentPadding, currentAlignment, content),
                        composer,
                    ),
                    composer,
                    3072,
                )
            }
            // This restart object captures the resolved values, arrangement included, with mode 1.
            // The early return above uses StateDialogEarlyRestart, which has no arrangement.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    DialogRestartLambda(
                        state,
                        currentPadding,
                        currentArrangement,
                        currentAlignment,
                        content,
                        changed,
                        defaults,
                        1,
                    )
            }
        }

        /**
         * Resolves defaults, then, while state is visible, builds an AlertDialogBody, shows it
         * through showStateDialog and adds an optional footnote. Defaults bits: 8 clears the
         * secondary label, 0x10 the footnote, 0x20 loads the primary label from a string resource,
         * 0x40 and 0x80 each use a remembered ActionLambda(9), and 0x200 sets a 20 sp title size.
         */
        @JvmStatic
        fun showAlertDialog(
            state: DialogState,
            title: String,
            content: String,
            secondaryLabel: String?,
            footnote: String?,
            primaryLabel: String?,
            onSecondary: (() -> Unit)?,
            onPrimary: (() -> Unit)?,
            cancellable: Boolean,
            titleSize: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentSecondaryLabel = secondaryLabel
            var currentFootnote = footnote
            var currentPrimaryLabel = primaryLabel
            var currentOnSecondary = onSecondary
            var currentOnPrimary = onPrimary
            var currentCancellable = cancellable
            var currentTitleSize = titleSize
            composer.startRestartGroup(-1370705755)
            // Slots follow parameter order: state 0, title 1, content 2, secondary label 3,
            // footnote 4, primary label 5, onSecondary 6, onPrimary 7, cancellable 8, title size
            // 9. A defaulted parameter gets both bits of its slot instead of a comparison.
            var dirty =
                if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(content)) 256 else 128)
            }
            val secondaryLabelDefault = defaults and 8
            if (secondaryLabelDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(secondaryLabel)) 2048 else 1024)
            }
            val footnoteDefault = defaults and 0x10
            if (footnoteDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(footnote)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // The primary label is compared only when bit 0x20 is clear; with a default label,
                // the slot reads 65536, its unchanged bit.
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(primaryLabel)) 131072 else 65536)
            }
            val onSecondaryDefault = defaults and 0x40
            if (onSecondaryDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSecondary)) 1048576 else 524288)
            }
            val onPrimaryDefault = defaults and 0x80
            if (onPrimaryDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onPrimary)) 8388608 else 4194304)
            }
            // Slot 8, for cancellable, is marked 0x6000000 without comparing the argument.
            var dirty2 = dirty or 0x6000000
            val titleSizeDefault = defaults and 0x200
            if (titleSizeDefault != 0) {
                dirty2 = dirty or 0x36000000
            } else if ((changed and 0x30000000) == 0) {
                dirty2 = dirty2 or (if (composer.changed(titleSize)) 536870912 else 268435456)
            }
            // 0x12492493 selects bit 0 and the unchanged bit of slots 0 to 9. A value of 306783378
            // means all ten slots read unchanged and bit 0 is clear.
            if ((dirty2 and 0x12492493) == 306783378 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer still holds valid defaults, the
                // group is skipped to its end. The caller's arguments are then used as given, and
                // only the primary label's slot is cleared if that label was defaulted.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        dirty2 = dirty2 and 0x70000.inv()
                    }
                } else {
                    if (secondaryLabelDefault != 0) {
                        currentSecondaryLabel = null
                    }
                    if (footnoteDefault != 0) {
                        currentFootnote = null
                    }
                    if ((defaults and 0x20) != 0) {
                        // The label is read through the composer from a string resource. Its slot
                        // is then cleared because the value no longer comes from the caller.
                        currentPrimaryLabel = StringResources.stringResource(2131820659, composer)
                        dirty2 = dirty2 and 0x70000.inv()
                    }
                    val empty = ComposerConstants.EMPTY
                    // Default actions are remembered per call site and reused afterwards, so the
                    // same lambda instances persist across compositions.
                    if (onSecondaryDefault != 0) {
                        composer.startReplaceGroup(-1192579267)
                        var value = composer.rememberedValue()
                        if (value === empty) {
                            value = ActionLambda(9)
                            composer.updateRememberedValue(value)
                        }
                        currentOnSecondary = value as () -> Unit
                        composer.end(false)
                    }
                    if (onPrimaryDefault != 0) {
                        composer.startReplaceGroup(-1192577859)
                        var value = composer.rememberedValue()
                        if (value === empty) {
                            value = ActionLambda(9)
                            composer.updateRememberedValue(value)
                        }
                        currentOnPrimary = value as () -> Unit
                        composer.end(false)
                    }
                    // In both branches cancellable is set to true, so the cancellable argument is
                    // used only when defaults evaluation is skipped at 1000.
                    if (titleSizeDefault != 0) {
                        currentTitleSize = StyleHelpers.sp(20)
                        currentCancellable = true
                    } else {
                        currentCancellable = true
                    }
                }
                composer.endDefaults()
                // For an invisible state the restart group ends early and the restart object gets
                // mode 0 with the resolved values. Neither the dialog nor the footnote is drawn.
                if (!state.isVisible()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope =
                            AlertDialogRestart(
                                state,
                                title,
                                content,
                                currentSecondaryLabel,
                                currentFootnote,
                                currentPrimaryLabel,
                                currentOnSecondary,
                                currentOnPrimary,
                                currentCancellable,
                                currentTitleSize,
                                changed,
                                defaults,
                                0,
                            )
                        return
                    }
                    return
                }
                val padding = FixedPadding(12f, 28f, 12f, 18f)
                val body =
                    AlertDialogBody(
                        title,
                        currentTitleSize,
                        content,
                        currentPrimaryLabel,
                        currentCancellable,
                        state,
                        currentOnPrimary,
                        currentSecondaryLabel,
                        currentOnSecondary,
                    )
                // defaults 28 sets bits 4, 8 and 16. In showStateDialog bit 2 is clear, so the
                // padding built here is used, and bit 8 is set, so alignment becomes
                // CENTER_HORIZONTALLY. The changed word copies this function's state slot and
                // marks padding and content settled with 0x30030.
                showStateDialog(
                    state,
                    padding,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(1539131264, body, composer),
                    composer,
                    (dirty2 and 0xe) or 0x30030,
                    28,
                )
                // The footnote is drawn after showStateDialog returns, outside the dialog content.
                // Shifting dirty2 right by 12 moves the footnote's slot 4, bits 13 to 15, into
                // slot 0, bits 1 to 3, where footnote's first parameter sits.
                if (currentFootnote != null) {
                    FooterNotes.footnote(currentFootnote, null, composer, (dirty2 shr 12) and 0xe)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    AlertDialogRestart(
                        state,
                        title,
                        content,
                        currentSecondaryLabel,
                        currentFootnote,
                        currentPrimaryLabel,
                        currentOnSecondary,
                        currentOnPrimary,
                        currentCancellable,
                        currentTitleSize,
                        changed,
                        defaults,
                        1,
                    )
            }
        }

        /**
         * Same structure as showAlertDialog but without defaults. isLoading and isFailed are
         * handed to PurchaseDialogBody, and the body goes through showStateDialog with defaults
         * 28, so alignment is centered and the padding built here is used.
         */
        @JvmStatic
        fun showPurchaseStatusDialog(
            dialogState: DialogState,
            isLoading: MutableState,
            isFailed: MutableState,
            onShowAds: () -> Unit,
            onPurchase: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1171463819)
            // These comparisons run regardless of what changed already says for their slots. Slots
            // 1 and 2, for the two MutableState arguments, come only from changed. The skip mask
            // 0x2493 against 9362 needs slots 0 to 4 to read unchanged and bit 0 to be clear.
            val dirty =
                (if (composer.changed(dialogState)) 4 else 2) or changed or
                    (if (composer.changedInstance(onShowAds)) 2048 else 1024) or
                    (if (composer.changedInstance(onPurchase)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // An invisible state closes the group early and stores a restart object with mode
                // 0; mode 1 is stored after drawing.
                if (!dialogState.isVisible()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope =
                            PurchaseDialogRestart(dialogState, isLoading, isFailed, onShowAds, onPurchase, changed, 0)
                        return
                    }
                    return
                }
                val padding = FixedPadding(12f, 0f, 12f, 18f)
                val body = PurchaseDialogBody(isLoading, isFailed, onShowAds, onPurchase, dialogState, 0)
                showStateDialog(
                    dialogState,
                    padding,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(-1141745264, body, composer),
                    composer,
                    (dirty and 0xe) or 0x30030,
                    28,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    PurchaseDialogRestart(dialogState, isLoading, isFailed, onShowAds, onPurchase, changed, 1)
            }
        }

        /**
         * Launches an effect tied to a screen-scoped LifecycleEffectStore and a saveable key. The
         * key comes from rememberSaveable with a remembered ActionLambda(16) factory. A
         * LifecycleEffectTask built from store, screen, key and effect is then handed to
         * launchedEffect keyed on Unit.
         */
        @JvmStatic
        fun handleLifecycleEffect(
            screen: Screen,
            effect: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1104783243)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composer.changedInstance(screen)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(effect)) 32 else 16)
            }
            // Skips when the screen and effect slots both read unchanged, with mask 0x13 equal to
            // 18, and bit 0 is clear.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inputs = arrayOfNulls<Any>(0)
                composer.startReplaceGroup(1940361834)
                var value = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (value === empty) {
                    value = ActionLambda(16)
                    composer.updateRememberedValue(value)
                }
                val keyFactory = value as Function0<*>
                composer.end(false)
                val key = SaveableState.rememberSaveable(inputs, null, null, keyFactory, composer, 3072, 6) as String
                composer.startReplaceGroup(1940363466)
                var stored = composer.rememberedValue()
                // The store lookup through ScreenStores.getOrPut runs only while the slot is
                // EMPTY. Later compositions reuse the stored reference even if screen changes,
                // whereas the task below is rebuilt for a new screen.
                if (stored === empty) {
                    val factory = FactoryLambda(21)
                    stored = ScreenStores.getOrPut(screen, LifecycleEffectStore::class, factory) as LifecycleEffectStore
                    composer.updateRememberedValue(stored)
                }
                val effectStore = stored as LifecycleEffectStore
                composer.end(false)
                composer.startReplaceGroup(1940367054)
                // The task is rebuilt when the effect slot reads 32, or when screen or key
                // compares as changed. `or` on Boolean evaluates every operand, so both changed
                // calls run on every pass.
                val invalid = ((dirty and 0x70) == 32) or (composer.changedInstance(screen) or composer.changed(key))
                var task = composer.rememberedValue()
                if (invalid || task === empty) {
                    val newTask = LifecycleEffectTask(effectStore, screen, key, effect, null)
                    composer.updateRememberedValue(newTask)
                    task = newTask
                }
                val block = task as Function2<Any?, Any?, Any?>
                composer.end(false)
                // The effect is keyed on Unit; the block is the remembered task, rebuilt only
                // under the conditions above.
                RuntimeHelpers.launchedEffect(composer, Unit, block)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = RestartBlock(screen, changed, 2, effect)
            }
        }

        /**
         * Draws content in a centered row inside a clickable box. It opens only a replace group,
         * so it has no restart scope of its own and reruns with its caller. Defaults bits: 2 sets
         * the modifier to BaseModifier.INSTANCE, 4 enabled to true, 8 shape to Shapes.RECTANGLE,
         * 0x10 padding to zero, 0x100 the interaction source to null, and 0x200 the indication to
         * a ripple in the theme's ripple color.
         */
        @JvmStatic
        fun clickableBox(
            onClick: () -> Unit,
            modifier: Modifier?,
            enabled: Boolean,
            shape: CornerShape?,
            padding: FixedPadding?,
            interactionSource: InteractionSource?,
            indication: Indication?,
            content: ComposableLambda,
            composer: Composer,
            defaults: Int,
        ) {
            composer.startReplaceGroup(1652903045)
            val base: Modifier = BaseModifier.INSTANCE
            val currentModifier = if ((defaults and 2) != 0) base else modifier
            val currentEnabled = if ((defaults and 4) != 0) true else enabled
            val currentShape: Shape? = if ((defaults and 8) != 0) Shapes.RECTANGLE else shape
            val currentPadding = if ((defaults and 0x10) != 0) FixedPadding(0f, 0f, 0f, 0f) else padding
            val background = PackedColor.TRANSPARENT
            val elevation = 0f
            val currentInteractionSource = if ((defaults and 0x100) != 0) null else interactionSource
            val currentIndication: Indication?
            if ((defaults and 0x200) != 0) {
                composer.startReplaceGroup(80669495)
                val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                composer.end(false)
                currentIndication = Ripples.ripple(colors.rippleColor, 3, 0.0f)
            } else {
                currentIndication = indication
            }
            // Elevation is fixed at 0, so elevationPx is 0 and base takes the place of a shadow
            // layer in the chain below.
            val elevationPx = (composer.consume(PlatformLocals.LOCAL_DENSITY) as Density).toPx(elevation)
            val shadow =
                if (elevationPx > 0.0f) {
                    androidx.compose.ui.graphics.a_2.b(base, 0.0f, 0.0f, 0.0f, elevationPx, 0.0f, currentShape, false, 124895)
                } else {
                    base
                }
            // currentModifier is dereferenced with !!, so a null modifier is accepted only
            // together with defaults bit 2.
            val clickModifier =
                androidx.compose.foundation.a_2.c(
                    ClipHelpers.clip(
                        androidx.compose.foundation.a_2.a(currentModifier!!.then(shadow).then(base), background, currentShape),
                        currentShape,
                    ),
                    currentInteractionSource,
                    currentIndication,
                    currentEnabled,
                    null,
                    RoleValue(0),
                    onClick,
                    8,
                )
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, true)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxModifier = ModifierMaterializer.materialize(composer, clickModifier)
            val constructor = NodeSetters.CONSTRUCTOR
            // Each node follows the same order: start a reusable node, create it when inserting or
            // reuse the existing one, then set measure policy, composition locals, compound key
            // hash and modifier. The key hash is written only while inserting or when the
            // remembered value differs from the current hash.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
            RuntimeHelpers.setNodeProperty(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.SET_LOCAL_MAP
            RuntimeHelpers.setNodeProperty(composer, boxLocals, setLocalMap)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.SET_MODIFIER
            RuntimeHelpers.setNodeProperty(composer, boxModifier, setModifier)
            // The inner row uses Arrangements.CENTER with vertical centering. Its modifier is
            // derived from base and currentPadding, not from the caller's modifier.
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(base, currentPadding)
            val verticalAlignment = Alignments.CENTER_VERTICALLY
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.CENTER, verticalAlignment, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowModifier = ModifierMaterializer.materialize(composer, paddedModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.setNodeProperty(composer, rowPolicy, setMeasurePolicy)
            RuntimeHelpers.setNodeProperty(composer, rowLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            RuntimeHelpers.setNodeProperty(composer, rowModifier, setModifier)
            // Content runs with RowScopeInstance as its receiver, inside the inner row node.
            content.invoke(RowScopeInstance.INSTANCE, composer, 54)
            // end(true) twice closes the row node and then the box node, the reverse of their
            // starts; end(false) then closes the replace group opened at the top.
            composer.end(true)
            composer.end(true)
            composer.end(false)
        }

        @JvmStatic
        fun showTextButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier?,
            enabled: Boolean,
            minLines: Int,
            maxLines: Int,
            containerColor: Long,
            contentColor: Long,
            style: TextAppearance?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentModifier = modifier
            var currentEnabled = enabled
            var currentMinLines = minLines
            var currentMaxLines = maxLines
            var currentContainer = containerColor
            var currentContent = contentColor
            composer.startRestartGroup(-430557138)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composer.changed(text)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val modifierDefault = 4 and defaults
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(enabled)) 2048 else 1024)
            }
            val minLinesDefault = 0x10 and defaults
            if (minLinesDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(minLines)) 16384 else 8192)
            }
            val maxLinesDefault = 0x20 and defaults
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(maxLines)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && composer.changed(containerColor)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if ((defaults and 0x80) == 0 && composer.changed(contentColor)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && composer.changed(style)) 67108864 else 33554432)
            }
            // The skip test on the next line masks bit 0 and the unchanged bit of slots 0 to 8
            // with 0x2492493 and expects 38347922.
            val currentStyle: TextAppearance?
            if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentStyle = style
            } else {
                composer.startDefaults()
                val resolvedStyle: TextAppearance?
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    // With valid defaults kept from an earlier pass, the arguments are used as
                    // passed; only the slots of defaulted colors and style are cleared.
                    composer.skipToGroupEnd()
                    if ((defaults and 0x40) != 0) {
                        // Zeroing the three bits of a defaulted slot means the flag no longer
                        // vouches for the value, which now comes from the theme rather than the
                        // caller.
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((0x80 and defaults) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((0x100 and defaults) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    resolvedStyle = style
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = BaseModifier.INSTANCE
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if (minLinesDefault != 0) {
                        currentMinLines = 1
                    }
                    // A defaulted maximum means no line limit, expressed as Int.MAX_VALUE.
                    currentMaxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else currentMaxLines
                    if ((defaults and 0x40) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContainer = colors.accent
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((0x80 and defaults) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContent = colors.onAccent
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((0x100 and defaults) != 0) {
                        composer.startReplaceGroup(-1488416254)
                        val typography = composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypographySet
                        composer.end(false)
                        resolvedStyle = typography.buttonStyle
                        dirty = dirty and 0xe000000.inv()
                    } else {
                        resolvedStyle = style
                    }
                }
                composer.endDefaults()
                val buttonColors =
                    ButtonColorDefaults.textButtonColors(
                        currentContainer,
                        currentContent,
                        PackedColor.withAlpha(currentContainer, 0.3f),
                        PackedColor.withAlpha(currentContent, 0.3f),
                        composer,
                    )
                currentStyle = resolvedStyle
                val label =
                    ComposableLambdas.rememberLambda(
                        1936408606,
                        TextButtonLabel(text, currentContent, currentMinLines, currentMaxLines, resolvedStyle),
                        composer,
                    )
                // Shifting dirty right by 3 moves each slot down one place: onClick from slot 1 to
                // 0, modifier from 2 to 1, and enabled from 3 to 2, the order in which textButton
                // takes them. Text gets no slot there because it reaches the button only through
                // the label lambda.
                val shifted = dirty shr 3
                TextButtons.textButton(
                    onClick,
                    currentModifier,
                    currentEnabled,
                    null,
                    buttonColors,
                    null,
                    null,
                    label,
                    composer,
                    (shifted and 0xe) or 0x30000000 or (shifted and 0x70) or (shifted and 0x380),
                    488,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    TextButtonRestart(
                        text,
                        onClick,
                        currentModifier,
                        currentEnabled,
                        currentMinLines,
                        currentMaxLines,
                        currentContainer,
                        currentContent,
                        currentStyle,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * Draws a circular floating action button with a vector icon. Only bit 4 of defaults is
         * read, for the modifier. Whenever defaults are evaluated, size becomes 72, icon size 36,
         * container the app accent and content onAccent, regardless of the arguments. Elevation
         * always comes from the argument, and the button's own elevations are all zero.
         */
        @JvmStatic
        fun showFloatingButton(
            onClick: () -> Unit,
            icon: VectorImage,
            modifier: Modifier?,
            elevation: Float,
            size: Float,
            iconSize: Float,
            containerColor: Long,
            contentColor: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentModifier = modifier
            var currentSize = size
            var currentIconSize = iconSize
            var currentContainer = containerColor
            var currentContent = contentColor
            composer.startRestartGroup(1249522504)
            // onClick and icon are always compared, whatever changed says for their slots. Slot 3
            // is marked 0xc00, and 0x25b0000 fills slots 5 to 8 with their unchanged bit, so those
            // slots never stop the skip.
            val dirty =
                (if (composer.changedInstance(onClick)) 4 else 2) or changed or (if (composer.changed(icon)) 32 else 16)
            val modifierDefault = defaults and 4
            val dirty2 =
                if (modifierDefault != 0) {
                    dirty or 0x180
                } else {
                    dirty or (if (composer.changed(modifier)) 256 else 128)
                }
            val dirty3 = dirty2 or 0xc00
            val dirty4 =
                (if ((changed and 0x6000) == 0) dirty3 or (if (composer.changed(elevation)) 16384 else 8192) else dirty3) or
                    0x25b0000
            if ((0x2492493 and dirty4) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val dirty5: Int
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirty5 = dirty4 and 0xfc00000.inv()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = BaseModifier.INSTANCE
                    }
                    currentSize = 72f
                    currentIconSize = 36f
                    composer.startReplaceGroup(80669495)
                    val local = ThemeLocals.LOCAL_APP_COLORS
                    val colors = composer.consume(local) as AppColors
                    composer.end(false)
                    currentContainer = colors.accent
                    composer.startReplaceGroup(80669495)
                    val colors2 = composer.consume(local) as AppColors
                    composer.end(false)
                    currentContent = colors2.onAccent
                    dirty5 = dirty4 and 0xfc00000.inv()
                }
                composer.endDefaults()
                var sized = androidx.compose.foundation.layout.c_2.k(currentModifier, currentSize)
                val shape = ShapeDefaults.CIRCLE
                val zero = 0f
                // A positive elevation adds a ShadowGraphicsLayerElement in the circle shape,
                // using the container color for both shadow colors. Zero or negative elevation
                // adds none. Float.compare ranks NaN above zero, so NaN does add the layer.
                if (java.lang.Float.compare(elevation, zero) > 0) {
                    sized = sized.then(ShadowGraphicsLayerElement(elevation, shape, false, currentContainer, currentContainer))
                }
                // 0xc00000 combined with slot 0 of dirty5 forwards onClick's flag. The icon lambda
                // captures the resolved icon size and content color.
                FloatingButtons.floatingActionButton(
                    onClick,
                    sized,
                    shape,
                    currentContainer,
                    currentContent,
                    FabElevations.elevation(zero, zero, zero, zero, 0),
                    ComposableLambdas.rememberLambda(1085176138, FabIcon(currentIconSize, icon, currentContent), composer),
                    composer,
                    0xc00000 or (dirty5 and 0xe),
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    FabRestart(
                        onClick,
                        icon,
                        currentModifier,
                        elevation,
                        currentSize,
                        currentIconSize,
                        currentContainer,
                        currentContent,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * Draws an icon inside clickableBox. Defaults bits: 4 modifier, 8 size 40, 0x10 enabled
         * true, 0x20 no description, 0x40 tint from the local content color, 0x80 icon size 24,
         * and 0x100 a ripple whose radius is half the size, 20 for the default 40. A NaN size
         * keeps the ripple radius NaN and is the only case in which thenIf's condition is false.
         */
        @JvmStatic
        fun showIconButton(
            onClick: () -> Unit,
            icon: VectorImage,
            modifier: Modifier?,
            size: Float,
            enabled: Boolean,
            contentDescription: String?,
            tint: PackedColor?,
            iconSize: Float,
            indication: Indication?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentModifier = modifier
            var currentSize = size
            var currentEnabled = enabled
            var currentDescription = contentDescription
            var currentTint = tint
            var currentIconSize = iconSize
            composer.startRestartGroup(44775804)
            // Slots: onClick 0, icon 1, modifier 2, size 3, enabled 4, description 5, tint 6, icon
            // size 7, indication 8. Tint and indication are compared only when their default bits
            // are clear.
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composer.changedInstance(onClick)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(icon)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val sizeDefault = defaults and 8
            if (sizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(size)) 2048 else 1024)
            }
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)
            }
            val descriptionDefault = defaults and 0x20
            if (descriptionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(contentDescription)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && composer.changed(tint)) 1048576 else 524288)
            }
            val iconSizeDefault = defaults and 0x80
            if (iconSizeDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(iconSize)) 8388608 else 4194304)
            }
            val finalDirty =
                if ((changed and 0x6000000) == 0) {
                    dirty or (if ((defaults and 0x100) == 0 && composer.changed(indication)) 67108864 else 33554432)
                } else {
                    dirty
                }
            // The skip test on the next line uses the same mask and value as showTextButton,
            // covering slots 0 to 8 and bit 0.
            val currentIndication: Indication?
            if ((finalDirty and 0x2492493) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentIndication = indication
            } else {
                composer.startDefaults()
                val base = BaseModifier.INSTANCE
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentIndication = indication
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = base
                    }
                    if (sizeDefault != 0) {
                        currentSize = 40f
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if (descriptionDefault != 0) {
                        currentDescription = null
                    }
                    if ((defaults and 0x40) != 0) {
                        currentTint = composer.consume(ContentColors.LOCAL_CONTENT_COLOR) as PackedColor?
                    }
                    if (iconSizeDefault != 0) {
                        currentIconSize = 24f
                    }
                    currentIndication =
                        if ((defaults and 0x100) != 0) {
                            Ripples.ripple(0L, 5, if (!currentSize.isNaN()) currentSize / 2 else Float.NaN)
                        } else {
                            indication
                        }
                }
                composer.endDefaults()
                val sized =
                    CommonHelpers.thenIf(
                        currentModifier,
                        !currentSize.isNaN(),
                        androidx.compose.foundation.layout.c_2.k(base, currentSize),
                    )
                val iconContent = IconButtonIcon(currentTint, currentIconSize, icon, currentDescription, currentEnabled)
                // defaults 504 sets bits 8, 16, 32, 64, 128 and 256, so clickableBox uses a
                // rectangle shape, zero padding and no interaction source. Bits 2, 4 and 0x200
                // stay clear, so the sized modifier, currentEnabled and currentIndication are used
                // as passed.
                clickableBox(
                    onClick,
                    sized,
                    currentEnabled,
                    null,
                    null,
                    null,
                    currentIndication,
                    ComposableLambdas.rememberLambda(-1655370576, iconContent, composer),
                    composer,
                    504,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    IconButtonRestart(
                        onClick,
                        icon,
                        currentModifier,
                        currentSize,
                        currentEnabled,
                        currentDescription,
                        currentTint,
                        currentIconSize,
                        currentIndication,
                        changed,
                        defaults,
                    )
            }
        }

        @JvmStatic
        fun showLinkText(
            text: String,
            modifier: Modifier?,
            enabled: Boolean,
            containerColor: Long,
            contentColor: Long,
            minLines: Int,
            maxLines: Int,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentEnabled = enabled
            var currentContainer = containerColor
            var currentContent = contentColor
            var currentMinLines = minLines
            var currentMaxLines = maxLines
            composer.startRestartGroup(225715679)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (composer.changed(text)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(containerColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(contentColor)) 16384 else 8192)
            }
            val minLinesDefault = defaults and 0x20
            if (minLinesDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(minLines)) 131072 else 65536)
            }
            val maxLinesDefault = defaults and 0x40
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(maxLines)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
            }
            if ((dirty and 0x492493) == 4793490 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if ((defaults and 8) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContainer = colors.accent
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContent = colors.onAccent
                        dirty = dirty and 0xe000.inv()
                    }
                    if (minLinesDefault != 0) {
                        currentMinLines = 1
                    }
                    if (maxLinesDefault != 0) {
                        currentMaxLines = Int.MAX_VALUE
                    }
                }
                composer.endDefaults()
                val minHeight = androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, Dimensions.BUTTON_MIN_HEIGHT, 1)
                composer.startReplaceGroup(-1488416254)
                val typography = composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypographySet
                composer.end(false)
                val style =
                    TextAppearance.copy(
                        typography.buttonStyle,
                        0L,
                        StyleHelpers.sp(18),
                        FontWeightValue.LINK_WEIGHT,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        16777209,
                    )
                // The changed word for showTextButton is rebuilt in that function's parameter
                // order. Text stays in slot 0. onClick moves from 7 to 1 by shifting right 18, and
                // enabled from 2 to 3 by shifting left 3. Min and max lines move from 5 and 6 to 4
                // and 5 by shifting right 3, and container and content from 3 and 4 to 6 and 7 by
                // shifting left 9. Modifier and style get no bits because both are built here;
                // defaults 0 means every argument is used as given.
                val shiftedRight = dirty shr 3
                val shiftedLeft = dirty shl 9
                showTextButton(
                    text,
                    onClick,
                    minHeight,
                    currentEnabled,
                    currentMinLines,
                    currentMaxLines,
                    currentContainer,
                    currentContent,
                    style,
                    composer,
                    (dirty and 0xe) or ((dirty shr 18) and 0x70) or ((dirty shl 3) and 0x1c00) or
                        (shiftedRight and 0xe000) or (shiftedRight and 0x70000) or (0x380000 and shiftedLeft) or
                        (shiftedLeft and 0x1c00000),
                    0,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    LinkTextRestart(
                        text,
                        modifier,
                        currentEnabled,
                        currentContainer,
                        currentContent,
                        currentMinLines,
                        currentMaxLines,
                        onClick,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * A text button whose label combines an icon with text. Only bits 0x10 and 0x20 of
         * defaults are read, for container and content colors. Whenever defaults are evaluated,
         * icon size becomes 28, style the typography's button style and enabled true, regardless
         * of the arguments. The label receives tint, minLines, maxLines and text as passed.
         */
        @JvmStatic
        fun showIconTextButton(
            modifier: Modifier?,
            text: String,
            icon: VectorImage,
            enabled: Boolean,
            containerColor: Long,
            contentColor: Long,
            minLines: Int,
            maxLines: Int,
            iconSize: Float,
            tint: PackedColor?,
            style: TextAppearance?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentEnabled = enabled
            var currentContainer = containerColor
            var currentContent = contentColor
            var currentIconSize = iconSize
            composer.startRestartGroup(896220910)
            // Text, icon and both colors are compared, and the remaining slots in this word are
            // set without comparison. A second word, dirty1, holds tint in slot 0 and onClick in
            // slot 2. Skipping needs both words to read unchanged: 0x83 against 130 checks bit 0
            // and the unchanged bits of those two slots.
            val dirty =
                changed or (if (composer.changed(text)) 32 else 16) or (if (composer.changed(icon)) 256 else 128) or 0xc00 or
                    (if ((defaults and 0x10) == 0 && composer.changed(containerColor)) 16384 else 8192) or
                    (if ((defaults and 0x20) == 0 && composer.changed(contentColor)) 131072 else 65536) or
                    0x36000000
            val dirty1 = (if (composer.changed(tint)) 4 else 2) or (if (composer.changedInstance(onClick)) 256 else 128)
            val currentStyle: TextAppearance?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x83) == 130 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentStyle = style
            } else {
                composer.startDefaults()
                val dirty2: Int
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentStyle = style
                    dirty2 = dirty1 and 0x70.inv()
                } else {
                    if ((defaults and 0x10) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContainer = colors.accent
                    }
                    if ((defaults and 0x20) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentContent = colors.onAccent
                    }
                    currentIconSize = 28f
                    composer.startReplaceGroup(-1488416254)
                    val typography = composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypographySet
                    composer.end(false)
                    currentStyle = typography.buttonStyle
                    dirty2 = dirty1 and 0x70.inv()
                    currentEnabled = true
                }
                composer.endDefaults()
                val minHeight = androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, Dimensions.BUTTON_MIN_HEIGHT, 1)
                val buttonColors =
                    ButtonColorDefaults.textButtonColors(
                        currentContainer,
                        currentContent,
                        PackedColor.withAlpha(currentContainer, 0.3f),
                        PackedColor.withAlpha(currentContent, 0.3f),
                        composer,
                    )
                val label =
                    IconTextLabel(tint, currentIconSize, icon, text, currentContent, minLines, maxLines, currentEnabled)
                // Shifting dirty2 right by 6 moves onClick's flag from slot 2 of the second word
                // into slot 0, where textButton takes onClick.
                TextButtons.textButton(
                    onClick,
                    minHeight,
                    currentEnabled,
                    null,
                    buttonColors,
                    null,
                    null,
                    ComposableLambdas.rememberLambda(1464591614, label, composer),
                    composer,
                    ((dirty2 shr 6) and 0xe) or 0x30000180,
                    488,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    IconTextButtonRestart(
                        modifier,
                        text,
                        icon,
                        currentEnabled,
                        currentContainer,
                        currentContent,
                        minLines,
                        maxLines,
                        currentIconSize,
                        tint,
                        currentStyle,
                        onClick,
                        changed,
                        defaults,
                    )
            }
        }

        /**
         * Draws a radio button with selected and unselected colors. Defaults bits 0x10 and 0x20
         * pick the app's accent and inactive colors. In the evaluated-defaults branch the modifier
         * is always BaseModifier.INSTANCE and enabled stays true. The caller's modifier and
         * enabled reach the button only when defaults evaluation is skipped.
         */
        @JvmStatic
        fun showSwitchWithColors(
            selected: Boolean,
            modifier: BaseModifier?,
            enabled: Boolean,
            selectedColor: Long,
            unselectedColor: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // currentEnabled starts true because the evaluated-defaults branch never assigns it.
            // resultEnabled holds what the restart object will receive.
            var currentEnabled = true
            var resultEnabled = enabled
            var currentSelected = selectedColor
            var currentUnselected = unselectedColor
            composer.startRestartGroup(1006446998)
            var dirty =
                (if ((changed and 6) == 0) (if (composer.changed(selected)) 4 else 2) or changed else changed) or 0xdb0
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(selectedColor)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(unselectedColor)) 131072 else 65536)
            }
            val currentModifier: BaseModifier?
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    currentModifier = modifier
                    currentEnabled = enabled
                } else {
                    currentModifier = BaseModifier.INSTANCE
                    if ((defaults and 0x10) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentSelected = colors.accent
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        composer.startReplaceGroup(80669495)
                        val colors = composer.consume(ThemeLocals.LOCAL_APP_COLORS) as AppColors
                        composer.end(false)
                        currentUnselected = colors.inactive
                        dirty = dirty and 0x70000.inv()
                    }
                }
                composer.endDefaults()
                val unspecified = PackedColor.UNSPECIFIED
                val scheme = composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME) as ThemeColorScheme
                // Default radio colors are built once per color scheme from its tokens 26, 19 and
                // 18, with both disabled colors at alpha 0.38. They are cached on the scheme, so
                // later calls reuse them.
                var defaultColors = scheme.cachedRadioColors
                if (defaultColors == null) {
                    val selectedDefault = ColorSchemes.fromToken(scheme, 26)
                    val unselectedDefault = ColorSchemes.fromToken(scheme, 19)
                    val disabledSelected = PackedColor.withAlpha(ColorSchemes.fromToken(scheme, 18), 0.38f)
                    val disabledUnselected = PackedColor.withAlpha(ColorSchemes.fromToken(scheme, 18), 0.38f)
                    defaultColors = RadioColors(selectedDefault, unselectedDefault, disabledSelected, disabledUnselected)
                    scheme.cachedRadioColors = defaultColors
                }
                // 16L is the packed value of an unspecified color.
                val resolvedSelected = if (currentSelected != 16L) currentSelected else defaultColors.selectedColor
                // A color equal to 16L falls back to the cached default, and any other value is
                // used as given. Passing the accent keeps it, while passing 16L for the unselected
                // color yields the scheme's unselected default.
                val resolvedUnselected = if (currentUnselected != 16L) currentUnselected else defaultColors.unselectedColor
                // Disabled colors go through the same test using PackedColor.UNSPECIFIED; when
                // that constant equals 16L, both come from the cached defaults.
                val resolvedDisabledSelected = if (unspecified != 16L) unspecified else defaultColors.disabledSelectedColor
                val resolvedDisabledUnselected = if (unspecified == 16L) defaultColors.disabledUnselectedColor else unspecified
                RadioButtons.radioButton(
                    selected,
                    currentModifier,
                    currentEnabled,
                    RadioColors(resolvedSelected, resolvedUnselected, resolvedDisabledSelected, resolvedDisabledUnselected),
                    composer,
                    (dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0x380) or (dirty and 0x1c00),
                )
                // Only the drawing path updates resultEnabled; after a skip, the restart object
                // keeps the argument.
                resultEnabled = currentEnabled
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    RadioRestart(selected, currentModifier, resultEnabled, currentSelected, currentUnselected, changed, defaults)
            }
        }

        /**
         * Wraps resId in a new ResourceImageProvider on each run and delegates to
         * drawResourceIcon. The changed word passed on keeps options in slot 1 and marks slot 3
         * settled with 0xc00. It moves style from slot 3 here to slot 4 there by shifting left 3.
         * Provider gets no bits, so drawResourceIcon compares it itself.
         */
        @JvmStatic
        fun showResourceIcon(
            resId: Int,
            options: ImageOptions?,
            style: ImageStyle?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-540123179)
            // resId, options and style are always compared, and slot 2 is set to 0x180 without
            // comparison. The skip mask 0x493 against 1170 needs slots 0 to 3 to read unchanged
            // and bit 0 to be clear.
            val dirty =
                (if (composer.changed(resId)) 4 else 2) or changed or (if (composer.changed(options)) 32 else 16) or 0x180 or
                    (if (composer.changedInstance(style)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                drawResourceIcon(
                    ResourceImageProvider(resId),
                    options,
                    style,
                    composer,
                    ((dirty shl 3) and 0xe000) or ((dirty and 0x70) or 0xc00),
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = RestartBlock(resId, options, style, changed)
            }
        }

        /**
         * Lays out an image box: options and style are merged by StyleHelpers.combine,
         * ImageBinding.DEFAULT is used, and the content is a remembered lambda wrapping
         * ImageContent for the provider. Slots are provider 0, options 1, slot 2 preset to 0x180,
         * slot 3 filled by comparing null, and style 4. The skip mask 0x2493 covers slots 0 to 4.
         */
        @JvmStatic
        fun drawResourceIcon(
            provider: ResourceImageProvider,
            options: ImageOptions?,
            style: ImageStyle?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(870994409)
            val dirty =
                if ((changed and 6) == 0) {
                    (if (composer.changedInstance(provider)) 4 else 2) or changed
                } else {
                    changed
                }
            var dirty2 =
                (if ((changed and 0x30) == 0) dirty or (if (composer.changed(options)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(null)) 2048 else 1024)
            }
            val dirty3 =
                if ((changed and 0x6000) == 0) dirty2 or (if (composer.changedInstance(style)) 16384 else 8192) else dirty2
            if ((dirty3 and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                StyleHelpers.layoutBox(
                    StyleHelpers.combine(options, style),
                    ImageBinding.DEFAULT,
                    ComposableLambdas.rememberLambda(-841925429, ImageContent(provider, 0), composer),
                    composer,
                    384,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ImageRestartBlock(provider, options, style, changed, 0)
            }
        }

        /**
         * A non-empty span vector wins and is copied into a list, and the range is then ignored.
         * Without spans, a non-collapsed range yields one underline span over it: a range from 3
         * to 7 gives a single RangedItem with Decoration.UNDERLINE, start 3 and end 7. A null or
         * collapsed range with no spans gives an empty list.
         */
        @JvmStatic
        fun getTextSpans(
            range: TextRangeValue?,
            spans: SpanVector?,
        ): List<*> {
            if (spans != null && spans.count != 0) {
                return spans.items().toList()
            }
            if (range != null) {
                val packed = range.packed
                if (!TextRangeValue.isCollapsed(packed)) {
                    return listOf(
                        RangedItem(
                            SpanAttributes(
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                Decoration.UNDERLINE,
                                null,
                                61439,
                            ),
                            TextRangeValue.start(packed),
                            TextRangeValue.end(packed),
                        ),
                    )
                }
            }
            return emptyList<Any>()
        }

        /**
         * Reports the whole text rather than a partial change: startOffset 0, partialStartOffset
         * -1 and partialEndOffset equal to the text length, which ExtractedText reads as a
         * full-text report. Selection start and end are unpacked from the selection value. flags
         * is 1 only when the text has no line break and 0 when it contains any newline.
         */
        @JvmStatic
        fun toExtractedText(value: TextFieldValueData): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotated.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = TextRangeValue.start(selection)
            extracted.selectionEnd = TextRangeValue.end(selection)
            extracted.flags = if (!value.annotated.text.contains('\n')) 1 else 0
            return extracted
        }

        /**
         * Same edit sequence as replaceEditorText with an empty replacement, so the cursor ends at
         * 0. finishEditing(false) in finally closes the edit even if a step throws.
         */
        @JvmStatic
        fun clearEditorText(state: EditableTextState) {
            val buffer = state.startEdit()
            try {
                buffer.replace(0, buffer.text.length, "")
                FontRequestCallback.placeCursorAtEnd(buffer)
                state.commitEdit(buffer)
            } finally {
                state.finishEditing(false)
            }
        }

        /**
         * Sets the swipe controller's state to SwipePhase.IDLE through setValue, whatever phase it
         * was in.
         */
        @JvmStatic
        fun resetStateValue(controller: SwipeController) {
            val idle = SwipePhase.IDLE
            controller.state.setValue(idle)
        }

        /**
         * Null is ignored, and only an IOException from close is swallowed; other exceptions reach
         * the caller.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        /**
         * The raw stream is closed in finally even when copying throws. If openRawResource itself
         * fails, stream is still null and closeQuietly does nothing.
         */
        @JvmStatic
        fun copyRawResourceToFile(
            file: File,
            resources: Resources,
            id: Int,
        ): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyStreamToFile(file, stream)
            } finally {
                closeQuietly(stream)
            }
        }

        /**
         * Truncates and overwrites file, copying in 1024-byte chunks until read returns -1.
         * StrictMode.allowThreadDiskWrites permits disk writes on this thread for the copy and
         * returns the old policy, which the finally block restores. An IOException is logged and
         * yields false, and file may then hold a partial copy. The input stream is left open for
         * the caller to close.
         */
        @JvmStatic
        fun copyStreamToFile(
            file: File,
            stream: InputStream,
        ): Boolean {
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Builds an IconCompat from a platform Icon according to getIconType. Type 2 goes through
         * the resource id and package. Types 4 and 6 keep the icon URI as a string on an
         * IconCompat of the same type, so getIconUri must return non-null for them because of the
         * !!. Every other type, including the -1 returned when the type cannot be read, produces
         * IconCompat(-1) holding the original Icon.
         */
        @JvmStatic
        fun createIconCompat(icon: Icon): IconCompat {
            val type = getIconType(icon)
            if (type != 2) {
                if (type != 4) {
                    if (type != 6) {
                        val compat = IconCompat(-1)
                        compat.b = icon
                        return compat
                    }
                    val uri = getIconUri(icon)
                    val uriString = uri!!.toString()
                    val compat = IconCompat(6)
                    compat.b = uriString
                    return compat
                }
                val uri = getIconUri(icon)
                val uriString = uri!!.toString()
                val compat = IconCompat(4)
                compat.b = uriString
                return compat
            }
            val resPackage = getIconResPackage(icon)
            return IconCompat.b(getIconResId(icon), resPackage)
        }

        /**
         * From API 28 on it returns false at once. Below that it keeps an UnhandledKeyEventTracker
         * under a view tag, created empty on first use. Each KeyEvent object is processed at most
         * once, because the tracker remembers the last event through a weak reference. The result
         * is true when a captured view reference exists for the key code, and false otherwise.
         */
        @JvmStatic
        fun dispatchUnhandledKeyEvent(
            view: View,
            event: KeyEvent,
        ): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                var tracker = view.getTag(2131297041) as UnhandledKeyEventTracker?
                var reference: WeakReference<*>? = null
                if (tracker == null) {
                    tracker = UnhandledKeyEventTracker()
                    tracker.viewsWithListeners = null
                    tracker.capturedKeys = null
                    tracker.lastDispatchedEvent = null
                    view.setTag(2131297041, tracker)
                }
                val lastEvent = tracker.lastDispatchedEvent
                // Comparing by identity means a second call with the same event object falls
                // through and returns false. The weak reference does not keep the event alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tracker.lastDispatchedEvent = WeakReference(event)
                    if (tracker.capturedKeys == null) {
                        tracker.capturedKeys = SparseArray()
                    }
                    val capturedKeys = tracker.capturedKeys
                    // When event.action is 1, the captured entry for that key code is removed as
                    // it is read, so the next event with that code no longer finds it. For other
                    // actions the entry is read and kept.
                    if (event.action == 1) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>?
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    // A found reference counts as handled even when its view has been collected or
                    // is detached. Only an attached view with a non-empty listener list under the
                    // second tag reaches the throw below.
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131297042) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!
                                    // Stored entries cannot be cast to a listener here.
                                    throw ClassCastException()
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Without a dispatcher, false is returned. From API 28 on, the dispatcher's
         * superDispatchKeyEvent decides. Below that, an Activity or Dialog callback gets a
         * dispatch chain built here, and any other callback falls back to pre-dispatch through the
         * view hierarchy and then to the dispatcher.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(
            dispatcher: KeyEventDispatcher?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent,
        ): Boolean {
            var handled = false
            if (dispatcher != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return dispatcher.superDispatchKeyEvent(event)
                }
                var result = true
                // For an Activity, onUserInteraction runs first. When the window has feature 8, an
                // action bar exists and the key code is 82, the action bar's onMenuKeyEvent is
                // tried reflectively, and a true result ends dispatch. After that the window, the
                // decor view's pre-dispatch, and finally KeyEvent.dispatch with the activity as
                // receiver are tried in turn.
                if (callback is Activity) {
                    val activity = callback
                    activity.onUserInteraction()
                    val window = activity.window
                    if (window.hasFeature(8)) {
                        val actionBar = activity.actionBar
                        if (event.keyCode == 82 && actionBar != null) {
                            // The lookup runs once per process against the first action bar class
                            // seen. The flag is set even after NoSuchMethodException, so the miss
                            // is remembered.
                            if (!menuKeyEventLookupDone) {
                                try {
                                    onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                    // not available on this action bar
                                }
                                menuKeyEventLookupDone = true
                            }
                            val method = onMenuKeyEventMethod
                            if (method != null) {
                                try {
                                    val invoked = method.invoke(actionBar, event)
                                    if (invoked != null) {
                                        handled = invoked as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                    // treated as not handled
                                } catch (e: InvocationTargetException) {
                                    // treated as not handled
                                }
                            }
                            if (handled) {
                                return result
                            }
                        }
                    }
                    // result starts true, so when the window or the decor pre-dispatch consumes
                    // the event, the method returns true without calling KeyEvent.dispatch.
                    // Otherwise the return value of KeyEvent.dispatch is the answer.
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewKeyHelpers.dispatchBeforeHierarchy(decorView, event)) {
                            result =
                                event.dispatch(
                                    activity,
                                    if (decorView != null) decorView.keyDispatcherState else null,
                                    activity,
                                )
                        }
                    }
                    return result
                }
                // For a Dialog, the private mOnKeyListener is read through the cached reflection
                // and gets the first chance. Only when it is absent, unreadable or returns false
                // does the window chain run, the same chain as for an Activity. The dialog must
                // have a window, which is dereferenced with !!.
                if (callback is Dialog) {
                    val dialog = callback
                    if (!onKeyListenerLookupDone) {
                        try {
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            onKeyListenerField = field
                            field.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                            // not available on this platform
                        }
                        onKeyListenerLookupDone = true
                    }
                    val field = onKeyListenerField
                    val listener: DialogInterface.OnKeyListener? =
                        if (field != null) {
                            try {
                                field.get(dialog) as DialogInterface.OnKeyListener?
                            } catch (e: IllegalAccessException) {
                                null
                            }
                        } else {
                            null
                        }
                    if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                        val window = dialog.window!!
                        if (!window.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!ViewKeyHelpers.dispatchBeforeHierarchy(decorView, event)) {
                                result =
                                    event.dispatch(
                                        dialog,
                                        if (decorView != null) decorView.keyDispatcherState else null,
                                        dialog,
                                    )
                            }
                        }
                    }
                    return result
                }
                // For other callbacks, the view's pre-dispatch is tried first when a view is
                // given, then the dispatcher. `&&` binds tighter than `||`, so a null view goes
                // straight to the dispatcher.
                if (view != null && ViewKeyHelpers.dispatchBeforeHierarchy(view, event) ||
                    dispatcher.superDispatchKeyEvent(event)
                ) {
                    return true
                }
            }
            return false
        }
    }
}
