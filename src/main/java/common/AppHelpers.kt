/*
 * Static helpers on the companion of an abstract class cover several areas: colour brightness and
 * theme colours, dispatch of database work onto transaction or connection contexts, cursor
 * copying, pointer-gesture detection, text selection handles and magnifier placement, drawable
 * rendering, and small parsing or escaping utilities. The database entry points
 * performInTransaction and runWithConnection pick their coroutine context through
 * resolveCoroutineContext. handleTransformGesture drives the gesture loop and relies on
 * awaitMainPassEvent, awaitUpOrPastSlop, consumeUntilUp, consumePositionChanges and hasFlaggedItem
 * to read and consume pointer changes. Apart from the mutable icon-cache fields, the helpers hold
 * no shared state. Subclasses supply window attachment and back-progress handling through the two
 * instance members.
 */
package common

import E.d1_2
import Ga.u_2
import L0.I_2
import L0.s_2
import S.L0_2
import S.N_2
import S.s0_2
import V.D0_2
import V.G0_2
import W.Q_2
import Z.U_2
import Z.b0
import Z.c0_2
import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.unit.dp
import e.F_2
import app.ui.compose4.v0_2
import java.io.IOException
import java.util.ServiceConfigurationError
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Every helper lives in the companion, so callers never need an instance; only onAttachWindow and
 * handleBackProgress belong to subclasses.
 */
abstract class AppHelpers {
    companion object {
        /**
         * Each icon cache starts as null and holds an ImageVector only after something assigns it;
         * none of the helpers here read or write these fields.
         */
        @JvmField
        var secondIconCache: ImageVector? = null

        @JvmField
        var fourthIconCache: ImageVector? = null

        @JvmField
        var seventhIconCache: ImageVector? = null

        @JvmField
        var eighthIconCache: ImageVector? = null

        @JvmField
        var ninthIconCache: ImageVector? = null

        @JvmField
        var tenthIconCache: ImageVector? = null

        @JvmField
        var twelfthIconCache: ImageVector? = null

        @JvmField
        var thirteenthIconCache: ImageVector? = null

        @JvmField
        var fourteenthIconCache: ImageVector? = null

        /** True when the relative luminance of the color is above 0.5. */
        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            // Transparent is checked by exact value, so only the fully zero colour returns early;
            // opaque black still goes through the calculation.
            if (color == Color.TRANSPARENT) return false
            val lab = DoubleArray(3)
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)

            // Each channel is linearised from its 0–255 value: below 0.04045 it is divided by
            // 12.92, otherwise raised by the 2.4 power curve. Example: a channel of 128 gives
            // 0.502, then ((0.502+0.055)/1.055)^2.4 ≈ 0.216.
            val redD = red / 255.0
            val redF = if (redD < 0.04045) redD / 12.92 else ((redD + 0.055) / 1.055).pow(2.4)
            val greenD = green / 255.0
            val greenF =
                if (greenD < 0.04045) greenD / 12.92 else ((greenD + 0.055) / 1.055).pow(2.4)
            val blueD = blue / 255.0
            val blueF =
                if (blueD < 0.04045) blueD / 12.92 else ((blueD + 0.055) / 1.055).pow(2.4)

            // Only y feeds the result; x and z are stored in the array but not read afterwards.
            val x: Double = (0.4124 * redF + 0.3576 * greenF + 0.1805 * blueF) * 100
            val y: Double = (0.2126 * redF + 0.7152 * greenF + 0.0722 * blueF) * 100
            val z: Double = (0.0193 * redF + 0.1192 * greenF + 0.9505 * blueF) * 100

