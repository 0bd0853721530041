/*
 * Base for MVP fragments that ties a Toothpick scope, a ViewModel holding the presenter and the
 * fragment lifecycle together. In onCreate the scope gets its modules and is injected once, then
 * the presenter is taken from the ViewModel or created and stored there, so it outlives a
 * recreated fragment. Visible start, resume and unhiding bind the fragment as the view through
 * attachViewModel, and onStop unbinds it. On destroy, releaseMvp either destroys the presenter and
 * closes the scope, keeps them for restoration, or leaves that to a release action registered with
 * DeviceLifecycle.
 */
package com.torrodex.coach.presentation.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.RequestManager
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.extensions.getDebugName
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.delegates.FragmentParentScopeDelegate
import com.torrodex.coach.presentation.common.delegates.UniqueIdHelper
import com.torrodex.coach.presentation.common.delegates.error.DialogDescriptor
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogView
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.extensions.close
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.popup.ToolbarMenuPopupWindow
import org.slf4j.Logger
import toothpick.Scope
import toothpick.config.Module
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "PropertyName", "unused", "TooManyFunctions")
abstract class BaseFragment<V : BaseView, P : BasePresenter> : Fragment(), ErrorDialogView {

    val log: Logger by lazyLogger(null)
    /**
     * Guards injection so a second onCreate on the same instance neither injects again nor
     * registers a second release action.
     */
    private val injected = AtomicBoolean(false)
    abstract fun initPresenter(): P

    abstract val scope: Scope
    abstract val scopeModules: List<Module>
    /**
     * Nested fragments use the enclosing BaseFragment's scope; otherwise the host activity's
     * scope, reached through a cast to BaseActivity.
     */
    protected val parentScope: Scope get() = (parentFragment as? BaseFragment<*, *>)?.scope ?: baseActivity.scope

    protected val fragmentParentScopeDelegate = FragmentParentScopeDelegate {
        parentScope.also {
            log.trace("parent scope is {}", it.name)
        }
    }

    protected inline fun <reified T : ViewModel> viewModelOf(): T = viewModelOf(T::class.java)
    protected fun <T : ViewModel> viewModelOf(type: Class<T>): T = ViewModelProviders.of(this).get(type)
    protected inline fun <reified T> Scope.getInstance(): T = this.getInstance(T::class.java)

    @Inject lateinit var crashlyticsLogger: CrashReportGatewayApi

    init {
        getDebugName()
    }

    protected open fun onBeforeCreate(savedInstanceState: Bundle?) {
        log.debug("onBeforeCreate(${savedInstanceState?.let { "bundle" }})")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onBeforeCreate(savedInstanceState)
        log.debug("onCreate(${savedInstanceState?.let { "bundle" }})")
        uniqueIdHelper.onCreate(savedInstanceState)
        // Modules are installed on every onCreate, even when injection below is skipped.
        val lScope = scope.installModules(*scopeModules.toTypedArray())
        if (injected.compareAndSet(false, true)) {
            log.debug("injectFromScope(${lScope.name})")
            lScope.inject(this)
            crashlyticsLogger.log("Fragment scope name : ${lScope.name}, \nParent scope : $parentScope")
            // Keys forceClearMvp by this scope's name under the activity scope's name, so
            // DeviceLifecycle can clear MVP without a normal destroy; releaseMvp unregisters it
            // when it clears by itself.
            DeviceLifecycle.getInstance().registerReleaseAction(lScope.name.toString(), baseActivity.scope.name as String) {
                forceClearMvp()
            }
        }
        super.onCreate(savedInstanceState)
        // Sets presenter here, before onStart and onResume, which bind the view and call presenter
        // methods.
        attachPresenterToViewModel()

        // State is also restored in onViewStateRestored, so tryRestoreState can run twice for one
        // bundle and overrides must tolerate that.
        savedInstanceState?.let {
            tryRestoreState(it)
        }
    }

    override fun onAttach(context: Context) {
        log.trace("onAttach()")
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log.trace("onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        log.trace("onViewStateRestored(bundle)")
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) tryRestoreState(savedInstanceState)
    }

    override fun onStart() {
        // A fragment that is hidden, or under a hidden BaseFragment parent, is not bound here;
        // binding waits for onHiddenChanged(false).
        val hidden = hiddenOrAnyParentHidden
        log.trace("onStart(hidden: {})", hidden)
        super.onStart()

        if (!hidden) {
            tryAttachPresenter()
        }
        // Cleared once active again, so a later destroy is not treated as one with restorable
        // state.
        fragmentStateSaved = false
    }

