/*
 * Holds the settings that gate the benefits display and order its sections.
 */
package com.torrodex.coach.articles.benefits

data class BenefitsConfig(val enabled : Boolean, val appLaunch : Int, val timeHour : Float, val order : List<BenefitsSection>)
