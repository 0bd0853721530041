package com.torrodex.coach.presentation.common.pdContents

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The personal data contents list: its entries are fixed, so the screen takes no data.
 */
interface PersonalDataContentsView : BaseView
