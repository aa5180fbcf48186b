package xa

import android.content.Intent
import android.net.Uri
import app.ui.ResourceContextHolder

// BaseDecoder.openUrl on its own (BaseDecoder.kt stays out of the build).

fun openUrl(host: ResourceContextHolder, url: String) {
    // Any failure while starting the activity, such as no app handling the intent, is
    // dropped without notice.
    try {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        host.context.startActivity(intent)
    } catch (e: Exception) {
    }
}
