/*
 * Hosts one tab of the tab flow. The tab comes from the fragment arguments, and the navigator,
 * router and session handler come from a component resolved through the fragment. On first
 * creation the fragment puts the tab's root page into its child container. It installs a
 * fragment-stack navigator under a tag built from the tab's analytics tag, and removes it by the
 * same tag. Create it through newInstance so its arguments carry the tab, and assign
 * tabFlowPresenter before providePresenter is called.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.presentation.main.tab.TabFlowTag

import com.torrodex.coach.presentation.main.tab.TabFlowPresenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.TabBinding
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.factories.BuildConfigurationProvider
import com.torrodex.coach.articles.manualsession2.SessionHandlerProvider
import com.torrodex.coach.articles.manualsession2.SessionSaveHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.articles.sessionnavigation.NavigatorProvider
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.q4.viewModels
import com.torrodex.coach.articles.tabflow.TabFlowComponent
import com.torrodex.coach.articles.tabflow.TabFlowDepsProvider
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class TabRootFragment : BasePresenterFragment<Any, TabFlowPresenter>(), NavigatorProvider, SessionHandlerProvider {
	companion object {
		// the tab is kept in the arguments as its ordinal
		private val TAB_FLOW_CODEC = BundleProperties.bundledProperty(
				{ tab: TabFlowTag -> putInt("Tab flow name", tab.ordinal) },
				{
					val values = TabFlowTag.values()
					// A missing key reads back as -1 and is rejected here, so a bundle without a
					// tab throws instead of falling back to a default tab.
					val ordinal = getInt("Tab flow name", -1).takeIf { it > -1 }
							?: throw RuntimeException("Enum ordinal failure")
					// An ordinal outside the enum's range, for example one saved before entries
					// were removed, throws an index exception here.
					values[ordinal]
				}
		)
		private var Bundle.tab: TabFlowTag by TAB_FLOW_CODEC

		@JvmStatic
		fun newInstance(tab: TabFlowTag): TabRootFragment = TabRootFragment().withArgs {
			this.tab = tab
		}
	}

	/**
	 * Has no default value, so calling providePresenter before this is assigned throws.
	 */
	lateinit var tabFlowPresenter: TabFlowPresenter

	/**
	 * The unsynchronised lazy is read once from the arguments and cached; if newInstance was not
	 * used, requireArguments throws.
	 */
	val tabFlow: TabFlowTag by lazy(LazyThreadSafetyMode.NONE) { requireArguments().tab }

	val tabFlowDeps: TabFlowDepsProvider by lazy(LazyThreadSafetyMode.NONE) { findComponent().tabFlowDeps }

	val viewModel: TabFlowViewModel by viewModels()

	private val navigatorHolder by lazy(LazyThreadSafetyMode.NONE) { tabFlowDeps.sessionNavigator }

	private val tabRouter by lazy(LazyThreadSafetyMode.NONE) { tabFlowDeps.tabRouter }

	/**
	 * Resolves the component again on every read, unlike tabFlowDeps, which caches it.
	 */
	override val sessionHandler: SessionSaveHandler get() = findComponent().tabHostScreen

	override fun createViewModel(): BaseViewPresenter<Any, TabFlowPresenter> {
		return viewModel
	}

	override val sessionNavigator: SessionNavigator get() = navigatorHolder

	override fun releaseBindings() {
	}

	override fun installNavigator(navigationManager: NavigationHub) {
		val tag = getNavigatorTag()
		logger.debug("[DEEPLINK] install navigator tag: $tag")
		val navigator = navigationManager.controllerFor(tag)
		// For HOME this gives "HomeTabNavigator", and for FOLLOW_UP it gives
		// "Follow_upTabNavigator".
		val tabNavigatorName = "${formatTabName(tabFlow)}TabNavigator"
		navigator.attach(
				object : FragmentStackNavigator(
						childFragmentManager,
						R.id.tabFlowContainer,
						tabNavigatorName,
						{ navigationManager.navigatorFor(FollowUpPages).exit() }
				) {
					// Prefixes the inherited description with the tab, for example "Tab(HOME)
					// ...".
					override fun describeState(): String = "Tab($tabFlow) ${super.describeState()}"
				}
		)
	}

	override fun getNavigatorTag(): String {
		// removeNavigator builds the same string, so the controller it detaches is the one
		// attached in installNavigator.
		return "${Pages2}_${tabFlow.analyticsTag}"
	}

	override fun removeNavigator(navigationManager: NavigationHub) {
		navigationManager.controllerFor(getNavigatorTag()).detach()
	}

	@SuppressLint("DefaultLocale")
	private fun formatTabName(logName: TabFlowTag): String {
		// Only the first character is uppercased, so underscores remain: SETTINGS becomes
		// "Settings" and FOLLOW_UP becomes "Follow_up".
		return logName.toString().lowercase().replaceFirstChar { it.uppercase() }
	}

	private fun findComponent(): TabFlowComponent {
		return EntryPointResolver.resolveFromFragment(this, TabFlowComponent::class.java)
	}

	override fun providePresenter() : TabFlowPresenter = tabFlowPresenter

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		val binding = TabBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		logger.debug("[TAB ROOT] savedInstanceState = {}", savedInstanceState)
		// The root page is added only when there is no saved state and s0() on the child manager
		// returns 0. After a restore, the child manager keeps its existing fragments and this step
		// is skipped.
		if (savedInstanceState == null && childFragmentManager.s0() == 0) {
			logger.debug("[TAB ROOT] creating tab root {}", tabFlow)
			val buildConfiguration = EntryPointResolver.resolveFromFragment(this, BuildConfigurationProvider::class.java).buildConfiguration
			val transaction = childFragmentManager
					.beginTransaction()
					.s(R.id.tabFlowContainer, tabFlow.root.createFragment(childFragmentManager.fragmentFactory))

			// Whether j or k is called depends only on whether the build type is debug.
			if (buildConfiguration.type.isDebug) transaction.j() else transaction.k()

			childFragmentManager.g0()
		} else {
			logger.debug("[TAB ROOT] tab root already exists {}", tabFlow)
		}
	}
}
