/*
 * Holds the video-related pages: UrlPage builds a FullscreenVideoFragment for the URL passed at
 * construction, and InfoPage builds a StatisticsFragment.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.statistics.StatisticsFragment
import com.torrodex.coach.articles.video2.FullscreenVideoFragment

object VideoPages {
    class UrlPage(url: String) : FragmentPage({ FullscreenVideoFragment.newInstance(url) })

    object InfoPage : FragmentPage({ StatisticsFragment.newInstance() })

    enum class PageKind { Statistics, Video }
}
