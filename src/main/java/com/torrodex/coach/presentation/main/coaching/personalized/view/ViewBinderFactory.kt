package com.torrodex.coach.presentation.main.coaching.personalized.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.section.SectionLayout
import com.torrodex.coach.presentation.common.view.DCImageView
import com.torrodex.coach.presentation.common.view.carousel.CarouselView
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.displayName
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.ExerciseViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HistoryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RecoveryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.RepetitionViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.SummaryViewItem
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.WarmupViewItem
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import org.joda.time.DateTimeConstants
import org.joda.time.Period

/**
 * Each getViewBinder call builds a new binder, and this object holds no state.
 */
object ViewBinderFactory {

    /**
     * The class must equal one of the listed item classes exactly, since a subclass matches no
     * branch. Any other class throws UnsupportedOperationException. mainAction is used only by the
     * history and associated-advice binders, and secondaryAction only by the associated-advice
     * binder.
     */
    fun <T : ViewModel> getViewBinder(
        clazz: Class<T>,
        secondaryAction: (() -> Unit)? = null,
        mainAction: ((String) -> Unit)? = null
    ): ViewBinder<out ViewModel> =
        when (clazz) {
            SummaryViewItem::class.java -> createSummaryViewBinder()
            WarmupViewItem::class.java -> createWarmupViewBinder()
            ExerciseViewItem::class.java -> createExerciseViewBinder()
            RepetitionViewItem::class.java -> createRepetitionViewBinder()
            RecoveryViewItem::class.java -> createRecoveryViewBinder()
            HistoryViewItem::class.java -> createHistoryViewBinder(mainAction)
            AssociatedAdviceViewItem::class.java -> createAssociatedAdviceViewBinder(mainAction, secondaryAction)
            else -> throw UnsupportedOperationException("ViewModel not registered $clazz")
        }

    /**
     * Warmup and recovery share the same value formatting as exercise and repetition values.
     */
    private fun formatWarmup(value: Int, metric: Metric) = formatValue(value, metric)
    private fun formatRecovery(value: Int, metric: Metric) = formatValue(value, metric)

    /**
     * The lines appear in the order action, rest, repetitions. A zero value for action or rest
     * still gets its line, but the formatted value inside it is empty.
     */
    private fun formatExercise(action: Int, rest: Int, repetition: Int, metric: Metric) =
        UiL10n.concatLines(formatAction(action, metric), formatRest(rest, metric), formatExerciseRepetition(repetition))

    /**
     * Repetitions come first here and rest second, the reverse of the exercise layout.
     */
    private fun formatRepetition(repetition: Int, rest: Int, metric: Metric) =
        UiL10n.concatLines(formatRepetitions(repetition), formatRest(rest, metric))

    private fun formatAction(actionValue: Int, metric: Metric): CharSequence =
        UiL10n.resolveString(R.string.Personalised_Exercises_Session_Exercise_Action_format, formatValue(actionValue, metric))

    private fun formatRest(restValue: Int, metric: Metric) =
        UiL10n.resolveString(R.string.Personalised_Exercises_Session_Exercise_Rest_format, formatValue(restValue, metric))

    private fun formatRepetitions(repetitionValue: Int) =
        UiL10n.resolveString(R.string.Personalised_Exercises_Session_Repetitions_Repetitions_format, formatTimes(repetitionValue))

    private fun formatExerciseRepetition(repetitionValue: Int) =
        UiL10n.resolveString(R.string.Personalised_Exercises_Session_Exercise_Repetitions_format, formatTimes(repetitionValue))

    /**
     * The count is followed by the repetition shortcut string, so 3 becomes "3" plus that
     * shortcut.
     */
    private fun formatTimes(value: Int) = UiL10n.concat(value, UiL10n.resolveString(R.string.Personalised_Exercises_Repetition_Shortcut))

    /**
     * Only DURATION and DISTANCE use the value. Any other metric ignores it and shows the
     * UNDEFINED dashboard formatting instead.
     */
    private fun formatValue(value: Int, metric: Metric): CharSequence = when (metric) {
        Metric.DURATION -> formatTime(value)
        Metric.DISTANCE -> formatDistance(value)
        else -> getDashboardBundle(Metric.UNDEFINED).formatWithUnit()
    }

