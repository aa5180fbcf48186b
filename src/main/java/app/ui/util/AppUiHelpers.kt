/*
 * Static helpers for a drawing screen's Compose UI, its settings screen and app widgets, plus
 * tracing, ad-error and stream utilities. The AnimatedVisibility variants turn a Boolean into a
 * transition and pass it through animatedVisibilityImpl to animatedEnterExit, which asks
 * targetEnterExit for each child state. For widgets, applyModifiers turns a modifier chain into
 * RemoteViews calls through applyWidth, applyHeight and isFixedDimension, and toLayoutNode
 * describes an element tree with the alignment and dimension mappers. Each composable opens a
 * restart group, records argument changes in per-parameter bit slots, keeps its state in composer
 * slots, and ends by registering a restart block that holds its arguments.
 */
package app.ui.util

import actions.ChildTransitionEffect
import actions.MethodReference
import actions.SlideOffsets
import ads.BannerAd
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.provider.MediaStore
import android.util.Log
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.view.translation.ViewTranslationResponse
import android.widget.RemoteViews
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.coordinatorlayout.widget.CoordinatorLayout
import anim.SlideInLambda
import animated.ColumnVisibilityRestart
import animation.AnimatedContentRestart
import animation.AnimatedVisibilityRestart
import animation.ContentMeasurePolicy
import animation.DisposeRules
import animation.EnterExitState
import animation.EnterTransition
import animation.ExitFinishedProducer
import animation.ExitTransition
import animation.SlideSpec
import animation.TransitionData
import animation.VisibilityPredicates
import animation.VisibilityScope
import animation.VisibilityScopeImpl
import auth.SignInProvider
import base.UnitValue
import base.ValuePair
import billing.PremiumStatus
import callbacks.UiCallback
import checks.Requirements
import clicks.ClickModifier
import collections.ArrayUtils
import collections.IterableUtils
import collections.MapUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import components.AppComponents
import compose.ComposeExt
import composeutil.ComposeHelpers
import coroutines.MissingBranchException
import coroutines.ScopeHandle
import dimens.Dimens
import dims.Dimension
import dims.DpDimension
import dims.ExpandDimension
import dims.FillDimension
import dims.ResourceDimension
import dims.WrapDimension
import drawcontent.DrawingBody
import drawcontent.TitleContent
import drawing.DrawingHistory
import drawpanels.DrawPanels
import drawscreen.BrushSizes
import drawscreen.DrawingSlots
import drawscreen.FlagReset
import drawscreen.SheetSync
import drawscreen.ToolbarReveal
import drawscreen.TopBarRestart
import drawscreen.UndoRedoRestart
import editing.EditingValue
import editor.EditorTopBar
import ext.SdkExtensions
import fullscreen.ButtonRestart
import fullscreen.PairRestart
import fullscreen.PaletteContent
import gestures.DragHandle
import glance.WidgetApplier
import glance.WidgetContainer
import glance.WidgetElement
import glance.WidgetImage
import glance.WidgetModifier
import glance.WidgetVisibility
import glancelayout.BoxElement
import glancelayout.BoxFactory
import glancelayout.BoxRestart
import glancelayout.BoxScopeImpl
import glancelayout.BoxSetters
import glancelayout.ColumnElement
import glancelayout.HAlign
import glancelayout.HeightMod
import glancelayout.PaddingMod
import glancelayout.RowElement
import glancelayout.ScaleNames
import glancelayout.VAlign
import glancelayout.WidthMod
import glancestyle.StyleModifier
import graphics.ColorValue
import graphics.Graphics
import graphics.ShadowDefaults
import graphics.Shape
import graphics.SolidBrush
import grid.FixedColumns
import icons.AppRes
import icons.CloseIcons
import icons.FeatureIcons
import icons.MoreIcons
import intents.ActionIntents
import intents.ClickTargets
import keyhash.KeyHashes
import kotlin.jvm.internal.A_2
import kotlinx.datetime.Instant
import app.ui.widget.ContentLambda
import lambdas.Lambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ColumnScopeRef
import layout.InsetsHolder
import layout.InsetsLocals
import layout.InsetsPaddingValues
import layout.IntrinsicMode
import layout.LayoutUtil
import layout.RowPolicies
import layout.RowScopeRef
import lazy.LazyColumnElement
import lazy.LazyListItem
import material.Dividers
import material.Icons
import material.LinePaths
import material.ModifierVisitor
import material.RowVisibilityRestart
import material.Scaffolds
import material.Tabs
import material.Texts
import material.TopBarDefaults
import material.TopBars
import material.TransitionVisibilityRestart
import modext.Modifiers
import nav.NavEffects
import navactions.NavigatorAction
import navactions.NavigatorRouteAction
import navigator.NavLocals
import navigator.Navigator
import node.NodeOps
import noop.NoOpAction
import owners.LocalOwners
import paint.BrushPalette
import paintui.PaletteRestart
import palette.DiscardAction
import palette.PaletteItems
import palette.SizeSelect
import panel.PanelRestart
import pathutil.PathStarts
import paths.PathBuilder
import picker.MediaRequest
import pickertypes.ImageAndVideoType
import pickertypes.ImageOnlyType
import pickertypes.SystemOrder
import platform.PlatformLocals
import platform.SemanticsEntry
import prefs.InstallInfo
import prefs.SettingsPrefs
import premium.CloseRestart
import premium.PremiumRestart
import proto.ContentScaleType
import proto.DimensionType
import proto.HorizontalAlignmentType
import proto.LayoutNode
import proto.LayoutType
import proto.VerticalAlignmentType
import refs.BooleanFunctionRef
import reflect.CallableRef
import rows.RowRestart
import runtime.Composer
import runtime.IntState
import runtime.MutableState
import runtime.Runtime
import runtime.Sentinels
import screens.ExitHandler
import screens.IndexedRestart
import scroll.ScrollModifiers
import semantics.AccessibilityAction
import semantics.Role
import semantics.SemanticsActions
import settings.SettingsViewModel
import shapes.RoundedShape
import shapes.Shapes
import sheet.CompositionRestart
import sheet.DialogState
import sheet.SheetState
import sheet.SheetToggle
import snapshot.StateList
import store.PurchaseState
import tabs.TabIndicator
import textinput.AnnotatedText
import textinput.TextRanges
import textstyle.TextAlignValue
import textutil.IndexedComposableRestart
import textutil.StringUtil
import theme.AppColors
import theme.PaintOptionsContent
import theme.ThemeLocals
import toolbar.HandleRestart
import toolbar.HeaderRestart
import toolbar.NavigateAction
import toolbar.SheetContent
import toolbar.TopActions
import transition.InitialState
import transition.Transition
import transition.Transitions
import transition.Tweens
import translate.TranslationHost
import ui.Alignment
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import uikit.Clips
import uikit.TextUnits
import uikit.UiKit
import uikit.Weight
import units.Density
import units.Direction
import units.DpValue
import units.Scale
import vector.CloseNode
import vector.CurveToNode
import vector.HorizontalToNode
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.MoveToNode
import vector.VectorDefaults
import vectors.LineIcons
import vectors.ScreenIcons
import vectors.SheetIcons
import visibilitylayout.VisibilityLayoutMeasure
import widget.ApplyModifiersApi31
import widget.DimensionApi31
import widget.Dimensions
import widget.InsertedViewInfo
import widget.ModifierKeys
import widget.Predicates
import widget.RemoteViewsRoot
import widget.SizeBox
import widget.TranslationContext
import widget.WidgetSemantics
import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction
import functions.TwoArgFunction
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.WeakHashMap

/**
 * Concrete subclasses supply the abstract members below. The companion's helpers never call them,
 * because they are static and hold no reference to an instance.
 */
abstract class AppUiHelpers : UiCallback {
    abstract fun swipeSpeed(): Int

    abstract fun isFlingAllowed(p1: Float, p2: Float): Boolean

    abstract fun isDraggable(p1: View?): Boolean

    abstract fun flingThreshold(): Int

    abstract fun canScrollOver(p1: View?, p2: Float): Boolean

    abstract fun shouldSettleTo(p1: Float): Boolean

    abstract fun measureViewHeight(p1: View?): Int

    abstract fun bottomSheetOffset(p1: CoordinatorLayout?): Int

    abstract fun collapsedOffset(): Int

    abstract fun setDraggableSlop(p1: Int)

    abstract fun maxWidth(): Int

    abstract fun expandedOffset(): Int

    abstract fun applyMarginOffsets(p1: ViewGroup.MarginLayoutParams?, p2: Int, p3: Int)

    abstract fun dimenOffset(p1: Int): Float

    abstract fun marginStart(p1: ViewGroup.MarginLayoutParams?): Int

    abstract fun applyTypefaceStyle(p1: Typeface?, p2: Boolean)

