/*
 * Implements BatchEnabler by forwarding the enabled flag unchanged to EventRepository.setSelected.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.contract.EventRepository

class BatchEnablerImpl(private val batchManager: EventRepository) : BatchEnabler {
    override fun setEnabled(enabled: Boolean) {
        batchManager.setSelected(enabled)
    }
}
