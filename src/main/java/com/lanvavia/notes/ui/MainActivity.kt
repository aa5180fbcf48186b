/*
 * Hosts the whole Compose UI in one activity and turns launch intents into a starting screen
 * stack. onCreate collects the preferences flow and keeps the system splash up until the first
 * value arrives. MainContent then shows either the splash screen or a stack of main, note and lock
 * screens, chosen from the intent extras and the stored app-lock and theme settings. On first
 * creation the activity also runs any pending backup off the main thread. If a stored account key
 * exists without a signed-in account, it launches Google sign-in under request code 101, and
 * onActivityResult passes the new account to DriveManager and turns sync on.
 */
package com.lanvavia.notes.ui

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.print.PrintManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import backup.BackupRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import androidx.activity.compose.BackHandler as BackPressHandler
import common.openNote
import dagger.hilt.android.AndroidEntryPoint
import app.drive.DriveManager
import app.drive.SignedInAccountLookup
import app.notes.ui2.NoteScreen
import app.mainscreen.MainScreenDestination
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleHolder
import main.ThemeTextWriter
import app.model.NoteType
import cafe.adriel.voyager.navigator.Navigator as AppNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.CurrentScreen
import notes.NotesDestination
import app.preferences.AdEvent
import app.preferences.AdEventLoaded
import preferences.PreferencesHolder
import preferences.preferencesFlow
import printing.LocalPrintManager
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import cafe.adriel.voyager.core.screen.Screen
import app.splash2.SplashScreen
import app.theme.LocalAppColors as LocalThemeColors
import app.theme.appColors
import app.ui.compose4.trackEvent

