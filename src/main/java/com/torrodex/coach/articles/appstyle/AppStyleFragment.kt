/*
 * Runs the style picker screen. Tapping either image asks the presenter to write the provider's
 * flag. The flag comes back through the view model to showEnableSportImage, which checks the
 * matching button and swaps the description and image. Views exist only between onCreateView and
 * releaseViewBinding, so any binding access must fall in that window.
 */
package com.torrodex.coach.articles.appstyle

import com.torrodex.coach.presentation.settings.session.style.AppStyleViewModel

import com.torrodex.coach.presentation.settings.session.style.AppStylePresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.AppStyleBinding
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.geonaute.geonaute.R

class AppStyleFragment : BaseMvpFragment2<AppStyleView, AppStylePresenter>(),
	AppStyleView {

	/**
	 * appStylePresenter is lateinit, so it must be assigned before createPresenter runs, or Kotlin
	 * throws UninitializedPropertyAccessException.
	 */
	override fun createPresenter(): AppStylePresenter = appStylePresenter
	override fun createViewModel(): AppStyleViewModel = styleViewModel

	lateinit var appStylePresenter: AppStylePresenter
	val styleViewModel: AppStyleViewModel by viewModels()

	private var _binding: AppStyleBinding? = null
	/**
	 * Throws NullPointerException if read before onCreateView or after releaseViewBinding.
	 */
	private val binding: AppStyleBinding
		get() = _binding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = AppStyleBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The click handlers leave the UI as it is: the checked button, text and image change only
		// when showEnableSportImage is called.
		binding.imageEnabled.setOnClickListener {
			presenter.selectStyle1()
		}
		binding.imageDisabled.setOnClickListener {
			presenter.selectStyle2()
		}

		with(binding.appStyleNote) {
			setHtmlFromResource(R.string.Settings_Session_Style_Note)
		}
	}

	override fun releaseViewBinding() {
		_binding = null
	}

	/**
	 * Called from the view model's state observer: true selects the first style's button, text and
	 * image, and false the second's.
	 */
	override fun showEnableSportImage(isStyle1: Boolean) {
		if (isStyle1) showStyle1() else showStyle2()
	}

	private fun showStyle1() {
		binding.imageEnabled.isChecked = true
		binding.descriptionText.setText(R.string.Settings_Session_Style_Style_1_description)
		binding.image.setImageResource(2131230916)
	}

	private fun showStyle2() {
		binding.imageDisabled.isChecked = true
		binding.descriptionText.setText(R.string.Settings_Session_Style_Style_2_description)
		binding.image.setImageResource(2131230917)
	}

	companion object {
		fun create(): AppStyleFragment = AppStyleFragment()
	}
}
