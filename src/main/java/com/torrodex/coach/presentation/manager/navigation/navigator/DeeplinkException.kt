/*
 * Exception subclass that carries only a message string.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

class DeeplinkException(message: String) : Exception(message)
