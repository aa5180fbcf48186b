package app.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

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
}
