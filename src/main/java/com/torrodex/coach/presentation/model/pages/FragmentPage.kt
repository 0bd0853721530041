/*
 * Adapts a fragment-building lambda to Page; subclasses supply the lambda and createFragment calls
 * it.
 */
package com.torrodex.coach.presentation.model.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.torrodex.coach.articles.androidnavigation.Page

/**
 * Page backed by a fragment
 * @see Page
 */
open class FragmentPage(private val provider: () -> Fragment) : Page {

    override fun createFragment(factory: FragmentFactory): Fragment {
        // No caching: every call runs the provider again.
        return provider()
    }
}
