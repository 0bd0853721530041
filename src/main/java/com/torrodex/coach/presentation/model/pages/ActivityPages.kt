/*
 * Declares two singleton pages, each passing FragmentPage a lambda that creates a new manual
 * session-details or sport-chooser fragment.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.duration.ManualSessionDetailsFragment
import com.torrodex.coach.articles.sportchooser.ManualSportChooserFragment

object ActivityPages {
    object ChallengePage : FragmentPage({ ManualSessionDetailsFragment.newInstance() })

    object BadgePage : FragmentPage({ ManualSportChooserFragment.newInstance() })
}
