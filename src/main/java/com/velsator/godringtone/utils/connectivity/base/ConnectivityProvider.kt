/*
 * Contract for watching connectivity: listeners receive NetworkState values, and createProvider
 * returns the ConnectivityManager-backed implementation.
 */
package com.velsator.godringtone.utils.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import com.velsator.godringtone.utils.connectivity.ConnectivityProviderImpl

interface ConnectivityProvider {

    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    sealed class NetworkState {
        object NotConnectedState : NetworkState()
        // hasInternet false means a network is up without the internet capability.
        data class ConnectedState(val hasInternet: Boolean) : NetworkState()
    }

    companion object {
        /**
         * Each call builds a new provider with its own listener set.
         */
        fun createProvider(context: Context): ConnectivityProvider =
            ConnectivityProviderImpl(context.getSystemService(ConnectivityManager::class.java))
    }
}
