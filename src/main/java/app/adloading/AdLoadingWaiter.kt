/*
 * Finishes the ad-loading activity once it has stayed resumed for 500 ms; pausing earlier cancels
 * that wait.
 */
package app.adloading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.shady.adsprovider.ui.AdLoadingActivity
import kotlinx.coroutines.delay

suspend fun AdLoadingActivity.waitUntilResumed() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        delay(500)

        finish()
    }
}