    override fun onResume() {
        val hidden = hiddenOrAnyParentHidden
        log.debug("onResume(hidden: {})", hidden)
        super.onResume()

        if (!hidden) {
            tryAttachPresenter()
            (presenter as? BaseFragmentPresenter)?.applyAppearance()
        }
        fragmentStateSaved = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        log.debug("onHiddenChanged({})", hidden)
        super.onHiddenChanged(hidden)

        if (!hidden) {
            tryAttachPresenter()
            (presenter as? BaseFragmentPresenter)?.applyAppearance()
        }
        // Passes the change to every child so nested BaseFragments bind or stay unbound with their
        // parent.
        childFragmentManager.fragments.forEach { child -> child?.onHiddenChanged(hidden) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        log.trace("onSaveInstanceState(outState)")
        super.onSaveInstanceState(outState)

        // Read by releaseMvp to keep presenter and scope for restoration.
        fragmentStateSaved = true
        uniqueIdHelper.onSaveInstanceState(outState)
    }

    override fun onPause() {
        log.debug("onPause()")
        super.onPause()
    }

    override fun onStop() {
        log.trace("onStop()")
        super.onStop()

        // Unbinds on every stop; onStart or onResume binds again.
        provideViewModel().doUnbind(viewInterface)
    }

    override fun onDetach() {
        log.trace("onDetach()")
        super.onDetach()

        hideKeyboard()
    }

    override fun onDestroyView() {
        log.trace("onDestroyView()")
        super.onDestroyView()

        releaseBinding()
    }

    override fun onDestroy() {
        log.debug("onDestroy()")
        super.onDestroy()

        hideKeyboard()
        releaseMvp()
    }

    /**
     * Walks up BaseFragment parents only; a parent of another type ends the walk and counts as
     * visible.
     */
    protected val hiddenOrAnyParentHidden: Boolean get() = isHidden || (parentFragment as? BaseFragment<*, *>)?.hiddenOrAnyParentHidden == true
    override fun showSystemMessage(message: String) = showToast(message)
    open fun tryAttachPresenter() {
        // No binding while the activity reports rotating.
        if (!rotating) attachViewModel()
    }

    protected open fun tryRestoreState(state: Bundle) {}

    protected val isOrientationLandscape: Boolean get() = !baseActivity.orientationHelper.isPortrait

    private var fragmentStateSaved = false
    protected abstract fun provideViewModel(): BaseViewModel<V, P>

    abstract fun releaseBinding()

    /**
     * Because V is erased, the cast checks only against BaseView.
     */
    private val viewInterface: V get() = this as? V ?: throw ClassCastException("Fragment should match its viewModel view interface")
    /**
     * Open so subclasses can replace how the view is bound.
     */
    protected open val attachViewModel: () -> Unit = { provideViewModel().doBind(viewInterface) }
    val glide: RequestManager get() = GlideApp.with(this)

    /**
     * Three cases: a finishing activity always clears; saved state resets the flag and keeps
     * everything; otherwise clearing happens only if this fragment or an ancestor is being
     * removed, and in any other case the registered release action stays in place.
     */
    private fun releaseMvp() {
        val id = scope.name.toString()
        if (activity?.isFinishing == true) {
            DeviceLifecycle.getInstance().unregisterReleaseAction(id)
            forceClearMvp(true)
            return
        }

        if (fragmentStateSaved) {
            fragmentStateSaved = false
            // State was saved - keep MVP for restoration
            return
        } else {
            var removing = false
            var fragment = parentFragment
            // Stops at the first ancestor that is removing, or at the top of the chain.
            while (!removing && fragment != null) {
                removing = fragment.isRemoving
                fragment = fragment.parentFragment
            }
            if (isRemoving || removing) {
                // Fragment is for sure being removed - safe to close scope now
                DeviceLifecycle.getInstance().unregisterReleaseAction(id)
                forceClearMvp(true)
            }
        }
    }

    /**
     * natural is false only when DeviceLifecycle fires the release action, which is logged as a
     * warning.
     */
    private fun forceClearMvp(natural: Boolean = false) {
        when (natural) {
            true -> log.trace("clear MVP and DI, activity {}", activity?.getDebugName())
            else -> log.warn("clear MVP and DI, activity {}", activity?.getDebugName())
        }
        if (this::presenter.isInitialized) {
            presenter.onPresenterDestroy()
        } else {
            kotlin.runCatching {
                val viewModel = provideViewModel()
                (viewModel.presenter as? BasePresenter)?.onPresenterDestroy()
                viewModel.presenter = null
            }
        }
        // The scope is closed only while an activity is attached.
        if (activity != null) scope.close()
    }

    protected val baseActivity: BaseActivity<*, *> get() = activity as BaseActivity<*, *>

    private val rotating get() = baseActivity.rotating

    lateinit var presenter: P
        protected set

    /**
     * Delegates back navigation to the presenter and always reports it handled.
     */
    open fun onBackPressed(): Boolean {
        presenter.back()
        return true
    }

    fun hideKeyboard() {
        baseActivity.hideKeyboard()
    }

    fun showKeyboard() {
        baseActivity.showKeyboard()
    }

    fun showToast(message: String) {
        baseActivity.showToast(message)
    }

    fun showToolbarPopup(popup: ToolbarMenuPopupWindow): PopupWindow {
        return baseActivity.showWindowPopup(popup)
    }

    /**
     * Restored in onCreate and saved in onSaveInstanceState, keyed by the class's canonical name.
     */
    private val uniqueIdHelper = UniqueIdHelper(javaClass.canonicalName ?: "UnknownFragment")
    val uniqueId: String get() = uniqueIdHelper.uniqueId

    override fun showErrorDialog(descriptor: DialogDescriptor) {
        // Adds presenter behaviour to the descriptor before the activity shows it.
        ErrorPresentationHandler.appendBehavior(descriptor, presenter)
        baseActivity.showErrorDialog(descriptor)
    }

    private fun attachPresenterToViewModel() {
        val viewModel = provideViewModel()
        // Reuses the ViewModel's presenter, so initPresenter runs only when none is stored; the
        // result is cast unchecked to P.
        presenter = (viewModel.presenter ?: let {
            initPresenter().apply {
                viewModel.presenter = this
            }
        }) as P
    }

    /**
     * Turns a color resource id into a color int; requireContext throws when the fragment is not
     * attached.
     */
    val @receiver:ColorRes Int.resolved: Int
        @ColorInt get() = requireContext().getColorCompat(this)
}
