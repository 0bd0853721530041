/*
 * Checks HomeController without a screen: the test keeps the last item list the controller hands
 * to its init callback. It feeds three carousel sections and one button section, in the reverse of
 * the order expected, and then checks the order the controller emits and each carousel's items.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.main.home.adapter.item.HomeCarousel
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem
import com.torrodex.coach.presentation.main.home.adapter.item.SectionFreeSessionType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionHighlightsType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionProgramType
import com.torrodex.coach.presentation.main.home.adapter.item.SectionSimpleSessionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed's sections: their order, and the see-all card that ends a catalogue of two or more. */
@RunWith(RobolectricTestRunner::class)
class HomeControllerTest {

    @Test
    fun sectionsKeepTheirOrderAndOnlyCataloguesOfTwoOrMoreEndWithSeeAll() {
        var shown = emptyList<HomeItem>()
        // init registers the callback, and each call replaces shown, so only the latest list is
        // asserted.
        val controller = HomeController(UiL10n).apply { init { shown = it } }
        val a = SeeAllItem("a")
        val b = SeeAllItem("b")

        // Program, simple sessions, highlights, then the free-session button: the expected order
        // is the reverse, so it must come from the controller, not from the call order.
        controller.showContent(SectionProgramType, listOf(a, b))
        controller.showContent(SectionSimpleSessionType, listOf(a))
        controller.showContent(SectionHighlightsType, listOf(a, b))
        controller.showButton(SectionFreeSessionType)

        assertEquals(listOf(SectionFreeSessionType, SectionHighlightsType, SectionSimpleSessionType, SectionProgramType), shown.map { it.type })
        // items(i) casts the i-th item to a HomeCarousel in its Data state, and a wrong type fails
        // the cast.
        fun items(i: Int) = ((shown[i] as HomeCarousel).state as CarouselState.Data).items
        // Highlights, given [a, b], keeps exactly two items: no see-all is added there.
        assertEquals(listOf(a, b), items(1))
        assertEquals(listOf(a), items(2))
        // Program, given [a, b], ends with a third item, its see-all card, whose title comes from
        // UiL10n and must not be blank.
        assertEquals(3, items(3).size)
        assertTrue((items(3).last() as SeeAllItem).title.isNotBlank())
    }
}
