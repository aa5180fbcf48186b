/*
 * Collects unrelated static helpers: vector icons built once and cached, view-tag lookups for
 * per-view state and saved-state owners, HTTP header checks, host canonicalization with its own
 * IPv6 parser, packed-offset geometry, stream copying, a dependency-cycle check over components,
 * text style default resolution, a composable result-launcher hook and a work enqueue entry point.
 * All members except enqueue live in the companion object and reach Java as statics through
 * @JvmStatic and @JvmField. The public icon cache fields are the only shared state; each icon
 * getter reads its field first and writes it once after building. Header checks run from headersOf
 * into checkHeaderName and checkHeaderValue. canonicalizeHost hands colon-containing hosts to
 * parseIpv6 and then reformats the returned bytes.
 */
package app.notes.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.work.WorkRequest
import app.common.AppOpenFlags
import app.holder.MultiTypeHolder
import app.notes.R
import app.theme.ColorPalette
import app.theme.ColorSet
import app.ui4.CommonUtils
import app.ui4.FontFamilySpec
import app.ui4.FontSlant
import app.ui4.FontWeightStyle
import app.ui4.SynthesisFlags
import app.uuid.ActivityLauncher
import app.uuid.LauncherHolder
import app.uuid.LocalRegistryOwner
import app.uuid.UuidProvider
import components.Component
import components.ComponentNode
import components.DependencyException
import components.ProviderKey
import config.ListenerConfig
import contracts.ResultContract
import effects.RegisterLauncherEffect
import geometry.Bounds
import graphics.ColorConverter
import graphics.SolidBrush
import graphics.TextShadow
import http.HeaderList
import io.buffer.TextBuffer
import layout.CoordinateUtils
import layout.NodeCoordinates
import locale.LocaleListSpec
import locale.LocaleSource
import net.HttpUtils
import paint.PaintStyles
import results.ResultRegistryOwner
import runtime.ComposerKeys
import runtime.ComposerUtils
import runtime.CompositionHandle
import runtime.RunOnIoLambda
import saveable.SaveableState
import state.StateRegistryOwner
import text.style.ParagraphAttributes
import text.style.ParagraphDefaults
import text.style.SpanAttributes
import text.style.SpanDefaults
import text.style.TextStyle2
import typography.BaselineOffset
import typography.Decoration
import typography.GeometricTransform
import typography.Indent
import typography.LineBreakDefaults
import typography.Motion
import typography.UnspecifiedForeground
import units.LayoutNode
import units.TextUnits
import values.LiteralValue
import values.MediaNavigation
import values.WidgetOwner
import vector.IconBuilder
import vector.IconFactory
import vector.PathCurve
import vector.PathHorizontalLine
import vector.PathMove
import vector.VectorDefaults
import viewstate.ViewStateHolder
import work.WorkChain
import work.WorkScheduler
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Instances exist only through subclasses. enqueue casts this to WorkScheduler, so a subclass that
 * doesn't implement it fails there with ClassCastException.
 */
