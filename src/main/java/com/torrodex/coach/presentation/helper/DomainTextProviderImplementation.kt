/*
 * Implements DomainTextProvider with texts read from Android string resources, and keeps the
 * user's first name current through a subscription started at construction. General and session
 * strings are built once, on first request, then reused. Vocal feedback strings are rebuilt on
 * every call, so the auto-complete message uses the latest name.
 */
package com.torrodex.coach.presentation.helper

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.texts.GeneralStrings
import com.torrodex.coach.domain.entities.texts.PersonalizedSessionStrings
import com.torrodex.coach.domain.entities.texts.VocalFeedbackStrings
import com.torrodex.coach.domain.gateways.DomainTextProvider
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.R
import io.reactivex.disposables.CompositeDisposable
import toothpick.InjectConstructor

@InjectConstructor
class DomainTextProviderImplementation(
    private val context: Context,
    private val userProfileEntry: UserProfileEntry
) : DomainTextProvider {

    /**
     * Holds the user-change subscription made from init.
     */
    private val userNameSubscription = CompositeDisposable()

    private val generalStringsHolder by lazy {
        GeneralStrings(
            appName = context.getString(R.string.Main_Application_Name),
            appContractTitle = context.getString(R.string.Android_Service_title),
            appContractDescription = context.getString(R.string.Android_Service_subtitle)
        )
    }

    private val personalizedExerciseStringsHolder by lazy {
        PersonalizedSessionStrings(
            warmUpTitle = context.getString(R.string.Personalised_Exercises_Warmup_Phase_Title),
            warmUpEndMessage = context.getString(R.string.Personalised_Exercises_Warmup_Phase_End_message),
            exerciseActionTitle = context.getString(R.string.Personalised_Exercises_Exercise_Action_Phase_Title),
            exerciseRestTitle = context.getString(R.string.Personalised_Exercises_Exercise_Rest_Phase_Title),
            repetitionRestTitle = context.getString(R.string.Personalised_Exercises_Repetition_Rest_Phase_Title),
            recoveryTitle = context.getString(R.string.Personalised_Exercises_Recovery_Phase_Title)
        )
    }

    override fun getGeneralStrings() = generalStringsHolder
    override fun getPersonalizedExcerciceStrings() = personalizedExerciseStringsHolder
    override fun getVocalFeedbackStrings(): VocalFeedbackStrings = VocalFeedbackStrings(
        goText = context.getString(R.string.TTS_Go),
        heartRateTooHigh = context.getString(R.string.TTS_Heart_rate_too_high),
        sessionEndMessage = context.getString(R.string.TTS_Coaching_session_end_message),
        autoCompleteMessage = context.getString(R.string.TTS_Coaching_session_autocompleted, userName)
    )

    /**
     * This is declared before the init block, so its initializer runs first. A name stored by a
     * synchronous emission during subscribe is therefore not overwritten. Until the first
     * emission, the auto-complete message uses this initial value.
     */
    private var userName: String = ""

    /**
     * Each emitted user is reduced to its firstName, which replaces userName.
     */
    private fun subscribeUserName() {
        userNameSubscription.add(userProfileEntry.observeUserChanges()
            .map { user -> user.firstName }
            .subscribe { name ->
                userName = name
            })
    }

    init {
        subscribeUserName()
    }

    /**
     * A wrapper built by Toothpick that hands the injected implementation to DIProvider; its
     * generated factory creates it.
     */
    @InjectConstructor
    class Provider(
        it: DomainTextProviderImplementation
    ) : DIProvider<DomainTextProviderImplementation>(it)
}
