package com.torrodex.coach.presentation.extensions

import androidx.viewbinding.ViewBinding

/**
 * Walks the cause chain starting with the receiver itself; a null receiver yields an empty list.
 */
val Throwable?.throwableList: List<Throwable>
    get() = mutableListOf<Throwable>().apply {
        var current: Throwable? = this@throwableList
        // Stops at the end of the cause chain or when a cause repeats
        while (current != null && !contains(current)) {
            add(current)
            current = current.cause
        }
    }

inline fun <reified T : ViewBinding> ViewBinding.castTo() = this as T