abstract class AppHelpers {
    companion object {
        /**
         * Icon cache: each field starts null, and a getter below fills its matching field after
         * the first build so later calls return the same IconFactory. The fields are public and
         * mutable, so assigning null makes the next getter call rebuild its icon.
         */
        @JvmField
        public var cachedIconA: IconFactory? = null

        @JvmField
        public var cachedIconB: IconFactory? = null

        /**
         * Written by getBillingNoAdsIcon after its first successful build and read at the start of
         * every later call.
         */
        @JvmField
        public var cachedBillingNoAdsIcon: IconFactory? = null

        /**
         * Written by getCheckIcon once the grouped check path has been built.
         */
        @JvmField
        public var cachedCheckIcon: IconFactory? = null

        @JvmField
        public var cachedIconE: IconFactory? = null

        /**
         * Written by getFormatBoldIcon after building its three-contour path.
         */
        @JvmField
        public var cachedFormatBoldIcon: IconFactory? = null

        /**
         * Written by getFormatUnderlineIcon after building its two-contour path.
         */
        @JvmField
        public var cachedFormatUnderlineIcon: IconFactory? = null

        @JvmField
        public var cachedIconH: IconFactory? = null

        /**
         * Written by getLockIcon after its three stroked paths are built.
         */
        @JvmField
        public var cachedLockIcon: IconFactory? = null

        /**
         * Written by getPauseIcon after building its two-bar path.
         */
        @JvmField
        public var cachedPauseIcon: IconFactory? = null

        @JvmField
        public var cachedIconK: IconFactory? = null

        @JvmField
        public var cachedIconL: IconFactory? = null

        @JvmField
        public var cachedIconM: IconFactory? = null

        @JvmField
        public var cachedIconN: IconFactory? = null

        /**
         * Keeps one ViewStateHolder per view in the tag slot R.id.viewmodelprovider. The first
         * call creates and attaches it, and later calls return that same instance, so whatever is
         * kept in it lives as long as the view holds the tag. If another type sits under that id,
         * the as-cast throws ClassCastException instead of replacing it.
         */
        @JvmStatic
        public fun View.getOrCreateViewState(): ViewStateHolder {
            val existing = getTag(R.id.viewmodelprovider) as ViewStateHolder?
            return if (existing != null) {
                existing
            } else {
                val state = ViewStateHolder()
                // The holder is attached before it is returned, so the next call finds it rather
                // than creating a second one.
                setTag(R.id.viewmodelprovider, state)
                state
            }
        }

        /**
         * Builds a HeaderList from a flat name, value, name, value array after trimming each entry
         * and validating every pair. For example ("Accept ", " text/html") becomes the pair
         * "Accept" and "text/html". An odd count, a null entry, an empty name or an illegal
         * character throws IllegalArgumentException before any HeaderList is created.
         */
        @JvmStatic
        public fun headersOf(vararg namesAndValues: String): HeaderList {
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            // Trimming a copy leaves the caller's array untouched; the trimmed copy becomes the
            // HeaderList's backing array.
            @Suppress("UNCHECKED_CAST")
            val values = namesAndValues.clone() as Array<String>
            for (i in values.indices) {
                // The parameter type is non-null in Kotlin, but Java callers can still pass null
                // elements, so this check has to run before trim is called on the entry.
                if (values[i] == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }
                values[i] = values[i].trim()
            }

            // The loop below stops only when i equals pairwiseEnd, so it relies on that value
            // being the even index of the last name. A negative result, as for an empty array
            // where lastIndex is -1, skips validation.
            val lastIndex = values.size - 1
            val pairwiseEnd = CommonUtils.alignDownToStep(0, lastIndex, 2)
            if (pairwiseEnd >= 0) {
                var i = 0
                while (true) {
                    val name = values[i]
                    val value = values[i + 1]
                    // The name is checked before the value, so a pair with faults in both reports
                    // the name.
                    checkHeaderName(name)
                    checkHeaderValue(value, name)
                    if (i == pairwiseEnd) {
                        break
                    }
                    i += 2
                }
            }

            return HeaderList(values)
        }

        /**
         * Walks from the given view toward the root and returns the first StateRegistryOwner
         * stored under R.id.view_tree_saved_state_registry_owner, which is the tag
         * setSavedStateRegistryOwner writes. The nearest owner wins, so a descendant with its own
         * owner shadows its ancestors. The walk returns null once AppOpenFlags.parentOf yields
         * something that isn't a View.
         */
        @JvmStatic
        public fun findSavedStateRegistryOwner(view: View): StateRegistryOwner? {
            var currentView: View? = view
            while (currentView != null) {
                // The as? cast treats a tag of another type as an empty slot and keeps climbing.
                // getOrCreateViewState would throw in the same situation.
                val candidate = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? StateRegistryOwner
                if (candidate != null) {
                    return candidate
                }

                val parent = AppOpenFlags.parentOf(currentView)
                currentView = if (parent is View) parent else null
            }
            return null
        }

        /**
         * Returns the cached bold-format icon, or on first use builds it on an IconBuilder named
         * "FormatBold" and stores it in cachedFormatBoldIcon. The icon is one filled path made of
         * three closed subpaths: an outer outline followed by two inner contours, with no stroke.
         */
        @JvmStatic
        public fun getFormatBoldIcon(): IconFactory {
            val cached = cachedFormatBoldIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "FormatBold",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                )

                // A single brush is created per build and fills every subpath of this icon.
                val fillBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4278190080L,
                    ),
                )

                // The commands appended to requestBuilder form the path data. Its value is later
                // cast to ArrayList for addPath, so it has to hold that type or the cast throws.
                val requestBuilder =
                    MultiTypeHolder(
                        0.toByte(),
                        2,
                    )
                requestBuilder.appendMoveTo(
                    7.0f,
                    6.0294f,
                )
                requestBuilder.appendCurveTo(
                    7.0f,
                    5.4612f,
                    7.4738f,
                    5.0f,
                    8.0575f,
                    5.0f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    12.2875f,
                )
                requestBuilder.appendCurveTo(
                    13.0228f,
                    5.0005f,
                    13.7438f,
                    5.1974f,
                    14.3722f,
                    5.5691f,
                )
                requestBuilder.appendCurveTo(
                    15.0006f,
                    5.9409f,
                    15.5122f,
                    6.4732f,
                    15.8513f,
                    7.1083f,
                )
                requestBuilder.appendCurveTo(
                    16.1905f,
                    7.7434f,
                    16.3442f,
                    8.4569f,
                    16.2958f,
                    9.1711f,
                )
                requestBuilder.appendCurveTo(
                    16.2474f,
                    9.8854f,
                    15.9987f,
                    10.573f,
                    15.5767f,
                    11.1592f,
                )
                requestBuilder.appendCurveTo(
                    16.4458f,
                    11.5588f,
                    17.1491f,
                    12.2346f,
                    17.5709f,
                    13.0754f,
                )
                requestBuilder.appendCurveTo(
                    17.9927f,
                    13.9161f,
                    18.1078f,
                    14.8716f,
                    17.8972f,
                    15.7845f,
                )
                requestBuilder.appendCurveTo(
                    17.6866f,
                    16.6974f,
                    17.1629f,
                    17.5133f,
                    16.4124f,
                    18.0978f,
                )
                requestBuilder.appendCurveTo(
                    15.6618f,
                    18.6823f,
                    14.7291f,
                    19.0005f,
                    13.768f,
                    19.0f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    8.0575f,
                )
                requestBuilder.appendCurveTo(
                    7.4738f,
                    19.0f,
                    7.0f,
                    18.5388f,
                    7.0f,
                    17.9706f,
                )
                requestBuilder.appendVerticalLine(
                    6.0294f,
                )
                requestBuilder.appendClosePath()
                // The second subpath starts a separate closed contour inside the outline, covering
                // y 12.8235 to 16.9412.
                requestBuilder.appendMoveTo(
                    9.115f,
                    12.8235f,
                )
                requestBuilder.appendVerticalLine(
                    16.9412f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    13.768f,
                )
                requestBuilder.appendCurveTo(
                    14.3289f,
                    16.9412f,
                    14.8668f,
                    16.7243f,
                    15.2635f,
                    16.3382f,
                )
                requestBuilder.appendCurveTo(
                    15.6601f,
                    15.9521f,
                    15.8829f,
                    15.4284f,
                    15.8829f,
                    14.8824f,
                )
                requestBuilder.appendCurveTo(
                    15.8829f,
                    14.3363f,
                    15.6601f,
                    13.8126f,
                    15.2635f,
                    13.4265f,
                )
                requestBuilder.appendCurveTo(
                    14.8668f,
                    13.0404f,
                    14.3289f,
                    12.8235f,
                    13.768f,
                    12.8235f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    9.115f,
                )
                requestBuilder.appendClosePath()
                // The third subpath is the upper inner contour, from y 7.0588 to 10.7647. It ends
                // with an explicit vertical line back to its start before closing.
                requestBuilder.appendMoveTo(
                    9.115f,
                    10.7647f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    12.2883f,
                )
                requestBuilder.appendCurveTo(
                    12.7931f,
                    10.7646f,
                    13.2773f,
                    10.5693f,
                    13.6342f,
                    10.2217f,
                )
                requestBuilder.appendCurveTo(
                    13.991f,
                    9.8741f,
                    14.1915f,
                    9.4028f,
                    14.1914f,
                    8.9114f,
                )
                requestBuilder.appendCurveTo(
                    14.1913f,
                    8.4199f,
                    13.9906f,
                    7.9487f,
                    13.6336f,
                    7.6013f,
                )
                requestBuilder.appendCurveTo(
                    13.2765f,
                    7.2538f,
                    12.7923f,
                    7.0587f,
                    12.2875f,
                    7.0588f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    9.115f,
                )
                requestBuilder.appendVerticalLine(
                    10.7647f,
                )
                requestBuilder.appendClosePath()
                // All three subpaths go into one addPath call, so they share the fill brush and
                // the remaining arguments. The stroke brush is null and the stroke width is 0.0.
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    0,
                    fillBrush,
                    null,
                    0.0f,
                    0,
                    0,
                    4.0f,
                )
                // The cache is written only after build returns, so an exception part-way leaves
                // the field null and the next call tries again.
                val icon = builder.build()
                cachedFormatBoldIcon = icon
                return icon
            }
        }

        /**
         * Stores the owner on this view under the tag that findSavedStateRegistryOwner searches.
         * The owner then becomes the nearest one for this view and any descendant that doesn't set
         * its own. Calling again with another owner replaces the tag.
         */
        @JvmStatic
        public fun setSavedStateRegistryOwner(view: View, registryOwner: StateRegistryOwner) {
            view.setTag(
                R.id.view_tree_saved_state_registry_owner,
                registryOwner,
            )
        }

        /**
         * Returns the cached check-mark icon, or on first use builds it on an IconBuilder named
         * "Check" and stores it in cachedCheckIcon. The icon is one closed filled path added
         * inside a group that addGroup opens and clearGroup ends.
         */
        @JvmStatic
        public fun getCheckIcon(): IconFactory {
            val cached = cachedCheckIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "Check",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                )

                val defaultFillType = VectorDefaults.fillType

                // addPath runs between this call and clearGroup, so the path is added while the
                // group is open.
                builder.addGroup(
                    "",
                    0.0f,
                    0.0f,
                    0.0f,
                    1.0f,
                    1.0f,
                    0.0f,
                    0.0f,
                    emptyList(),
                )

                val fillBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4294965997L,
                    ),
                )

                val requestBuilder = MultiTypeHolder(
                    0.toByte(),
                    2,
                )
                // The single contour starts at the right end of the mark and rounds the ends with
                // curves. Straight lineTo segments form the long edges through (10.303, 18.475),
                // (2.454, 12.89), (9.171, 15.365) and (19.424, 5.111).
                requestBuilder.appendMoveTo(
                    21.546f,
                    5.111f,
                )

                requestBuilder.appendCurveTo(
                    21.8272f,
                    5.3923f,
                    21.9852f,
                    5.7738f,
                    21.9852f,
                    6.1715f,
                )
                requestBuilder.appendCurveTo(
                    21.9852f,
                    6.5693f,
                    21.8272f,
                    6.9507f,
                    21.546f,
                    7.232f,
                )
                requestBuilder.appendLineTo(
                    10.303f,
                    18.475f,
                )
                requestBuilder.appendCurveTo(
                    10.1544f,
                    18.6236f,
                    9.9781f,
                    18.7415f,
                    9.7839f,
                    18.8219f,
                )
                requestBuilder.appendCurveTo(
                    9.5898f,
                    18.9024f,
                    9.3817f,
                    18.9438f,
                    9.1715f,
                    18.9438f,
                )
                requestBuilder.appendCurveTo(
                    8.9614f,
                    18.9438f,
                    8.7533f,
                    18.9024f,
                    8.5591f,
                    18.8219f,
                )
                requestBuilder.appendCurveTo(
                    8.365f,
                    18.7415f,
                    8.1886f,
                    18.6236f,
                    8.04f,
                    18.475f,
                )
                requestBuilder.appendLineTo(
                    2.454f,
                    12.89f,
                )
                requestBuilder.appendCurveTo(
                    2.3108f,
                    12.7516f,
                    2.1965f,
                    12.5861f,
                    2.1179f,
                    12.4031f,
                )
                requestBuilder.appendCurveTo(
                    2.0393f,
                    12.2201f,
                    1.9979f,
                    12.0233f,
                    1.9962f,
                    11.8241f,
                )
                requestBuilder.appendCurveTo(
                    1.9944f,
                    11.6249f,
                    2.0324f,
                    11.4274f,
                    2.1078f,
                    11.2431f,
                )
                requestBuilder.appendCurveTo(
                    2.1832f,
                    11.0587f,
                    2.2946f,
                    10.8913f,
                    2.4354f,
                    10.7504f,
                )
                requestBuilder.appendCurveTo(
                    2.5763f,
                    10.6096f,
                    2.7438f,
                    10.4982f,
                    2.9281f,
                    10.4228f,
                )
                requestBuilder.appendCurveTo(
                    3.1124f,
                    10.3474f,
                    3.31f,
                    10.3094f,
                    3.5091f,
                    10.3111f,
                )
                requestBuilder.appendCurveTo(
                    3.7083f,
                    10.3129f,
                    3.9051f,
                    10.3542f,
                    4.0881f,
                    10.4329f,
                )
                requestBuilder.appendCurveTo(
                    4.2711f,
                    10.5115f,
                    4.4367f,
                    10.6257f,
                    4.575f,
                    10.769f,
                )
                requestBuilder.appendLineTo(
                    9.171f,
                    15.365f,
                )
                requestBuilder.appendLineTo(
                    19.424f,
                    5.111f,
                )
                requestBuilder.appendCurveTo(
                    19.5633f,
                    4.9716f,
                    19.7287f,
                    4.861f,
                    19.9108f,
                    4.7856f,
                )
                requestBuilder.appendCurveTo(
                    20.0928f,
                    4.7102f,
                    20.288f,
                    4.6713f,
                    20.485f,
                    4.6713f,
                )
                requestBuilder.appendCurveTo(
                    20.6821f,
                    4.6713f,
                    20.8772f,
                    4.7102f,
                    21.0593f,
                    4.7856f,
                )
                requestBuilder.appendCurveTo(
                    21.2413f,
                    4.861f,
                    21.4067f,
                    4.9716f,
                    21.546f,
                    5.111f,
                )
                requestBuilder.appendClosePath()

                // This is the only path in these getters that passes 1 as the third addPath
                // argument; the others pass 0.
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    1,
                    fillBrush,
                    null,
                    0.0f,
                    0,
                    0,
                    4.0f,
                )

                // clearGroup comes after the only addPath and before build. The icon is cached
                // only once both calls have returned.
                builder.clearGroup()
                val icon = builder.build()
                cachedCheckIcon = icon
                return icon
            }
        }

        /**
         * Returns one ActivityLauncher for the lifetime of its call site and keeps its
         * registration matched to the current registry, key, contract and callback. It finds a
         * registry owner, keeps a generated string key through SaveableState.rememberSaveable, and
         * then uses remembered slots on the composer in a fixed order: holder, launcher,
         * registration effect, then a RunOnIoLambda around that effect. Each rememberedValue call
         * reads the next slot, so adding, removing or reordering one shifts every later slot. It
         * throws IllegalStateException when no registry owner exists.
         */
        @JvmStatic
        public fun rememberActivityLauncher(
            contract: ResultContract,
            onResult: (Any?) -> Unit,
            composer: CompositionHandle,
        ): ActivityLauncher {
            ComposerUtils.rememberLatest(
                contract,
                composer,
            )
            // latestOnResult, not onResult itself, is what the registration effect receives and
            // what changedInputs compares.
            val latestOnResult = ComposerUtils.rememberLatest(
                onResult,
                composer,
            )
            // The key comes from rememberSaveable with an empty input array and
            // UuidProvider.RANDOM_UUID as its producer. It is cast to String, so any other result
            // type throws here.
            val slotKey = SaveableState.rememberSaveable(
                arrayOf<Any>(),
                null,
                null,
                UuidProvider.RANDOM_UUID,
                composer,
                3072,
                6,
            ) as String
            // An owner provided through LocalRegistryOwner takes priority. The context walk below
            // runs only when that lookup gives null.
            var registryOwner = composer.consume(
                LocalRegistryOwner.provider,
            ) as ResultRegistryOwner?
            if (registryOwner == null) {
                // Each branch opens a replace group with its own key, and the single endGroup
                // after the if closes whichever one was opened. Any new branch needs its own start
                // call to keep that pairing.
                composer.startReplaceGroup(1006590171)
                // Walk up the wrapped contexts until one owns a result registry.
                var context = composer.consume(
                    LocalContext,
                ) as Context?
                while (true) {
                    // A wrapper that is a ResultRegistryOwner ends the walk with that owner. A
                    // wrapper that isn't one is replaced by its baseContext. Anything that isn't a
                    // ContextWrapper ends the walk with null. For example, an owner wrapped twice
                    // is found after two unwrapping steps.
                    if (context is ContextWrapper) {
                        if (context !is ResultRegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    registryOwner = context as ResultRegistryOwner?
                    break
                }
            } else {
                composer.startReplaceGroup(1006589303)
            }
            composer.endGroup(false)
            // Both lookups can leave the owner null, and everything below needs its registry.
            // Failing here stops before any launcher slot is read or written.
            if (registryOwner == null) {
                throw IllegalStateException(
                    "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner",
                )
            }

            val activityResultRegistry = registryOwner.getActivityResultRegistry()
            // ComposerKeys.empty marks a slot that has never been written. A new LauncherHolder is
            // created and stored only in that case, so the same holder persists across later
            // passes.
            val holderSlot = composer.rememberedValue()
            val emptySlot = ComposerKeys.empty
            val holder = if (holderSlot !== emptySlot) {
                holderSlot
            } else {
                LauncherHolder().also {
                    composer.updateRememberedValue(it)
                }
            } as LauncherHolder

            // The launcher is built around that holder once and stored. Later passes return the
            // stored instance, so callers can keep the reference.
            val launcherSlot = composer.rememberedValue()
            val launcher = if (launcherSlot !== emptySlot) {
                launcherSlot
            } else {
                ActivityLauncher(holder).also {
                    composer.updateRememberedValue(it)
                }
            } as ActivityLauncher

            // changedInstance compares by identity and changed by equality. The non-short-circuit
            // or makes every comparison run on each pass, whereas || would skip later calls after
            // a true result and change which values the composer records.
            val changedInputs = composer.changedInstance(holder) or
                composer.changedInstance(activityResultRegistry) or
                composer.changed(slotKey) or
                composer.changedInstance(contract) or
                composer.changed(latestOnResult)

            val resultWrapperSlot = composer.rememberedValue()
            @Suppress("UNCHECKED_CAST")
            val resultWrapper = if (!changedInputs && resultWrapperSlot !== emptySlot) {
                resultWrapperSlot
            } else {
                RegisterLauncherEffect(
                    holder,
                    activityResultRegistry,
                    slotKey,
                    contract,
                    latestOnResult,
                    4,
                ).also {
                    composer.updateRememberedValue(it)
                }
            } as (Any?) -> Any?

            val disposableChanged = composer.changed(activityResultRegistry) or
                composer.changed(slotKey) or
                composer.changed(contract)
            // This slot compares only the registry, key and contract. A new RunOnIoLambda wraps
            // the current resultWrapper when one of them changed or the slot is empty.
            val disposableSlot = composer.rememberedValue()
            val disposableCallback = if (!disposableChanged && disposableSlot !== emptySlot) {
                disposableSlot
            } else {
                RunOnIoLambda(resultWrapper).also {
                    composer.updateRememberedValue(it)
                }
            } as RunOnIoLambda
            // The returned launcher is the remembered instance, so its identity stays the same
            // when the registration underneath is replaced.
            return launcher
        }

        /**
         * Returns the cached pause icon, or on first use builds it and stores it in
         * cachedPauseIcon. Every IconBuilder size argument is 32. The icon is one filled path of
         * two closed rounded bars: the first spans x 6 to 13, the second x 20 to 27, and both run
         * from y 4 to 29.
         */
        @JvmStatic
        public fun getPauseIcon(): IconFactory {
            val cached = cachedPauseIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "Pause",
                    32f,
                    32f,
                    32.0f,
                    32.0f,
                )

                val fillBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4294967295L,
                    ),
                )

                val defaultFillType = VectorDefaults.fillType

                val requestBuilder = MultiTypeHolder(
                    0.toByte(),
                    2,
                )
                requestBuilder.appendMoveTo(
                    9.5f,
                    29.0f,
                )

                // The bar's rounded ends come from curves with control points 1.925 units from
                // each corner; the long sides are vertical lines.
                requestBuilder.appendCurveTo(
                    11.425f,
                    29.0f,
                    13.0f,
                    26.925f,
                    13.0f,
                    25.0f,
                )
                requestBuilder.appendVerticalLine(
                    7.5f,
                )
                requestBuilder.appendCurveTo(
                    13.0f,
                    5.575f,
                    11.425f,
                    4.0f,
                    9.5f,
                    4.0f,
                )
                requestBuilder.appendCurveTo(
                    7.575f,
                    4.0f,
                    6.0f,
                    5.575f,
                    6.0f,
                    7.5f,
                )
                requestBuilder.appendVerticalLine(
                    25.0f,
                )
                requestBuilder.appendCurveTo(
                    6.0f,
                    26.925f,
                    7.575f,
                    29.0f,
                    9.5f,
                    29.0f,
                )
                requestBuilder.appendClosePath()
                // The second bar starts its own closed subpath, so both bars are separate shapes
                // within the same path and share one fill.
                requestBuilder.appendMoveTo(
                    20.0f,
                    7.5f,
                )
                requestBuilder.appendVerticalLine(
                    25.0f,
                )
                requestBuilder.appendCurveTo(
                    20.0f,
                    26.925f,
                    21.575f,
                    29.0f,
                    23.5f,
                    29.0f,
                )
                requestBuilder.appendCurveTo(
                    25.425f,
                    29.0f,
                    27.0f,
                    26.925f,
                    27.0f,
                    25.0f,
                )
                requestBuilder.appendVerticalLine(
                    7.5f,
                )
                requestBuilder.appendCurveTo(
                    27.0f,
                    5.575f,
                    25.425f,
                    4.0f,
                    23.5f,
                    4.0f,
                )
                requestBuilder.appendCurveTo(
                    21.575f,
                    4.0f,
                    20.0f,
                    5.575f,
                    20.0f,
                    7.5f,
                )
                requestBuilder.appendClosePath()
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    0,
                    fillBrush,
                    null,
                    0.0f,
                    0,
                    0,
                    4.0f,
                )
                val icon = builder.build()
                cachedPauseIcon = icon
                return icon
            }
        }

        /**
         * Turns a host into a canonical form, or returns null when it can't be used. A host
         * containing ':' is parsed as IPv6, with or without surrounding brackets, and its groups
         * are written back in hex with the longest zero run shortened. Any other host goes through
         * IDN.toASCII and Locale.US lowering, and is rejected if any character is a control
         * character, non-ASCII, or one of space # % / : ? @ [ \ ]. For example "Example.COM"
         * becomes "example.com".
         */
        @JvmStatic
        public fun canonicalizeHost(hostname: String): String? {
            if (hostname.contains(":")) {
                // Brackets are stripped only when both are present. A host with just one bracket
                // is parsed whole, and the bracket makes parseIpv6 return null.
                val address = if (hostname.startsWith("[") && hostname.endsWith("]")) {
                    parseIpv6(1, hostname.length - 1, hostname)
                } else {
                    parseIpv6(0, hostname.length, hostname)
                }
                if (address != null) {
                    val bytes = address.address
                    // A 16-byte result is a plain IPv6 address. InetAddress.getByAddress returns a
                    // 4-byte Inet4Address for IPv4-mapped input, and that case is handled after
                    // this block.
                    if (bytes.size == 16) {
                        // Find the longest run of zero groups (at least two) to shorten as "::".
                        var longestStart = -1
                        var longestLength = 0
                        var start = 0
                        // Example: for 2001:db8:0:0:0:0:2:1 the scan finds a run starting at byte
                        // 4 and ending at byte 12. That length of 8 makes longestStart 4 and
                        // longestLength 8. A lone zero group is only 2 bytes long and stays
                        // written out. On a tie the first run is kept, because the test is
                        // strictly greater.
                        while (start < bytes.size) {
                            var end = start
                            while (end < 16 && bytes[end].toInt() == 0 && bytes[end + 1].toInt() == 0) {
                                end += 2
                            }
                            val compressionLength = end - start
                            if (compressionLength > longestLength && compressionLength >= 4) {
                                longestStart = start
                                longestLength = compressionLength
                            }
                            // Adding 2 to end steps past the non-zero group that ended the run, so
                            // runs are only sought at even group boundaries.
                            start = end + 2
                        }
                        val buffer = TextBuffer()
                        var index = 0
                        while (index < bytes.size) {
                            // At the chosen run one ':' is written and the run is skipped.
                            // Together with the separator written before the next group, this
                            // gives '::'. A run ending at index 16 has no following group, so it
                            // writes the second ':' itself. Traces: "::1" yields ":" then ":1",
                            // and "1::" yields "1" then "::".
                            if (index == longestStart) {
                                buffer.writeByte(58)
                                index += longestLength
                                if (index == 16) {
                                    buffer.writeByte(58)
                                }
                                continue
                            }
                            if (index > 0) {
                                buffer.writeByte(58)
                            }
                            val emptyBytes = HttpUtils.emptyBytes
                            // The two bytes of a group are combined high byte first into a value
                            // from 0 to 65535. Each byte is masked with 255 so negative bytes
                            // don't sign-extend into the other byte.
                            buffer.writeHex(((bytes[index].toInt() and 255) shl 8) or (bytes[index + 1].toInt() and 255))
                            index += 2
                        }
                        return buffer.readUtf8()
                    }
                    // getByAddress is not expected to return any other length, so one is raised as
                    // an AssertionError rather than returned as null.
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$hostname'")
                    }
                    return address.hostAddress
                }
            } else {
                try {
                    // IDN.toASCII converts internationalized labels to ASCII and throws
                    // IllegalArgumentException for labels it can't convert. The catch below turns
                    // that into null.
                    var asciiHost = IDN.toASCII(hostname)
                    // Locale.US keeps the lowering independent of the device locale, where rules
                    // such as the Turkish dotted and dotless i would change letters.
                    asciiHost = asciiHost.lowercase(Locale.US)
                    if (asciiHost.length == 0) {
                        return null
                    } else {
                        var index = 0

                        while (index < asciiHost.length) {
                            val char = asciiHost[index]
                            // Allowed characters are codes 32 to 126, minus the listed ones. Space
                            // is in the list, so in practice the range starts at '!'.
                            if (char.code > 31 && char.code < 127 && " #%/:?@[\\]".indexOf(char) == -1) {
                                ++index
                            } else {
                                return null
                            }
                        }

                        return asciiHost
                    }
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
            // Reached when the host contains ':' but parseIpv6 rejects it.
            return null
        }

        /**
         * Returns the cached lock icon, or on first use builds it and stores it in cachedLockIcon.
         * Every IconBuilder size argument is 32. The icon is drawn with three stroked paths of
         * width 2.0: an open arc from (10.6667, 13.3333) up to y 4 and back down to (21.3333,
         * 13.3333), a closed rounded body from x 6.6667 to 25.3333 and y 13.3333 to about 28, and
         * a small closed shape around (19.3, 20.7).
         */
        @JvmStatic
        public fun getLockIcon(): IconFactory {
            val cached = cachedLockIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "Lock",
                    32f,
                    32f,
                    32.0f,
                    32.0f,
                )

                var fillBrush = SolidBrush(
                    ColorConverter.fromInt(
                        0,
                    ),
                )
                var strokeBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4278190080L,
                    ),
                )

                // The arc is built as a plain list of PathMove, PathVerticalLine and PathCurve
                // nodes rather than through MultiTypeHolder. It has no close command, so it stays
                // open.
                val pathData = ArrayList<Any>(32)
                pathData.add(
                    PathMove(
                        10.6667f,
                        13.3333f,
                    ),
                )
                pathData.add(
                    PathVerticalLine(
                        9.3333f,
                    ),
                )
                pathData.add(
                    PathCurve(
                        10.6667f,
                        7.9188f,
                        11.2286f,
                        6.5623f,
                        12.2288f,
                        5.5621f,
                    ),
                )
                pathData.add(
                    PathCurve(
                        13.2289f,
                        4.5619f,
                        14.5855f,
                        4.0f,
                        16.0f,
                        4.0f,
                    ),
                )
                pathData.add(
                    PathCurve(
                        17.4145f,
                        4.0f,
                        18.771f,
                        4.5619f,
                        19.7712f,
                        5.5621f,
                    ),
                )
                pathData.add(
                    PathCurve(
                        20.7714f,
                        6.5623f,
                        21.3333f,
                        7.9188f,
                        21.3333f,
                        9.3333f,
                    ),
                )
                pathData.add(
                    PathVerticalLine(
                        13.3333f,
                    ),
                )
                // The arc passes 1 and 0 as the two integer arguments after the stroke width,
                // while the other two lock paths pass 0 and 1.
                IconBuilder.addPath(
                    builder,
                    pathData,
                    0,
                    fillBrush,
                    strokeBrush,
                    2.0f,
                    1,
                    0,
                    4.0f,
                )
                // Fresh brushes built from the same colour sources are created for each path
                // instead of reusing the arc's pair.
                fillBrush = SolidBrush(
                    ColorConverter.fromInt(
                        0,
                    ),
                )
                strokeBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4278190080L,
                    ),
                )
                // requestBuilder is a var so that the third path can start from a new
                // MultiTypeHolder instead of appending to the body's commands.
                var requestBuilder =
                    MultiTypeHolder(
                        0.toByte(),
                        2,
                    )
                requestBuilder.appendMoveTo(
                    6.6667f,
                    13.3333f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    25.3333f,
                )
                requestBuilder.appendVerticalLine(
                    25.3333f,
                )
                requestBuilder.appendCurveTo(
                    25.3333f,
                    26.0405f,
                    25.0524f,
                    26.7188f,
                    24.5523f,
                    27.2189f,
                )
                requestBuilder.appendCurveTo(
                    24.0522f,
                    27.719f,
                    23.3739f,
                    27.9999f,
                    22.6667f,
                    27.9999f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    9.3333f,
                )
                requestBuilder.appendCurveTo(
                    8.6261f,
                    27.9999f,
                    7.9478f,
                    27.719f,
                    7.4477f,
                    27.2189f,
                )
                requestBuilder.appendCurveTo(
                    6.9476f,
                    26.7188f,
                    6.6667f,
                    26.0405f,
                    6.6667f,
                    25.3333f,
                )
                requestBuilder.appendVerticalLine(
                    13.3333f,
                )
                requestBuilder.appendClosePath()
                val pathDataByPathBuilder =
                    requestBuilder.value as java.util.ArrayList<Any>
                IconBuilder.addPath(
                    builder,
                    pathDataByPathBuilder,
                    0,
                    fillBrush,
                    strokeBrush,
                    2.0f,
                    0,
                    1,
                    4.0f,
                )
                fillBrush = SolidBrush(
                    ColorConverter.fromInt(
                        0,
                    ),
                )
                strokeBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4278190080L,
                    ),
                )
                // A new holder keeps the small shape's commands separate from the body path
                // already given to addPath.
                requestBuilder = MultiTypeHolder(
                    0.toByte(),
                    2,
                )
                requestBuilder.appendMoveTo(
                    19.3333f,
                    19.6667f,
                )
                requestBuilder.appendCurveTo(
                    18.781f,
                    19.6667f,
                    18.3333f,
                    20.1145f,
                    18.3333f,
                    20.6667f,
                )
                requestBuilder.appendVerticalLine(
                    20.6801f,
                )
                requestBuilder.appendCurveTo(
                    18.3333f,
                    21.2324f,
                    18.781f,
                    21.6801f,
                    19.3333f,
                    21.6801f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    19.3466f,
                )
                requestBuilder.appendCurveTo(
                    19.8989f,
                    21.6801f,
                    20.3466f,
                    21.2324f,
                    20.3466f,
                    20.6801f,
                )
                requestBuilder.appendVerticalLine(
                    20.6667f,
                )
                requestBuilder.appendCurveTo(
                    20.3466f,
                    20.1145f,
                    19.8989f,
                    19.6667f,
                    19.3466f,
                    19.6667f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    19.3333f,
                )
                requestBuilder.appendClosePath()
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    0,
                    fillBrush,
                    strokeBrush,
                    2.0f,
                    0,
                    1,
                    4.0f,
                )
                val icon = builder.build()
                cachedLockIcon = icon
                return icon
            }
        }

        /**
         * Returns the cached BillingNoAds icon, or on first use builds it and stores it in
         * cachedBillingNoAdsIcon. Every IconBuilder size argument is 20. The icon is one filled
         * path of five closed subpaths sharing one brush and no stroke: a small triangle, a small
         * oval, a rounded rectangle from (1, 3) to (19, 17), and two further contours inside that
         * rectangle.
         */
        @JvmStatic
        public fun getBillingNoAdsIcon(): IconFactory {
            val cached = cachedBillingNoAdsIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "BillingNoAds",
                    20.0f,
                    20.0f,
                    20.0f,
                    20.0f,
                )

                val fillBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4294946304L,
                    ),
                )

                val requestBuilder =
                    MultiTypeHolder(
                        0.toByte(),
                        2,
                    )

                requestBuilder.appendMoveTo(
                    6.5378f,
                    10.5833f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    7.8372f,
                )
                requestBuilder.appendLineTo(
                    7.1875f,
                    8.643f,
                )
                requestBuilder.appendLineTo(
                    6.5378f,
                    10.5833f,
                )
                requestBuilder.appendClosePath()
                // Four curves around (13.375, 10.875) form a closed oval about 1.69 wide and 1.75
                // tall.
                requestBuilder.appendMoveTo(
                    13.375f,
                    10.0f,
                )
                requestBuilder.appendCurveTo(
                    12.9099f,
                    10.0f,
                    12.5312f,
                    10.3927f,
                    12.5312f,
                    10.875f,
                )
                requestBuilder.appendCurveTo(
                    12.5312f,
                    11.3573f,
                    12.9099f,
                    11.75f,
                    13.375f,
                    11.75f,
                )
                requestBuilder.appendCurveTo(
                    13.8401f,
                    11.75f,
                    14.2188f,
                    11.3573f,
                    14.2188f,
                    10.875f,
                )
                requestBuilder.appendCurveTo(
                    14.2188f,
                    10.3927f,
                    13.8401f,
                    10.0f,
                    13.375f,
                    10.0f,
                )
                requestBuilder.appendClosePath()
                // The outer rounded rectangle is the third subpath. The subpaths before and after
                // it lie within its bounds.
                requestBuilder.appendMoveTo(
                    17.3125f,
                    3.0f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    2.6875f,
                )
                requestBuilder.appendCurveTo(
                    1.7559f,
                    3.0f,
                    1.0f,
                    3.7838f,
                    1.0f,
                    4.75f,
                )
                requestBuilder.appendVerticalLine(
                    15.25f,
                )
                requestBuilder.appendCurveTo(
                    1.0f,
                    16.2161f,
                    1.7559f,
                    17.0f,
                    2.6875f,
                    17.0f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    17.3125f,
                )
                requestBuilder.appendCurveTo(
                    18.2441f,
                    17.0f,
                    19.0f,
                    16.2161f,
                    19.0f,
                    15.25f,
                )
                requestBuilder.appendVerticalLine(
                    4.75f,
                )
                requestBuilder.appendCurveTo(
                    19.0f,
                    3.7838f,
                    18.2441f,
                    3.0f,
                    17.3125f,
                    3.0f,
                )
                requestBuilder.appendClosePath()
                // This contour spans x 4 to about 10.47 and y 6.5 to 13.5. Its straight diagonal
                // sides are lineTo segments, and curves round its corners.
                requestBuilder.appendMoveTo(
                    9.8095f,
                    13.5f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    9.2139f,
                )
                requestBuilder.appendCurveTo(
                    8.9745f,
                    13.5f,
                    8.7611f,
                    13.3425f,
                    8.6823f,
                    13.1081f,
                )
                requestBuilder.appendLineTo(
                    8.4232f,
                    12.3333f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    5.9521f,
                )
                requestBuilder.appendLineTo(
                    5.6927f,
                    13.1081f,
                )
                requestBuilder.appendCurveTo(
                    5.6543f,
                    13.2226f,
                    5.5825f,
                    13.3218f,
                    5.4872f,
                    13.3921f,
                )
                requestBuilder.appendCurveTo(
                    5.392f,
                    13.4623f,
                    5.278f,
                    13.5f,
                    5.1611f,
                    13.5f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    4.5655f,
                )
                requestBuilder.appendCurveTo(
                    4.1785f,
                    13.5f,
                    3.9071f,
                    13.1044f,
                    4.034f,
                    12.7253f,
                )
                requestBuilder.appendLineTo(
                    5.9219f,
                    7.0877f,
                )
                requestBuilder.appendCurveTo(
                    5.9794f,
                    6.916f,
                    6.087f,
                    6.7672f,
                    6.2299f,
                    6.6619f,
                )
                requestBuilder.appendCurveTo(
                    6.3727f,
                    6.5565f,
                    6.5436f,
                    6.5f,
                    6.7189f,
                    6.5f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    7.6561f,
                )
                requestBuilder.appendCurveTo(
                    7.8314f,
                    6.5f,
                    8.0024f,
                    6.5566f,
                    8.1452f,
                    6.662f,
                )
                requestBuilder.appendCurveTo(
                    8.2881f,
                    6.7674f,
                    8.3957f,
                    6.9163f,
                    8.4531f,
                    7.0881f,
                )
                requestBuilder.appendLineTo(
                    10.3407f,
                    12.7253f,
                )
                requestBuilder.appendCurveTo(
                    10.4676f,
                    13.1044f,
                    10.1962f,
                    13.5f,
                    9.8095f,
                    13.5f,
                )
                requestBuilder.appendClosePath()
                // The last contour combines a round part centred near (13.375, 10.875) with a
                // straight upright section at x 14.2188 to 15.9062.
                requestBuilder.appendMoveTo(
                    15.9062f,
                    12.9167f,
                )
                requestBuilder.appendCurveTo(
                    15.9062f,
                    13.239f,
                    15.6545f,
                    13.5f,
                    15.3438f,
                    13.5f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    14.7812f,
                )
                requestBuilder.appendCurveTo(
                    14.6107f,
                    13.5f,
                    14.4634f,
                    13.4172f,
                    14.3601f,
                    13.2929f,
                )
                requestBuilder.appendCurveTo(
                    14.057f,
                    13.4264f,
                    13.7241f,
                    13.5f,
                    13.375f,
                    13.5f,
                )
                requestBuilder.appendCurveTo(
                    11.9793f,
                    13.5f,
                    10.8438f,
                    12.3224f,
                    10.8438f,
                    10.875f,
                )
                requestBuilder.appendCurveTo(
                    10.8438f,
                    9.4276f,
                    11.9793f,
                    8.25f,
                    13.375f,
                    8.25f,
                )
                requestBuilder.appendCurveTo(
                    13.6724f,
                    8.25f,
                    13.9537f,
                    8.3131f,
                    14.2188f,
                    8.4111f,
                )
                requestBuilder.appendVerticalLine(
                    7.0833f,
                )
                requestBuilder.appendCurveTo(
                    14.2188f,
                    6.761f,
                    14.4705f,
                    6.5f,
                    14.7812f,
                    6.5f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    15.3438f,
                )
                requestBuilder.appendCurveTo(
                    15.6545f,
                    6.5f,
                    15.9062f,
                    6.761f,
                    15.9062f,
                    7.0833f,
                )
                requestBuilder.appendVerticalLine(
                    12.9167f,
                )
                requestBuilder.appendClosePath()
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    0,
                    fillBrush,
                    null,
                    0.0f,
                    0,
                    0,
                    4.0f,
                )
                val icon = builder.build()
                cachedBillingNoAdsIcon = icon
                return icon
            }
        }

        /**
         * Returns the cached underline-format icon, or on first use builds it on an IconBuilder
         * named "FormatUnderline" and stores it in cachedFormatUnderlineIcon. The icon is one
         * filled path of two closed subpaths: a thin rounded bar between y 17.2111 and 18.8625,
         * and a U-shaped outline running from y 4 down to about 16.4.
         */
        @JvmStatic
        public fun getFormatUnderlineIcon(): IconFactory {
            val cached = cachedFormatUnderlineIcon
            if (cached != null) {
                return cached
            } else {
                val builder = IconBuilder(
                    "FormatUnderline",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                )

                val fillBrush = SolidBrush(
                    ColorConverter.fromArgb(
                        4278190080L,
                    ),
                )

                val requestBuilder = MultiTypeHolder(
                    0.toByte(),
                    2,
                )
                // The bar's ends are rounded by curves, and short lineTo steps join them to its
                // straight edges.
                requestBuilder.appendMoveTo(
                    16.7331f,
                    17.2111f,
                )

                requestBuilder.appendCurveTo(
                    16.9436f,
                    17.2113f,
                    17.146f,
                    17.2919f,
                    17.299f,
                    17.4364f,
                )
                requestBuilder.appendCurveTo(
                    17.452f,
                    17.5809f,
                    17.5441f,
                    17.7783f,
                    17.5565f,
                    17.9884f,
                )
                requestBuilder.appendCurveTo(
                    17.5688f,
                    18.1985f,
                    17.5004f,
                    18.4054f,
                    17.3654f,
                    18.5668f,
                )
                requestBuilder.appendCurveTo(
                    17.2303f,
                    18.7281f,
                    17.0387f,
                    18.8319f,
                    16.8297f,
                    18.8567f,
                )
                requestBuilder.appendLineTo(
                    16.7331f,
                    18.8625f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    6.8248f,
                )
                requestBuilder.appendCurveTo(
                    6.6143f,
                    18.8623f,
                    6.4119f,
                    18.7817f,
                    6.2589f,
                    18.6372f,
                )
                requestBuilder.appendCurveTo(
                    6.1058f,
                    18.4927f,
                    6.0138f,
                    18.2953f,
                    6.0014f,
                    18.0852f,
                )
                requestBuilder.appendCurveTo(
                    5.9891f,
                    17.8751f,
                    6.0574f,
                    17.6682f,
                    6.1925f,
                    17.5068f,
                )
                requestBuilder.appendCurveTo(
                    6.3276f,
                    17.3455f,
                    6.5192f,
                    17.2417f,
                    6.7282f,
                    17.2169f,
                )
                requestBuilder.appendLineTo(
                    6.8248f,
                    17.2111f,
                )
                requestBuilder.appendRelativeHorizontalLine(
                    16.7331f,
                )
                requestBuilder.appendClosePath()
                // The second subpath traces the outer edge of the U down and around, then its
                // inner edge back up. The closed contour therefore encloses the band between the
                // two edges.
                requestBuilder.appendMoveTo(
                    15.9074f,
                    4.0f,
                )
                requestBuilder.appendCurveTo(
                    16.1097f,
                    4.0f,
                    16.3049f,
                    4.0743f,
                    16.456f,
                    4.2087f,
                )
                requestBuilder.appendCurveTo(
                    16.6071f,
                    4.3431f,
                    16.7037f,
                    4.5282f,
                    16.7273f,
                    4.7291f,
                )
                requestBuilder.appendLineTo(
                    16.7331f,
                    4.8257f,
                )
                requestBuilder.appendVerticalLine(
                    11.4312f,
                )
                requestBuilder.appendCurveTo(
                    16.7344f,
                    12.7299f,
                    16.2257f,
                    13.9772f,
                    15.3165f,
                    14.9046f,
                )
                requestBuilder.appendCurveTo(
                    14.4073f,
                    15.8319f,
                    13.1703f,
                    16.3652f,
                    11.8719f,
                    16.3895f,
                )
                requestBuilder.appendCurveTo(
                    10.5734f,
                    16.4139f,
                    9.3173f,
                    15.9274f,
                    8.3739f,
                    15.0348f,
                )
                requestBuilder.appendCurveTo(
                    7.4306f,
                    14.1422f,
                    6.8755f,
                    12.9149f,
                    6.8281f,
                    11.617f,
                )
                requestBuilder.appendLineTo(
                    6.8248f,
                    11.4312f,
                )
                requestBuilder.appendVerticalLine(
                    4.8257f,
                )
                requestBuilder.appendCurveTo(
                    6.825f,
                    4.6152f,
                    6.9056f,
                    4.4128f,
                    7.0501f,
                    4.2598f,
                )
                requestBuilder.appendCurveTo(
                    7.1945f,
                    4.1068f,
                    7.392f,
                    4.0147f,
                    7.6021f,
                    4.0023f,
                )
                requestBuilder.appendCurveTo(
                    7.8122f,
                    3.99f,
                    8.019f,
                    4.0584f,
                    8.1804f,
                    4.1934f,
                )
                requestBuilder.appendCurveTo(
                    8.3418f,
                    4.3285f,
                    8.4455f,
                    4.5201f,
                    8.4704f,
                    4.7291f,
                )
                requestBuilder.appendLineTo(
                    8.4762f,
                    4.8257f,
                )
                requestBuilder.appendVerticalLine(
                    11.4312f,
                )
                requestBuilder.appendCurveTo(
                    8.4761f,
                    12.2929f,
                    8.8129f,
                    13.1205f,
                    9.4145f,
                    13.7373f,
                )
                requestBuilder.appendCurveTo(
                    10.0161f,
                    14.3542f,
                    10.835f,
                    14.7115f,
                    11.6963f,
                    14.733f,
                )
                requestBuilder.appendCurveTo(
                    12.5577f,
                    14.7546f,
                    13.3934f,
                    14.4387f,
                    14.0251f,
                    13.8527f,
                )
                requestBuilder.appendCurveTo(
                    14.6568f,
                    13.2666f,
                    15.0345f,
                    12.457f,
                    15.0776f,
                    11.5964f,
                )
                requestBuilder.appendLineTo(
                    15.0817f,
                    11.4312f,
                )
                requestBuilder.appendVerticalLine(
                    4.8257f,
                )
                requestBuilder.appendCurveTo(
                    15.0817f,
                    4.6067f,
                    15.1687f,
                    4.3967f,
                    15.3236f,
                    4.2418f,
                )
                requestBuilder.appendCurveTo(
                    15.4784f,
                    4.087f,
                    15.6884f,
                    4.0f,
                    15.9074f,
                    4.0f,
                )
                requestBuilder.appendClosePath()
                IconBuilder.addPath(
                    builder,
                    requestBuilder.value as java.util.ArrayList<Any>,
                    0,
                    fillBrush,
                    null,
                    0.0f,
                    0,
                    0,
                    4.0f,
                )
                val icon = builder.build()
                cachedFormatUnderlineIcon = icon
                return icon
            }
        }

        /**
         * Reads one attribute from the platform style android.R.style.Animation_Activity, not from
         * the context's theme. It returns that attribute's resource id, or -1 when the style
         * doesn't define it. The TypedArray is recycled before returning, so the id has to be read
         * first; a recycled array can't be read again.
         */
        @JvmStatic
        public fun resolveResourceId(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr),
            )
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        /**
         * Maps a node's local bounds into root coordinates by converting only the top-left and
         * bottom-right corners with localToRoot, then building a rectangle from the two results.
         * Each point travels as a Long with the x float bits in the upper 32 bits and the y float
         * bits in the lower 32.
         */
        @JvmStatic
        public fun computeBounds(layoutCoordinates: NodeCoordinates): Bounds {
            val bounds = CoordinateUtils.localBounds(
                layoutCoordinates,
            )
            val upperLeft = layoutCoordinates.localToRoot(
                bounds.topLeft(),
            )
            // Right goes in the high half and bottom in the low half. Masking with 4294967295
            // stops a negative bottom bit pattern from overwriting the x half through sign
            // extension.
            val lowerRight = layoutCoordinates.localToRoot(
                (
                    java.lang.Float.floatToRawIntBits(bounds.right).toLong() shl 32
                    ) or (java.lang.Float.floatToRawIntBits(bounds.bottom).toLong() and 4294967295L),
            )
            return CommonUtils.rectFromLongs(
                upperLeft,
                lowerRight,
            )
        }

        /**
         * Appends repeat question marks separated by commas with no trailing comma; for example,
         * repeat 3 gives "?,?,?". When repeat is zero or negative, last is below 0 and nothing is
         * appended.
         */
        @JvmStatic
        public fun appendPlaceholders(repeat: Int, builder: StringBuilder) {
            val last = repeat - 1
            if (0 <= last) {
                var i = 0
                while (true) {
                    builder.append("?")
                    // The comma follows every mark except the last, so the output never ends with
                    // a separator.
                    if (i < last) {
                        builder.append(",")
                    }
                    if (i == last) {
                        break
                    }
                    ++i
                }
            }
        }

        /**
         * Returns false only for "GET" and "HEAD" and true for every other method string,
         * including unknown ones. The comparison is case-sensitive, so "get" returns true.
         */
        @JvmStatic
        public fun permitsRequestBody(method: String): Boolean {
            return if (!method.equals("GET")) !method.equals("HEAD") else false
        }

        /**
         * Rejects an empty name and any character outside '!' to '~' (codes 33 to 126), which
         * excludes space, tab, control characters and non-ASCII. The message uses the %#04x
         * pattern for the character code and adds its index and the whole name; a space at index 3
         * is reported as 0x20 at 3.
         */
        @JvmStatic
        public fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            } else {
                for (i in name.indices) {
                    val c: Char = name[i]
                    if ('!' > c || c >= '\u007f') {
                        throw IllegalArgumentException(HttpUtils.format("Unexpected char %#04x at %d in header name: %s", *arrayOf<Any>(c.code, i, name)))
                    }
                }
            }
        }

        /**
         * Allows tab and printable ASCII from space to '~', and an empty value passes. On a bad
         * character it throws with the code, index and header name. The full value is prefixed to
         * the message only when HttpUtils.isSensitiveHeader(name) is false, so values of sensitive
         * headers stay out of the exception text.
         */
        @JvmStatic
        public fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    val message = HttpUtils.format("Unexpected char %#04x at %d in %s value", *arrayOf<Any>(c.code, i, name))
                    val sb = if (HttpUtils.isSensitiveHeader(name)) {
                        ""
                    } else {
                        "$value: "
                    } + message
                    throw IllegalArgumentException(
                        sb.toString(),
                    )
                }
            }
        }

        /**
         * Stores a boolean, or a null marker, under key: null stores the WidgetOwner object, and
         * any other value stores a LiteralValue wrapping the boolean. put takes the value first
         * and the key second.
         */
        @JvmStatic
        public fun putNullableBoolean(bundle: ListenerConfig, key: String, value: Boolean?) {
            val descriptor = MediaNavigation.descriptor
            bundle.put(if (value == null) WidgetOwner else LiteralValue(value, false, null), key)
        }

        /**
         * The possibly null string goes straight to MediaNavigation.fromString, and its result is
         * stored under key.
         */
        @JvmStatic
        public fun putNullableString(bundle: ListenerConfig, key: String, value: String?) {
            bundle.put(MediaNavigation.fromString(value), key)
        }

        /**
         * Parses the IPv6 text of input between pos and limit into 16 bytes, and returns null for
         * malformed text instead of throwing. Each group of one to four hex digits fills two
         * bytes. At most one '::' marks where missing zero groups go, and a dotted IPv4 quad may
         * stand in for the last two groups. After parsing, bytes written after '::' move to the
         * end and the gap is zero-filled, so "::1" becomes fifteen zero bytes followed by 1.
         */
        @JvmStatic
        public fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            var pos = pos
            // The array starts all zero, which supplies the zero groups that '::' stands for.
            val address = ByteArray(16)
            // blockOffset is the next byte index to write, compress is the byte index where '::'
            // was seen (or -1), and groupOffset is where the current group starts in input.
            var blockOffset = 0
            var compress = -1
            var groupOffset = -1

            while (pos < limit) {
                // Eight groups have already been written, so any further text is too much.
                if (blockOffset == 16) {
                    return null
                }
                val afterDoubleColon = pos + 2
                // A second '::' is rejected. The first one advances blockOffset by one group
                // before compress is recorded, so '::' always stands for at least one zero group;
                // for example "1:2:3:4:5:6:7::" reaches 16 bytes. A '::' at the very end stops
                // parsing.
                if (afterDoubleColon <= limit && input.startsWith("::", pos)) {
                    if (compress != -1) {
                        return null
                    }
                    blockOffset += 2
                    compress = blockOffset
                    if (afterDoubleColon == limit) {
                        break
                    }
                    groupOffset = afterDoubleColon
                } else {
                    // The first group needs no leading ':'. Each later group must follow a ':',
                    // unless a '.' shows that the group just read was really the first IPv4 octet.
                    if (blockOffset != 0) {
                        if (!input.startsWith(":", pos)) {
                            if (input.startsWith(".", pos)) {
                                // A trailing dotted IPv4 part replaces the last group and fills four bytes.
                                val ipv4Start = blockOffset - 2
                                var ipv4Offset = ipv4Start
                                var octetStart = groupOffset
                                while (octetStart < limit) {
                                    if (ipv4Offset == 16) {
                                        return null
                                    }
                                    // Every octet after the first must be preceded by '.'.
                                    if (ipv4Offset != ipv4Start) {
                                        if (input[octetStart] != '.') {
                                            return null
                                        }
                                        ++octetStart
                                    }

                                    var octetValue = 0
                                    var octetEnd = octetStart
                                    while (octetEnd < limit) {
                                        val c = input[octetEnd]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // A leading zero followed by more digits, such as "01", is
                                        // rejected. A lone "0" passes because octetStart still
                                        // equals octetEnd when its digit is read.
                                        if (octetValue == 0 && octetStart != octetEnd) {
                                            return null
                                        }
                                        octetValue = octetValue * 10 + c.code - 48
                                        // A value above 255 fails on the digit that pushes it
                                        // over; for example "256" fails on its last digit.
                                        if (octetValue > 255) {
                                            return null
                                        }
                                        ++octetEnd
                                    }

                                    // An empty octet, as in "1..2", fails here.
                                    if (octetEnd - octetStart == 0) {
                                        return null
                                    }

                                    address[ipv4Offset] = octetValue.toByte()
                                    ++ipv4Offset
                                    octetStart = octetEnd
                                }
                                // Exactly four octets move ipv4Offset from blockOffset - 2 to
                                // blockOffset + 2, which covers two groups. Any other count of
                                // octets leads to null.
                                if (ipv4Offset == blockOffset + 2) {
                                    blockOffset += 2
                                    break
                                }
                            }

                            return null
                        }

                        ++pos
                    }
                    groupOffset = pos
                }

                var groupValue = 0
                // Hex digits are read from groupOffset. Reading stops at the first non-hex
                // character, which the next iteration must accept as ':', '::' or '.'.
                pos = groupOffset
                while (pos < limit) {
                    val hexDigit = HttpUtils.parseHexDigit(input[pos])
                    if (hexDigit == -1) {
                        break
                    }
                    groupValue = (groupValue shl 4) + hexDigit
                    ++pos
                }
                val groupLength = pos - groupOffset
                // Empty groups are rejected, as in "1:::2" or a trailing single ':'. So are groups
                // of more than four digits such as "12345".
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // The high byte is stored first, so group "abcd" stores 0xab and then 0xcd.
                address[blockOffset] = ((groupValue ushr 8) and 255).toByte()
                address[blockOffset + 1] = (groupValue and 255).toByte()
                blockOffset += 2
            }

            // Fewer than 16 bytes is valid only when '::' appeared. The bytes written after
            // compress shift to the end, and the gap from compress is zeroed. Example "1::2":
            // compress is 4 and blockOffset is 6, so the two bytes at 4 move to 14 and bytes 4 to
            // 13 are cleared. System.arraycopy handles the overlapping ranges.
            if (blockOffset != 16) {
                if (compress == -1) {
                    return null
                }
                groupOffset = blockOffset - compress
                System.arraycopy(address, compress, address, 16 - groupOffset, groupOffset)
                Arrays.fill(address, compress, 16 - blockOffset + compress, 0.toByte())
            }

            // With exactly 16 bytes getByAddress does no name lookup. For IPv4-mapped bytes it
            // returns an Inet4Address, and canonicalizeHost checks for that case.
            return InetAddress.getByAddress(address)
        }

        /**
         * Unpacks an offset whose high 32 bits hold the x float and low 32 bits the y float, the
         * same layout computeBounds builds. It tests the point against bounds with both edges
         * inclusive, and unpacks y only when x is in range. A NaN coordinate fails every
         * comparison and gives false.
         */
        @JvmStatic
        public fun containsOffset(offset: Long, bounds: Bounds): Boolean {
            val x = Float.fromBits((offset shr 32).toInt())
            if (bounds.left <= x && x <= bounds.right) {
                val y = Float.fromBits((offset and 4294967295L).toInt())
                return bounds.top <= y && y <= bounds.bottom
            }

            return false
        }

        /**
         * Copies source to destination in 4096-byte chunks until read returns -1. The finally
         * block closes the source only when closeSource is true, whether the copy finished or
         * threw. The destination is neither flushed nor closed here, so the caller keeps ownership
         * of it. An IOException from read or write propagates after that close.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun copyStream(source: InputStream, destination: OutputStream, closeSource: Boolean) {
            try {
                val buffer = ByteArray(4096)

                while (true) {
                    val read: Int = source.read(buffer)
                    if (read == -1) {
                        return
                    }

                    destination.write(buffer, 0, read)
                }
            } finally {
                if (closeSource) {
                    source.close()
                }
            }
        }

        /**
         * Checks that the components form an acyclic dependency graph and throws otherwise; the
         * list is not reordered and nothing is returned. Providers are indexed by api and a
         * non-exclusive flag, and each node is linked to the providers of its dependencies. Nodes
         * that nothing depends on are then removed one by one and counted. If the count equals the
         * list size the check passes; otherwise a DependencyException reports the nodes that still
         * have edges on both sides.
         */
        @JvmStatic
        public fun sortComponentsByDependency(components: ArrayList<*>) {
            val providersMap = HashMap<ProviderKey, HashSet<ComponentNode>>(components.size)
            for (component in components) {
                val componentNode = ComponentNode(component as Component)
                for (api in component.provided) {
                    // A component of type 0 is exclusive, and an api may have at most one
                    // exclusive provider. Components of other types go into the set keyed with
                    // true, where duplicates are allowed.
                    val exclusive = component.type == 0
                    val keyApi = ProviderKey(api, !exclusive)
                    if (keyApi !in providersMap) {
                        providersMap[keyApi] = HashSet()
                    }
                    val nodeSet = providersMap[keyApi]!!
                    // Only a second exclusive provider for the same api throws. Exclusive and
                    // non-exclusive providers of an api never meet, because their keys differ.
                    if (nodeSet.isNotEmpty() && exclusive) {
                        throw IllegalArgumentException("Multiple components provide $api.")
                    }
                    nodeSet.add(componentNode)
                }
            }
            // Edges are added only for dependencies whose injection is 0. The lookup key uses kind
            // == 2 to choose the non-exclusive set. A dependency with no registered provider adds
            // no edge and doesn't fail.
            for (componentNodes in providersMap.values) {
                for (node in componentNodes) {
                    for (dependency in node.component.dependencies) {
                        if (dependency.injection == 0) {
                            val dependencyProviders =
                                providersMap[ProviderKey(dependency.target, dependency.kind == 2)] ?: continue
                            for (providerNode in dependencyProviders) {
                                // Each edge is stored twice: the consumer lists the provider in
                                // dependencies, and the provider lists the consumer in dependents.
                                // The removal loop below uses both.
                                node.dependencies.add(providerNode)
                                providerNode.dependents.add(node)
                            }
                        }
                    }
                }
            }
            // A node that provides several apis sits in several sets. Merging them into one set
            // counts that same node instance once.
            val allNodes = HashSet<ComponentNode>()
            for (nodes in providersMap.values) {
                allNodes.addAll(nodes)
            }
            // The starting set holds the nodes that no other node depends on.
            val satisfiedNodes = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    satisfiedNodes.add(node)
                }
            }
            var counter = 0
            // Removing a node releases it from each provider's dependents, and a provider whose
            // dependents become empty joins the set. Example: if A depends on B, A starts alone,
            // its removal empties B.dependents, B follows, and counter reaches 2.
            while (satisfiedNodes.isNotEmpty()) {
                val node = satisfiedNodes.iterator().next()
                satisfiedNodes.remove(node)
                counter++
                for (dependent in node.dependencies) {
                    dependent.dependents.remove(node)
                    if (dependent.dependents.isEmpty()) {
                        satisfiedNodes.add(dependent)
                    }
                }
            }
            // The check passes only when every entry of the list was counted by the removal loop.
            if (counter == components.size) {
                return
            }
            // Nodes left with both dependents and dependencies are reported. If A and B depend on
            // each other, neither was ever free, so both appear.
            val nodesInCycle = ArrayList<Any>()
            for (node in allNodes) {
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    nodesInCycle.add(node.component)
                }
            }
            throw DependencyException("Dependency cycle detected: ${nodesInCycle.toTypedArray().contentToString()}")
        }

        /**
         * Returns a copy of style where every unset span and paragraph field is replaced by a
         * concrete default, and the auto and unset text directions are resolved from
         * layoutDirection. Values that are set pass through unchanged. The platform styles and
         * lineHeightStyle are copied as they are.
         */
        @JvmStatic
        public fun resolveTextStyleDefaults(style: TextStyle2, layoutDirection: LayoutNode): TextStyle2 {
            val defaultStyle = TextStyle2.defaultInstance
            val spanStyle = style.spanStyle
            val defaultForeground = SpanDefaults.foreground
            val rawForeground = spanStyle.foreground
            // A foreground equal to UnspecifiedForeground.instance becomes
            // SpanDefaults.foreground.
            val foreground = if (rawForeground == UnspecifiedForeground.instance) SpanDefaults.foreground else rawForeground
            val unitTypes = TextUnits.types
            val rawFontSize = spanStyle.fontSize
            // A size whose bits under the 0xff00000000 mask are all zero is treated as unset and
            // replaced by SpanDefaults.fontSize. letterSpacing and lineHeight use the same test
            // against their own defaults.
            val fontSize = if ((rawFontSize and 0xff00000000L) == 0L) SpanDefaults.fontSize else rawFontSize
            val fontWeight = spanStyle.fontWeight ?: FontWeightStyle.normal
            // A missing slant, synthesis or baseline shift gets the fixed value 0, 65535 or a 0.0
            // multiplier respectively. A present one is rebuilt from its raw value.
            val fontSlant = FontSlant(spanStyle.fontSlant?.value ?: 0)
            val synthesis = SynthesisFlags(spanStyle.synthesis?.value ?: 65535)
            val fontFamily = spanStyle.fontFamily ?: FontFamilySpec.standard
            val featureSettings = spanStyle.featureSettings ?: ""
            val rawLetterSpacing = spanStyle.letterSpacing
            val letterSpacing = if ((rawLetterSpacing and 0xff00000000L) == 0L) SpanDefaults.letterSpacing else rawLetterSpacing
            val baselineShift = BaselineOffset(spanStyle.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = spanStyle.geometricTransform ?: GeometricTransform.none
            // A missing locale list falls back to LocaleSource.platform.current(), so the result
            // follows the platform locales at the time of the call.
            val localeList = spanStyle.localeList ?: run {
                val localeDefaults = LocaleListSpec.defaults
                LocaleSource.platform.current()
            }
            val rawBackground = spanStyle.background
            // A raw background of exactly 16 is treated as unset and replaced by
            // SpanDefaults.background.
            val background = if (rawBackground == 16L) SpanDefaults.background else rawBackground
            val decoration = spanStyle.decoration ?: Decoration.none
            val shadow = spanStyle.shadow ?: TextShadow.none
            val drawStyle = spanStyle.drawStyle ?: PaintStyles.fill
            val platformSpanStyle = spanStyle.platformStyle

            val resolvedSpanStyle = SpanAttributes(
                foreground,
                fontSize,
                fontWeight,
                fontSlant,
                synthesis,
                fontFamily,
                featureSettings,
                letterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                decoration,
                shadow,
                platformSpanStyle,
                drawStyle,
            )

            val unspecifiedDirection = ParagraphDefaults.unspecified
            val paragraphStyle = style.paragraphStyle
            var textAlign = paragraphStyle.textAlign
            // Int.MIN_VALUE marks an unset alignment, which is replaced by 5.
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val rawTextDirection = paragraphStyle.textDirection
            // Direction 3 becomes 4 for Ltr or 5 for Rtl. An unset direction (Int.MIN_VALUE)
            // becomes 1 for Ltr or 2 for Rtl. Any other value is kept, so 3 with LayoutNode.Rtl
            // resolves to 5.
            val textDirection = when (rawTextDirection) {
                3 -> {
                    when (layoutDirection) {
                        LayoutNode.Ltr -> 4
                        LayoutNode.Rtl -> 5
                    }
                }
                Int.MIN_VALUE -> {
                    when (layoutDirection) {
                        LayoutNode.Ltr -> 1
                        LayoutNode.Rtl -> 2
                    }
                }
                else -> rawTextDirection
            }

            val rawLineHeight = paragraphStyle.lineHeight
            val lineHeight = if ((rawLineHeight and 0xff00000000L) == 0L) ParagraphDefaults.lineHeight else rawLineHeight
            val textIndent = paragraphStyle.textIndent ?: Indent.none
            val rawLineBreak = paragraphStyle.lineBreak
            // A lineBreak of 0 means unset and takes LineBreakDefaults.simple. An unset hyphens
            // value (Int.MIN_VALUE) becomes 1.
            val lineBreak = if (rawLineBreak == 0) LineBreakDefaults.simple else rawLineBreak
            val rawHyphens = paragraphStyle.hyphens
            val hyphens = if (rawHyphens == Int.MIN_VALUE) 1 else rawHyphens
            val textMotion = paragraphStyle.textMotion ?: Motion.standard
            val platformParagraphStyle = paragraphStyle.platformStyle
            val lineHeightStyle = paragraphStyle.lineHeightStyle

            val resolvedParagraphStyle = ParagraphAttributes(
                textAlign,
                textDirection,
                lineHeight,
                textIndent,
                platformParagraphStyle,
                lineHeightStyle,
                lineBreak,
                hyphens,
                textMotion,
            )

            // style.platformStyle is passed through untouched alongside the two resolved parts.
            return TextStyle2(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
        }
    }

    /**
     * Wraps the single request in a one-element list and enqueues it through a WorkChain built on
     * this object cast to WorkScheduler. The cast throws ClassCastException when the subclass
     * doesn't implement WorkScheduler.
     */
    open fun enqueue(request: WorkRequest) {
        listOf(request).let { workRequests ->
            val workManager = this as WorkScheduler
            if (workRequests.isEmpty()) {
                throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
            } else {
                // A new WorkChain is created on each call, so separate enqueue calls produce
                // separate chains.
                WorkChain(workManager, null, 2, workRequests)
                    .enqueue()
            }
        }
    }
}
