package com.torrodex.coach.articles.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Checks if the device is connected to a network.
 *
 * This function uses the [hasActiveConnection] method to determine the current network connectivity status.
 *
 * @param context A context used to reach the connectivity service.
 * @return True if the device is connected, false otherwise.
 */
fun isOnline(context: Context): Boolean {
    // Exposes the private hasActiveConnection check under a public name.
    return hasActiveConnection(context)
}

/**
 * Checks if the device has an active network connection.
 *
 * This function utilizes the appropriate methods for different Android API levels to determine the presence
 * of an active network connection. It leverages the `ConnectivityManager` to access network information
 * and check for the transport types Wi-Fi, Cellular or Ethernet.
 *
 * @param context A context used to reach the connectivity service.
 * @return True if the device has an active network connection, false otherwise.
 */
private fun hasActiveConnection(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Check network capabilities for API level 24 (Nougat) and above
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // With no active network this is null, and getNetworkCapabilities then yields null. The
        // check below reports offline in that case.
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // A network whose transports are all outside Wi-Fi, cellular and Ethernet counts as
        // offline. A matching transport alone does not prove internet access.
        hasNetworkTransport(capabilities)
    } else {
        // For older versions, check using NetworkInfo
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null NetworkInfo means no active network, and the safe call turns that into false.
        activeNetwork?.isConnected == true
    }
}

/**
 * Checks if the network capabilities include a supported transport type.
 *
 * This function checks whether the provided network capabilities include Wi-Fi, Cellular or Ethernet transport.
 *
 * @param capabilities The network capabilities object obtained from `ConnectivityManager.getNetworkCapabilities()`.
 * @return True if the network capabilities include a supported transport type, false otherwise.
 */
private fun hasNetworkTransport(capabilities: NetworkCapabilities): Boolean {
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||  // Wi-Fi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||  // Cellular
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)  // Ethernet
}
