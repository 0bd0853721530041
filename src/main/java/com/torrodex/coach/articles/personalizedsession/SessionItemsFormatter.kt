/*
 * Turns a TrainingSession into the header and list items of a personalized session. toSessionItems
 * builds a summary followed by titled sections, each labelled by the private formatters below.
 * Distances and durations are split into units, and any unit under 1 is dropped. All text assembly
 * is delegated to TextFormatterImpl.
 */
package com.torrodex.coach.articles.personalizedsession

import androidx.annotation.StringRes
import com.torrodex.coach.articles.ku.HeaderItem
import com.torrodex.coach.articles.dashboard.getDashboard
import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.training.ExerciseStep
import com.torrodex.coach.articles.training.RecoveryStep
import com.torrodex.coach.articles.training.RepetitionStep
import com.torrodex.coach.articles.training.SessionType
import com.torrodex.coach.articles.training.TrainingSession
import com.torrodex.coach.articles.training.WarmupStep
import com.torrodex.coach.articles.simplesession2.SessionItem
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import org.joda.time.Period

class SessionItemsFormatter {

    fun toHeaderItem(session: TrainingSession) = HeaderItem(
        titleFor(session.type),
        session.creationDate,
        session.id
    )

    fun toSessionItems(session: TrainingSession): List<SessionItem> {
        val result = ArrayList<SessionItem>()

        // Each section carries its position in the list
        with(result) {

            // The summary is always first, so section indices start at 1. With warmup and recovery
            // but no repetition step, warmup gets 1, exercise 2 and recovery 3, each index being
            // the list size just before its add.
            add(SessionItem.SummaryItem(R.string.Personalised_Exercises_Session_Summary_Description))

            session.warmup?.formatWarmup()?.let { label ->
                add(SessionItem.SectionItem(R.string.Personalised_Exercises_Session_Warmup_Title, label, size))
            }

            // The exercise step is not optional, so every list holds at least the summary and this
            // section.
            session.exercise.formatExercise().let { label ->
                add(SessionItem.SectionItem(R.string.Personalised_Exercises_Session_Exercise_Title, label, size))
            }

            session.repetition?.formatRepetitionsSection()?.let { label ->
                add(SessionItem.SectionItem(R.string.Personalised_Exercises_Session_Repetitions_Title, label, size))
            }

            session.recovery?.formatRecovery()?.let { label ->
                add(SessionItem.SectionItem(R.string.Personalised_Exercises_Session_Recovery_Title, label, size))
            }
        }
        return result
    }

    /**
     * Recovery and warmup labels are the bare formatted value, with no format string around it,
     * unlike action and rest.
     */
    private fun RecoveryStep.formatRecovery() = value.formatValue(metric)

    /**
     * Used as an expression with no else, so each SessionType needs its own branch here.
     */
    private fun titleFor(type: SessionType) = when (type) {
        SessionType.INTERVAL_TRAINING -> R.string.Personalised_Exercises_IntervalTraining_Title
    }

    private fun WarmupStep.formatWarmup() = value.formatValue(metric)

    /**
     * Only DISTANCE and DURATION use the number; any other metric yields the presentation of the
     * UNDEFINED dashboard whatever the value.
     */
    private fun Int.formatValue(metric: Metric) = when (metric) {
        Metric.DISTANCE -> formatDistance(this)
        Metric.DURATION -> formatDuration(this)
        else -> MetricPresentation.of(getDashboard(Metric.UNDEFINED))
    }

    /**
     * Three lines in fixed order: action, rest, then repetition count; action and rest share the
     * step's metric.
     */
    private fun ExerciseStep.formatExercise(): CharSequence {
        return TextFormatterImpl.joinLines(
            action.formatAction(metric),
            rest.formatRest(metric),
            repetitions.formatExerciseRepetitions()
        )
    }

    /**
     * Two lines: repetition count, then rest in the step's metric.
     */
    private fun RepetitionStep.formatRepetitionsSection(): CharSequence {
        return TextFormatterImpl.joinLines(repetitions.formatRepetitionsValue(), rest.formatRest(metric))
    }

    private fun Int.formatAction(metric: Metric): CharSequence {
        val value = formatValue(metric)
        return TextFormatterImpl.getText(R.string.Personalised_Exercises_Session_Exercise_Action_format, value)
    }

    private fun Int.formatRepetitionsValue(): CharSequence {
        val value = formatRepetitionShortcut(this)
        return TextFormatterImpl.getText(R.string.Personalised_Exercises_Session_Repetitions_Repetitions_format, value)
    }

    private fun Int.formatExerciseRepetitions(): CharSequence {
        val value = formatRepetitionShortcut(this)
        return TextFormatterImpl.getText(R.string.Personalised_Exercises_Session_Exercise_Repetitions_format, value)
    }

    private fun Int.formatRest(metric: Metric): CharSequence {
        val value = formatValue(metric)
        return TextFormatterImpl.getText(R.string.Personalised_Exercises_Session_Exercise_Rest_format, value)
    }

    /**
     * The number comes first, followed by the repetition shortcut text; both repetition formats
     * share it.
     */
    private fun formatRepetitionShortcut(value: Int) = TextFormatterImpl.concat(
        value,
        TextFormatterImpl.getText(R.string.Personalised_Exercises_Repetition_Shortcut)
    )

    /**
     * Splits the value by 1000 into kilometers and remainder meters. 2500 gives 2 kilometers and
     * 500 meters, while 3000 gives only the kilometer part because the zero meters are dropped.
     */
    private fun formatDistance(distance: Int): CharSequence {
        val kilometers = distance / 1000
        val meters = distance % 1000
        return TextFormatterImpl.concat(
            kilometers.formatUnit(R.string.Common_Unit_kilometers_full),
            meters.formatUnit(R.string.Common_Unit_meters_full)
        )
    }

    /**
     * Treats the value as seconds, scaled to milliseconds for the Joda Period. 3725 becomes 1
     * hour, 2 minutes and 5 seconds, and 60 yields only the minute part. Any unit below 1,
     * negatives included, is dropped by formatUnit.
     */
    private fun formatDuration(duration: Int): CharSequence {
        val period = Period(1000L * duration)
        return TextFormatterImpl.concat(
            period.hours.formatUnit(R.string.Common_Unit_hours_full),
            period.minutes.formatUnit(R.string.Common_Unit_minutes_full),
            period.seconds.formatUnit(R.string.Common_Unit_seconds_full)
        )
    }

    // Zero-valued units are left out of the text
    private fun Number.formatUnit(@StringRes unitRes: Int) =
        if (toDouble() >= 1) TextFormatterImpl.formatUnit(this, unitRes) else TextFormatterImpl.empty()
}
