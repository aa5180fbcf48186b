/*
 * Packs many small callbacks into one invokable class. The integer kind picks a branch in invoke,
 * which casts target and argument to the types that branch needs and acts on them. Most branches
 * pass an argument to a stored function, update Compose state, pop or open screens, or detach a
 * lifecycle observer, and then return Unit; kinds 0, 1, 3, 6 and 7 return a computed value
 * instead. Nothing is checked when an instance is built, so a kind that does not match the objects
 * passed fails only when invoke runs, with a ClassCastException. Instances hold only vals; kind 19
 * writes a shared flag.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.R
import app.alarm.AlarmPermissionState
import analytics.Analytics
import app.attachments.Attachment
import app.destinations.Destination
import app.model.ChecklistItem
import app.model.Folder
import app.model.Theme
import app.notes.NoteScreenState
import app.premium.PremiumViewModel
import app.recorder.Active
import app.recorder.AudioPlayer
import app.recorder.AudioRecorder
import app.recorder.Paused
import app.recorder.Stopped
import app.recorder.ui.RecorderUiState
import app.registry.RegistryEntry
import app.routing.openScreen
import app.screens.ScreenLifecycleObserver
import app.screens.Selection
import app.screens.TargetScreen
import app.state.BusyState
import app.tags.Tag
import app.tracking.logEvent
import app.ui.SheetController
import app.util.clearFocus
import app.util.showToast
import app.viewmodel.EventViewModel
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * kind selects the branch in invoke; target and argument are untyped and get their meaning only
 * from that branch, so all three must be chosen together.
 */
class DispatchingAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Fixes kind 3 and swaps the order: the serializer becomes target and the name becomes
     * argument, which is where branch 3 reads them.
     */
    constructor(name: String, serializer: Ra.h_2) : this(3, serializer, name)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Returns whatever navigate returns, unlike the branches that return Unit.
                return (this.target as MediaNavigation).navigate(argument as String)
            }
            1 -> {
                return listOf(Pair(this.target as RegistryEntry, this.argument as kotlin.jvm.internal.e_2))
            }
            2 -> {
                // Reads the float from argument at call time, not at construction, so the value
                // passed to target is the current one.
                val value2 = (this.argument as g0.b0).h()
                (this.target as (Float) -> Unit).invoke(value2)
                return Unit
            }
            3 -> {
                // Builds with a fixed kind and no type parameters; only the serial name and the
                // builder taken from target vary per instance.
                val kind: Ta.c_2 = Ta.c_2.d
                val typeParameters: Array<Ta.g_2> = arrayOf()
                val builder = Ra.g_2(this.target as Ra.h_2, 0)
                val serialName = argument as String
                return qb.a_2.x(serialName, kind, typeParameters, builder)
            }
            // Kinds 4, 5 and 20 (the recorder's record/pause and cancel, the player's pause) are in
            // app/dispatch/RecorderActions.kt.
            6 -> {
                val enumSerializer = this.target as Va.y_2<*>
                val values = enumSerializer.a
                // Sized from the values array, so the descriptor has one element for each value,
                // added below in array order, each with the flag false.
                val descriptor: Va.c0_2 = Va.x_2(argument as String, values.size)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                return descriptor
            }
            7 -> {
                val hashMap: MutableMap<String, Int> = LinkedHashMap()
                val json = this.argument as Wa.c_2
                val configuration = json.a
                val descriptor = this.target as Ta.g_2
                // Runs before the element count and names are read from the descriptor.
                Xa.k_2.o(descriptor, json)
                val n: Int = descriptor.f()
                for (i in 0 until n) {
                    val jsonNames = (descriptor.h(i) as Iterable<*>).filterIsInstance<Wa.v_2>()
                    // Only an element with exactly one matching annotation contributes names; zero
                    // or several are skipped.
                    val vVar = if (jsonNames.size == 1) jsonNames[0] else null
                    if (vVar != null) {
                        val names = vVar.names
                        if (names != null) {
                            for (s in names) {
                                val typePad: String = if (descriptor.e() == Ta.k_2.c) "enum value" else "property"
                                // A name may map to only one element. Example: element 0 gives "a"
                                // and "b", then element 1 gives "b"; the check finds "b" already
                                // mapped to 0 and throws, naming both elements.
                                if (hashMap.containsKey(s)) {
                                    val someStr: String = "The suggested name '" + s + "' for " + typePad + " " + descriptor.g(i) + " is already one of the names for " + typePad + " " + descriptor.g((ha.z_2.U(s, hashMap) as Number).toInt()) + " in " + descriptor
                                    throw Ra.o_2(someStr)
                                }
                                hashMap[s] = i
                            }
                        }
                    }
                }
                // With no names at all, an empty map is returned instead of the LinkedHashMap;
                // otherwise insertion order follows element order.
                return if (hashMap.isEmpty()) emptyMap<String, Int>() else hashMap
            }
            8 -> {
                // While busy, the click is dropped and not queued for later.
                if (!(this.target as BusyState).isBusy()) {
                    (this.argument as () -> Any?)()
                }
                return Unit
            }
            9 -> {
                val attachmentFunction = this.target as (Attachment) -> Unit
                attachmentFunction(this.argument as Attachment)
                return Unit
            }
            10 -> {
                val viewModel = this.target as EventViewModel
                // The event is sent before argument's i() runs.
                viewModel.events.send(DispatchEvent("", 2))
                (this.argument as E3.b_2).i()
                return Unit
            }
            11 -> {
                val sheetController = this.argument as SheetController
                (this.target as CoroutineScope).launch { sheetController.hide() }
                return Unit
            }
            12 -> {
                val folderClickFunction = this.target as (Folder) -> Unit
                folderClickFunction(this.argument as Folder)
                return Unit
            }
            13 -> {
                val cls = this.target as FragmentActivity?
                cls?.lifecycle?.removeObserver(this.argument as ScreenLifecycleObserver)
                return Unit
            }
            14 -> {
                val q = this.target as x0.q_2
                val argument = this.argument as S0.c1_2?
                clearFocus(q)
                if (argument != null) {
                    (argument as S0.v0_2).a()
                }
                return Unit
            }
            15 -> {
                val snapshotState = this.target as MutableState<Boolean>
                val argument = this.argument as MutableState<Any?>
                // Resets both states together, so the flag and the held value are cleared at the
                // same time.
                snapshotState.value = false
                argument.value = null
                return Unit
            }
            16 -> {
                val cVar = this.argument as ChecklistItem
                // The listener gets the unchanged item and a copy with isChecked flipped; cVar
                // itself is not modified.
                val updatedNote = cVar.copy(isChecked = !cVar.isChecked)
                val event = this.target as (ChecklistItem, ChecklistItem) -> Unit
                event.invoke(cVar, updatedNote)
                return Unit
            }
            17 -> {
                val pinFunction = this.target as (ChecklistItem) -> Unit
                pinFunction.invoke(this.argument as ChecklistItem)
                return Unit
            }
            18 -> {
                val snapshotState = this.argument as MutableState<Selection?>
                // A back-style toggle: with a selection active the call only clears it, and target
                // runs only once nothing is selected.
                if (snapshotState.value != null) {
                    snapshotState.value = null
                } else {
                    (this.target as () -> Any?)()
                }
                return Unit
            }
            19 -> {
                // Set before the launch, so it stays true even when launching throws.
                AlarmPermissionState.requested = true
                val packageName = (this.argument as Context).getPackageName()
                val launcher = this.target as f.g_2
                try {
                    val scheduleAlarmIntent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                    val action = scheduleAlarmIntent.setData(Uri.parse("package:$packageName"))
                    val name = action.putExtra("android.provider.extra.APP_PACKAGE", packageName)

                    // Any exception from the launch is caught and printed, and the branch still
                    // returns Unit.
                    launcher.a(scheduleAlarmIntent)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return Unit
            }
            21 -> {
                val booleanState = this.argument as MutableState<Boolean>
                // The toast shows only when the state is already false; the state ends up false in
                // both cases.
                if (!booleanState.value) {
                    showToast(this.target as Context, R.string.transcribing_failed)
                }
                booleanState.value = false
                return Unit
            }
            22 -> {
                val cls2 = this.target as FragmentActivity?
                cls2?.lifecycle?.removeObserver(this.argument as ScreenLifecycleObserver)
                return Unit
            }
            23 -> {
                val o = (this.target as NoteScreenState).exitMode.ordinal
                val navigator = this.argument as E3.b_2
                when (o) {
                    0 -> {
                        // Pops screens from the top until a TargetScreen has been removed.
                        for (screen in ha.m.V0(navigator.c() as Iterable<*>)) {
                            // Checked before the pop, so the TargetScreen itself is popped too;
                            // with none present, one pop is made per listed screen.
                            val isTarget = screen is TargetScreen
                            navigator.i()
                            if (isTarget) {
                                break
                            }
                        }
                    }
                    // The other exit mode pops exactly one screen.
                    1 -> navigator.i()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            24 -> {
                val activity = this.target as FragmentActivity?
                activity?.lifecycle?.removeObserver(this.argument as ScreenLifecycleObserver)
                return Unit
            }
            // Kind 25 (the purchase launch) is in the build in BillingController.
            26 -> {
                val themeFunction = this.target as (Theme) -> Unit
                themeFunction(this.argument as Theme)
                return Unit
            }
            27 -> {
                val argument3 = this.argument as Tag
                (this.target as (Tag) -> Unit)(argument3)
                return Unit
            }
            else -> {
                // Every kind without a branch above ends here, so for those kinds target must be a
                // navigator and argument a Destination or the casts throw.
                openScreen(this.target as E3.b_2, this.argument as Destination)
                return Unit
            }
        }
    }
}
