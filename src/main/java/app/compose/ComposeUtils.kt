package app.compose

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import android.content.ContextWrapper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.model.UserPreference
import app.preferences.AdEvent
import app.preferences.AdEventLoaded

/** The activity a context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}

object ComposeUtils {
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = context.findActivity()

    /** The loaded preferences, or the defaults while they are not loaded. */
    @JvmStatic
    fun getConfigOrDefault(event: AdEvent?): UserPreference = (event as? AdEventLoaded)?.preference ?: UserPreference.DEFAULT

    /** Shows the string resource resId in a short toast. */
    @JvmStatic
    fun showToastRes(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /** The content Uri of [file] through the app's FileProvider ("<package>.provider"), for sharing. */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
