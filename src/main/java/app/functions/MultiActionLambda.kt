package app.functions

import analytics.Analytics
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.webkit.URLUtil
import androidx.activity.result.IntentSenderRequest
import app.calendar.model.DayCellWrap
import app.calendar.model.YearMonth
import app.calendar.ui.FindNextAll
import app.common.AppOpenFlags
import app.compose.ComposeUtils
import app.dates.DateConversions
import app.image.ImageState
import app.launch.ExternalLaunchState
import app.model.NoteType
import app.notes.ui2.NoteEditorMarker
import app.notes.ui2.PermissionUtils
import app.session.SessionViewModel
import app.signin.LogoutAction
import app.signin.SettingsPreferences
import app.theme.ThemeColors
import app.ui.FieldDescriptor
import app.ui.ProgressState
import app.ui.compose4.trackEvent
import com.google.android.gms.common.Feature
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmm
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznu
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrc
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import d0.X0_2
import d0.y4_2
import java.io.File
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * Zero-argument callbacks sharing one class; [kind] selects what [invoke] does
 * with the captured arguments.
 */
class MultiActionLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Stores selectedDay in thirdArg and customTextColor in fourthArg; kind 0 swaps them back, so
     * the state gets the arguments in this constructor's order.
     */
    constructor(
        dayClick: YearMonth,
        todayDate: YearMonth,
        customTextColor: DayOfWeek,
        selectedDay: YearMonth,
        currentDate: DayCellWrap.PresetWrapper?,
    ) : this(
        firstArg = dayClick,
        secondArg = todayDate,
        thirdArg = selectedDay,
        fourthArg = customTextColor,
        fifthArg = currentDate,
        kind = 0,
    )

    /**
     * Each branch casts its arguments to fixed types, so a kind paired with other argument types
     * throws ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            CalendarViewState(
                firstArg as YearMonth,
                secondArg as YearMonth,
                fourthArg as DayOfWeek,
                thirdArg as YearMonth,
                fifthArg as DayCellWrap.PresetWrapper?,
                null,
            )
        }

        // Kind 1 (the reminder picker's confirm) is app.notes.ui2.pickReminder, in the build.

        2 -> {
            // The lowercased text is what gets checked and passed on; the label keeps its case.
            val selectedColor = (firstArg as ThemeColors).current().text.toString().lowercase()
            // An empty label falls back to the lowercased text.
            val label = (secondArg as ThemeColors).current().text.toString()
                .ifEmpty { selectedColor }
            // Only http and https URLs pass; anything else, including empty text, shows the error
            // and leaves the field visible.
            if (selectedColor.isEmpty() || !(URLUtil.isHttpUrl(selectedColor) || URLUtil.isHttpsUrl(selectedColor))) {
                ComposeUtils.showToastRes(fifthArg as Context, R.string.bookmark_dialog_error_url)
            } else {
                (thirdArg as (String, String) -> Unit).invoke(label, selectedColor)
                (fourthArg as FieldDescriptor).setVisible(false)
            }
            Unit
        }

        3 -> {
            val finalText = (secondArg as ThemeColors).current().text.toString()
            // A null firstArg never equals the text, so it always shows the mismatch toast.
            if (firstArg as String? == finalText) {
                (thirdArg as () -> Unit).invoke()
                (fourthArg as () -> Unit).invoke()
            } else {
                ComposeUtils.showToastRes(
                    fifthArg as Context,
                    R.string.hint_subscription_confirmation_mismatch_error,
                )
            }
            Unit
        }

        4 -> {
            // onDone is null, so nothing here learns when logout finishes.
            val logout = LogoutAction(
                viewModel = secondArg as SessionViewModel,
                localSettingsPreference = thirdArg as SettingsPreferences,
                parent = fourthArg as Context,
                analytics = fifthArg as Analytics,
                onDone = null,
            )
            Ga.D_2.y(firstArg as Ga.A_2, null, logout, 3)
            Unit
        }

        5 -> {
            val calendarViewState = fourthArg as CalendarViewState
            val e = fifthArg as g0.X_2<*>
            val date = firstArg as LocalDate
            (secondArg as (LocalDate) -> Unit).invoke(date)
            val search = FindNextAll(
                calendarViewModel = calendarViewState,
                localDate = date,
                localDateFound = e,
                onHasMoreEvents = null,
            )
            Ga.D_2.y(thirdArg as Ga.A_2, null, search, 3)
            Unit
        }

        6 -> {
            val context = secondArg as Context
            val launcher = thirdArg as f.g_2
            (firstArg as () -> Unit).invoke()
            var uri: Uri? = null
            val result = runCatching {
                val photoUri = runCatching {
                    // The nanoTime prefix plus createTempFile's own suffix give each tap a new
                    // file in the cache dir.
                    val file = File.createTempFile("Image_" + System.nanoTime(), ".jpg", context.cacheDir)
                    ComposeUtils.uriForFile(context, file)
                }.getOrNull()
                // Set before launching, so the uri is kept even if the launch throws.
                uri = photoUri
                if (photoUri != null) {
                    launcher.a(photoUri)
                    AppOpenFlags.externalActivityLaunched = true
                }
            }
            val error = result.exceptionOrNull()
            // Only launch failures reach here: a missing camera activity gets one message, any
            // other error another.
            if (error != null) {
                if (error is ActivityNotFoundException) {
                    ComposeUtils.showToastRes(context, 2131821029)
                } else {
                    ComposeUtils.showToastRes(context, 2131821118)
                }
            }
            (fifthArg as g0.X_2<Uri?>).value = uri
            ExternalLaunchState.active = true
            trackEvent(fourthArg as Analytics, "note_take_photo_click")
            Unit
        }

        7 -> {
            (firstArg as () -> Unit).invoke()
            val context = secondArg as Context
            val activity = ComposeUtils.findActivity(context)
            // With no activity nothing launches, but the flags and analytics below are still set.
            if (activity != null) {
                val scanner = thirdArg as e7.b_2
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val currentTimeMillis = System.currentTimeMillis()
                val applicationContext = activity.applicationContext
                val eventBuilder = zzmm()
                val optionsBuilder = zznu()
                optionsBuilder.zze(scanner.c)
                eventBuilder.zzc(optionsBuilder.zzg())
                val event: zzrc = zzrn.zze(eventBuilder)
                scanner.d.zzc(event, zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)
                val activityManager = applicationContext.getSystemService("activity") as ActivityManager?
                // A null task means the device can run the scanner.
                var task: Task<IntentSender>? = run check@{
                    if (activityManager != null) {
                        val info = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(info)
                        // Bytes to GB: 2147483648 bytes gives 2.0, which passes; anything under
                        // 1.7 fails.
                        val totalRamGb = info.totalMem / 1024.0f / 1024.0f / 1024.0f
                        val ramMessage = "total RAM (GB) = $totalRamGb"
                        if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                            Log.d("GmsDocumentScannerImpl", ramMessage)
                        }
                        if (totalRamGb < 1.7f) {
                            scanner.a(zzmk.LOW_MEMORY, elapsedRealtime, currentTimeMillis)
                            return@check Tasks.forException<IntentSender>(
                                X6.a_2("Device RAM is below the minimal requirement for this feature: 1.7 GB"),
                            )
                        }
                    }
                    // Static flag, so the module install is requested at most once per process; it
                    // is set whether or not the install succeeds.
                    if (!e7.b_2.f) {
                        val feature: Feature = b7.j_2.a
                        val request = ModuleInstallRequest.newBuilder()
                            .addApi(b7.q_2(scanner.b)).build()
                        ModuleInstall.getClient(applicationContext).installModules(request)
                            .addOnFailureListener(b7.b_2.a)
                        e7.b_2.f = true
                    }
                    val apkVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(applicationContext)
                    val versionMessage = k2.a_2.m(apkVersion, "gmsVersion=")
                    if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                        Log.d("GmsDocumentScannerImpl", versionMessage)
                    }
                    // Older versions, or a version with no activity for the scan action, fall
                    // through to the failure below.
                    if (apkVersion >= 233900000) {
                        val packageManager = applicationContext.packageManager
                        val available = Intent().setPackage("com.google.android.gms")
                            .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                            .resolveActivity(packageManager) != null
                        val availabilityMessage = "isDocScanActivityAvailable=$available"
                        if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                            Log.d("GmsDocumentScannerImpl", availabilityMessage)
                        }
                        if (available) {
                            // The only way to reach the launch path.
                            return@check null
                        }
                    }
                    scanner.a(zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis)
                    Tasks.forException<IntentSender>(
                        X6.a_2("Feature not available in the current version of the Google Play services"),
                    )
                }
                if (task == null) {
                    val callbacks = e7.a_2()
                    val bundle = Bundle()
                    bundle.putBinder("bundle_binder_extra_callbacks", callbacks)
                    val intent = Intent(activity, GmsDocumentScanningDelegateActivity::class.java)
                        .putExtra("boolean_extra_request_uris_in_result_intent", true)
                    val extras = Intent()
                        .putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                        .putExtra("int_extra_default_capture_mode", 1)
                        .putExtra("boolean_extra_flash_mode_change_allowed", true)
                    val options = scanner.a
                    val scanIntent = intent.putExtras(
                        extras.putExtra("boolean_extra_gallery_import_allowed", true)
                            .putExtra("int_extra_page_limit_max", -1)
                            .putExtra("boolean_extra_page_edit_listener_enabled", false)
                            .putExtra("int_array_extra_result_formats", options.a)
                            .putExtra("boolean_extra_enable_all_new_features_by_default", options.b)
                            .putExtra("boolean_extra_filter_allowed", options.c)
                            .putExtra("boolean_extra_shadow_removal_allowed", options.d)
                            .putExtra("boolean_extra_stain_removal_allowed", options.e),
                    ).setFlags(1)
                        .putExtra("bundle_binder_extra_callbacks", bundle)
                    // Inside the gms package itself the intent is sent straight to the scanning
                    // activity.
                    val startIntent = if (applicationContext.packageName == "com.google.android.gms") {
                        GmsDocumentScanningDelegateActivity.e(applicationContext, scanIntent)
                            .setComponent(
                                ComponentName(
                                    "com.google.android.gms",
                                    "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity",
                                ),
                            )
                    } else {
                        scanIntent
                    }
                    // The counter gives each PendingIntent its own request code, so Android does
                    // not match it to an earlier one.
                    val pendingIntent = zzd.zza(activity, e7.b_2.g++, startIntent, 67108864, 0)
                    task = if (pendingIntent == null) {
                        scanner.a(zzmk.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis)
                        Tasks.forException(X6.a_2("Failed to create IntentSender"))
                    } else {
                        Tasks.forResult(pendingIntent.intentSender)
                    }
                }
                val launcher = fourthArg as f.g_2
                // Only a successful task launches; failures were already reported through
                // scanner.a and launch nothing.
                task.addOnSuccessListener { intentSender ->
                    launcher.a(IntentSenderRequest.Builder(intentSender).build())
                }
            }
            // Set on every path, including when the scanner could not launch.
            AppOpenFlags.externalActivityLaunched = true
            ExternalLaunchState.active = true
            trackEvent(fifthArg as Analytics, "note_scan_docs_click")
            Unit
        }

        8 -> {
            val type = firstArg as NoteType?
            if (type == NoteType.TASK) {
                val text = secondArg as List<*>
                if (text.isEmpty()) {
                    g1.d_2.v(thirdArg as NoteEditorMarker)
                    (fourthArg as (Int?) -> Unit)
                        .invoke(ha.n_2.o0(text))
                    return Unit
                }
            }
            val focusOwner = fifthArg as x0.j_2
            // Calls b only when e(6) is false.
            if (!focusOwner.e(6)) {
                focusOwner.b(8, true, true)
            }
            Unit
        }

        9 -> {
            val status = (firstArg as r4.b_2).status
            // Exactly one of the three fields becomes visible.
            if (status == r4.d_2.a) {
                if (PermissionUtils.hasExactAlarmPermission(secondArg as Context)) {
                    (thirdArg as FieldDescriptor).setVisible(true)
                } else {
                    (fourthArg as FieldDescriptor).setVisible(true)
                }
            } else {
                (fifthArg as FieldDescriptor).setVisible(true)
            }
            Unit
        }

        else -> {
            val animationFinished = fifthArg as g0.X_2<Boolean>
            // A finished animation only resets the flag; the click does nothing else.
            if (animationFinished.value) {
                animationFinished.value = false
            } else {
                val animState = firstArg as ProgressState
                // A running animation takes priority over the filter and the callback.
                if (animState.isAnimating()) {
                    animState.launchAnimation()
                } else {
                    val showFilter = (secondArg as ImageState).filterVisible.value as Boolean
                    if (showFilter) {
                        (thirdArg as FieldDescriptor).setVisible(true)
                    } else {
                        (fourthArg as (Any?) -> Unit).invoke(null)
                    }
                }
            }
            Unit

        }

    }

}
