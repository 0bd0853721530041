/*
 * Shows one personalised session inside a collapsing layout. CollapsingDelegate inflates the
 * sticky header, full header and recycler content, and setBindings casts them into typed bindings.
 * The session id from the arguments builds a nested DI scope, which provides the presenter. The
 * presenter then pushes the header, session rows, history, advice, dialogs and hardware warnings
 * through the view methods. Clicks from the sticky bar, list rows, dialogs and toolbar all go back
 * to the presenter. Bindings live from onCreateView until releaseBinding, while the adapter and
 * delegates last as long as the fragment.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareWarningDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionFullHeaderBinding
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionStickyBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionViewModule
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.ExerciseViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HeaderItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HistoryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RecoveryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RepetitionViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.SummaryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.WarmupViewItem
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

/**
 * One personalised session: its type and creation date in the header, its steps, history and
 * advice in the list, and start, edit and delete in the sticky bar.
 */
class PersonalizedSessionViewFragment : BaseFragment<PersonalizedSessionView, PersonalizedSessionPresenter>(),
    PersonalizedSessionView, BaseDialogResultListener, BackListener {

    companion object {
        /**
         * newInstance writes this key and sessionId reads it, so both must use this same constant.
         */
        private const val SESSION_ID_KEY = "personalized session id"

        fun newInstance(sessionId: String) = PersonalizedSessionViewFragment().withArgs(SESSION_ID_KEY to sessionId)
    }

    @Inject
    lateinit var viewModel: PersonalizedSessionViewModel

    /**
     * Read on first use and then cached; throws if the fragment was built without newInstance,
     * because the arguments or the key are then missing.
     */
    private val sessionId: String by lazy {
        arguments?.getString(SESSION_ID_KEY) ?: throw RuntimeException("No value passed for session id!")
    }

    /**
     * Built when the fragment is created, before any view exists. The inflaters set here decide
     * the binding types that setBindings casts to, so changing one means changing the matching
     * cast.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        stickyHeaderInflater = FragmentPersonalizedSessionStickyBinding::inflate
        headerFullInflater = FragmentPersonalizedSessionFullHeaderBinding::inflate
        colorScheme = CollapsingDelegate.ColorScheme.ORIGINAL
        toolbarTitleCenter = true
        // Toolbar back is handled by the presenter.
        backListener = { presenter.back() }
    }

    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    /**
     * Each getter throws IllegalStateException while its binding is null, that is before
     * setBindings runs or after releaseBinding.
     */
    private val collapseTemplateBinding get() = checkNotNull(_collapseTemplateBinding)
    private var _stickyBinding: FragmentPersonalizedSessionStickyBinding? = null
    private val stickyBinding get() = checkNotNull(_stickyBinding)
    private var _headerBinding: FragmentPersonalizedSessionFullHeaderBinding? = null
    private val headerBinding get() = checkNotNull(_headerBinding)
    private var _contentBinding: FragmentCollapsingContentRecyclerBinding? = null
    private val contentBinding get() = checkNotNull(_contentBinding)

    /**
     * Driven by onResume and onPause below.
     */
    private val bottomBarDelegate = BottomBarDelegate(log)
    /**
     * The two lambdas let the warning open the app's package settings or the sensor settings
     * through the presenter.
     */
    private val warnDelegate = HardwareWarningDelegate(log, { presenter.openPackageSettings() }, { presenter.openSensorSettings() })
    /**
     * Built on first use and then reused, so requestBluetooth and the later onActivityResult go
     * through the same instance.
     */
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }

    /**
     * A confirmed delete dialog deletes the session.
     */
    private val deleteHandler by CommonDialog.resultHandler(CommonDialogType.deletePersonalised(), { presenter.onDeleteConfirmed() })

    /**
     * Held by the fragment, so its items survive view recreation.
     */
    private val adapter = PersonalizedSessionRecyclerViewAdapter().apply {
        // The five step item types get renderers with no click actions, each one built by
        // ViewBinderFactory.
        listOf(SummaryViewItem::class.java, WarmupViewItem::class.java, ExerciseViewItem::class.java,
            RepetitionViewItem::class.java, RecoveryViewItem::class.java).forEach {
            registerRenderer(ViewBinderFactory.getViewBinder(it))
        }
        // Clicking a history row hands that row to the presenter.
        registerRenderer(ViewBinderFactory.getViewBinder(HistoryViewItem::class.java, mainAction = { presenter.onHistoryItemClicked(it) }))
        // Advice rows have two actions: the secondary one opens the article section, and the main
        // one opens the given article.
        registerRenderer(ViewBinderFactory.getViewBinder(AssociatedAdviceViewItem::class.java,
            secondaryAction = { presenter.openArticleSection() }, mainAction = { presenter.openArticle(it) }))
    }

    /**
     * Computed again on every read, asking the parent delegate for the nested scope with this
     * name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("personalized session view scope")

    /**
     * Reading sessionId here makes a fragment built without its argument fail at the point its
     * scope is set up.
     */
    override val scopeModules get() = listOf(
        PersonalizedSessionViewModule(sessionId, viewModelOf(PersonalizedSessionViewModel::class.java))
    )

    /**
     * The presenter comes from the nested scope configured with scopeModules.
     */
    override fun initPresenter(): PersonalizedSessionPresenter = scope.getInstance(PersonalizedSessionPresenter::class.java)

    override fun provideViewModel(): PersonalizedSessionViewModel = viewModel

    /**
     * Only drops the references; the recycler's adapter is detached earlier, in onDestroyView.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _stickyBinding = null
        _headerBinding = null
        _contentBinding = null
    }

    /**
     * setBindings must run right after inflate, because the delegate's bindings exist only once it
     * has inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        collapsingDelegate.inflate(inflater, container).also { setBindings() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        // The sticky bar's start, edit and delete buttons forward their clicks to the presenter.
        with(stickyBinding) {
            startSession.setOnClickListener { presenter.onStartClick() }
            editSession.setOnClickListener { presenter.onEditClick() }
            deleteSession.setOnClickListener { presenter.onDeleteClick() }
        }
        // The same fragment-held adapter is attached to each newly created recycler.
        contentBinding.collapsingRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PersonalizedSessionViewFragment.adapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the request and result codes to the Bluetooth delegate, whose callback forwards
        // the outcome to the presenter.
        bleDelegate.reportActivityResult(requestCode, resultCode) { presenter.onBluetoothRequestResult(it) }
    }

    override fun onResume() {
        super.onResume()
        bottomBarDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Collapsing state is saved after the base state, and restored in the same order in
        // tryRestoreState.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter before teardown so the old recycler is not left attached
        // to it. Safe calls are used because the binding may already be null.
        _contentBinding?.collapsingRecycler?.adapter = null
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Only the delete dialog's tag is handled; results for any other tag are ignored.
        if (deleteHandler.couldHandle(tag)) deleteHandler.handle(argument)
    }

    override fun showHeader(header: HeaderItem) {
        // header.type is a string resource id, used both for the toolbar title and for the header
        // text.
        collapsingDelegate.title = getString(header.type)
        headerBinding.exerciseType.setText(header.type)
        headerBinding.exerciseCreationDate.text = header.date.toString(RDates.commonDateFormat)
    }

    override fun showSession(session: List<ViewModel>) {
        // Replaces the whole list; showHistory and showAdvice then work on the list set here.
        adapter.setItems(session)
    }

    /**
     * History rows go just before the advice row, or at the end when there is none.
     */
    override fun showHistory(historyItems: List<ViewModel>) {
        adapter.insertBefore(historyItems, AssociatedAdviceViewItem::class.java)
    }

    override fun showAdvice(advice: ViewModel) {
        adapter.updateItem(advice)
    }

    /**
     * The user's answer comes back through onBaseDialogResult, where deleteHandler picks it up.
     */
    override fun showDeleteConfirmation() = CommonDialog.showForResult(this, CommonDialogType.deletePersonalised())

    /**
     * While the warning shows, the list gets bottom padding of its height so no row is covered.
     */
    override fun showHardwareWarning(type: HrSensorAvailability?) {
        with(collapseTemplateBinding) {
            // The delegate also receives the bottom bar and the coordinator; the first lambda
            // applies the warning's height as padding, and the second clears it.
            warnDelegate.showHardwareWarning(bottomBarDelegate, collapsingCoordinator, type,
                { collapsingScrollview.applyPadding(bottom = it) },
                { collapsingScrollview.applyPadding(bottom = 0) })
        }
    }

    override fun requestBluetooth() {
        bleDelegate.requestBluetooth()
    }

    override fun requestLocation() {
        // Location is not requested on this screen; report it as not granted.
        presenter.onLocationRequestResult(false)
    }

    private fun setBindings() {
        // The parent binding needs no cast.
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        // Each as? cast fails fast with TypeCastException when the matching inflater on
        // collapsingDelegate produces a different binding type.
        _stickyBinding = collapsingDelegate.stickyHeaderBinding as? FragmentPersonalizedSessionStickyBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentPersonalizedSessionStickyBinding::class.java}")
        _headerBinding = collapsingDelegate.headerFullBinding as? FragmentPersonalizedSessionFullHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentPersonalizedSessionFullHeaderBinding::class.java}")
        _contentBinding = collapsingDelegate.contentBinding as? FragmentCollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentCollapsingContentRecyclerBinding::class.java}")
    }
}
