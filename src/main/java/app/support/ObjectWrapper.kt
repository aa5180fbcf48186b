/*
 * Wraps one untyped delegate and exposes it through many unrelated callback and service
 * interfaces. Most methods cast the delegate to the one type they need, so only the methods that
 * match the object passed in, or built by the kind constructor, can run without a
 * ClassCastException. The delegate is the only shared state. setPercent replaces it with a size
 * factory that buildCache later reads, and updateState and getState both work on the state flow
 * made by kind 15. Other methods forward to task sources, dialogs, menus, drawing targets, parcels
 * or WebView provider factories, translating results, errors and packed numbers on the way.
 */
package app.support

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import accessibility.ViewAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import animation.AnimationSpecification
import animation.AnimationStates
import biometric.DrawableAnimator
import biometric.FingerprintDialog
import cachecore.WeakValueCache
import cachekeys.CacheKey
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.internal.ObjectConstructor
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import compat.ContextHelper
import coroutines.PendingContinuation
import crash.CrashController
import crash.IoHelper
import crash.SendTask
import datastore.CacheState
import datastore.ClosedState
import datastore.CorruptDataException
import datastore.DataState
import datastore.EmptyState
import datastore.FailedState
import datastore.OutputSink
import datastore.ValueSerializer
import drawing.DrawTarget
import gesture.GestureScope
import graphics.Checks
import graphics.DrawPath
import graphics.OutlineShape
import graphics.PathShapeOutline
import graphics.ShapeOutline
import hashing.KeyHashUpdater
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import legacy.BaseImpl
import material.Texts
import material.TypeLocals
import material.TypeScale
import memcache.LruStore
import memcache.MaxSizeFactory
import memcache.MemoryCacheImpl
import memcache.StrongStore
import menu.MenuCallback
import menu.MenuModel
import menuview.MenuHandler
import motion.AnimationJob
import motion.AnimationRunner
import motion.Animations
import motion.StepHandler
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import platform.ModernImpl
import proto.SettingsProto
import reflection.BoundaryCasts
import registry.KeyedRegistry
import res.StringLookup
import results.Failures
import rowlayout.Arrangements
import rowlayout.BoxPolicies
import rowlayout.RowPolicies
import rowlayout.RowScopeImpl
import runtime.GroupComposer
import runtime.Updates
import screens.InputFieldParts
import serial.TypeDescriptor
import settings.AppSettings
import shapes.RoundedShapes
import shared.CompatHelper
import strongcache.StrongCacheImpl
import textinput.FieldDecorator
import textinput.FieldState
import theme.AppColors
import theme.ThemeLocals
import toolbar.ToolbarMenuListener
import ui.Alignments
import ui.ModifierRoot
import ui.Modifiers
import uinode.NodeSetters
import units.LayoutDir
import units.ScreenDensity
import units.TextUnitTypes
import units.TextUnits
import viewcompat.InsetsControllerApi30
import viewcompat.ViewCompatState
import visibility.Visibility
import webkit.ProviderFactory

/**
 * The delegate is a public, mutable field, so the secondary constructors and setPercent can
 * replace it after construction; nothing checks its type until a method casts it.
 */
