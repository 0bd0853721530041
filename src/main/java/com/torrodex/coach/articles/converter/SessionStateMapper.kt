/*
 * Maps each ItemState to the ItemStatus constant of the same name. The when is used as an
 * expression, so a new ItemState constant must be mapped here before the code compiles.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.model2.ItemState

object SessionStateMapper {

    fun toSessionState(state: ItemState): ItemStatus =
        when (state) {
            ItemState.DELETE -> ItemStatus.DELETE
            ItemState.ARCHIVE -> ItemStatus.ARCHIVE
            ItemState.ACTIVE -> ItemStatus.ACTIVE
            ItemState.BETA -> ItemStatus.BETA
            ItemState.EDITION -> ItemStatus.EDITION
        }

}
