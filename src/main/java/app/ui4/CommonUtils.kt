/*
 * Translates a tree of widget elements into RemoteViews, and also holds many unrelated static
 * helpers. composeToRemoteViews seeds a root TranslationContext. translateComposition builds one
 * root layout per size box, and applyElement dispatches on each element type, recursing through
 * translateChildren; list elements send every item through translateComposition again to get its
 * own RemoteViews. The slot-composer functions (boxContainer, reorderableItem, iconAction,
 * rememberSearchState) follow the composer's group protocol, where every startRestart or
 * startReplace is closed by a matching end call in reverse order. putScopedValue,
 * removeScopedValue and removeScopeFromAll share one storage rule for a ScatterTable: a key holds
 * either a single value or a ScatterBag of values. The rest covers biometric key and cipher setup
 * around one shared key alias, autofill structure filling from semantics, widget size selection
 * and packing floats into longs.
 */
package app.ui4

import action.ActionModifier
import action.WidgetAction
import actions.DeleteAction
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.text.InputFilter
import android.text.Layout
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anim.Decays
import app.widget.remote.ColorFilterApplier
import api31.GravityApplier
import api31.ModifierFinders
import arrange.Arrangements
import arrange.ColumnPolicies
import arrange.Flows
import arrange.Insets
import autofill.ContentTypeSpec
import autofill.HintContentType
import backup.BackupState
import banners.BannerLoader
import bars.TopBars
import boxes.BoxRestart
import buttons.IconRestart
import com.google.android.gms.ads.AdError
import config.AdPlacement
import config.RemoteFlags
import core.Failure
import core.Sets
import core.Support
import daynight.DayNightColor
import derived.DraggingCheck
import dialogstate.HostController
import dialogstate.HostLocals
import effects.ScreenEffects
import extras.Helpers
import filters.ColorRowRestart
import filters.TypeRowRestart
import flags.BackupRestore
import flags.FlagEntry
import flows.FlowStates
import focus.FocusHandle
import gallery.PagerRestart
import geometry.Bounds
import gesture.Axis
import glance.Emittable
import glance.GlanceApplier
import glance.ImageElement
import glance.ModifierChain
import glance.ResourceImage
import glance.TintFilter
import graphics.ColorConversions
import graphics.Colors
import imageviewer.BarActions
import imageviewer.EmptyCheck
import imageviewer.Loaded
import imageviewer.Loading
import imageviewer.PageSync
import imageviewer.PagerContent
import imageviewer.ViewerState
import images.PainterLoader
import imaging.Images
import items.ItemLists
import items.TapHandler
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import lambda.Blocks
import lambda.ComposableBlock
import layout.BoxAlignment
import layout.BoxElement
import layout.BoxFactory
import layout.BoxSetters
import layout.ColumnElement
import layout.HeightModifier
import layout.HorizontalAlign
import layout.RowElement
import layout.ScaleMode
import layout.VerticalAlign
import layout.WidthModifier
import lazylist.ListElement
import lazylist.ListItemElement
import material.AppBars
import material.BarDefaults
import material.ScaffoldLayout
import material.TextViews
import material.TypeLocals
import material.TypeScale
import models.ImageEntry
import models.NoteFilter
import node.NodeSetters
import notes.ChipRow
import notes.EmptyContent
import notes.FocusEffect
import notes.ResultsContent
import notes.RevealEffect
import notes.SearchBarContent
import notes.SearchOptions
import notes.SearchSlots
import pager.PagerStates
import pages.PageCount
import placeholder.DelayRestart
import prompts.Prompts
import remote.ViewsCompat
import reorder.ItemRestart
import reorderable.AxisProvider
import reorderable.ListState
import reorderable.OffsetTransform
import res.Strings
import results.ResultEntry
import runtime.Effects
import runtime.MutableValue
import runtime.SlotComposer
import runtime.Slots
import saveable.HolderInit
import saveable.RegistryLocal
import saveable.StateHolder
import saveable.StateRegistry
import scatter.ScatterBag
import scatter.ScatterTable
import screens.NavigateIcon
import screens.PagerBottomContent
import screens.ViewerRestart
import scrolling.ScrollOps
import search.IconContent
import search.QueryHolder
import search.QueryState
import search.SearchRestart
import searchbar.QueryField
import sections.SectionRestart
import sharing.ShareEffect
import style.FillDimension
import style.FixedColor
import style.ResourceColor
import support.Outlines
import text.TextAlignment
import text.TextElement
import textstyle.TypeStyle
import theme.AppColors
import theme.ThemeLocals
import toolbar.TopBarRestart
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierOps
import ui.ViewModifier
import unit.DpFormat
import unit.SizeBits
import unit.SpValue
import vector.IconGraphic
import widget.AlignmentModifier
import widget.CollectionItems
import widget.ExactSize
import widget.InsertedViewInfo
import widget.LayoutConfig
import widget.LayoutSelector
import widget.LayoutType
import widget.RemoteCollections
import widget.RemoteViewsRoot
import widget.SelectableGroupCheck
import widget.SingleSize
import widget.SizeBoxElement
import widget.SizedViewsApi
import widget.TranslationContext
import zoomstate.ZoomController
import zoomviewer.ZoomRestart
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.spatial.RectManager
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.glance.appwidget.EmittableSizeBox
import androidx.glance.layout.ColumnScopeImplInstance
import androidx.biometric.BiometricPrompt.CryptoObject as BiometricCryptoObject
import autofill.AutofillHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import theme.LocalAppColors

abstract class CommonUtils {

    abstract fun onResult(n: ResultEntry)

    abstract fun onFailure(e: Throwable)

    abstract fun setFlag(f: Boolean)

    abstract fun applyFilters(s: Array<InputFilter>): Array<InputFilter>

    abstract fun setEnabledFlag(b: Boolean)

    companion object {
        // Each of the four ZERO_FLAG constants is 0, so OR-ing any of them into a flag word leaves
        // it unchanged.
        const val ZERO_FLAG_ONE = 0
        const val ZERO_FLAG_TWO = 0

        @JvmField
        var uiModeManager: UiModeManager? = null

        const val ZERO_FLAG_THREE = 0
        const val ZERO_FLAG_FOUR = 0

        // Returns 0 when the context has no resources. Otherwise it adds 0.5 to the dp value,
        // converts with the display density and truncates toward zero. At density 2.0, d = 10
        // gives 10.5 × 2 = 21 px; at density 1.5, d = 3 gives 3.5 × 1.5 = 5.25, truncated to 5.
        @JvmStatic
        fun dpToPx(c: Context, d: Float): Int {
            return c.resources?.let { res ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (d + 0.5f), res.displayMetrics).toInt()
            } ?: 0
        }
        // createCryptoObjectOrNull reads the key back under the alias "androidxBiometric", so the
        // two strings must stay equal. Purposes 3 combines KeyProperties encrypt (1) and decrypt
        // (2). The builder is returned unbuilt so that useCbcMode and usePkcs7Padding can add the
        // block mode and padding first.
        @JvmStatic
        fun createKeySpecBuilder(): KeyGenParameterSpec.Builder =
            KeyGenParameterSpec.Builder("androidxBiometric", 3)
        // Packs two independent conditions into a two-bit result: bit 0 is set when z is at least
        // Weight.boldThreshold, and bit 1 when flag equals 1. A weight at or above the threshold
        // with flag 1 gives 3, and the same weight with flag 0 gives 1. A lighter weight with flag
        // 1 gives 2, and with any other flag gives 0.
        @JvmStatic
        fun resolveDirectionFlags(z: Weight, flag: Int): Int {
            val hasGetKey = z.compareTo(Weight.boldThreshold) >= 0
            val isDecrement = flag == 1
            return when {
                hasGetKey && isDecrement -> 3
                hasGetKey -> 1
                isDecrement -> 2
                else -> 0
            }
        }
        // Only HintContentType is accepted; any other ContentTypeSpec fails the cast with
        // ClassCastException. The hints are copied into a new array in their iteration order.
        @JvmStatic
        fun toAutofillTypes(l: ContentTypeSpec): Array<String> {
            return (l as HintContentType).hints.toTypedArray()
        }
        // Remainder that is never negative for a positive divisor.
        private fun floorRem(value: Int, divisor: Int): Int {
            // For value -3 and divisor 5 the Kotlin remainder is -3, and adding the divisor gives
            // 2.
            val r = value % divisor
            return if (r < 0) r + divisor else r
        }
        // With a positive step y, returns the largest value not above a that leaves the same
        // remainder as x modulo y, or a itself when x already reaches a. Example: x = 3, a = 10, y
        // = 4 gives floorRem(10, 4) = 2, floorRem(3, 4) = 3 and floorRem(2 - 3, 4) = 3, so the
        // result is 10 - 3 = 7, which is 3 modulo 4. A zero step throws IllegalArgumentException.
        @JvmStatic
        fun alignDownToStep(x: Int, a: Int, y: Int): Int {
            if (y > 0) {
                if (x >= a) return a
                return a - floorRem(floorRem(a, y) - floorRem(x, y), y)
            } else if (y == 0) {
                throw IllegalArgumentException("Step is zero.")
            } else {
                // With a negative step the search goes upward: the result is the smallest value
                // not below a that matches x modulo -y, or a when x is not above a. Example: x =
                // 20, a = 10, y = -4 gives floorRem(0 - 2, 4) = 2, so the result is 12.
                if (x <= a) return a
                val ny = -y
                return floorRem(floorRem(x, ny) - floorRem(a, ny), ny) + a
            }
        }
        // Converts through Float, so a Double beyond float precision is rounded before packing.
        // The value lands in the low 32 bits under the tag 0x100000000L, which is the same tag the
        // text branch of applyElement accepts as an Sp size.
        @JvmStatic
        fun packDouble(v: Double): Long {
            return packWithFloat(0x100000000L, v.toFloat())
        }
        // Must run inside a composition: it opens a replace group, and endGroup(false) closes it
        // before returning. rememberSaved gets an empty input array, StateHolder.saver and
        // HolderInit.instance, and its result must be a StateHolder or the cast fails. On every
        // call, the holder's registry is then replaced by the StateRegistry read from
        // RegistryLocal.
        @JvmStatic
        fun rememberSearchState(o: SlotComposer): StateHolder {
            o.startReplace(-796079677)
            val ret = Support.rememberSaved(
                arrayOf<Any?>(),
                StateHolder.saver,
                null, HolderInit.instance,
                o,
                0x0 or 0xC00,
                0x4,
            ) as StateHolder
            ret.registry = (o.consume(RegistryLocal.local) as StateRegistry)
            o.endGroup(false)
            return ret
        }

