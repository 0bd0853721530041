/*
 * A base dialog fragment that ties Toothpick injection, a presenter held in a ViewModel, and view
 * binding to the fragment lifecycle. onCreate installs the scope modules, injects once, restores
 * state, and then reuses or creates the presenter stored in the ViewModel, so the presenter
 * outlives configuration changes. onStart and onResume bind the view interface to the ViewModel,
 * onStop unbinds it, and onDestroyView drops the binding. onDestroy closes the scope and destroys
 * the presenter when the activity is finishing, or when this fragment or any ancestor is being
 * removed without a state save.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProviders
import com.torrodex.coach.domain.extensions.debugName
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.base.BasePresenterContract
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.FragmentParentScopeDelegate
import com.torrodex.coach.presentation.common.delegates.UniqueIdHelper
import com.torrodex.coach.presentation.extensions.close
import org.slf4j.Logger
import toothpick.Scope
import toothpick.config.Module
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseMvpDialogFragment<V : BaseView, P: BasePresenterContract> : AppCompatDialogFragment() {

    protected val log: Logger by lazyLogger(debugName)
    /**
     * Makes sure scope.inject runs at most once for this instance, even if onCreate is entered
     * again.
     */
    private val injected = AtomicBoolean(false)

    /** MVP */
    protected lateinit var presenter: P

    /**
     * Current [fragment parent scope](getParentScope) instance.
     * Could be used for case-specific need to postpone parent scope usage until receiving it at runtime.
     */
    protected val fragmentParentScopeDelegate = FragmentParentScopeDelegate {
        // Looks up the parent scope and logs its name each time the delegate runs this lambda.
        getParentScope().also {
            log.trace("parent scope is {}", it.name)
        }
    }

    fun getUniqueId() = uniqueIdHelper.uniqueId
    /**
     * Falls back to a fixed name when the class has no canonical name, such as an anonymous class.
     * The id is restored in onCreate and saved in onSaveInstanceState.
     */
    private val uniqueIdHelper = UniqueIdHelper(javaClass.canonicalName ?: "UnknownDialogFragment")

    /**
     * Called from both onStart and onResume, so doBind can run twice in one start and must
     * tolerate repeats.
     */
    protected open fun tryAttachPresenter() {
        provideViewModel().doBind(getViewInterface())
    }

    abstract fun provideViewModel(): BaseViewModel<V, P>

    abstract fun initPresenter(): P

    abstract fun getScope(): Scope
    abstract fun getScopeModules(): List<Module>

    /**
     * Subclasses must implement V. Because V is erased, the runtime check covers only its bound
     * BaseView.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getViewInterface(): V =
        this as? V ?: throw ClassCastException("DialogFragment should match its viewModel view interface")

    override fun onCreate(state: Bundle?) {
        log.debug("onCreate(${if (state != null) "bundle" else null})")
        uniqueIdHelper.onCreate(state)
        // Modules are installed and fields injected before super.onCreate, so the injected values
        // are ready before framework and subclass code runs.
        getScope().installModules(*getScopeModules().toTypedArray()).also { scope ->
            if(injected.compareAndSet(false, true)) {
                log.debug("injectFromScope(${scope.name})")
                scope.inject(this)
            }
        }

        super.onCreate(state)

        // tryRestoreState also runs from onViewStateRestored, so an override can see the same
        // bundle twice when a view is created.
        if (state != null) {
            tryRestoreState(state)
        }

        attachPresenterToViewModel()
    }

    protected open fun tryRestoreState(state: Bundle) {}

    private fun attachPresenterToViewModel() {
        val viewModel = this.provideViewModel()
        // After a rotation the ViewModel still holds a presenter, so initPresenter is skipped. It
        // runs only when the ViewModel has none, for example on first creation or after
        // forceClearMvp.
        val presenter = viewModel.presenter ?: initPresenter().also { viewModel.presenter = it }
        this.presenter = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            // The down event returns false. The up event is consumed and sent to onBackPressed, so
            // the dialog's own back handling on release does not run.
            it.setOnKeyListener { _, keyCode, event ->
                val eventHandled = (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
                if (eventHandled) {
                    onBackPressed()
                }
                return@setOnKeyListener eventHandled
            }
        }
    }

    override fun onStart() {
        log.trace("onStart()")
        super.onStart()
        tryAttachPresenter()
        // Clears a flag left over from an earlier save, so a later destroy is not treated as a
        // save.
        fragmentStateSaved = false
    }

    override fun onResume() {
        log.debug("onResume()")
        super.onResume()
        tryAttachPresenter()

        // Only presenters of type BaseFragmentPresenter get applyAppearance.
        if(presenter is BaseFragmentPresenter) {
            (presenter as BaseFragmentPresenter).applyAppearance()
        }
        fragmentStateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        log.trace("onSaveInstanceState(outState)")
        super.onSaveInstanceState(outState)
        // Tells releaseMvp that the fragment is being saved, so the presenter and scope are kept
        // for recreation.
        fragmentStateSaved = true
        uniqueIdHelper.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            tryRestoreState(savedInstanceState)
        }
    }

    override fun onPause() {
        log.debug("onPause()")
        super.onPause()
    }

    override fun onStop() {
        log.trace("onStop()")
        super.onStop()
        // Pairs with the bind calls in onStart and onResume.
        provideViewModel().doUnbind(getViewInterface())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    override fun onDestroy() {
        log.debug("onDestroy()")
        super.onDestroy()
        releaseMvp()
    }

    /**
     * Throws ClassCastException if the host is not a BaseActivity, and fails if the fragment is
     * not attached.
     */
    protected fun getBaseActivity(): BaseActivity<*, *> = activity as BaseActivity<*, *>

    /** Shows [message] as a toast in the host activity.  */
    fun showSystemMessage(message: String) {
        getBaseActivity().showToast(message)
    }

    /** Scope of the parent [BaseFragment] if there is one, otherwise of the host activity.  */
    protected fun getParentScope(): Scope = (parentFragment as? BaseFragment<*, *>)?.scope ?: getBaseActivity().scope

    abstract fun releaseBinding()

    protected open fun onBackPressed() {
        dialog?.dismiss()
    }

    /**
     * Set in onSaveInstanceState and cleared in onStart, onResume and releaseMvp.
     */
    private var fragmentStateSaved = false

    /**
     * Tears down in three cases. If the activity is finishing, it always clears. If state was
     * saved, it keeps everything and resets the flag. Otherwise it clears only if this fragment or
     * an ancestor is being removed.
     */
    private fun releaseMvp() {
        if (isActivityFinishing()) {
            forceClearMvp()
        } else if (fragmentStateSaved) {
            fragmentStateSaved = false
        } else {
            var anyParentIsRemoving = false
            var parent = parentFragment
            // Walks up the parent chain and stops at the first ancestor that is being removed.
            while (!anyParentIsRemoving && parent != null) {
                anyParentIsRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            if (isRemoving || anyParentIsRemoving) {
                forceClearMvp()
            }
        }
    }

    private fun isActivityFinishing(): Boolean {
        val activity = activity
        return activity != null && activity.isFinishing
    }

    private fun forceClearMvp() {
        log.trace("clear MVP and DI")
        // The scope is closed before the presenter is destroyed.
        getScope().close()
        val viewModel = provideViewModel()
        // Prefers the presenter field. If that was never assigned, it falls back to the presenter
        // held in the ViewModel.
        if(this::presenter.isInitialized) {
            presenter.onPresenterDestroy()
        } else {
            viewModel.presenter?.onPresenterDestroy()
        }
        // Setting this to null makes the next attachPresenterToViewModel create a fresh presenter.
        viewModel.presenter = null
    }

    /**
     * The ViewModel is scoped to this fragment, so the same instance is returned across
     * configuration changes.
     */
    protected fun <ViewModel: androidx.lifecycle.ViewModel> viewModelOf(type: Class<ViewModel>): ViewModel = ViewModelProviders.of(this).get(type)
    protected inline fun <reified ViewModel: androidx.lifecycle.ViewModel> viewModelOf(): ViewModel = viewModelOf(ViewModel::class.java)

}
