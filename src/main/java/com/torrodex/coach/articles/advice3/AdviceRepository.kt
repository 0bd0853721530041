package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.core2.t
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.session3.SimpleSession

/**
 * Paged lists are requested by load* calls, which take a refresh flag and return b, and read by
 * observe* calls keyed by the same category id or brand. fetch* calls return their own result.
 */
internal interface AdviceRepository {
    fun loadBrand(brand: SportType, refresh: Boolean): b
    fun fetchBrandCategories(brand: SportType): b0<List<String>>
    fun fetchAdvicesByIds(adviceIds: List<String>): i<List<Advice>>
    fun fetchAdvicesForSession(session: SimpleSession, adviceIds: List<String>): i<List<Advice>>
    fun fetchAdvicesByProgramDetails(program: ProgramSession, adviceIds: List<String>): i<List<Advice>>
    fun fetchAdvicesByProgram(program: Program, adviceIds: List<String>): i<List<Advice>>
    /**
     * Brands and their article links arrive together as one t holding two PaginationResponse
     * values, one for each list.
     */
    fun observeBrands(): i<t<PaginationResponse<SportType>, PaginationResponse<ArticleLink>>>
    fun loadSports(refresh: Boolean): b
    fun loadCategory(categoryId: String, refresh: Boolean, withCoach: Boolean): b
    fun observeCategory(categoryId: String): i<PaginationResponse<Advice>>
    fun observeBrandCategories(brand: SportType): i<PaginationResponse<ArticleLink>>
    fun fetchAdvice(adviceUid: String): b0<Advice>
}
