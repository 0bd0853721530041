/*
 * Dialog fragment base that keeps its presenter in a holder that outlives the fragment. onCreate
 * reuses the holder's presenter or creates one. onStart and onResume bind this fragment as the
 * view, and onStop unbinds it. onDestroy keeps the presenter when state was saved, and destroys it
 * when the activity is finishing or this fragment or an ancestor is being removed. A back callback
 * tied to the view lifecycle dismisses the dialog only when it is cancelable.
 */
package com.torrodex.coach.articles.browsererror

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.torrodex.coach.articles.dialog.AppDialogFragment
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.mvp.PresenterCallbacks
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.common.base.BaseActivity
import org.slf4j.Logger

abstract class MvpDialogFragment<V : ScreenView, P : PresenterCallbacks> : AppDialogFragment() {

    /**
     * Set in onSaveInstanceState and reset in onStart, onResume and releaseIfFinishing, so a save
     * only protects the presenter through the next destroy.
     */
    private var stateSaved = false

    protected lateinit var presenter: P
    protected val logger: Logger by lazyLogger(debugName = debugName())
    protected fun requireBaseActivity(): BaseActivity<*, *> {
        return activity as BaseActivity<*, *>
    }


    abstract fun createPresenter(): P
    abstract val presenterHolder: BaseViewPresenter<V, P>
    abstract fun releaseView()

    private fun attachPresenter() {
        val holder = presenterHolder
        // Only the first creation calls createPresenter; a recreated fragment gets the instance
        // already in the holder.
        val p = holder.presenter ?: createPresenter().also { holder.presenter = it }

        presenter = p
    }

    private fun detachPresenter() {
        logger.trace("clear MVP and DI")
        val holder = presenterHolder
        // presenter is lateinit. If attachPresenter never ran, the holder's instance is destroyed
        // instead of throwing.
        if (::presenter.isInitialized) {
            presenter.onPresenterDestroy2()
        } else {
            holder.presenter?.onPresenterDestroy2()
        }
        // Emptying the holder makes the next attachPresenter build a fresh presenter.
        holder.presenter = null
    }

    private fun asView(): V {
        // Throws ClassCastException when the subclass does not implement ScreenView; the further
        // cast to V is unchecked.
        return (this as? ScreenView
            ?: throw ClassCastException("DialogFragment should match its viewModel view interface")) as V
    }

    private fun releaseIfFinishing() {
        //is activity finishing
        if ((activity?.isFinishing) == true) {
            // A finishing activity wins over a saved state: the presenter is destroyed even if
            // onSaveInstanceState ran.
            detachPresenter()
        } else if (stateSaved) {
            // State was saved, so the presenter stays in the holder and the flag is consumed.
            stateSaved = false
        } else {
            // Climbs the parent chain and stops at the first ancestor that is being removed; the
            // presenter is then released even though this fragment's own isRemoving may be false.
            var parentRemoving = false
            var parent = parentFragment
            while (!parentRemoving && parent != null) {
                parentRemoving = parent.isRemoving
                parent = parent.parentFragment
            }

            if (isRemoving || parentRemoving) {
                detachPresenter()
            }
        }
    }

    /**
     * Dismisses the dialog when back is pressed
     */
    protected open fun dismissOnBack() {
        dialog?.dismiss()
    }

    /**
     * Called in #onStart and #onResume
     */
    protected open fun attachView() {
        presenterHolder.bindView(asView())
    }

    /**
     * Called in onCreate() and onViewStateRestored()
     */
    protected open fun restoreState(savedInstanceState: Bundle) {}

    fun showMessage(message: String) {
        requireBaseActivity().h8(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("onCreate(${if (savedInstanceState != null) "bundle" else null})")
        super.onCreate(savedInstanceState)
        // restoreState only runs with a non-null bundle, and it runs before the presenter is
        // attached.
        savedInstanceState?.let(::restoreState)
        attachPresenter()
    }

    override fun onDestroy() {
        logger.debug("onDestroy()")
        super.onDestroy()
        releaseIfFinishing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseView()
    }

    override fun onPause() {
        logger.debug("onPause()")
        super.onPause()
    }

    override fun onResume() {
        logger.debug("onResume()")
        super.onResume()
        // Binds again on resume, as onStart already did. ActivityPresenter instances are then
        // asked to publish their state, after the view is bound.
        attachView()
        val presenter = this.presenter
        if (presenter is ActivityPresenter) {
            presenter.publishStateIfEnabled()
        }
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        logger.trace("onSaveInstanceState(outState)")
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun onStart() {
        logger.trace("onStart()")
        super.onStart()
        attachView()
        stateSaved = false
    }

    override fun onStop() {
        logger.trace("onStop()")
        super.onStop()
        // Pairs with the bind in onStart, so the presenter holds no view while the fragment is
        // stopped.
        presenterHolder.unbindView(asView())
    }

    /**
     * Always enabled, so it consumes every back press; when the dialog is not cancelable, the
     * press does nothing.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isCancelable) {
                dismissOnBack()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed and each new view registers it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let(::restoreState)

    }
}
