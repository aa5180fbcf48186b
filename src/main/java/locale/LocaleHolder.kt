/*
 * Applies the locale Lingver has stored to a context. It copies the current configuration, sets
 * the locale on the copy, and uses the copy twice.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import com.yariksoffice.lingver.Lingver

/**
 * Puts the locale that Lingver keeps on a context: on its resources, and on the context returned.
 */
object LocaleHolder {
    fun wrapContext(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        // Lingver must be initialized before this runs; the !! throws while its instance is null.
        configuration.setLocale(Lingver.instance!!.store.getLocale())
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The old resources were updated in place above, and the returned context carries the same
        // locale, so both paths agree.
        return context.createConfigurationContext(configuration)
    }
}
