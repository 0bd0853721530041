/*
 * Holds the sentinel -1, which marks a layout resource that was not given.
 */
package com.torrodex.coach.presentation.common.base

object DefaultLayoutId {
    const val LAYOUT_NOT_DEFINED = -1
}
