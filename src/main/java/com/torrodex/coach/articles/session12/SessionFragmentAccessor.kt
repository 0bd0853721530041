/*
 * Gives callers that hold a plain Fragment the view model and the session id of a
 * PersonalizedSessionEditorFragment, checking the type first.
 */
package com.torrodex.coach.articles.session12

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.hiltfragment3.PersonalisedSessionFactory
import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment
import kotlin.TypeCastException

/**
 * Any fragment other than PersonalizedSessionEditorFragment throws TypeCastException naming its actual class,
 * instead of a ClassCastException.
 */
object SessionFragmentAccessor {

    fun getSessionRecord(fragment: Fragment): PersonalisedSessionFactory {
        // Past this check the compiler smart-casts fragment, so getViewModel() and sessionId are
        // reached without an explicit cast.
        if (fragment !is PersonalizedSessionEditorFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not " + PersonalizedSessionEditorFragment::class.java)
        }
        return fragment.getViewModel()
    }

    fun getSessionId(fragment: Fragment): String {
        // Same check as in getSessionRecord, repeated so that each accessor can be called on its
        // own.
        if (fragment !is PersonalizedSessionEditorFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not " + PersonalizedSessionEditorFragment::class.java)
        }
        return fragment.sessionId
    }

}