        // Uses the same packing as packDouble, applied to an Int. An Int above 2^24 in magnitude
        // can lose its low digits when converted to Float.
        @JvmStatic
        fun packInt(v: Int): Long {
            return packWithFloat(0x100000000L, v.toFloat())
        }
        // ORs the raw IEEE bits of v into the low 32 bits of lsb. Masking with 0xffffffff stops a
        // negative float's sign bit from spreading into the high word. Example: lsb 0x100000000
        // and v = 2.0f (bits 0x40000000) give 0x140000000. Any bits already set in the low half of
        // lsb are kept and merged with v's bits.
        @JvmStatic
        fun packWithFloat(lsb: Long, v: Float): Long {
            val f = java.lang.Float.floatToRawIntBits(v)
            return lsb or (f.toLong() and 0xffffffffL)
        }
        // A key maps either to one value or to a ScatterBag, which matches what putScopedValue
        // writes. Returns false when the key is absent or v is not held. A bag drops its key once
        // the removal leaves it empty. A single value is removed only when it equals v by ==.
        // Removing v from the bag {a, v} keeps the key with the bag {a}.
        @JvmStatic
        fun removeScopedValue(m: ScatterTable, key: Any, v: Any): Boolean {
            val s = m.get(key) ?: return false
            return when (s) {
                is ScatterBag -> {
                    val r = s.remove(v)
                    if (r && s.isEmpty()) m.remove(key)
                    r
                }
                else -> if (s == v) {
                    m.remove(key)
                    true
                } else false
            }
        }
        // Removes scope from every entry of the table. An entry is deleted when its single value
        // is that exact instance or when its bag becomes empty. The walk reads the metadata array
        // directly, one Long per group of eight slots, and each shift by 8 moves the next slot's
        // control byte into the low byte.
        @JvmStatic
        fun removeScopeFromAll(m: ScatterTable, scope: Any) {
            val meta = m.metadata
            // The metadata has one more Long than the number of groups scanned, so last is the
            // index of the final group. An array of fewer than two Longs means there is nothing to
            // scan. Example: size 3 gives last = 1, so groups 0 and 1 are scanned.
            val last = meta.size - 2
            if (last >= 0) {
                var group = 0
                while (true) {
                    var slot = meta[group]
                    // Only groups that hold at least one occupied slot are visited.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For every group before last, group - last is negative, its inverse is
                        // non-negative and the shift yields 0, so count is 8. For the last group
                        // the difference is 0, its inverse is -1 and the shift yields 1, so count
                        // is 7.
                        val count = 8 - ((group - last).inv() ushr 31)
                        for (j in 0 until count) {
                            // A control byte below 128 marks an occupied slot. The index is group
                            // × 8 + j, so slot 3 of group 2 is index 19.
                            if ((slot and 0xffL) < 128L) {
                                val index = (group shl 3) + j
                                val value = m.values[index]
                                val emptied: Boolean
                                // A bag is matched through its own remove. A single value counts
                                // only when it is the identical object, not merely an equal one.
                                if (value is ScatterBag) {
                                    value.remove(scope)
                                    emptied = value.isEmpty()
                                } else {
                                    emptied = value === scope
                                }
                                if (emptied) {
                                    m.removeAt(index)
                                }
                            }
                            slot = slot shr 8
                        }
                        // Only the last group yields a count below 8, so this returns right after
                        // its partial scan. If the last group holds no occupied slot, the group ==
                        // last check below ends the walk instead.
                        if (count != 8) {
                            return
                        }
                    }
                    if (group == last) {
                        return
                    }
                    group++
                }
            }
        }
        // Wraps e so it can be passed around as an ordinary value; rethrowFailure unwraps it.
        @JvmStatic
        fun toFailure(e: Throwable): Failure = Failure(e)
        // Must be called on the builder before build(). The block mode has to match the
        // "AES/CBC/PKCS7Padding" transformation that createCryptoObjectOrNull uses to initialise
        // its Cipher.
        @JvmStatic
        fun useCbcMode(p0: android.security.keystore.KeyGenParameterSpec.Builder) {
            p0.setBlockModes("CBC")
        }
        // Only the first ten children are translated, and any beyond that produce no views. Each
        // child gets a context from context.forChild, built from the parent's InsertedViewInfo and
        // the child's position, 0 to 9.
        @JvmStatic
        fun translateChildren(views: RemoteViews, context: TranslationContext, parent: InsertedViewInfo, children: ArrayList<Emittable>) {
            children.take(10).forEachIndexed { index, child ->
                applyElement(views, context.forChild(parent, index), child)
            }
        }
        // Pairs with useCbcMode. The padding must match the PKCS7Padding part of the cipher
        // transformation used with the generated key.
        @JvmStatic
        fun usePkcs7Padding(p0: android.security.keystore.KeyGenParameterSpec.Builder) {
            p0.setEncryptionPaddings("PKCS7Padding")
        }
        // Does nothing for any value that is not a Failure, including null. A Failure's stored
        // exception is thrown as is, without a new wrapper.
        @JvmStatic
        fun rethrowFailure(s: Any?) { if (s is Failure) throw s.exception }
        // Alignment code 0 skips the when and keeps START or TOP, 1 gives center and 2 gives END
        // or BOTTOM. Unknown codes log a warning and fall back to START or TOP. The two axes are
        // ORed into one Gravity value, so horizontal 1 with vertical 2 gives CENTER_HORIZONTAL |
        // BOTTOM.
        @JvmStatic
        fun toGravity(aligns: BoxAlignment): Int {
            var horizontal = Gravity.START
            if (aligns.horizontal != 0) {
                horizontal = when (aligns.horizontal) {
                    2 -> Gravity.END
                    1 -> Gravity.CENTER_HORIZONTAL
                    else -> {
                        Log.w("GlanceAppWidget", "Unknown horizontal alignment: " + HorizontalAlign.describe(aligns.horizontal))
                        Gravity.START
                    }
                }
            }
            var vertical = Gravity.TOP
            if (aligns.vertical != 0) {
                vertical = when (aligns.vertical) {
                    2 -> Gravity.BOTTOM
                    1 -> Gravity.CENTER_VERTICAL
                    else -> {
                        Log.w("GlanceAppWidget", "Unknown vertical alignment: " + VerticalAlign.describe(aligns.vertical))
                        Gravity.TOP
                    }
                }
            }
            return horizontal or vertical
        }
        // Writes the views for one element into resource at the position described by container,
        // and recurses for containers. The box, row, column, text, list and image branches insert
        // a view through LayoutSelector, whose returned viewId the later setters target, and they
        // apply the element's modifiers to it. List items and size boxes only forward to their
        // single child. Unknown element types throw IllegalArgumentException.
        @JvmStatic
        fun applyElement(resource: RemoteViews, container: TranslationContext, element: Emittable) {
            when (element) {
                is BoxElement -> {
                    val box = element
                    val views = LayoutSelector.insertContainer(
                        resource, container, LayoutType.Box, box.children.size, box.modifier,
                        HorizontalAlign(box.alignment.horizontal), VerticalAlign(box.alignment.vertical)
                    )
                    Helpers.applyModifiers(container, resource, box.modifier, views)
                    // Every child gets an AlignmentModifier carrying the box's alignment appended
                    // to its own chain. This must happen before translateChildren, because each
                    // child's modifier is read when that child is translated.
                    for (child in box.children) {
                        val n = child.readModifier()
                        child.writeModifier(n.then(AlignmentModifier(box.alignment)))
                    }
                    translateChildren(resource, container, views, box.children)
                }
                is RowElement -> {
                    val box = element
                    var type = LayoutType.Row
                    // On API 31 and later, a row whose modifier chain contains a selectable-group
                    // element becomes a RadioRow. Older versions always use a plain Row.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (box.modifier.any(SelectableGroupCheck.INSTANCE)) type = LayoutType.RadioRow
                    }
                    val views = LayoutSelector.insertContainer(
                        resource, container, type, box.children.size, box.modifier, null, VerticalAlign(box.verticalAlignment)
                    )
                    // Both alignments go through toGravity, so the row's gravity carries
                    // horizontal and vertical placement together. insertContainer receives only
                    // the vertical alignment.
                    resource.setInt(views.viewId, "setGravity", toGravity(BoxAlignment(box.horizontalAlignment, box.verticalAlignment)))
                    // Modifiers are applied with a copy of the context made by copyWith, whereas
                    // the box, text, list and image branches pass container itself.
                    Helpers.applyModifiers(
                        TranslationContext.copyWith(container, 0, null, null, null, 0L, 0, null, 28671),
                        resource, box.modifier, views
                    )
                    translateChildren(resource, container, views, box.children)
                    // visitItems only casts each child to Emittable and adds no views. This runs
                    // for every row marked as a selectable group, whatever the API level.
                    if (box.modifier.any(SelectableGroupCheck.INSTANCE)) {
                        visitItems(box.children)
                    }
                }
                is ColumnElement -> {
                    val box = element
                    var type = LayoutType.Column
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (box.modifier.any(SelectableGroupCheck.INSTANCE)) type = LayoutType.RadioColumn
                    }
                    val views = LayoutSelector.insertContainer(
                        resource, container, type, box.children.size, box.modifier, HorizontalAlign(box.horizontalAlignment), null
                    )
                    // Columns mirror rows: on API 31 and later a selectable group becomes a
                    // RadioColumn, insertContainer gets only the horizontal alignment, and the
                    // gravity carries both alignments.
                    resource.setInt(views.viewId, "setGravity", toGravity(BoxAlignment(box.horizontalAlignment, box.verticalAlignment)))
                    Helpers.applyModifiers(
                        TranslationContext.copyWith(container, 0, null, null, null, 0L, 0, null, 28671),
                        resource, box.modifier, views
                    )
                    translateChildren(resource, container, views, box.children)
                    if (box.modifier.any(SelectableGroupCheck.INSTANCE)) {
                        visitItems(box.children)
                    }
                }
                is TextElement -> {
                    val box = element
                    val views = LayoutSelector.insertView(resource, container, LayoutType.Text, box.modifier)
                    val text = box.text
                    val font = box.style
                    val id = views.viewId
                    val maxLines = box.maxLines
                    // Integer.MAX_VALUE means no limit, so setMaxLines is only sent for a real
                    // limit.
                    if (maxLines != Integer.MAX_VALUE) {
                        resource.setInt(id, "setMaxLines", maxLines)
                    }
                    // Without a style the text is set plainly, and no size, decoration, alignment
                    // or colour is applied.
                    if (font == null) {
                        resource.setTextViewText(id, text)
                    } else {
                        val spannable = SpannableString(text)
                        val length = spannable.length
                        val textStyle = font.fontSize
                        if (textStyle != null) {
                            val size = textStyle.packed
                            // The byte above the 32 float bits is the unit tag. Only the tag
                            // 0x100000000L, which packInt and packDouble write, is accepted, and
                            // the result of SpValue.valueOf is passed as the size in sp. Any other
                            // tag throws IllegalArgumentException before the text is set.
                            when (size and 0xff00000000L) {
                                0x100000000L -> resource.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, SpValue.valueOf(size))
                                else -> throw IllegalArgumentException("Only Sp is currently supported for font sizes")
                            }
                        }
                        val spans: MutableList<ParcelableSpan> = ArrayList()
                        val deco = font.decoration
                        // A decoration's line-through (bit 2) and underline (bit 1) each add their span.
                        if (deco != null && (deco.mask and 2) != 0) spans.add(StrikethroughSpan())
                        if (deco != null && (deco.mask and 1) != 0) spans.add(UnderlineSpan())
                        val textAlign = font.textAlign
                        if (textAlign != null) {
                            val align = textAlign.value
                            // From API 31 the alignment becomes a view gravity that always
                            // includes TOP. Earlier versions add an AlignmentSpan over the whole
                            // text instead.
                            if (Build.VERSION.SDK_INT >= 31) {
                                val grav = when (align) {
                                    1 -> Gravity.LEFT
                                    2 -> Gravity.RIGHT
                                    3 -> Gravity.CENTER_HORIZONTAL
                                    4 -> Gravity.START
                                    5 -> Gravity.END
                                    else -> {
                                        Log.w("GlanceAppWidget", "Unknown TextAlign: " + TextAlignment.describe(align))
                                        Gravity.START
                                    }
                                }
                                GravityApplier.INSTANCE.setGravity(resource, id, Gravity.TOP or grav)
                            } else {
                                // Layout.Alignment offers only normal, opposite and center, so
                                // codes 1 and 2 depend on layout direction. In a right-to-left
                                // context, code 1 maps to ALIGN_OPPOSITE and code 2 to
                                // ALIGN_NORMAL, while codes 4 and 5 map the same way in both
                                // directions. Unknown codes log a warning and use ALIGN_NORMAL.
                                val ali = when (align) {
                                    1 -> if (container.isRtl) Layout.Alignment.ALIGN_OPPOSITE else Layout.Alignment.ALIGN_NORMAL
                                    2 -> if (container.isRtl) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_OPPOSITE
                                    3 -> Layout.Alignment.ALIGN_CENTER
                                    4 -> Layout.Alignment.ALIGN_NORMAL
                                    5 -> Layout.Alignment.ALIGN_OPPOSITE
                                    else -> {
                                        Log.w("GlanceAppWidget", "Unknown TextAlign: " + TextAlignment.describe(align))
                                        Layout.Alignment.ALIGN_NORMAL
                                    }
                                }
                                spans.add(AlignmentSpan.Standard(ali))
                            }
                        }
                        // Every collected span covers the whole text, from 0 to its length. An
                        // empty list leaves the spannable without spans.
                        for (span in spans) {
                            spannable.setSpan(span, 0, length, 17)
                        }
                        resource.setTextViewText(id, spannable)
                        // A fixed colour is set directly. On API 31 and later, resource and
                        // day/night colours are passed on unresolved; before that, they are
                        // resolved with container.context. Any other colour type, including null,
                        // only logs a warning, and no text colour is set.
                        val colour = font.color
                        if (colour is FixedColor) {
                            resource.setTextColor(id, ColorConversions.toArgb(colour.color))
                        } else if (colour is ResourceColor) {
                            if (Build.VERSION.SDK_INT >= 31) {
                                ViewsCompat.setColorResource(resource, id, "setTextColor", colour.resId)
                            } else {
                                resource.setTextColor(id, ColorConversions.toArgb(colour.resolve(container.context)))
                            }
                        } else if (colour is DayNightColor) {
                            if (Build.VERSION.SDK_INT >= 31) {
                                ViewsCompat.setDayNightColors(resource, id, "setTextColor", ColorConversions.toArgb(colour.day), ColorConversions.toArgb(colour.night))
                            } else {
                                resource.setTextColor(id, ColorConversions.toArgb(colour.resolve(container.context)))
                            }
                        } else {
                            Log.w("GlanceAppWidget", "Unexpected text color: $colour")
                        }
                    }
                    Helpers.applyModifiers(container, resource, box.modifier, views)
                }
                is ListItemElement -> {
                    val box = element
                    // A lazy list item must already be normalised to exactly one child aligned
                    // center-start, and anything else throws. The item inserts no view of its own;
                    // its child is translated directly with the same context.
                    if (box.children.size != 1 || box.alignment != BoxAlignment.CENTER_START) {
                        throw IllegalArgumentException("Lazy list items can only have a single child align at the center start of the view. The normalization of the composition tree failed.")
                    }
                    applyElement(resource, container, box.children.first())
                }
                is ListElement -> {
                    val box = element
                    val views = LayoutSelector.insertView(resource, container, LayoutType.List, box.modifier)
                    // A list inside another list throws IllegalStateException. The check runs
                    // after this list's view has already been inserted into resource.
                    val mLayoutConfiguration = container.isInList
                    if (mLayoutConfiguration) {
                        throw IllegalStateException("Glance does not support nested list views.")
                    }
                    // A single PendingIntent template is set on the list view for its items. The
                    // empty Intent, request code 0 and the flag value are passed unchanged.
                    val pendingIntent = PendingIntent.getActivity(container.context, 0, Intent(), 184549384, null)
                    resource.setPendingIntentTemplate(views.viewId, pendingIntent)
                    val ids = ArrayList<Long>()
                    val list = ArrayList<RemoteViews>()
                    val container2 = TranslationContext.copyWith(container, 0, null, null, null, 0L, views.viewId, null, 31711)
                    var stableIds = false
                    // Each child must be a ListItemElement, or the cast throws. Each item is
                    // translated into its own RemoteViews through translateComposition. It gets a
                    // context derived from one that points at the list view, a fresh AtomicInteger
                    // seeded at 1048576, its index, and a layout id chosen by the layout config.
                    for ((index, child) in box.children.withIndex()) {
                        val item = child as ListItemElement
                        val id2 = item.itemId
                        val innerViews = translateComposition(
                            TranslationContext.copyWith(container2, 0, AtomicInteger(1048576), null, null, 0L, index, null, 31679),
                            ItemLists.wrap(item), container.layoutConfig.layoutIdFor(item)
                        )
                        ids.add(id2)
                        list.add(innerViews)
                        // Ids above this bound were set explicitly by the caller.
                        stableIds = stableIds || id2 > -4611686018427387904L
                    }
                    // When LayoutSelector.viewTypeCount is below 1, the count is the number of
                    // distinct layout ids among the item views. The result is never less than 1.
                    // Example: item layouts [a, a, b] give 2, and an empty list gives 0, which is
                    // raised to 1.
                    val fixedCount = LayoutSelector.viewTypeCount
                    val updateCoreVersion = if (fixedCount < 1) list.map { it.layoutId }.toSet().size else fixedCount
                    val items = CollectionItems(
                        LongArray(ids.size) { ids[it] },
                        list.toTypedArray(),
                        stableIds,
                        Math.max(updateCoreVersion, 1)
                    )
                    val layoutSize = container.layoutSize
                    // The label is the width and height, each formatted by DpFormat and joined by
                    // x. When layoutSize still holds the value composeToRemoteViews seeds the root
                    // context with, the label is "Unspecified" instead.
                    val sizeText = if (layoutSize != 9205357640488583168L) {
                        DpFormat.format(SizeBits.width(layoutSize)) + "x" + DpFormat.format(SizeBits.height(layoutSize))
                    } else {
                        "Unspecified"
                    }
                    // The items are attached only after every child has been translated, so the
                    // ids, views and stable-id flag are complete here.
                    RemoteCollections.setItems(resource, container.context, container.appWidgetId, views.viewId, sizeText, items)
                    Helpers.applyModifiers(container, resource, box.modifier, views)
                }
                is ImageElement -> {
                    val box = element
                    // Decorative images use separate layout variants. contentScale 0, 1 and 2
                    // select crop, fit and fill-bounds, and any other value logs a warning and
                    // falls back to the non-decorative fit layout.
                    val unit = ImageSemantics.isDecorative(box)
                    val type = when (box.contentScale) {
                        0 -> if (unit) LayoutType.ImageCropDecorative else LayoutType.ImageCrop
                        1 -> if (unit) LayoutType.ImageFitDecorative else LayoutType.ImageFit
                        2 -> if (unit) LayoutType.ImageFillBoundsDecorative else LayoutType.ImageFillBounds
                        else -> {
                            Log.w("GlanceAppWidget", "Unsupported ContentScale user: " + ScaleMode.describe(box.contentScale))
                            LayoutType.ImageFit
                        }
                    }
                    val views = LayoutSelector.insertView(resource, container, type, box.modifier)
                    val resId: Int
                    val provider = box.provider
                    // Only resource-backed images are supported. Any other provider throws, after
                    // the view has already been inserted.
                    resId = if (provider is ResourceImage) provider.resId else throw IllegalArgumentException("An unsupported ImageProvider type was used.")
                    val id = views.viewId
                    resource.setImageViewResource(id, resId)
                    val colorFilter = box.colorFilter
                    if (colorFilter != null) {
                        // A null colour filter leaves the image untinted, and a filter that is not
                        // a TintFilter throws. On API 31 and later the tint colour goes through
                        // ColorFilterApplier; before that it is resolved with the context and set
                        // through setColorFilter.
                        if (colorFilter !is TintFilter) throw IllegalArgumentException("An unsupported ColorFilter was used.")
                        val styles = colorFilter
                        if (Build.VERSION.SDK_INT >= 31) {
                            ColorFilterApplier.INSTANCE.apply(container, resource, styles.color, id)
                        } else {
                            resource.setInt(id, "setColorFilter", ColorConversions.toArgb(styles.color.resolve(container.context)))
                        }
                    }
                    Helpers.applyModifiers(container, resource, box.modifier, views)
                    // setAdjustViewBounds is always sent. It is true only for contentScale 1 when
                    // the width or the height modifier is a fill dimension, and false otherwise.
                    // It is sent after applyModifiers, so it is the last value set for that
                    // property here.
                    val unspecifiedState = (box.contentScale == 1
                            && ((box.modifier.foldIn(null, ModifierFinders.findWidth) as WidthModifier?)?.dimension == FillDimension.INSTANCE
                            || (box.modifier.foldIn(null, ModifierFinders.findHeight) as HeightModifier?)?.dimension == FillDimension.INSTANCE))
                    resource.setBoolean(id, "setAdjustViewBounds", unspecifiedState)
                }
                else -> {
                    if (element is SizeBoxElement) {
                        val box = element
                        // A size box may hold zero or one child. An empty box adds nothing, and
                        // more than one child throws.
                        if (box.children.size > 1) {
                            throw IllegalArgumentException("Size boxes can only have at most one child ${box.children.size}. The normalization of the composition tree failed.")
                        }
                        box.children.firstOrNull()?.let {
                            applyElement(resource, container, it)
                        }
                    } else {
                        // Every element type not matched above, other than size boxes, ends here.
                        throw IllegalArgumentException("Unknown element type ${element.javaClass.canonicalName}")
                    }
                }
            }
        }
        // Each root translated here starts from its own fresh AtomicInteger(1) and
        // AtomicBoolean(false), held in a context derived from m. A mix of size boxes and other
        // elements takes the single-root path.
        @JvmStatic
        fun translateComposition(m: TranslationContext, children: List<Emittable>, items: Int): RemoteViews {
            // Without size boxes the composition has a single root element.
            if (children.any { it !is SizeBoxElement }) {
                // single() throws when there are several children. At least one non-size-box child
                // exists here, so several children always fail.
                val container = children.single()
                val info = LayoutSelector.createRoot(m, container.readModifier(), items)
                val newMeta = TranslationContext.copyWith(
                    m.forChild(info.rootInfo, 0),
                    0,
                    AtomicInteger(1),
                    null,
                    AtomicBoolean(false),
                    0L, 0, null,
                    32447,
                )
                applyElement(info.views, newMeta, container)
                return info.views
            }

            // An empty children list also reaches this point, and first() then throws
            // NoSuchElementException.
            val spacer = children.first() as SizeBoxElement

            // The size mode is read from the first size box only and is used for all of them.
            val sizeMode = spacer.sizeMode
            // Each size box is translated into its own layout, keyed by its size
            val views = children.map {
                // The packed size becomes both the layout size of this box's context and, through
                // SizeBits.width and SizeBits.height, the SizeF key paired with its views.
                val s = (it as SizeBoxElement).size
                val info = LayoutSelector.createRoot(m, it.readModifier(), items)
                val newMeta = TranslationContext.copyWith(
                    m.forChild(info.rootInfo, 0),
                    0,
                    AtomicInteger(1),
                    null,
                    AtomicBoolean(false),
                    s, 0, null,
                    31935,
                )
                applyElement(info.views, newMeta, it)
                Pair(SizeF(SizeBits.width(s), SizeBits.height(s)), info.views)
            }

            // SingleSize expects exactly one box, and single() throws otherwise. For ExactSize on
            // API 31 and later, the pairs become a map from SizeF to views, so a repeated size
            // keeps only the last box's views.
            return when (sizeMode) {
                is SingleSize -> views.single().second
                ExactSize.INSTANCE -> {
                    when {
                        Build.VERSION.SDK_INT >= 31 -> {
                            SizedViewsApi.INSTANCE.create(views.toMap())
                        }
                        else -> {
                            // Before API 31 only one or two layouts are allowed. A single layout
                            // is returned as is. Two layouts go to the RemoteViews constructor
                            // that takes the landscape layout first and the portrait layout
                            // second, so the first size box serves landscape.
                            require(views.size == 1 || views.size == 2) { "unsupported views size" }
                            val vRemoteViews = views.map { it.second }
                            when (vRemoteViews.size) {
                                1 -> vRemoteViews[0]
                                2 -> RemoteViews(vRemoteViews[0], vRemoteViews[1])
                                else -> throw IllegalArgumentException("There must be between 1 and 2 views.")
                            }
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Entry point for one widget update. It reads the layout direction from the configuration,
        // where 1 is View.LAYOUT_DIRECTION_RTL. It seeds the root TranslationContext with fresh
        // counters, an empty InsertedViewInfo and the layout-size value that the list branch
        // labels "Unspecified". The letterSpacing argument is passed through unchanged as
        // translateComposition's items argument, which createRoot receives.
        @JvmStatic
        fun composeToRemoteViews(context: Context, appWidgetId: Int, root: RemoteViewsRoot, layoutConfig: LayoutConfig, letterSpacing: Int, name: ComponentName): RemoteViews {
            val p3 = context.resources.configuration.layoutDirection == 1
            return translateComposition(
                TranslationContext(
                    context, appWidgetId,
                    p3, layoutConfig, -1,
                    false, AtomicInteger(1), InsertedViewInfo(0, 0, null, 7),
                    AtomicBoolean(false),
                    9205357640488583168L, -1, false, null,
                    name
                ),
                root.children, letterSpacing
            )
        }

        // The ad unit id is checked first, so when both ids are missing only the ad unit error is
        // returned. Null and empty strings both fail. Each failure is logged at error level with
        // code 101 and returned; null means both ids are present.
        @JvmStatic
        fun validateAdIds(adUnitId: String?, placementId: String?): AdError? {
            if (TextUtils.isEmpty(adUnitId)) {
                val adError = Support.adError(101, "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI.")
                Log.e("d", adError.toString())
                return adError
            }
            if (TextUtils.isEmpty(placementId)) {
                val adError = Support.adError(101, "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI.")
                Log.e("d", adError.toString())
                return adError
            }
            return null
        }
        // For each of the three parameters whose bits in changed are zero, the composer compares
        // the new value. It records 4, 32 or 256 for a change and 2, 16 or 128 otherwise; bits
        // already set in changed are kept as given. (dirty and 0x93) equals 146 exactly when bit 0
        // is clear and all three "unchanged" bits (2 + 16 + 128) are set. Only then may a skipping
        // composer skip the body.
        @JvmStatic
        fun boxContainer(modifier: ModifierChain, alignment: BoxAlignment, content: ComposableBlock, composer: SlotComposer, changed: Int) {
            composer.startRestart(1959221577)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToEnd()
            } else {
                val factory = BoxFactory.INSTANCE
                composer.startReplace(578571862)
                val contentFlags = dirty and 0x380
                composer.startReplace(-548224868)
                // The node must be emitted into a GlanceApplier. Any other applier is reported
                // through Effects.invalidApplier before the node starts.
                if (composer.applier !is GlanceApplier) {
                    Effects.invalidApplier()
                }
                // A new node is created from BoxFactory only while inserting; otherwise the
                // existing node is reused. The modifier and alignment setters are called in both
                // cases.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.set(composer, modifier, BoxSetters.setModifier)
                Effects.set(composer, alignment, BoxSetters.setAlignment)
                // The content's bits sit at positions 7 to 9 of dirty (mask 0x380). Shifting by 6
                // and masking with 0xe moves them to bits 1 to 3 of the value passed to content.
                content.invoke(composer, (contentFlags shr 6) and 0xe)
                // These three calls close the node, the inner replace group and the outer replace
                // group, in that order. They must stay balanced with the starts above.
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
            // When endRestart returns a scope, BoxRestart records the original arguments and the
            // changed value as its block, so the scope can rerun the call with them.
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = BoxRestart(modifier, alignment, content, changed, 12)
            }
        }
        // Calls validateAdIds first and returns its error unchanged. The bidding signal is checked
        // only when both ids are present; a missing signal gives code 103 and is logged as a
        // warning rather than an error. Null means all three values are present.
        @JvmStatic
        fun validateBiddingIds(adUnitId: String?, placementId: String?, biddingSignal: String?): AdError? {
            val basic = validateAdIds(adUnitId, placementId)
            if (basic != null) {
                return basic
            }
            if (TextUtils.isEmpty(biddingSignal)) {
                val adError = Support.adError(103, "Missing or invalid Mintegral bidding signal in this ad request.")
                Log.w("d", adError.toString())
                return adError
            }
            return null
        }

        // Wraps one hint string in a single-element set; toAutofillTypes turns the hints back into
        // an array.
        @JvmStatic
        fun toAutofillType(s: String): HintContentType =
            HintContentType(Sets.of(s))
        // A plain file sitting at the directory path is deleted so that the directory can be
        // created there, along with any missing parents. Returns a File handle for name inside
        // that directory without creating the file itself.
        @JvmStatic
        fun getOrCreateFile(directory: String, name: String): File {
            val path = File(directory)
            if (path.isFile) {
                path.delete()
            }
            if (!path.exists()) {
                path.mkdirs()
            }
            return File(path, name)
        }
        // True only on the thread that owns the main Looper.
        @JvmStatic
        fun isMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread

        // Prepares the directory the same way as getOrCreateFile. The returned handle uses name
        // with ".temp" appended, and the file itself is not created.
        @JvmStatic
        fun tempFile(dir: String, name: String): File {
            val path = File(dir)
            if (path.isFile) {
                path.delete()
            }
            if (!path.exists()) {
                path.mkdirs()
            }
            return File(path, name + ".temp")
        }

        // Each Long carries two floats, one in its high 32 bits and one in its low 32 bits. Bounds
        // receives start's high and low floats, then end's high and low floats, in that order.
        // Example: start packing (1f, 2f) and end packing (5f, 6f) give 1, 2, 5, 6.
        @JvmStatic
        fun rectFromLongs(start: Long, end: Long): Bounds {
            return Bounds(
                java.lang.Float.intBitsToFloat((start shr 32).toInt()),
                java.lang.Float.intBitsToFloat((start and 0xffffffffL).toInt()),
                java.lang.Float.intBitsToFloat((end shr 32).toInt()),
                java.lang.Float.intBitsToFloat((end and 0xffffffffL).toInt())
            )
        }
        // Unpacks the same way as rectFromLongs, but end is treated as an extent: its two floats
        // are added to start's. Example: start (1f, 2f) with end (4f, 4f) gives 1, 2, 5, 6.
        @JvmStatic
        fun rectOffset(start: Long, end: Long): Bounds {
            return Bounds(
                java.lang.Float.intBitsToFloat((start shr 32).toInt()),
                java.lang.Float.intBitsToFloat((start and 0xffffffffL).toInt()),
                java.lang.Float.intBitsToFloat((start shr 32).toInt()) + java.lang.Float.intBitsToFloat((end shr 32).toInt()),
                java.lang.Float.intBitsToFloat((start and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat((end and 0xffffffffL).toInt())
            )
        }
        // Computes the modifier for one item of a reorderable list and hands it, together with the
        // dragging flag, to Support.reorderableItem. The axis and the dragging flag come from
        // Effects.derived over lambdas built from state and key. When this item is dragged, or its
        // key matches state.draggingKey, a graphics layer plus an offset transform replaces
        // animateModifier. The transform is chosen by axis and case; otherwise animateModifier is
        // used as is.
        @JvmStatic
        fun reorderableItem(
            itemScope: androidx.compose.foundation.lazy.a_2,
            state: ListState,
            key: Long?,
            modifier: ViewModifier,
            enabled: Boolean,
            animateModifier: ViewModifier,
            content: ComposableBlock,
            composer: SlotComposer,
            changed: Int,
        ) {
            composer.startRestart(346306449)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            // The modifier parameter is never compared: its bits 0xc00 are set unconditionally.
            // key, enabled, animateModifier and content are each compared, or taken from changed,
            // like the first two parameters.
            var mask = (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(key)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                mask = mask or (if (composer.changedFlag(enabled)) 16384 else 8192)
            }
            var itemModifier = animateModifier
            if ((0x30000 and changed) == 0) {
                mask = mask or (if (composer.changed(animateModifier)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                mask = mask or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            val outerModifier: ViewModifier
            // The body is skipped only when every compared parameter is marked unchanged and the
            // composer allows skipping. The skip path keeps the supplied modifier as the outer
            // modifier.
            if ((0x92493 and mask) == 599186 && composer.skipping()) {
                composer.skipToEnd()
                outerModifier = modifier
            } else {
                composer.startDefaults()
                val base = EmptyModifier.INSTANCE
                // Inside the defaults block, the supplied modifier is kept only when bit 0 of
                // changed is set and the defaults are still valid. In every other case the outer
                // modifier becomes EmptyModifier.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToEnd()
                    outerModifier = modifier
                } else {
                    outerModifier = base
                }
                composer.endDefaults()
                composer.startReplace(-1662944964)
                val stateFlags = mask and 0x70
                val stateChanged = stateFlags == 32
                // The axis lambda is cached in the next slot. It is rebuilt only when state is
                // marked changed (stateFlags 32) or the slot is still empty, so an unchanged state
                // keeps the same AxisProvider instance. The offset lambdas below follow the same
                // rule.
                var axisSlot = composer.nextSlot()
                val empty = Slots.EMPTY
                if (stateChanged || axisSlot === empty) {
                    axisSlot = AxisProvider(state, 4)
                    composer.updateSlot(axisSlot)
                }
                val axisCalc = axisSlot as () -> Any?
                composer.endGroup(false)
                val axis = Effects.derived(axisCalc)
                // The dragging check is built from key and state on every pass, and its derived
                // value decides which of the three branches runs.
                val dragging = Effects.derived(DraggingCheck(29, key, state))
                // For the dragged item, axis ordinal 0 uses offset variant 1 and ordinal 1 uses
                // variant 2. Any other ordinal closes its group and throws
                // NoWhenBranchMatchedException.
                if (dragging.value as Boolean) {
                    composer.startReplace(-11568592)
                    val layered = ModifierOps.layer(base, 1.0f)
                    val ordinal = (axis.value as Axis).ordinal
                    val transform: ViewModifier
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.startReplace(-1663429177)
                            composer.endGroup(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplace(-1662932538)
                        composer.startReplace(-1662932104)
                        var offsetSlot = composer.nextSlot()
                        if (stateFlags == 32 || offsetSlot === empty) {
                            offsetSlot = OffsetTransform(state, 2)
                            composer.updateSlot(offsetSlot)
                        }
                        val offsetBlock = offsetSlot as (Any?) -> Unit
                        composer.endGroup(false)
                        transform = androidx.compose.ui.graphics.a_2.a(base, offsetBlock)
                        composer.endGroup(false)
                    } else {
                        composer.startReplace(-1662937274)
                        composer.startReplace(-1662936840)
                        var offsetSlot = composer.nextSlot()
                        if (stateFlags == 32 || offsetSlot === empty) {
                            offsetSlot = OffsetTransform(state, 1)
                            composer.updateSlot(offsetSlot)
                        }
                        val offsetBlock = offsetSlot as (Any?) -> Unit
                        composer.endGroup(false)
                        transform = androidx.compose.ui.graphics.a_2.a(base, offsetBlock)
                        composer.endGroup(false)
                    }
                    itemModifier = layered.then(transform)
                    composer.endGroup(false)
                } else if (key!! == state.draggingKey.value) {
                    composer.startReplace(-11128268)
                    val layered = ModifierOps.layer(base, 1.0f)
                    val ordinal = (axis.value as Axis).ordinal
                    val transform: ViewModifier
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.startReplace(-1663429177)
                            composer.endGroup(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplace(-1662917900)
                        composer.startReplace(-1662917466)
                        var offsetSlot = composer.nextSlot()
                        if (stateFlags == 32 || offsetSlot === empty) {
                            offsetSlot = OffsetTransform(state, 4)
                            composer.updateSlot(offsetSlot)
                        }
                        val offsetBlock = offsetSlot as (Any?) -> Unit
                        composer.endGroup(false)
                        transform = androidx.compose.ui.graphics.a_2.a(base, offsetBlock)
                        composer.endGroup(false)
                    } else {
                        composer.startReplace(-1662923084)
                        composer.startReplace(-1662922650)
                        var offsetSlot = composer.nextSlot()
                        if (stateFlags == 32 || offsetSlot === empty) {
                            offsetSlot = OffsetTransform(state, 3)
                            composer.updateSlot(offsetSlot)
                        }
                        val offsetBlock = offsetSlot as (Any?) -> Unit
                        composer.endGroup(false)
                        transform = androidx.compose.ui.graphics.a_2.a(base, offsetBlock)
                        composer.endGroup(false)
                    }
                    itemModifier = layered.then(transform)
                    composer.endGroup(false)
                } else {
                    // Any other item opens and immediately closes its own replace group and keeps
                    // animateModifier as its item modifier.
                    composer.startReplace(-10714728)
                    composer.endGroup(false)
                }
                // The outer modifier comes first and the item modifier second. The dragging value
                // is read again here.
                Support.reorderableItem(state, key, outerModifier.then(itemModifier), enabled, dragging.value as Boolean, content, composer,
                    0x71c7e and (mask shr 3))
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // The restart block stores outerModifier, the resolved one, rather than the
                // modifier argument, so a rerun passes whichever of the two was chosen above.
                scope.block = ItemRestart(itemScope, state, key, outerModifier, enabled, animateModifier, content, changed)
            }
        }

        // Unlike boxContainer, this compares all three parameters on every call, whatever bits
        // changed already holds. The comparison bits are ORed straight into the skip test. The
        // icon and description are wrapped in IconContent and remembered under a fixed key, and
        // the button receives onClick unchanged.
        @JvmStatic
        fun iconAction(changed: Int, icon: IconGraphic, composer: SlotComposer, contentDescription: String, onClick: () -> Unit) {
            composer.startRestart(1855223282)
            if ((((if (composer.changed(contentDescription)) 4 else 2) or changed or (if (composer.changed(icon)) 32 else 16) or
                        (if (composer.changedInstance(onClick)) 256 else 128)) and 0x93) == 146 && composer.skipping()
            ) {
                composer.skipToEnd()
            } else {
                Prompts.iconButton(onClick, null, false, null, null, null, null,
                    Blocks.remember(-1462203098, IconContent(icon, contentDescription, 2), composer), composer, 510)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = IconRestart(contentDescription, icon, onClick, changed, 1)
            }
        }

        // Checks run in a fixed order and the first failing one names the reason, so a detached
        // view that is also gone reports "notAttached". Null means the view is attached, VISIBLE
        // and has non-zero alpha.
        @JvmStatic
        fun getViewHiddenReason(view: View): String? {
            if (!view.isAttachedToWindow) return "notAttached"
            if (view.visibility == View.GONE) return "viewGone"
            if (view.visibility == View.INVISIBLE) return "viewInvisible"
            if (view.visibility != View.VISIBLE) return "viewNotVisible"
            if (view.alpha == 0.0f) return "viewAlphaZero"
            return null
        }
        // Counterpart of removeScopedValue. findIndex returns a non-negative slot for an existing
        // key, and otherwise the bitwise inverse of the slot to fill, so p = -4 means slot 3. A
        // first value is stored as is, and a different second value turns the entry into a
        // ScatterBag holding both. Storing the identical instance again leaves the entry
        // unchanged, and later values are added to the existing bag.
        @JvmStatic
        fun putScopedValue(m: ScatterTable, key: Any, v: Any) {
            val p = m.findIndex(key)
            val s = if (p >= 0) m.values[p] else null
            var toStore: Any = v
            if (s != null) {
                when (s) {
                    is ScatterBag -> {
                        s.add(v)
                        toStore = s
                    }
                    else -> if (s !== v) {
                        val set = ScatterBag()
                        set.add(s)
                        set.add(v)
                        toStore = set
                    } else toStore = s
                }
            }
            // For a new key, both the key and the value are written into the slot findIndex
            // reported. For an existing key, only the value is replaced.
            if (p < 0) {
                val idx = p.inv()
                m.keys[idx] = key
                m.values[idx] = toStore
            } else {
                m.values[p] = toStore
            }
        }
        // Only QueryState holders are supported; any other QueryHolder fails the cast. The query
        // is set to an empty string.
        @JvmStatic
        fun clearQuery(g: QueryHolder) {
            val st = g as QueryState
            st.setQuery("")
        }
        // An alpha of exactly 1.0f returns c itself with nothing added. Every other value,
        // including 0 and NaN, goes through a_2.b with k as its third argument.
        @JvmStatic
        fun withAlpha(c: ViewModifier, k: Float): ViewModifier {
            return when (k) {
                1.0f -> c
                else -> androidx.compose.ui.graphics.a_2.b(c, 0.0f, 0.0f, k, 0.0f, 0.0f, null, true, 126971)
            }
        }
        @JvmStatic
        fun visitItems(list: ArrayList<*>) {
            // Every entry is required to be an element.
            for (item in list) {
                // A non-element entry throws ClassCastException at this point, and the entries are
                // not used in any other way.
                item as Emittable
            }
        }
        // Creates an empty table for putScopedValue, removeScopedValue and removeScopeFromAll.
        @JvmStatic
        fun createScopeMap(): ScatterTable = ScatterTable()
        // The action modifier is placed at the end of the chain, after every modifier n already
        // holds.
        @JvmStatic
        fun applyModifier(n: ModifierChain, g: WidgetAction): ModifierChain {
            return n.then(ActionModifier(g))
        }
    }

}

/**
 * Creates an AES key under the shared alias and returns a crypto object around a Cipher
 * initialised for encryption with that key. Each call generates a new key under the alias,
 * replacing any earlier one in the Android keystore. The listed keystore, crypto and I/O
 * exceptions are logged and give null.
 */
fun createCryptoObjectOrNull(): BiometricCryptoObject? {
    return try {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded, here without parameters, before getKey can read entries
        // from it.
        keyStore.load(null)
        // Block mode and padding must be added to the builder before build() so that they take
        // effect on the generated key.
        val keySpecBuilder = createKeySpecBuilder()
        useCbcMode(keySpecBuilder)
        usePkcs7Padding(keySpecBuilder)
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keySpecBuilder.build())
        keyGenerator.generateKey()
        // The key is read back by alias rather than taken from generateKey's result, so the alias
        // must match createKeySpecBuilder's.
        val key = keyStore.getKey("androidxBiometric", null) as SecretKey?
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        BiometricCryptoObject(cipher)
    } catch (e: Exception) {
        // Only the nine listed exception types lead to null. Any other Exception is rethrown as
        // is, and Errors are not caught at all.
        when (e) {
            is NoSuchPaddingException, is NoSuchAlgorithmException, is CertificateException,
            is KeyStoreException, is InvalidKeyException, is InvalidAlgorithmParameterException,
            is UnrecoverableKeyException, is IOException, is NoSuchProviderException -> {
                Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                null
            }
            else -> throw e
        }
    }
}

/**
 * Builds a font family resolver whose interceptor receives the system font weight adjustment on
 * API 31 and later, and 0 before that.
 */
fun buildAppWidgetInfo(context: Context): FontFamilyResolverImpl {
    val availableIds = AndroidFontLoader(context, 0)
    val appWidgetInfo = if (Build.VERSION.SDK_INT >= 31) {
        FontWeightAdjustmentHelper.fontWeightAdjustment(context)
    } else {
        0
    }
    return FontFamilyResolverImpl(availableIds, AndroidFontResolveInterceptor(appWidgetInfo))
}

/**
 * Looks up the Crashlytics component on the default FirebaseApp, which must already be
 * initialised. A missing component throws NullPointerException with a message instead of returning
 * null.
 */
fun getCrashlytics(): FirebaseCrashlytics {
    return FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
}

/**
 * Copies the pairs into a new mutable map in order; when two pairs share a key, the later value
 * wins.
 */
fun buildMapFromPairs(vararg pairs: ActionParameters.Pair<out Any>): MutableActionParameters =
    MutableActionParameters(mutableMapOf(*pairs.map { it.key to it.value }.toTypedArray()))

/**
 * Fills one autofill ViewStructure from a layout node's semantics. It reads the node's own
 * properties first. It then builds a merged configuration that includes descendants when this node
 * merges them, and takes the disabled state and text from that. Finally it sets ids, autofill
 * type, hints, bounds, checked state, sensitivity, visibility and class name from the values
 * gathered.
 */
@Suppress("UNCHECKED_CAST")
@RequiresApi(value = 26)
fun populateAutofillNode(
    structure: ViewStructure,
    node: LayoutNode,
    id: AutofillId,
    method: String?,
    rectManager: RectManager
) {
    var autofillType: Int? = 1
    var contentDataType: ContentDataType? = null
    var isEditable = false
    var toggleableState: ToggleableState? = null
    var contentType: ContentType? = null
    var selected: Boolean? = null
    var role: Role? = null
    var isPassword = false
    var maxTextLength: Int? = null
    var editableText: AnnotatedString? = null

    // This first pass reads only the node's own properties; descendant text and disabled flags
    // come from the merged configuration below. Keys not listed are ignored.
    node.semanticsConfiguration?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
            SemanticsProperties.ContentDescription ->
                (value as List<String>).firstOrNull()?.let { structure.setContentDescription(it) }
            SemanticsProperties.ContentType -> contentType = value as ContentType
            SemanticsProperties.EditableText -> editableText = value as AnnotatedString
            SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
            SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
            // The presence of the Password key alone marks the node as a password; its value is
            // not read.
            SemanticsProperties.Password -> isPassword = true
            SemanticsProperties.Role -> role = value as Role
            SemanticsProperties.Selected -> selected = value as Boolean
            SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
            SemanticsActions.OnClick -> structure.setClickable(true)
            SemanticsActions.OnLongClick -> structure.setLongClickable(true)
            SemanticsActions.RequestFocus -> structure.setFocusable(true)
            SemanticsActions.SetText -> isEditable = true
        }
    }

    // Merge the semantics of descendants when this node merges them
    var mergedConfig = node.semanticsConfiguration
    // Merging runs only for a node that merges its descendants and does not clear semantics. The
    // merge is applied to copy() of the node's configuration.
    if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
        mergedConfig = mergedConfig.copy()
        val stack = MutableObjectList<LayoutNode>(node.children.size)
        stack.addAll(node.children)
        while (stack.isNotEmpty()) {
            val child = stack.removeAt(stack.lastIndex)
            val childConfig = child.semanticsConfiguration
            // The walk pops children from the end of the stack, depth first. A child that merges
            // its own descendants is skipped together with its subtree, and so is a child without
            // a configuration. A child that clears semantics is merged, but its children are not
            // visited.
            if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                mergedConfig.mergeChild(childConfig)
                if (!childConfig.isClearingSemantics) {
                    stack.addAll(child.children)
                }
            }
        }
    }

    var texts: List<AnnotatedString>? = null
    // When no merging took place, mergedConfig is still the node's own configuration, so these
    // keys then come from the node alone.
    mergedConfig?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.Disabled -> structure.setEnabled(false)
            SemanticsProperties.Text -> texts = value as List<AnnotatedString>
        }
    }

    // The root node, which has no parent info, is reported with virtual id -1; every other node
    // uses its semantics id.
    val virtualId = if (node.parentInfo == null) -1 else node.semanticsId
    structure.setAutofillId(id, virtualId)
    structure.setId(virtualId, method, null, null)

    // Type 1 (View.AUTOFILL_TYPE_TEXT) is kept for nodes with a content data type or a SetText
    // action. Otherwise a toggleable node gets 2 (View.AUTOFILL_TYPE_TOGGLE), and any other node
    // gets no autofill type at all.
    if (contentDataType == null && !isEditable) {
        autofillType = if (toggleableState != null) 2 else null
    }
    autofillType?.let { structure.setAutofillType(it) }

    contentType?.let { type ->
        autofillHints(type)?.let { structure.setAutofillHints(it) }
    }

    // Scroll offsets are passed as 0. Width and height are right minus left and bottom minus top
    // of the node's rectangle.
    rectManager.rects.withRect(node.semanticsId) { left, top, right, bottom ->
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

    selected?.let { structure.setSelected(it) }

    // A toggleable state takes precedence. Otherwise a selected flag makes the node checkable
    // unless its role is Tab, so a Tab with Selected true is reported as selected but not
    // checkable.
    if (toggleableState != null) {
        structure.setCheckable(true)
        structure.setChecked(toggleableState == ToggleableState.On)
    } else if (selected != null && role != Role.Tab) {
        structure.setCheckable(true)
        structure.setChecked(selected == true)
    }

    // autofillHints must return hints for ContentType.Password, or !! throws. Its first hint is
    // the reference: a node counts as sensitive when it has the Password property or when its own
    // content type's hints contain that hint.
    val passwordHint = autofillHints(ContentType.Password)!!.first()
    val isPasswordType = contentType?.let { autofillHints(it) }?.contains(passwordHint) == true
    val isSensitive = isPassword || isPasswordType
    if (isSensitive) {
        AutofillHelper.setDataIsSensitive(structure)
    }

    // The node is reported invisible when its outer coordinator is transparent, and visible
    // otherwise.
    structure.setVisibility(
        if (!node.nodes.outerCoordinator.isTransparent()) View.VISIBLE else View.INVISIBLE
    )

    // Each text is followed by a newline, so the texts "a" and "b" become a, newline, b, newline.
    // The TextView class name set here may be replaced by the role or editable steps below.
    texts?.let { list ->
        var text = ""
        for (i in list.indices) {
            text = text + list[i].text + '\n'
        }
        structure.setText(text)
        structure.setClassName("android.widget.TextView")
    }

    // Only leaf nodes take a class name from their role, overriding TextView. A role with no
    // legacy class name leaves the earlier class name.
    if (node.children.isEmpty()) {
        role?.let { nodeRole ->
            toLegacyClassName(nodeRole)?.let { structure.setClassName(it) }
        }
    }

    // Editable nodes always end as EditText, overriding both earlier class names. The max length
    // is sent only on API 28 and later, and the current editable text becomes the autofill value.
    if (isEditable) {
        structure.setClassName("android.widget.EditText")
        if (Build.VERSION.SDK_INT >= 28) {
            maxTextLength?.let { structure.setMaxTextLength(it) }
        }
        editableText?.let { structure.setAutofillValue(AutofillValue.forText(it.text)) }
        if (isSensitive) {
            AutofillHelper.setPasswordInputType(structure)
        }
    }
}

