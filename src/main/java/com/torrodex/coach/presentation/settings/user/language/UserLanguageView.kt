/*
 * Screen contract that shows the selectable languages and marks the one currently in use.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.presentation.common.base.BaseView

interface UserLanguageView : BaseView {

    fun showContent(languages: List<UserLanguageDto>, current: DCLang)
}
