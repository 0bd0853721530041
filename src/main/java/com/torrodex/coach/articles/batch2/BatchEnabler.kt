/*
 * Contract with a single boolean setter that enables or disables the batch feature.
 */
package com.torrodex.coach.articles.batch2

interface BatchEnabler {
    fun setEnabled(enabled: Boolean)
}
