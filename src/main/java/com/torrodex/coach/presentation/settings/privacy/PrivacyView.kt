/*
 * The fragment shows these dialogs when the view model calls them.
 */
package com.torrodex.coach.presentation.settings.privacy

import com.torrodex.coach.presentation.common.base.BaseView

interface PrivacyView : BaseView {

	fun showCookiesDialog()

	fun showRestartAppDialog()

}
