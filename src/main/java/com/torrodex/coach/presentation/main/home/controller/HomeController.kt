/*
 * Keeps the home sections in a map keyed by section type and pushes the ordered list to one
 * observer after every change. The observer is set with init. Callers then report each section's
 * state as a button, loading, error, data or hidden, or remove the section. Every such call goes
 * through update, so the observer gets one full list per change. When the list is built, an
 * offline user state turns carousels that have no data into loading ones.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.user.UserState
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.main.home.adapter.item.HomeButtonItem
import com.torrodex.coach.presentation.main.home.adapter.item.HomeCarousel
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem
import com.torrodex.coach.presentation.main.home.adapter.item.SectionButtonType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionCarouselType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionFreeSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionHighlightsType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionNewsType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionPersonalizedSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProAdviceType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProgramType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProgramUnderwayType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionSimpleSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionType

/**
 * Holds the home sections and hands the whole ordered list to the observer on every change.
 */
class HomeController(private val l10n: L10n) {

    /**
     * Holds at most one item per section type; writing a type again replaces its previous item.
     */
    private val sections = mutableMapOf<SectionType, HomeItem>()

    // Unknown until the first state arrives; counted as online meanwhile.
    private var userState: UserState? = null

    /**
     * Does nothing until init is called, so changes made before init still update the map but
     * reach nobody.
     */
    private var observer: (List<HomeItem>) -> Unit = { }

    /**
     * Offline, a carousel that has no data yet shows as loading.
     */
    val currentState: List<HomeItem>
        get() = ORDER.mapNotNull { sections[it] }
            .map { if (userState?.online == false && it is HomeCarousel && it.state !is CarouselState.Data) it.copy(state = CarouselState.Loading) else it }

    fun init(observer: (List<HomeItem>) -> Unit) {
        this.observer = observer
    }

    /**
     * Leaves the sections as they are and changes only how currentState is built, but the list is
     * still pushed again.
     */
    fun setUserState(state: UserState) = update { userState = state }

    fun showButton(type: SectionButtonType) = update { sections[type] = HomeButtonItem(type) }

    fun showProgress(section: SectionCarouselType) = update { sections[section] = HomeCarousel(section, CarouselState.Loading) }

    fun showError(section: SectionCarouselType, message: CharSequence) =
        update { sections[section] = HomeCarousel(section, CarouselState.Error(message)) }

    /**
     * Two or more catalog items get a trailing see-all card.
     */
    fun showContent(section: SectionCarouselType, items: List<CarouselItem>) = update {
        val more = when (section) {
            SectionSimpleSessionType -> R.string.Home_Simple_Sessions_More_item_Title
            SectionProgramType -> R.string.Home_Programs_More_item_Title
            SectionProAdviceType -> R.string.Home_Advices_More_item_Title
            else -> null
        }
        // Only the three catalog carousels have a see-all title, so only they can get the card.
        // For example, one program item stays alone, while two become three entries.
        val content = if (more != null && items.size > 1) items + SeeAllItem(l10n.resolveString(more).toString(), R.color.vtmn_cobalt500) else items
        sections[section] = HomeCarousel(section, CarouselState.Data(content))
    }

    /**
     * Removing drops the type from currentState entirely, whereas hideContent keeps a Hidden
     * carousel in its place.
     */
    fun hideSection(section: SectionCarouselType) = update { sections.remove(section) }

    fun hideContent(section: SectionCarouselType) = update { sections[section] = HomeCarousel(section, CarouselState.Hidden) }

    /**
     * The mutation runs first, so the observer gets a list built from the updated map and user
     * state.
     */
    private fun update(action: () -> Unit) {
        action()
        observer(currentState)
    }

    companion object {
        /**
         * Sets the display order. A type missing from this list never appears, and listed types
         * not yet in the map are skipped.
         */
        private val ORDER = listOf(
            SectionProgramUnderwayType, SectionFreeSessionType, SectionHighlightsType, SectionNewsType,
            SectionSimpleSessionType, SectionProgramType, SectionProAdviceType, SectionPersonalizedSessionType,
        )
    }
}
