package com.torrodex.coach.domain.entities

/**
 * Whether the device has a usable network connection.
 */
data class NetworkStateDto(val isConnected: Boolean)
