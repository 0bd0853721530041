package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.agreement2.AgreementsFragment
import com.torrodex.coach.articles.blindprogress.BlindProgressFragment
import com.torrodex.coach.articles.chromascreen.ChromaScreen
import com.torrodex.coach.articles.favoritesports.FavoriteSportsFragment
import com.torrodex.coach.articles.flow.EntryPoint
import com.torrodex.coach.articles.fragmentbase.HeightFragment
import com.torrodex.coach.articles.goals.UserGoalsFragment
import com.torrodex.coach.articles.identity.UserIdentityFragment
import com.torrodex.coach.articles.notifications.NotificationsFragment
import com.torrodex.coach.articles.web.SimpleWebFragment
import com.torrodex.coach.articles.webpage.InformationPage
import com.torrodex.coach.articles.weight4.WeightFragment
import com.torrodex.coach.articles.welcome.WelcomeFragment

/**
 * Pages without arguments are singleton objects, so the page instance is shared, yet the provider
 * still runs again on each createFragment call. AnchoredPage is a class because it carries a page
 * item and an anchor. OnboardingFlowPage and OnboardingScreenPage pass fixed constants, so callers
 * cannot choose another screen mode through them. The variant welcome page uses a fully qualified
 * name because both fragment classes are called WelcomeFragment.
 */
object Pages {

    /**
     * Agreements page; a fragment
     * @see AgreementsFragment
     */
    object AgreementsPage : FragmentPage({ AgreementsFragment.newInstance() })

    /**
     * Sport selection page; a fragment
     * @see FavoriteSportsFragment
     */
    object FavoriteSportsPage : FragmentPage({ FavoriteSportsFragment.newInstance() })

    /**
     * Height selection page; a fragment
     * @see HeightFragment
     */
    object HeightPage : FragmentPage({ HeightFragment.newInstance() })

    /**
     * Blind progress page; a fragment
     * @see BlindProgressFragment
     */
    object BlindProgressPage : FragmentPage({ BlindProgressFragment.newInstance() })

    /**
     * Notifications page; a fragment
     * @see NotificationsFragment
     */
    object NotificationsPage : FragmentPage({ NotificationsFragment.newInstance() })

    /**
     * User goals page; a fragment
     * @see UserGoalsFragment
     */
    object OnboardingFlowPage : FragmentPage({ UserGoalsFragment.newInstance(ChromaScreen.ONBOARDING) })

    /**
     * Identity page; a fragment
     * @see UserIdentityFragment
     */
    object OnboardingScreenPage : FragmentPage({ UserIdentityFragment.newInstance(EntryPoint.ON_BOARDING) })

    /**
     * Page that uses web page as a content
     * @see SimpleWebFragment
     */
    class AnchoredPage(page: InformationPage.Item, anchor: String = "") :
        FragmentPage({ SimpleWebFragment.factory.newInstance(page, anchor) })

    /**
     * Weight selection page; a fragment
     * @see WeightFragment
     */
    object WeightPage : FragmentPage({ WeightFragment.newInstance() })

    /**
     * Welcome page; a fragment
     * @see WelcomeFragment
     */
    object WelcomePage : FragmentPage({ WelcomeFragment.FACTORY.newInstance() })

    /**
     * Alternative welcome page; a fragment
     * @see com.torrodex.coach.articles.welcomevariant.WelcomeFragment
     */
    object WelcomeVariantPage : FragmentPage({ com.torrodex.coach.articles.welcomevariant.WelcomeFragment.newInstance() })
}
