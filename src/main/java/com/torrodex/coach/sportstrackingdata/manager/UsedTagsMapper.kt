/*
 * Unwraps a Tags container, returning its contained list of tags itself.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.StdTag
import com.torrodex.coach.sportstrackingdata.entities.user.stats.Tags

internal object UsedTagsMapper: (Tags) -> List<StdTag> {
    override fun invoke(tags: Tags): List<StdTag> = tags.tags
}
