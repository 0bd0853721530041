/*
 * A marker interface for the new app screen that adds nothing to BaseView.
 */
package com.torrodex.coach.presentation.authorization.newApp

import com.torrodex.coach.presentation.common.base.BaseView

interface NewAppView : BaseView
