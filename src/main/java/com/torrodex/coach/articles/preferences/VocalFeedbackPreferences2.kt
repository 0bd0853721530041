/*
 * Stores voice-feedback settings and republishes each one as a stream: a flag that picks time or
 * distance mode, an hours/minutes pair and a km/hundreds-of-meters pair. Each setter writes its
 * key with apply(), then rebuilds the combined total from the new value and the other stored part.
 * It pushes that total into a lazily created BehaviorSubject. Time totals are in seconds and
 * distance totals in meters. Which key a public method reads or writes is set by the key constant
 * it uses, not by its name.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.ProgramProgress
import com.torrodex.coach.articles.feedback.FeedbackMode
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class VocalFeedbackPreferences2(
        context: Context
):PreferenceStore(PREF_NAME, context), ProgramProgress {

    // Falls back to TIME when the stored mode can't be read
    private val modeSubject : BehaviorSubject<FeedbackMode> by lazy { BehaviorSubject.create<FeedbackMode>().also { result -> observeSelectedItem().subscribe({ result.onNext(it) },{result.onNext(FeedbackMode.TIME) })} }
    /**
     * Created on first use and seeded with the stored hours and minutes, so a subscriber gets a
     * total without waiting for a setter.
     */
    private val timeSubject : BehaviorSubject<Int> by lazy { BehaviorSubject.create<Int>().also { result -> emitTime(result, getSelectedIndex(), getProgress())} }
    private val distanceSubject : BehaviorSubject<Int> by lazy { BehaviorSubject.create<Int>().also { result -> emitDistance(result, getWeekCount(), getSessionCount())} }

    companion object {
        private const val PREF_KEY_IS_TIME = "vocal_frequency_feedback in time key"
        private const val PREF_KEY_HOUR = "vocal_frequency_feedback hours key"
        private const val PREF_KEY_MINUTES = "vocal_frequency_feedback minutes key"
        private const val PREF_KEY_KM = "vocal_frequency_feedback km key"
        private const val PREF_KEY_METERS = "vocal_frequency_feedback meters key"
        private const val PREF_NAME = "vocal_frequency_feedback_setting"
    }


    private fun modeFromFlag(flag: Boolean) = when(flag){
        true-> FeedbackMode.TIME
        false-> FeedbackMode.DISTANCE
    }

    /**
     * The second argument counts hundreds of meters: km=2, m=5 gives 2000+500 = 2500.
     */
    private fun emitDistance(subject: Subject<Int>, km: Int, m: Int) {
        subject.onNext(km * 1000 + m * 100)
    }

    /**
     * Gives seconds: h=1, m=30 gives (60+30)*60 = 5400, and the stored defaults of 0 h and 5 min
     * give 300.
     */
    private fun emitTime(subject: Subject<Int>, h: Int, m: Int) {
        subject.onNext((h * 60 + m) * 60)
    }

    /**
     * An absent key reads as false, so DISTANCE is the mode until one is saved.
     */
    private fun readModeFromPrefs(): FeedbackMode = preferences.getBoolean(PREF_KEY_IS_TIME,false).let { modeFromFlag(it)}

    private fun modeToFlag(mode: FeedbackMode) = when (mode) {
        FeedbackMode.TIME -> true
        FeedbackMode.DISTANCE -> false
    }

    /**
     * Defaults are 0 hours, 5 minutes, 1 km and 0 hundreds of meters.
     */
    override fun getSelectedIndex() : Int = preferences.getInt(PREF_KEY_HOUR,0)

    override fun getProgress(): Int = preferences. getInt(PREF_KEY_MINUTES,5)

    override fun getSessionCount(): Int = preferences. getInt(PREF_KEY_METERS,0)

    override fun getWeekCount(): Int = preferences.getInt(PREF_KEY_KM, 1)

    /**
     * apply() updates the in-memory values at once, so the read of the meters part that follows
     * sees current data.
     */
    override fun setSessionIndex(position: Int) {
        preferences.edit().putInt(PREF_KEY_KM, position).apply()
        emitDistance(distanceSubject, position, getSessionCount())
    }

    override fun setWeekIndex(position: Int) {
        preferences.edit().putInt(PREF_KEY_METERS,position).apply()
        emitDistance(distanceSubject, getWeekCount(), position)
    }

    /**
     * Writes the minutes and emits the new time total with the stored hours.
     */
    override fun setProgress(progress: Int) {
        preferences.edit().putInt(PREF_KEY_MINUTES, progress).apply()
        emitTime(timeSubject, getSelectedIndex(), progress)
    }

    override fun setItemCount(count: Int) {
        preferences.edit().putInt(PREF_KEY_HOUR, count).apply()
        emitTime(timeSubject, count, getProgress())
    }

    /**
     * If this call first creates modeSubject, the lazy init reads the flag just written and emits
     * it, and then the item is emitted a second time.
     */
    override fun setSelectedItem(item: FeedbackMode) {
        preferences.edit().putBoolean(PREF_KEY_IS_TIME, modeToFlag(item)).apply()
        modeSubject.onNext(item)
    }

    /**
     * Emits distance totals in meters. LATEST keeps only the newest value when a consumer lags.
     */
    override fun observeSelectedIndex(): Flowable<Int> {
        return distanceSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .C(50, TimeUnit.MILLISECONDS)
    }

    override fun observeSessionIndex(): Flowable<Int> {
        return timeSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .C(50, TimeUnit.MILLISECONDS)
    }

    /**
     * Reads the stored flag again on each subscription, not the subject's latest value.
     */
    override fun observeSelectedItem(): Single<FeedbackMode> {
        return Single.fromCallable { readModeFromPrefs() }
    }

    /**
     * distinctUntilChanged drops repeated modes, such as the duplicate that setSelectedItem emits
     * when it first creates the subject.
     */
    override fun observeItems(): Flowable<FeedbackMode> {
        return modeSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
    }

}
