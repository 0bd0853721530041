/*
 * The two modes, ADD and EDIT, that EditWeightArguments carries, with ADD as its default.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit.model

enum class EditWeightMode { ADD, EDIT }
