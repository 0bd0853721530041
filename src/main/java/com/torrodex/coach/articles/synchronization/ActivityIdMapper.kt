/*
 * Function object reducing an Activity to its id string.
 */
package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activity3.Activity

internal object ActivityIdMapper : (Activity) -> String {
  override fun invoke(activity: Activity) = activity.id
}
