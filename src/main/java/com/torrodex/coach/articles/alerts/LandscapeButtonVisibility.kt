package com.torrodex.coach.articles.alerts

class LandscapeButtonVisibility {
    private val visibilitySubject: com.torrodex.coach.articles.k41.b<Boolean> = com.torrodex.coach.articles.k41.b.D1()

    /**
     * Each call pushes the flag as given, and equal repeated values are not filtered here.
     */
    fun emitVisibility(visible: Boolean) {
        visibilitySubject.d(visible)
    }

    fun observeVisibility(): com.torrodex.coach.articles.s21.i<Boolean> {
        return visibilitySubject.s1(com.torrodex.coach.articles.s21.a.LATEST)
    }
}
