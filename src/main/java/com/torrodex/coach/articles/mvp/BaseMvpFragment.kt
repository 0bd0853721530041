/*
 * Ties a fragment's lifecycle to a presenter that a holder keeps across fragment instances.
 * onCreate reuses the holder's presenter or creates and stores one, onStart and onResume bind this
 * fragment as the view unless it or a BaseMvpFragment parent is hidden, and onStop unbinds it.
 * While the fragment is resumed and visible, a back callback routes back presses to
 * onBackRequested, and onPause removes that callback. Messages, popups and error dialogs go
 * through the hosting BaseActivity. onDestroy releases the presenter only when the activity is
 * finishing or the fragment or a parent is being removed, and keeps it after a state save.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.presentation.common.base.BasePresenter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.dialog2.DialogDescriptor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialog2.ErrorView
import com.torrodex.coach.articles.extensions.resolveColor
import androidx.activity.OnBackPressedCallback
import com.torrodex.coach.articles.popupmenu.ToolbarMenuItemPopup
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.common.base.BaseActivity

/**
 * Base MVP fragment
 */
abstract class BaseMvpFragment<V, P>
    : Fragment(), ErrorView
        where V : ScreenView, P : BasePresenter {

    // Set while the instance state is being saved,
    // so that [onDestroy] does not clear MVP in that case.
    private var savingState: Boolean = false

    // True from onResume until onPause, so unhiding a fragment that is not resumed neither binds
    // it nor registers the back callback.
    private var resumed: Boolean = false

    // Binds this fragment as V through the holder. Repeat calls from onStart, onResume and
    // onHiddenChanged do nothing extra, because the holder's ViewRegistry ignores a view it
    // already holds.
    protected open val bindAction: () -> Unit = { getPresenterHolder().bindView(getViewInstance()) }

    // Sets the back callback's enabled state when it is created, and is the value refreshPresenter
    // restores.
    @Suppress("MemberVisibilityCanBePrivate")
    protected open val bindEnabled = true

    protected open fun onBackRequested() {
        presenter.navigateBack()
    }

    // Assigned in onCreate by bindPresenter, and reading it earlier throws, which is why clearMvp
    // checks isInitialized.
    protected lateinit var presenter: P

    abstract fun createPresenter(): P

    // The cast is not checked ahead of time, so every caller fails if the host is not a
    // BaseActivity or if the fragment is not attached and activity is null.
    protected fun getBaseActivity(): BaseActivity<*, *> =
        activity as BaseActivity<*, *>

    protected fun resolveAttr(attr: Int): Int {
        return requireContext().resolveColor(attr)
    }

    protected inner class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackRequested()
        }
    }

    // Created on first use in onResume or onHiddenChanged, then reused for every later
    // registration.
    private val backCallback: BackPressedCallback by lazy { BackPressedCallback(bindEnabled) }


    // Called from both onDestroy and onDetach, so releaseChild can run twice for one fragment.
    fun releaseActivity() {
        getBaseActivity().releaseChild()
    }

    /**
     * Holder that keeps the presenter between view instances
     * and binds it to our [V] screen.
     */
    protected abstract fun getPresenterHolder(): BaseViewPresenter<V, P>

    /**
     * Bind current presenter to the view.
     */
    private fun bindPresenter() {
        val holder = getPresenterHolder()
        // A new presenter is made only when the holder has none, so a fragment recreated against
        // the same holder keeps the existing presenter.
        presenter = holder.presenter ?: createPresenter().also {
            holder.presenter = it
        }
    }

    /**
     * Releases the presenter when the screen is finished.
     */
    private fun clearMvp(finishing: Boolean) {
        // The only caller, clearIfFinishing, passes true, so the warning branch is not reached
        // from this class.
        if (finishing) {
            logger.trace("clear MVP and DI, activity {}", activity?.debugName())
        } else
            logger.warn("clear MVP and DI, activity {}", activity?.debugName())

        // The presenter may not have been initialized yet.
        if (this::presenter.isInitialized) {
            presenter.onPresenterDestroy2()
        } else {
            // Any exception thrown while reaching the holder or destroying its presenter is
            // swallowed. Setting the holder's presenter to null makes the next bindPresenter
            // create a fresh one.
            runCatching {
                getPresenterHolder().run {
                    presenter?.onPresenterDestroy2()
                    presenter = null
                }
            }
        }
    }

    protected open fun onBeforeCreate2(savedInstanceState: Bundle?) {
        logger.debug("onBeforeCreate(${if (savedInstanceState != null) "bundle" else null})")
    }

    protected open fun onRestoreState(bundle: Bundle) {
        // Default implementation is empty.
    }

    abstract fun onViewDestroyedCleanup()

    protected open fun onViewBound() {
        // Default implementation is empty.
    }

    // No visibility check happens here, because callers test hidden state first. Binding is
    // skipped while the activity reports that it is handling back.
    protected open fun bindIfVisible() {
        if (!isBackHandledByActivity()) {
            bindAction()
        }
    }

    /**
     * This flag denotes whether the fragment itself
     * or one of its anchestors is hidden.
     */
    private fun isHiddenInHierarchy(): Boolean {
        // The recursion stops at the first parent that is not a BaseMvpFragment, so a hidden plain
        // Fragment above that point is not seen.
        return isHidden || (parentFragment as? BaseMvpFragment<*, *>)?.isHiddenInHierarchy() == true
    }

    private fun isBackHandledByActivity(): Boolean = getBaseActivity().isBackHandled()

    protected fun isActivityInactive(): Boolean = !getBaseActivity().getActivityState().isActive()

    fun showMessage2(message: String) {
        getBaseActivity().showMessage(message)
    }

    override fun showSystemMessage(message: String) = showMessage2(message)

    override fun showErrorDialog(descriptor: DialogDescriptor) {
        ErrorPresentationHandler.attachPresenter(descriptor, presenter)
        getBaseActivity().showErrorDialog(descriptor)
    }

    fun showPopup(popup: ToolbarMenuItemPopup): PopupWindow {
        return getBaseActivity().showPopup(popup)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewInstance() = this as V

    init {
        debugName()
    }

    protected val logger by lazyLogger()

    @Suppress("LeakingThis")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclasses can act before the fragment restores its own
        // state.
        onBeforeCreate2(savedInstanceState)
        logger.debug("onCreate(${if (savedInstanceState != null) "bundle" else null})")
        super.onCreate(savedInstanceState)
        // The presenter is set before onRestoreState runs, so overrides of onRestoreState may use
        // it.
        bindPresenter()
        // onViewStateRestored also calls onRestoreState, so with a non-null bundle it runs twice
        // in one creation.
        savedInstanceState?.let { onRestoreState(it) }
    }

    override fun onAttach(context: Context) {
        logger.trace("onAttach()")
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.trace("onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        onViewBound()
    }

    @Suppress("LeakingThis")
    override fun onStart() {
        val hidden = isHiddenInHierarchy()
        logger.trace("onStart(hidden: {})", hidden)
        super.onStart()
        // A hidden fragment stays unbound here; onHiddenChanged binds it later if it is shown
        // while resumed.
        if (!hidden)
            bindIfVisible()
        // Resetting here means a save followed by a return to the started state no longer stops a
        // later onDestroy from clearing.
        savingState = false
    }

    @Suppress("LeakingThis")
    override fun onResume() {
        val hiddenFlag = isHiddenInHierarchy()
        logger.debug("onResume(hidden: {})", hiddenFlag)
        super.onResume()
        resumed = true
        if (!hiddenFlag) {
            bindIfVisible()
            (presenter as? ActivityPresenter<*>)?.publishStateIfEnabled()
            // Hands backCallback, tied to viewLifecycleOwner, to the activity's dispatcher.
            // onPause removes it again.
            requireActivity().onBackPressedDispatcher.h(
                viewLifecycleOwner,
                backCallback
            )
        }
        savingState = false
    }

    @Suppress("LeakingThis")
    override fun onPause() {
        logger.debug("onPause()")
        resumed = false
        backCallback.remove()
        super.onPause()
    }

    override fun onStop() {
        logger.trace("onStop()")
        super.onStop()
        // Unbinds the same instance that was bound, and the registry matches it by equality.
        getPresenterHolder().unbindView(getViewInstance())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        logger.trace("onViewStateRestored(bundle)")
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { onRestoreState(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        logger.trace("onSaveInstanceState(outState)")
        super.onSaveInstanceState(outState)
        // clearIfFinishing reads this flag. If onDestroy comes with no onStart or onResume in
        // between, the presenter is kept.
        savingState = true
    }

    // Order matters. A finishing activity clears even after a state save. Otherwise a pending save
    // keeps the presenter and consumes the flag, and only after that does removal of this fragment
    // or any ancestor clear it. Example: a child that is not removing itself still clears when its
    // grandparent's isRemoving is true, because the loop walks up until it finds that flag.
    private fun clearIfFinishing() {
        // Check activity "isFinishing" flag with priority.
        if (activity?.isFinishing == true)
            clearMvp(true)
        else
        // Another flag to check "savingState" flag.
            if (this@BaseMvpFragment.savingState) {
                this@BaseMvpFragment.savingState = false
            } else {
                // Clear if this fragment or any of its parents is being removed
                var removingFlag = false
                var parentFragment = this@BaseMvpFragment.parentFragment
                while (!removingFlag && parentFragment != null) {
                    removingFlag = parentFragment.isRemoving
                    parentFragment = parentFragment.parentFragment
                }
                if (isRemoving || removingFlag) {
                    clearMvp(true)
                }
            }
    }

    override fun onDestroy() {
        logger.debug("onDestroy()")
        super.onDestroy()
        releaseActivity()
        // releaseActivity runs before the presenter decision, so releaseChild happens even when
        // the presenter is kept.
        clearIfFinishing()
    }

    override fun onDetach() {
        logger.trace("onDetach()")
        super.onDetach()
        releaseActivity()
    }

    override fun onDestroyView() {
        logger.trace("onDestroyView()")
        super.onDestroyView()
        onViewDestroyedCleanup()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        logger.debug("onHiddenChanged({})", hidden)
        super.onHiddenChanged(hidden)
        // Hiding does nothing here; the view stays bound and the back callback stays registered
        // until onStop or onPause.
        if (!hidden && resumed) {
            bindIfVisible()
            (presenter as? ActivityPresenter<*>)?.publishStateIfEnabled()
            requireActivity().onBackPressedDispatcher.h(
                viewLifecycleOwner,
                backCallback
            )
        }
    }

    protected fun refreshPresenter() {
        // Disabled only while the activity handles back. It is then restored to bindEnabled.
        backCallback.isEnabled = false
        getBaseActivity().handleBack()
        // Restores bindEnabled rather than the previous value, so any earlier change to isEnabled
        // is lost.
        backCallback.isEnabled = bindEnabled
    }
}
