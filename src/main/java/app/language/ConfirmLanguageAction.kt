/*
 * Runs when the user confirms the picker. The locale goes to Lingver, the preference records that
 * a language was chosen, and the host activity is relaunched as a new instance of its own class
 * before finishing.
 */
package app.language

import android.content.Context
import android.content.Intent
import app.ads.AdConfigHolder
import app.compose.findActivity
import cafe.adriel.voyager.navigator.Navigator
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.CoroutineScope

/**
 * Applies and keeps the selected language, marks the language as set, then starts the activity
 * again with "_extra_restart_", so it opens on the main screen in the new language.
 */
class ConfirmLanguageAction(
    private val viewModel: LanguageViewModel,
    private val adConfig: AdConfigHolder,
    private val screen: LanguageScreen,
    private val context: Context,
    private val scope: CoroutineScope,
    private val backStack: Navigator,
) : () -> Unit {
    override fun invoke() {
        // Lingver.instance must be initialised before this runs; the !! throws otherwise.
        Lingver.instance!!.setLocale(context, viewModel.selectedLanguage.value.code)
        viewModel.prefDataSource.update { it.setHasSetLanguage() }
        // With no activity behind the context, the locale and flag are still saved but nothing
        // restarts.
        val activity = context.findActivity() ?: return
        activity.startActivity(Intent(activity, activity.javaClass).putExtra("_extra_restart_", true))
        activity.finish()
    }
}
