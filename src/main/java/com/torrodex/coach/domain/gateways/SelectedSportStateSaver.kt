/*
 * Stores the selected sport id, readable at once or observed as a stream through
 * getSelectedSportSubject.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Flowable

interface SelectedSportStateSaver {
    fun setSelectedSportId(value: Int)
    fun getSelectedSportId(): Int
    fun getSelectedSportSubject(): Flowable<Int>
}
