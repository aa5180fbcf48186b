/*
 * Checks whether the active network uses Wi-Fi transport. A missing connectivity service, no
 * active network or no capabilities each give false.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True while the active network is Wi-Fi, the network that the backup's WIFI setting waits for. */
fun isWifiConnected(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}
