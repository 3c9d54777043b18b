/*
 * Carries one flag telling whether the network is connected.
 */
package com.galdetia.pocstar.common.bean.event.forward

class NetworkConnectedStateEvent(isConnected: Boolean) {
    val isConnected: Boolean

    init {
        this.isConnected = isConnected
    }
}