/**
 * Emits a column node whose update sets its modifier and both alignments; content runs with
 * ColumnScopeImplInstance as its receiver.
 */
@Composable
fun ComposeContentNode(
    modifier: GlanceModifier,
    verticalAlignment: GlanceAlignment.Vertical,
    horizontalAlignment: GlanceAlignment.Horizontal,
    content: @Composable GlanceColumnScope.() -> Unit
) {
    GlanceNode(
        factory = ::EmittableColumn,
        update = {
            this.set(modifier) { this.modifier = it }
            this.set(horizontalAlignment) { this.horizontalAlignment = it }
            this.set(verticalAlignment) { this.verticalAlignment = it }
        },
        content = { ColumnScopeImplInstance.content() }
    )
}

/**
 * Uses the converter from FontScaleConverterFactory for the current font scale when it returns
 * one, and a linear converter with the same scale otherwise.
 */
fun createDensityConfig(context: Context): DensityWithConverter {
    val fontScale = context.resources.configuration.fontScale
    return DensityWithConverter(
        context.resources.displayMetrics.density,
        fontScale,
        FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
    )
}

/**
 * Chooses the sizes the widget content is composed for and emits one WidgetSizeProvider per
 * distinct size, in order. Single mode always uses minSize alone.
 */
@Composable
fun WidgetSizesLayout(
    sizeMode: SizeMode,
    minSize: DpSize,
    content: @Composable () -> Unit
) {
    val sizes: Collection<DpSize> = when (sizeMode) {
        is SizeMode.Single -> listOf(minSize)
        is SizeMode.Exact -> if (Build.VERSION.SDK_INT >= 31) {
            val options = LocalAppWidgetOptions.current
            val defaultSize = { minSize }
            // On API 31 and later, the list of sizes in the options wins when it is present and
            // non-empty; each SizeF is read as dp.
            val sizeList = options.getParcelableArrayList<SizeF>("appWidgetSizes")
            if (sizeList != null && sizeList.isNotEmpty()) {
                sizeList.map { DpSize(it.width.dp, it.height.dp) }
            } else {
                val minHeight = options.getInt("appWidgetMinHeight", 0)
                val maxHeight = options.getInt("appWidgetMaxHeight", 0)
                val minWidth = options.getInt("appWidgetMinWidth", 0)
                val maxWidth = options.getInt("appWidgetMaxWidth", 0)
                // Without that list, all four min/max bounds must be non-zero to give two sizes:
                // minWidth × maxHeight first, then maxWidth × minHeight. Otherwise minSize alone
                // is used. Example: width 100–200 and height 80–150 give 100×150 and 200×80.
                if (minHeight != 0 && maxHeight != 0 && minWidth != 0 && maxWidth != 0) {
                    listOf(
                        DpSize(minWidth.dp, maxHeight.dp),
                        DpSize(maxWidth.dp, minHeight.dp)
                    )
                } else {
                    listOf(defaultSize())
                }
            }
        } else {
            // Before API 31, each orientation needs only its own two bounds: landscape is maxWidth
            // × minHeight and portrait is minWidth × maxHeight, so one can exist without the
            // other.
            val options = LocalAppWidgetOptions.current
            val minHeight = options.getInt("appWidgetMinHeight", 0)
            val maxWidth = options.getInt("appWidgetMaxWidth", 0)
            val landscape = if (minHeight != 0 && maxWidth != 0) {
                DpSize(maxWidth.dp, minHeight.dp)
            } else {
                null
            }
            val maxHeight = options.getInt("appWidgetMaxHeight", 0)
            val minWidth = options.getInt("appWidgetMinWidth", 0)
            val portrait = if (maxHeight != 0 && minWidth != 0) {
                DpSize(minWidth.dp, maxHeight.dp)
            } else {
                null
            }
            // Landscape comes first when both exist, which is the reverse of the API 31 fallback
            // order above. When neither exists, minSize is used.
            val orientationSizes = listOfNotNull(landscape, portrait)
            orientationSizes.ifEmpty { listOf(minSize) }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // distinct() drops repeated sizes so each size is composed once, keeping the position of its
    // first occurrence.
    sizes.distinct().map { size ->
        WidgetSizeProvider(size, sizeMode, content)
    }
}

/**
 * Builds eight characters from HEX_DIGIT_CHARS and then drops the '0' characters at the front.
 * Zero is returned directly as "0". A negative value has its top nibble set and always yields all
 * eight characters.
 */
fun toHexString(i: Int): String {
    if (i == 0) {
        return "0"
    }
    val buf = HEX_DIGIT_CHARS
    val chars = CharArray(8)
    // Each slot takes one 4-bit nibble, most significant first; for 26 the nibbles are 0, 0, 0, 0,
    // 0, 0, 1 and 10.
    chars[0] = buf[i shr 28 and 0xF]
    chars[1] = buf[i shr 24 and 0xF]
    chars[2] = buf[i shr 20 and 0xF]
    chars[3] = buf[i shr 16 and 0xF]
    chars[4] = buf[i shr 12 and 0xF]
    chars[5] = buf[i shr 8 and 0xF]
    chars[6] = buf[i shr 4 and 0xF]
    chars[7] = buf[i and 0xF]

    // Find the first non-zero character
    var start = 0
    while (start < 8 && chars[start] == '0') {
        start++
    }
    return chars.concatToString(start, 8)
}

/**
 * Converts the support CryptoObject into the platform BiometricPrompt.CryptoObject. It takes the
 * first available of cipher, signature, mac, identity credential (API 30+), presentation session
 * (API 33+) and a non-zero operation handle (API 35+). A null input, or one holding none of these
 * on the running API level, gives null.
 */
@Suppress("DEPRECATION")
fun wrapCryptoObject(cryptoObject: BiometricCryptoObject?): BiometricPrompt.CryptoObject? {
    if (cryptoObject != null) {
        val cipher = cryptoObject.cipher
        if (cipher != null) {
            return BiometricPrompt.CryptoObject(cipher)
        }
        val signature = cryptoObject.signature
        if (signature != null) {
            return BiometricPrompt.CryptoObject(signature)
        }
        val mac = cryptoObject.mac
        if (mac != null) {
            return BiometricPrompt.CryptoObject(mac)
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            val identityCredential = cryptoObject.identityCredential
            if (identityCredential != null) {
                return BiometricPrompt.CryptoObject(identityCredential)
            }
        }
        if (sdk >= 33) {
            val presentationSession = cryptoObject.presentationSession
            if (presentationSession != null) {
                return BiometricPrompt.CryptoObject(presentationSession)
            }
        }
        if (sdk >= 35) {
            val operationHandle = cryptoObject.operationHandle
            if (operationHandle != 0L) {
                return BiometricPrompt.CryptoObject(operationHandle)
            }
        }
    }
    return null
}

/**
 * linkPtr carries two floats in its high and low 32 bits. They are unpacked and repacked in the
 * same order, so packed carries the same two values, and all four corners get that same
 * CornerRadius.
 */
fun packFloatsRect(left: Float, top: Float, right: Float, bottom: Float, linkPtr: Long): RoundRect {
    val currIdx = Float.fromBits((linkPtr shr 32).toInt())
    val startIdx = Float.fromBits((linkPtr and 0xffffffffL).toInt())
    // Infix calls evaluate left to right, so the high float is shifted into the upper half before
    // the masked low float is ORed in.
    val packed = currIdx.toRawBits().toLong() shl 32 or (startIdx.toRawBits().toLong() and 0xffffffffL)
    return RoundRect(
        left, top, right, bottom,
        CornerRadius(packed), CornerRadius(packed), CornerRadius(packed), CornerRadius(packed)
    )
}

/**
 * Makes size the current LocalSize for everything composed inside, and emits a size box node
 * carrying both size and sizeMode with content as its children.
 */
@Composable
fun WidgetSizeProvider(
    size: DpSize,
    sizeMode: SizeMode,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalSize provides size) {
        GlanceNode(
            factory = ::EmittableSizeBox,
            update = {
                this.set(size) { this.size = it }
                this.set(sizeMode) { this.sizeMode = it }
            },
            content = content
        )
    }
}
