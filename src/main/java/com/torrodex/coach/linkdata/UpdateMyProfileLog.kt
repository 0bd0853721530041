/*
 * On invoke, describes updateMyProfile with the UpdateProfile rendered by its toString at that
 * moment.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.entities.UpdateProfile

class UpdateMyProfileLog(
  private val profile: UpdateProfile
) : () -> String {
  override fun invoke(): String {
    return "updateMyProfile($profile)"
  }
}
