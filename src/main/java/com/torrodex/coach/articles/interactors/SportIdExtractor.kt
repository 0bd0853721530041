/*
 * Maps cached sport items to their sport ids, keeping their order and any duplicates.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.cache5.Result
import com.torrodex.coach.articles.model.SportItem

internal object SportIdExtractor : Function1<Result<List<SportItem>>, List<Int>> {
    override fun invoke(result: Result<List<SportItem>>) = result.data.map { it.sportId }
}