    /**
     * Parts below one are left out, so 120 s shows only minutes, and zero or negative input yields
     * empty text.
     */
    private fun formatTime(timeInSeconds: Int): CharSequence {
        // Seconds become milliseconds as a Long so large inputs don't overflow Int. A Period built
        // from a millisecond duration fills only hours, minutes and seconds, never days, so 90000
        // s gives 25 h. For example, 3725 s gives 1 h 2 min 5 s.
        val period = Period(timeInSeconds * DateTimeConstants.MILLIS_PER_SECOND.toLong())
        return UiL10n.concat(
            formatIfPresented(period.hours, R.string.Common_Unit_hours_full),
            formatIfPresented(period.minutes, R.string.Common_Unit_minutes_full),
            formatIfPresented(period.seconds, R.string.Common_Unit_seconds_full)
        )
    }

    private fun formatDistance(distanceInMeters: Int): CharSequence {
        // Integer division and remainder split the distance. For example, 2500 m gives 2 km and
        // 500 m, while 1000 m shows only the kilometers because the 0 m part is dropped.
        val kilometers: Int = distanceInMeters / 1_000
        val meters: Int = distanceInMeters % 1_000
        return UiL10n.concat(
            formatIfPresented(kilometers, R.string.Common_Unit_kilometers_full),
            formatIfPresented(meters, R.string.Common_Unit_meters_full)
        )
    }

    // Formats the value with its unit, or returns empty text when the value is below one
    private fun formatIfPresented(number: Number, unit: Int) =
        if (number.toDouble() >= 1) UiL10n.formatUnit(number, unit) else UiL10n.EMPTY

    private fun createAssociatedAdviceViewBinder(
        mainAction: ((String) -> Unit)?,
        secondaryAction: (() -> Unit)?
    ) =
        ViewBinder(
            R.layout.item_simple_session_associated_advices,
            AssociatedAdviceViewItem::class.java,
            object : ViewBinder.Binder<AssociatedAdviceViewItem> {
                override fun bindView(
                    viewModel: AssociatedAdviceViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.find<CarouselView>(R.id.associated_carousel) { carousel ->
                        carousel.setState(viewModel.carouselState)
                        // The listener is set again on every bind, so a reused carousel doesn't
                        // keep an earlier listener.
                        carousel.setOnItemClickListener { selectedItem ->
                            mainAction?.invoke((selectedItem.source as DCAdviceBasic).adviceUid)
                        }
                    }
                    finder.find<SectionLayout>(R.id.associated_section) {
                        it.setOnLinkClickListener {
                            secondaryAction?.invoke()
                        }
                    }
                }
            }
        )

    private fun createRecoveryViewBinder() =
        ViewBinder(
            R.layout.item_simple_session_section,
            RecoveryViewItem::class.java,
            object : ViewBinder.Binder<RecoveryViewItem> {
                override fun bindView(
                    viewModel: RecoveryViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.setText(R.id.simpleSessionSectionTitle, viewModel.title)
                    // The number is turned into a String so setText treats it as text rather than
                    // as a string resource id.
                    finder.setText(R.id.simpleSessionSectionNumber, viewModel.number.toString())
                    finder.find<TextView>(R.id.simpleSessionSectionDescription) {
                        it.text = formatRecovery(viewModel.recovery, viewModel.recoveryMetric)
                    }
                }
            }
        )

    private fun createRepetitionViewBinder() =
        ViewBinder(
            R.layout.item_simple_session_section,
            RepetitionViewItem::class.java,
            object : ViewBinder.Binder<RepetitionViewItem> {
                override fun bindView(
                    viewModel: RepetitionViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.setText(R.id.simpleSessionSectionTitle, viewModel.title)
                    // The number is turned into a String so setText treats it as text rather than
                    // as a string resource id.
                    finder.setText(R.id.simpleSessionSectionNumber, viewModel.number.toString())
                    finder.find<TextView>(R.id.simpleSessionSectionDescription) {
                        it.text = formatRepetition(
                            viewModel.repetitionCountValue,
                            viewModel.repetitionRestValue,
                            viewModel.repetitionMetric
                        )
                    }
                }
            }
        )

