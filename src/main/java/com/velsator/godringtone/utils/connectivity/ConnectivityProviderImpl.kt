/*
 * Translates default-network callbacks into NetworkState values and passes each one to every
 * current listener. The listener set also works as a usage count: adding the first listener
 * registers the system callback, and removing the last one unregisters it.
 */
package com.velsator.godringtone.utils.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.ConnectivityStateListener
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.NetworkState

/**
 * Listens to the default network only while at least one listener is added; callbacks arrive on
 * the main looper.
 */
class ConnectivityProviderImpl(private val cm: ConnectivityManager) : ConnectivityProvider {

    private val listeners = mutableSetOf<ConnectivityStateListener>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // May fire repeatedly for one network, so listeners can receive equal ConnectedState
            // values in a row.
            dispatchChange(
                NetworkState.ConnectedState(
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                )
            )
        }

        override fun onLost(network: Network) {
            dispatchChange(NetworkState.NotConnectedState)
        }
    }

    override fun addListener(listener: ConnectivityStateListener) {
        // add returns false for a listener already present, so a duplicate never registers the
        // same callback twice, which ConnectivityManager rejects.
        if (listeners.add(listener) && listeners.size == 1) {
            cm.registerDefaultNetworkCallback(networkCallback, Handler(Looper.getMainLooper()))
        }
    }

    override fun removeListener(listener: ConnectivityStateListener) {
        // Removing an unknown listener changes nothing and never unregisters a callback that is
        // not registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            cm.unregisterNetworkCallback(networkCallback)
        }
    }

    private fun dispatchChange(state: NetworkState) {
        // A copy, so a listener may remove itself while being told.
        listeners.toList().forEach { it.onStateChange(state) }
    }
}