/**
 * Main Activity - The single entry point for the entire application.
 * Manages the Compose UI, Hilt injection, locale wrapping and Google sign-in results.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Read from the launch intent as a string and cached on first access, so later intents do not
     * change it; an absent or non-numeric value gives null.
     */
    private val noteId: Long? by lazy {
        intent.getStringExtra("_extra_note_id_new_")?.toLongOrNull()
    }
    /**
     * Matches the extra against the enum constants by exact name; an unknown or missing name gives
     * null.
     */
    private val screenTarget: ThemeTextWriter? by lazy {
        intent.getStringExtra("_extra_screen_target_")?.let { name ->
            ThemeTextWriter.values().firstOrNull { it.name == name }
        }
    }

    /**
     * The note widget's lock flag: defaults to false, and is used only when a note id is present.
     */
    private val signInDebugFlag: Boolean by lazy {
        // A missing extra reads as false.
        intent.getBooleanExtra("_extra_note_locked_", false)
    }

    /** The app's one sign-in manager (NoteApp sets it), so a sign-in here reaches the backup. */
    private val signInViewModel: DriveManager by lazy { DriveManager.instance!! }

    /**
     * Each Provider defers creating its object until get() is called where it is used.
     */
    @Inject
    lateinit var analyticsHelper: Provider<Analytics>

    @Inject
    lateinit var signInHelper: Provider<GoogleSignInClient>

    @Inject
    lateinit var backupRepository: Provider<BackupRepository>

    /**
     * Set in onCreate before setContent runs, then read by MainContent to decide whether to skip
     * the splash screen.
     */
    private var isRecreated   = false

    // The unwrapped context handed to attachBaseContext, used for system services.
    private var baseContext: Context? = null

    /**
     * The raw base is kept for system services, while super gets the LocaleHolder-wrapped context
     * so resources follow the stored locale; a null base passes null through.
     */
    override fun attachBaseContext(base: Context?) {
        baseContext = base
        super.attachBaseContext(base?.let {
            LocaleHolder.wrapContext(it)
        })
    }

    /**
     * Main UI Layer.
     * Decides which screen (Splash, Dashboard, or Note) to show based on intent data and app state.
     */
    @Composable
    fun MainContent(state: AdEvent) {
        // Composes nothing until preferences load; the system splash covers this gap through
        // setKeepOnScreenCondition.
        if (state !is AdEventLoaded) return

        val res = state.preference
        val initialScreens = ArrayList<Screen>()
        val isNoteId   = noteId != null
        val isTaskId   = screenTarget != null

        // The splash is skipped after a recreate or restart, and when the intent carries a note id
        // or a screen target.
        val SkipSplash = isRecreated || isNoteId || isTaskId
        var println = "MainActivity_Note ::::: MainActivity ::::: skipSplash :::: $SkipSplash :::: DEBUG :::: false :::: isRecreated :::: $isRecreated :::: hasExtra :::: ${isNoteId || isTaskId}   ::::: note iD :::: $noteId"

        println(println)

        if (SkipSplash) {
            initialScreens.add(
                MainScreenDestination(
                    screenTarget == ThemeTextWriter.OPEN_CALENDER
                )
            )
            val id = noteId
            val target = screenTarget
            val flag = signInDebugFlag
            // && binds tighter than ||, so a note opens for any id, or for a target other than
            // OPEN_CALENDER. For example, id 42 and no target gives [MainScreenDestination(false),
            // NoteScreen(42, null, flag)], OPEN_TODO with no id gives NoteScreen(null, TASK,
            // false), and OPEN_CALENDER alone pushes only MainScreenDestination(true).
            if (id != null || target != null && target != ThemeTextWriter.OPEN_CALENDER) {
                val type = when (target) {
                    ThemeTextWriter.OPEN_TODO -> NoteType.TASK
                    ThemeTextWriter.OPEN_TEXT -> NoteType.TEXT
                    else -> null
                }
                var println = "MainActivity_Note :::: MainScreenBuilder ::::  Note Id :::: $id"
                println(println)
                initialScreens.add(
                    NoteScreen(
                        key = id,
                        folder = type,
                        locked = (if (id == null) null else flag) ?: false
                    )
                )
            }
            // Pushed last, so it sits on top of any note while the app lock setting is on.
            if (res.isAppLocked) {
                initialScreens.add(NotesDestination())
            }
        } else {
            initialScreens.add(SplashScreen())
        }

        // The stored theme's colours, for every screen and the status bar.
        CompositionLocalProvider(LocalThemeColors provides res.theme.appColors()) {
            // The list order is the back stack, with the last entry shown. The back callback
            // returns false, so the navigator does not pop a screen on back.
            AppNavigator(initialScreens, onBackPressed = { false }) { navigator ->
                CurrentScreen()
                // Composed inside the navigator block so it can inspect and observe the live
                // stack.
                ContentWithSignIn(check = res.isAppLocked, backStack = navigator)
            }
            // Placed inside the provider so it reads the stored theme's colours.
            BindingAdapter()
        }
    }

    @Composable
    fun ContentWithSignIn(
        check: Boolean, backStack: Navigator
    ) {
        val isSignedIn = check
        // Does nothing unless the app lock setting is on.
        if (!isSignedIn) return

        val isNotesScreen = backStack.lastItemOrNull is NotesDestination
        // Enabled only while the lock screen is on top; back then finishes the activity instead of
        // reaching the moveTaskToBack callback.
        BackPressHandler(isNotesScreen) {
            finish()
        }

        val lifecycle = lifecycle
        // The observer is keyed to the lifecycle and removed on dispose, so it does not outlive
        // this composition or the navigator it holds.
        DisposableEffect(lifecycle) {
            val observer = MainLifecycleObserver(this@MainActivity, backStack)
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }

    // Tints the status bar with the current theme's primary color.
    @Composable
    fun BindingAdapter() {
        val context = LocalContext.current
        val primary = LocalThemeColors.current.primary
        // Reruns whenever the primary colour changes; outside an Activity context the cast yields
        // null and nothing is tinted.
        LaunchedEffect(primary) {
            (context as? Activity)?.window?.statusBarColor = primary.toArgb()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        )

        // A saved state means the activity is being restored, for example after rotation; either
        // that or the restart extra marks it as recreated.
        val isConfigChange      = savedInstanceState != null
        val isExplicitRestart   = intent.getBooleanExtra("_extra_restart_", false)
        isRecreated             = isExplicitRestart || isConfigChange

        // Uses the unwrapped base context; a missing service gives null, which is what
        // LocalPrintManager then provides.
        val printManager        = baseContext?.getSystemService(Context.PRINT_SERVICE) as? PrintManager
        // Starts in the not-loaded state; each emission, collected until the lifecycle scope is
        // cancelled, replaces it and recomposes MainContent.
        val preferenceState     = mutableStateOf<AdEvent>(PreferencesHolder)
        lifecycleScope.launch {
            preferencesFlow(this@MainActivity).collect { preferenceState.value = AdEventLoaded(it) }
        }

        // Keep the system splash screen until the preferences are loaded.
        splashScreen.setKeepOnScreenCondition { preferenceState.value !is AdEventLoaded }

        println("MainActivity_Note :::: Note Id 0:::: " + intent.getStringExtra("_extra_note_id_new_"))

        setContent {
            CompositionLocalProvider(LocalPrintManager provides printManager) {
                MainContent(preferenceState.value)
            }
        }

        // Runs only on first creation, so restoring after a configuration change does not repeat
        // the sign-in check or the backup.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                checkSignInState()
            }

            // The backup runs on the IO dispatcher to keep disk and network work off the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO) {
                backupRepository.get().runPendingBackup()
            }
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back sends the task to the background instead of finishing, unless the Compose
                // handler above is enabled.
                moveTaskToBack(true)
            }
        })
    }

    // Asks the user to sign in again when a stored token exists but no account is signed in.
    private suspend fun checkSignInState() {
        try {
            val account = SignedInAccountLookup(signInViewModel).lookup()
            val email   = account?.email
            val token   = signInViewModel.preferences.getString("_last_signed_account_", null)

            // A stored value under the account key with no signed-in email means the user was
            // signed out, so the sign-in intent is launched and its result handled under code 101.
            if (email == null && token != null) {
                val client = signInViewModel.buildSignInClient()
                analyticsHelper.get().trackEvent("signed_out_unexpected")
                startActivityForResult(client.signInIntent, 101)
            }
        } catch (e: Exception) {
            // Errors are reported to Crashlytics and not rethrown, so a failed check never stops
            // startup.
            CrashReporter.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag whenever this activity is destroyed.
        keepAliveOnDestroy = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleHolder.wrapContext(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        // Uses a long extra under a different key from noteId; the -1 default means only
        // non-negative ids open a note, so 7 opens note 7 and a missing extra does nothing. The
        // new intent is not stored, so the lazy values keep the launch intent.
        val noteIdExtra = intent.getLongExtra("_extra_note_id_", -1L)
        println("MainActivity_Note :::: Note Id :::: $noteIdExtra")
        super.onNewIntent(intent)
        if (noteIdExtra >= 0L) {
            openNote(this, noteIdExtra)
        }
    }

    override fun onResume() {
        super.onResume()

        println(
            "MainActivity_Note :::: Note Id 0o0:::: ${this.intent.getStringExtra("_extra_note_id_new_")}" +
                    "  :::: ${this.noteId}"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // A cancelled result or missing data becomes a canceled-status failure. An
            // unsuccessful task becomes its exception, or IllegalStateException when there is
            // none.
            val result: Result<GoogleSignInAccount> = if (resultCode == RESULT_OK && data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                if (task.isSuccessful && task.result != null) {
                    Result.success(task.result)
                } else {
                    Result.failure(task.exception ?: IllegalStateException("Unknown"))
                }
            } else {
                Result.failure(ApiExceptionUtil.fromStatus(Status.RESULT_CANCELED))
            }

            // Only success acts: the account goes to DriveManager and sync is turned on. A failure
            // is ignored.
            result.onSuccess { account ->
                analyticsHelper.get().trackEvent("signed_in_unexpected")
                signInViewModel.onAccountChanged(account)
                backupRepository.get().setSyncEnabled(true)
            }
        }
    }

    companion object {
        @JvmField
        var keepAliveOnDestroy = false
    }
}
