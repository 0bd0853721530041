/*
 * Modal dialog that lists every heart-rate zone through HeartZoneAdapter and has a close button
 * that dismisses it. Its binding exists from onCreateView until clearViews.
 */
package com.torrodex.coach.articles.dashboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.HeartRateInfosBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import androidx.core.view.ViewCompat

class HeartZoneInfoDialog : ResultDialog() {

    private var _binding: HeartRateInfosBinding? = null
    /**
     * Throws NullPointerException if it is read outside the window between onCreateView and
     * clearViews.
     */
    private val binding: HeartRateInfosBinding get() { return _binding!! }

    override fun clearViews() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = HeartRateInfosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.heartRateZones.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = HeartZoneAdapter()
            // Turns off nested scrolling so the list does not pass scroll gestures on to an
            // enclosing scrolling parent.
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    companion object {
        /**
         * Setting isCancelable to true lets back presses and outside touches dismiss the dialog,
         * in addition to the close button.
         */
        fun create(): HeartZoneInfoDialog = HeartZoneInfoDialog().apply { isCancelable = true }
    }
}
