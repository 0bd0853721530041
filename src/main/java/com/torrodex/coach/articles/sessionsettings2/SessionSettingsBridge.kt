/*
 * Reads settings from a SessionSettingsActivity passed as a plain Activity. One method copies its
 * globalMode, coaching, indoor and createdByUser values into a SessionSettingsArguments, and the
 * other returns its sessionSettingsViewModel. Any other activity type makes both methods throw
 * FragmentTypeException.
 */
package com.torrodex.coach.articles.sessionsettings2

import android.app.Activity
import com.torrodex.coach.articles.core2.FragmentTypeException
import com.torrodex.coach.articles.sessionsettings.SessionSettingsArguments
import com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel
import com.torrodex.coach.presentation.settings.session.SessionSettingsActivity

object SessionSettingsBridge {
    fun toSessionSettingsState(activity: Activity): SessionSettingsArguments {
        // The message names the actual and the expected class, and the check smart-casts activity
        // for the property reads below.
        if (activity !is SessionSettingsActivity) {
            throw FragmentTypeException("Your activity(${activity.javaClass}) is not ${SessionSettingsActivity::class.java}")
        }
        return SessionSettingsArguments(
                globalMode = activity.globalMode,
                coaching = activity.coaching,
                indoor = activity.indoor,
                createdByUser = activity.createdByUser
        )
    }

    fun getSettingsDelegate(activity: Activity): SessionSettingsViewModel {
        if (activity !is SessionSettingsActivity) {
            throw FragmentTypeException("Your activity(${activity.javaClass}) is not ${SessionSettingsActivity::class.java}")
        }
        return activity.sessionSettingsViewModel
    }
}
