/*
 * Shows a dialog that lists heart-rate information in a RecyclerView fed by
 * HeartRateInfoDialogAdapter, with a close button that dismisses it. Its binding exists from
 * onCreateView until releaseBinding, and onViewCreated wires the list and the button once the
 * layout is inflated. showWithoutCallbacks passes the base class a tag and a factory that builds a
 * cancelable instance.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.databinding.DialogDashboardHeartRateInfosBinding

class HeartRateInfoDialog : BaseDialogFragment() {

    private var _binding: DialogDashboardHeartRateInfosBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?,
    ): View {
        _binding = DialogDashboardHeartRateInfosBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener { dismiss() }
            hrZonesInfo.layoutManager = LinearLayoutManager(activity)
            hrZonesInfo.adapter = HeartRateInfoDialogAdapter()
            // Nested scrolling is turned off for the list, so it does not pass nested scroll
            // events to a scrolling parent.
            ViewCompat.setNestedScrollingEnabled(hrZonesInfo, false)
        }
    }

    companion object {
        @JvmStatic
        fun showWithoutCallbacks(initiator: Any) =
            BaseDialogFragment.showWithoutCallbacks(initiator, "HeartRateInfoDialog") {
                // isCancelable lets back press or an outside touch dismiss the dialog, as well as
                // the close button.
                HeartRateInfoDialog().apply { isCancelable = true }
            }
    }
}
