/*
 * Turns a fragment into the NotificationsPresenterFactory that a NotificationsFragment exposes as
 * its viewModel property.
 */
package com.torrodex.coach.articles.fragmenthost

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.notifications.NotificationsFragment
import com.torrodex.coach.articles.notifications.NotificationsPresenterFactory

object FragmentHostResolver
{
    // Only NotificationsFragment is accepted. Any other fragment throws TypeCastException, which names its actual
    // class.
    fun resolveHost(fragment: Fragment): NotificationsPresenterFactory
    {
        // The smart cast in the is-branch lets viewModel be read without an explicit cast.
        return when (fragment)
        {
            is NotificationsFragment -> fragment.viewModel
            else -> throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${NotificationsFragment::class.java}"
            )
        }
    }
}
