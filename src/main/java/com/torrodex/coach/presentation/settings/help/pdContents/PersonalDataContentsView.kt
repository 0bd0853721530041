/*
 * Marker view contract for the personal data contents screen, adding nothing to BaseView.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import com.torrodex.coach.presentation.common.base.BaseView

interface PersonalDataContentsView : BaseView
