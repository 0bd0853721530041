/*
 * Empty view model typed to the discover list view and presenter.
 */
package com.torrodex.coach.presentation.settings.discover.list

import com.torrodex.coach.presentation.common.base.BaseViewModel

class DiscoverListViewModel : BaseViewModel<DiscoverListView, DiscoverListPresenter>()
