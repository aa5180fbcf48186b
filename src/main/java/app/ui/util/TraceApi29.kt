/*
 * Calls android.os.Trace.isEnabled, an API 29 method, for isTraceTagEnabled.
 */
package app.ui.util

internal object TraceApi29 {
    @JvmStatic
    fun isEnabled(): Boolean = android.os.Trace.isEnabled()
}