            lab[0] = x
            lab[1] = y
            lab[2] = z
            // White gives Y = 100, so 1.0 > 0.5 returns true; mid-grey 128,128,128 gives Y ≈ 21.6,
            // so it returns false.
            return lab[1] / 100 > 0.5
        }

        @JvmStatic
        fun hasFlaggedItem(holder: L0.k_2): Boolean {
            // The method returns on the first item whose d flag is set; an empty list returns
            // false.
            val items = holder.a
            for (i in items.indices) {
                if (items[i].d) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isHandleVisible(manager: b0, isStartHandle: Boolean): Boolean {
            // With no layout coordinates the handle counts as hidden. Otherwise manager.j gives
            // the handle position, which V7.c_2.d tests against the bounds from V7.c_2.D.
            val layoutCoordinates = manager.d?.c() ?: return false
            val visibleBounds = V7.c_2.D(layoutCoordinates)
            return V7.c_2.d(manager.j(isStartHandle), visibleBounds)
        }

        @JvmStatic
        fun applyAlphaFactor(alpha: Float, rgb: Int, color: Int): Int {
            // The colour's own alpha is scaled and rounded, for example 255 × 0.5 = 127.5, which
            // becomes 128. It is set on color by I1.a_2.d and then combined with rgb by I1.a_2.b.
            return Math.round(Color.alpha(color) * alpha).let {
                I1.a_2.b(I1.a_2.d(color, it), rgb)
            }
        }

        @JvmStatic
        suspend fun performInTransaction(db: S2.C_2, block: va.c_2): Any? {
            // When db.l() is false, the block skips the transaction wrapper and runs directly on
            // db.a.a.
            if (db.l()) {
                val transactionBlock = S2.F_2(Ja.k_2(db, null, block), null)
                // If the caller already carries a transaction element, its dispatcher is reused so
                // the block joins that context instead of taking a new executor thread.
                val transactionDispatcher = coroutineContext[S2.L_2.c]?.a
                if (transactionDispatcher != null) {
                    return withContext(transactionDispatcher, transactionBlock)
                }
                val context = coroutineContext
                // Without an existing transaction element, S2.E_2 is handed to db.d and the
                // coroutine suspends until that task resumes the continuation.
                return suspendCancellableCoroutine { continuation ->
                    try {
                        db.d.execute(S2.E_2(context, continuation, db, transactionBlock, 0))
                    } catch (rejected: RejectedExecutionException) {
                        // If the executor refuses the task, the continuation is cancelled with
                        // this error instead of hanging forever.
                        continuation.cancel(
                            IllegalStateException(
                                "Unable to acquire a thread to perform the database transaction.",
                                rejected
                            )
                        )
                    }
                }
            }
            return withContext(db.a.a, Y2.f_2(db, null, block))
        }

        @JvmStatic
        suspend fun runWithConnection(
            db: S2.C_2,
            block: va.c_2,
            readOnly: Boolean,
            inTransaction: Boolean
        ): Any? {
            // When db.l(), db.p() and db.m() all hold, db.r runs the work directly and no
            // coroutine context switch takes place.
            if (db.l() && db.p() && db.m()) {
                return db.r(readOnly, Y2.j_2(db, null, block, inTransaction, readOnly))
            }
            // Otherwise the context comes from resolveCoroutineContext, so the inTransaction flag
            // decides between db.b and db.a.a.
            val context = resolveCoroutineContext(db, inTransaction)
            return withContext(context, Y2.g_2(db, null, block, readOnly, inTransaction))
        }

        @JvmStatic
        fun rethrowAsRuntimeException(e: IOException) {
            throw RuntimeException(e)
        }

        @JvmStatic
        fun rawQueryCopied(
            db: S2.C_2,
            query: S2.J_2,
            requery: Boolean
        ): Cursor {
            // db.a() and db.b() run before the query is issued, so any checks they perform happen
            // before a cursor exists.
            db.a()
            db.b()
            val cursor = db.i().writableDatabase.b(query)
            // The copy happens only when requery is requested and the cursor is windowed. A plain
            // cursor, or a window that already covers every row, is returned as it is.
            if (requery && cursor is AbstractWindowedCursor) {
                val rowsCount = cursor.count
                // A cursor with no window yet is treated as holding all rows. Example: count 5000
                // with a window of 2000 rows triggers the copy, while 2000 of 2000 does not.
                val windowRowsCount = if (cursor.hasWindow()) cursor.window.numRows else rowsCount
                if (windowRowsCount < rowsCount) {
                    // The cursor window can't hold every row, so copy them into memory
                    return cursor.use { c ->
                        val copy = MatrixCursor(c.columnNames, c.count)
                        while (c.moveToNext()) {
                            val row = arrayOfNulls<Any?>(c.columnCount)
                            for (i in 0 until c.columnCount) {
                                when (c.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> row[i] = null
                                    Cursor.FIELD_TYPE_INTEGER -> row[i] = c.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> row[i] = c.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> row[i] = c.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> row[i] = c.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            // The returned cursor is still open, and the caller must close it; the copied path
            // closes the original through use.
            return cursor
        }

        @JvmStatic
        fun buildJson(builderAction: va.c_2): Wa.s_2 {
            // The builder starts from every field of the default configuration in Wa.c_2.d plus
            // its module, so builderAction only needs to set what differs.
            val from = Wa.c_2.d
            val builder = Wa.h_2()
            val configuration = from.a
            builder.a = configuration.a
            builder.b = configuration.d
            builder.c = configuration.b
            val defaultIndent = configuration.e
            builder.d = defaultIndent
            builder.e = configuration.f
            builder.f = configuration.h
            builder.g = configuration.g
            builder.h = configuration.c
            builder.i = from.b
            builderAction.invoke(builder)
            // defaultIndent was read from the default configuration before builderAction ran, so
            // this throws whenever that configuration's indent is not four spaces.
            if (defaultIndent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            // The fields go to Wa.j_2 in the order a, c, h, b, d, e, g, f, which differs from the
            // order they were copied into the builder; keep this list matched to that constructor.
            val newConfiguration = Wa.j_2(
                builder.a, builder.c, builder.h, builder.b,
                builder.d, builder.e, builder.g, builder.f
            )
            val module = builder.i
            val json = Wa.s_2(newConfiguration, module)
            if (module == Ya.a_2.a) {
                return json
            }
            return json
        }

        @JvmStatic
        fun selectionHandle(
            isStartHandle: Boolean,
            direction: o1.j_2,
            manager: b0,
            composer: g0.o_2,
            changed: Int
        ) {
            composer.X(-1344558920)
            // Each parameter owns three bits of changed. When a parameter's bits are zero, the
            // composer is asked whether the value changed, and 4/32/256 or 2/16/128 is recorded
            // accordingly.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(isStartHandle)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(direction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(manager)) 256 else 128)
            }
            // composer.L decides from the dirty bits whether to emit the handle; when it does not,
            // composer.O skips the group.
            if (composer.L(dirty and 1, (dirty and 0x93) != 146)) {
                val startHandleChanged = (dirty and 0xe) == 4
                val observerInvalid = startHandleChanged or composer.g(manager)
                var observer = composer.I()
                val empty = g0.k_2.a
                // The drag observer is kept in a composer slot and rebuilt only when isStartHandle
                // or manager changed, or when the slot still holds the empty sentinel. The
                // provider and the pointer handler below follow the same pattern.
                if (observerInvalid || observer === empty) {
                    observer = U_2(manager, isStartHandle)
                    composer.g0(observer)
                }
                val dragObserver = observer as L0_2
                val providerInvalid = composer.i(manager) or startHandleChanged
                var provider = composer.I()
                if (providerInvalid || provider === empty) {
                    provider = c0_2(manager, isStartHandle)
                    composer.g0(provider)
                }
                val positionProvider = provider as Z.m
                // manager.k().b packs two offsets into one Long. c1.L_2.h derives the reversed
                // flag from that packed value.
                val reversed = c1.L_2.h(manager.k().b)
                // The start handle reads the high 32 bits and the end handle the low 32 bits.
                // Example: (3 shl 32) or 7 gives 3 for the start handle and 7 for the end handle.
                val offset = (if (isStartHandle) manager.k().b shr 32 else manager.k().b and 0xffffffffL).toInt()
                // Without a text layout the line height falls back to 0f.
                val lineHeight = manager.d?.d()?.let { s0_2.x(it.a, offset) } ?: 0f
                val modifier = s0.o_2.a
                val handlerInvalid = composer.i(dragObserver)
                var handler = composer.I()
                if (handlerInvalid || handler === empty) {
                    handler = A.l(dragObserver, 6)
                    composer.g0(handler)
                }
                // The dirty bits are shifted left by three and masked before being passed on as
                // this call's changed flags; 16 is passed as the last argument.
                V3.k_2.c(
                    positionProvider, isStartHandle, direction, reversed, 0L, lineHeight,
                    L0.D_2.b(modifier, dragObserver, handler as PointerInputEventHandler),
                    composer, (dirty shl 3) and 0x3f0, 16
                )
            } else {
                composer.O()
            }
            // Registering N_2 with the same arguments lets the composer re-run this handle on
            // recomposition.
            val scope = composer.s()
            if (scope != null) {
                scope.d = N_2(isStartHandle, direction, manager, changed)
            }
        }

        @JvmStatic
        fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
            // A leading 1 or 0 marks whether a parcelable follows, so the reader must read that
            // int before deciding whether to unparcel anything.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        suspend fun handleTransformGesture(
            scope: I_2,
            stopOnPointerLift: Za.B_2,
            oneFingerZoomEnabled: Za.B_2,
            canConsumeGesture: Za.y_2,
            onGesture: Za.C_2,
            onTap: Za.x_2?,
            onDoubleTap: Za.x_2?,
            onLongPress: K3.e_2?
        ) {
            // The first pointer's position is kept so a long press can report where the press
            // began.
            val downPosition = scope.f.t.a[0].c
            // The wait for the first event is bounded by scope.d().b(); reaching that bound raises
            // L0.m, which is treated as a long press.
            val firstEvent = try {
                scope.e(scope.d().b(), Za.g_2(2, null)) as L0.k_2?
            } catch (timeout: L0.m) {
                // No event before the long press timeout
                onLongPress?.invoke(y0.b_2(downPosition))
                consumeUntilUp(scope)
                return
            }
            // A null first event ends detection with no callback.
            var event = firstEvent ?: return

            var transformed = false
            var changes = event.a
            while (true) {
                // The loop runs only while at least one pointer is pressed; once all are up, it
                // breaks with the last changes kept for tap handling.
                val pressed = hasFlaggedItem(event)
                changes = event.a
                if (!pressed) break
                val currentSize = d1_2.e(event, true)
                val previousSize = d1_2.e(event, false)
                // Zoom is the ratio of the current spread to the previous spread, for example 200
                // / 100 = 2.0. A zero spread on either side gives 1 to avoid dividing by zero.
                val zoomChange = if (currentSize == 0f || previousSize == 0f) 1f else currentSize / previousSize
                val panChange = d1_2.f(event)
                // A step is reported only when it actually zooms or pans, and only consumed when
                // canConsumeGesture accepts it.
                if (zoomChange != 1f || !y0.b_2.c(panChange, 0L)) {
                    val centroid = d1_2.d(event, true)
                    val uptime = changes[0].b
                    if (canConsumeGesture.invoke(y0.b_2(panChange), zoomChange) as Boolean) {
                        onGesture.h(y0.b_2(centroid), y0.b_2(panChange), zoomChange, uptime)
                        consumePositionChanges(event)
                    }
                }
                if (stopOnPointerLift.invoke() as Boolean) {
                    // Stop when the gesture goes from several pressed pointers to a single one
                    val previouslyPressed = changes.count { it.h }
                    // The loop stops when more than one change had h set and exactly one now has d
                    // set. Example: two fingers down, one lifts, so the counts are 2 and 1 and the
                    // loop ends.
                    val liftedToOne = previouslyPressed > 1 && changes.count { it.d } == 1
                    if (liftedToOne) {
                        transformed = true
                        break
                    }
                }
                // Any pass through the loop that reaches here marks the gesture as a transform, so
                // tap handling below runs only when the first event already had every pointer up.
                transformed = true
                event = awaitMainPassEvent(scope) ?: return
            }
            // A null event from awaitMainPassEvent, meaning another handler consumed a change,
            // also ends detection without a tap.
            if (transformed) return

            val firstChange = changes[0]
            // With no double-tap handler and one-finger zoom off, there is nothing to wait for, so
            // the tap fires at once.
            if (onDoubleTap == null && !(oneFingerZoomEnabled.invoke() as Boolean)) {
                onTap?.invoke(y0.b_2(firstChange.c))
                return
            }
            // The wait for a second down is bounded by scope.d().a(); when no second down arrives
            // within that time, the first touch is reported as a single tap.
            val secondDown = scope.g(scope.d().a(), Za.c_2(firstChange, null)) as s_2?
            if (secondDown == null) {
                onTap?.invoke(y0.b_2(firstChange.c))
                return
            }
            // The second down is consumed so other detectors do not also react to it.
            secondDown.a()
            // A null result means a change was consumed elsewhere, and detection stops.
            val secondEvent = awaitUpOrPastSlop(scope) ?: return
            if (!hasFlaggedItem(secondEvent)) {
                val secondChanges = secondEvent.a
                // All pointers up after the second down counts as a double tap only if the release
                // came within scope.d().b() of that down.
                if (secondChanges[0].b - secondDown.b < scope.d().b() && onDoubleTap != null) {
                    onDoubleTap.invoke(y0.b_2(secondChanges[0].c))
                }
                return
            }
            // If the second touch is still held but one-finger zoom is off, the gesture ends with
            // no callback.
            if (!(oneFingerZoomEnabled.invoke() as Boolean)) return

            // One finger zoom: vertical movement changes the zoom
            var zoomEvent = secondEvent
            while (hasFlaggedItem(zoomEvent)) {
                // The low 32 bits of the pan are its vertical component. Moving 25 units down
                // gives 25 × 0.004 + 1 = 1.1, and moving 25 up gives 0.9.
                val zoomChange = Float.fromBits((d1_2.f(zoomEvent) and 0xffffffffL).toInt()) * 0.004f + 1f
                if (zoomChange != 1f) {
                    val centroid = d1_2.d(zoomEvent, true)
                    val uptime = zoomEvent.a[0].b
                    if (canConsumeGesture.invoke(y0.b_2(0L), zoomChange) as Boolean) {
                        onGesture.h(y0.b_2(centroid), y0.b_2(0L), zoomChange, uptime)
                        consumePositionChanges(zoomEvent)
                    }
                }
                // The zoom loop ends when the finger lifts or when another handler consumes a
                // change.
                zoomEvent = awaitMainPassEvent(scope) ?: break
            }
        }

        /** Awaits the next main pass event, or null when any of its changes is consumed. */
        @JvmStatic
        suspend fun awaitMainPassEvent(scope: I_2): L0.k_2? {
            val event = scope.a(L0.l.Main)
            val changes = event.a
            for (i in changes.indices) {
                if (changes[i].b()) {
                    return null
                }
            }
            return event
        }

        @JvmStatic
        suspend fun awaitUpOrPastSlop(scope: I_2): L0.k_2? {
            // The tracker starts with the slop threshold from scope.d().f(). It accumulates pan in
            // b and latches past-slop in c.
            val slopTracker = Za.k_2(scope.d().f())
            var event = scope.a(L0.l.Main)
            while (true) {
                val changes = event.a
                for (i in changes.indices) {
                    if (changes[i].b()) {
                        return null
                    }
                }
                // When no pointer remains pressed, the touch has ended, so the event is returned.
                if (changes.none { it.d }) {
                    return event
                }
                val pastSlop: Boolean
                // Once past slop, the state stays latched. A second pointer counts as past slop at
                // once; a single pointer must move its accumulated pan beyond the threshold.
                if (slopTracker.c) {
                    pastSlop = true
                } else {
                    if (changes.size > 1) {
                        slopTracker.c = true
                    } else {
                        slopTracker.b = y0.b_2.i(slopTracker.b, d1_2.f(event))
                        slopTracker.c = y0.b_2.d(slopTracker.b) > slopTracker.a
                    }
                    pastSlop = slopTracker.c
                }
                if (pastSlop) {
                    return event
                }
                // Before reading the next event, the Final pass is checked so a consumption made
                // by an outer handler also aborts the wait.
                val finalEvent = scope.a(L0.l.Final)
                val finalChanges = finalEvent.a
                for (i in finalChanges.indices) {
                    if (finalChanges[i].b()) {
                        return null
                    }
                }
                event = scope.a(L0.l.Main)
            }
        }

        @JvmStatic
        fun calculateMagnifierPosition(
            state: G0_2,
            manager: Q_2,
            layoutState: D0_2,
            magnifierSize: Long
        ): Long {
            val dragPosition = manager.n()
            // 0x7FC000007FC00000 is the packed unspecified offset
            if ((0x7fffffff7fffffffL and dragPosition) != 0x7FC000007FC00000L && state.d().b.length != 0) {
                val selection = state.d().c
                val handle = manager.m()
                // A null handle maps to -1 and yields unspecified. Kinds 1 and 2 use the selection
                // start (high 32 bits), kind 3 uses the end (low 32 bits), and any other value
                // throws.
                val handleKind = if (handle == null) -1 else W.e_2.`$SwitchMap$S$l0_2`[handle.ordinal]
                if (handleKind != -1) {
                    val offset = when (handleKind) {
                        1, 2 -> (selection shr 32).toInt()
                        3 -> (selection and 0xffffffffL).toInt()
                        else -> throw u_2()
                    }
                    val layoutResult = layoutState.b()
                    if (layoutResult != null) {
                        val dragX = Float.fromBits((dragPosition shr 32).toInt())
                        val multiParagraph = layoutResult.b
                        val line = multiParagraph.d(offset)
                        val lineStart = layoutResult.e(line)
                        val lineEnd = multiParagraph.f(line)
                        // The drag x is clamped to the horizontal span of the line containing the
                        // offset; min and max allow either order of start and end.
                        val x = qb.a_2.D(dragX, min(lineStart, lineEnd), max(lineStart, lineEnd))
                        // A zero magnifier size always passes. Otherwise the drag must lie within
                        // half the magnifier width of the clamped x. Example: width 100, drag 180,
                        // clamp 120 gives 60 > 50, so the result is unspecified.
                        if (p1.l.a(magnifierSize, 0L) ||
                            !(abs(dragX - x) > ((magnifierSize shr 32).toInt() / 2).toFloat())
                        ) {
                            val top = multiParagraph.g(line)
                            // y is the vertical centre of the line; with top 40 and bottom 60 it
                            // is 50.
                            val y = (multiParagraph.b(line) - top) / 2 + top
                            // The position packs x into the high 32 bits and y into the low 32
                            // bits, matching how dragPosition was unpacked.
                            var position = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
                            val innerCoordinates = layoutState.d()
                            // The position is adjusted by v0_2.E only when the inner coordinates
                            // exist and k() holds.
                            if (innerCoordinates != null && innerCoordinates.k()) {
                                position = v0_2.E(position, V7.c_2.D(innerCoordinates))
                            }
                            // The conversion into the decoration coordinates happens only when
                            // both layouts report k(); otherwise the position is kept unchanged.
                            val textCoordinates = layoutState.d()
                            if (textCoordinates != null && textCoordinates.k()) {
                                var converted: y0.b_2? = null
                                val decorationCoordinates = layoutState.d.value
                                if (decorationCoordinates != null && decorationCoordinates.k()) {
                                    converted = y0.b_2(decorationCoordinates.L(textCoordinates, position))
                                }
                                if (converted != null) {
                                    position = converted.a
                                }
                            }
                            return position
                        }
                    }
                }
            }
            // Every failed condition falls through to the unspecified offset.
            return 0x7FC000007FC00000L
        }

        @JvmStatic
        suspend fun consumeUntilUp(scope: I_2) {
            // A null event, meaning a change was already consumed elsewhere, stops the loop
            // immediately.
            var event = awaitMainPassEvent(scope)
            while (event != null) {
                val changes = event.a
                for (i in changes.indices) {
                    // Every change is consumed, including the one that releases the last pointer,
                    // so no other detector sees the rest of this press.
                    changes[i].a()
                }
                if (!hasFlaggedItem(event)) {
                    return
                }
                event = awaitMainPassEvent(scope)
            }
        }

        @JvmStatic
        fun consumePositionChanges(event: L0.k_2) {
            val changes = event.a
            for (i in changes.indices) {
                val change = changes[i]
                // Only changes that moved are consumed; stationary pointers are left for other
                // handlers.
                if (!y0.b_2.c(L0.r_2.g(change, false), 0L)) {
                    change.a()
                }
            }
        }

        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: T3.h_2,
            scale: T3.g_2,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The drawable's own bitmap is reused only when its config equals the requested
                // one. A null config, or one rejected by qb.a_2.U, counts as ARGB_8888.
                if (bitmap.config == (if (config != null && !qb.a_2.U(config)) config else Bitmap.Config.ARGB_8888)) {
                    // With allowInexactSize, a matching config is enough. Otherwise the bitmap is
                    // reused only if the computed scale multiplier is exactly 1.0.
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val dstSize = qb.a_2.I(bitmap.width, bitmap.height, size, scale, T3.h_2.c)
                    if (qb.a_2.J(
                            bitmap.width, bitmap.height,
                            (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // Everything below draws the drawable into a new bitmap.
            val mutableDrawable = drawable.mutate()
            // A missing or non-positive intrinsic size falls back to 512. Example: an intrinsic
            // width of -1 becomes 512.
            var width = r_2Width(mutableDrawable)
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = V3.r_2.a(mutableDrawable)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val dstSize = qb.a_2.I(width, height, size, scale, T3.h_2.c)
            val multiplier = qb.a_2.J(width, height, (dstSize shr 32).toInt(), (0xffffffffL and dstSize).toInt(), scale)
            // The bitmap size is the base size times the multiplier, converted to Int by
            // xa.a_2.j0.
            val bitmapWidth = xa.a_2.j0(width * multiplier)
            val bitmapHeight = xa.a_2.j0(multiplier * height)
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || qb.a_2.U(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The current bounds are saved because drawing needs bounds equal to the bitmap size.
            // Restoring them afterwards leaves the drawable's layout as it was.
            val bounds = mutableDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutableDrawable.draw(Canvas(bitmap))
            mutableDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        private fun r_2Width(drawable: Drawable): Int = V3.r_2.b(drawable)

        @JvmStatic
        fun newServiceInstance(providerClass: Class<*>, service: Class<*>): Any {
            return try {
                // asSubclass fails when providerClass is not a subtype of service. Any failure
                // during lookup, the no-argument constructor, or instantiation is rethrown as
                // ServiceConfigurationError with the provider name.
                providerClass.asSubclass(service).getConstructor().newInstance()
            } catch (e: Exception) {
                throw ServiceConfigurationError(
                    "Provider " + providerClass.name +
                        " could not be instantiated.", e)
            }
        }

        @JvmStatic
        fun matchesDefaultValue(current: String, other: String?): Boolean {
            // Equal strings match at once; otherwise only a single outer pair of parentheses
            // around current can make them match.
            if (current == other) {
                return true
            }
            // An empty current never matches a null or non-empty other.
            if (current.length != 0) {
                var depth = 0
                for (index in current.indices) {
                    val ch = current[index]
                    // The first character must be '(', and depth must not return to zero before
                    // the last character. "(0)" passes, while "(a)(b)" fails at index 2.
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
                // Unbalanced input such as "((a)" leaves depth at 1 and returns false. "(0)"
                // compared with "0" yields the trimmed "0" and returns true.
                if (depth == 0) {
                    // The whole value is wrapped in parentheses; compare what is inside
                    return current.substring(1, current.length - 1).trim() == other
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: b3.a_2) {
            // All names are read, and the statement is closed by use, before any DROP runs, so the
            // drops never execute while the query statement is still open.
            val triggerNames = buildList<String> {
                connection.Z("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.S()) {
                        add(statement.s(0))
                    }
                }
            }
            // Only triggers whose names start with this prefix are dropped; every other trigger
            // stays.
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    V3.q_2.y(connection, "DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: androidx.glance.appwidget.protobuf.g_2): String {
            // The builder is sized to the byte count, which is the minimum length; escapes make
            // the result longer.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // Quotes, backslash and control codes get short escapes; printable ASCII 32–126 is
                // copied as it is.
                val value = bytes.a(i).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value in 32..126) {
                            builder.append(value.toChar())
                        } else {
                            // Octal escape
                            builder.append('\\')
                            // The three digits are bits 6–7, 3–5 and 0–2 of the byte. Example:
                            // value 1 becomes "\001", and a byte of 200 becomes "\310".
                            builder.append(((value ushr 6 and 3) + 48).toChar())
                            builder.append(((value ushr 3 and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun joinWithIndent(collection: Collection<*>): String {
            // Items are joined with ",\n" and wrapped in newlines, then passed with four spaces to
            // Da.r_2.G0, and "}," is appended.
            if (!collection.isEmpty()) {
                return Da.r_2.G0(
                    collection.joinToString(separator = ",\n", prefix = "\n", postfix = "\n"),
                    "    "
                ) + "},"
            }
            // An empty collection yields " }" with no trailing comma.
            return " }"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): ab.y_2 {
            // Matching is exact and case-sensitive: "h2" maps to HTTP_2, while "HTTP/1.1" throws.
            if (protocol == "http/1.0") {
                return ab.y_2.HTTP_1_0
            }
            if (protocol == "http/1.1") {
                return ab.y_2.HTTP_1_1
            }
            if (protocol == "h2_prior_knowledge") {
                return ab.y_2.H2_PRIOR_KNOWLEDGE
            }
            if (protocol == "h2") {
                return ab.y_2.HTTP_2
            }
            if (protocol == "spdy/3.1") {
                return ab.y_2.SPDY_3
            }
            // quic is the last accepted identifier; any other string raises IOException.
            if (protocol != "quic") {
                throw IOException("Unexpected protocol: $protocol")
            }
            return ab.y_2.QUIC
        }

        @JvmStatic
        fun resolveColor(attr: Int, view: View): Int {
            val context = view.context
            // The attribute is resolved against the view's context; the view's class name is
            // passed along with it.
            val value = g1.r_2.c0(view.context, attr, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return F1.d_2.getColor(context, resourceId)
            }
            return value.data
        }

        @JvmStatic
        fun resolveColorOrDefault(context: Context, themeAttr: Int, defaultColor: Int): Int {
            // When the attribute points to a colour resource, that resource is loaded; otherwise
            // the raw data is used.
            val typedValue = g1.r_2.a0(context, themeAttr)
            val color: Int? = if (typedValue != null) {
                if (typedValue.resourceId != 0) {
                    F1.d_2.getColor(context, typedValue.resourceId)
                } else {
                    typedValue.data
                }
            } else {
                null
            }
            // A null typed value means the attribute did not resolve, so defaultColor is returned.
            return color ?: defaultColor
        }

        @JvmStatic
        suspend fun resolveCoroutineContext(db: S2.C_2, useTransactionContext: Boolean): CoroutineContext {
            // When db.l() is false, or no transaction context applies, the result is always
            // db.a.a.
            if (db.l()) {
                val transactionElement = coroutineContext[S2.L_2.c]
                if (transactionElement != null) {
                    // An existing transaction element is first mapped through db.a.a.t; a non-null
                    // result wins over both fallbacks.
                    val context = db.a.a.t(transactionElement.a)
                    if (context != null) {
                        return context
                    }
                }
                // Without a usable element, db.b is chosen only when useTransactionContext is
                // true.
                if (useTransactionContext) {
                    return db.b
                }
                return db.a.a
            }
            return db.a.a
        }

        @JvmStatic
        fun getEllipsisLeftOffset(
            layout: Layout,
            line: Int,
            ellipsisTextPaint: Paint,
        ): Float {
            var leftOffset = 0f
            // The offset stays 0 unless the line is ellipsized, runs left to right, and starts
            // left of zero.
            val lineLeft = layout.getLineLeft(line)
            // Example: width 100, lineLeft -20, ellipsis start at x 50 and ellipsis width 10 give
            // a line width of 70 + 10 = 80.
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
                lineLeft < 0
            ) {

                // Line end before ellipsizing, relative to line start
                val lineEndBeforeEllipsization =
                    layout.getPrimaryHorizontal(
                        layout.getLineStart(line) + layout.getEllipsisStart(line),
                    ) - lineLeft

                // total line width including ellipsis
                val lineWidthWithEllipsis =
                    lineEndBeforeEllipsization + ellipsisTextPaint.measureText("\u2026")

                // Continuing the example, left alignment gives 20 + (100 - 80) = 40, and centred
                // alignment halves the slack to give 20 + 10 = 30.
                leftOffset =
                    if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        (abs(lineLeft) + (layout.width - lineWidthWithEllipsis) / 2f)
                    } else {
                        (abs(lineLeft) + (layout.width - lineWidthWithEllipsis))
                    }
            }
            return leftOffset
        }

        // sets an rtl offset for layout line on rtl paragraph
        @JvmStatic
        fun getEllipsisRightOffset(
            layout: Layout,
            line: Int,
            ellipsisTextPaint: Paint,
        ): Float {
            // The offset stays 0 unless the line is ellipsized, runs right to left, and extends
            // past the layout width on the right.
            var rightOffset = 0f
            // Example: width 100, lineRight 120, ellipsis start at x 40 and ellipsis width 10 give
            // 120 - 40 + 10 = 90.
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT &&
                layout.width < layout.getLineRight(line)
            ) {

                // Line end before ellipsizing, relative to line start
                val lineEndBeforeEllipsization =
                    layout.getPrimaryHorizontal(
                        layout.getLineStart(line) + layout.getEllipsisStart(line),
                    )

                // line width without ellipsizing
                val lineWidthBeforeSuffix =
                    layout.getLineRight(line) - lineEndBeforeEllipsization

                // total line width including ellipsis
                val lineWidthWithEllipsis =
                    lineWidthBeforeSuffix + ellipsisTextPaint.measureText("\u2026")

                // Continuing the example, the non-centred offset is 100 - 120 - 10 = -30, and the
                // centred offset halves the slack to give -20 - 5 = -25.
                rightOffset =
                    if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        (layout.width - layout.getLineRight(line) -
                                (layout.width - lineWidthWithEllipsis) / 2f)
                    } else {
                        (layout.width - layout.getLineRight(line) -
                                (layout.width - lineWidthWithEllipsis))
                    }
            }
            return rightOffset
        }

    }

    /**
     * The default does nothing, so subclasses override it only when they need to act on the
     * window.
     */
    open fun onAttachWindow(window: Window) {}

    /**
     * Each concrete subclass must implement this; all parameters except the last two flags may be
     * null.
     */
    abstract fun handleBackProgress(
        backEvent: F_2?,
        overrideAspectRatio: F_2?,
        window: Window?,
        isClosing: View?,
        hasCoolScaleAnimation: Boolean,
        isImeAnimationDisabled: Boolean
    )
}
