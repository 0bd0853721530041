/*
 * Renders the privacy settings screen: a divided list of terms, legal and personal data entries
 * plus a manage cookies button, each forwarding its click to the presenter. The presenter asks for
 * dialogs through PrivacyViewModel, which calls showCookiesDialog or showRestartAppDialog here.
 * The restart dialog's result returns through onBaseDialogResult, matched by tag, and either
 * restarts the app or goes back to the cookie preferences. The binding exists only between
 * onCreateView and releaseBinding, so view access must stay inside that window.
 */
package com.torrodex.coach.presentation.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListEntry
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentPrivacySettingsBinding
import com.torrodex.coach.presentation.di.module.PrivacyModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.settings.privacy.dialog.RestartAppDialog
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import javax.inject.Inject
import toothpick.Scope

class PrivacyFragment : BaseFragment<PrivacyView, PrivacyPresenter>(), PrivacyView,
	BaseDialogResultListener {

	companion object {
		fun newInstance() = PrivacyFragment()
	}

	@Inject
	lateinit var viewModel: PrivacyViewModel

	private var _binding: FragmentPrivacySettingsBinding? = null
	/**
	 * Throws if read before onCreateView or after releaseBinding has cleared the backing field.
	 */
	private val binding get() = _binding!!

	/**
	 * The first lambda runs presenter.restartApp(), and the second runs backToCookies, which
	 * reopens the cookie preferences with the restart flag set.
	 */
	private val restartAppDialogHandlerDelegate = RestartAppDialog.resultHandler({ presenter.restartApp() }, { presenter.backToCookies() })
	private val restartAppDialogHandler: BaseDialogFragment.ResultHandler<Int> by restartAppDialogHandlerDelegate


	/**
	 * The screen's scope is opened as a child of the parent fragment's scope, so bindings from the
	 * parent stay resolvable here.
	 */
	override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("privacy settings scope")

	/**
	 * The module is built from the view model returned by viewModelOf, and the presenter resolved
	 * from this scope gets its PrivacyViewModel from there.
	 */
	override val scopeModules get() = listOf(PrivacyModule(viewModelOf(PrivacyViewModel::class.java)))

	override fun initPresenter(): PrivacyPresenter = scope.getInstance(PrivacyPresenter::class.java)

	override fun provideViewModel() = viewModel

	override fun onBaseDialogResult(tag: String, argument: Any?) {
		// Results whose tag this handler does not claim are ignored, so other dialogs shown from
		// this fragment have no effect here.
		if (restartAppDialogHandler.couldHandle(tag)) {
			restartAppDialogHandler.handle(argument)
		}
	}

	override fun releaseBinding() {
		_binding = null
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentPrivacySettingsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(binding.privacyRecycler) {
			DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
				.apply {
					// If the drawable cannot be loaded, the decoration keeps its default divider.
					requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let {
						this.setDrawable(it)
					}
				}
				.also(::addItemDecoration)
			layoutManager = LinearLayoutManager(context)
			adapter = DCListAdapter(
				listOf<DCListEntry>(
					DCListResEntry(context, R.string.Settings_Privacy_Item_terms_of_use).withOnClick { presenter.openTOS() },
					DCListResEntry(context, R.string.Settings_Privacy_Item_legal_information).withOnClick { presenter.openLegalInformation() },
					DCListResEntry(context, R.string.Settings_Privacy_Item_personal_data).withOnClick { presenter.openPersonalData() }
				)
			)
		}
		binding.manageCookiesButton.setOnClickListener {
			presenter.openManageCookies()
		}
	}

	override fun showCookiesDialog() {
		// The preferences screen is requested only inside the onReady callback, so the request
		// waits until the Didomi SDK reports it is ready.
		Didomi.getInstance().onReady(object : DidomiCallable<Exception> {
			override fun call() {
				Didomi.getInstance().showPreferences(baseActivity)
			}
		})
	}

	override fun showRestartAppDialog() {
		RestartAppDialog.showForResult(this)
	}

}
