package xa

import A.U0_2
import A.p0_2
import A.t_2
import E.B0_2
import E2.e_2
import E7.g_2
import E7.n_2
import Ga.A_2
import H7.p_2
import I.m
import I.m0_2
import I.r0_2
import I.w_2
import K.s_2
import K7.f_2
import L0.D_2
import L0.I_2
import M.G_2
import M.g0_2
import O.v_2
import R0.j_2
import S0.u0_2
import T7.N_2
import T7.O_2
import T7.P_2
import U7.K_2
import U7.L_2
import U7.q_2
import Va.E_2
import Va.a0
import Va.o0_2
import X7.d_2
import X7.i_2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.U_2
import androidx.lifecycle.x_2
import com.lanvavia.notes.database.entity.TaskEntity
import d0.H2_2
import d0.Q2_2
import d0.R2_2
import d0.U2_2
import d0.U3_2
import d0.X2_2
import d0.h2_2
import d0.i2_2
import g0.Q0_2
import g0.S_2
import g0.X_2
import g0.b_2
import g0.d0_2
import g0.o_2
import app.ui4.z_2
import app.util.C_2
import ha.u_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import s0.r_2
import z0.H_2
import java.math.RoundingMode
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Matcher

/**
 * Values are read in call order. Every element method ignores descriptor and index and forwards to
 * the plain decode call. beginStructure and decodeInline return this, so nested structures and
 * inline values read from the same decoder. Float, double, char, boolean, string and enum reads
 * throw unless a subclass overrides them, and short, byte, int and long must be supplied.
 */
abstract class BaseDecoder(val kind: Int) : Decoder, CompositeDecoder {

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeFloat(): Float = throwNoUntypedValue()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    /**
     * There is nothing to close, since beginStructure hands back this same decoder.
     */
    override fun endStructure(descriptor: SerialDescriptor) { }

