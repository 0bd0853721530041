package com.torrodex.coach.presentation.common.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DCPopupWindow
import com.torrodex.coach.presentation.common.android.ProcessRecoveryDetector
import com.torrodex.coach.presentation.common.delegates.error.DialogDescriptor
import com.torrodex.coach.presentation.common.delegates.error.ErrorCheck
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogView
import com.torrodex.coach.presentation.common.delegates.error.ErrorInfo
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.ChromaNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.GlobalNavigator
import com.torrodex.coach.presentation.manager.navigation.navigator.NavigationDelegate
import org.slf4j.Logger
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import javax.inject.Inject

/**
 * Base of the app's activities. Each has its Toothpick scope below the application scope (named as
 * in Scopes.Activity), installs its modules there and is injected from it before the platform
 * restores its fragments, so they find the scope. The presenter lives in the view model across
 * rotations; the view is bound from start to stop. While in front, the activity holds the global
 * navigator and its own router's navigator.
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "TooManyFunctions")
abstract class BaseActivity<V : BaseView, P : BasePresenter> : AppCompatActivity(), BaseView, ErrorDialogView, NavigationDelegate {

    val log: Logger by lazyLogger(null)

    @Inject lateinit var crashlyticsLogger: CrashReportGatewayApi

    abstract val scope: Scope
    abstract val scopeModules: List<Module>
    abstract fun initPresenter(): P
    protected abstract fun provideViewModel(): BaseViewModel<V, P>

    /**
     * The tag of the router this activity navigates in, and the navigator for it; none by default.
     */
    protected open val navigationTag: Any? = null
    protected open fun createNavigator(): Navigator? = null

    lateinit var presenter: P
        protected set

    protected val navigationManager: NavigationManager get() = scope.getInstance(NavigationManager::class.java)
    private val globalNavigator by lazy { GlobalNavigator(this) }
    /** Shows the chromas (full-screen messages) that this activity's presenters send to its chroma router. */
    private val chromaNavigator by lazy { ChromaNavigator(scope.name.toString(), supportFragmentManager) }
    private val navigator by lazy { createNavigator() }

    /**
     * True between resume and pause.
     */
    var onForeground = false
        private set

    /**
     * True from a configuration change's pause until the new instance is created, so views are
     * not bound to an activity about to go.
     */
    var rotating = false
        private set

    val orientationHelper = OrientationHelper()

    private val popups = mutableListOf<PopupWindow>()

    protected inline fun <reified T : ViewModel> viewModelOf(): T = ViewModelProvider(this)[T::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        log.debug("onCreate(${savedInstanceState?.let { "bundle" }})")
        val lScope = scope.installModules(*scopeModules.toTypedArray())
        lScope.inject(this)
        crashlyticsLogger.log("Activity scope name : ${lScope.name}")
        super.onCreate(savedInstanceState)
        if (!ProcessRecoveryDetector.registerAndGetRecoveryRights(this, savedInstanceState)) return
        val viewModel = provideViewModel()
        presenter = (viewModel.presenter ?: initPresenter().also { viewModel.presenter = it }) as P
    }

    override fun onStart() {
        super.onStart()
        rotating = false
        if (!isFinishing) provideViewModel().doBind(this as? V ?: throw ClassCastException("Activity should match its viewModel view interface"))
    }

    override fun onResume() {
        super.onResume()
        onForeground = true
        navigationManager.setGlobalNavigator(scope.name.toString(), globalNavigator)
        navigationTag?.let { tag -> navigator?.let { navigationManager.getNavigationHolder(tag).setNavigator(it) } }
        navigationManager.getChromaNavigationHolder(scope.name.toString()).setNavigator(chromaNavigator)
    }

    override fun onPause() {
        onForeground = false
        rotating = isChangingConfigurations
        navigationTag?.let { tag -> if (navigator != null) navigationManager.getNavigationHolder(tag).removeNavigator() }
        navigationManager.getChromaNavigationHolder(scope.name.toString()).removeNavigator()
        navigationManager.removeGlobalNavigator(scope.name.toString())
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        provideViewModel().doUnbind(this as V)
    }

    override fun onDestroy() {
        popups.forEach { it.dismiss() }
        popups.clear()
        super.onDestroy()
        // The presenter and the scope outlive a rotation; they go with the activity.
        if (isFinishing) {
            if (this::presenter.isInitialized) presenter.onPresenterDestroy()
            provideViewModel().presenter = null
            Toothpick.closeScope(scope.name)
        }
    }

    /**
     * The fragment in front handles back first, then the presenter.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        val handled = supportFragmentManager.fragments.lastOrNull { it.isVisible }
            ?.let { (it as? BaseFragment<*, *>)?.onBackPressed() } ?: false
        if (!handled && this::presenter.isInitialized) presenter.back()
    }

    override fun exit() = finish()

    override fun showSystemMessage(message: String) = showToast(message)

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showKeyboard() {
        currentFocus?.let { inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideKeyboard() {
        (currentFocus ?: window?.decorView)?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Before a picker dialog opens: the focused field lets go and the keyboard closes.
     */
    fun clearState() {
        currentFocus?.clearFocus()
        hideKeyboard()
    }

    /**
     * Hooks the form widgets call when a field is touched or a date is to be picked, for an activity
     * that runs an autosave countdown or owns a date picker; no activity of this version does.
     */
    open fun disableCountdownAutosave() = Unit
    open fun openDatePickerDialog() = Unit

    fun showWindowPopup(popup: DCPopupWindow): PopupWindow = popup.show().also { popups += it }

    /**
     * A check offers its action beside cancel; an info only closes. A modal dialog can't be
     * dismissed by back or outside touch.
     */
    override fun showErrorDialog(descriptor: DialogDescriptor) {
        val builder = AlertDialog.Builder(this)
            .setTitle(descriptor.title)
            .setMessage(descriptor.message)
            .setCancelable(!descriptor.modal)
        when (descriptor) {
            is ErrorCheck -> builder
                .setPositiveButton(descriptor.actionButton) { _, _ -> descriptor.onCheck?.invoke() }
                .setNegativeButton(R.string.Common_Cancel) { _, _ -> descriptor.onCancel?.invoke() }
                .setOnCancelListener { descriptor.onCancel?.invoke() }
            is ErrorInfo -> builder
                .setPositiveButton(android.R.string.ok) { _, _ -> descriptor.onCancel?.invoke() }
                .setOnCancelListener { descriptor.onCancel?.invoke() }
        }
        builder.show()
    }

    private val inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inner class OrientationHelper {
        val isPortrait: Boolean get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }
}
