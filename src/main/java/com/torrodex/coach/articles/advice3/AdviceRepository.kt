package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import kotlin.Pair
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession

/**
 * Paged lists are requested by load* calls, which take a refresh flag and return Completable, and read by
 * observe* calls keyed by the same category id or brand. fetch* calls return their own result.
 */
interface AdviceRepository {
    fun loadBrand(brand: SportType, refresh: Boolean): Completable
    fun fetchBrandCategories(brand: SportType): Single<List<String>>
    fun fetchAdvicesByIds(adviceIds: List<String>): Flowable<List<Advice>>
    fun fetchAdvicesForSession(session: SimpleSession, adviceIds: List<String>): Flowable<List<Advice>>
    fun fetchAdvicesByProgramDetails(program: ProgramSession, adviceIds: List<String>): Flowable<List<Advice>>
    fun fetchAdvicesByProgram(program: Program, adviceIds: List<String>): Flowable<List<Advice>>
    /**
     * Brands and their article links arrive together as one Pair holding two PaginationResponse
     * values, one for each list.
     */
    fun observeBrands(): Flowable<Pair<PaginationResponse<SportType>, PaginationResponse<ArticleLink>>>
    fun loadSports(refresh: Boolean): Completable
    fun loadCategory(categoryId: String, refresh: Boolean, withCoach: Boolean): Completable
    fun observeCategory(categoryId: String): Flowable<PaginationResponse<Advice>>
    fun observeBrandCategories(brand: SportType): Flowable<PaginationResponse<ArticleLink>>
    fun fetchAdvice(adviceUid: String): Single<Advice>
}
