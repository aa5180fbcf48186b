/*
 * Static helpers that connect Compose values, Android views and coroutines, plus a few composables
 * for widgets, theme choice and a tutorial sheet. Many helpers pack two 32-bit halves into one
 * Long, x in the high half and y in the low half, as raw Float bits or plain ints. The coroutine
 * helpers bridge ListenableFuture results, global snapshot writes and widget content into
 * suspending code. The instance methods share three mutable companion fields, so an API or
 * reflection failure seen by one instance changes how every instance behaves afterwards.
 */
package app.ui.compose3

import android.app.UiModeManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import android.preference.PreferenceManager
import android.print.PrintManager
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import java.lang.reflect.Field
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList as TextLocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastAny
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.ads.AdRemoteConfig
import app.common.AppOpenFlags
import app.common.isSelectionMode
import app.common.notesOf
import app.common.selectedNotesOf
import app.compat.DrawableResourceManager
import app.compat.PdfBuilder
import app.compat.TooltipApi26
import app.compat.TooltipHandler
import app.components.AppButton
import app.components.AppIconButton
import app.components.borderStroke
import app.components.rememberSheetController
import app.compose.ops.OperationStack
import app.compose.util.AppTopBar
import app.compose.util.DeleteNotesSheet
import app.compose.util.UiHelpers
import app.concurrent.ToContinuation
import app.futures.DirectExecutor
import app.futures.FutureHelpers
import app.glance.WidgetApplier
import app.glance.WidgetModifier
import app.glance.appwidget.ContentReceiver
import app.glance.appwidget.WidgetManager
import app.glance.layout.HorizontalAlignment
import app.glance.layout.WidgetAlignment
import app.glance.lazy.WidgetLazyColumnNode
import app.glance.lazy.WidgetListItemNode
import app.glance.lazy.WidgetListScope
import app.glance.lazy.WidgetListScopeImpl
import app.logging.RemoteLogger
import app.model.Note
import app.model.NoteMenuType
import app.model.NoteType
import app.model.SortOrder
import app.model.UserPreference
import app.model.ViewType
import app.navigation.ScreenLauncher
import app.notes.home.EmptyNotesText
import app.notes.home.NoteFilter
import app.notes.home.NotesTopBarActions
import app.notes.home.SelectAllAction
import app.notes.home.SelectionActions
import app.notes.home.observePremiumState
import app.notes.list.NoteList
import app.notes.state.LoadedNotesState
import app.notes.state.NotesUiState
import app.notes.ui.NoteViewModel
import app.options.OptionCardContent
import app.options.SelectionIcon
import app.password.PasswordCheckRoute
import app.password.PasswordTopBar
import app.password.TogglePasswordRoute
import app.password.loadPasswordState
import app.password.updateKeyboardState
import app.password.ui.PasswordContent
import app.prefs.PasswordPrefState
import ui.print.PrintHelper
import app.sheet.SheetController
import app.theme.AppThemeType
import app.theme.LocalAppColors
import app.theme.ui.ThemeItem
import app.theme.ui.ThemeTopBar
import app.transition.ViewApi29
import app.ui.common.AppBackHandler
import app.ui.common.LoadingIndicator
import app.ui.common.LogScreenView
import app.ui.common.SortOrderSheet
import app.widget2.BaseNoteWidget
import app.util.formatFloat

/**
 * Callers use the companion helpers statically; subclasses supply resolve and may override the
 * three view methods.
 */
abstract class ComposeHelpers {

