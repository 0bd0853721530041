/*
 * Declares what the favorite-sports screen can render: progress, the sport list, selected ids, the
 * Next button's state and two errors, each set by its argument.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.common.base.BaseView

interface FavoriteSportsView : BaseView {

    fun showProgress(visible: Boolean)

    fun showSportItems(sportItems: List<SportData>)

    fun showSportLimitExceededError(message: String)

    fun showIdsSelected(sportIds: Set<Int>)

    fun showNextButtonEnabled(enabled: Boolean)

    fun showNothingSelectedError(show: Boolean)

}
