/*
 * Parcelable arguments for editing a weight: a WeightSource, a mode that defaults to ADD and a
 * date that defaults to today at construction time.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit.model

import android.os.Parcelable
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import kotlinx.android.parcel.Parcelize
import org.joda.time.LocalDate

@Parcelize
data class EditWeightArguments(
    val source: WeightSource,
    val mode: EditWeightMode = EditWeightMode.ADD,
    val date: LocalDate = LocalDate.now()
) : Parcelable
