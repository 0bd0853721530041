/*
 * Keeps the selected sport id under "sport_id", reading 121 when nothing is stored, and publishes
 * each change through a BehaviorSubject. The setter writes synchronously and then emits, and
 * getSelectedSportSubject hands out that stream. There is no distinct filter, so setting the same
 * id twice emits it twice.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.SelectedSportStateSaver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class SelectedSportPreferenceController @Inject constructor(context: Context) : AbstractPreferenceController(preferenceFileName, context), SelectedSportStateSaver {

    /**
     * Initialised during construction by reading the getter, so the first subscriber receives the
     * stored id, or 121.
     */
    private val subject = BehaviorSubject.createDefault(selectedSportId)

    companion object {
        const val preferenceFileName = "selected_sport"
        const val selectedSportPreference = "sport_id"
    }

    override var selectedSportId: Int
        get() = sharedPreferences.getInt(selectedSportPreference, 121)
        set(sportId) = synchronized(this) {
            sharedPreferences.edit().putInt(selectedSportPreference, sportId).commit()
            subject.onNext(sportId)
        }

    override fun getSelectedSportSubject(): Flowable<Int> {
        // hide() keeps callers from casting the stream back to the subject and pushing their own
        // ids.
        return subject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    class Provider @Inject constructor(instance: SelectedSportPreferenceController) : DIProvider<SelectedSportPreferenceController>(instance)
}
