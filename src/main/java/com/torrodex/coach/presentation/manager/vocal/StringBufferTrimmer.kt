package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.functions.Function

internal object StringBufferTrimmer : Function<StringBuffer, String> {
    // Drops the last two characters when the buffer is longer than two
    override fun apply(it: StringBuffer): String {
        // For example, length 5 keeps the first 3 characters, and length 2 is returned whole.
        return if (it.length > 2) it.substring(0, it.length - 2) else it.toString()
    }
}
