/*
 * Decides whether a usable network is present, and treats an unknown answer as available.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// Treats the network as available when connectivity can't be determined.
fun Context.isNetworkAvailable(): Boolean {
    // Any exception from the system calls makes getOrNull return null, which the trailing elvis
    // turns into true.
    return runCatching {
        // The safe cast gives null when the service is missing or of another type.
        val connectivityManager = getSystemService("connectivity") as? ConnectivityManager
        // Without a ConnectivityManager, the network is assumed available.
        if (connectivityManager != null) {
            // No active network leaves available at false.
            val network = connectivityManager.activeNetwork
            var available = false
            if (network != null) {
                // Missing capabilities also leave it false.
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // Only cellular or Wi-Fi transports count. Other transports report unavailable.
                if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                ) {
                    available = true
                }
            }
            available
        } else {
            true
        }
    }.getOrNull() ?: true
}