    private fun createExerciseViewBinder() =
        ViewBinder(
            R.layout.item_simple_session_section,
            ExerciseViewItem::class.java,
            object : ViewBinder.Binder<ExerciseViewItem> {
                override fun bindView(
                    viewModel: ExerciseViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.setText(R.id.simpleSessionSectionTitle, viewModel.title)
                    // The number is turned into a String so setText treats it as text rather than
                    // as a string resource id.
                    finder.setText(R.id.simpleSessionSectionNumber, viewModel.number.toString())
                    finder.find<TextView>(R.id.simpleSessionSectionDescription) {
                        it.text = formatExercise(
                            viewModel.actionValue,
                            viewModel.restValue,
                            viewModel.repetitionsValue,
                            viewModel.exerciseMetric
                        )
                    }
                }
            }
        )

    private fun createWarmupViewBinder() =
        ViewBinder(
            R.layout.item_simple_session_section,
            WarmupViewItem::class.java,
            object : ViewBinder.Binder<WarmupViewItem> {
                override fun bindView(
                    viewModel: WarmupViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.setText(R.id.simpleSessionSectionTitle, viewModel.title)
                    // The number is turned into a String so setText treats it as text rather than
                    // as a string resource id.
                    finder.setText(R.id.simpleSessionSectionNumber, viewModel.number.toString())
                    finder.find<TextView>(R.id.simpleSessionSectionDescription) {
                        it.text = formatWarmup(viewModel.warmupValue, viewModel.warmupMetric)
                    }
                }
            }
        )

    private fun createSummaryViewBinder() =
        ViewBinder(
            R.layout.item_simple_session_general,
            SummaryViewItem::class.java,
            object : ViewBinder.Binder<SummaryViewItem> {
                override fun bindView(
                    viewModel: SummaryViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    finder.setText(
                        R.id.simpleSessionBoldDescription,
                        R.string.Personalised_Exercises_Session_Summary_Description
                    )
                    finder.setText(
                        R.id.simpleSessionDescription,
                        R.string.Personalised_Exercises_Session_Summary_Description
                    )
                }
            }
        )

    private fun createHistoryViewBinder(mainAction: ((String) -> Unit)?) =
        ViewBinder(
            R.layout.item_coached_session_history,
            HistoryViewItem::class.java,
            object : ViewBinder.Binder<HistoryViewItem> {
                override fun bindView(
                    viewModel: HistoryViewItem,
                    finder: ViewFinder,
                    payloads: MutableList<Any>
                ) {
                    // The title and subtitle are shown or hidden together, both driven by
                    // isTitleVisible.
                    finder.setVisibility(R.id.title, if (viewModel.isTitleVisible) View.VISIBLE else View.GONE)
                    finder.setVisibility(R.id.subtitle, if (viewModel.isTitleVisible) View.VISIBLE else View.GONE)
                    finder.find<TextView>(R.id.historyItemTitle) {
                        it.text = viewModel.activity.displayName
                    }

                    finder.find<TextView>(R.id.historyItemDate) {
                        it.text = viewModel.activity.bestPracticeTime
                            .toString(RDates.commonDateWithTimeFormat)
                    }

                    finder.find<ImageView>(R.id.historyItemSportIcon) {
                        val sportIconDrawable = UiDcResources
                            .getSportData(viewModel.activity.sportId).icon

                        // The sport icon is tinted grey_dark before it is shown.
                        it.setImageDrawable(it.context.colorizeDrawable(sportIconDrawable, R.color.grey_dark))
                    }

                    finder.find<DCImageView>(R.id.historyItemImage) {
                        // The sport icon serves as the placeholder for the thumbnail image.
                        it.setPlaceholderId(UiDcResources.getSportData(viewModel.activity.sportId).icon)
                        it.setResourceUrl(viewModel.activity.thumbnail)
                    }

                    finder.find<ViewGroup>(R.id.container) { container ->
                        val views = arrayOf(
                            container.findViewById<TextView>(R.id.historyItemMeasureTopStart),
                            container.findViewById<TextView>(R.id.historyItemMeasureTopEnd),
                            container.findViewById<TextView>(R.id.historyItemMeasureBottomStart),
                            container.findViewById<TextView>(R.id.historyItemMeasureBottomEnd)
                        )

                        // zip pairs views and spans in order and stops at the shorter list. At
                        // most four spans are shown, and views beyond the number of spans get no
                        // text from this call.
                        views.zip(MetricFormatter.getSummarySpans(viewModel.activity.summary))
                            .forEach { (view, span) -> view.text = span }
                    }

                    // The listener is set again on every bind, so a reused row reports the id of
                    // the activity it now shows.
                    finder.setOnClickListener {
                        mainAction?.invoke(viewModel.activity.id)
                    }
                }
            }
        )
}
