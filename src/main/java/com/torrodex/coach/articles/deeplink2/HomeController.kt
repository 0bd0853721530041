/*
 * Keeps the home screen's sections in a map keyed by section type and republishes the whole list
 * whenever it changes. Each show or hide call goes through update, which edits the map and then
 * hands the result of buildItems to the single observer. Every assignment to userState does the
 * same. buildItems drops hidden (null) sections, orders the rest by HomeItemType.typeOrder and
 * rewrites each one for the current online state, so offline users see loading placeholders or
 * goal counts instead of live data. observe must be called before the first update or userState
 * assignment, because the observer is read without a check.
 */
package com.torrodex.coach.articles.deeplink2

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserState2
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.mx.HomeAdvicesType
import com.torrodex.coach.articles.mx.HomeCarouselItem
import com.torrodex.coach.articles.mx.HomeDefinedUserGoalsItem
import com.torrodex.coach.articles.mx.HomeDomainItemType
import com.torrodex.coach.articles.mx.HomeEmptyUserGoalsItem
import com.torrodex.coach.articles.mx.HomeFreeSessionItem
import com.torrodex.coach.articles.mx.HomeFreeSessionType
import com.torrodex.coach.articles.mx.HomeHighlightsType
import com.torrodex.coach.articles.mx.HomeItem
import com.torrodex.coach.articles.mx.HomeItemType
import com.torrodex.coach.articles.mx.HomeItemTypeGroup
import com.torrodex.coach.articles.mx.HomeOfflineUserGoalsItem
import com.torrodex.coach.articles.mx.HomePersonalisedExercisesItem
import com.torrodex.coach.articles.mx.HomePersonalisedExercisesType
import com.torrodex.coach.articles.mx.HomeProgramsType
import com.torrodex.coach.articles.mx.HomeProgramsUnderwayType
import com.torrodex.coach.articles.mx.HomeSimpleSessionsType
import com.torrodex.coach.articles.mx.HomeUserGoalsItem
import com.torrodex.coach.articles.mx.HomeUserGoalsType
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class HomeController(
    private val localizer: TextFormatter,
) {

    /**
     * A null value marks a section as hidden but keeps its key. Insertion order never reaches the
     * screen, because buildItems re-sorts the entries by type rank.
     */
    private val sections = LinkedHashMap<HomeItemType, HomeItem?>()

    /**
     * Built the first time a simple-sessions carousel gets two or more items. The same instance is
     * appended on every later call.
     */
    private val simpleSessionsMoreItem
            by lazy {
                SeeAllItem(
                    title = localizer.getText(R.string.Home_Simple_Sessions_More_item_Title).toString(),
                    colorResId = R.color.vtmn_cobalt500
                )
            }

    /**
     * Built on first use in the same way, for the programs carousel.
     */
    private val programsMoreItem
            by lazy {
                SeeAllItem(
                    title = localizer.getText(R.string.Home_Programs_More_item_Title).toString(),
                    colorResId = R.color.vtmn_cobalt500
                )
            }

    private val advicesMoreItem
            by lazy {
                SeeAllItem(
                    title = localizer.getText(R.string.Home_Advices_More_item_Title).toString(),
                    colorResId = R.color.vtmn_cobalt500
                )
            }

    /**
     * Every assignment republishes the list, even when the new state equals the old one, because
     * the handler ignores both values. This re-runs the offline adaptation in adaptItem for every
     * stored section.
     */
    var userState: UserState2 by Delegates.observable(UserState2(AuthState.GUEST, false)) { _, _, _ ->
        update()
    }

    private lateinit var observer: (List<HomeItem>) -> Unit

    fun observe(observer: (List<HomeItem>) -> Unit) {
        this.observer = observer
    }

    /**
     * The action changes the shared map in place before the list is rebuilt. The default no-op
     * only re-emits, which is what the userState handler relies on.
     */
    internal fun update(action: (MutableMap<HomeItemType, HomeItem?>) -> Unit = { }) {
        action(sections)
        observer(buildItems())
    }

    fun buildItems(): List<HomeItem> {
        // Read once, so every section in one build is adapted against the same state.
        val userState = userState
        // This flag only reaches the debug log in createSortComparator; the ordering does not
        // depend on it.
        val hasUnderway = sections[HomeProgramsUnderwayType] != null
        // Nulls are filtered out before sorting and again by mapNotNull, because adaptItem can
        // also turn a stored goals item into null when offline.
        return sections.filterValues { it != null }
            .toSortedMap(
                createSortComparator(hasUnderway)
            )
            .values
            .mapNotNull { item -> item?.let { adaptItem(it, userState) } }
    }

    /**
     * Section kinds whose content does not depend on connectivity pass through unchanged. Carousel
     * and goals items are rewritten for the current state. The casts rely on the show methods
     * storing a HomeCarouselItem under carousel keys and a HomeUserGoalsItem under
     * HomeUserGoalsType.
     */
    private fun adaptItem(
        item: HomeItem,
        userState: UserState2
    ): HomeItem? = when (val type = item.type) {
        is HomeItemTypeGroup -> when (type) {
            HomeFreeSessionType,
            HomePersonalisedExercisesType -> item
        }

        is HomeDomainItemType -> when (type) {
            HomeProgramsUnderwayType,
            HomeHighlightsType -> item
            HomeSimpleSessionsType,
            HomeProgramsType,
            HomeAdvicesType -> (item as HomeCarouselItem).carouselItemFor(userState)
        }

        is HomeUserGoalsType -> (item as HomeUserGoalsItem).goalsItemFor(userState)
    }

    /**
     * Online, the stored state is shown as it is. Offline, any idle, failed or empty carousel is
     * shown as loading instead. For example, showItems with no items while offline stores Error(),
     * and this function turns it into Loading.LOADING.
     */
    private fun HomeCarouselItem.carouselItemFor(userState: UserState2): HomeItem =
        if (userState.online) {
            identity()
        } else {
            when (state) {
                is CarouselState.Data2 ->
                    if (hasNoItems()) {
                        HomeCarouselItem(type, CarouselState.Loading.LOADING)
                    } else {
                        identity()
                    }

                CarouselState.Idle.IDLE ->
                    HomeCarouselItem(type, CarouselState.Loading.LOADING)

                is CarouselState.Error ->
                    HomeCarouselItem(type, CarouselState.Loading.LOADING)

                else -> identity()
            }
        }

    /**
     * Offline, a list of defined goals is reduced to its count, and an empty list yields null,
     * which drops the section from the build.
     */
    private fun HomeUserGoalsItem.goalsItemFor(userState: UserState2): HomeItem? =
        when (this) {
            is HomeDefinedUserGoalsItem ->
                if (userState.online) {
                    identity()
                } else {
                    HomeOfflineUserGoalsItem(items.size)
                }

            is HomeEmptyUserGoalsItem ->
                if (userState.online) {
                    identity()
                } else {
                    null
                }

            is HomeOfflineUserGoalsItem -> identity()
        }

    private fun HomeItem.identity() = this

    /**
     * Same as showItems with no items: hidden when online, an error state when offline.
     */
    fun showEmptySection(section: HomeDomainItemType) {
        showItems(section, emptyList())
    }

    /**
     * Keeps the key with a null value, so buildItems skips the section until a show call fills it
     * again.
     */
    fun hideSection(section: HomeDomainItemType) {
        update { it[section] = null }
    }

    fun updateSectionType(type: HomeItemTypeGroup) {
        update {
            // Each group type maps to one fixed item, so repeated calls replace the entry with the
            // same object.
            it[type] = when (type) {
                HomeFreeSessionType -> HomeFreeSessionItem
                HomePersonalisedExercisesType -> HomePersonalisedExercisesItem
            }
        }
    }

    /**
     * The online flag is read when the items arrive. A later userState change only re-adapts the
     * stored state, so an Error stored while offline stays an Error after going online until the
     * section is shown again.
     */
    fun showItems(section: HomeDomainItemType, items: List<CarouselItem>) {
        update {
            it[section] = HomeCarouselItem(
                section,
                when {
                    items.isEmpty() ->
                        if (userState.online) {
                            CarouselState.Hidden.HIDDEN
                        } else {
                            CarouselState.Error()
                        }

                    // A single item gets no see-all entry. With three programs, for example, the
                    // carousel holds four entries, with programsMoreItem last.
                    items.size == 1 -> CarouselState.Data2(items)

                    else ->
                        CarouselState.Data2(
                            when (section) {
                                HomeSimpleSessionsType -> items + simpleSessionsMoreItem

                                HomeProgramsType -> items + programsMoreItem

                                HomeAdvicesType -> items + advicesMoreItem

                                else -> items
                            }
                        )
                }
            )
        }
    }

    /**
     * A null label falls back to the text Unknown. Offline, carouselItemFor still shows this error
     * as loading.
     */
    fun showLabel(section: HomeDomainItemType, label: CharSequence?) {
        update {
            it[section] =
                HomeCarouselItem(
                    section,
                    CarouselState.Error(
                        label ?: "Unknown"
                    )
                )
        }
    }

    /**
     * Idle is shown as loading only when offline; online it is passed to the view unchanged.
     */
    fun showLoading(section: HomeDomainItemType) {
        update { it[section] = HomeCarouselItem(section, CarouselState.Idle.IDLE) }
    }

    fun showGoals(items: List<UserGoalDomain>, show: Boolean) {
        update {
            // && binds before ||, so the section is null when show is false, or when offline with
            // no goals. Otherwise offline gives a count-only item, and online gives an empty or a
            // defined item. For example, offline with five goals stores
            // HomeOfflineUserGoalsItem(5).
            it[HomeUserGoalsType] =
                if (!show || !userState.online && items.isEmpty()) null
                else
                    if (!userState.online)
                        HomeOfflineUserGoalsItem(items.size)
                    else
                        if (items.isEmpty())
                            HomeEmptyUserGoalsItem
                        else
                            HomeDefinedUserGoalsItem(items)
        }
    }

    companion object {

        const val viewTypeCount = 8

        private val logger by lazyLogger("HomeController")

        /**
         * The flag is only written to the log, and only when debug logging is on. The comparator
         * orders by type rank alone.
         */
        private fun createSortComparator(hasUnderway: Boolean): Comparator<HomeItemType> {
            logger.takeIf { it.isDebugEnabled }?.info("sort with args(hasUnderway = {})", hasUnderway)

            return Comparator { first, second -> compareItems(first, second) }
        }

        /**
         * Ranks come from typeOrder, keyed by each type's class, and lower ranks go first: ranks 0
         * and 3 give a negative result, putting the first type ahead. Keys that compare equal
         * merge into one sorted-map entry, so each shown type needs its own rank.
         */
        private fun compareItems(first: HomeItemType, second: HomeItemType): Int {
            val (p1, p2) =
                HomeItemType.typeOrder.run { getValue(first::class) to getValue(second::class) }

            // Types missing from the order map are sorted last
            if (logger.isDebugEnabled) {
                if (p1 == Integer.MAX_VALUE) {
                    logUnsupportedItem(first)
                }
                if (p2 == Integer.MAX_VALUE) {
                    logUnsupportedItem(second)
                }
            }

            return p1.compareTo(p2)
        }

        /**
         * Called once for each unranked operand in every comparison, so one such type can be
         * logged many times during a single sort.
         */
        private fun logUnsupportedItem(item: HomeItemType) =
            logger.warn("Unsupported home view widget detected. It will be moved to the end. {}", item)
    }
}