    companion object {

        /**
         * Starts true and becomes false the first time a ViewApi29 call throws NoSuchMethodError.
         * From then on setViewAlpha and getViewAlpha in every instance go straight to View.alpha.
         */
        @JvmField var hasAlphaApi: Boolean = true
        /**
         * Reflective handle for the view flags field, cached after the first lookup; it stays null
         * if the lookup fails.
         */
        @JvmField var viewFlagsField: java.lang.reflect.Field? = null
        /**
         * Makes sure the reflective lookup is tried only once. After a failed lookup the field
         * stays null and setViewFlags does nothing.
         */
        @JvmField var viewFlagsFieldFetched: Boolean = false
        const val DEFAULT_INT_2 = 0
        const val DEFAULT_INT_1 = 0
        const val DEFAULT_INT_0 = 0
        @JvmField var uiModeManager: UiModeManager? = null

        /** Reads the 5-bit field that starts at bit [start]. */
        @JvmStatic
        fun extractBits(i: Int, start: Int) =
            (i shr start) and ((1 shl 5) - 1)

        // shouldShowAd, isSubscribed and printOrSaveDocument are in AdChecks.kt, in the build.

        /** Adds an integer offset (packed ints) to a float offset (packed float bits). */
        @JvmStatic
        fun addOffsets(offset: Long, intOffset: Long): Long {
            // The high half of offset is read as Float bits, while the high half of intOffset is a
            // plain int. For example, x = 1.5f plus an int x of 2 gives 3.5f.
            val x = Float.fromBits((offset shr 32).toInt()) + (intOffset shr 32).toInt()
            val y = Float.fromBits((offset and 0xffffffffL).toInt()) + (intOffset and 0xffffffffL).toInt()
            // The low half is masked after toLong so that sign extension of a negative y's bits
            // cannot overwrite x in the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** Tints the end icon with the color for the combined layout and icon drawable states. */
        @JvmStatic
        fun tintEndIcon(
            textInputLayout: TextInputLayout,
            endIconView: CheckableImageButton,
            tint: ColorStateList?,
        ) {
            // The drawable is read once here and reused below, so the mutated copy comes from the
            // same instance that was null-checked.
            val endIconDrawable = endIconView.drawable

            // Only a stateful tint needs resolving against the combined states. A null drawable, a
            // null tint or a plain tint leaves the icon as it is.
            if (endIconView.drawable != null && tint != null && tint.isStateful) {
                val currentState = textInputLayout.drawableState
                val endIconState = endIconView.drawableState

                // The combined array holds the layout's states followed by the icon's own states.
                // With 3 layout states and 2 icon states it has 5 entries, and the icon part
                // starts at index 3.
                val combinedState = currentState + endIconState
                val len = currentState.size
                System.arraycopy(endIconState, 0, combinedState, len, endIconState.size)

                // The tint is resolved once for the current combination of states, falling back to
                // the tint's default color when no state set matches.
                val finalColor = tint.getColorForState(combinedState, tint.defaultColor)

                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                val mutatedDrawable = endIconDrawable!!.mutate()
                // The tint is a single fixed color, so the icon will not follow later state
                // changes on its own; this must be called again whenever the states change.
                mutatedDrawable.setTintList(ColorStateList.valueOf(finalColor))

                endIconView.setImageDrawable(mutatedDrawable)
            }
        }

        /**
         * Converts a line height to pixels, given a font size in pixels. Em units multiply the
         * font size. Any type other than Sp or Em yields NaN. Sp under strong font scaling keeps
         * the line height's ratio to the font size: with lineHeight 24sp, fontSize 32px, density 2
         * and fontScale 2, the font is 8sp, so the result is 24/8*32 = 96px.
         */
        @JvmStatic
        fun resolveFontSize(lineHeight: TextUnit, fontSize: Float, density: Density): Float {
            val type = lineHeight.type
            return when {
                type != TextUnitType.Sp -> {
                    if (type != TextUnitType.Em) Float.NaN
                    else lineHeight.value * fontSize
                }
                // A fontScale up to and including 1.05, or NaN, takes the plain sp-to-pixel
                // conversion.
                !(density.fontScale > 1.05) -> with(density) { lineHeight.toPx() }
                else -> lineHeight.value / with(density) { fontSize.toSp() }.value * fontSize
            }
        }

        /**
         * Rounds each Float half to the nearest int and repacks the results as ints. Math.round
         * rounds halves up, so (2.5f, -1.5f) becomes (3, -1).
         */
        @JvmStatic
        fun roundOffset(l: Long): Long {
            val x = Math.round(Float.fromBits((l shr 32).toInt()))
            return (Math.round(Float.fromBits((l and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        /** Apply a foreground color span when the source color is non-default (not 16L). */
        @JvmStatic
        fun applyColorSpan(sb: Spannable, colorPacked: Long, start: Int, end: Int) {
            // 16L is the packed value of Compose's Color.Unspecified, so an unspecified color adds
            // no span and the text keeps its inherited color.
            if (colorPacked != 16L) {
                // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range does
                // not take on the span.
                sb.setSpan(ForegroundColorSpan(Color(colorPacked.toULong()).toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /** Apply a text-size span (absolute pixel size OR relative multiplier). */
        @JvmStatic
        fun applySizeSpan(
            sb: Spannable,
            sizePacked: TextUnit,
            density: Density,
            start: Int,
            end: Int,
        ) {
            // Only Sp and Em sizes add a span; an unspecified size leaves the text's size alone.
            val type = sizePacked.type

            if (type == TextUnitType.Sp) {
                // Sp is converted to whole pixels, and false marks the size as pixels rather than
                // dips. For example, 16sp at density 2 and fontScale 1 gives 32px.
                sb.setSpan(AbsoluteSizeSpan(with(density) { sizePacked.toPx() }.roundToInt(), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (type == TextUnitType.Em) {
                // Em is passed through as a multiplier of the surrounding size, so 1.5em gives a
                // RelativeSizeSpan of 1.5.
                sb.setSpan(RelativeSizeSpan(sizePacked.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Derives the button's focus, click and accessibility flags from the listeners it has. The
         * long-click listener is only checked for null here and is not installed on the button.
         */
        @JvmStatic
        fun updateClickableState(
            checkableImageButton: CheckableImageButton,
            longClickListener: View.OnLongClickListener?,
        ) {
            val hasClickListener = checkableImageButton.hasOnClickListeners()
            val hasLongClickListener = longClickListener != null
            // The button stays focusable if either kind of listener exists, so a long-press-only
            // icon can still be reached by keyboard.
            val shouldBeFocusable = hasClickListener || hasLongClickListener

            checkableImageButton.apply {
                isFocusable = shouldBeFocusable
                isClickable = hasClickListener
                // Pressed feedback follows the click listener alone, so a long-click-only button
                // gets no pressed state.
                isPressable = hasClickListener
                isLongClickable = hasLongClickListener

                // Hidden from accessibility when neither clickable nor long-clickable
                importantForAccessibility =
                    if (shouldBeFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        /** Apply a [LocaleSpan] for the given [locales]. */
        @JvmStatic
        fun applyLocaleSpan(sb: Spannable, locales: TextLocaleList?, start: Int, end: Int) {
            // A null list leaves the range without a LocaleSpan.
            if (locales != null) {
                // Each Compose locale is converted to its platform locale, in order, and all are
                // wrapped in one platform LocaleList.
                sb.setSpan(LocaleSpan(LocaleList(*locales.map { it.platformLocale }.toTypedArray())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Writes one object argument of the most recently pushed op. That op owns the last
         * objectCount entries of objectArgs. With objectArgsSize 10, objectCount 3 and offset 1,
         * the base is 7 and the value goes to slot 8. At least one op must be on the stack, and
         * offset must be less than objectCount.
         */
        @JvmStatic
        fun setLocalSlot(operations: OperationStack, offset: Int, value: Any?) {
            val slotIndex = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1].objectCount + offset
            operations.objectArgs[slotIndex] = value
        }

        /**
         * Same slot rule as setLocalSlot, but the base index is computed once for both writes.
         */
        @JvmStatic
        fun setTwoLocalSlots(operations: OperationStack, offset1: Int, value1: Any?, offset2: Int, value2: Any?) {
            val baseIndex = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1].objectCount
            operations.objectArgs[offset1 + baseIndex] = value1
            operations.objectArgs[baseIndex + offset2] = value2
        }

        /**
         * From API 26 the view's own tooltip support is used. On older APIs TooltipHandler's
         * pending and active handlers are checked against this view before the new text takes
         * effect.
         */
        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            when {
                Build.VERSION.SDK_INT >= 26 -> TooltipApi26.setTooltipText(view, tooltipText)
                else -> {
                    val pending = TooltipHandler.pendingHandler
                    // A pending tooltip scheduled for this view is dropped first, so it cannot
                    // appear with the old text.
                    if (pending != null && pending.anchor === view) TooltipHandler.setPendingHandler(null)

                    when {
                        // Null or empty text removes the tooltip: any visible one for this view is
                        // hidden, and the long-press and hover triggers are cleared.
                        TextUtils.isEmpty(tooltipText) -> {
                            val active = TooltipHandler.activeHandler
                            if (active != null && active.anchor === view) active.hide()

                            view.setOnLongClickListener(null)
                            view.isLongClickable = false
                            view.setOnHoverListener(null)
                        }
                        else -> TooltipHandler(view, tooltipText)
                    }
                }
            }
        }

        /**
         * Equal halves print as one circular radius, and different halves print as an elliptical
         * x, y pair. NaN halves never compare equal, so NaN always prints as elliptical.
         */
        @JvmStatic
        fun cornerRadiusToString(cornerRadius: Long): String {
            val x = Float.fromBits((cornerRadius shr 32).toInt())
            val y = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            return when {
                x == y ->
                    "CornerRadius.circular(${x.formatFloat()})"

                else ->
                    "CornerRadius.elliptical(${x.formatFloat()}, " +
                    "${y.formatFloat()})"
            }
        }

        /** Asks the widget manager for every id of this widget class and updates each one. */
        @JvmStatic
        suspend fun forEachProviderSuspend(widget: BaseNoteWidget, context: Context) {
            // Ids are looked up by the widget's runtime class. An empty result updates nothing.
            val widgetIds = WidgetManager(context).getWidgetIds(widget.javaClass)
            // Updates run one after another in this coroutine, and an exception from one update
            // stops the remaining ids.
            for (widgetId in widgetIds) {
                widget.update(context, widgetId)
            }
        }

        /**
         * Declared to return Nothing, so it must end by suspending or throwing and never returns
         * to its caller.
         */
        @JvmStatic
        suspend fun provideContent(content: @Composable () -> Unit): Nothing {
            // The receiver comes from the calling coroutine's context. If it is missing,
            // checkNotNull throws IllegalStateException with this message.
            val receiver = checkNotNull(coroutineContext[ContentReceiver]) {
                "provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance"
            }
            receiver.provideContent(content)
        }

        /**
         * Suspends until the future completes and returns its value. Failures are rethrown as
         * their underlying cause, not wrapped in ExecutionException.
         */
        @JvmStatic
        suspend fun <T> awaitFuture(future: ListenableFuture<T>): T {
            try {
                // Fast path: a future that is already done is read without suspending and without
                // registering a listener.
                if (future.isDone) {
                    return FutureHelpers.getUninterruptibly(future)
                }
            } catch (err: ExecutionException) {
                // Only this fast path unwraps ExecutionException here; completion after suspending
                // goes through ToContinuation.
                throw err.cause!!
            }
            // DirectExecutor runs the listener on whichever thread completes the future.
            return suspendCancellableCoroutine { continuation ->
                future.addListener(ToContinuation(future, continuation), DirectExecutor.INSTANCE)
                // Cancelling the coroutine cancels the future without interrupting work already
                // running.
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }

        /** Maps a scale type attribute value to an [ImageView.ScaleType]; unknown values fall back to CENTER. */
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType =
            when (value) {
                // Value 4 is not listed, so it and any other unlisted value fall to CENTER.
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }

        /** Compares two packed values for equality. */
        @JvmStatic
        fun equalsPacked(p0: Long, p1: Long) = p0 == p1

        /** Loads a Drawable for [resId] through the shared drawable resource manager. */
        @JvmStatic
        fun getDrawableCompat(context: Context, resId: Int): Drawable? =
            DrawableResourceManager.get().getDrawable(context, resId)

        /** Returns the Java class of [kClass]. */
        @JvmStatic
        fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> = kClass.java

        /** Returns the Java class of [kClass], boxed for primitive types. */
        @JvmStatic
        fun <T : Any> getBoxedJavaClass(kClass: KClass<T>): Class<T> = kClass.javaObjectType

        /** Sends apply notifications for global snapshot writes until the coroutine is cancelled. */
        @JvmStatic
        suspend fun collectFromChannel() {
            // The capacity of 1 together with the pending flag collapses a burst of global writes
            // into one queued signal.
            val channel = Channel<Unit>(1)
            val pending = AtomicBoolean(false)
            // The observer can run on any thread that writes state. Only the write that flips
            // pending from false to true sends a signal.
            val handle = Snapshot.registerGlobalWriteObserver {
                if (pending.compareAndSet(false, true)) {
                    channel.trySend(Unit)
                }
            }
            try {
                // Nothing here closes the channel, so this loop ends only when the coroutine is
                // cancelled or an exception is thrown.
                channel.consumeEach {
                    // The flag is cleared before notifications are sent, so writes made during
                    // sendApplyNotifications queue one more round instead of being missed.
                    pending.set(false)
                    Snapshot.sendApplyNotifications()
                }
            } finally {
                // The write observer is released on cancellation too, so no callbacks remain after
                // collection stops.
                handle.dispose()
            }
        }

        /** Packs two ints into one Long, [x] in the high half. */
        @JvmStatic
        fun packInts(x: Int, y: Int): Long = (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)

        /**
         * Shows the tutorial in a modal bottom sheet while the controller reports it visible.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun WidgetTutorialSheet(state: SheetController) {
            // Returning early while hidden drops the remembered sheet state and scope, so every
            // showing starts fresh.
            if (!state.isVisible()) return
            // Skipping the partial state makes the sheet open fully expanded.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()
            val contentColor = LocalAppColors.current.onSurface
            val containerColor = LocalAppColors.current.surface
            ModalBottomSheet(
                onDismissRequest = state::dismiss,
                sheetState = sheetState,
                containerColor = containerColor,
                contentColor = contentColor,
                dragHandle = null,
            ) {
                // The hide animation runs first, and the controller is dismissed once that job
                // completes, even if it was cancelled.
                WidgetTutorialContent(onDismiss = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { state.dismiss() }
                })
            }
            // Called only on compositions where the sheet is visible.
            LogScreenView("widget_tutorial")
        }

        /**
         * Builds a lazy column widget node whose children are keyed list items. The content lambda
         * runs again on every recomposition and refills a new list of id and content pairs.
         */
        @Composable
        @JvmStatic
        fun WidgetLazyColumn(modifier: WidgetModifier, content: WidgetListScope.() -> Unit) {
            val alignment = WidgetAlignment(0, 1)
            val items = ArrayList<Pair<Long, @Composable () -> Unit>>()
            // WidgetListScopeImpl appends into items, and the pairs are emitted below in the order
            // the scope received them.
            content(WidgetListScopeImpl(items))
            val itemsContent: @Composable () -> Unit = {
                items.forEach { (itemId, itemContent) -> WidgetListItem(itemId, alignment, itemContent) }
            }
            // set writes a property only when its value differs from the previous composition.
            ComposeNode<WidgetLazyColumnNode, WidgetApplier>(
                factory = { WidgetLazyColumnNode() },
                update = {
                    set(modifier) { this.modifier = it }
                    set(HorizontalAlignment(0)) { this.horizontalAlignment = it }
                },
                content = itemsContent,
            )
        }

        @Composable
        @JvmStatic
        fun SelectableIconButton(modifier: Modifier = Modifier, selected: Boolean = true, onClick: () -> Unit) {
            AppIconButton(onClick = onClick, modifier = modifier) {
                SelectionIcon(selected)
            }
        }

        @Composable
        @JvmStatic
        fun OptionCard(selected: Boolean, onSelected: () -> Unit, modifier: Modifier) {
            // A selected card gets a primary-colored border of width 5; others get an
            // outline-colored border of width 1.
            val border = if (selected) {
                borderStroke(LocalAppColors.current.primary, 5)
            } else {
                borderStroke(LocalAppColors.current.outline, 1)
            }
            val shape = MaterialTheme.shapes.large
            val containerColor = LocalAppColors.current.surfaceVariant
            // The container and content colors come from the app palette, not from Material
            // defaults.
            val colors = CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = LocalAppColors.current.onSurfaceVariant,
            )
            Card(
                onClick = onSelected,
                modifier = modifier,
                shape = shape,
                colors = colors,
                border = border,
            ) {
                OptionCardContent(selected)
            }
        }

        @Composable
        @JvmStatic
        fun ThemeGrid(
            selectedTheme: AppThemeType,
            themes: List<AppThemeType>,
            onSelected: (AppThemeType) -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // Adaptive fits as many columns of at least 160dp as the width allows. At 360dp minus
            // 16dp of padding, (344 + 8) / (160 + 8) gives 2 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(160.dp),
                modifier = modifier.padding(horizontal = 8.dp),
                contentPadding = PaddingValues(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each cell gets the currently selected theme so it can mark itself.
                items(themes) { theme -> ThemeItem(theme, selectedTheme, onSelected) }
            }
        }

        @Composable
        @JvmStatic
        fun ThemeScreen(selectedTheme: AppThemeType, onSelected: (AppThemeType) -> Unit, onNavigate: () -> Unit) {
            // The list of themes is built once and kept across recompositions.
            val themes = remember { AppThemeType.entries.toList() }
            // The back handler is always enabled, so system back calls onNavigate, just like the
            // top bar.
            AppBackHandler(true, onNavigate)
            Scaffold(
                topBar = { ThemeTopBar(onNavigate) },
                containerColor = LocalAppColors.current.background,
                contentColor = LocalAppColors.current.onBackground,
            ) { innerPadding ->
                Box(Modifier.padding(innerPadding)) {
                    ThemeGrid(selectedTheme, themes, onSelected)
                }
            }
        }

        /**
         * Emits one list item node inside a WidgetLazyColumn.
         */
        @Composable
        @JvmStatic
        fun WidgetListItem(itemId: Long, alignment: WidgetAlignment, content: @Composable () -> Unit) {
            // Keying by itemId keeps each node tied to its item when the list is reordered.
            key(itemId) {
                ComposeNode<WidgetListItemNode, WidgetApplier>(
                    factory = { WidgetListItemNode() },
                    update = {
                        set(itemId) { this.itemId = it }
                        set(alignment) { this.alignment = it }
                    },
                    content = content,
                )
            }
        }

        /**
         * Tints a TextInputLayout icon with an optional tint list and mode. A stateful list is
         * first resolved to one fixed color for the current combined states.
         */
        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            iconTintList: ColorStateList?,
            iconTintMode: PorterDuff.Mode?,
        ) {
            var icon = iconView.drawable
            if (icon != null) {
                // The icon is mutated whenever it exists, so later tint calls never touch
                // drawables shared through the same resource.
                icon = icon.mutate()
                if (iconTintList != null && iconTintList.isStateful) {
                    val currentState = textInputLayout.drawableState
                    val iconState = iconView.drawableState
                    // copyOf pads the layout's states with zeros, and arraycopy then fills that
                    // tail with the icon's states.
                    val combinedState = currentState.copyOf(currentState.size + iconState.size)
                    System.arraycopy(iconState, 0, combinedState, currentState.size, iconState.size)
                    icon.setTintList(ColorStateList.valueOf(iconTintList.getColorForState(combinedState, iconTintList.defaultColor)))
                } else {
                    // A tint that is not stateful is applied as is; null clears any earlier tint.
                    icon.setTintList(iconTintList)
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (iconTintMode != null) {
                    icon.setTintMode(iconTintMode)
                }
            }
            // This is an identity check: the drawable is set again only when mutate returned a
            // different instance.
            if (iconView.drawable !== icon) {
                iconView.setImageDrawable(icon)
            }
        }
    }

    /**
     * Uses transition alpha while it is available. The first NoSuchMethodError switches this and
     * every later call, in all instances, to View.alpha.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (hasAlphaApi) {
            try {
                ViewApi29.setTransitionAlpha(view, alpha)
            } catch (e: NoSuchMethodError) {
                hasAlphaApi = false
                view.alpha = alpha
            }
        } else {
            view.alpha = alpha
        }
    }

    /**
     * Replaces two bits of the view's flags through reflection. The field is looked up on the
     * first call only, and a missing field makes every call a no-op.
     */
    open fun setViewFlags(view: View, value: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }

            viewFlagsFieldFetched = true
        }

        viewFlagsField?.let { field ->
            try {
                // The mask clears both bits before value is ORed in, so value should use only
                // those bits. With current flags 0b1101 and value 0b1000, the result is 0b1001.
                val mask = 0xC
                val currentFlags = field.getInt(view)
                // Infix calls are evaluated left to right, so the clearing happens before the OR.
                // An IllegalAccessException is swallowed and leaves the flags unchanged.
                field.setInt(view, currentFlags and mask.inv() or value)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Reads alpha with the same shared fallback as setViewAlpha, so a failure seen by either
     * method switches both.
     */
    open fun getViewAlpha(view: View) =
        if (hasAlphaApi) {
            try {
                ViewApi29.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                hasAlphaApi = false
                view.alpha
            }
        } else {
            view.alpha
        }

    abstract fun resolve(name: String, values: List<*>): List<*>
}
