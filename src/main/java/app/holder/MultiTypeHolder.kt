/*
 * Wraps one value of many possible types, tagged by an int kind, in a single class that implements
 * many unrelated callback and adapter interfaces. Each constructor sets the kind and stores or
 * builds the value, and each method casts that value to the type it needs, so a method only works
 * on a holder made by the matching constructor; any other throws ClassCastException. The methods
 * build path command lists, expose content info, answer menu, profile-install, input-content, ad
 * and analytics callbacks, map text indices, bump table versions, hand out job ids, parse settings
 * and drive a drag animation. Among the methods, only dispatchDelta replaces the stored value
 * after construction.
 */
package app.holder

import adapter.SupportDatabaseAdapter
import analytics.AnalyticsProvider
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.TextView
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.W_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import animation.AnimatedValue
import animation.AnimationUtils2
import animation.AnimationVector
import animation.Animations
import backup.BackupSyncer
import callback.MenuPresenterCallback
import app.misc.Emitter
import compat.AppCompatDelegate
import compat.PanelState
import content.ContentSink
import coroutines.CoroutineScope
import coroutines.RunOnIoLambda
import database.OpenHelper
import drawable.PathClose
import drawable.PathCurve
import drawable.PathHorizontalLine
import drawable.PathLine
import drawable.PathMove
import drawable.PathRelativeCurve
import drawable.PathRelativeHorizontalLine
import drawable.PathRelativeQuad
import drawable.PathRelativeVerticalLine
import drawable.PathVerticalLine
import driver.SQLiteConnection
import driver.SQLiteDriver
import events.EventSink
import app.flow.MutableStateFlow
import flow.StateFlows
import input.CommitContentHandler
import inputcontent.InputContent
import inputmethod.ClipProvider
import inputmethod.CommitContentListener
import mapping.IndexMapping
import menu.MenuBuilder
import menu.WidgetOwner
import model.PreferenceEntry
import motion.DragDefaults
import motion.ResetAction
import motion.UpdateAction
import profile.InstallCallback
import receiver.ReceiverFactory
import receiver.ReceiverHandle
import receiver.ReceiverOwner
import receiver.ReceiverRegistry
import app.ui4.CoroutineScopeHolder
import service.ServiceContext
import settings.SettingsData
import settings.SettingsTransform
import snapshot.TraceSection
import state.ComposerUtils
import text.RangeIndex
import transform.SettingsTransformV3
import unit.Density
import unit.DensityConfig
import widget.TextViewHelper
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.vungle.ads.E0_2
import com.vungle.ads.x_2
import com.vungle.ads.y_2
import com.vungle.mediation.VungleInterstitialAdapter
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind is fixed at construction, but value is a var, so code that reads value must expect
 * dispatchDelta to swap it for a new animation object.
 */
