/*
 * Keeps the selected sport id in its own shared-preferences file and republishes every change
 * through a BehaviorSubject, so subscribers first get the current id and then each new one. The
 * subject is seeded from storage when the controller is built. Writes are committed to disk
 * synchronously before the new id is emitted.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.SelectedSportStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class SelectedSportPreferenceController(
        context: Context
) : AbstractPreferenceController(preferenceFileName, context), SelectedSportStateSaver {

    companion object {
        const val preferenceFileName = "selected_sport"
        const val selectedSportPreference = "sport_id"
    }

    private val subject: BehaviorSubject<Int> = BehaviorSubject.createDefault(getSelectedSportId())

    override fun setSelectedSportId(value: Int) {
        // The lock keeps storage and emission in the same order, so two concurrent calls cannot
        // commit in one order and emit in the other.
        synchronized(this) {
            sharedPreferences.edit().putInt(selectedSportPreference, value).commit()
            subject.onNext(value)
        }
    }

    override fun getSelectedSportId(): Int {
        return sharedPreferences
                .getInt(selectedSportPreference, 121)
    }

    override fun getSelectedSportSubject(): Flowable<Int> {
        // LATEST keeps only the newest id for slow consumers, and hide stops callers from casting
        // back to the subject and emitting into it.
        return subject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    @InjectConstructor
    class Provider(
            controller: SelectedSportPreferenceController
    ) : DIProvider<SelectedSportPreferenceController>(controller)
}
