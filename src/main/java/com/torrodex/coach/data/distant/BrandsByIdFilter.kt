/*
 * Keeps only the brands whose dcmId is contained in brandIds, in their original order; an empty id
 * list yields an empty result.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.Brand
import io.reactivex.functions.Function

private class BrandsByIdFilter(private val brandIds: List<String?>) : Function<List<Brand>, List<Brand>> {
    override fun apply(brands: List<Brand>): List<Brand> = brands.filter { it.dcmId in brandIds }
}
