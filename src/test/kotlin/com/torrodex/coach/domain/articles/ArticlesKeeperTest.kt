/*
 * ArticlesKeeper loads a sport's article categories page by page through a loader function, and
 * the ArticlesPublisher shows the list gathered so far. The keeper stops asking once a page
 * reports NO_NEXT_PAGE. Clearing the category makes the next load start again at page 1.
 */
package com.torrodex.coach.domain.articles

import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.articles.DCArticleCategory
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: the sport keys read the platform (libcore) through the brands.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticlesKeeperTest {

    private val now = Schedulers.trampoline()
    private val publisher = ArticlesPublisher()
    /**
     * The keeper and the test share one publisher: the keeper writes to it, and the test reads
     * from it.
     */
    private val keeper = ArticlesKeeper(publisher, SchedulersWrapper(now, now, now, now, now))

    private fun category(page: Int) = DCArticleCategory("c$page", "category $page", "")

    @Test
    fun categoryPagesLoadUntilTheLastAndAClearStartsOver() {
        val key = SportKey.fromSportId(121)
        val asked = mutableListOf<Int>()
        // Two pages: the first names page 2 as next, the second says there is none.
        val loader = Function<Int, Single<DCPaginationResponse<DCArticleCategory>>> { page ->
            asked += page
            // Page 1 names 2 as the next page, and page 2 names none. Each page carries one
            // category.
            Single.just(DCPaginationResponse(2, if (page == 1) 2 else DCPaginationResponse.NO_NEXT_PAGE, listOf(category(page))))
        }
        // The subscription comes before loading, so each published list is recorded.
        val shown = publisher.observeArticleCategories(key).test()

        // Three loads ask the loader only twice. The third finds no next page and asks nothing.
        repeat(3) { keeper.loadNextCategoryPage(key, loader).blockingAwait() }
        assertEquals(listOf(1, 2), asked)
        assertEquals(listOf(category(1), category(2)), shown.values().last().data)

        keeper.clearCategory(key).blockingAwait()
        keeper.loadNextCategoryPage(key, loader).blockingAwait()
        // After the clear, loading starts over at page 1, and the shown list holds that page
        // alone.
        assertEquals(listOf(1, 2, 1), asked)
        assertEquals(listOf(category(1)), shown.values().last().data)
    }
}