class MultiTypeHolder : x_2, ContentSink, InstallCallback, CommitContentListener, SQLiteDriver, com.google.gson.internal.k_2, IndexMapping, EventSink, WidgetOwner, MenuPresenterCallback {
    val kind: Int
    var value: Any? = null
    /**
     * The byte argument only selects this overload and is not read. Kinds 14 and 5 build state and
     * animation objects; every other kind except 26 gets an empty list with room for 32 entries,
     * which the append methods fill with path commands.
     */
    constructor(b: Byte, kind: Int) {
            this.kind = kind
            value = when (kind) {
                14 -> ComposerUtils.mutableStateOf(false)
                // kind 26 leaves the value unset
                26 -> return
                5 -> {
                    // The animation starts at 0 with a zero velocity vector, and both time
                    // arguments are Long.MIN_VALUE.
                    AnimatedValue(Animations.floatConverter, 0.0f, AnimationVector(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
                }
                else -> ArrayList<Any>(32)
            }
    }

    /**
     * Stores any value under any kind without checks, so the caller must pair the kind with the
     * type that later method calls will cast to.
     */
    constructor(value: Any?, kind: Int) {
            this.kind = kind
            this.value = value
    }

    /**
     * Kind 12; open() later casts value back to OpenHelper.
     */
    constructor(openHelper: OpenHelper) {
            kind = 12
            value = openHelper
    }

    /**
     * Kind 6 keeps only the handle as the value.
     */
    constructor(b: ReceiverHandle, b2: ReceiverOwner) {
            kind = 6
            val factory = ReceiverFactory.INSTANCE
            val registry = ReceiverRegistry.INSTANCE
            value = b
    }

    constructor(scopeHolder: CoroutineScopeHolder, serviceContext: ServiceContext, densityConfig: DensityConfig) {
            kind = 16
            value = BackupSyncer(19)
    }

    /**
     * Kind 24 keeps a helper built around the given view rather than the view itself.
     */
    constructor(view: TextView) {
            kind = 24
            value = TextViewHelper(view)
    }

    /**
     * Kind 9; getClip, getFlags, getSource, getWrapped and toString all read this ContentInfo.
     */
    constructor(info: ContentInfo) {
            kind = 9
            value = info
    }

    /**
     * Kind 8 holds a state flow whose array has one counter per table id, all starting at 0;
     * incrementVersions and collect work on it.
     */
    constructor(size: Int) {
            kind = 8
            value = StateFlows.mutableStateFlow(IntArray(size))
    }

    /**
     * Each append method adds one command to the list built by the first constructor, so the list
     * keeps the commands in call order.
     */
    fun appendHorizontalLine(x: Float) {
        (value as ArrayList<Any>).add(PathHorizontalLine(x))
    }

    fun appendVerticalLine(y: Float) {
        (value as ArrayList<Any>).add(PathVerticalLine(y))
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * A submenu is matched through its root menu, because panels are registered by root menu. When
     * no panel holds that menu, the call does nothing.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        val targetMenu = if (isSubMenu) rootMenu else menu
        val appCompatDelegate = value as AppCompatDelegate
        val panelStateArr = appCompatDelegate.panels
        // A null panel array counts as zero panels, so the loop does not run and panel stays null.
        val panelState = if (panelStateArr == null) 0 else panelStateArr.size
        var panel: PanelState? = null

        var index = 0
        while (index < panelState) {
            val panelState2 = panelStateArr!![index]
            if (panelState2 != null && panelState2.menu === targetMenu) {
                panel = panelState2
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                // For a submenu the panel is first notified with the root menu and then always
                // closed fully, whatever allMenusAreClosing says.
                appCompatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                appCompatDelegate.closePanel(panel, true)
            } else {
                appCompatDelegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * Codes not listed, such as 9, leave the message empty, but the code is still logged and
     * passed to the receiver.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        var message:String = ""
        when (code) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Only codes 6, 7 and 8 log at error level, and for them data must be a Throwable or null,
        // since it is cast before logging.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (value as  ProfileInstallReceiver).setResultCode(code)
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Permission is requested only on SDK 25 and above when bit 1 of flags is set; otherwise the
     * content is delivered with the caller's bundle unchanged.
     */
    override fun onCommitContent(content: InputContent, flags: Int, bundle: Bundle?):Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val holder = value as CommitContentHandler
        var bundle2 = bundle
        if (sdkInt < 25 || (flags and 1) == 0)  {

        } else {
            var error:Throwable? = null
            try {
                (content.impl as ClipProvider).requestPermission()  // require access received media
            } catch (e: Exception) {
                e.toString()
                error = e
            }
            // If the permission request throws, the content is refused and nothing is delivered to
            // the view.
            if (error != null) {
                return false
            }
            val wrapped = (content.impl as ClipProvider).unwrap()
            val parcelable = wrapped as Parcelable
            // A copy is made so that adding the extra does not change the caller's bundle; when
            // none was given, a new empty one holds the extra.
            if (bundle2 == null) {
                bundle2 = Bundle()
            } else {
                bundle2 = Bundle(bundle2)
            }
            bundle2!!.putParcelable("EXTRA_INPUT_CONTENT_INFO", parcelable)
        }
        val target = holder.target
        val provider = content.impl as ClipProvider

        val item = ClipData.Item(provider.contentUri())
        val clip = ClipData(provider.description, item)
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(provider.linkUri()).setExtras(bundle2).build()
        // The content is taken when the target view's receivers consume all of it.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    override fun logEvent(bundle: Bundle?) {
        (value as AnalyticsProvider).logEvent("clx", "_ae", bundle)
    }

    fun appendClose() {
        (value as ArrayList<Any>).add(PathClose)
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * This inverts originalToTransformed. With first 2, second 5 and last 8, index 1 gives 1, 3
     * gives 2, 6 gives 4, and anything above 9 gives 8.
     */
    override fun transformedToOriginal(i: Int): Int {
        val index = value as RangeIndex
        return when {
            i <= index.first - 1 -> i
            i <= index.second - 1 -> i - 1
            i > index.last + 1 -> index.last
            else -> i - 2
        }
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Only a root menu can notify the window callback, and only when an action bar is present and
     * the delegate is not destroyed. The result is true in every case.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.getRootMenu()) {
            val appCompatDelegate = value as AppCompatDelegate
            if (!appCompatDelegate.hasActionBar) {
            } else {
                val  callback = appCompatDelegate.window.callback
                if (callback != null && !appCompatDelegate.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Builds an empty EnumMap keyed by the first type argument. It throws if the type is not
     * parameterized, or if that argument is not a plain Class, such as a wildcard.
     */
    override fun m(): Any {

        val type = value as Type
        if (type !is ParameterizedType) {
            throw com.google.gson.d_2("Invalid EnumMap type: $type")
        } else {
            val typeArgument = type.actualTypeArguments[0]
            if (typeArgument !is Class<*>) {
                throw com.google.gson.d_2("Invalid EnumMap type: $type")
            }
            @Suppress("UNCHECKED_CAST")
            val map: Any = EnumMap<Nothing, Any>(typeArgument as Class<Nothing>)
            return map
        }
    }

    /**
     * The return type Nothing means this suspends for as long as it runs, forwarding each array
     * the flow holds to the collector.
     */
    suspend fun collect(collector: Emitter): Nothing {
        val holder = value as MutableStateFlow<*>
        holder.collect(collector)
    }

    fun appendCurve(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (value as ArrayList<Any>).add(PathCurve(x1, y1, x2, y2, x3, y3))
    }

    /**
     * A click is also reported as an open. When the adapter has no listener, the event is dropped.
     */
    override  fun onAdClicked(ad: y_2){
        val adapter = value as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }

    override fun onAdEnd(baseAd: y_2) {
    }

    /**
     * Load failures are logged and forwarded to the listener, while play failures (below) are only
     * logged.
     */
    override fun onAdFailedToLoad(baseAd: y_2, vungleError: E0_2) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
            val adapter = value as VungleInterstitialAdapter
            if (VungleInterstitialAdapter.j(adapter) != null) {
                VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError)
            }
    }

    override fun onAdFailedToPlay(baseAd: y_2, vungleError: E0_2) {
        val adError =
            VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: y_2) {
    }

    override fun onAdLeftApplication(baseAd: y_2) {
            val adapter = value as VungleInterstitialAdapter
            if (VungleInterstitialAdapter.j(adapter) != null) {
                VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
            }

    }

    override fun onAdLoaded(baseAd: y_2) {
            val adapter = value as VungleInterstitialAdapter
            if (VungleInterstitialAdapter.j(adapter) != null) {
                VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
            }
    }

    override fun onAdStart(baseAd: y_2) {
    }

    /**
     * The connection wraps the helper's writable database.
     */
    override fun open(fileName: String): SQLiteConnection {
            val super2 = value as OpenHelper
            return SupportDatabaseAdapter(super2.writableDatabase)
    }

    fun appendRelativeCurve(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        (value as ArrayList<Any>).add(PathRelativeCurve(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    fun appendRelativeHorizontalLine(dx: Float) {
        (value as ArrayList<Any>).add(PathRelativeHorizontalLine(dx))
    }

    /**
     * Indices before first stay put, those in [first, second) shift by 1, the rest shift by 2, and
     * all beyond last clamp to last + 2. With first 2, second 5 and last 8: 1 gives 1, 3 gives 4,
     * 6 gives 8, 9 gives 10.
     */
    override fun originalToTransformed(i: Int): Int {
        val index = value as RangeIndex
        return when {
            i < index.first -> i
            i < index.second -> i + 1
            i > index.last -> index.last + 2
            else -> i + 2
        }
    }

    fun appendRelativeVerticalLine(dy: Float) {
        (value as ArrayList<Any>).add(PathRelativeVerticalLine(dy))
    }

    /**
     * An empty set returns without touching the flow, and ids outside the array's range are
     * ignored. For example, [3, 5, 7] with ids {1, 9} becomes [3, 6, 7].
     */
    fun incrementVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            var current: IntArray
            var next: IntArray
            do {
                current = (value as MutableStateFlow<IntArray>).value
                next = current.copyOf(current.size)
                var i: Int
                i = 0
                while (i < next.size) {
                    next[i] = if (tableIds.contains(i)) current[i]!! + 1 else current[i]!!
                    i++
                }
            } while (!(value as MutableStateFlow<IntArray>).compareAndSet(current, next))
        }
    }

    override fun toString(): String {
        return if (kind != 9) {
            super.toString()
        } else {
            "ContentInfoCompat{" + (value as  ContentInfo) + "}"
        }
    }

    fun appendLine(x: Float, y: Float) {
        (value as ArrayList<Any>).add(PathLine(x, y))
    }
    fun appendRelativeQuad(dx: Float, dy: Float) {
        (value as ArrayList<Any>).add(PathRelativeQuad(dx, dy))
    }

    fun appendMove(width:Float, height:Float)  {
        (value as ArrayList<Any>).add(
            PathMove(width, height))
    }

    /**
     * The lock is on the class, so every holder instance shares one counter sequence.
     */
    fun nextJobSchedulerId(maxId: Int): Int {
        synchronized(MultiTypeHolder::class.java) {
            val workDatabase = value as  WorkDatabase
            workDatabase.c()
            val value:Int
            try {
                val stored: Long? = workDatabase.t().n("next_job_scheduler_id")
                // A missing stored id counts as 0, and the next value wraps from Int.MAX_VALUE
                // back to 0.
                value = stored?.toInt() ?: 0
                val nextValue = (if (value == Int.MAX_VALUE) 0 else value + 1)
                workDatabase.t().p(PreferenceEntry("next_job_scheduler_id", nextValue.toLong()))
                workDatabase.q()
            } finally {
                // This call runs whether or not the read or write throws.
                workDatabase.n()
            }
            // With maxId 10 and a stored 11, the code first writes 12, then, because 11 is out of
            // range, overwrites it with 1 and returns 0, so the next call yields 1.
            if (value in 0..maxId) {
                return value
            } else {
                workDatabase.t().p(PreferenceEntry("next_job_scheduler_id", 1L))
                return 0
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(obj: JSONObject): SettingsData? {
            // getInt throws JSONException when the key is missing or not numeric.
            val version = obj.getInt("settings_version")
            var value:SettingsTransform?
            when {
                // Only version 3 gets its own transform; any other version is logged and falls
                // back to the default transform.
                version != 3 -> {
                    Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
                    value = W_2(24)
                }
                else -> {
                     value = SettingsTransformV3(24)
                }
            }
            // Both transforms read this holder's value, which must therefore be a W_2.
            return value.buildFromJson(this.value as W_2, obj)
    }

    /**
     * Deltas at or below the density-scaled threshold are ignored. Since the test is negated, a
     * NaN delta still goes through.
     */
    fun dispatchDelta(delta: Float, density: Density, scope: CoroutineScope) {
        val threshold = density.toPx(DragDefaults.threshold)
        if (!(delta <= threshold)) {
            val snapshot = TraceSection.current()
            val readObserver = snapshot?.readObserver()
            // The previous snapshot state is saved here and restored in the finally block, even if
            // the cast or launch throws.
            val previous = TraceSection.enter(snapshot)
            try {
                val animatedValue = (value as  AnimatedValue)
                val currentValue = ((animatedValue as AnimatedValue).valueState!!.value as Number).toFloat()
                val animation = value as AnimatedValue
                if (animation.isRunning) {
                    // A running animation is replaced by a copy aimed at the current value minus
                    // delta, and a reset is launched. Otherwise a new animation starts at -delta
                    // and an update is launched.
                    value = AnimationUtils2.copy(animation, currentValue - delta, 0.0f, 30)
                    RunOnIoLambda.launch(scope, null, ResetAction(this, null), 3)
                } else {
                    value = AnimatedValue(Animations.floatConverter, -delta, null, 60)
                    RunOnIoLambda.launch(scope, null, UpdateAction(this, null), 3)
                }
            } finally {
                TraceSection.exit(snapshot, previous, readObserver)
            }
        }
    }
}
