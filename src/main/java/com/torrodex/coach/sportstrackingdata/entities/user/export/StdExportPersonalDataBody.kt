package com.torrodex.coach.sportstrackingdata.entities.user.export

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body used to ask the api to generate a personal data dump
 * @param activitiesFormat the activity format you want for the personal data dump @see [StdExportFormat]
 */
data class StdExportPersonalDataBody(
    @JsonProperty("activities_format") val activitiesFormat: String
)
