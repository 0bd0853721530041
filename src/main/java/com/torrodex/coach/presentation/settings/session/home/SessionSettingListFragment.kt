/*
 * Hosts the session settings list as a bare RecyclerView built in code, with no inflated layout.
 * It opens a nested Toothpick scope holding a module with the view model, then takes the presenter
 * from that scope. The presenter sends items back through showSessionSettings into the adapter,
 * and row taps go to presenter.selectSetting.
 */
package com.torrodex.coach.presentation.settings.session.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.di.module.SessionSettingListModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import javax.inject.Inject
import toothpick.Scope

class SessionSettingListFragment : BaseFragment<SessionSettingListView, SessionSettingListPresenter>(),
  SessionSettingListView {

  @Inject lateinit var viewModel: SessionSettingListViewModel

  /**
   * The lambda reads presenter only when a row is tapped, so the adapter can be created before the
   * presenter is set up.
   */
  private val adapter = SessionSettingListAdapter { presenter.selectSetting(it) }

  /**
   * This is a getter, so every read of scope calls openNestedScope again with the same name.
   */
  override val scope: Scope get() =
    fragmentParentScopeDelegate.openNestedScope("session settings list scope")

  override val scopeModules: List<SessionSettingListModule> get() =
    listOf(SessionSettingListModule(viewModelOf(SessionSettingListViewModel::class.java)))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    RecyclerView(inflater.context).apply {
      layoutManager = LinearLayoutManager(context)
      // The divider decoration is added only when the drawable resolves. A null result leaves the
      // list without dividers.
      requireContext().getDrawableCompat(R.drawable.divider_list_advices)?.also {
        addItemDecoration(DividerItemDecoration(it))
      }
      // The qualified this is needed because a bare adapter inside apply would refer to the
      // RecyclerView's own property.
      adapter = this@SessionSettingListFragment.adapter
    }

  /**
   * Nothing to release, because the view is built in code without a binding.
   */
  override fun releaseBinding() = Unit

  override fun initPresenter(): SessionSettingListPresenter =
    scope.getInstance(SessionSettingListPresenter::class.java)

  override fun provideViewModel(): SessionSettingListViewModel = viewModel

  /**
   * Replaces the adapter's whole item list with the new one.
   */
  override fun showSessionSettings(settings: List<SessionSettingListItem>) { adapter.items = settings }

  companion object {
    fun newInstance(): SessionSettingListFragment = SessionSettingListFragment()
  }
}
