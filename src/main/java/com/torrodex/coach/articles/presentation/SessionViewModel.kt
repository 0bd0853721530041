/*
 * Builds the localized string bundles that the ProfileSource contract hands out: notification
 * strings, warmup phase strings and TTS strings. Each is read from Android resources once, during
 * construction, and the three overrides return those same instances on every call. Property
 * initializers and the init block run top to bottom, so the user-name subscription starts before
 * the strings are built. The TTS autocompletion text contains the user name only if observeUser
 * emits while subscribe runs; otherwise it gets the empty default.
 */
package com.torrodex.coach.articles.presentation

import android.content.Context
import com.torrodex.coach.articles.contract.ProfileSource
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.strings.NotificationStrings
import com.torrodex.coach.articles.strings.TtsStrings
import com.torrodex.coach.articles.strings.WarmupStrings
import com.geonaute.geonaute.R
import io.reactivex.disposables.CompositeDisposable

class SessionViewModel(
    private val context: Context,
    private val userProfileEntry: UserProfileCache
) : ProfileSource {

    /**
     * Collects the user-name subscription created in observeUserName.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The value property is read a few lines below, still during construction, so this lazy does
     * not actually defer the resource reads.
     */
    private val notificationStringsLazy: Lazy<NotificationStrings> = lazy {
        NotificationStrings(
            context.getString(R.string.Main_Application_Name),
            context.getString(R.string.Android_Service_title),
            context.getString(R.string.Android_Service_subtitle)
        )
    }

    private val warmupStringsLazy: Lazy<WarmupStrings> = lazy {
        WarmupStrings(
            context.getString(R.string.Personalised_Exercises_Warmup_Phase_Title),
            context.getString(R.string.Personalised_Exercises_Warmup_Phase_End_message),
            context.getString(R.string.Personalised_Exercises_Exercise_Action_Phase_Title),
            context.getString(R.string.Personalised_Exercises_Exercise_Rest_Phase_Title),
            context.getString(R.string.Personalised_Exercises_Repetition_Rest_Phase_Title),
            context.getString(R.string.Personalised_Exercises_Recovery_Phase_Title)
        )
    }

    /**
     * Starts empty, and stays empty inside ttsStrings unless the user stream emits synchronously
     * on subscribe.
     */
    private var sessionName = ""

    /**
     * Must stay above ttsStrings: placed after it, the TTS text would always be built before the
     * subscription exists and would get the empty name.
     */
    init {
        observeUserName()
    }

    private fun observeUserName() {
        // Every emitted DCUser overwrites sessionName, but later emissions never reach the
        // ttsStrings already built.
        compositeDisposable.add(userProfileEntry.observeUser().map { user: DCUser -> user.name }.subscribe { name ->
            sessionName = name
        })
    }

    private val notificationStrings = notificationStringsLazy.value
    private val warmupStrings = warmupStringsLazy.value

    // The session name is read once, when the strings are built
    private val ttsStrings =
        TtsStrings(
            context.getString(R.string.TTS_Go),
            context.getString(R.string.TTS_Heart_rate_too_high),
            context.getString(R.string.TTS_Coaching_session_end_message),
            context.getString(R.string.TTS_Coaching_session_autocompleted, sessionName)
        )

    /**
     * Returns the instance built at construction, so resource or locale changes after that are not
     * reflected.
     */
    override fun getCalibration(): NotificationStrings {
        return notificationStrings
    }

    override fun getProfile(): TtsStrings {
        return ttsStrings
    }

    override fun getSettings(): WarmupStrings {
        return warmupStrings
    }
}
