/*
 * Marker view contract for the discover list, adding nothing to BaseView.
 */
package com.torrodex.coach.presentation.settings.discover.list

import com.torrodex.coach.presentation.common.base.BaseView

interface DiscoverListView : BaseView
