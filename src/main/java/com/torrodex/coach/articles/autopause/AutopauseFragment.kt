/*
 * Shows the autopause setting as a single switch and sends the user's changes to the presenter.
 * The view model calls showAutopauseEnabled with each value, and that method sets the switch
 * without letting its own change reach the presenter, then reveals it. The binding exists only
 * from onCreateView until clearViewBinding, so every binding!! call must fall in that window.
 */
package com.torrodex.coach.articles.autopause

import com.torrodex.coach.presentation.settings.session.autopause.AutopauseViewModel

import com.torrodex.coach.presentation.settings.session.autopause.AutopausePresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.AutopauseBinding
import com.torrodex.coach.articles.extensions.setFont
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R

class AutopauseFragment : BasePresenterFragment<AutopauseView, AutopausePresenter>(), AutopauseView {

    private var binding: AutopauseBinding? = null
    /**
     * Must be assigned before providePresenter is called, since reading an unset lateinit property
     * throws.
     */
    lateinit var autopausePresenter: AutopausePresenter
    val viewModel: AutopauseViewModel by viewModels()

    override fun provideViewModel(): AutopauseViewModel {
        return viewModel
    }

    override fun providePresenter(): AutopausePresenter {
        return autopausePresenter
    }

    // True only when switch changes come from the user and must reach the presenter.
    private var suppressListener = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AutopauseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.checkbox.apply {
            this.setFont(R.font.roboto)
            // Hidden until showAutopauseEnabled delivers a value; before then suppressListener is
            // false, so toggles are not forwarded anyway.
            setVisibleOrGone(this, false)
            setOnCheckedChangeListener { _, checked ->
                if(suppressListener) presenter.setAutopauseEnabled(checked)
            }
        }
    }

    override fun showAutopauseEnabled(value: Boolean) {
        // Cleared first so that setting isChecked below, which fires the listener, is not sent
        // back to the presenter as a user change.
        suppressListener = false

        binding!!.checkbox.isChecked = value
        binding!!.checkbox.setText( if (value) {
            R.string.Common_On
        } else{
            R.string.Common_Off
        })

        setVisibleOrGone(binding!!.checkbox, true)
        suppressListener = true
    }

    override fun clearViewBinding() {
        binding = null
    }

    companion object {

        fun create(): AutopauseFragment {
            return AutopauseFragment()
        }
    }
}
