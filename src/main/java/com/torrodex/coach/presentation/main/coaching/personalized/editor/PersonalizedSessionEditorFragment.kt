/*
 * A fragment that hosts a multi-step editor for a personalized session in a ViewPager, with a step
 * title, a circular page indicator and one button that either advances or creates the session.
 * Page changes flow through onPageChanged, which keeps the title, the indicator, the button text
 * and the presenter's dynamicTitle in step with the current page. Back presses step one page back
 * and only reach the presenter on the first page. An exit-confirmation dialog reports its result
 * through onBaseDialogResult, and that result leads to either createSession or back on the
 * presenter. The current page index survives recreation through the saved instance state.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.listener.SupportViewPagerOnPageChangeListener
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionEditorBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionEditorModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class PersonalizedSessionEditorFragment :
    BaseFragment<PersonalizedSessionEditorView, PersonalizedSessionEditorPresenter>(),
    PersonalizedSessionEditorView, BaseDialogResultListener, BackListener {

    private var _binding: FragmentPersonalizedSessionEditorBinding? = null

    @Inject
    lateinit var viewModel: PersonalizedSessionEditorViewModel
    /**
     * A computed getter, so every read calls openNestedScope again with the same name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("personalized SESSION editor scope")

    /**
     * Maps results of the PERSONALISED_EXIT dialog to one of two presenter actions: creating the
     * session or going back.
     */
    private val confirmationHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by
        CommonDialog.resultHandler(CommonDialogType.PERSONALISED_EXIT, {
            presenter.createSession()
        }, {
            presenter.back()
        })

    private val bottomBarDelegate = BottomBarDelegate()
    /**
     * Falls back to an empty string when there are no arguments or the stored id is null, as
     * happens when newInstance is called without a typeId.
     */
    private val sessionId by lazy {
        arguments?.getString(sessionKey) ?: ""
    }
    /**
     * Throws if used before onCreateView or after releaseBinding has cleared the backing field.
     */
    private val binding: FragmentPersonalizedSessionEditorBinding get() = _binding!!

    override val scopeModules: List<PersonalizedSessionEditorModule>
        get() = listOf(
            PersonalizedSessionEditorModule(
                sessionId,
                "PersonalizedSessionEditorFragment",
                viewModelOf(PersonalizedSessionEditorViewModel::class.java)
            )
        )

    override fun initPresenter(): PersonalizedSessionEditorPresenter =
        scope.getInstance(PersonalizedSessionEditorPresenter::class.java)

    override fun provideViewModel(): PersonalizedSessionEditorViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalizedSessionEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to the first page on a fresh start or when no index was saved.
        val savedPosition = savedInstanceState?.getInt(currentPageIndexKey, 0) ?: 0

        viewPager.adapter = PersonalizedSessionPagerAdapter(viewPager.context, childFragmentManager)
        viewPager.addOnPageChangeListener(SupportViewPagerOnPageChangeListener(onPageSelected = { onPageChanged(it) }))
        // The page is restored after adapterDelay (100 ms), and the callback does nothing if the
        // view was released in the meantime. Setting currentItem to the page already shown does
        // not fire onPageSelected, so page 0 needs a manual onPageChanged to set its title and
        // button text.
        viewPager.postDelayed({
            if (_binding == null) return@postDelayed
            viewPager.currentItem = savedPosition
            if (viewPager.currentItem == 0) {
                onPageChanged(0)
            }
        }, adapterDelay)

        circularPageIndicator.totalItems = viewPager.adapter?.count ?: 0

        createButton.setOnClickListener {
            if (isLastPageShown()) {
                presenter.createSession()
            } else {
                showNextPage()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null-safe because this can run after the binding has been released.
        _binding?.viewPager?.let { outState.putInt(currentPageIndexKey, it.currentItem) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Always consumes the back press. It moves one page back, for example from page 2 to page 1,
     * and only on page 0 hands the decision to the presenter.
     */
    override fun onBackPressed(): Boolean = with(binding) {
        if (viewPager.currentItem - 1 >= 0) {
            viewPager.currentItem = viewPager.currentItem - 1
        } else {
            presenter.checkBack()
        }
        true
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with other tags are ignored.
        if (confirmationHandler.couldHandle(tag)) {
            confirmationHandler.handle(argument)
        }
    }

    override fun showExitConfirmation() {
        CommonDialog.showForResult(this, CommonDialogType.PERSONALISED_EXIT)
    }

    private fun showNextPage() {
        binding.apply { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
    }

    /**
     * Does nothing if no adapter is set. The step number is 1-based, so position 2 shows step 3,
     * and the button reads Save only on the last page.
     */
    private fun onPageChanged(position: Int) {
        val adapter = binding.viewPager.adapter
        adapter?.let {
            with(binding) {
                stepTitle.text =
                    String.format(stepTitle.context.getString(R.string.Personalised_Exercises_Step), position + 1)
                presenter.dynamicTitle = adapter.getPageTitle(position).toString()
                circularPageIndicator.currentItem = position
                createButton.setText(
                    if (isLastPageShown()) R.string.Personalised_Exercises_Create_Exercise_Save_Button
                    else R.string.Personalised_Exercises_Create_Exercise_Next_Button
                )
            }
        }
    }

    private fun isLastPageShown(): Boolean = with(binding) {
        // True when count equals currentItem + 1, for example count 3 and currentItem 2. It is
        // false when there is no adapter.
        viewPager.adapter?.let { it.count == viewPager.currentItem + 1 } ?: false
    }

    companion object {

        const val editorKey = "editor key"
        private const val sessionKey = "session key"
        private const val currentPageIndexKey = "current_page_index"
        private const val adapterDelay = 100L

        /**
         * Stores typeId under sessionKey, where it is later read by the lazy sessionId.
         */
        fun newInstance(typeId: String? = null) = PersonalizedSessionEditorFragment().apply {
            arguments = Bundle().apply { putString(sessionKey, typeId) }
        }
    }
}
