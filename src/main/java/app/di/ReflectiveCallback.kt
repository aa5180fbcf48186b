/*
 * Runs one bound no-argument action chosen by kind, each kind casting receiver to the type it
 * needs. The actions cover app-open ad setup from remote config, getting a content capture session
 * for a view, clearing or reading focus on a ComposeHostView, closing a Room database, hiding or
 * showing a VisibilityToggle, back handling, dismissing screens, Firebase and main-thread checks,
 * and settings writes. Kinds 1, 3, 19, 20 and 21 return a value; the rest return UnitValue.
 */
package app.di

import adcontrol.AdController
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import ads.appopen.AppOpenAdManager
import back.BackDispatcher
import base.UnitValue
import capture.CaptureSessionWrapper
import com.google.android.gms.common.AccountPicker
import com.lanvavia.notes.NoteApp
import coroutinecore.EmptyContext
import coroutines.CoroutineHelpers
import dispatchers.IoDispatcher
import functions.NoArgFunction
import kotlin.jvm.internal.j_2
import lambdas.BoundAction
import launch.ResultLauncher
import logging.Logs
import main.MainModel
import notes.LoadTask
import notes.NotesManager
import platform.ComposeHostView
import prefs.PreferenceEdit
import resultsupport.ResultSupport
import room.ObserverEntry
import room.RoomCore
import room.TriggerSync
import roomutil.InterruptibleTask
import screens.ScreenActions
import settingsui.SettingsModel
import shared.AppHelpers
import state.ScreenModel
import viewcompat.ContentCaptureApi29
import viewcompat.ContentCaptureApi30
import visibility.VisibilityToggle

