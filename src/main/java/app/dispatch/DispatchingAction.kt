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
 * One callable whose behavior is chosen by kind. Target and argument are cast inside each branch,
 * so a mismatched pair fails with ClassCastException only when invoked.
 */
class DispatchingAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Always builds kind 3, storing the serializer as target and the name as argument.
     */
    constructor(name: String, serializer: Ra.h_2) : this(3, serializer, name)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return (this.target as MediaNavigation).navigate(argument as String)
            }
            1 -> {
                // Returns a one-element list holding the pair.
                return listOf(Pair(this.target as RegistryEntry, this.argument as kotlin.jvm.internal.e_2))
            }
            2 -> {
                val value2 = (this.argument as g0.b0).h()
                (this.target as (Float) -> Unit).invoke(value2)
                return Unit
            }
            3 -> {
                val kind: Ta.c_2 = Ta.c_2.d
                val typeParameters: Array<Ta.g_2> = arrayOf()
                // The descriptor gets no type parameters, and its elements come from the builder
                // made from the serializer.
                val builder = Ra.g_2(this.target as Ra.h_2, 0)
                val serialName = argument as String
                return qb.a_2.x(serialName, kind, typeParameters, builder)
            }
            4 -> {
                val pauseUnpauseHandler: AudioRecorder = this.target as AudioRecorder
                try {
                    // From any state other than Active, including Paused and Stopped, start() is
                    // called.
                    if (pauseUnpauseHandler.currentState() is Active) {
                        if (pauseUnpauseHandler.mediaRecorder != null && pauseUnpauseHandler.currentState() != Stopped) {
                            val mediaRecorder: MediaRecorder? = pauseUnpauseHandler.mediaRecorder
                            // pause() runs before the state is set, so if it throws the state
                            // stays Active and only the toast appears.
                            mediaRecorder?.pause()
                            pauseUnpauseHandler.stateFlow.value = Paused
                        }
                    } else {
                        pauseUnpauseHandler.start()
                    }
                } catch (e2: Exception) {
                    showToast(argument as Context, R.string.something_went_wrong_try_again)
                }
                return Unit
            }
            5 -> {
                val recorder = this.argument as AudioRecorder
                // A failing stop is ignored so the recorder UI is still hidden.
                runCatching { recorder.stop() }
                (this.target as RecorderUiState).setVisible(false)
                return Unit
            }
            6 -> {
                val enumSerializer = this.target as Va.y_2<*>
                val values = enumSerializer.a
                // The element count is fixed from values.size, so each entry must be added exactly
                // once.
                val descriptor: Va.c0_2 = Va.x_2(argument as String, values.size)
                // Elements are added in the order of the values array.
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                return descriptor
            }
            7 -> {
                // Maps each alternative name to the index of the element that declares it.
                // Insertion follows element order.
                val hashMap: MutableMap<String, Int> = LinkedHashMap()
                val json = this.argument as Wa.c_2
                val configuration = json.a
                val descriptor = this.target as Ta.g_2
                Xa.k_2.o(descriptor, json)
                val n: Int = descriptor.f()
                for (i in 0 until n) {
                    // Names are taken only when exactly one annotation of this type is present.
                    // Elements with zero or several such annotations add nothing.
                    val jsonNames = (descriptor.h(i) as Iterable<*>).filterIsInstance<Wa.v_2>()
                    val vVar = if (jsonNames.size == 1) jsonNames[0] else null
                    if (vVar != null) {
                        val names = vVar.names
                        if (names != null) {
                            for (s in names) {
                                val typePad: String = if (descriptor.e() == Ta.k_2.c) "enum value" else "property"
                                if (hashMap.containsKey(s)) {
                                    // A name already in the map throws, even when it was first
                                    // recorded for this same element. For example, element 0 with
                                    // names a and b followed by element 1 with name b fails on b
                                    // and names both elements.
                                    val someStr: String = "The suggested name '" + s + "' for " + typePad + " " + descriptor.g(i) + " is already one of the names for " + typePad + " " + descriptor.g((ha.z_2.U(s, hashMap) as Number).toInt()) + " in " + descriptor
                                    throw Ra.o_2(someStr)
                                }
                                hashMap[s] = i
                            }
                        }
                    }
                }
                // With no alternative names at all, the result is emptyMap() rather than the
                // LinkedHashMap built above.
                return if (hashMap.isEmpty()) emptyMap<String, Int>() else hashMap
            }
            8 -> {
                // While busy the callback is dropped, not deferred.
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
                // The event is sent before i() is called on the navigator.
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
                // A null activity leaves nothing to remove.
                val cls = this.target as FragmentActivity?
                cls?.lifecycle?.removeObserver(this.argument as ScreenLifecycleObserver)
                return Unit
            }
            14 -> {
                val q = this.target as x0.q_2
                val argument = this.argument as S0.c1_2?
                clearFocus(q)
                // The cast fails if a non-null argument is a c1_2 that is not a v0_2.
                if (argument != null) {
                    (argument as S0.v0_2).a()
                }
                return Unit
            }
            15 -> {
                val snapshotState = this.target as MutableState<Boolean>
                val argument = this.argument as MutableState<Any?>
                // Both states are reset together, the flag first and then the held value.
                snapshotState.value = false
                argument.value = null
                return Unit
            }
            16 -> {
                val cVar = this.argument as ChecklistItem
                // The original item is left unchanged, and the callback receives both the old and
                // the toggled copy.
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
                // A selection is cleared first, and the callback runs only when nothing is
                // selected.
                if (snapshotState.value != null) {
                    snapshotState.value = null
                } else {
                    (this.target as () -> Any?)()
                }
                return Unit
            }
            19 -> {
                // Set before launching, so it stays true even when the launch throws.
                AlarmPermissionState.requested = true
                val packageName = (this.argument as Context).getPackageName()
                val launcher = this.target as f.g_2
                try {
                    // The package URI and the APP_PACKAGE extra both carry this app's package
                    // name.
                    val scheduleAlarmIntent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                    val action = scheduleAlarmIntent.setData(Uri.parse("package:$packageName"))
                    val name = action.putExtra("android.provider.extra.APP_PACKAGE", packageName)

                    launcher.a(scheduleAlarmIntent)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return Unit
            }
            20 -> {
                val audioPlaybackHandler = this.target as AudioPlayer
                audioPlaybackHandler.pause()
                // Always logged with play set to false, since this branch only pauses.
                logEvent(this.argument as Analytics, "note_audio_play_toggle", Pair("play", false))
                return Unit
            }
            21 -> {
                val booleanState = this.argument as MutableState<Boolean>
                // The toast shows only when the flag was already false. The flag ends false in
                // both cases, so true becomes false with no toast.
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
                // Only ordinals 0 and 1 are handled, so any other exit mode throws.
                when (o) {
                    0 -> {
                        // Pops screens from the top until a TargetScreen has been removed.
                        for (screen in ha.m.V0(navigator.c() as Iterable<*>)) {
                            // If no TargetScreen is present, every screen in the list is removed.
                            val isTarget = screen is TargetScreen
                            navigator.i()
                            if (isTarget) {
                                break
                            }
                        }
                    }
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
            25 -> {
                val billingManager = (this.target as PremiumViewModel).billingManager
                val productDetails = (billingManager.productDetails.a as Ja.z0_2<*>).value as X3.k_2?
                val activity = this.argument as FragmentActivity
                // Without product details the purchase is only logged, and no flow is launched.
                if (productDetails == null) {
                    sb.a_2.a.n("launchFlow, Could not find product details.")
                } else {
                    val paramsBuilder = S3.a_2(14, false)
                    paramsBuilder.b = productDetails
                    if (productDetails.a() != null) {
                        paramsBuilder.c = productDetails.a().b
                    }
                    // For subscriptions the token from a() is replaced by the first offer's token.
                    // It becomes an empty string when there are no offers or that token is null.
                    if (productDetails.d == "subs") {
                        var offerToken = ""
                        val offers = productDetails.h
                        if (offers != null) {
                            val firstOffer = offers.firstOrNull() as X3.j_2?
                            if (firstOffer != null) {
                                val token = firstOffer.a
                                if (token != null) {
                                    offerToken = token
                                }
                            }
                        }
                        paramsBuilder.c = offerToken
                    }
                    zzm.zzc(paramsBuilder.b as X3.k_2?, "ProductDetails is required for constructing ProductDetailsParams.")
                    zzm.zzc(paramsBuilder.c as String?, "offerToken is required for constructing ProductDetailsParams.")
                    // The list always holds exactly one entry here, so the emptiness, same-type
                    // and same-package checks below can only fail if more products are added.
                    val productParamsList = ArrayList(listOf(X3.c_2(paramsBuilder)))
                    val empty = productParamsList.isEmpty()
                    if (empty) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    val firstParams = productParamsList[0]
                    for (i in 0 until productParamsList.size) {
                        val variant: X3.c_2? = productParamsList[i]
                        if (variant == null) {
                            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                        }
                        if (i != 0) {
                            val productType = variant.a.d
                            // A play_pass_subs product may sit beside a product of another type
                            // without failing this check.
                            if (productType != firstParams.a.d && productType != "play_pass_subs") {
                                throw IllegalArgumentException("All products should have same ProductType.")
                            }
                        }
                    }
                    val r = firstParams.a.b.optString("packageName")
                    for (element in productParamsList) {
                        if (firstParams.a.d != "play_pass_subs" && element.a.d != "play_pass_subs" && r != element.a.b.optString("packageName")) {
                            throw IllegalArgumentException("All products must have the same package name.")
                        }
                    }
                    val flowBuilder = S2.r_2()
                    // True only when the first product's JSON has a non-empty packageName. Later
                    // this requires client.k, and without it the flow stops.
                    flowBuilder.a = !empty && !productParamsList[0].a.b.optString("packageName").isEmpty()
                    // No old purchase or external transaction is ever passed, so these checks see only null.
                    val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                    val noExternalTransaction = TextUtils.isEmpty(null)
                    if (hasOldPurchase != 0 && !noExternalTransaction) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    flowBuilder.b = X3.q_2()
                    flowBuilder.d = ArrayList<Any?>()
                    flowBuilder.c = zzu.zzj(productParamsList)
                    val client = billingManager.billingClient
                    // This only logs. The not-ready case is handled again inside the block with an
                    // early return.
                    if (!client.a()) {
                        val logger: m3.a_2 = sb.a_2.a
                        logger.s("BillingManager")
                        logger.n("launchBillingFlow: BillingClient is not ready")
                    }
                    // Every early return first passes its result to client.f.G and client.c. Any
                    // new failure path should keep that order so the logged and delivered results
                    // match.
                    val result: X3.e_2 = run launch@{
                        if (!client.a()) {
                            val billingResult = X3.p_2.j
                            client.f.G(V7.b_2.G(2, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        val skuDetailsList = ArrayList<Any?>()
                        skuDetailsList.addAll(flowBuilder.d as ArrayList<*>)
                        val detailsParamsList = flowBuilder.c as zzu<*>
                        if (zzz.zza(skuDetailsList, null) != null) {
                            throw ClassCastException()
                        }
                        val firstDetailsParams = zzz.zza(detailsParamsList, null) as X3.c_2
                        val details = firstDetailsParams.a
                        val productType = details.d
                        // The capability checks run in this order, so when several apply, the
                        // first failing one decides the reported result.
                        if (productType == "subs" && !client.i) {
                            zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
                            val billingResult = X3.p_2.l
                            client.f.G(V7.b_2.G(9, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        if (flowBuilder.a && !client.k) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val billingResult = X3.p_2.f
                            client.f.G(V7.b_2.G(18, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        if (skuDetailsList.size > 1 && !client.o) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
                            val billingResult = X3.p_2.m
                            client.f.G(V7.b_2.G(19, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        if (!detailsParamsList.isEmpty() && !client.p) {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val billingResult = X3.p_2.o
                            client.f.G(V7.b_2.G(20, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        val handler: Handler = client.c
                        val productId = details.c
                        val future: Future<*>
                        // Without client.k, the extra-params bundle built below is never sent and
                        // only the product id and type are passed.
                        if (client.k) {
                            val pendingPurchases = client.l
                            val alternativeBilling = client.s
                            val bundle = Bundle()
                            bundle.putString("playBillingLibraryVersion", client.b)
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("obfuscatedProfileId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseToken", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }
                            if (!skuDetailsList.isEmpty()) {
                                // Legacy SKU details are not supported here; any entry fails the cast.
                                val skuDetailsTokens = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val iterator = skuDetailsList.iterator()
                                if (iterator.hasNext()) {
                                    iterator.next()
                                    throw ClassCastException()
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (skuDetailsList.size > 1) {
                                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                    if (1 < skuDetailsList.size) {
                                        skuDetailsList[1]
                                        throw ClassCastException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            } else {
                                // The first product is the primary one and only later items go to
                                // additionalSkus. For example, three params give two additional
                                // SKUs, items 1 and 2.
                                val additionalSkus = ArrayList<String>(detailsParamsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(detailsParamsList.size - 1)
                                val skuDetailsTokens = ArrayList<String>()
                                val offerIdTokens = ArrayList<String>()
                                val serializedDocIds = ArrayList<String>()
                                for (i2 in 0 until detailsParamsList.size) {
                                    val params = detailsParamsList[i2] as X3.c_2
                                    val paramsDetails = params.a
                                    val detailsToken = paramsDetails.f
                                    if (!detailsToken.isEmpty()) {
                                        skuDetailsTokens.add(detailsToken)
                                    }
                                    // An offer token is added for every item, even an empty one,
                                    // so this list's length always equals the number of params.
                                    offerIdTokens.add(params.b)
                                    val serializedDocId = paramsDetails.g
                                    if (!TextUtils.isEmpty(serializedDocId)) {
                                        serializedDocIds.add(serializedDocId)
                                    }
                                    if (i2 > 0) {
                                        additionalSkus.add((detailsParamsList[i2] as X3.c_2).a.c)
                                        additionalSkuTypes.add((detailsParamsList[i2] as X3.c_2).a.d)
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            }
                            // The ProductDetails path always puts SKU_OFFER_ID_TOKEN_LIST, so that
                            // path requires client.m.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                val billingResult = X3.p_2.n
                                client.f.G(V7.b_2.G(21, 2, billingResult))
                                client.c(billingResult)
                                return@launch billingResult
                            }
                            val detailsJson: JSONObject = firstDetailsParams.a.b
                            val hasPackageName: Int
                            // hasPackageName is used again only to choose the API version below.
                            if (!TextUtils.isEmpty(detailsJson.optString("packageName"))) {
                                bundle.putString("skuPackageName", detailsJson.optString("packageName"))
                                hasPackageName = 1
                            } else {
                                hasPackageName = 0
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            val intent = activity.intent
                            if (intent == null) {
                                zzb.zzj("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", proxyPackage)
                                try {
                                    bundle.putString(
                                        "proxyPackageVersion",
                                        client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                    )
                                } catch (e1: PackageManager.NameNotFoundException) {
                                    // An uninstalled proxy package is recorded as text, and the
                                    // purchase continues.
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }
                            // Highest buy-intent API version this client supports for the request.
                            val apiVersion = if (client.p && !detailsParamsList.isEmpty()) 17
                            else if (client.n && hasPackageName != 0) 15
                            else if (client.l) 9
                            else 6
                            // The timeout here matches the 5000 ms wait on the future below.
                            future = client.e(X3.u_2(client, apiVersion, productId, productType, flowBuilder, bundle), 5000L, null, handler)
                        } else {
                            future = client.e(X3.s_2(client, productId, productType, 2), 5000L, null, handler)
                        }
                        try {
                            // This blocks the invoking thread for up to 5 s while the buy intent
                            // is fetched.
                            val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                            val responseCode = zzb.zzb(bundle, "BillingClient")
                            val debugMessage = zzb.zzf(bundle, "BillingClient")
                            // A non-zero code becomes the result with its debug message, and no
                            // activity is started.
                            if (responseCode != 0) {
                                zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                val resultBuilder: X3.d_2 = X3.e_2.a()
                                resultBuilder.a = responseCode
                                resultBuilder.b = debugMessage
                                val billingResult = resultBuilder.a()
                                client.f.G(V7.b_2.G(3, 2, billingResult))
                                client.c(billingResult)
                                return@launch billingResult
                            }
                            val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                            // A null bundle throws here and is reported through the generic
                            // exception path below.
                            buyIntent.putExtra("BUY_INTENT", bundle!!.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent?)
                            activity.startActivity(buyIntent)
                        } catch (e2: Exception) {
                            // Timeouts and cancellations get a separate result from all other
                            // exceptions.
                            if (e2 is TimeoutException || e2 is CancellationException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
                                val billingResult = X3.p_2.k
                                client.f.G(V7.b_2.G(4, 2, billingResult))
                                client.c(billingResult)
                                return@launch billingResult
                            }
                            zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e2)
                            val billingResult = X3.p_2.j
                            client.f.G(V7.b_2.G(5, 2, billingResult))
                            client.c(billingResult)
                            return@launch billingResult
                        }
                        // Reached only after the purchase activity has been started.
                        X3.p_2.i
                    }
                    // The outcome is only logged, and invoke still returns Unit.
                    val responseCode = result.a
                    val debugMessage = result.b
                    val logger: m3.a_2 = sb.a_2.a
                    logger.s("BillingManager")
                    logger.m("launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage)
                }
                return Unit
            }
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
                // Any kind outside 0 to 27 lands here instead of failing.
                openScreen(this.target as E3.b_2, this.argument as Destination)
                return Unit
            }
        }
    }
}