    override fun decodeChar(): Char = throwNoUntypedValue()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // null comes back only for a non-nullable descriptor whose not-null mark reads false,
        // while nullable descriptors always go to the deserializer. decodeNotNullMark returns true
        // here, so a subclass must override it to ever get null.
        val skipCheck = !deserializer.descriptor.isNullable && !decodeNotNullMark()
        return if (skipCheck) null else decodeSerializableValue(deserializer)
    }

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Char = decodeChar()

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * With kind 24 the hash follows toString, the simple class name, so all instances of one class
     * hash alike. equals is not overridden here.
     */
    override fun hashCode(): Int {
        return when (kind) {
            24 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwNoUntypedValue()

    override fun decodeDouble(): Double = throwNoUntypedValue()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeBoolean(): Boolean = throwNoUntypedValue()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    /**
     * The method is open so a subclass can replace the error, and the message names the runtime
     * class.
     */
    open fun throwNoUntypedValue(): Nothing {
        throw Ra.j_2("${this::class} can't retrieve untyped values")
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeNotNullMark(): Boolean = true

    abstract override fun decodeShort(): Short

    abstract override fun decodeByte(): Byte

    override fun decodeString(): String = throwNoUntypedValue()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun toString(): String {
        return when (kind) {
            // An anonymous subclass has no simple name, and !! then throws NullPointerException.
            24 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var workerThread: Thread? = null

        @JvmStatic
        fun showRecordingSheet(
            elapsedMillis: Long,
            state: n_2,
            onToggleRecording: va.a_2,
            onCancel: va.a_2,
            onSave: va.a_2,
            composer: o_2,
            changed: Int
        ) {
            composer.X(-1587068236)
            // Each parameter owns a 3-bit field of dirty starting at bit 1: elapsedMillis 2/4,
            // state 16/32, onToggleRecording 128/256, onCancel 1024/2048 and onSave 8192/16384.
            // The higher value of a pair is ORed in when the composer reports the argument as
            // different, the lower one otherwise.
            val dirty = changed or (if (composer.f(elapsedMillis)) 4 else 2) or
                (if (composer.g(state)) 32 else 16) or
                (if (composer.i(onToggleRecording)) 256 else 128) or
                (if (composer.i(onCancel)) 2048 else 1024) or
                (if (composer.i(onSave)) 16384 else 8192)
            // 0x2493 selects bit 0 and the lower bit of each field. The result equals 9362 only
            // when every field holds its lower value and bit 0 is clear, and only then is
            // composer.y() consulted.
            if ((dirty and 0x2493) == 9362 && composer.y()) {
                composer.O()
            } else {
                val base = s0.o_2.a
                val padded = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f), 16f
                )
                composer.V(80669495)
                val colors = composer.k(i_2.a) as d_2
                composer.p(false)
                val background = colors.j
                composer.V(-304014299)
                val shapes = composer.k(R2_2.a) as Q2_2
                composer.p(false)
                val contentModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.a(padded, background, shapes.e), 24f
                )
                val horizontalAlignment = s0.c_2.n
                val columnPolicy = w_2.a(m.e, horizontalAlignment, composer, 54)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = s0.a_2.c(composer, contentModifier)
                val nodeFactory = j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = j_2.f
                b_2.y(composer, columnPolicy, setMeasurePolicy)
                val setLocals = j_2.e
                b_2.y(composer, columnLocals, setLocals)
                val setHash = j_2.g
                if (composer.O || composer.I() != columnHash) {
                    k2.a_2.v(columnHash, composer, columnHash, setHash)
                }
                val setModifier = j_2.d
                b_2.y(composer, columnModifier, setModifier)
                // dirty and 0xe passes elapsedMillis's field, which already sits where the
                // callee's first parameter expects it.
                recordingTimer(elapsedMillis, composer, dirty and 0xe)
                val shifted = dirty shr 3
                // Shifting by 3 moves state's field into the first position.
                recordingStatusText(state, null, composer, shifted and 0xe)
                val rowModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.0f, 32f, 0.0f, 0.0f, 13
                )
                val verticalAlignment = s0.c_2.k
                val rowPolicy = r0_2.a(m.h, verticalAlignment, composer, 54)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val materializedRow = s0.a_2.c(composer, rowModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                b_2.y(composer, rowPolicy, setMeasurePolicy)
                b_2.y(composer, rowLocals, setLocals)
                if (composer.O || composer.I() != rowHash) {
                    k2.a_2.v(rowHash, composer, rowHash, setHash)
                }
                b_2.y(composer, materializedRow, setModifier)
                // shr 6 moves onCancel's field from bits 10-12 to bits 4-6, the position of the
                // callee's second parameter onClick. shr 9 does the same for onSave below.
                recordingActionButton(V7.a_2.q(), onCancel, null, composer, (dirty shr 6) and 0x70)
                // After the shift, 0x7e keeps two fields: state in the first position and
                // onToggleRecording in the second.
                recordToggleButton(state, onToggleRecording, null, composer, shifted and 0x7e)
                recordingActionButton(V7.c_2.m(), onSave, null, composer, (dirty shr 9) and 0x70)
                composer.p(true)
                I.d_2.c(composer, androidx.compose.foundation.layout.c_2.d(base, 10f))
                composer.p(true)
            }
            val scope = composer.s()
            if (scope != null) {
                // The scope is stored with changed rather than dirty, so the next call through it
                // fills every field again.
                scope.d = U7.o_2(elapsedMillis, state, onToggleRecording, onCancel, onSave, changed)
            }
        }

        @JvmStatic
        fun showRecordingBottomSheet(state: f_2, onRecordingFinish: va.c_2, composer: o_2, changed: Int) {
            composer.X(-1417220412)
            // This uses the same layout with two fields. 0x13 == 18 requires state and
            // onRecordingFinish both at their lower values and bit 0 clear.
            if ((((if (composer.g(state)) 4 else 2) or changed or
                        (if (composer.i(onRecordingFinish)) 32 else 16)) and 0x13) == 18 && composer.y()
            ) {
                composer.O()
            } else {
                // The early return skips the assignment at the end, so the scope gets its own
                // callback here, marked 0 instead of 1.
                if (!state.a()) {
                    val scope = composer.s()
                    if (scope != null) {
                        scope.d = U7.m(state, onRecordingFinish, changed, 0)
                    }
                    return
                }
                composer.V(-1606385407)
                var confirmSlot = composer.I()
                val empty = g0.k_2.a
                if (confirmSlot === empty) {
                    confirmSlot = Ra.l(12)
                    composer.g0(confirmSlot)
                }
                val confirmValueChange = confirmSlot as va.c_2
                composer.p(false)
                val sheetState = U2_2.a(false, confirmValueChange, X2_2.PartiallyExpanded, composer, 3120, 1)
                val contextLocal = AndroidCompositionLocals_androidKt.b
                val context = composer.k(contextLocal) as Context
                val isVisible = sheetState.c()
                composer.V(-1429832929)
                val recorderContext = composer.k(contextLocal) as Context
                val lifecycleOwner = composer.k(e_2.a) as x_2
                composer.V(1606602220)
                var recorderSlot = composer.I()
                if (recorderSlot === empty) {
                    recorderSlot = g_2(recorderContext)
                    composer.g0(recorderSlot)
                }
                val recorder = recorderSlot as g_2
                var flagSlot = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1606604139, composer, false)
                if (flagSlot === empty) {
                    flagSlot = b_2.t(java.lang.Boolean.FALSE)
                    composer.g0(flagSlot)
                }
                val recorderFlag = flagSlot as X_2
                composer.p(false)
                val effectKey = C_2.a
                composer.V(1606607035)
                val recorderChanged = composer.i(recorder) or composer.i(lifecycleOwner)
                var lifecycleSlot = composer.I()
                // The lifecycle effect is rebuilt only when recorder or lifecycleOwner differs.
                // The recorder itself is created once and then reused from its slot.
                if (recorderChanged || lifecycleSlot === empty) {
                    lifecycleSlot = D8.d_2(lifecycleOwner, recorder, recorderFlag, 1)
                    composer.g0(lifecycleSlot)
                }
                val lifecycleEffect = lifecycleSlot as va.c_2
                composer.p(false)
                b_2.d(effectKey, lifecycleEffect, composer)
                composer.p(false)
                composer.V(-1606378170)
                var startSlot = composer.I()
                if (startSlot === empty) {
                    startSlot = d0_2(0L)
                    composer.g0(startSlot)
                }
                val recordingStart = startSlot as d0_2
                var bannerSlot = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(-1606376293, composer, false)
                if (bannerSlot === empty) {
                    val config = k9.b_2.o.o()
                    var banner: l9.b_2? = config.e
                    // The banner is kept in config.e, so later calls that reach this point reuse
                    // it instead of building another.
                    if (banner == null) {
                        synchronized(config) {
                            banner = l9.b_2(k9.a_2.BANNER_RECORDING_AUDIO, "enable_audio_banner")
                            config.e = banner
                        }
                    }
                    bannerSlot = banner
                    composer.g0(bannerSlot)
                }
                val banner = bannerSlot as l9.b_2
                composer.p(false)
                val bannerState = a.a_2.A(banner.d, composer)
                val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                composer.V(-1606358813)
                val bannerChanged = composer.i(configuration) or composer.i(banner) or composer.i(context)
                var bannerEffectSlot = composer.I()
                // The banner effect is rebuilt when configuration, banner or context differs.
                if (bannerChanged || bannerEffectSlot === empty) {
                    bannerEffectSlot = U7.n_2(configuration, banner, context, 0)
                    composer.g0(bannerEffectSlot)
                }
                val bannerEffect = bannerEffectSlot as va.c_2
                composer.p(false)
                b_2.d(effectKey, bannerEffect, composer)
                val visibleKey: Boolean = isVisible
                composer.V(-1606346606)
                val visibilityChanged = composer.h(isVisible) or composer.i(recorder)
                var visibilitySlot = composer.I()
                // The effect is recreated when isVisible or recorder differs. recordingStart is
                // shared by the effect and the sheet content, and it is not a key.
                if (visibilityChanged || visibilitySlot === empty) {
                    visibilitySlot = q_2(isVisible, recorder, recordingStart, null)
                    composer.g0(visibilitySlot)
                }
                val visibilityEffect = visibilitySlot as va.e_2
                composer.p(false)
                b_2.f(composer, visibleKey, visibilityEffect)
                val containerColor = z0.q_2.h
                composer.V(80669495)
                val colors = composer.k(i_2.a) as d_2
                composer.p(false)
                val contentColor = colors.k
                val scrimColor = z0.q_2.b(z0.q_2.b, 0.32f)
                val properties = i2_2(false)
                composer.V(-1606331385)
                var dismissSlot = composer.I()
                if (dismissSlot === empty) {
                    dismissSlot = C7.g_2(9)
                    composer.g0(dismissSlot)
                }
                val onDismiss = dismissSlot as va.a_2
                composer.p(false)
                h2_2.a(
                    onDismiss, null, sheetState, 0.0f, null, containerColor, contentColor, 0.0f, scrimColor,
                    U7.c_2.a, null, properties,
                    o0.d_2.e(
                        -143078239,
                        U7.r_2(recorder, context, state, onRecordingFinish, recordingStart, bannerState),
                        composer
                    ),
                    composer, 906166278, 432, 1178
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = U7.m(state, onRecordingFinish, changed, 1)
            }
        }

        @JvmStatic
        fun showNotificationPermissionDialog(
            extended: Boolean,
            permissionState: r4.b_2,
            dialogState: f_2,
            onResult: va.c_2,
            composer: o_2,
            changed: Int
        ) {
            composer.X(2058962328)
            // Fields are extended 2/4, permissionState 16/32, dialogState 128/256 and onResult
            // 1024/2048.
            val dirty = changed or (if (composer.h(extended)) 4 else 2) or
                (if (composer.g(permissionState)) 32 else 16) or
                (if (composer.g(dialogState)) 256 else 128) or
                (if (composer.i(onResult)) 2048 else 1024)
            // 0x493 == 1170 holds only when all four fields are at their lower values and bit 0 is
            // clear.
            if ((dirty and 0x493) == 1170 && composer.y()) {
                composer.O()
            } else {
                val empty = g0.k_2.a
                if (!dialogState.a()) {
                    val scope = composer.s()
                    if (scope != null) {
                        scope.d = K_2(extended, permissionState, dialogState, onResult, changed, 0)
                    }
                    return
                }
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.V(1691549894)
                val builder = StringBuilder()
                builder.append(V3.m.s(2131820555, composer))
                composer.V(1691552678)
                // The second text follows a blank line, so the message has one paragraph or two.
                if (extended) {
                    builder.append("\n\n")
                    builder.append(V3.m.s(2131820556, composer))
                }
                composer.p(false)
                val message = builder.toString()
                composer.p(false)
                val contract = U_2(5)
                composer.V(1691561844)
                // (dirty and 0x1c00) == 2048 means onResult's field reads as changed, and that
                // rebuilds the callback just as a new context does.
                val callbackChanged = ((dirty and 0x1c00) == 2048) or composer.i(context)
                var callbackSlot = composer.I()
                if (callbackChanged || callbackSlot === empty) {
                    callbackSlot = p_2(13, onResult, context)
                    composer.g0(callbackSlot)
                }
                val callback = callbackSlot as va.c_2
                composer.p(false)
                val launcher = V7.c_2.y(contract, callback, composer)
                val title = V3.m.s(2131821060, composer)
                val groupKey: Int
                val buttonRes: Int
                if (extended) {
                    groupKey = 1691570539
                    buttonRes = 2131821111
                } else {
                    groupKey = 1691571784
                    buttonRes = 2131820610
                }
                val buttonText = M2.a_2.d(composer, groupKey, buttonRes, composer, false)
                val textSize = g1.d_2.I(18)
                composer.V(1691574988)
                // The confirm action captures extended and permissionState, so their changed
                // values (4 and 32) rebuild it along with launcher and context.
                val confirmChanged = ((dirty and 0xe) == 4) or composer.i(launcher) or composer.i(context) or
                    ((dirty and 0x70) == 32)
                var confirmSlot = composer.I()
                if (confirmChanged || confirmSlot === empty) {
                    confirmSlot = L_2(extended, launcher, context, permissionState)
                    composer.g0(confirmSlot)
                }
                val onConfirm = confirmSlot as va.a_2
                composer.p(false)
                // (dirty shr 6) and 0xe moves dialogState's field into the first position,
                // matching dialogState as the first argument.
                S5.b_2.c(
                    dialogState, title, message, buttonText, "notification_permission", null, onConfirm, null,
                    false, textSize, composer, ((dirty shr 6) and 0xe) or 0x30006000, 416
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = K_2(extended, permissionState, dialogState, onResult, changed, 1)
            }
        }

        @JvmStatic
        fun requirePositivePx(px: Int) {
            require(px > 0) { "px must be > 0." }
        }

        /**
         * i ends up in the high 32 bits and the low 32 bits are zero. For example, 3 gives
         * 0x3_0000_0000 and -1 gives 0xFFFF_FFFF_0000_0000.
         */
        @JvmStatic
        fun packIntToLong(i: Int): Long = i.toLong() shl 32

        @JvmStatic
        fun keyedSerializer(valueSerializer: Ra.c_2): E_2 {
            return E_2(o0_2.a, valueSerializer, 1)
        }

        @JvmStatic
        fun pager(
            pageSpacing: Float,
            beyondViewportPageCount: Int,
            changed: Int,
            changed1: Int,
            overscrollEffect: A.p_2,
            flingBehavior: F.i_2,
            snapPosition: F.o_2,
            contentPadding: m0_2,
            pageNestedScrollConnection: O.a_2,
            state: O.e_2,
            pageSize: O.k_2,
            composer: o_2,
            pageContent: o0.c_2,
            verticalAlignment: s0.i_2,
            modifier: r_2,
            userScrollEnabled: Boolean
        ) {
            val orientation = B0_2.Horizontal
            val horizontalAlignment = s0.c_2.n
            composer.X(1125194810)
            // Ten fields fill dirty up to bit 30, so the remaining seven (pageSize through
            // pageContent) go into dirty1.
            var dirty = if ((changed and 6) == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(orientation)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.e(beyondViewportPageCount)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.d(pageSpacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.g(pageSize)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.i(pageNestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.i(null)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.g(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.g(verticalAlignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.g(snapPosition)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composer.i(pageContent)) 1048576 else 524288)
            }
            if (composer.L(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
                if (beyondViewportPageCount < 0) {
                    H.a_2.a("beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount")
                }
                val stateDirty = dirty and 0x70
                var pageCountSlot = composer.I()
                val empty = g0.k_2.a
                // stateDirty == 32 means state differed, which rebuilds the lambda that is built
                // from state.
                if ((stateDirty == 32) || pageCountSlot === empty) {
                    pageCountSlot = O.g_2(state, 1)
                    composer.g0(pageCountSlot)
                }
                val pageCount = pageCountSlot as va.a_2
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val dirty1Shifted = dirty1 shr 15
                val providerDirty = stateBits or (dirty1Shifted and 0x70) or (dirty1 and 0x380)
                val latestContent = b_2.x(pageContent, composer)
                val latestKey = b_2.x(null, composer)
                // For a field value f: 0 asks composer.g, 4 counts as changed without asking, and
                // 2 counts as unchanged. (f xor 6) > 4 picks out the 0 case.
                val providerChanged =
                    ((((providerDirty and 0xe) xor 6) > 4 && composer.g(state)) || (providerDirty and 6) == 4) or
                        composer.g(latestContent) or composer.g(latestKey) or composer.g(pageCount)
                var providerSlot = composer.I()
                if (providerChanged || providerSlot === empty) {
                    val stateClass: Class<Q0_2> = Q0_2::class.java
                    val policy = S_2.d
                    val intervalContent = b_2.o(policy, E.i_2(latestContent, latestKey, pageCount, 2))
                    val provider = b_2.o(policy, t_2(7, intervalContent, state))
                    providerSlot = K.l(0, 4, stateClass, provider, "value", "getValue()Ljava/lang/Object;")
                    composer.g0(providerSlot)
                }
                val itemProvider = providerSlot as Ba.m
                var scopeSlot = composer.I()
                if (scopeSlot === empty) {
                    scopeSlot = b_2.m(composer)
                    composer.g0(scopeSlot)
                }
                val coroutineScope = scopeSlot as A_2
                var currentPageSlot = composer.I()
                if ((stateDirty == 32) || currentPageSlot === empty) {
                    currentPageSlot = O.g_2(state, 0)
                    composer.g0(currentPageSlot)
                }
                val currentPageCount = currentPageSlot as va.a_2
                val dirtyShr9 = dirty shr 9
                val dirty1Shl15 = dirty1 shl 15
                // The fields of both words are regrouped into one word so that each argument
                // tested below has its own 3-bit position.
                val policyDirty = (dirty and 0xfff0) or (dirtyShr9 and 0x70000) or (dirtyShr9 and 0x380000) or
                    ((dirty1 shl 21) and 0x1c00000) or (dirty1Shl15 and 0xe000000) or (dirty1Shl15 and 0x70000000)
                val stateChanged =
                    (((policyDirty and 0x70) xor 0x30) > 32 && composer.g(state)) || (policyDirty and 0x30) == 32
                val policyChanged =
                    ((((policyDirty and 0x380) xor 0x180) > 256 && composer.g(contentPadding)) || (policyDirty and 0x180) == 256) or
                        stateChanged or
                        ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (policyDirty and 0xc00) == 2048) or
                        ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composer.g(orientation)) || (policyDirty and 0x6000) == 16384) or
                        ((((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && composer.g(horizontalAlignment)) || (policyDirty and 0x6000000) == 67108864) or
                        ((((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && composer.g(verticalAlignment)) || (policyDirty and 0x30000000) == 536870912) or
                        ((((policyDirty and 0x380000) xor 0x180000) > 1048576 && composer.d(pageSpacing)) || (policyDirty and 0x180000) == 1048576) or
                        ((((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(pageSize)) || (policyDirty and 0xc00000) == 8388608) or
                        ((((dirty1Shifted and 0xe) xor 6) > 4 && composer.g(snapPosition)) || (dirty1Shifted and 6) == 4) or
                        composer.g(currentPageCount) or
                        ((((policyDirty and 0x70000) xor 0x30000) > 131072 && composer.e(beyondViewportPageCount)) || (policyDirty and 0x30000) == 131072) or
                        composer.g(coroutineScope)
                var measureSlot = composer.I()
                if (policyChanged || measureSlot === empty) {
                    measureSlot = v_2(
                        state, contentPadding, pageSpacing, pageSize, itemProvider, currentPageCount,
                        verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
                    )
                    composer.g0(measureSlot)
                }
                val measurePolicy = measureSlot as va.e_2
                val semanticsStateChanged = ((stateBits xor 6) > 4 && composer.g(state)) || (shifted and 6) == 4
                val semanticsChanged = composer.h(false) or semanticsStateChanged
                var semanticsSlot = composer.I()
                if (semanticsChanged || semanticsSlot === empty) {
                    semanticsSlot = K.e_2(state, false, 1)
                    composer.g0(semanticsSlot)
                }
                val semanticState = semanticsSlot as g0_2
                // The fling wrapper is rebuilt when flingBehavior or state differs.
                val flingChanged = ((dirty and 0x70000) == 131072) or (stateDirty == 32)
                var flingSlot = composer.I()
                if (flingChanged || flingSlot === empty) {
                    flingSlot = O.N_2(flingBehavior, state)
                    composer.g0(flingSlot)
                }
                val pagerFling = flingSlot as O.N_2
                val bringIntoViewSpec = composer.k(E.f_2.a) as E.c_2
                val specChanged = (stateDirty == 32) or composer.g(bringIntoViewSpec)
                var specSlot = composer.I()
                if (specChanged || specSlot === empty) {
                    specSlot = O.m(state, bringIntoViewSpec)
                    composer.g0(specSlot)
                }
                val pagerSpec = specSlot as O.m
                val base = s0.o_2.a
                val beyondBoundsModifier: r_2
                // Without user scrolling, no beyond-bounds handling is added, and only the base
                // modifier is chained.
                if (userScrollEnabled) {
                    composer.V(1935359245)
                    val beyondDirty = stateBits or ((dirty shr 21) and 0x70)
                    val beyondChanged =
                        ((((beyondDirty and 0xe) xor 6) > 4 && composer.g(state)) || (beyondDirty and 6) == 4) or
                            ((((beyondDirty and 0x70) xor 0x30) > 32 && composer.e(beyondViewportPageCount)) || (beyondDirty and 0x30) == 32)
                    var beyondSlot = composer.I()
                    if (beyondChanged || beyondSlot === empty) {
                        beyondSlot = O.l(state, beyondViewportPageCount)
                        composer.g0(beyondSlot)
                    }
                    beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a_2.a(beyondSlot as O.l, state.v, orientation)
                    composer.p(false)
                } else {
                    composer.V(1935788068)
                    composer.p(false)
                    beyondBoundsModifier = base
                }
                val layoutModifier = androidx.compose.foundation.lazy.layout.a_2.b(
                    modifier.k0(state.y).k0(state.w), itemProvider, semanticState, orientation, userScrollEnabled
                )
                val scrollModifier = if (userScrollEnabled) {
                    layoutModifier.k0(Z0.m.b(base, false, s_2(false, state, coroutineScope)))
                } else {
                    layoutModifier.k0(base)
                }
                G_2.a(
                    itemProvider,
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        androidx.compose.foundation.a_2.i(
                            scrollModifier.k0(beyondBoundsModifier), state, orientation, userScrollEnabled,
                            pagerFling, state.r, false, overscrollEffect, pagerSpec
                        ).k0(D_2.b(base, state, A.l(state, 3))),
                        pageNestedScrollConnection,
                        null
                    ),
                    state.u, measurePolicy, composer, 0
                )
            } else {
                composer.O()
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = O.f_2(
                    modifier, state, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, verticalAlignment,
                    snapPosition, pageContent, changed, changed1
                )
            }
        }

        @JvmStatic
        fun recordingActionButton(icon: F0.f_2, onClick: va.a_2, modifier: s0.o_2?, composer: o_2, changed: Int) {
            composer.X(1061526653)
            val iconDirty = if ((changed and 6) == 0) changed or (if (composer.g(icon)) 4 else 2) else changed
            // modifier's field is forced to 0x180 because that argument is never compared.
            val dirty = (if ((changed and 0x30) == 0) iconDirty or (if (composer.i(onClick)) 32 else 16) else iconDirty) or 0x180
            val currentModifier: s0.o_2?
            if ((dirty and 0x93) == 146 && composer.y()) {
                composer.O()
                currentModifier = modifier
            } else {
                currentModifier = s0.o_2.a
                val containerColor: Long
                if (z0.q_2.c(V7.d_2.q(composer).c, V7.d_2.q(composer).f)) {
                    composer.V(-1268354661)
                    containerColor = V7.d_2.q(composer).e
                    composer.p(false)
                } else {
                    composer.V(-1268298086)
                    containerColor = V7.d_2.q(composer).c
                    composer.p(false)
                }
                val size = 48f
                val shape = R.e_2.a
                S5.b_2.i(
                    onClick, icon,
                    androidx.compose.foundation.a_2.a(
                        J0.c_2.V(g1.r_2.N(currentModifier, shape), 1f, z0.q_2.b(V7.d_2.q(composer).a, 0.2f), shape),
                        containerColor, H_2.a
                    ),
                    size, false, null, null, Float.NaN, null, composer,
                    ((dirty shr 3) and 0xe) or 0xc00c00 or ((dirty shl 3) and 0x70), 368
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = A8.b_2(icon, onClick, currentModifier, changed, 3)
            }
        }

        @JvmStatic
        fun recordingStatusText(state: n_2, modifier: s0.o_2?, composer: o_2, changed: Int) {
            composer.X(-171842502)
            val currentModifier: s0.o_2?
            val dirty = (if ((changed and 6) == 0) {
                // Bit 3 of changed selects composer.i instead of composer.g for comparing state.
                changed or (if (if ((changed and 8) == 0) composer.g(state) else composer.i(state)) 4 else 2)
            } else {
                changed
            }) or 0x30
            if ((dirty and 0x13) == 18 && composer.y()) {
                composer.O()
                currentModifier = modifier
            } else {
                currentModifier = s0.o_2.a
                val text: String
                if (state == E7.k_2.a) {
                    composer.V(-137945815)
                    composer.p(false)
                    text = ""
                } else {
                    val groupKey: Int
                    val textRes: Int
                    if (state == E7.l.a) {
                        groupKey = -4449164
                        textRes = 2131821059
                    } else {
                        // A state other than the three compared here closes its group and throws.
                        if (state != E7.m.a) {
                            composer.V(-4450714)
                            composer.p(false)
                            throw Ga.u_2()
                        }
                        groupKey = -4447465
                        textRes = 2131821075
                    }
                    text = M2.a_2.d(composer, groupKey, textRes, composer, false)
                }
                val fontSize = g1.d_2.I(14)
                composer.V(80669495)
                val colors = composer.k(i_2.a) as d_2
                composer.p(false)
                val textColor = colors.o
                val lineHeight = g1.d_2.I(14)
                U3_2.b(
                    text, androidx.compose.foundation.layout.a_2.q(currentModifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                    textColor, fontSize, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer,
                    3072, 6, 130032
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = A8.a_2(state, changed, 5, currentModifier)
            }
        }

        @JvmStatic
        fun recordingTimer(elapsedMillis: Long, composer: o_2, changed: Int) {
            composer.X(-1095782967)
            if (((changed or (if (composer.f(elapsedMillis)) 4 else 2)) and 3) == 2 && composer.y()) {
                composer.O()
            } else {
                composer.V(-477409139)
                val builder = StringBuilder(16)
                val styles = ArrayList<c1.c_2>()
                // Integer division drops partial seconds. For example, 3_723_999 ms gives 3723 s,
                // which is 1 h, 2 min and 3 s.
                val totalSeconds = elapsedMillis / 1000
                val hours = totalSeconds / 3600
                val minutes = totalSeconds % 3600 / 60
                val seconds = totalSeconds % 60
                // Passing a fixed English locale keeps the digits ASCII whatever the device locale
                // is.
                val locale = Locale.ENGLISH
                val fullText = String.format(locale, "%02d:%02d:%02d", hours, minutes, seconds)
                // The part of the full time that is actually in use gets highlighted.
                val shortText = if (elapsedMillis <= 0L) {
                    ""
                } else if (totalSeconds < 60L) {
                    totalSeconds.toString()
                } else if (hours == 0L) {
                    // minutes enters through the template unpadded, and only seconds is padded.
                    // For example, 125 s gives "2:05".
                    String.format(locale, "$minutes:%02d", seconds)
                } else {
                    String.format(locale, "$hours:%02d:%02d", minutes, seconds)
                }
                builder.append(fullText)
                composer.V(80669495)
                val colors = composer.k(i_2.a) as d_2
                composer.p(false)
                val highlightColor = colors.k
                val highlightStyle = c1.E_2(
                    highlightColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534
                )
                // The highlight covers the tail of fullText that is as long as shortText. For 3723
                // s, "01:02:03" against "1:02:03" gives the range 1 to 8, and 45 s gives 6 to 8.
                // Zero or negative elapsedMillis leaves an empty range at the end. From 100 hours
                // on, both strings are equally long and start is 0.
                val start = fullText.length - shortText.length
                val end = fullText.length
                styles.add(c1.c_2(highlightStyle, start, end, 8))
                val text = builder.toString()
                val ranges = ArrayList<Any?>(styles.size)
                val count = styles.size
                for (index in 0 until count) {
                    ranges.add(styles[index].a(builder.length))
                }
                val annotated = c1.g_2(text, ranges)
                composer.p(false)
                val fontSize = g1.d_2.I(24)
                val fontWeight = z_2.i
                composer.V(80669495)
                val textColors = composer.k(i_2.a) as d_2
                composer.p(false)
                U3_2.c(
                    annotated, null, textColors.o, fontSize, fontWeight, 0L, null, g1.d_2.I(24), 0, false, 0, 0,
                    null, null, null, composer, 199680, 6, 261074
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = U7.p_2(elapsedMillis, changed)
            }
        }

        @JvmStatic
        fun recordToggleButton(state: n_2, onClick: va.a_2, modifier: r_2?, composer: o_2, changed: Int) {
            composer.X(-2029711208)
            val stateDirty = if ((changed and 6) == 0) {
                changed or (if (if ((changed and 8) == 0) composer.g(state) else composer.i(state)) 4 else 2)
            } else {
                changed
            }
            val currentModifier: r_2?
            if ((((if ((changed and 0x30) == 0) stateDirty or (if (composer.i(onClick)) 32 else 16) else stateDirty) or 0x180) and 0x93) == 146 &&
                composer.y()
            ) {
                composer.O()
                currentModifier = modifier
            } else {
                val base = s0.o_2.a
                val clipped = g1.r_2.N(androidx.compose.foundation.layout.c_2.k(base, 72f), R.e_2.a)
                composer.V(80669495)
                val colors = composer.k(i_2.a) as d_2
                composer.p(false)
                S5.b_2.f(
                    onClick, androidx.compose.foundation.a_2.a(clipped, colors.a, H_2.a), false, null, null, null,
                    H2_2.b(0L, 5, 36), o0.d_2.e(1982808548, K8.g_2(state, 2), composer), composer, 508
                )
                currentModifier = base
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = A8.b_2(state, onClick, currentModifier, changed, 4)
            }
        }

        // Waits for a main-pass event in which every change is a fresh, unconsumed press.
        @JvmStatic
        suspend fun awaitFirstDown(scope: I_2): Any? {
            while (true) {
                val event = scope.a(L0.l.Main) as L0.k_2
                // Events whose c has neither bit of 0x42 set are skipped without their changes
                // being looked at.
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var allPressed = true
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index] as L0.s_2
                        // A single change that fails the test rejects the whole event, and waiting
                        // continues.
                        if (change.b() || change.h || !change.d) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        // Only the first change is returned, though all of them passed.
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        fun nextMatchResult(matcher: Matcher, start: Int, input: String): Da.k_2? {
            // Matcher.find(start) resets the matcher before searching, so earlier matches do not
            // affect the result. No match gives null.
            if (!matcher.find(start)) return null
            return Da.k_2(matcher, input)
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, s: String) {
            // An index outside s throws IndexOutOfBoundsException before the hyphen test.
            if (s[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${s[index]}'")
            }
        }

        @JvmStatic
        fun rectContains(rect: y0.c_2, x: Float, y: Float): Boolean {
            val left = rect.a
            // All four edges are inclusive, so a point on the border counts as inside. A rect with
            // a > c or b > d contains no point.
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        @JvmStatic
        fun copyOfFloats(fs: FloatArray, newSize: Int): FloatArray {
            // A negative size throws IllegalArgumentException. A larger size pads with 0f, and a
            // smaller one truncates.
            if (newSize < 0) throw IllegalArgumentException()
            return fs.copyOf(newSize)
        }

        // Splits path data into command nodes with their numeric arguments.
        @JvmStatic
        fun parsePathData(s: String): Array<I1.d_2> {
            val nodes = ArrayList<I1.d_2>()
            var start = 0
            // The scan starts one past start, so the command letter at start never ends its own
            // segment.
            var end = 1
            while (end < s.length) {
                while (end < s.length) {
                    val ch = s[end]
                    // (ch - 'Z') * (ch - 'A') <= 0 holds exactly for 'A'..'Z', and likewise for
                    // the lower case. Any such letter starts a new command, except e and E, which
                    // stay inside numbers as exponent markers.
                    if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                val segment = s.substring(start, end).trim()
                if (segment.isNotEmpty()) {
                    val values: FloatArray
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // Every number needs at least one character, so segment.length slots
                            // always suffice.
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            // Index 0 holds the command letter, so numbers are read from index 1.
                            var position = 1
                            while (position < length) {
                                var afterExponent = false
                                var seenDot = false
                                var endFound = false
                                var endsAtSign = false
                                var current = position
                                while (current < segment.length) {
                                    val ch = segment[current]
                                    if (ch != ' ') {
                                        if (ch != 'E' && ch != 'e') {
                                            when (ch) {
                                                ',' -> {
                                                    afterExponent = false
                                                    endFound = true
                                                }
                                                '-' -> {
                                                    // A minus that is neither first in the number nor
                                                    // right after an exponent starts the next number. So
                                                    // "5-3" yields 5 and -3, while "1e-3" stays one
                                                    // value.
                                                    if (current != position && !afterExponent) {
                                                        afterExponent = false
                                                        endFound = true
                                                        endsAtSign = true
                                                    } else {
                                                        afterExponent = false
                                                    }
                                                }
                                                '.' -> {
                                                    if (!seenDot) {
                                                        afterExponent = false
                                                        seenDot = true
                                                    } else {
                                                        // A second dot also starts a new number, so ".5.5"
                                                        // yields 0.5 and 0.5.
                                                        afterExponent = false
                                                        endFound = true
                                                        endsAtSign = true
                                                    }
                                                }
                                                else -> afterExponent = false
                                            }
                                        } else {
                                            afterExponent = true
                                        }
                                    } else {
                                        afterExponent = false
                                        endFound = true
                                    }
                                    if (endFound) {
                                        break
                                    }
                                    current++
                                }
                                // Adjacent separators leave an empty span, which is skipped rather
                                // than parsed.
                                if (position < current) {
                                    results[count] = segment.substring(position, current).toFloat()
                                    count++
                                }
                                // After a sign or a second dot, the next number begins at that
                                // same character. After a comma or space, it begins one past it.
                                position = if (endsAtSign) current else current + 1
                            }
                            values = copyOfFloats(results, count)
                        } catch (e: NumberFormatException) {
                            // A malformed number surfaces as a RuntimeException that names the
                            // whole segment.
                            throw RuntimeException("error in parsing \"$segment\"", e)
                        }
                    } else {
                        // z and Z take no arguments, and any characters after the letter are not
                        // read.
                        values = FloatArray(0)
                    }
                    nodes.add(I1.d_2(segment[0], values))
                }
                // start moves onto the letter that ended the scan, and end steps past it.
                start = end
                end++
            }
            // A lone letter at the very end, such as the final z of "M10,20L5-3z", is handled here
            // because the loop exits before reaching it. A trailing number never triggers this,
            // since start then equals s.length.
            if (end - start == 1 && start < s.length) {
                nodes.add(I1.d_2(s[start], FloatArray(0)))
            }
            return nodes.toTypedArray()
        }

        @JvmStatic
        fun copyPathNodes(nodes: Array<I1.d_2>): Array<I1.d_2> {
            return Array(nodes.size) { I1.d_2(nodes[it]) }
        }

        @JvmStatic
        fun divideRounded(a: Int, b: Int, mode: RoundingMode): Int {
            if (b == 0) throw ArithmeticException("/ by zero")
            // q truncates toward zero and r keeps the sign of a. For example, -7 / 2 gives q = -3
            // and r = -1.
            val q = a / b
            val r = a - b * q
            // An exact division returns before mode is looked at, so UNNECESSARY throws only when
            // there is a remainder.
            if (r == 0) return q
            // sign is -1 when a and b differ in sign and 1 otherwise, so q + sign always steps one
            // away from zero.
            val sign = ((a xor b) shr 31) or 1
            return when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> q
                // FLOOR only moves a negative quotient. For -7 / 2 it gives -4, while CEILING
                // keeps -3.
                RoundingMode.FLOOR -> if (sign < 0) q + sign else q
                RoundingMode.UP -> q + sign
                RoundingMode.CEILING -> if (sign > 0) q + sign else q
                else -> {
                    val abs = Math.abs(r)
                    // diff compares the remainder with the distance to the next multiple of b:
                    // zero means an exact half and positive means past the half. For -7 / 2, |r| =
                    // 1 and |b| - |r| = 1, so diff = 0. HALF_UP and HALF_EVEN then give -4 (q = -3
                    // is odd), and HALF_DOWN gives -3.
                    val diff = abs - (Math.abs(b) - abs)
                    if (diff == 0) {
                        if (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (q and 1) != 0)) q + sign else q
                    } else if (diff > 0) q + sign else q
                }
            }
        }

        // Writes the table entry of each selected byte of value as two output bytes.
        @JvmStatic
        fun writeBitsToBytes(value: Long, bytes: ByteArray, offset: Int, startBit: Int, endBit: Int) {
            // Byte positions count from the most significant byte. startBit 0 gives shift 7, which
            // is the top byte of value, and endBit 8 gives stop 0, the lowest byte. So 0 and 8
            // write all eight bytes as 16 output bytes starting at offset.
            var shift = 7 - startBit
            val stop = 8 - endBit
            // If endBit is at or below startBit, stop exceeds shift and nothing is written.
            // Otherwise bytes needs 2 * (endBit - startBit) free places from offset.
            if (stop > shift) return
            var index = offset
            while (true) {
                val byteVal = ((value shr (shift shl 3)) and 0xFFL).toInt()
                val encoded = Da.c_2.a[byteVal]
                // The high byte of the table entry goes first, then the low byte.
                bytes[index] = (encoded shr 8).toByte()
                bytes[index + 1] = encoded.toByte()
                index += 2
                if (shift == stop) return
                shift--
            }
        }

        @JvmStatic
        fun asNullable(serializer: Ra.c_2): Ra.c_2 {
            if (serializer.descriptor.c()) {
                return serializer
            }
            return Va.X_2(serializer)
        }

        @JvmStatic
        fun log2Ceil(x: Int): Int {
            // mode is fixed, so x must be a positive power of two. For example, 8 gives 3, while 6
            // throws ArithmeticException.
            val mode = RoundingMode.UNNECESSARY
            if (x <= 0) {
                throw IllegalArgumentException("x ($x) must be > 0")
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // x - 1 and x clears the lowest set bit, which leaves zero only when x has a
                    // single set bit.
                    if (!((x > 0) and ((x - 1 and x) == 0))) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> { }
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = Integer.numberOfLeadingZeros(x)
                    return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - x) ushr 31)
                }
                else -> throw AssertionError()
            }
            // For a power of two, the index of the set bit is 31 minus its leading zeros. For
            // example, 1024 has 21 leading zeros, giving 10.
            return 31 - Integer.numberOfLeadingZeros(x)
        }

        @JvmStatic
        fun extractOrientedSize(info: L.t_2, orientation: B0_2): Int {
            // Vertical reads the low 32 bits of u, and any other orientation reads the high 32.
            // toInt keeps the sign bit of the half it takes.
            return (if (orientation == B0_2.Vertical) info.u and 0xffffffffL else info.u shr 32).toInt()
        }

        @JvmStatic
        fun rememberGridState(composer: o_2): N.w_2 {
            val inputs = arrayOfNulls<Any>(0)
            val saver = N.w_2.x
            val changed = composer.e(0) or composer.e(0)
            var initSlot = composer.I()
            if (changed || initSlot === g0.k_2.a) {
                initSlot = N.x_2(0)
                composer.g0(initSlot)
            }
            return ga.j_2.D(inputs, saver, null, initSlot as va.a_2, composer, 0, 4) as N.w_2
        }

        @JvmStatic
        fun rememberScrollState(composer: o_2): U0_2 {
            val inputs = arrayOfNulls<Any>(0)
            val saver = U0_2.i
            val changed = composer.e(0)
            var initSlot = composer.I()
            if (changed || initSlot === g0.k_2.a) {
                initSlot = p0_2(0, 2)
                composer.g0(initSlot)
            }
            return ga.j_2.D(inputs, saver, null, initSlot as va.a_2, composer, 0, 4) as U0_2
        }

        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Clamping first keeps Math.round's long result within Int. For example, 3e9 gives
            // Int.MAX_VALUE instead of a wrapped value, and infinities clamp too.
            if (d > Int.MAX_VALUE) return Int.MAX_VALUE
            if (d < Int.MIN_VALUE) return Int.MIN_VALUE
            // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
            return Math.round(d).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Float) already saturates at the Int range, so no clamping is needed.
            return Math.round(f).toInt()
        }

        @JvmStatic
        fun roundDoubleToLong(d: Double): Long {
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Double) saturates at the Long range, and infinities map to its ends.
            return Math.round(d)
        }

        @JvmStatic
        fun scrollModifier(modifier: r_2, state: U0_2, enabled: Boolean, isVertical: Boolean): r_2 {
            return androidx.compose.foundation.a_2.i(
                modifier, state, if (isVertical) B0_2.Vertical else B0_2.Horizontal, enabled, null, state.c, true,
                null, null
            ).k0(ScrollingLayoutElement(state, isVertical))
        }

        @JvmStatic
        fun serializerForType(module: y6.d_2, type: Ba.r_2, failOnMissing: Boolean): Ra.c_2? {
            val rootClass = a0.h(type)
            val isNullable = type.c()
            val arguments = type.d() as Iterable<*>
            val typeArguments = ArrayList<Any?>(ha.o_2.v0(arguments, 10))
            for (item in arguments) {
                val projection = item as Ba.t_2
                val argumentType = projection.b
                // A star projection carries no type, so any type argument without one is rejected.
                if (argumentType == null) {
                    throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
                }
                typeArguments.add(argumentType)
            }
            val cached: Ra.c_2?
            if (typeArguments.isEmpty()) {
                // Nullable and non-nullable types are looked up separately, so T and T? never
                // share a result.
                cached = if (!isNullable) {
                    Ra.n_2.a.k(rootClass)
                } else {
                    Ra.n_2.b.k(rootClass)
                }
            } else {
                val found: Any? = if (!isNullable) {
                    Ra.n_2.c.l(rootClass, typeArguments)
                } else {
                    Ra.n_2.d.l(rootClass, typeArguments)
                }
                // A ga.o_2 result counts as a miss, not as a serializer.
                cached = (if (found is ga.o_2) null else found) as Ra.c_2?
            }
            if (cached != null) {
                return cached
            }
            val serializer: Ra.c_2?
            if (typeArguments.isEmpty()) {
                serializer = qb.a_2.g0(rootClass) ?: if (a0.g(rootClass)) Ra.f_2(rootClass) else null
            } else {
                // If any type argument has no serializer, the whole lookup gives null.
                val argumentSerializers = qb.a_2.h0(module, typeArguments, failOnMissing) ?: return null
                serializer = qb.a_2.b0(rootClass, argumentSerializers, Ca.m(typeArguments, 6))
                    ?: if (a0.g(rootClass)) Ra.f_2(rootClass) else null
            }
            if (serializer != null) {
                // Only a freshly found serializer is wrapped here, while cached entries are
                // returned as they are.
                if (isNullable) {
                    return asNullable(serializer)
                }
                return serializer
            }
            return null
        }

        @JvmStatic
        fun toTaskEntity(task: a8.l): TaskEntity {
            return TaskEntity(task.a, task.b, task.c, task.d, task.e)
        }

        @JvmStatic
        fun toImmutableList(list: List<*>): List<*> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    // The list is copied before wrapping, so later changes to the source do not
                    // show through.
                    return Collections.unmodifiableList(ArrayList(list))
                }
                return Collections.singletonList(ha.m.K0(list))
            }
            return u_2.a
        }

        @JvmStatic
        fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    // LinkedHashMap keeps the source's iteration order in the copy.
                    return Collections.unmodifiableMap(LinkedHashMap(map))
                }
                val entry = ha.m.J0(map.entries) as Map.Entry<*, *>
                return Collections.singletonMap(entry.key, entry.value)
            }
            return ha.v_2.a
        }

        @JvmStatic
        suspend fun applyTransformations(
            result: O3.a_2,
            request: S3.h_2,
            options: S3.o_2,
            eventListener: I3.f_2
        ): O3.a_2 {
            val transformations = I3.o_2.d(request, S3.i_2.a) as List<*>
            // With nothing to apply, the result is returned untouched before any bitmap work.
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.a
            val isBitmapImage = image is I3.a_2
            // A non-bitmap image passes through unchanged unless the request's S3.i_2.d flag is
            // set.
            if (!isBitmapImage && !(I3.o_2.d(request, S3.i_2.d) as Boolean)) {
                return result
            }
            var usableBitmap: Bitmap? = null
            if (isBitmapImage) {
                val candidate = (image as I3.a_2).a
                // A bitmap with no reported config is treated as ARGB_8888. It is reused only if
                // that config is in V3.r_2.a, and otherwise V3.c_2.k builds one from the image
                // using the options' values.
                val config = candidate.config ?: Bitmap.Config.ARGB_8888
                if (config in V3.r_2.a) {
                    usableBitmap = candidate
                }
            }
            val bitmap: Bitmap = usableBitmap ?: V3.c_2.k(
                I3.o_2.b(image, options.a.resources),
                I3.o_2.e(options, S3.j_2.b) as Bitmap.Config,
                options.b,
                options.c,
                options.d == T3.d_2.INEXACT
            )
            val count = transformations.size
            val index = 0
            while (index < count) {
                // No transformation type exists in this build: a non-null entry fails the cast, a null one the call.
                if (transformations[index] != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            return O3.a_2(I3.a_2(bitmap), result.b, result.c, result.d)
        }

        @JvmStatic
        fun verticalScrollModifier(modifier: r_2, state: U0_2, defaults: Int): r_2 {
            // enabled comes from the 2 bit of defaults: 2 turns scrolling on and 0 leaves it off.
            // The axis is always vertical.
            return scrollModifier(modifier, state, (defaults and 2) != 0, true)
        }

        @JvmStatic
        fun averageSize(layoutInfo: K.u_2): Int {
            val items = layoutInfo.k as List<*>
            var total = 0
            var i = 0
            val size = items.size
            while (i < size) {
                total += (items[i] as K.v_2).p
                i++
            }
            // Integer division truncates before q is added. For example, sizes 100, 120 and 145
            // with q 8 give 121 + 8 = 129. An empty list divides by zero and throws
            // ArithmeticException.
            return total / items.size + layoutInfo.q
        }
    }
}
