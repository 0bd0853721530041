/*
 * Shows a sport list in a child SportListFragment and passes the chosen sport id to the presenter.
 * It also shows hardware warnings and requests Bluetooth. The Toothpick scope and its modules
 * supply the presenter and the injected view model. Warning buttons and Bluetooth results go back
 * to the presenter through delegates, and back presses reach the child list before the base class.
 * The view binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.sportsList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.hardware.HardwareWarningDelegate
import com.torrodex.coach.presentation.databinding.FragmentFreeSessionBinding
import com.torrodex.coach.presentation.di.module.NewSessionSportListModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment
import com.torrodex.coach.presentation.main.sportsList.inner.SportListener
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class FreeSessionFragment : BaseFragment<FreeSessionView, FreeSessionPresenter>(), FreeSessionView,
    BackListener, SportListener {

    companion object {
        fun newInstance() = FreeSessionFragment()
    }

    /**
     * Holds the binding only while the view exists, and releaseBinding clears it.
     */
    private var _binding: FragmentFreeSessionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after releaseBinding, so
     * showHardwareWarning must only run while the view exists.
     */
    private val binding: FragmentFreeSessionBinding
        get() = _binding!!

    /**
     * Calls openNestedScope again on every read because the getter has no cached value.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("new session sport list scope")

    /**
     * The sport list module gets the result of viewModelOf for FreeSessionViewModel, so scoped
     * objects can reach that view model.
     */
    override val scopeModules: List<Module>
        get() = listOf(SensorsCheckModule(), NewSessionSportListModule(viewModelOf(FreeSessionViewModel::class.java)))

    /**
     * The property is lateinit, so provideViewModel throws UninitializedPropertyAccessException if
     * it runs before injection.
     */
    @Inject
    lateinit var viewModel: FreeSessionViewModel

    override fun provideViewModel(): FreeSessionViewModel = viewModel

    /**
     * Resolves the presenter from the scope getter, which opens the nested scope at that point.
     */
    override fun initPresenter(): FreeSessionPresenter = scope.getInstance(FreeSessionPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    private val bottomBarDelegate = BottomBarDelegate(log)
    /**
     * Created lazily on the first Bluetooth request or activity result.
     */
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }
    /**
     * The lambdas read presenter only when a warning action runs, not when the fragment is
     * constructed.
     */
    private val warnDelegate = HardwareWarningDelegate(log,
        { presenter.openPackageSettings() },
        { presenter.openSensorSettings() })

    /**
     * Reads as null while no SportListFragment is attached to sport_list_container.
     */
    private var sportListFragment by DCKTX.childFragment<SportListFragment>(R.id.sport_list_container)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFreeSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a new list only when the delegate finds none, so an attached child is not replaced.
        if (sportListFragment == null) sportListFragment = SportListFragment.newInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate checks the codes, and the callback passes the outcome it yields to the
        // presenter.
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

    override fun onBackPressed(): Boolean {
        // The child list may consume back first, and the base handling runs only if the child
        // returns false or is absent.
        if (sportListFragment?.onBackPressed() == true) return true
        return super.onBackPressed()
    }

    override fun showHardwareWarning(type: HrSensorAvailability) {
        warnDelegate.showHardwareWarning(bottomBarDelegate, binding.warningFrame, type)
    }

    override fun onSportSelected(sportId: Int) {
        presenter.selectSport(sportId)
    }

    override fun requestBluetooth() = bleDelegate.requestBluetooth()

    /**
     * Shows no location prompt and reports a false result to the presenter at once.
     */
    override fun requestLocation() = presenter.onLocationRequestResult(false)

}
