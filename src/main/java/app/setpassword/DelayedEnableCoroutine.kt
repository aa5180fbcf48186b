/*
 * Coroutine body that waits 250 ms, then sets the view model's ready flag to true.
 */
package app.setpassword

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedEnableCoroutine(viewModel: SetPasswordViewModel): suspend CoroutineScope.() -> Unit = {
    delay(250L)
    viewModel.ready.value = true
}
