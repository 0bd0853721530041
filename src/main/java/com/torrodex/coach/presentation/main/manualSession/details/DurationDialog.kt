/*
 * Shows an hour/minute/second picker seeded with a seconds count from the fragment arguments and
 * sends a total in seconds back through the base dialog result mechanism under TAG. showForResult
 * builds the dialog with that argument. onViewCreated splits it across the spinners. Every spinner
 * change recomputes time and the title. OK posts time, while the Cancel button or a cancel without
 * buttons posts the unchanged startTime. The binding lives from onCreateView until releaseBinding.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.databinding.DialogDurationPickerBinding
import com.torrodex.coach.presentation.extensions.withArgs
import org.joda.time.Period
import org.joda.time.Seconds

class DurationDialog : BaseDialogFragment() {
    private var _binding: DialogDurationPickerBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding.
     */
    private val binding get() = _binding!!

    /** Хранит текущее значение времени. Изначально равно [startTime]  */
    private var time = 0
    /** Начальное значение времени (количество секунд) */
    private val startTime by lazy { arguments?.getInt(SECONDS_KEY, 0) ?: 0 }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        _binding = DialogDurationPickerBinding.inflate(inflater, parent, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts again from startTime and drops edits made in an earlier view.
        time = startTime

        with(binding) {
            buttonCancel.setOnClickListener {
                dismiss()
                postResult(startTime) // нажали "Cancel", вернём исходное значение
            }

            buttonOk.setOnClickListener {
                dismiss()
                postResult(time) // отправляем окончательное результирующее значение
            }

            // normalizedStandard carries surplus seconds upward, e.g. 3725 becomes 1 h, 2 min, 5
            // s.
            val initTime = Period(0, 0, time, 0).normalizedStandard()
            spinnerHours.value = initTime.hours
            spinnerMinutes.value = initTime.minutes
            spinnerSeconds.value = initTime.seconds

            // Fills time and the title before the listeners are attached, so the initial value is
            // shown.
            extractTotalTime()

            spinnerHours.setOnValueChangedListener { _, _, _ -> extractTotalTime() }
            spinnerMinutes.setOnValueChangedListener { _, _, _ -> extractTotalTime() }
            spinnerSeconds.setOnValueChangedListener { _, _, _ -> extractTotalTime() }
        }
    }

    public override fun releaseBinding() {
        _binding = null
    }

    // юзер отменил действие без нажатия кнопки
    public override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postResult(startTime) // вернём исходное время
    }

    /**
     * Rebuilds the total from the spinners, e.g. 1 h, 2 min, 5 s gives 3725, then reformats the
     * title; it needs a live binding.
     */
    private fun extractTotalTime() {
        val res: Seconds =
            Period(
                binding.spinnerHours.value,
                binding.spinnerMinutes.value,
                binding.spinnerSeconds.value,
                0,
            ).toStandardSeconds()
        time = res.seconds
        binding.titleTimer.text = MetricFormatter.getDurationString(false, time)
    }

    companion object {
        /**
         * The same key is passed to showForResult and resultHandler, so a posted result reaches
         * the matching handler.
         */
        private const val TAG = "SportData Duration Dialog"
        private const val SECONDS_KEY = "Arguments seconds start"

        fun resultHandler(onDurationChanged: (newDuration: Int) -> Unit) =
            handlerOf<Int>(TAG, onDurationChanged)

        fun showForResult(listener: BaseDialogResultListener, seconds: Int) {
            BaseDialogFragment.showForResult(listener, TAG) { DurationDialog().withArgs(SECONDS_KEY to seconds) }
        }
    }
}
