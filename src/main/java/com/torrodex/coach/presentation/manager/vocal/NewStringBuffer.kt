/*
 * Creates a new, empty StringBuffer each time it is invoked.
 */
package com.torrodex.coach.presentation.manager.vocal

internal object NewStringBuffer : () -> StringBuffer {
    override fun invoke(): StringBuffer {
        return StringBuffer()
    }
}
