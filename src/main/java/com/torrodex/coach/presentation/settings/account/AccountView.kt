/*
 * Marker view contract for the account screen, adding nothing to BaseView.
 */
package com.torrodex.coach.presentation.settings.account

import com.torrodex.coach.presentation.common.base.BaseView

interface AccountView: BaseView