    companion object {
        // Value of Trace.TRACE_TAG_APP, read by reflection on first use below API 29. It stays 0
        // until that lookup succeeds.
        @JvmField
        var traceTagApp: Long = 0

        // Cached Trace.isTagEnabled(long) method. isTraceTagEnabled treats null as not looked up
        // yet and retries the reflection on each call until it is set.
        @JvmField
        var isTagEnabledMethod: Method? = null

        const val unusedZeroC = 0
        const val unusedZeroD = 0
        const val unusedZeroE = 0
        const val unusedZeroF = 0
        const val unusedZeroG = 0

        // Draws a row with an undo and a redo icon button for the given history, or nothing while
        // history.showHistory is false. Each button's click is a remembered reference to
        // history.undo or history.redo. The button receives history.canUndo or history.canRedo, a
        // string-resource label and the theme's onBackground tint. fullscreenControls calls it
        // with a pill-shaped, optionally shadowed modifier.
        @JvmStatic
        fun undoRedoButtons(history: DrawingHistory, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            // Opens the restart group that endRestartGroup closes. The scope it returns gets an
            // UndoRedoRestart block, so the runtime can re-run this function alone with the same
            // arguments.
            composer.startRestartGroup(1271908029)
            var dirty: Int
            // Change bits follow Compose's layout. Bit 0 forces a run, and parameter n owns three
            // bits starting at bit 1 + 3n. In that slot, 1 means same, 2 different, 3 static, and
            // the top bit asks for an identity comparison. A zero history slot (mask 6) means the
            // caller did not know, so the composer is asked: 4 records different and 2 records
            // same.
            if ((changed and 6) == 0) {
                // Bit 8 is the top bit of the history slot. When it is set, the argument is
                // compared by instance with changedInstance instead of by equals through changed.
                dirty = changed or (if (if ((changed and 8) == 0) composer.changed(history) else composer.changedInstance(history)) 4 else 2)
            } else {
                dirty = changed
            }
            // Bit 2 of defaults means the caller left modifier out. Its slot is then marked static
            // (0x30), and EmptyModifier replaces it once the body runs.
            val modifierDefault = defaults and 2
            var currentModifier: Modifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                currentModifier = modifier
            } else if ((changed and 0x30) == 0) {
                currentModifier = modifier
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            } else {
                currentModifier = modifier
            }
            // Mask 0x13 keeps bit 0 and the low bit of the first two slots. A result of 18 (0x12)
            // means both history and modifier reported same and nothing is forced. Example:
            // history same (2) and modifier same (16) give 2 or 16 = 18, so a skipping composer
            // jumps past the body and keeps the nodes it emitted before.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.instance
                }
                // While history is hidden, the restart group is closed here and the function
                // returns before emitting the row. The block registered in this branch carries 0
                // as its last argument; the normal exit below uses 1.
                if (!(history.showHistory.value as Boolean)) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = UndoRedoRestart(history, currentModifier, changed, defaults, 0)
                        return
                    }
                    return
                }
                // Measure policy for a row whose children start at the leading edge and are
                // centered vertically.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, currentModifier)
                val factory = NodeOps.factory
                // Emits the row's layout node. A fresh node is created while inserting, and the
                // existing one is reused otherwise. The measure policy, composition locals, key
                // hash and materialized modifier are then written to it, in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, rowPolicy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only on insertion or when the remembered hash differs
                // from the current one.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                // Replace group around remembering the undo reference; the matching
                // endGroup(false) follows the cast.
                composer.startReplaceGroup(224636422)
                // historyBits is the history slot, and 4 means the history argument changed.
                // undoInvalid also becomes 1 when identity bit 8 is set and changedInstance
                // reports a new instance, so a new DrawingHistory rebuilds the reference.
                val historyBits = dirty and 0xe
                val undoInvalid = if (historyBits != 4 && ((dirty and 8) == 0 || !composer.changedInstance(history))) 0 else 1
                // rememberedValue returns Sentinels.empty on the first composition at this slot.
                // In that case, or when invalid, a fresh method reference to history.undo is
                // stored and used.
                var undoHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                if (undoInvalid != 0 || undoHolder == empty) {
                    val reference = MethodReference(0, history, DrawingHistory::class.java, "undo", "undo()V", 0, 13)
                    composer.updateRememberedValue(reference)
                    undoHolder = reference
                }
                val undo = undoHolder as CallableRef
                composer.endGroup(false)
                val undoIcon = AppRes.undoIcon()
                // Undo label, looked up by resource id through the composer.
                val undoLabel = AppRes.string(2131821273, composer)
                composer.startReplaceGroup(80669495)
                // Theme colors are read from the ThemeLocals.colors composition local. The same
                // local is read again for the redo tint.
                val colorsLocal = ThemeLocals.colors
                val colors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val undoTint = colors.onBackground
                // Current value of history.canUndo, handed to the undo button together with its
                // label and tint.
                val canUndo = history.canUndo.value as Boolean
                AppComponents.iconButton(undo as NoArgFunction, undoIcon, null, 0.0f, canUndo, undoLabel, ColorValue(undoTint), 0.0f, null, composer, 0, 396)
                composer.startReplaceGroup(224644742)
                // Same rule as for undo: the reference is rebuilt when history changed or, with
                // bit 8 set, when its instance changed.
                val redoInvalid = if (historyBits != 4 && ((dirty and 8) == 0 || !composer.changedInstance(history))) 0 else 1
                var redoHolder = composer.rememberedValue()
                if (redoInvalid != 0 || redoHolder == empty) {
                    // Reference to history.redo, remembered in its own slot after the undo one.
                    redoHolder = MethodReference(0, history, DrawingHistory::class.java, "redo", "redo()V", 0, 14)
                    composer.updateRememberedValue(redoHolder)
                }
                val redo = redoHolder as CallableRef
                composer.endGroup(false)
                val redoIcon = MoreIcons.redoIcon()
                val redoLabel = AppRes.string(2131821077, composer)
                composer.startReplaceGroup(80669495)
                val redoColors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val redoTint = redoColors.onBackground
                val canRedo = history.canRedo.value as Boolean
                AppComponents.iconButton(redo as NoArgFunction, redoIcon, null, 0.0f, canRedo, redoLabel, ColorValue(redoTint), 0.0f, null, composer, 0, 396)
                // endGroup(true) closes the row node opened by startReusableNode.
                composer.endGroup(true)
            }
            // Normal exit. The restart block carries 1 as its last argument, unlike the early
            // exit's 0.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = UndoRedoRestart(history, currentModifier, changed, defaults, 1)
            }
        }

        // Names the first reason a view cannot be seen, checked in this order: not attached, GONE
        // (8), INVISIBLE (4), any other non-VISIBLE value, then alpha exactly 0. It returns null
        // for an attached VISIBLE view with non-zero alpha. Because attachment is checked first, a
        // detached view that is also GONE reports notAttached. An alpha of 0.01 still counts as
        // visible.
        @JvmStatic
        fun viewVisibilityReason(view: View): String? {
            if (!view.isAttachedToWindow) {
                return "notAttached"
            } else if (view.visibility == 8) {
                return "viewGone"
            } else if (view.visibility == 4) {
                return "viewInvisible"
            } else if (view.visibility != 0) {
                return "viewNotVisible"
            } else if (view.alpha == 0.0f) {
                return "viewAlphaZero"
            }
            return null
        }

        // Translates one element's widget modifier chain into RemoteViews calls on the view that
        // viewInfo describes. A single foldIn pass lets ModifierVisitor sort each modifier into
        // its holder. The holders are then applied in a fixed order: size, click action, corner
        // radius, padding, and finally visibility. Dp values become pixels through TypedValue,
        // with truncation.
        @JvmStatic
        fun applyModifiers(translationContext: TranslationContext, views: RemoteViews, modifiers: WidgetModifier, viewInfo: InsertedViewInfo) {
            val context = translationContext.context
            // Each A_2 holder's field a receives the modifier of one kind that the visitor finds,
            // or stays null when the chain has none.
            val widthRef = A_2()
            val heightRef = A_2()
            val paddingRef = A_2()
            val cornerRef = A_2()
            val visibilityRef = A_2()
            // Preset so that a chain without a visibility modifier ends with ordinal 0 and the
            // view is set visible.
            visibilityRef.a = WidgetVisibility.Visible
            val actionRef = A_2()
            val semanticsRef = A_2()
            val unsupportedRef = A_2()
            val styleRef = A_2()
            // The fold's own result is unused. UnitValue.instance is only the seed, and all
            // results arrive through the holders.
            modifiers.foldIn(
                UnitValue.instance,
                ModifierVisitor(actionRef, widthRef, heightRef, context, views, viewInfo, paddingRef, visibilityRef, cornerRef, translationContext, unsupportedRef, semanticsRef, styleRef)
            )
            val width = widthRef.a as WidthMod?
            val height = heightRef.a as HeightMod?
            val fallbackSpec = Dimensions.fallback
            val complexViewId = viewInfo.complexViewId
            // View.VISIBLE (0). It changes below only for the other two visibility ordinals.
            var visibility = 0
            val mainViewId = viewInfo.mainViewId
            // A complexViewId of -1 means no wrapper layout was inserted. Width and height then go
            // straight onto the main view, and applyWidth and applyHeight decide per API level.
            if (complexViewId == -1) {
                if (width != null) {
                    applyWidth(context, views, width, mainViewId)
                }
                if (height != null) {
                    applyHeight(context, views, height, mainViewId)
                }
            } else {
                // Complex wrappers are handled only below API 31; reaching this branch on API 31
                // or later throws.
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException("There is currently no valid use case where a complex view is used on Android S")
                }
                val widthDim: Dimension? = if (width != null) width.width else null
                val heightDim: Dimension? = if (height != null) height.height else null
                // Only a dp or resource size needs a sizing child. Wrap, fill, expand or an absent
                // size on both axes leaves the complex view untouched.
                if (isFixedDimension(widthDim) || isFixedDimension(heightDim)) {
                    // fillsWidth and fillsHeight pick one of four sizing layouts: both axes fill,
                    // width only, height only, or neither. Example: a FillDimension width with a
                    // DpDimension height gives 1 and 0, so the width-only layout is inserted.
                    val fillsWidth = if (widthDim !is FillDimension && widthDim !is ExpandDimension) 0 else 1
                    val fillsHeight = if (heightDim !is FillDimension && heightDim !is ExpandDimension) 0 else 1
                    val sizeViewId = UiKit.insertView(
                        views, translationContext, 2131296992,
                        if (fillsWidth != 0 && fillsHeight != 0) 2131494188 else if (fillsWidth != 0) 2131494189 else if (fillsHeight != 0) 2131494190 else 2131494191,
                        null
                    )
                    val isDp = widthDim is DpDimension
                    val wrap = WrapDimension.instance
                    val fill = FillDimension.instance
                    val expand = ExpandDimension.instance
                    if (isDp) {
                        // Unit 1 is COMPLEX_UNIT_DIP, and the pixel result is truncated. For
                        // example, 10dp at density 2.625 gives 26.25, and 26 is set.
                        views.setInt(sizeViewId, "setWidth",
                            TypedValue.applyDimension(1, (widthDim as DpDimension).value, context.resources.displayMetrics).toInt())
                    } else if (widthDim is ResourceDimension) {
                        val resources = context.resources
                        // Resource sizes go through getDimensionPixelSize, which already returns
                        // whole pixels.
                        views.setInt(sizeViewId, "setWidth", resources.getDimensionPixelSize(widthDim.res))
                    } else if (!(widthDim == expand || widthDim == fill || widthDim == wrap || widthDim == null)) {
                        // The four sizeless kinds need no call. Any other Dimension subtype throws
                        // MissingBranchException.
                        throw MissingBranchException()
                    }
                    // Height follows the same three cases as width and calls setHeight on the same
                    // sizing view.
                    if (heightDim is DpDimension) {
                        views.setInt(sizeViewId, "setHeight",
                            TypedValue.applyDimension(1, heightDim.value, context.resources.displayMetrics).toInt())
                    } else if (heightDim is ResourceDimension) {
                        val resources = context.resources
                        views.setInt(sizeViewId, "setHeight", resources.getDimensionPixelSize(heightDim.res))
                    } else if (!(heightDim == expand || heightDim == fill || heightDim == wrap || heightDim == null)) {
                        throw MissingBranchException()
                    }
                }
            }
            // The click target is translationContext.actionTargetId when it is set, and the main
            // view otherwise.
            val clickModifier = actionRef.a as ClickModifier?
            if (clickModifier != null) {
                val action = clickModifier.action
                val targetId = translationContext.actionTargetId
                val viewId: Int = if (targetId != null) targetId else mainViewId
                try {
                    // Views inside a lazy collection get a fill-in intent, which RemoteViews
                    // merges with the collection's template pending intent. Other views get their
                    // own pending intent.
                    if (translationContext.isLazyCollectionDescendant) {
                        views.setOnClickFillInIntent(viewId, ActionIntents.fillInIntent(action, translationContext, viewId, ClickTargets.fillIn))
                    } else {
                        views.setOnClickPendingIntent(viewId, ActionIntents.pendingIntent(action, translationContext, viewId, ClickTargets.pending))
                    }
                } catch (e: Throwable) {
                    // Any failure while building the intent is logged and swallowed, so the
                    // remaining modifiers are still applied.
                    Log.e("GlanceAppWidget", "Unrecognized Action: $action", e)
                }
            }
            val cornerRadius = cornerRef.a as Dimension?
            if (cornerRadius != null) {
                // Rounded corners need API 31. Older versions only log a warning and set nothing.
                if (Build.VERSION.SDK_INT >= 31) {
                    ApplyModifiersApi31.instance.setCornerRadius(views, mainViewId, cornerRadius)
                } else {
                    Log.w("GlanceAppWidget", "Cannot set the rounded corner of views before Api 31.")
                }
            }
            val padding = paddingRef.a as PaddingMod?
            if (padding != null) {
                val resources = context.resources
                val left = padding.left
                // Each side is in dp: the resource dimens listed for it are summed through
                // UiKit.dimenSum, and its literal dp is added.
                val leftDp = UiKit.dimenSum(left.resources, resources) + left.dp
                val start = padding.start
                val startDp = UiKit.dimenSum(start.resources, resources) + start.dp
                val top = padding.top
                val topDp = UiKit.dimenSum(top.resources, resources) + top.dp
                val right = padding.right
                val rightDp = UiKit.dimenSum(right.resources, resources) + right.dp
                val end = padding.end
                val endDp = UiKit.dimenSum(end.resources, resources) + end.dp
                val bottom = padding.bottom
                val bottomDp = UiKit.dimenSum(bottom.resources, resources) + bottom.dp
                val isRtl = translationContext.isRtl
                // Start and end paddings swap sides in right-to-left layouts.
                val absoluteLeft = leftDp + (if (isRtl) endDp else startDp)
                // Example: left 0, start 4, right 2 and end 6 give left 4 and right 8 in
                // left-to-right, and left 6 and right 6 in right-to-left.
                val absoluteRight = rightDp + (if (!isRtl) endDp else startDp)
                val displayMetrics = context.resources.displayMetrics
                // All four sides are converted from dp to pixels, with truncation, before
                // setViewPadding.
                val leftPx = TypedValue.applyDimension(1, absoluteLeft, displayMetrics).toInt()
                val topPx = TypedValue.applyDimension(1, topDp, displayMetrics).toInt()
                val rightPx = TypedValue.applyDimension(1, absoluteRight, displayMetrics).toInt()
                val bottomPx = TypedValue.applyDimension(1, bottomDp, displayMetrics).toInt()
                views.setViewPadding(viewInfo.mainViewId, leftPx, topPx, rightPx, bottomPx)
            }
            if (unsupportedRef.a != null) {
                throw ClassCastException()
            }
            val semantics = semanticsRef.a as WidgetSemantics?
            val style = styleRef.a as StyleModifier?
            val ordinal = (visibilityRef.a as WidgetVisibility).ordinal
            // Maps the visibility ordinal: 0 keeps VISIBLE (0), 1 gives INVISIBLE (4) and 2 gives
            // GONE (8). Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw MissingBranchException()
                    }
                    visibility = 8
                } else {
                    visibility = 4
                }
            }
            // Visibility is set on every call, including the visible case.
            views.setViewVisibility(mainViewId, visibility)
        }

        // Applies a height directly to a view, by API level. Below 31, the height is first
        // resolved against the context and must end up as wrap, fill or expand; otherwise it
        // throws. Nothing is set in the accepted case. On 31 and 32, the raw height is set through
        // ApplyModifiersApi31 unless it is wrap or expand, which are left alone. From 33, every
        // height is set. Example: FillDimension on API 32 is set, WrapDimension on API 32 is not,
        // and a height that resolves to dp on API 30 throws.
        @JvmStatic
        fun applyHeight(context: Context, views: RemoteViews, modifier: HeightMod, viewId: Int) {
            val height = modifier.height
            val sdk = Build.VERSION.SDK_INT
            val expand = ExpandDimension.instance
            val wrap = WrapDimension.instance
            if (sdk < 31) {
                if (!ArrayUtils.asList(arrayOf<Dimension>(wrap, FillDimension.instance, expand)).contains(Dimensions.resolve(height, context))) {
                    throw IllegalArgumentException("Using a height of " + height + " requires a complex layout before API 31")
                }
            } else if (sdk >= 33 || !ArrayUtils.asList(arrayOf<Dimension>(wrap, expand)).contains(height)) {
                ApplyModifiersApi31.instance.setViewHeight(views, viewId, height)
                return
            }
        }

        // Applies the same per-API rules as applyHeight to width, calling setViewWidth and using
        // the width wording in its error message.
        @JvmStatic
        fun applyWidth(context: Context, views: RemoteViews, modifier: WidthMod, viewId: Int) {
            val width = modifier.width
            val sdk = Build.VERSION.SDK_INT
            val expand = ExpandDimension.instance
            val wrap = WrapDimension.instance
            if (sdk < 31) {
                if (!ArrayUtils.asList(arrayOf<Dimension>(wrap, FillDimension.instance, expand)).contains(Dimensions.resolve(width, context))) {
                    throw IllegalArgumentException("Using a width of " + width + " requires a complex layout before API 31")
                }
            } else if (sdk >= 33 || !ArrayUtils.asList(arrayOf<Dimension>(wrap, expand)).contains(width)) {
                ApplyModifiersApi31.instance.setViewWidth(views, viewId, width)
                return
            }
        }

        // Clips the label to its first 127 characters before Trace.beginSection, which rejects
        // longer section names. A 200-character label is traced under its first 127. Each call
        // needs a matching Trace.endSection on the same thread.
        @JvmStatic
        fun beginTraceSection(sectionLabel: String) {
            Trace.beginSection(if (sectionLabel.length > 127)
                sectionLabel.substring(0, 127)
            else
                sectionLabel)
        }

        // Writes a node of the selection trie for byteStrings[fromIndex until toIndex], starting at byteStringOffset.
        @JvmStatic
        fun writeTrie(nodeOffset: Long, sink: DataBuffer, byteStringOffset: Int, byteStrings: ArrayList<*>, fromIndex: Int, toIndex: Int, indexes: ArrayList<*>) {
            // Each node is a run of 32-bit ints in sink. A select node is count, prefixIndex,
            // count distinct bytes, then count entries. A scan node is minus the prefix length,
            // prefixIndex, the prefix bytes, then one entry. An entry of 0 or more is an index
            // from indexes; a negative entry is minus the absolute int position of a child node.
            // nodeOffset is the absolute position where sink's content begins, so child positions
            // are known before children are written.
            var offset = byteStringOffset
            var from = fromIndex
            // The range must hold at least one string, and every string must reach offset. Either
            // violation throws IllegalArgumentException.
            if (from >= toIndex) {
                throw IllegalArgumentException("Failed requirement.")
            }
            for (k in from until toIndex) {
                if ((byteStrings[k] as Bytes).size() < offset) {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
            // The grouping below assumes byteStrings are sorted. Strings sharing a byte at offset
            // then sit next to each other, and first and last bound the whole range.
            var first = byteStrings[from] as Bytes
            val last = byteStrings[toIndex - 1] as Bytes
            val prefixIndex: Int
            // A string that ends exactly at offset matches at this node. Its index becomes
            // prefixIndex and it leaves the range; otherwise prefixIndex is -1.
            if (offset == first.size()) {
                prefixIndex = (indexes[from] as Number).toInt()
                from++
                first = byteStrings[from] as Bytes
            } else {
                prefixIndex = -1
            }
            // Strings that differ at offset get a select node. If first and last agree there,
            // every string in the sorted range does, and a scan node covers their common prefix.
            if (first.byteAt(offset) != last.byteAt(offset)) {
                // Counts distinct bytes at offset by counting changes between neighbours, starting
                // at 1 for the first string.
                var selectChoiceCount = 1
                for (k in from + 1 until toIndex) {
                    if ((byteStrings[k - 1] as Bytes).byteAt(offset) != (byteStrings[k] as Bytes).byteAt(offset)) {
                        selectChoiceCount++
                    }
                }
                val bufferSize = sink.size
                val intSize = 4L
                // Children start after everything already in sink (its byte size / 4), plus this
                // node's 2-int header, its count bytes and its count entries.
                val childNodesOffset = bufferSize / intSize + nodeOffset + 2 + selectChoiceCount * 2
                sink.writeInt(selectChoiceCount)
                sink.writeInt(prefixIndex)
                for (k in from until toIndex) {
                    val rangeByte = (byteStrings[k] as Bytes).byteAt(offset)
                    // Each distinct byte is written once. The and 0xff makes it unsigned, so byte
                    // -1 is stored as 255.
                    if (k == from || rangeByte != (byteStrings[k - 1] as Bytes).byteAt(offset)) {
                        sink.writeInt(rangeByte.toInt() and 0xff)
                    }
                }
                val childNodes = DataBuffer()
                var rangeStart = from
                // Walks the sorted range in runs of equal bytes at offset. Each run becomes one
                // entry, in the same order as the bytes written above.
                while (rangeStart < toIndex) {
                    val rangeByte = (byteStrings[rangeStart] as Bytes).byteAt(offset)
                    var rangeEnd = rangeStart + 1
                    val afterStart = rangeEnd
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex
                            break
                        }
                        if (rangeByte != (byteStrings[rangeEnd] as Bytes).byteAt(offset)) {
                            break
                        }
                        rangeEnd++
                    }
                    // A run of one string that ends right after this byte stores its index
                    // directly. Any other run needs a child node.
                    if (afterStart == rangeEnd && offset + 1 == (byteStrings[rangeStart] as Bytes).size()) {
                        sink.writeInt((indexes[rangeStart] as Number).toInt())
                    } else {
                        // The child begins at childNodesOffset plus the space earlier children
                        // already take. The position is negated so readers can tell it from an
                        // index.
                        sink.writeInt((childNodes.size / intSize + childNodesOffset).toInt() * -1)
                        // Recursing with childNodesOffset as nodeOffset keeps the child's own
                        // pointers absolute.
                        writeTrie(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }
                // Children are appended only after all of this node's entries, matching the
                // positions computed above.
                sink.writeAll(childNodes)
                return
            }
            // Common prefix of first and last, capped by the shorter one; in a sorted range every
            // string shares it. Example: ab and ac at offset 0 share one byte.
            val min = Math.min(first.size(), last.size())
            var prefixLength = 0
            var k = offset
            while (k < min && first.byteAt(k) == last.byteAt(k)) {
                prefixLength++
                k++
            }
            val bufferSize = sink.size
            val intSize = 4L
            // A 2-int header, prefixLength prefix bytes and 1 entry come before the children.
            val childNodesOffset = bufferSize / intSize + nodeOffset + 2 + prefixLength + 1L
            // The negative length marks a scan node; select nodes store a positive count.
            sink.writeInt(-prefixLength)
            sink.writeInt(prefixIndex)
            val prefixEnd = offset + prefixLength
            while (offset < prefixEnd) {
                sink.writeInt(first.byteAt(offset).toInt() and 0xff)
                offset++
            }
            // A single remaining string must end exactly at the prefix end, or the check fails,
            // and its index becomes the only entry.
            if (from + 1 == toIndex) {
                if (prefixEnd != (byteStrings[from] as Bytes).size()) {
                    throw IllegalStateException("Check failed.")
                }
                sink.writeInt((indexes[from] as Number).toInt())
                return
            }
            val childNodes = DataBuffer()
            // Example with strings ab and ac, indexes 0 and 1, nodeOffset 0 and an empty sink. The
            // scan node is -1, -1, a, then -4 pointing at position 4. The child, written with
            // offset 1 and nodeOffset 4, is the select node 2, -1, b, c, 0, 1, since each run
            // holds one string that ends after its byte. The full output is -1, -1, a, -4, 2, -1,
            // b, c, 0, 1, and the select node does start at position 4.
            sink.writeInt((childNodes.size / intSize + childNodesOffset).toInt() * -1)
            writeTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, from, toIndex, indexes)
            sink.writeAll(childNodes)
        }

        // Throws IndexOutOfBoundsException when toIndex exceeds size. A toIndex equal to size is
        // allowed, as an exclusive end bound. Example: toIndex 5 with size 5 passes, while 6 with
        // size 5 throws with both numbers in the message.
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException(com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.i(toIndex,
                    size, "toIndex (", ") is greater than size (", ")."))
            }
        }

        // Copies all remaining bytes in 8 KiB chunks until read returns -1, then returns the
        // total. Neither stream is closed here, so callers own both. IOException from either side
        // propagates. Example: a 20000-byte input is written as 8192, 8192 and 3616 bytes, and
        // 20000 is returned.
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(from: InputStream, to: FileOutputStream): Long {
            val buffer = ByteArray(8192)
            var read = from.read(buffer)
            var size = 0L
            while (read >= 0) {
                to.write(buffer, 0, read)
                size += read.toLong()
                read = from.read(buffer)
            }
            return size
        }

        // Wraps a code and message in an AdError under the fixed domain string shown.
        @JvmStatic
        fun createPangleAdError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")
        }

        // Error with code 103 for a request configuration that marks the user as a child. A new
        // AdError is built on every read of the property.
        @JvmStatic
        val childUserAdError: AdError
            get() = AdError(
                103,
                "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
                "com.google.ads.mediation.pangle"
            )

        // Builds a LayoutNode proto that records an element's type, its width and height kinds,
        // whether it has an action or semantics, per-type settings, and its children. It recurses
        // into the children of every container except lazy columns, so recursion depth follows the
        // element tree's depth.
        @JvmStatic
        fun toLayoutNode(context: Context, element: WidgetElement): LayoutNode {
            val builder = LayoutNode.newBuilder()
            val type: LayoutType
            // A Row or Column whose modifier contains selectableGroup becomes RADIO_ROW or
            // RADIO_COLUMN. Any element type not listed here throws IllegalArgumentException
            // naming its class.
            if (element is BoxElement) {
                type = LayoutType.BOX
            } else {
                val isRow = element is RowElement
                val selectableGroup = Predicates.selectableGroup
                if (isRow) {
                    type = if ((element as RowElement).currentModifier.any(selectableGroup)) LayoutType.RADIO_ROW else LayoutType.ROW
                } else if (element is ColumnElement) {
                    type = if (element.currentModifier.any(selectableGroup)) LayoutType.RADIO_COLUMN else LayoutType.COLUMN
                } else if (element is uikit.TextElement) {
                    type = LayoutType.TEXT
                } else if (element is LazyListItem) {
                    type = LayoutType.LIST_ITEM
                } else if (element is LazyColumnElement) {
                    type = LayoutType.LAZY_COLUMN
                } else if (element is WidgetImage) {
                    type = LayoutType.IMAGE
                } else if (element is RemoteViewsRoot) {
                    type = LayoutType.REMOTE_VIEWS_ROOT
                } else {
                    if (element !is SizeBox) {
                        throw IllegalArgumentException("Unknown element type " + element.javaClass.canonicalName)
                    }
                    type = LayoutType.SIZE_BOX
                }
            }
            builder.c()
            LayoutNode.setType(builder.b as LayoutNode, type)
            // Width comes from the width modifier found by folding with findWidth. Without one,
            // the node records the wrap kind; height below works the same way.
            val width = element.modifier().foldIn(null, ModifierKeys.findWidth) as WidthMod?
            val wrap: Dimension = WrapDimension.instance
            val widthType = toDimensionType(if (width != null) width.width else wrap, context)
            builder.c()
            LayoutNode.setWidth(builder.b as LayoutNode, widthType)
            val height = element.modifier().foldIn(null, ModifierKeys.findHeight) as HeightMod?
            val heightType = toDimensionType(if (height != null) height.height else wrap, context)
            builder.c()
            LayoutNode.setHeight(builder.b as LayoutNode, heightType)
            // Only whether an action exists is recorded, not the action itself. Semantics are
            // likewise recorded only as present, and the flag is left unset when absent.
            val action = element.modifier().foldIn(null, ModifierKeys.findAction)
            var childIndex = 0
            val hasAction = action != null
            builder.c()
            LayoutNode.setHasAction(builder.b as LayoutNode, hasAction)
            if (element.modifier().foldIn(null, ModifierKeys.findSemantics) != null) {
                builder.c()
                LayoutNode.setHasSemantics(builder.b as LayoutNode)
            }
            if (element is WidgetImage) {
                val contentScale = element.contentScale
                val scaleType: ContentScaleType
                // contentScale 1 maps to FIT, 0 to CROP and 2 to FILL_BOUNDS. Any other value
                // throws with its description.
                if (contentScale == 1) {
                    scaleType = ContentScaleType.FIT
                } else if (contentScale == 0) {
                    scaleType = ContentScaleType.CROP
                } else {
                    if (contentScale != 2) {
                        throw IllegalStateException(("Unknown content scale " + ScaleNames.describe(element.contentScale)).toString())
                    }
                    scaleType = ContentScaleType.FILL_BOUNDS
                }
                builder.c()
                LayoutNode.setImageScale(builder.b as LayoutNode, scaleType)
                // An image has a description unless UiKit.isDecorative marks it decorative. Its
                // color filter is recorded only as present or absent.
                val hasDescription = !UiKit.isDecorative(element)
                builder.c()
                LayoutNode.setHasImageDescription(builder.b as LayoutNode, hasDescription)
                val hasColorFilter = element.colorFilter != null
                builder.c()
                LayoutNode.setHasImageColorFilter(builder.b as LayoutNode, hasColorFilter)
            } else if (element is ColumnElement) {
                // Columns and lazy columns record only horizontal alignment, rows only vertical,
                // and boxes both. The ints pass through toHorizontalAlignment and
                // toVerticalAlignment, which throw on anything but 0, 1 or 2.
                val alignment = toHorizontalAlignment(element.horizontalAlignment)
                builder.c()
                LayoutNode.setHorizontalAlignment(builder.b as LayoutNode, alignment)
            } else if (element is RowElement) {
                val alignment = toVerticalAlignment(element.verticalAlignment)
                builder.c()
                LayoutNode.setVerticalAlignment(builder.b as LayoutNode, alignment)
            } else if (element is BoxElement) {
                val horizontal = toHorizontalAlignment(element.alignment.horizontal)
                builder.c()
                LayoutNode.setHorizontalAlignment(builder.b as LayoutNode, horizontal)
                val vertical = toVerticalAlignment(element.alignment.vertical)
                builder.c()
                LayoutNode.setVerticalAlignment(builder.b as LayoutNode, vertical)
            } else if (element is LazyColumnElement) {
                val alignment = toHorizontalAlignment(element.horizontalAlignment)
                builder.c()
                LayoutNode.setHorizontalAlignment(builder.b as LayoutNode, alignment)
            }
            // Lazy columns are containers too, but their children are left out of the node. Every
            // other container's children are converted in order.
            if (element is WidgetContainer && element !is LazyColumnElement) {
                val children = element.children
                // Capacity hint from IterableUtils.sizeOrDefault, with 10 as the fallback.
                val nodes = ArrayList<Any?>(IterableUtils.sizeOrDefault(children, 10))
                val size = children.size
                while (childIndex < size) {
                    val child = children[childIndex]
                    childIndex++
                    nodes.add(toLayoutNode(context, child as WidgetElement))
                }
                builder.c()
                LayoutNode.addAllChildren(builder.b as LayoutNode, nodes)
            }
            return builder.a() as LayoutNode
        }

        // Same as createPangleAdError, but under a second, different fixed domain string.
        @JvmStatic
        fun createPangleAdsError(errorCode: Int, errorDomain: String): AdError {
            return AdError(errorCode, errorDomain, "com.pangle.ads")
        }

        // Feeds translated text back into the composition. For each response, keyed by virtual
        // view id, it looks up the semantics node with that id and invokes the node's SetText
        // action with the translated text. A missing response, text, node, action or callback
        // skips that entry silently.
        @JvmStatic
        fun applyTranslations(host: TranslationHost, responses: LongSparseArray<*>) {
            val size = responses.size()
            for (index in 0 until size) {
                // Keys are longs but node ids are ints; key.toInt() keeps only the low 32 bits.
                val key = responses.keyAt(index)
                val response = responses.get(key) as ViewTranslationResponse?
                if (response != null) {
                    val value = com.google.android.gms.internal.ads.d_2.g(response)
                    if (value != null) {
                        val text = value.text
                        if (text != null) {
                            val entry = host.currentNodes().nodeAt(key.toInt()) as SemanticsEntry?
                            if (entry != null) {
                                val node = entry.node
                                if (node != null) {
                                    val setTextKey = SemanticsActions.setText
                                    val found = node.config.props.find(setTextKey)
                                    val setText = found as AccessibilityAction?
                                    if (setText != null) {
                                        val callback = setText.action as OneArgFunction?
                                        if (callback != null) {
                                            val handled = callback.invoke(AnnotatedText(text.toString())) as Boolean?
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // True when the global Mobile Ads request configuration tags requests as child-directed or
        // as under the age of consent. 1 is the true value of both tags, so an unspecified (-1) or
        // false (0) tag does not count.
        @JvmStatic
        fun isChildDirected(): Boolean {
            val config = MobileAds.getRequestConfiguration()
            return config.tagForChildDirectedTreatment == 1 || config.tagForUnderAgeOfConsent == 1
        }

        // From API 29, asks Trace.isEnabled through TraceApi29. Below that, it calls
        // Trace.isTagEnabled(long) with TRACE_TAG_APP by reflection. Reflection failures are
        // logged at verbose level and reported as false. An exception thrown inside isTagEnabled
        // itself is rethrown: unchanged if it is a RuntimeException, wrapped otherwise.
        @JvmStatic
        fun isTraceTagEnabled(): Boolean = if (Build.VERSION.SDK_INT >= 29) {
            TraceApi29.isEnabled()
        } else {
            try {
                // Only the method serves as the cache marker. traceTagApp is assigned first, so
                // once the method is cached the tag value is too. If either lookup fails, the next
                // call tries again.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null as Any?)
                    val paramTypes = arrayOf<Class<*>>(java.lang.Long.TYPE)
                    Trace::class.java.getMethod("isTagEnabled", *paramTypes).also { isTagEnabledMethod = it }
                }
                isTagEnabledMethod!!.invoke(null as Any?, traceTagApp) as Boolean
            } catch (e: Exception) {
                if (e !is InvocationTargetException) {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                } else {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                false
            }
        }

        // Runs one enter/exit animation driven by a parent transition. When neither the parent's
        // target nor current state passes visible and the parent is idle, nothing is emitted.
        // Otherwise it keeps a child transition over EnterExitState in step with the parent. The
        // content is removed once that child rests at PostExit and the produced dispose flag is
        // true. Until then, it emits a layout node whose modifier runs the enter and exit
        // animations, and calls content with a VisibilityScopeImpl.
        @JvmStatic
        fun animatedEnterExit(transition: Transition, visible: OneArgFunction, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, shouldDispose: TwoArgFunction, content: ContentLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-891967166)
            var dirty: Int
            // Each argument's slot is filled the same way as in the other composables: unknown
            // slots ask the composer, lambdas and the predicate are compared by instance, and the
            // rest by equals.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(transition)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(visible)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(enter)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(exit)) 16384 else 8192
            }
            // The slot at 0x180000 is forced to static, and content's changes go into the slot at
            // 0xc00000. This is the layout animatedVisibilityImpl builds when it calls in.
            var dirty2 = (if ((0x30000 and changed) == 0) dirty or (if (composer.changedInstance(shouldDispose)) 131072 else 65536) else dirty) or 0x180000
            if ((0xc00000 and changed) == 0) {
                dirty2 = dirty2 or if (composer.changedInstance(content)) 8388608 else 4194304
            }
            // shouldExecute receives the force bit and whether any slot differs. 0x492493 keeps
            // bit 0 plus the low bit of every slot, and 4793490 (0x492492) means every slot
            // reported same with nothing forced; only then can the body be skipped.
            if (composer.shouldExecute(dirty2 and 1, (0x492493 and dirty2) != 4793490)) {
                val targetState = transition.targetState
                // Both the target and the current value are tested, so content stays while an exit
                // runs, and seeking or running keeps it too. The empty replace group keeps this
                // branch's group distinct from the other branch's.
                if (!(visible.invoke(targetState.value) as Boolean) && !(visible.invoke(transition.currentState()) as Boolean) && !transition.isSeeking() && !transition.isRunning()) {
                    composer.startReplaceGroup(1790694746)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1788522886)
                    val transitionBits = dirty2 and 0xe
                    val withLabel = transitionBits or 0x30
                    val labelBits = withLabel and 0xe
                    // Remembers the parent's current state as the starting target. It is refreshed
                    // only when the transition argument changes: labelBits of 4, or an unknown
                    // slot whose changed check succeeds.
                    val targetInvalid = (labelBits xor 6) > 4 && composer.changed(transition) || (withLabel and 6) == 4
                    var targetHolder = composer.rememberedValue()
                    val empty = Sentinels.empty
                    if (targetInvalid || targetHolder == empty) {
                        targetHolder = transition.currentState()
                        composer.updateRememberedValue(targetHolder)
                    }
                    // While seeking, the live current state is used instead of the remembered one.
                    val initialTarget = if (transition.isSeeking()) transition.currentState() else targetHolder
                    composer.startReplaceGroup(-466616829)
                    // Both EnterExitState values come from targetEnterExit, each call in its own
                    // replace group, so each keeps its own remembered hasBeenVisible flag.
                    val initialState = targetEnterExit(transition, visible, initialTarget, composer)
                    composer.endGroup(false)
                    val target = targetState.value
                    composer.startReplaceGroup(-466616829)
                    val targetEnterState = targetEnterExit(transition, visible, target, composer)
                    composer.endGroup(false)
                    val childBits = labelBits or 0xc00
                    val transitionFlags = Transitions.defaultFlag
                    val childChanged = (childBits and 0xe) xor 6
                    val childInvalid = childChanged > 4 && composer.changed(transition) || (childBits and 6) == 4
                    var childHolder = composer.rememberedValue()
                    if (childInvalid || childHolder == empty) {
                        // The child transition starts at initialState and is attached to the
                        // parent. Its label is built from the parent's label and the " >
                        // EnterExitTransition" suffix.
                        childHolder = Transition(InitialState(initialState), transition,
                            com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.q(StringBuilder(),
                                transition.label, " > EnterExitTransition"))
                        composer.updateRememberedValue(childHolder)
                    }
                    val childTransition = childHolder as Transition
                    // The effect object is rebuilt when the parent changes or a new child
                    // transition is remembered. disposableEffect, keyed by the child, runs it and
                    // its cleanup.
                    val disposeChanged = (childChanged > 4 && composer.changed(transition) || (childBits and 6) == 4) or composer.changed(childTransition)
                    var disposer = composer.rememberedValue()
                    if (disposeChanged || disposer == empty) {
                        disposer = ChildTransitionEffect(12, transition, childTransition)
                        composer.updateRememberedValue(disposer)
                    }
                    Runtime.disposableEffect(childTransition, disposer as OneArgFunction, composer)
                    // While seeking, the child moves directly between the two states. Otherwise
                    // the child animates toward the new target and its seeking flag is cleared.
                    if (transition.isSeeking()) {
                        childTransition.seekTo(initialState, targetEnterState)
                    } else {
                        childTransition.updateTarget(targetEnterState)
                        val notSeeking = java.lang.Boolean.FALSE
                        childTransition.seekingState.value = notSeeking
                    }
                    // rememberUpdated keeps the latest shouldDispose visible to the producer
                    // without restarting it for every new lambda.
                    val updatedDispose = Runtime.rememberUpdated(shouldDispose, composer)
                    val childCurrent = childTransition.currentState()
                    val childTarget = childTransition.targetState
                    // The value shouldDispose gives for the child's current and target states is
                    // the key of produceState, so the producer restarts whenever that value
                    // changes.
                    val disposeKey = shouldDispose.invoke(childCurrent, childTarget.value)
                    val producerChanged = composer.changed(childTransition) or composer.changed(updatedDispose)
                    var producer = composer.rememberedValue()
                    if (producerChanged || producer == empty) {
                        producer = ExitFinishedProducer(childTransition, updatedDispose, null)
                        composer.updateRememberedValue(producer)
                    }
                    val shouldDisposeState = Runtime.produceState(composer, disposeKey, producer as TwoArgFunction)
                    val current = childTransition.currentState()
                    val postExit = EnterExitState.PostExit
                    // Content is removed only when the child has reached PostExit, still targets
                    // PostExit, and the produced flag is true; otherwise it stays composed.
                    if (current == postExit && childTarget.value == postExit && (shouldDisposeState.value as Boolean)) {
                        composer.startReplaceGroup(1790688794)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1789551931)
                        // The scope wrapping the child transition is rebuilt only when the
                        // transition slot is 4 (changed).
                        val scopeInvalid = if (transitionBits == 4) 1 else 0
                        var scopeHolder = composer.rememberedValue()
                        if (scopeInvalid != 0 || scopeHolder == empty) {
                            scopeHolder = VisibilityScopeImpl(childTransition)
                            composer.updateRememberedValue(scopeHolder)
                        }
                        val scope = scopeHolder as VisibilityScopeImpl
                        val shifted = dirty2 shr 6
                        // The enter and exit change bits are shifted down by 6 into the flags of
                        // the enter/exit modifier call, whose label is "Built-in".
                        val enterExitModifier = androidx.compose.animation.c_2.a(childTransition, enter, exit, "Built-in", composer,
                            (shifted and 0x70) or 0x6000 or (shifted and 0x380))
                        composer.startReplaceGroup(1581779440)
                        composer.endGroup(false)
                        // The caller's modifier comes first and the enter/exit modifier after it.
                        val combined = modifier.then(enterExitModifier.then(EmptyModifier.instance))
                        var policyHolder = composer.rememberedValue()
                        // The measure policy is created from the scope on the first composition
                        // only.
                        if (policyHolder == empty) {
                            policyHolder = ContentMeasurePolicy(scope)
                            composer.updateRememberedValue(policyHolder)
                        }
                        val policy = policyHolder as ContentMeasurePolicy
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentLocalMap()
                        val materialized = ComposedModifiers.materialize(composer, combined)
                        val factory = NodeOps.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Runtime.updateNode(composer, policy, NodeOps.setMeasurePolicy)
                        Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                        // Content's change bits move from the slot at 0xc00000 to slot 1 (0x70) of
                        // the lambda call, since slot 0 holds the scope. Shifting right by 18
                        // lands bits 22-23 on bits 4-5.
                        content.call(scope, composer, (dirty2 shr 18) and 0x70)
                        // The node, the content replace group and the outer visible-branch group
                        // are closed in reverse order of opening.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = AnimatedContentRestart(transition, visible, modifier, enter, exit, shouldDispose, content, changed)
            }
        }

        // True for dp and resource sizes, which need a sizing child view in applyModifiers. False
        // for expand, fill, wrap or null. Any other subtype throws MissingBranchException.
        @JvmStatic
        fun isFixedDimension(dimension: Dimension?): Boolean {
            if (dimension is DpDimension || dimension is ResourceDimension) {
                return true
            }
            if (!(dimension == ExpandDimension.instance || dimension == FillDimension.instance || dimension == WrapDimension.instance || dimension == null)) {
                throw MissingBranchException()
            }
            return false
        }

        // Column-scoped AnimatedVisibility. When the body runs, it always uses EmptyModifier, the
        // default enter and exit transitions built here, and the label "AnimatedVisibility". The
        // passed modifier, enter, exit and label reach only the restart block, when the body is
        // skipped. The visible flag drives a Boolean transition checked with
        // VisibilityPredicates.forColumn.
        @JvmStatic
        fun columnAnimatedVisibility(scope: ColumnScopeRef, visible: Boolean, modifier: EmptyModifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?, content: ContentLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(1766503102)
            // 0x36d80 puts value 3 (static) in the modifier, enter, exit and label slots, so only
            // visible and content can report a change.
            var dirty = (if ((changed and 0x30) == 0) changed or (if (composer.changedBoolean(visible)) 32 else 16) else changed) or 0x36d80
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 1048576 else 524288
            }
            val currentLabel: String?
            val currentModifier: EmptyModifier?
            val currentEnter: EnterTransition?
            val currentExit: ExitTransition?
            if (composer.shouldExecute(dirty and 1, (0x92491 and dirty) != 599184)) {
                currentModifier = EmptyModifier.instance
                currentEnter = androidx.compose.animation.c_2.e(null, 3).plus(androidx.compose.animation.c_2.d())
                currentExit = androidx.compose.animation.c_2.f(null, 3).plus(androidx.compose.animation.c_2.k())
                val boxed: Boolean = visible
                // shifted moves every slot down one position: visible goes from slot 1 to 0 and
                // content from slot 6 to 5, where animatedVisibilityImpl expects them. Modifier,
                // enter and exit keep slots 2 to 4, and 0x30 marks the predicate slot static.
                val shifted = dirty shr 3
                currentLabel = "AnimatedVisibility"
                // Transitions.update keeps one Boolean transition labelled AnimatedVisibility
                // whose target follows visible. Visible's slot becomes slot 0 and the label's slot
                // (0x70000 >> 12) becomes slot 1.
                animatedVisibilityImpl(Transitions.update(boxed, "AnimatedVisibility", composer, (shifted and 0xe) or ((dirty shr 12) and 0x70)),
                    VisibilityPredicates.forColumn, currentModifier, currentEnter, currentExit, content, composer,
                    (dirty and 0xe000) or ((dirty and 0x380) or 0x30 or (dirty and 0x1c00)) or (shifted and 0x70000))
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentEnter = enter
                currentExit = exit
                currentLabel = label
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = ColumnVisibilityRestart(scope, visible, currentModifier, currentEnter, currentExit, currentLabel, content, changed)
            }
        }

        // Row-scoped AnimatedVisibility. The modifier always passes through. Bits 4 and 8 of
        // defaults mean enter or exit was omitted, and the default transitions built in the body
        // then replace them. The label is fixed at "AnimatedVisibility" when the body runs, and
        // the Boolean transition is checked with VisibilityPredicates.forRow.
        @JvmStatic
        fun rowAnimatedVisibility(scope: RowScopeRef, visible: Boolean, modifier: Modifier, enter: EnterTransition?, exit: ExitTransition?, label: String?, content: ContentLambda, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-1741346906)
            var dirty: Int
            if ((changed and 0x30) == 0) {
                dirty = (if (composer.changedBoolean(visible)) 32 else 16) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            }
            // An omitted enter marks its slot static (0xc00), so it never triggers a run by
            // itself; exit is handled the same way with 0x6000.
            val enterDefault = defaults and 4
            var currentEnter: EnterTransition?
            if (enterDefault != 0) {
                dirty = dirty or 0xc00
                currentEnter = enter
            } else if ((changed and 0xc00) == 0) {
                currentEnter = enter
                dirty = dirty or if (composer.changed(enter)) 2048 else 1024
            } else {
                currentEnter = enter
            }
            val exitDefault = defaults and 8
            var currentExit: ExitTransition?
            if (exitDefault != 0) {
                dirty = dirty or 0x6000
                currentExit = exit
            } else if ((changed and 0x6000) == 0) {
                currentExit = exit
                dirty = dirty or if (composer.changed(exit)) 16384 else 8192
            } else {
                currentExit = exit
            }
            // 0x30000 marks the label slot static.
            var dirty2 = dirty or 0x30000
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or if (composer.changedInstance(content)) 1048576 else 524288
            }
            val currentLabel: String?
            if (composer.shouldExecute(dirty2 and 1, (0x92491 and dirty2) != 599184)) {
                if (enterDefault != 0) {
                    currentEnter = androidx.compose.animation.c_2.e(null, 3).plus(androidx.compose.animation.c_2.b(null, 15))
                }
                if (exitDefault != 0) {
                    currentExit = androidx.compose.animation.c_2.f(null, 3).plus(androidx.compose.animation.c_2.i(null, 15))
                }
                val boxed: Boolean = visible
                // Same regrouping as the column variant: visible goes to slot 0, content to slot
                // 5, and the predicate slot is static.
                val shifted = dirty2 shr 3
                animatedVisibilityImpl(Transitions.update(boxed, "AnimatedVisibility", composer, (shifted and 0xe) or ((dirty2 shr 12) and 0x70)),
                    VisibilityPredicates.forRow, modifier, currentEnter, currentExit, content, composer,
                    (dirty2 and 0xe000) or ((dirty2 and 0x380) or 0x30 or (dirty2 and 0x1c00)) or (shifted and 0x70000))
                currentLabel = "AnimatedVisibility"
            } else {
                composer.skipToGroupEnd()
                currentLabel = label
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = RowVisibilityRestart(scope, visible, modifier, currentEnter, currentExit, currentLabel, content, changed, defaults)
            }
        }

        // Top-level AnimatedVisibility. It drives a Boolean transition from visible and passes it
        // to animatedVisibilityImpl with the identity predicate, so the transition's own value
        // decides visibility. Bit 2 of defaults substitutes EmptyModifier; enter and exit are
        // always the caller's.
        @JvmStatic
        fun animatedVisibility(visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?, content: ContentLambda, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(2088733774)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedBoolean(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(enter)) 256 else 128
            }
            // 0x6000 marks the label slot static.
            var dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composer.changed(exit)) 2048 else 1024) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or if (composer.changedInstance(content)) 131072 else 65536
            }
            val currentModifier: Modifier?
            val currentLabel: String?
            if (composer.shouldExecute(dirty2 and 1, (0x12493 and dirty2) != 74898)) {
                currentModifier = if (modifierDefault != 0) EmptyModifier.instance else modifier
                // The transition call gets visible's slot 0 and the label's slot 4 (0xe000), moved
                // down 9 bits into slot 1.
                val transition = Transitions.update(visible, "AnimatedVisibility", composer, (dirty2 and 0xe) or ((dirty2 shr 9) and 0x70))
                val identity = VisibilityPredicates.identity
                // Shifting left by 3 moves modifier, enter and exit up one slot, to slots 2, 3 and
                // 4 of animatedVisibilityImpl. Content stays in slot 5 (0x70000), and the
                // predicate slot is static.
                val shifted = dirty2 shl 3
                animatedVisibilityImpl(transition, identity, currentModifier, enter, exit, content, composer,
                    (shifted and 0xe000) or ((shifted and 0x380) or 0x30 or (shifted and 0x1c00)) or (dirty2 and 0x70000))
                currentLabel = "AnimatedVisibility"
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentLabel = label
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = AnimatedVisibilityRestart(visible, currentModifier, enter, exit, currentLabel, content, changed, defaults)
            }
        }

        // Shared body of the AnimatedVisibility variants. It remembers a VisibilityLayoutMeasure
        // for the predicate and transition, wraps the modifier with it, and hands everything to
        // animatedEnterExit with DisposeRules.onExitFinished. enter and exit must be non-null
        // here; the !! throws a NullPointerException otherwise.
        @JvmStatic
        fun animatedVisibilityImpl(transition: Transition, visible: OneArgFunction, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, content: ContentLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(429978603)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(transition)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(visible)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(enter)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(exit)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 131072 else 65536
            }
            val one = 1
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val visibleBits = dirty and 0x70
                val transitionBits = dirty and 0xe
                // The remembered measure is rebuilt when the predicate slot is 32 (changed) or the
                // transition slot is 4 (changed).
                val invalid = (if (visibleBits == 32) 1 else 0) or (if (transitionBits != 4) 0 else one)
                var measure = composer.rememberedValue()
                if (invalid != 0 || measure == Sentinels.empty) {
                    measure = VisibilityLayoutMeasure(visible, transition)
                    composer.updateRememberedValue(measure)
                }
                // Flags for animatedEnterExit: 0x30000 marks shouldDispose static, and the left
                // shift by 6 moves content up two slots, from 0x70000 to 0x1c00000. The other
                // slots already line up.
                animatedEnterExit(transition, visible, androidx.compose.ui.layout.a_2.b(modifier, measure as ThreeArgFunction), enter!!, exit!!,
                    DisposeRules.onExitFinished, content, composer,
                    0x30000 or transitionBits or visibleBits or (dirty and 0x1c00) or (0xe000 and dirty) or ((dirty shl 6) and 0x1c00000))
            } else {
                composer.skipToGroupEnd()
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = TransitionVisibilityRestart(transition, visible, modifier, enter, exit, content, changed)
            }
        }

        // Returns a new Scale with both factors 1 on every call.
        @JvmStatic
        fun defaultScale(): Scale {
            return Scale(1.0f, 1.0f)
        }

        // Appends a shadow layer to modifier. Bit 2 of defaults selects the rectangle shape;
        // otherwise shape must be non-null. An elevation of 0 or less returns modifier unchanged.
        // A positive elevation sets clip and uses ShadowDefaults.ambient for both shadow colors.
        // Example: callers passing 28 keep their own shape, since 28 and 2 is 0, while 30 picks
        // the rectangle and may pass null.
        @JvmStatic
        fun shadow(modifier: Modifier, elevation: Float, shape: RoundedShape?, defaults: Int): Modifier {
            val actualShape: Shape = if ((defaults and 2) != 0) Graphics.rectangle else shape!!
            val clip: Boolean
            if (elevation.compareTo(0f) > 0) {
                clip = true
            } else {
                clip = false
            }
            val ambient = ShadowDefaults.ambient
            if (elevation.compareTo(0f) <= 0 && !clip) {
                return modifier
            }
            return modifier.then(ShadowGraphicsLayerElement(elevation, actualShape, clip, ambient, ambient))
        }

        // Horizontal divider of thickness 0.5 in the theme's divider color. The function has no
        // parameters, so a changed value of 0 lets a skipping composer skip it.
        @JvmStatic
        fun dividerLine(changed: Int, composer: Composer) {
            composer.startRestartGroup(488776358)
            if (changed == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(80669495)
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                composer.endGroup(false)
                val divider = colors.divider
                Dividers.horizontalDivider(androidx.compose.foundation.layout.a_2.o(EmptyModifier.instance, 8f, 0.0f, 2), 0.5f, divider, composer, 54, 0)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = IndexedRestart(changed, 23)
            }
        }

        // Full-width clickable handle for a SheetState. A click runs a remembered SheetToggle. The
        // icon inside shows a down arrow while state.expanded is true and a dash otherwise, and
        // also carries a remembered DragHandle callback. Both vector icons are built on first use
        // and cached in static fields, which later calls reuse.
        @JvmStatic
        fun sheetHandle(state: SheetState, color: Long, composer: Composer, changed: Int) {
            var tint = color
            composer.startRestartGroup(-2040297189)
            // The color slot is set to same (0x10), so only the state argument and the force bit
            // can prevent a skip.
            val dirty = changed or (if (composer.changed(state)) 4 else 2) or 0x10
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val dirty2: Int
                // Bit 1 of changed, with valid defaults, means default expressions were already
                // evaluated, so the theme is not read. Otherwise tint becomes the theme's
                // secondaryText, replacing the passed color.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Clears the color slot after defaults are resolved.
                    dirty2 = dirty and 0x70.inv()
                } else {
                    composer.startReplaceGroup(80669495)
                    val colors = composer.consume(ThemeLocals.colors) as AppColors
                    composer.endGroup(false)
                    tint = colors.secondaryText
                    dirty2 = dirty and 0x70.inv()
                }
                composer.endDefaults()
                val base = EmptyModifier.instance
                val fillWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                composer.startReplaceGroup(-1644542952)
                val stateBits = dirty2 and 0xe
                // The toggle and the drag callback are rebuilt only when the state slot is 4
                // (changed).
                val toggleInvalid = if (stateBits == 4) 1 else 0
                var toggleHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                if (toggleInvalid != 0 || toggleHolder == empty) {
                    toggleHolder = SheetToggle(state, 1)
                    composer.updateRememberedValue(toggleHolder)
                }
                val onClick = toggleHolder as NoArgFunction
                composer.endGroup(false)
                val clickable = androidx.compose.foundation.a_2.c(fillWidth, null, null, false, null, null, onClick, 28)
                val policy = BoxPolicies.measurePolicy(Alignments.center, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, clickable)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, policy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                // The icon is chosen again on each run, so flipping expanded switches between
                // arrow and dash.
                var icon: ImageVector?
                if (state.expanded.value as Boolean) {
                    icon = SheetIcons.arrowDown
                    if (icon == null) {
                        // Built once: a path on a 32 by 32 viewport, filled with a solid color,
                        // then stored in SheetIcons.arrowDown for later calls.
                        val builder = ImageVectorBuilder("SheetArrowDown", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                        val fill = SolidBrush(Graphics.color(4286940549L))
                        val path = PathStarts.startAt(23.6056f, 12.3789f)
                        path.curveTo(23.7306f, 12.5028f, 23.8298f, 12.6503f, 23.8975f, 12.8128f)
                        path.curveTo(23.9651f, 12.9752f, 24.0f, 13.1495f, 24.0f, 13.3255f)
                        path.curveTo(24.0f, 13.5015f, 23.9651f, 13.6758f, 23.8975f, 13.8383f)
                        path.curveTo(23.8298f, 14.0008f, 23.7306f, 14.1482f, 23.6056f, 14.2722f)
                        path.lineTo(16.9389f, 20.9389f)
                        path.curveTo(16.815f, 21.0638f, 16.6675f, 21.163f, 16.505f, 21.2307f)
                        path.curveTo(16.3426f, 21.2984f, 16.1683f, 21.3333f, 15.9923f, 21.3333f)
                        path.curveTo(15.8163f, 21.3333f, 15.642f, 21.2984f, 15.4795f, 21.2307f)
                        path.curveTo(15.317f, 21.163f, 15.1696f, 21.0638f, 15.0456f, 20.9389f)
                        path.lineTo(8.3789f, 14.2722f)
                        path.curveTo(8.254f, 14.1482f, 8.1548f, 14.0008f, 8.0871f, 13.8383f)
                        path.curveTo(8.0194f, 13.6758f, 7.9845f, 13.5015f, 7.9845f, 13.3255f)
                        path.curveTo(7.9845f, 13.1495f, 8.0194f, 12.9752f, 8.0871f, 12.8128f)
                        path.curveTo(8.1548f, 12.6503f, 8.254f, 12.5028f, 8.3789f, 12.3789f)
                        path.curveTo(8.5029f, 12.2539f, 8.6503f, 12.1547f, 8.8128f, 12.087f)
                        path.curveTo(8.9753f, 12.0193f, 9.1496f, 11.9845f, 9.3256f, 11.9845f)
                        path.curveTo(9.5016f, 11.9845f, 9.6759f, 12.0193f, 9.8384f, 12.087f)
                        path.curveTo(10.0008f, 12.1547f, 10.1483f, 12.2539f, 10.2723f, 12.3789f)
                        path.lineTo(15.9923f, 18.1122f)
                        path.lineTo(21.7123f, 12.3789f)
                        path.curveTo(21.8362f, 12.2539f, 21.9837f, 12.1547f, 22.1462f, 12.087f)
                        path.curveTo(22.3086f, 12.0193f, 22.4829f, 11.9845f, 22.6589f, 11.9845f)
                        path.curveTo(22.835f, 11.9845f, 23.0092f, 12.0193f, 23.1717f, 12.087f)
                        path.curveTo(23.3342f, 12.1547f, 23.4817f, 12.2539f, 23.6056f, 12.3789f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, 0, fill, null, 0.0f, 0, 0, 4.0f)
                        icon = builder.build()
                        SheetIcons.arrowDown = icon
                    }
                } else {
                    icon = LineIcons.dash
                    if (icon == null) {
                        // Dash icon: a single stroked horizontal line from (8, 15) to (24, 15),
                        // stroke width 3 and no fill, cached in LineIcons.dash.
                        val builder = ImageVectorBuilder("Dash", 32f, 32f, 32.0f, 32.0f, 0L, 0, false, 224)
                        val stroke = SolidBrush(Graphics.color(4286940549L))
                        val fillType = VectorDefaults.defaultFillType
                        val nodes = ArrayList<Any?>(32)
                        nodes.add(MoveToNode(8.0f, 15.0f))
                        nodes.add(HorizontalToNode(24.0f))
                        ImageVectorBuilder.addPath(builder, nodes, 0, null, stroke, 3.0f, 1, 0, 4.0f)
                        icon = builder.build()
                        LineIcons.dash = icon
                    }
                }
                val sized = androidx.compose.foundation.layout.c_2.k(base, Dimens.handleWidth)
                composer.startReplaceGroup(-1154614000)
                val dragInvalid = if (stateBits == 4) 1 else 0
                var dragHolder = composer.rememberedValue()
                if (dragInvalid != 0 || dragHolder == empty) {
                    dragHolder = DragHandle(state, 9)
                    composer.updateRememberedValue(dragHolder)
                }
                val onDrag = dragHolder as OneArgFunction
                composer.endGroup(false)
                Icons.icon(icon, null, androidx.compose.ui.graphics.a_2.a(sized, onDrag), tint, composer, 48, 0)
                composer.endGroup(true)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                // The restart block receives the tint actually used, which is the theme color when
                // defaults ran.
                restart.updateBlock = HandleRestart(state, changed, 1, tint)
            }
        }

        // Maps a parent state to an EnterExitState for the child transition. While seeking:
        // Visible if the target passes visible, PostExit if the current state does, else PreEnter.
        // Otherwise, a remembered flag latches true once the current state has been visible. The
        // result is then Visible for a visible target, PostExit if the flag is set, else PreEnter.
        // Example: a transition that has never shown gives PreEnter; after it shows, a hidden
        // target gives PostExit.
        @JvmStatic
        fun targetEnterExit(transition: Transition, visible: OneArgFunction, targetState: Any?, composer: Composer): EnterExitState {
            // The movable group keyed by the transition ties the remembered flag to that
            // transition instance.
            composer.startMovableGroup(-902032957, transition)
            val state: EnterExitState
            if (transition.isSeeking()) {
                composer.startReplaceGroup(2101770115)
                composer.endGroup(false)
                state = if (visible.invoke(targetState) as Boolean) EnterExitState.Visible
                else if (visible.invoke(transition.currentState()) as Boolean) EnterExitState.PostExit else EnterExitState.PreEnter
            } else {
                composer.startReplaceGroup(2102044248)
                var holder = composer.rememberedValue()
                if (holder == Sentinels.empty) {
                    // Latched flag: it is set to true below and never reset in this function.
                    holder = Runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(holder)
                }
                val hasBeenVisible = holder as MutableState
                if (visible.invoke(transition.currentState()) as Boolean) {
                    hasBeenVisible.value = java.lang.Boolean.TRUE
                }
                state = if (visible.invoke(targetState) as Boolean) EnterExitState.Visible
                else if (hasBeenVisible.value as Boolean) EnterExitState.PostExit else EnterExitState.PreEnter
                composer.endGroup(false)
            }
            composer.endGroup(false)
            return state
        }

        // Icon button with the fullscreen-exit icon, drawn on the theme background in the given
        // shape and tinted onBackground; clicks go straight to onClick. The icon is built once
        // from a 960 by 960 viewport scaled to 24 by 24 and cached in ScreenIcons.fullscreenExit.
        @JvmStatic
        fun exitFullscreenButton(onClick: NoArgFunction, modifier: Modifier, shape: RoundedShape, composer: Composer, changed: Int) {
            composer.startRestartGroup(1074459704)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(shape)) 256 else 128
            }
            // Skips only when onClick, modifier and shape all reported same (0x93 masked to 146)
            // and nothing is forced.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // There are no default expressions here, so the defaults block only skips its
                // group when defaults are valid.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                var icon = ScreenIcons.fullscreenExit
                if (icon == null) {
                    val builder = ImageVectorBuilder("FullscreenExit", 24.0f, 24.0f, 960.0f, 960.0f, 0L, 0, false, 224)
                    val fill = SolidBrush(Graphics.color(4293454573L))
                    val path = PathBuilder(0.toByte(), 2)
                    path.moveTo(240.0f, 840.0f)
                    path.verticalLineBy(-120.0f)
                    path.lineTo(120.0f, 720.0f)
                    path.verticalLineBy(-80.0f)
                    path.horizontalLineBy(200.0f)
                    path.verticalLineBy(200.0f)
                    path.horizontalLineBy(-80.0f)
                    path.close()
                    path.moveTo(640.0f, 840.0f)
                    path.verticalLineBy(-200.0f)
                    path.horizontalLineBy(200.0f)
                    path.verticalLineBy(80.0f)
                    path.lineTo(720.0f, 720.0f)
                    path.verticalLineBy(120.0f)
                    path.horizontalLineBy(-80.0f)
                    path.close()
                    path.moveTo(120.0f, 320.0f)
                    path.verticalLineBy(-80.0f)
                    path.horizontalLineBy(120.0f)
                    path.verticalLineBy(-120.0f)
                    path.horizontalLineBy(80.0f)
                    path.verticalLineBy(200.0f)
                    path.lineTo(120.0f, 320.0f)
                    path.close()
                    path.moveTo(640.0f, 320.0f)
                    path.verticalLineBy(-200.0f)
                    path.horizontalLineBy(80.0f)
                    path.verticalLineBy(120.0f)
                    path.horizontalLineBy(120.0f)
                    path.verticalLineBy(80.0f)
                    path.lineTo(640.0f, 320.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, 0, fill, null, 0.0f, 0, 0, 4.0f)
                    icon = builder.build()
                    ScreenIcons.fullscreenExit = icon
                }
                composer.startReplaceGroup(80669495)
                val colorsLocal = ThemeLocals.colors
                val colors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val sized = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.a_2.a(modifier, colors.background, shape), 52f, 42f,
                    0.0f, 12)
                composer.startReplaceGroup(80669495)
                val tintColors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val tint = tintColors.onBackground
                // onClick's change bits pass through in slot 0.
                AppComponents.iconButton(onClick, icon, sized, Float.NaN, false, null, ColorValue(tint), 0.0f, null, composer, (dirty and 0xe) or 0xc00, 432)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = ButtonRestart(onClick, modifier, shape, changed, 8)
            }
        }

        // Reports the whole editing text to an input method. startOffset is 0, partialStartOffset
        // -1 marks a full-text report rather than a partial change, and partialEndOffset is the
        // text length. The selection bounds come from TextRanges.start and TextRanges.end.
        @JvmStatic
        fun toExtractedText(value: EditingValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotated.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = TextRanges.start(selection)
            extracted.selectionEnd = TextRanges.end(selection)
            // Single-line unless the text contains a line break.
            extracted.flags = if (!StringUtil.containsChar(value.annotated.text, '\n')) 1 else 0
            return extracted
        }

        // Toolbar row shown in fullscreen: the undo/redo pill on the left, a weight-1 spacer, and
        // the exit button on the right. Each button animates in and out through the enclosing
        // VisibilityScope with 250 ms tweens. Shadows are applied only after the remembered
        // revealed flag turns true, which the ToolbarReveal effect controls. The modifier argument
        // is replaced by EmptyModifier whenever the body runs.
        @JvmStatic
        fun fullscreenControls(scope: VisibilityScope, history: DrawingHistory, onExitFullscreen: NoArgFunction, modifier: EmptyModifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1570749155)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(scope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // Bit 0x40 is the identity bit of the history slot and chooses changedInstance
                // over changed.
                dirty = dirty or if (if ((changed and 0x40) == 0) composer.changed(history) else composer.changedInstance(history)) 32 else 16
            }
            // 0xc00 marks the modifier slot static. Skipping needs scope, history and
            // onExitFullscreen all reported same (0x493 masked to 1170).
            val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onExitFullscreen)) 256 else 128) else dirty) or 0xc00
            val currentModifier: EmptyModifier?
            if ((dirty2 and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                currentModifier = EmptyModifier.instance
                composer.startReplaceGroup(-1519053379)
                var revealHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                if (revealHolder == empty) {
                    revealHolder = Runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(revealHolder)
                }
                // revealed starts false on the first composition and persists across
                // recompositions in this slot.
                val revealed = revealHolder as MutableState
                composer.endGroup(false)
                val pillShape = Shapes.percent(100)
                val leftPillShape = Shapes.percentCorners(0, 100, 6)
                val unit = UnitValue.instance
                composer.startReplaceGroup(-1519046809)
                var effectHolder = composer.rememberedValue()
                if (effectHolder == empty) {
                    effectHolder = ToolbarReveal(revealed, null)
                    composer.updateRememberedValue(effectHolder)
                }
                val effect = effectHolder as TwoArgFunction
                composer.endGroup(false)
                // Keyed on the Unit value, the effect starts once when this enters composition and
                // is not restarted by recomposition.
                Runtime.launchedEffect(composer, unit, effect)
                val fillWidth = androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0f)
                val spacing = 8f
                val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 0.0f, spacing, 1)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, padded)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, rowPolicy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                // History pill animations: two enter transitions combined with plus and one exit
                // transition, all on 250 ms tweens.
                val historyModifier = scope.animateEnterExit(androidx.compose.foundation.layout.a_2.q(currentModifier, spacing, 0.0f, 0.0f, 0.0f, 14),
                    androidx.compose.animation.c_2.e(Tweens.tween(250, 0, null, 6), 2)
                        .plus(androidx.compose.animation.c_2.g(Tweens.tween(250, 0, null, 6), 6)),
                    androidx.compose.animation.c_2.f(Tweens.tween(250, 0, null, 6), 2))
                val isRevealed = revealed.value as Boolean
                val elevation = 2f
                // thenIf attaches the pill shadow only while revealed is true.
                val shadowed = Modifiers.thenIf(historyModifier, isRevealed, shadow(currentModifier, elevation, pillShape, 28))
                composer.startReplaceGroup(80669495)
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                composer.endGroup(false)
                // Flags: 8 sets history's identity bit, and (dirty2 shr 3) and 0xe moves history's
                // change bits from slot 1 to slot 0. Defaults of 0 means the modifier is supplied.
                undoRedoButtons(history, androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.a_2.a(shadowed,
                    colors.background, pillShape), 52f, 42f, 0.0f, 12), 4f, 0.0f, 2), composer, 8 or ((dirty2 shr 3) and 0xe), 0)
                if ((if (1.0f > 0.0) 1 else 0) == 0) {
                    Requirements.require("invalid weight; must be greater than zero")
                }
                // A weight-1 spacer takes the remaining width and pushes the exit button to the
                // end of the row.
                LayoutUtil.spacer(composer, LayoutWeightElement(1.0f, true))
                val fadeIn = androidx.compose.animation.c_2.e(Tweens.tween(250, 0, null, 6), 2)
                val slideSpec = Tweens.tween(250, 0, null, 6)
                composer.startReplaceGroup(-873779004)
                var offsetHolder = composer.rememberedValue()
                if (offsetHolder == empty) {
                    // SlideOffsets is remembered once and wrapped in SlideInLambda for the exit
                    // button's slide-in.
                    offsetHolder = SlideOffsets(8)
                    composer.updateRememberedValue(offsetHolder)
                }
                val offsets = offsetHolder as OneArgFunction
                composer.endGroup(false)
                val slideIn = SlideInLambda(offsets, 2)
                // The exit button uses leftPillShape for both its background and its shadow.
                // onExitFullscreen's change bits move from slot 2 to slot 0 through shr 6.
                exitFullscreenButton(onExitFullscreen, Modifiers.thenIf(scope.animateEnterExit(currentModifier, fadeIn.plus(EnterTransition(TransitionData(null, SlideSpec(slideIn, slideSpec), null, null, null, 61))),
                    androidx.compose.animation.c_2.f(Tweens.tween(250, 0, null, 6), 2)), revealed.value as Boolean,
                    shadow(currentModifier, elevation, leftPillShape, 28)), leftPillShape, composer, (dirty2 shr 6) and 0xe)
                composer.endGroup(true)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = RowRestart(scope, history, onExitFullscreen, currentModifier, changed, 3)
            }
        }

        // Maps a Dimension to its proto kind. On API 31 and later, DimensionApi31 decides.
        // Earlier, the dimension is first resolved against the context, so only dp, wrap, fill or
        // expand can remain; these give EXACT, WRAP, FILL or EXPAND. Anything else after
        // resolution throws.
        @JvmStatic
        fun toDimensionType(dimension: Dimension, context: Context): DimensionType {
            if (Build.VERSION.SDK_INT >= 31) {
                return DimensionApi31.instance.toProto(dimension)
            }
            val resolved = Dimensions.resolve(dimension, context)
            if (resolved is DpDimension) {
                return DimensionType.EXACT
            }
            if (resolved is WrapDimension) {
                return DimensionType.WRAP
            }
            if (resolved is FillDimension) {
                return DimensionType.FILL
            }
            if (resolved !is ExpandDimension) {
                throw IllegalStateException("After resolution, no other type should be present")
            }
            return DimensionType.EXPAND
        }

        // Runs content with the layout-direction local forced to left-to-right, whatever the
        // surrounding direction is. It skips when content reported same ((changed and 3) == 2) and
        // the composer is skipping.
        @JvmStatic
        fun ltrProvider(content: ContentLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1920202897)
            if ((changed and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                Runtime.provideLocal(PlatformLocals.layoutDirection.provides(Direction.Ltr), content, composer, 56)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = CompositionRestart(content, changed, 2)
            }
        }

        // Maps 0 to TOP, 1 to CENTER_VERTICALLY and 2 to BOTTOM. Any other value throws with its
        // VAlign description.
        @JvmStatic
        fun toVerticalAlignment(alignment: Int): VerticalAlignmentType {
            if (alignment == 0) {
                return VerticalAlignmentType.TOP
            }
            if (alignment == 1) {
                return VerticalAlignmentType.CENTER_VERTICALLY
            }
            if (alignment != 2) {
                throw IllegalStateException(("unknown vertical alignment " + VAlign.describe(alignment)).toString())
            }
            return VerticalAlignmentType.BOTTOM
        }

        // Returns a MediaRequest that ends up with the image-only media type and the system order.
        @JvmStatic
        fun imagePickRequest(): MediaRequest {
            val imageOnly = ImageOnlyType.instance
            val imageAndVideo = ImageAndVideoType.instance
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.version() >= 2) {
                MediaStore.getPickImagesMaxLimit()
            }
            val order = SystemOrder.instance
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.version() >= 2) {
                MediaStore.getPickImagesMaxLimit()
            }
            val request = MediaRequest()
            request.mediaType = imageAndVideo
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.version() >= 2) {
                MediaStore.getPickImagesMaxLimit()
            }
            request.mediaType = imageOnly
            request.order = order
            return request
        }

        // Maps 0 to START, 1 to CENTER_HORIZONTALLY and 2 to END. Any other value throws with its
        // HAlign description.
        @JvmStatic
        fun toHorizontalAlignment(alignment: Int): HorizontalAlignmentType {
            if (alignment == 0) {
                return HorizontalAlignmentType.START
            }
            if (alignment == 1) {
                return HorizontalAlignmentType.CENTER_HORIZONTALLY
            }
            if (alignment != 2) {
                throw IllegalStateException(("unknown horizontal alignment " + HAlign.describe(alignment)).toString())
            }
            return HorizontalAlignmentType.END
        }

        // Emits a Box node into an app-widget composition. The node is built by BoxFactory and
        // receives the modifier and both alignments, then content runs in BoxScopeImpl. Any
        // applier other than WidgetApplier fails, so this works only inside that composition.
        @JvmStatic
        fun widgetBox(modifier: WidgetModifier, horizontal: Int, vertical: Int, content: ContentLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1618370649)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInt(horizontal)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInt(vertical)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(content)) 2048 else 1024
            }
            // Skips when modifier, both alignments and content all reported same (0x493 masked to
            // 1170).
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val factory = BoxFactory.instance
                composer.startReplaceableGroup(578571862)
                composer.startReplaceableGroup(-548224868)
                // A foreign applier triggers Runtime.invalidApplier and then a
                // NullPointerException.
                if (composer.applier !is WidgetApplier) {
                    Runtime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, modifier, BoxSetters.modifier)
                // Alignments are stored wrapped in VAlign and HAlign.
                Runtime.updateNode(composer, VAlign(vertical), BoxSetters.vertical)
                Runtime.updateNode(composer, HAlign(horizontal), BoxSetters.horizontal)
                // Content's slot moves from 0xc00 to 0x30 through shr 6, and 6 marks the scope
                // slot static.
                content.call(BoxScopeImpl.instance, composer, ((dirty shr 6) and 0x70) or 6)
                // Closes the node, then the two replaceable groups opened above.
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = BoxRestart(modifier, horizontal, vertical, content, changed, 1)
            }
        }

        // Settings screen. Whenever default expressions run, the SettingsViewModel comes from the
        // current ViewModelStoreOwner; the passed model is kept only when they are skipped. It
        // collects premium status, install info and the signed-in account, and passes them with
        // the settings flags and language name to UiKit.settingsContent. Every callback is
        // remembered and rebuilt only for a new view model or navigator instance. It ends by
        // reporting a SettingsScreen view through NavEffects.trackScreen.
        @JvmStatic
        fun settingsScreen(model: SettingsViewModel?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1452404556)
            var viewModel: SettingsViewModel?
            if (((changed or 2) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                viewModel = model
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    viewModel = model
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = LocalOwners.current(composer)
                    // Composing without an owner throws IllegalStateException.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val factory = ComposeExt.viewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Uses the owner's default creation extras when it offers them, and empty
                    // extras otherwise.
                    val extras = if (owner is androidx.lifecycle.k_2)
                        owner.defaultViewModelCreationExtras else EmptyExtras.instance
                    val created = ComposeHelpers.viewModel(SettingsViewModel::class.java, owner, factory, extras, composer)
                    composer.endGroup(false)
                    composer.endGroup(false)
                    viewModel = created as SettingsViewModel
                }
                composer.endDefaults()
                // The model is non-null from here on; the !! throws otherwise.
                val current = viewModel!!
                val navigator = NavLocals.current(NavLocals.local, composer) as Navigator
                val statusState = ComposeHelpers.collectAsState(current.premiumStatus, composer)
                val installState = ComposeHelpers.collectAsState(current.installInfo, composer)
                composer.startReplaceGroup(1186191077)
                var providerHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                // SignInProvider.instance is read once for this slot and must be set by then; a
                // null instance throws. Later changes to the instance are not picked up here.
                if (providerHolder == empty) {
                    providerHolder = SignInProvider.instance
                    if (providerHolder == null) {
                        throw IllegalStateException("SignInProvider not initialized")
                    }
                    composer.updateRememberedValue(providerHolder)
                }
                val signInProvider = providerHolder as SignInProvider
                composer.endGroup(false)
                val accountState = Runtime.collectState(signInProvider.account, composer)
                val status = statusState.value as PremiumStatus
                val installedAt: Instant = (installState.value as InstallInfo).installedAt
                val account = accountState.value as GoogleSignInAccount?
                val appLocked = (current.settings.value as SettingsPrefs).appLocked
                val ratingVisible = (current.settings.value as SettingsPrefs).ratingVisible
                val languageName = current.languageName.value as String?
                composer.startReplaceGroup(1186204369)
                // The hideRating and toggleAppLocked references are rebuilt only when
                // changedInstance sees a new view model.
                val hideRatingChanged = composer.changedInstance(current)
                var hideRatingHolder = composer.rememberedValue()
                if (hideRatingChanged || hideRatingHolder == empty) {
                    val reference = MethodReference(0, current, SettingsViewModel::class.java, "hideRating", "hideRating()V", 0, 12)
                    composer.updateRememberedValue(reference)
                    hideRatingHolder = reference
                }
                val hideRating = hideRatingHolder as CallableRef
                composer.endGroup(false)
                composer.startReplaceGroup(1186205942)
                val toggleChanged = composer.changedInstance(current)
                var toggleHolder = composer.rememberedValue()
                if (toggleChanged || toggleHolder == empty) {
                    val reference = BooleanFunctionRef(1, current, SettingsViewModel::class.java, "toggleAppLocked", "toggleAppLocked(Z)V", 0, 1)
                    composer.updateRememberedValue(reference)
                    toggleHolder = reference
                }
                val toggleAppLocked = toggleHolder as CallableRef
                composer.endGroup(false)
                val onHideRating = hideRating as NoArgFunction
                composer.startReplaceGroup(1186209472)
                // Each NavigatorAction, built with its own int argument, is rebuilt only for a new
                // navigator instance; the route action below follows the same rule.
                val action3Changed = composer.changedInstance(navigator)
                var action3 = composer.rememberedValue()
                if (action3Changed || action3 == empty) {
                    action3 = NavigatorAction(navigator, 3)
                    composer.updateRememberedValue(action3)
                }
                val onAction3 = action3 as NoArgFunction
                composer.endGroup(false)
                composer.startReplaceGroup(1186211523)
                val action4Changed = composer.changedInstance(navigator)
                var action4 = composer.rememberedValue()
                if (action4Changed || action4 == empty) {
                    action4 = NavigatorAction(navigator, 4)
                    composer.updateRememberedValue(action4)
                }
                val onAction4 = action4 as NoArgFunction
                composer.endGroup(false)
                val onToggleAppLocked = toggleAppLocked as OneArgFunction
                composer.startReplaceGroup(1186213638)
                val action5Changed = composer.changedInstance(navigator)
                var action5 = composer.rememberedValue()
                if (action5Changed || action5 == empty) {
                    action5 = NavigatorAction(navigator, 5)
                    composer.updateRememberedValue(action5)
                }
                val onAction5 = action5 as NoArgFunction
                composer.endGroup(false)
                composer.startReplaceGroup(1186215776)
                val action6Changed = composer.changedInstance(navigator)
                var action6 = composer.rememberedValue()
                if (action6Changed || action6 == empty) {
                    action6 = NavigatorAction(navigator, 6)
                    composer.updateRememberedValue(action6)
                }
                val onAction6 = action6 as NoArgFunction
                composer.endGroup(false)
                composer.startReplaceGroup(1186217868)
                val action7Changed = composer.changedInstance(navigator)
                var action7 = composer.rememberedValue()
                if (action7Changed || action7 == empty) {
                    action7 = NavigatorAction(navigator, 7)
                    composer.updateRememberedValue(action7)
                }
                val onAction7 = action7 as NoArgFunction
                composer.endGroup(false)
                composer.startReplaceGroup(1186222246)
                val routeChanged = composer.changedInstance(navigator)
                var routeAction = composer.rememberedValue()
                if (routeChanged || routeAction == empty) {
                    routeAction = NavigatorRouteAction(navigator, 5)
                    composer.updateRememberedValue(routeAction)
                }
                val onRoute = routeAction as OneArgFunction
                composer.endGroup(false)
                composer.startReplaceGroup(1186207457)
                val action8Changed = composer.changedInstance(navigator)
                var action8 = composer.rememberedValue()
                if (action8Changed || action8 == empty) {
                    action8 = NavigatorAction(navigator, 8)
                    composer.updateRememberedValue(action8)
                }
                val onAction8 = action8 as NoArgFunction
                composer.endGroup(false)
                // Passing 0 for both change arguments leaves every slot uncertain, so
                // settingsContent compares each argument itself.
                UiKit.settingsContent(status, installedAt, account, ratingVisible, appLocked, languageName, onHideRating, onAction3, onAction4, onToggleAppLocked, onAction5, onAction6, onAction7, onRoute, onAction8, composer, 0, 0)
                NavEffects.trackScreen("SettingsScreen", null, composer, 6)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = IndexedComposableRestart(viewModel, changed, 10)
            }
        }

        // Full-width column, its children spaced apart and centered horizontally. Its content is
        // the palette options block, rendered left-to-right through ltrProvider. The modifier
        // argument is replaced by EmptyModifier when the body runs, and the restart block receives
        // that value.
        @JvmStatic
        fun paintOptionsRow(brush: BrushPalette, showPaintOptions: NoArgFunction, modifier: EmptyModifier?, composer: Composer, changed: Int) {
            var currentModifier = modifier
            composer.startRestartGroup(-285833050)
            // 0x180 marks the modifier slot static. The body is skipped when brush and
            // showPaintOptions both reported same (0x93 masked to 146).
            if ((((if (composer.changed(brush)) 4 else 2) or changed or (if (composer.changedInstance(showPaintOptions)) 32 else 16) or 0x180) and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                currentModifier = EmptyModifier.instance
                val centerHorizontally = Alignments.centerHorizontally
                val spaceBetween = Arrangements.spaceBetween
                val fillWidth = androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(spaceBetween, centerHorizontally, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, fillWidth)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, columnPolicy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                // Content is the PaintOptionsContent lambda held by Lambdas.remember under its
                // key; 6 marks ltrProvider's content slot static.
                ltrProvider(Lambdas.remember(-1713424530, PaintOptionsContent(4, brush, showPaintOptions), composer), composer, 6)
                composer.endGroup(true)
            }
            val finalModifier = currentModifier
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = PairRestart(brush, showPaintOptions, finalModifier, changed, 10)
            }
        }

        // Two-column lazy grid of brush sizes. The size list is BrushSizes.defaults, remembered
        // once, and items come from a PaletteItems builder over those sizes and the palette. Rows
        // and columns are spaced 6 apart. The modifier is replaced by EmptyModifier whenever the
        // body runs.
        @JvmStatic
        fun brushSizeGrid(palette: BrushPalette, modifier: EmptyModifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1196273108)
            val dirty = (if (composer.changed(palette)) 4 else 2) or changed or 0x30
            val currentModifier: EmptyModifier?
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                currentModifier = EmptyModifier.instance
                composer.startReplaceGroup(759423196)
                var sizesHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                if (sizesHolder == empty) {
                    sizesHolder = BrushSizes.defaults
                    composer.updateRememberedValue(sizesHolder)
                }
                val sizes = sizesHolder as List<*>
                composer.endGroup(false)
                val columns = FixedColumns(2)
                val gridModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.o(currentModifier,
                    0.0f, 16f, 1), 1.0f), 64f)
                val gap = 6f
                val verticalSpacing = Arrangements.spacedBy(gap)
                val horizontalSpacing = Arrangements.spacedBy(gap)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(2, 8f, 0.0f)
                composer.startReplaceGroup(759437315)
                // Items are rebuilt only when the palette slot is 4 (changed). The sizes list
                // never changes after the first composition.
                val itemsInvalid = if ((dirty and 0xe) == 4) 1 else 0
                var itemsHolder = composer.rememberedValue()
                if (itemsInvalid != 0 || itemsHolder == empty) {
                    itemsHolder = PaletteItems(28, sizes, palette)
                    composer.updateRememberedValue(itemsHolder)
                }
                val items = itemsHolder as OneArgFunction
                composer.endGroup(false)
                ComposeHelpers.lazyGrid(columns, gridModifier, null, contentPadding, verticalSpacing, horizontalSpacing, null, false, null, items, composer, 1772544)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = PaletteRestart(palette, changed, 13, currentModifier)
            }
        }

        // Row of eight evenly spaced circles, each showing a filled dot and selecting a brush size
        // on click. The circle whose brush size equals the palette's current size gets a border in
        // the theme's primary color; the others use the unspecified color. Example: with a current
        // size of 16, the circle with dot 12 is bordered.
        @JvmStatic
        fun brushSizePicker(palette: BrushPalette, composer: Composer, changed: Int) {
            composer.startRestartGroup(1530594093)
            val dirty = (if (composer.changed(palette)) 4 else 2) or changed
            // Skips when the palette slot reports same or static and nothing is forced.
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Pairs of dot size to brush size.
                val pairs = arrayOfNulls<ValuePair>(8)
                // The table maps 2 to 2, 4 to 4, 8 to 8, 12 to 16, 16 to 24, 24 to 32, 28 to 40
                // and 32 to 48.
                val size2 = 2f
                val dot2 = DpValue(size2)
                val brush2 = DpValue(size2)
                pairs[0] = ValuePair(dot2, brush2)
                val size4 = 4f
                val dot4 = DpValue(size4)
                val brush4 = DpValue(size4)
                pairs[1] = ValuePair(dot4, brush4)
                val size8 = 8f
                val dot8 = DpValue(size8)
                val brush8 = DpValue(size8)
                val pair8 = ValuePair(dot8, brush8)
                val dot12 = DpValue(12f)
                val size16 = 16f
                val brush16 = DpValue(size16)
                val pair12 = ValuePair(dot12, brush16)
                val dot16 = DpValue(size16)
                val size24 = 24f
                val brush24 = DpValue(size24)
                val pair16 = ValuePair(dot16, brush24)
                val dot24 = DpValue(size24)
                val size32 = 32f
                val brush32 = DpValue(size32)
                val pair24 = ValuePair(dot24, brush32)
                val dot28 = DpValue(28f)
                val brush40 = DpValue(40f)
                val pair28 = ValuePair(dot28, brush40)
                val dot32 = DpValue(size32)
                val brush48 = DpValue(48f)
                pairs[2] = pair8
                pairs[3] = pair12
                pairs[4] = pair16
                pairs[5] = pair24
                pairs[6] = pair28
                pairs[7] = ValuePair(dot32, brush48)
                val sizes = MapUtils.mapOf(pairs)
                val centerVertically = Alignments.centerVertically
                val spaceEvenly = Arrangements.spaceEvenly
                val base = EmptyModifier.instance
                val fillWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                composer.startReplaceGroup(80669495)
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                composer.endGroup(false)
                val background = androidx.compose.foundation.a_2.a(fillWidth, colors.background, Graphics.rectangle)
                composer.startReplaceGroup(-2133029808)
                var noOpHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                // A no-op click handler, remembered once, is attached to the whole row.
                if (noOpHolder == empty) {
                    noOpHolder = NoOpAction(9)
                    composer.updateRememberedValue(noOpHolder)
                }
                val noOp = noOpHolder as NoArgFunction
                composer.endGroup(false)
                val rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.c(background, null, null, false,
                    null, null, noOp, 28), size8)
                val rowPolicy = RowPolicies.rowMeasurePolicy(spaceEvenly, centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, rowModifier)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, rowPolicy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                composer.startReplaceGroup(-1530064802)
                // One circle per map entry: the key is the dot drawn and the value is the brush
                // size it selects.
                for (entry in (sizes as Map<*, *>).entries) {
                    val dotSize = (entry.key as DpValue).value
                    val brushSize = (entry.value as DpValue).value
                    // Selection compares the palette's current size with the entry's brush size,
                    // not with its dot size.
                    val selected = DpValue.same(palette.current().size, brushSize)
                    // A movable group keyed by the dot size keeps each circle's remembered click
                    // handler with its entry.
                    composer.startMovableGroup(1006568547, DpValue(dotSize))
                    val borderColor: Long
                    if (selected) {
                        composer.startReplaceGroup(80669495)
                        val selectedColors = composer.consume(ThemeLocals.colors) as AppColors
                        composer.endGroup(false)
                        borderColor = selectedColors.primary
                    } else {
                        borderColor = ColorValue.unspecified
                    }
                    // 36 (size32 + size4) is passed for the outer circle, which is clipped to a
                    // circle and given a 1.5 border in borderColor.
                    val outer = androidx.compose.foundation.layout.c_2.k(base, size32 + size4)
                    val circle = Shapes.circle
                    val bordered = androidx.compose.foundation.layout.a_2.m(ComposeExt.border(Clips.clip(outer, circle), 1.5f, borderColor, circle), size4)
                    val role = Role(1)
                    composer.startReplaceGroup(1006587490)
                    // The select handler is rebuilt when the palette changed or this entry's brush
                    // size differs from the remembered one.
                    val selectChanged = ((dirty and 0xe) == 4) or composer.changedFloat(brushSize)
                    var selectHolder = composer.rememberedValue()
                    if (selectChanged || selectHolder == empty) {
                        selectHolder = SizeSelect(brushSize, 2, palette)
                        composer.updateRememberedValue(selectHolder)
                    }
                    val onSelect = selectHolder as NoArgFunction
                    composer.endGroup(false)
                    val clickable = androidx.compose.foundation.a_2.c(bordered, null, null, false, null, role, onSelect, 12)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ComposedModifiers.materialize(composer, clickable)
                    val boxFactory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    Runtime.updateNode(composer, boxPolicy, NodeOps.setMeasurePolicy)
                    Runtime.updateNode(composer, boxLocals, NodeOps.setLocalMap)
                    val boxSetKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        KeyHashes.applyKeyHash(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
                    }
                    Runtime.updateNode(composer, boxMaterialized, NodeOps.setModifier)
                    val dot = androidx.compose.foundation.layout.c_2.k(base, dotSize)
                    composer.startReplaceGroup(80669495)
                    val dotColors = composer.consume(ThemeLocals.colors) as AppColors
                    composer.endGroup(false)
                    // An empty box sized from dotSize and filled with onBackground in a circle
                    // draws the dot.
                    BoxPolicies.emptyBox(androidx.compose.foundation.a_2.a(dot, dotColors.onBackground, circle), composer, 0)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                // Closes the loop's replace group, then the row node.
                composer.endGroup(false)
                composer.endGroup(true)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = IndexedComposableRestart(palette, changed, 11)
            }
        }

        // Drawing screen. It remembers the DrawingHistory, a coroutine scope, the discard dialog,
        // a SheetState with peek height 85, and two flags (fullscreen and toolbarHidden). It then
        // wires effects and the back handler and renders a Scaffold whose top bar and body are
        // remembered lambdas over that state. All of this lives in this call's slots, so leaving
        // composition drops the drawing history with it.
        @JvmStatic
        fun drawingScreen(bannerAd: BannerAd, brushPalette: BrushPalette, onNavigate: OneArgFunction, composer: Composer, changed: Int) {
            composer.startRestartGroup(980186130)
            // Skips when bannerAd, brushPalette and onNavigate all reported same (0x93 masked to
            // 146).
            val dirty = changed or (if (composer.changedInstance(bannerAd)) 4 else 2) or (if (composer.changed(brushPalette)) 32 else 16) or (if (composer.changedInstance(onNavigate)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-543002549)
                composer.startReplaceGroup(1904846526)
                var historyHolder = composer.rememberedValue()
                if (historyHolder == Sentinels.empty) {
                    historyHolder = DrawingHistory()
                    composer.updateRememberedValue(historyHolder)
                }
                val history = historyHolder as DrawingHistory
                composer.endGroup(false)
                composer.endGroup(false)
                var scopeHolder = composer.rememberedValue()
                val empty = Sentinels.empty
                if (scopeHolder == empty) {
                    scopeHolder = Runtime.rememberScope(composer)
                    composer.updateRememberedValue(scopeHolder)
                }
                val coroutineScope = scopeHolder as ScopeHandle
                val dialog: DialogState = AppComponents.rememberDialog(composer)
                val peekHeight = 85f
                composer.startReplaceGroup(47091439)
                var sheetScopeHolder = composer.rememberedValue()
                if (sheetScopeHolder == empty) {
                    sheetScopeHolder = Runtime.rememberScope(composer)
                    composer.updateRememberedValue(sheetScopeHolder)
                }
                val sheetScope = sheetScopeHolder as ScopeHandle
                composer.startReplaceGroup(-744020229)
                var sheetHolder = composer.rememberedValue()
                if (sheetHolder == empty) {
                    // The sheet state gets its own coroutine scope, separate from the one the
                    // discard action uses.
                    sheetHolder = SheetState(peekHeight, sheetScope)
                    composer.updateRememberedValue(sheetHolder)
                }
                val sheet = sheetHolder as SheetState
                composer.endGroup(false)
                composer.endGroup(false)
                composer.startReplaceGroup(833009037)
                var fullscreenHolder = composer.rememberedValue()
                if (fullscreenHolder == empty) {
                    fullscreenHolder = Runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(fullscreenHolder)
                }
                val fullscreen = fullscreenHolder as MutableState
                var toolbarHolder = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(833011309, composer, false)
                if (toolbarHolder == empty) {
                    toolbarHolder = Runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(toolbarHolder)
                }
                val toolbarHidden = toolbarHolder as MutableState
                composer.endGroup(false)
                composer.startReplaceGroup(833014886)
                // The discard action is rebuilt when the scope or history instance changes, or
                // when onNavigate's slot is 256 (changed).
                val discardChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(history)
                // navigateBits is onNavigate's slot (0x380); 256 means the caller passed a
                // different lambda.
                val navigateBits = dirty and 0x380
                val discardInvalid = discardChanged or (navigateBits == 256)
                var discardHolder = composer.rememberedValue()
                if (discardInvalid || discardHolder == empty) {
                    discardHolder = DiscardAction(coroutineScope, history, onNavigate, 13)
                    composer.updateRememberedValue(discardHolder)
                }
                val onDiscard = discardHolder as NoArgFunction
                composer.endGroup(false)
                val isFullscreen: Boolean = fullscreen.value as Boolean
                val hasChanges = history.hasChanges.value as Boolean
                composer.startReplaceGroup(833024662)
                val syncChanged = composer.changedInstance(history) or composer.changed(sheet)
                var syncHolder = composer.rememberedValue()
                if (syncChanged || syncHolder == empty) {
                    syncHolder = SheetSync(history, sheet, fullscreen, null)
                    composer.updateRememberedValue(syncHolder)
                }
                val sync = syncHolder as TwoArgFunction
                composer.endGroup(false)
                // SheetSync relaunches whenever isFullscreen or hasChanges changes value.
                Runtime.launchedEffectPair(isFullscreen, hasChanges, sync, composer)
                val fullscreenValue = fullscreen.value as Boolean
                composer.startReplaceGroup(833029223)
                var resetHolder = composer.rememberedValue()
                if (resetHolder == empty) {
                    resetHolder = FlagReset(fullscreen, toolbarHidden, null)
                    composer.updateRememberedValue(resetHolder)
                }
                val reset = resetHolder as TwoArgFunction
                composer.endGroup(false)
                // FlagReset is keyed on the fullscreen value, so each toggle restarts it with both
                // flags.
                Runtime.launchedEffect(composer, fullscreenValue, reset)
                composer.startReplaceGroup(833037396)
                // The back handler is rebuilt when sheet, history, dialog or onNavigate change.
                // The fullscreen state holder is remembered once, so it needs no key.
                val backChanged = composer.changed(sheet) or composer.changedInstance(history) or composer.changedInstance(dialog) or (navigateBits == 256)
                var backHolder = composer.rememberedValue()
                if (backChanged || backHolder == empty) {
                    val handler = ExitHandler(sheet, history, dialog, onNavigate, fullscreen, 10)
                    composer.updateRememberedValue(handler)
                    backHolder = handler
                }
                val onBack = backHolder as NoArgFunction
                composer.endGroup(false)
                // The back handler is enabled for as long as this screen is composed.
                NavEffects.backHandler(true, onBack, composer, 6)
                // Title and confirm label come from the same string resource.
                val dialogTitle = AppRes.string(2131820711, composer)
                val dialogMessage = AppRes.string(2131821309, composer)
                val dismissLabel = AppRes.string(2131821091, composer)
                val confirmLabel = AppRes.string(2131820711, composer)
                composer.startReplaceGroup(833064191)
                val navigateInvalid = if (navigateBits != 256) 0 else 1
                var dismissHolder = composer.rememberedValue()
                if (navigateInvalid != 0 || dismissHolder == empty) {
                    dismissHolder = NavigateAction(onNavigate, 7)
                    composer.updateRememberedValue(dismissHolder)
                }
                val onDismiss = dismissHolder as NoArgFunction
                composer.endGroup(false)
                // onDiscard and onDismiss are the dialog's two callbacks, and "drawing_discard" is
                // the tag string it receives.
                AppComponents.confirmDialog(dialog, dialogTitle, dialogMessage, dismissLabel, "drawing_discard", confirmLabel, onDiscard, onDismiss, false, 0L, composer, 24576, 768)
                val topBar = Lambdas.remember(408201174, EditorTopBar(history, fullscreen, onDiscard, onNavigate), composer)
                composer.startReplaceGroup(80669495)
                val colorsLocal = ThemeLocals.colors
                val colors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val background = colors.background
                composer.startReplaceGroup(80669495)
                val contentColors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                // The body lambda captures the palette, history, fullscreen flag, banner ad, sheet
                // and toolbar flag. The background and content colors come from the theme.
                Scaffolds.scaffold(null, topBar, null, null, null, 0, background, contentColors.onBackground, null,
                    Lambdas.remember(631439329, DrawingBody(brushPalette, history, fullscreen, bannerAd, sheet, toolbarHidden), composer), composer, 805306416, 317)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = PairRestart(bannerAd, brushPalette, onNavigate, changed, 11)
            }
        }

        // Bottom panel column: a shadowed, full-width background in the panel shape, holding the
        // sheet canvas area, the palette block forced left-to-right, the banner ad, and a spacer
        // sized to the navigation bar insets. When defaults run, the shape becomes rounded with
        // radius 16 and the modifier becomes EmptyModifier.
        @JvmStatic
        fun bottomPanel(bannerAd: BannerAd, state: SheetState, palette: BrushPalette, modifier: EmptyModifier?, shape: RoundedShape?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1039407134)
            // 0x2c00 marks the modifier slot static and the shape slot same, so skipping depends
            // on bannerAd, state and palette (0x2493 masked to 9362).
            val dirty = changed or (if (composer.changedInstance(bannerAd)) 4 else 2) or (if (composer.changed(state)) 32 else 16) or (if (composer.changed(palette)) 256 else 128) or 0x2c00
            val currentModifier: EmptyModifier?
            val currentShape: RoundedShape?
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentShape = shape
            } else {
                composer.startDefaults()
                val base = EmptyModifier.instance
                val dirty2: Int
                // With defaults skipped, the passed modifier and shape are kept; otherwise both
                // are replaced by the defaults.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Clears the shape slot after defaults are resolved.
                    dirty2 = dirty and 0xe000.inv()
                    currentModifier = modifier
                    currentShape = shape
                } else {
                    val radius = 16f
                    currentShape = Shapes.rounded(radius, radius)
                    dirty2 = dirty and 0xe000.inv()
                    currentModifier = base
                }
                composer.endDefaults()
                // Shadow of elevation 8 in the panel shape; flags 28 keep that shape.
                val fillWidth = androidx.compose.foundation.layout.c_2.c(shadow(currentModifier!!, 8f, currentShape, 28), 1.0f)
                composer.startReplaceGroup(80669495)
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                composer.endGroup(false)
                val background = androidx.compose.foundation.a_2.a(fillWidth, colors.background, currentShape)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, background)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(composer, columnPolicy, NodeOps.setMeasurePolicy)
                Runtime.updateNode(composer, localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Runtime.updateNode(composer, materialized, NodeOps.setModifier)
                // State's change bits move from slot 1 to slot 0 for canvasArea, and 0x180 marks
                // its slot 2 static.
                DrawPanels.canvasArea(state, null, Lambdas.remember(983910520, SheetContent(6, state, palette), composer), composer, ((dirty2 shr 3) and 0xe) or 0x180)
                ltrProvider(Lambdas.remember(-245500330, PaletteContent(palette, 2), composer), composer, 6)
                // bannerAd's change bits pass through in slot 0.
                DrawPanels.bannerAdView(bannerAd, null, 0.0f, 0L, false, composer, dirty2 and 0xe, 30)
                val fillBottom = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                val viewMap: WeakHashMap<*, *> = InsetsHolder.viewMap
                val insets = InsetsLocals.current(composer)
                val density = composer.consume(PlatformLocals.density) as Density
                val navigationBars = insets.navigationBars
                // The spacer's padding is the navigation bar insets converted with the current
                // density, so the panel ends with space equal to the navigation bar.
                LayoutUtil.spacer(composer, androidx.compose.foundation.layout.a_2.l(fillBottom, InsetsPaddingValues(navigationBars, density)))
                composer.endGroup(true)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = PanelRestart(bannerAd, state, palette, currentModifier, currentShape, changed, 4)
            }
        }

        // Top app bar of the drawing screen. It has title and action lambdas over the history and
        // callbacks, a remembered dialog used by the actions, and a rectangle shadow of elevation
        // 2. Its container and content colors come from the two color arguments. When defaults
        // run, both colors are replaced by the theme's background and onBackground.
        @JvmStatic
        fun drawingTopBar(history: DrawingHistory, onSave: NoArgFunction, onNavigate: NoArgFunction, onDelete: NoArgFunction, onToggleFullscreen: NoArgFunction,
                          backgroundColor: Long, contentColor: Long, composer: Composer, changed: Int) {
            var containerColor = backgroundColor
            var iconColor = contentColor
            composer.startRestartGroup(881988976)
            // 0x90000 marks both color slots same. The body is skipped only when every slot,
            // through the content color, reports same (0x92493 masked to 599186) and nothing is
            // forced.
            if (((changed or (if (composer.changedInstance(history)) 4 else 2) or (if (composer.changedInstance(onSave)) 32 else 16) or (if (composer.changedInstance(onNavigate)) 256 else 128)
                    or (if (composer.changedInstance(onDelete)) 2048 else 1024) or 0x90000) and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(80669495)
                    val colorsLocal = ThemeLocals.colors
                    val colors = composer.consume(colorsLocal) as AppColors
                    composer.endGroup(false)
                    containerColor = colors.background
                    composer.startReplaceGroup(80669495)
                    val contentColors = composer.consume(colorsLocal) as AppColors
                    composer.endGroup(false)
                    iconColor = contentColors.onBackground
                }
                composer.endDefaults()
                val dialog: DialogState = AppComponents.rememberDialog(composer)
                // Flags 30 select the rectangle shape, so null is passed for the shape.
                val barModifier = shadow(EmptyModifier.instance, 2f, null, 30)
                // The container color fills the first two color arguments and the content color
                // the other three.
                val barColors = TopBarDefaults.colors(containerColor, containerColor, iconColor, iconColor, iconColor, composer, 0)
                TopBars.topAppBar(DrawingSlots.title, barModifier, Lambdas.remember(-283592394, TitleContent(history, onSave, onNavigate, 2), composer),
                    Lambdas.remember(155848415, TopActions(history, onToggleFullscreen, dialog, onDelete, 8), composer), 0.0f, null, barColors, composer,
                    3510, 176)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = TopBarRestart(history, onSave, onNavigate, onDelete, onToggleFullscreen, containerColor, iconColor, changed)
            }
        }

        // Tab row for the palette's brushes. The selected index is an IntState seeded once with
        // the current brush's index in palette.brushes. The indicator and tab content lambdas
        // share that state. Later changes to the current brush do not reseed it.
        @JvmStatic
        fun paintTabs(palette: BrushPalette, action: NoArgFunction, composer: Composer, changed: Int) {
            composer.startRestartGroup(-537362242)
            // Skips when palette and action both reported same (0x13 masked to 18).
            if ((((if (composer.changed(palette)) 4 else 2) or changed or (if (composer.changedInstance(action)) 32 else 16)) and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1241336203)
                var selectedHolder = composer.rememberedValue()
                if (selectedHolder == Sentinels.empty) {
                    val index = (palette.brushes as StateList).indexOf(palette.current())
                    val selected = IntState(index)
                    composer.updateRememberedValue(selected)
                    selectedHolder = selected
                }
                val selectedTab = selectedHolder as IntState
                composer.endGroup(false)
                val selectedIndex = selectedTab.current()
                composer.startReplaceGroup(80669495)
                val colorsLocal = ThemeLocals.colors
                val colors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                val background = colors.background
                composer.startReplaceGroup(80669495)
                val contentColors = composer.consume(colorsLocal) as AppColors
                composer.endGroup(false)
                Tabs.tabRow(selectedIndex, null, background, contentColors.onBackground, Lambdas.remember(999702204, TabIndicator(selectedTab, 7), composer), DrawingSlots.tabs,
                    Lambdas.remember(-945450010, TitleContent(palette, action, selectedTab, 3), composer), composer, 1794048)
            }
            val restart = composer.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = PaletteRestart(palette, changed, 14, action)
            }
        }
    }
}
