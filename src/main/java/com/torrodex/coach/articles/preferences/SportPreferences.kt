/*
 * Keeps one integer under "sport_id" in its own preference file, read back as SPORT_RUNNING until
 * first written, and republishes it as a stream. setCount writes to disk first, then pushes the
 * value, so subscribers never see a value that has not yet been stored.
 */
package com.torrodex.coach.articles.preferences

import android.annotation.SuppressLint
import android.content.Context
import com.torrodex.coach.articles.contract.CounterState
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class SportPreferences(
        context: Context
):PreferenceStore(PREF_NAME, context), CounterState {

    companion object {
        private const val PREF_KEY_SPORT_ID = "sport_id"
        private const val PREF_NAME = "selected_sport"
        private const val SPORT_RUNNING = 121
    }

    /**
     * Seeded from storage at construction, so each new subscriber gets the current id at once.
     */
    private val sportSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(getCount())

    override fun observeCount(): Observable<Int> {
        return sportSubject.hide()
    }

    @SuppressLint("ApplySharedPref")
    override fun setCount(count: Int) {
        // The lock keeps the write and its emission paired when two threads call setCount at the
        // same time.
        synchronized(this){
            preferences.edit().putInt(PREF_KEY_SPORT_ID, count).commit()
            sportSubject.onNext(count)
        }
    }

    override fun getCount() = preferences.getInt(PREF_KEY_SPORT_ID, SPORT_RUNNING)
}
