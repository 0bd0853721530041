/*
 * Screen fragment that hosts a child sport list and sends user and system events to the presenter
 * from presenterOf(). Sport taps, Bluetooth enable results and warning button presses go to that
 * presenter, which drives the view back through proceed, showLocationRequired and
 * showHardwareWarning. The binding exists only between onCreateView and releaseBinding. The bottom
 * bar controller is marked shown in onResume and cleared in onPause, and the warning banner reads
 * that state when it shows a warning.
 */
package com.torrodex.coach.articles.sportselection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.bindings.FragmentFreeSessionBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.articles.factories.BuildConfigurationProvider
import com.torrodex.coach.articles.hardware.HardwareWarningPresenter
import com.torrodex.coach.articles.sportlist.SportListFragment
import com.torrodex.coach.articles.sportlist.SportSelectionListener
import com.geonaute.geonaute.R
import javax.inject.Inject

class FreeSessionFragment : MvpFragment<SportSelectionView, SportSelectionController>(), SportSelectionView,
    SportSelectionListener {
    companion object {
        fun create() = FreeSessionFragment()
    }

    /**
     * Created on first use and tied to this fragment; it starts the enable request in proceed and
     * reads the result in onActivityResult.
     */
    private val permissionRequester by lazy { BluetoothEnableRequester(this) }
    val viewModel: SportSelectionPresenter by viewModels()

    @Inject
    lateinit var freeSessionPresenter: SportSelectionController
    private var binding: FragmentFreeSessionBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, while binding is null.
     */
    private val requireBinding get() = binding!!
    private val lifecycleHelper = BottomBarController(needsBottomBar())
    /**
     * Both callbacks call presenterOf() each time they run, not when this field is set, so the
     * presenter need not exist during construction.
     */
    private val warningBanner = HardwareWarningPresenter(
        needsBottomBar(),
        { presenterOf().onWarningPrimaryAction() },
        { presenterOf().onWarningSecondaryAction() })

    override fun providePresenter(): SportSelectionController = freeSessionPresenter

    override fun provideViewModel(): SportSelectionPresenter = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleResult decides from the two codes whether the callback runs and with what value,
        // which is passed on to the presenter.
        permissionRequester.handleResult(requestCode, resultCode) { presenterOf().onBluetoothRequestResult(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFreeSessionBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun releaseBinding() {
        binding = null
    }


    override fun onPause() {
        super.onPause()
        lifecycleHelper.clearShown()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.markShown()
    }

    override fun proceed() {
        permissionRequester.requestEnable()
    }

    override fun showLocationRequired() {
        // Reports the location request to the presenter as refused, instead of showing anything
        // here.
        presenterOf().onLocationRequestResult(false)
    }

    override fun onSportSelected(position: Int) {
        presenterOf().selectSport(position)
    }

    override fun showHardwareWarning(availability: Availability?) {
        warningBanner.showWarning(lifecycleHelper, requireBinding.warningFrame, availability)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flavor = EntryPointResolver.resolveFromFragment(this, BuildConfigurationProvider::class.java)
            .buildConfiguration
        // The sport list is added only once; a restored fragment already holds it.
        if (childFragmentManager.findFragmentById(R.id.sport_list_container) == null) {
            childFragmentManager.beginTransaction().apply {
                s(R.id.sport_list_container, SportListFragment.create())
                if (flavor.type.isEnabled()) j() else k()
            }.also { childFragmentManager.g0() }
        }
    }
}