/** Invokes a no-arg member function (registered as bound) on [receiver]. */
class ReflectiveCallback(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : j_2(arity, flags, owner, boundReceiver, name, signature), NoArgFunction<Any?> {

    /**
     * A receiver whose type does not match the kind's cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val app = receiver as NoteApp
                // Nothing is set up unless the remote config flag enable_app_open_ad is true;
                // otherwise a message is logged under the AppOpenAd tag.
                if (AppHelpers.remoteConfig().getBoolean("enable_app_open_ad")) {
                    val controller = AdController.getInstance()
                    // A manager is only created when the controller has none, inside the
                    // controller's monitor; its callback is then reassigned on every call, whether
                    // the manager is new or not.
                    if (controller.appOpenAdManager == null) {
                        synchronized(controller) {
                            controller.appOpenAdManager = AppOpenAdManager(app)
                        }
                    }
                    val manager = controller.appOpenAdManager
                    if (manager != null) {
                        manager.callback = BoundAction(controller, 18)
                    }
                } else {
                    val tree = Logs.tree
                    tree.tag("AppOpenAd")
                    tree.log("AppOpen Ad is disabled from remoteConfig.")
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val view = receiver as View
                var session: CaptureSessionWrapper? = null
                val sdk = Build.VERSION.SDK_INT
                // Content capture needs API 29; on API 30 and up the view is prepared first. Below
                // 29, or when the view has no session, the result is null.
                if (sdk >= 30) {
                    ContentCaptureApi30.prepare(view)
                }
                if (sdk >= 29) {
                    val captureSession: ContentCaptureSession? = ContentCaptureApi29.sessionOf(view)
                    if (captureSession != null) {
                        session = CaptureSessionWrapper(captureSession, view)
                    }
                }
                return session
            }
            2 -> {
                val view = receiver as ComposeHostView
                // clearFocus is called when the view is focused or holds focus within its
                // hierarchy.
                if (!view.isFocused && !view.hasFocus()) {
                    if (view.hasFocus()) {
                        val focused = view.findFocus()
                        focused?.clearFocus()
                        view.clearFocus()
                    }
                } else {
                    view.clearFocus()
                }
                return UnitValue.INSTANCE
            }
            3 -> return (receiver as ComposeHostView).currentFocusState()
            4 -> {
                val database = receiver as RoomCore
                // Closing runs in a fixed order: cancel the database's coroutine scope, stop the
                // multi-instance invalidation client, then close the connection pool, which is
                // closed even when there is no client.
                CoroutineHelpers.cancelScope(database.coroutineScope, null)
                val client = database.invalidationTracker().multiInstanceClient
                // compareAndSet lets only the first close stop the client; later calls skip
                // straight to closing the pool.
                if (client != null && client.stopped.compareAndSet(false, true)) {
                    val tracker = client.tracker
                    val observer = client.observer
                    val lock = tracker.observerLock
                    // observerLock guards the observer map; unlocking in finally releases it even
                    // if the removal throws.
                    lock.lock()
                    val entry = try {
                        tracker.observers.remove(observer) as ObserverEntry?
                    } finally {
                        lock.unlock()
                    }
                    if (entry != null) {
                        val registry = tracker.tableRegistry
                        // If dropping this observer's table ids changes what is observed, triggers
                        // are synced by blocking on a TriggerSync task; Thread.interrupted() first
                        // clears any pending interrupt flag on this thread.
                        if (registry.observedStates.onObserverRemoved(entry.tableIds)) {
                            val sync = TriggerSync(tracker, null)
                            Thread.interrupted()
                            CoroutineHelpers.runBlockingIn(EmptyContext.INSTANCE, InterruptibleTask(sync, null))
                        }
                    }
                    try {
                        // A RemoteException is only logged, so the service is still unbound and
                        // the pool still closed.
                        client.service?.unregisterCallback(client.callback, client.clientId)
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                    }
                    client.context.unbindService(client.serviceConnection)
                }
                database.connectionManager.connectionPool.close()
                return UnitValue.INSTANCE
            }
            // Kinds 5 to 11 hide their VisibilityToggle, while 17, 18, 22, 24 and 25 show it.
            5 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            6 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            7 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            8 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            9 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            10 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            11 -> {
                (receiver as VisibilityToggle).setVisible(false)
                return UnitValue.INSTANCE
            }
            // Kinds 12 and 13 both forward to handleBack, and 14 and 26 both call dismiss on
            // ScreenActions.
            12 -> {
                (receiver as BackDispatcher).handleBack()
                return UnitValue.INSTANCE
            }
            13 -> {
                (receiver as BackDispatcher).handleBack()
                return UnitValue.INSTANCE
            }
            14 -> {
                (receiver as ScreenActions).dismiss()
                return UnitValue.INSTANCE
            }
            // Kinds 15 and 16 (the backup's auto sync toggle and sync now) are GeneralSettingsViewModel's
            // toggleAutoSync and sync.
            17 -> {
                (receiver as VisibilityToggle).setVisible(true)
                return UnitValue.INSTANCE
            }
            18 -> {
                (receiver as VisibilityToggle).setVisible(true)
                return UnitValue.INSTANCE
            }
            // Kinds 19 and 20 tell Firebase worker threads apart by their name prefix; kind 21 is
            // true on any thread but the main looper's.
            19 -> {
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Background Thread #")
            }
            20 -> {
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Blocking Thread #")
            }
            21 -> return !Looper.getMainLooper().isCurrentThread
            22 -> {
                (receiver as VisibilityToggle).setVisible(true)
                return UnitValue.INSTANCE
            }
            // Kind 23 (the account picker launch) is app.email's pickAccount.
            24 -> {
                (receiver as VisibilityToggle).setVisible(true)
                return UnitValue.INSTANCE
            }
            25 -> {
                (receiver as VisibilityToggle).setVisible(true)
                return UnitValue.INSTANCE
            }
            26 -> {
                (receiver as ScreenActions).dismiss()
                return UnitValue.INSTANCE
            }
            27 -> {
                // Kind 27 and the final branch both push a PreferenceEdit into a settingsStore,
                // built from 4 here and 7 there, with SettingsModel and MainModel receivers
                // respectively.
                val store = (receiver as SettingsModel).settingsStore
                store.update(PreferenceEdit(4))
                return UnitValue.INSTANCE
            }
            28 -> {
                (receiver as MainModel).handleAction()
                return UnitValue.INSTANCE
            }
            else -> {
                val store = (receiver as MainModel).settingsStore
                store.update(PreferenceEdit(7))
                return UnitValue.INSTANCE
            }
        }
    }
}
