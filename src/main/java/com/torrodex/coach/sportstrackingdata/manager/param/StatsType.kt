package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Sumup type a filter can ask for.
 * @property paramString the parameter string of this type
 */
enum class StatsType(val paramString: String) {
    /**
     * Each paramString equals SumupFilter.SumupFilterType.value for the same period kind.
     */
    MONTHLY("MonthlySumup"),
    YEARLY("YearlySumup"),
    LIFELY("LifelySumup")
}