class ObjectWrapper(@JvmField var delegate: Any? = null) : AnimationRunner, OnCompleteListener<Any?>, OutlineShape,
    ValueSerializer, ViewAction, ObjectConstructor<Any?>, OnFailureListener, SuccessContinuation<Any?, Void?>,
    FieldDecorator, MenuHandler, ProviderFactory, MenuCallback, Observer<Any?> {

    /**
     * Picks a delegate by a numeric kind. Any kind not listed, such as 0, falls back to the
     * default settings message that getDefaultValue later returns. Kinds 9 and 18 choose between
     * two implementations by API level, and kind 9 hands this wrapper to the node provider.
     */
    constructor(kind: Int) : this() {
        delegate = when (kind) {
            // lookupCached expects this map to hold one inner map per descriptor.
            12 -> ConcurrentHashMap<Any, Any>(16)
            13 -> KeyedRegistry()
            9 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            18 -> if (Build.VERSION.SDK_INT >= 28) ModernImpl(17) else BaseImpl(17)
            // Starting from the empty state means the first updateState call always takes the
            // incoming state.
            15 -> MutableStateFlow<CacheState>(EmptyState.instance)
            27 -> LinkedHashMap<Any?, Any?>()
            else -> SettingsProto.getDefaultInstance()
        }
    }

    /**
     * On API 30 and later the view is wrapped in an insets controller that also records it as the
     * host view; below that the view goes to the compat helper.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsControllerApi30(view).apply { hostView = view } else CompatHelper(view),
    )

    /**
     * Ignores every request. The other accessibility hooks here likewise return no node and report
     * no handled action.
     */
    fun onRequestUpdate(kind: Int, info: NodeInfo?, text: String?, bundle: Bundle?) = Unit

    /**
     * Reads the current value without suspending; valid only when kind 15 created the delegate.
     */
    fun getState(): CacheState = (delegate as MutableStateFlow<*>).value as CacheState

    fun findFragment(index: Int): NodeInfo? = null

    fun handleAction(id: Int, action: Int, bundle: Bundle?): Boolean = false

    /**
     * Merges newState into the flow with a compare-and-set loop, so a write by another thread
     * between the read and the write makes the loop retry against the fresher value instead of
     * overwriting it.
     */
    fun updateState(newState: CacheState) {
        val stateFlow = delegate as MutableStateFlow<CacheState>
        while (true) {
            val current = stateFlow.value
            val cur = current
            val next: CacheState
            // Only a newer version replaces loaded data; a closed state is kept as it is
            if (cur is FailedState || cur == EmptyState.instance) {
                next = newState
            } else if (cur is DataState) {
                // Example: with current version 3, an incoming version 4 wins, while an incoming
                // version 3 keeps the current state, so equal versions never replace loaded data.
                next = if (newState.version > cur.version) newState else cur
            } else if (cur is ClosedState) {
                next = cur
            } else {
                // Any other CacheState subtype is rejected rather than merged.
                throw NoWhenBranchMatchedException()
            }
            // compareAndSet compares against the snapshot read above; false means another write
            // happened, and the loop reads again.
            if (stateFlow.compareAndSet(current, next)) return
        }
    }

    /**
     * Returns false without touching the toolbar when actionMenuView.z is null; otherwise the
     * result of G.a on that toolbar decides.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val actionMenuView = delegate as ActionMenuView
        val combined = actionMenuView.z
        return combined != null && ((combined as ToolbarMenuListener).toolbar as Toolbar).G.a(item)
    }

    /**
     * Bridges a finished Task into a pending continuation. An exception takes priority over the
     * cancel flag, a cancelled task cancels the continuation with no cause, and otherwise the task
     * result resumes it.
     */
    override fun onComplete(task: Task<Any?>) {
        val error = task.getException()
        val taskSource = delegate as PendingContinuation
        if (error == null) {
            if (task.isCanceled()) taskSource.cancel(null) else taskSource.resumeWith(task.getResult())
        } else {
            // The error is wrapped as a failure value and resumed like a result instead of being
            // thrown.
            val cd = Failures.create(error)
            taskSource.resumeWith(cd)
        }
    }

    /**
     * Rejects values outside 0.0 to 1.0 inclusive, such as 1.5, before touching the delegate, so a
     * bad call leaves the previous delegate in place. buildCache later reads the stored factory.
     */
    fun setPercent(percent: Double, context: Context) {
        if (percent !in 0.0..1.0) throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
        delegate = MaxSizeFactory(percent, context)
    }

    /**
     * If r(view) rejects the view, it is left untouched and false is returned. Otherwise the view
     * moves a full width sideways, becomes invisible and the dismiss listener is told.
     */
    override fun slideOutView(view: View): Boolean {
        val swipeDismissBehavior = delegate as SwipeDismissBehavior<*>
        if (!swipeDismissBehavior.r(view)) return false
        val viewRegistry = ViewCompatState.registry
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        val isLayoutRtl = view.layoutDirection == 1
        val direction = swipeDismissBehavior.d
        // Direction 0 dismisses left only in a right-to-left layout, and direction 1 only in a
        // left-to-right one. Example: direction 1 in a left-to-right view of width 300 shifts it
        // by -300. Any other direction value always shifts right.
        val dismissLeft = (direction == 0 && isLayoutRtl) || (direction == 1 && !isLayoutRtl)
        val translation = if (dismissLeft) -view.width else view.width
        // offsetLeftAndRight moves the view's left and right edges directly instead of setting
        // translationX.
        view.offsetLeftAndRight(translation)
        view.alpha = 0.0f
        swipeDismissBehavior.listener?.onDismiss(view)
        return true
    }

    /**
     * Emits a row node holding a box node and an animated trailing part. The box shows a
     * placeholder text only while the field text is empty, followed by the caller's content. Every
     * startReplaceGroup and startReusableNode is closed by a later end call in reverse order;
     * adding or removing one without its partner leaves the composer's group stack out of step.
     */
    override fun renderContent(panel: ComposableBlock, composer: GroupComposer) {
        val content = panel
        val composer2 = composer
        composer2.startReplaceGroup(1037135734)
        val center = Alignments.centerVertically
        val modifier = ModifierRoot.instance
        val width = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        composer2.startReplaceGroup(80669495)
        val localTokens = ThemeLocals.colors
        // The theme colors are read inside their own short group, which end(false) closes straight
        // after the read.
        val tokens = composer2.consume(localTokens) as AppColors
        composer2.end(false)
        val surfaceColor = tokens.background
        // RoundedShapes.percent(100) gives the background shape fully rounded corners.
        val shape = RoundedShapes.percent(100)
        val panelModifier = androidx.compose.foundation.a_2.a(width, surfaceColor, shape)
        val padded = androidx.compose.foundation.layout.a_2.n(panelModifier, 24.0f, 12)
        val arrangement = Arrangements.start
        val horizontal = RowPolicies.rowMeasurePolicy(arrangement, center, composer2, 48)
        val density = composer2.compoundKeyHash
        val rowOwner = composer2.localMap()
        val rowModifier = Modifiers.materialize(composer2, padded)
        val factory = NodeSetters.factory
        composer2.startReusableNode()
        // A new node is created only while the composer is inserting. On recomposition the
        // existing node is reused, and the setters below update its fields.
        if (composer2.inserting) composer2.createNode(factory) else composer2.useNode()
        val setPolicy = NodeSetters.setMeasurePolicy
        Updates.set(composer2, horizontal, setPolicy)
        val setOwner = NodeSetters.setLocalMap
        Updates.set(composer2, rowOwner, setOwner)
        val setVersion = NodeSetters.setCompositeKeyHash
        // The compound key hash is pushed to the node when inserting or when it differs from the
        // remembered value, so an unchanged hash skips the update.
        if (composer2.inserting || !(composer2.rememberedValue() == density)) {
            KeyHashUpdater.update(density, composer2, density, setVersion)
        }
        val setModifier = NodeSetters.setModifier
        Updates.set(composer2, rowModifier, setModifier)
        val rowScope = RowScopeImpl.instance
        // The box gets weight 1.0 within the row scope, and the box measure policy aligns its
        // children top-start without propagating minimum constraints.
        val columnWidth = rowScope.weight(modifier, 1.0f)
        val base = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
        val density2 = composer2.compoundKeyHash
        val columnOwner = composer2.localMap()
        val columnModifier = Modifiers.materialize(composer2, columnWidth)
        composer2.startReusableNode()
        // Same create-or-reuse step as the row node, now for the box inside it.
        if (composer2.inserting) composer2.createNode(factory) else composer2.useNode()
        Updates.set(composer2, base, setPolicy)
        Updates.set(composer2, columnOwner, setOwner)
        if (composer2.inserting || !(composer2.rememberedValue() == density2)) {
            KeyHashUpdater.update(density2, composer2, density2, setVersion)
        }
        Updates.set(composer2, columnModifier, setModifier)
        composer2.startReplaceGroup(-1127685393)
        // The delegate must be the field state here. Its snapshot text decides both whether the
        // placeholder shows and whether the trailing part is visible.
        val model = delegate as FieldState

        if (model.snapshot().text.isEmpty()) {
            // The placeholder is drawn with the typography's body style and the theme's hint
            // color.
            val placeholder = StringLookup.resolve(2131820740, composer2)
            composer2.startReplaceGroup(-1488416254)
            val localTypography = TypeLocals.typography
            val typography = composer2.consume(localTypography) as TypeScale
            composer2.end(false)
            val bodyLarge = typography.bodyStyle
            composer2.startReplaceGroup(80669495)
            val placeholderTokens = composer2.consume(localTokens) as AppColors
            composer2.end(false)
            val placeholderColor = placeholderTokens.hint
            val empty = 0L
            val style = bodyLarge
            Texts.show(placeholder, null, placeholderColor, empty, null, empty, null, null, empty, 0, false, 0, 0, style, composer2, 0, 0, 65530)
        }

        // Closes the -1127685393 group whether or not the placeholder was emitted, so both paths
        // leave the same group depth.
        composer2.end(false)
        // The caller's content renders inside the box, after any placeholder.
        content.invoke(composer2, 6)
        // end(true) closes the box node, so the animated part below becomes its sibling inside the
        // row.
        composer2.end(true)
        // Visibility follows text length, so typing the first character shows the trailing part
        // and clearing the field hides it again. Its body is built from InputFieldParts with the
        // same field state.
        Visibility.animated(
            rowScope,
            model.snapshot().text.length > 0,
            androidx.compose.foundation.layout.c_2.k(modifier, 24.0f),
            null,
            null,
            null,
            ComposableBlocks.instance(665877178, InputFieldParts(model, 1), composer2),
            composer2,
            1573254,
            28,
        )
        // Closes the row node, then the outer 1037135734 group.
        composer2.end(true)
        composer2.end(false)
    }

    /**
     * Two-level lookup: the descriptor selects an inner map and the key selects the entry. Returns
     * null when either level is missing. The delegate must be the map from kind 12.
     */
    fun lookupCached(descriptor: TypeDescriptor, key: CacheKey): Any? {
        val cache = delegate as ConcurrentHashMap<*, *>
        return (cache[descriptor] as Map<*, *>?)?.get(key)
    }

    /**
     * Cancels the pending reset callback, swaps the icon for some state transitions, colors the
     * help text, then reposts the reset. Because every new state cancels before reposting, each
     * change restarts the 2000 ms delay.
     */
    override fun onChanged(value: Any?) {
        val state = value as Int
        val dialog = delegate as FingerprintDialog
        val progressRunnable = dialog.resetRunnable
        val mainHandler = dialog.handler
        mainHandler.removeCallbacks(progressRunnable)
        val nextState = state
        if (dialog.iconView != null) {
            val previousState = dialog.viewModel.previousState
            val context = dialog.getContext()
            var drawable: Drawable? = null
            if (context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.")
            } else {
                var iconRes = 2131230889
                // Icon choice: 0→1, 2→1 and 1→3 use the first drawable, and 1→2 uses the second.
                // Any other pair, such as 0→2, loads nothing.
                if (previousState != 0 || nextState != 1) {
                    if (previousState == 1 && nextState == 2) {
                        iconRes = 2131230888
                        drawable = ContextHelper.getDrawable(context, iconRes)
                    } else if (previousState == 2 && nextState == 1 || previousState == 1 && nextState == 3) {
                        drawable = ContextHelper.getDrawable(context, iconRes)
                    }
                } else {
                    drawable = ContextHelper.getDrawable(context, iconRes)
                }
            }
            if (drawable != null) {
                dialog.iconView.setImageDrawable(drawable)
                // Only the 1→2 and 2→1 changes animate the drawable; 0→1 and 1→3 show it still.
                if ((previousState != 0 || nextState != 1) &&
                    (previousState == 1 && nextState == 2 || previousState == 2 && nextState == 1)
                ) {
                    DrawableAnimator.start(drawable)
                }
                // previousState advances only when an icon was set, so a null context or an
                // unmapped pair keeps the old value for the next comparison.
                dialog.viewModel.previousState = nextState
            }
        }
        val fg = dialog
        val nextStateLabel = state
        if (fg.helpView != null) {
            // State 2 gets the error color and every other state the normal color. This runs even
            // when no icon view exists.
            fg.helpView.setTextColor(if (nextStateLabel == 2) fg.errorColor else fg.normalColor)
        }
        mainHandler.postDelayed(progressRunnable, 2000L)
    }

    /**
     * Logs only when error-level logging is enabled, sets result code 0
     * (Activity.RESULT_CANCELED), passes CANCELLED and 0 to f, then finishes the activity.
     */
    override fun onFailure(e: Exception) {
        val activity = delegate as GmsDocumentScanningDelegateActivity
        if (Log.isLoggable("GmsDocScanDelAct", 6)) {
            Log.e("GmsDocScanDelAct", "Failed to handle scanning result", e)
        }
        activity.setResult(0)
        activity.f(zzmk.CANCELLED, 0)
        activity.finish()
    }

    /**
     * A null settings value gives an already-completed task, so the chain goes on without sending
     * anything. Otherwise it flushes pending work and sends reports on the worker's executor, and
     * Tasks.whenAll completes once both tasks complete.
     */
    override fun then(value: Any?): Task<Void?> {
        if (value as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null as Throwable?)
            return Tasks.forResult(null)
        }
        val manager = delegate as SendTask
        val controller = manager.controller
        val orderedPromise = CrashController.flushPending(controller)
        val sendTask = controller.coordinator.sendReports(controller.worker.executor, null)
        return Tasks.whenAll(orderedPromise, sendTask)
    }

    /**
     * Shrinks the target size by the insets and moves the origin by left and top. Example: size
     * 100 by 50 with left 10, top 5, right 20 and bottom 5 becomes 70 by 40, drawn from (10, 5).
     */
    fun setBoundsRect(left: Float, top: Float, right: Float, bottom: Float) {
        val builder = delegate as DrawTarget
        val transform = builder.canvas()
        return transform.run {
            // The packed size keeps the width in the high 32 bits and the height in the low 32 bits
            val width = Float.fromBits((builder.size() shr 32).toInt()) - (right + left)
            val height = Float.fromBits((builder.size() and 0xFFFFFFFFL).toInt()) - (bottom + top)
            val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
            // The size is packed before the check, but Checks.illegalArgument runs before setSize
            // stores it, so insets larger than the size reach that check first.
            if (!(width >= 0.0f && height >= 0.0f)) Checks.illegalArgument("Width and height must be greater than or equal to zero")
            builder.setSize(size)
            // translate runs on the canvas, the receiver of the run block, after the new size is
            // stored.
            translate(left, top)
        }
    }

    /**
     * The pivot packs x in the high 32 bits and y in the low 32 bits as float bits. Translating to
     * the pivot, scaling, then translating back keeps the pivot fixed. Example: pivot (10, 10)
     * with scale 2 leaves (10, 10) in place and sends (20, 10) to (30, 10).
     */
    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val builder = delegate as DrawTarget
        val transform = builder.canvas()
        return transform.run {
            val x = Float.fromBits((pivot shr 32).toInt())
            val y = Float.fromBits((pivot and 0xFFFFFFFFL).toInt())
            translate(x, y)
            scale(scaleX, scaleY)
            translate(-x, -y)
        }
    }

    /**
     * Applies a plain translation to the target's canvas, with no size change.
     */
    fun moveBy(dx: Float, dy: Float) {
        val builder = delegate as DrawTarget
        val transform = builder.canvas()
        return transform.run { translate(dx, dy) }
    }

    /**
     * Requires setPercent to have stored a factory: a null delegate throws IllegalStateException,
     * and any other type fails the cast. The weak cache is shared by the chosen store and the
     * returned cache.
     */
    fun buildCache(): MemoryCacheImpl {
        val destination = WeakValueCache(0.toByte(), 5)
        val factory = delegate as MaxSizeFactory?
            ?: throw IllegalStateException("maxSizeBytesFactory == null")
        val maxEntries = (factory.invoke() as Number).toLong()
        // A positive maximum gets a strong store with an LRU of that many entries, linked to the
        // weak cache. Zero or a negative value gets a compat store around the weak cache alone.
        val store: StrongStore = if (maxEntries > 0L) {
            StrongCacheImpl().apply {
                weakCache = destination
                lru = LruStore(maxEntries, this)
            }
        } else {
            CompatHelper(destination)
        }
        return MemoryCacheImpl(store, destination)
    }

    fun writeFlags(packed: Long) {
        // A tag byte for the unit type, then the value unless the type is 0
        val value = TextUnits.type(packed)
        var flags = 0
        // Types 4294967296 and 8589934592 write tags 1 and 2. Type 0 writes tag 0 and no float.
        if (!TextUnitTypes.same(value, 0L)) {
            if (TextUnitTypes.same(value, 4294967296L)) {
                flags = 1
            } else if (TextUnitTypes.same(value, 8589934592L)) {
                flags = 2
            }
        }
        writeByteValue(flags.toByte())
        if (!TextUnitTypes.same(TextUnits.type(packed), 0L)) {
            writeFloatValue(TextUnits.value(packed))
        }
    }

    /**
     * Always reports no node for any index.
     */
    fun findFragmentByIndex(index: Int): NodeInfo? = null

    /**
     * The delegate must be a Parcel; each write appends at the parcel's current position.
     */
    fun writeByteValue(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    fun writeFloatValue(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Both bounds are forced non-null, so a null from or to throws NullPointerException before
     * anything animates. The target is wrapped in a state built with 28 and 0.0, and the delegate
     * supplies the animation specification.
     */
    override fun animate(scope: GestureScope, from: Float?, to: Float?, easing: StepHandler, spec: AnimationJob): Any? {
        return Animations.animate(
            scope,
            from!!.toFloat(),
            AnimationStates.create(28, 0.0f, to!!.toFloat()),
            delegate as AnimationSpecification,
            easing,
            spec,
        )
    }

    /**
     * Only IOException becomes CorruptDataException, with the original as its cause; other
     * exceptions pass through unchanged.
     */
    override fun readValue(stream: FileInputStream): Any {
        return try {
            SettingsProto.parseFrom(stream)
        } catch (exception: IOException) {
            throw CorruptDataException("Cannot read proto.", exception)
        }
    }

    /**
     * The value must be a SettingsProto, the same type that readValue returns and getDefaultValue
     * supplies.
     */
    override fun writeProto(value: Any, output: OutputSink) {
        (value as SettingsProto).writeTo(output)
    }

    /**
     * Returns the delegate itself, which the kind constructor's fallback sets to the default
     * settings message.
     */
    override fun getDefaultValue(): Any = delegate as SettingsProto

    /**
     * The factory returns an untyped object, and BoundaryCasts turns it into the provider boundary
     * interface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        val factory = delegate as WebViewProviderFactoryBoundaryInterface
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            factory.createWebView(view),
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Returns the factory's feature list as it is.
     */
    override fun getFeatures(): Array<String> {
        val factory = delegate as WebViewProviderFactoryBoundaryInterface
        return factory.supportedFeatures
    }

    /**
     * Same cast step as createWebView, applied to the factory's statics object.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        val factory = delegate as WebViewProviderFactoryBoundaryInterface
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            factory.statics,
        ) as StaticsBoundaryInterface
    }

    /**
     * Ignores id, layout direction and density: every call wraps the same delegate path in a new
     * outline.
     */
    override fun createLayer(id: Long, measure: LayoutDir, density: ScreenDensity): ShapeOutline {
        return PathShapeOutline(delegate as DrawPath)
    }

    /**
     * Forwards only when u is non-null; otherwise the call is dropped.
     */
    override fun dispatchMenu(menu: MenuModel) {
        val actionMenuView = delegate as ActionMenuView
        val popupHelper = actionMenuView.u
        popupHelper?.dispatchMenu(menu)
    }

    /**
     * Calls a no-argument constructor. InvocationTargetException is unwrapped, so the
     * RuntimeException carries the constructor's own exception as its cause. Instantiation
     * failures are wrapped as they are, and access failures become AssertionError.
     */
    override fun construct(): Any? {
        val ctor = delegate as Constructor<*>
        return try {
            ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Returns null both when the cache file is missing and when reading or JSON parsing fails,
     * logging each case. fis is still null on the missing-file path and when opening fails, and is
     * passed to closeQuietly in that state.
     */
    fun readCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        return try {
            val cacheFile = delegate as File
            if (!cacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            } else {
                fis = FileInputStream(cacheFile)
                val text = IoHelper.readAll(fis)
                JSONObject(text)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            IoHelper.closeQuietly(fis, "Error while closing settings cache file.")
        }
    }

    companion object {

        /**
         * Joins the three parts with hyphens; for example, 3, 7 and "a" give "3-7-a".
         */
        @JvmStatic
        fun formatKey(kind: Int, code: Int, text: String): String = "$kind-$code-$text"
    }
}
