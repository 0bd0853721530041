/*
 * Groups brand lists by resource kind and returns the one matching a DCResourceType.
 */
package com.torrodex.coach.data.config.model

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.opinions.DCResourceType

data class ConfigSportsData(
  val sessionsBrands: List<DCBrand>,
  val programBrands: List<DCBrand>,
  val adviceBrand: List<DCBrand>
) {
  fun select(type: DCResourceType): List<DCBrand> {
    // As a when expression with no else, this must cover every DCResourceType, so adding a type
    // stops compilation until it is mapped here; ARTICLE maps to adviceBrand.
    return when (type) {
      DCResourceType.SESSION -> sessionsBrands
      DCResourceType.PROGRAM -> programBrands
      DCResourceType.ARTICLE -> adviceBrand
    }
  }
}
