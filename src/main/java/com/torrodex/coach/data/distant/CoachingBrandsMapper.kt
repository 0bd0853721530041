/*
 * Converts each fetched Brand into a CoachingBrand through CommonConverters, one to one and in the
 * same order, as an RxJava mapping function.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.Brand
import com.torrodex.coach.data.converter.coaching.CommonConverters
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import io.reactivex.functions.Function

private object CoachingBrandsMapper : Function<List<Brand>, List<CoachingBrand>> {
    override fun apply(brands: List<Brand>): List<CoachingBrand> = brands.map { CommonConverters.convertBrand(it) }
}
