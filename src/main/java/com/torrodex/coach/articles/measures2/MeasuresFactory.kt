/*
 * Builds the two heart-rate loaders from a shared BodyMetricsGateway and ErrorClassifierApi. It
 * also narrows a plain Fragment to HeartRateSumUpFragment to read its screen tag or view model. It
 * holds no state, and each create call returns a new loader.
 */
package com.torrodex.coach.articles.measures2

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.heartrate2.HeartRateGraphLoader
import com.torrodex.coach.articles.heartrate2.HeartRateInfoLoader
import com.torrodex.coach.articles.heartrate5.HeartRateSumUpFragment
import kotlin.TypeCastException

object MeasuresFactory {

    /**
     * Returns a new HeartRateInfoLoader on every call, built from the same two dependencies that
     * createMeasuresViewModel takes.
     */
    fun createMeasuresInteractor(
        userMeasuresInteractorApi: BodyMetricsGateway,
        errorClassifierApi: ErrorClassifierApi
    ): HeartRateInfoLoader =
        HeartRateInfoLoader(userMeasuresInteractorApi, errorClassifierApi)

    /**
     * Only HeartRateSumUpFragment is supported; any other fragment throws TypeCastException naming its actual
     * class.
     */
    fun getScreenTag(fragment: Fragment) = with(fragment) {
        when (this) {
            is HeartRateSumUpFragment -> this.getActivityId10()
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeartRateSumUpFragment::class.java}")
        }
    }

    /**
     * Applies the same type check and TypeCastException as getScreenTag, but yields the fragment's
     * getViewModel() result.
     */
    fun getScreenState(fragment: Fragment) = with(fragment) {
        when (this) {
            is HeartRateSumUpFragment -> this.getViewModel()
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${HeartRateSumUpFragment::class.java}")
        }
    }

    fun createMeasuresViewModel(
        userMeasuresInteractorApi: BodyMetricsGateway,
        errorClassifierApi: ErrorClassifierApi
    ): HeartRateGraphLoader = HeartRateGraphLoader(userMeasuresInteractorApi, errorClassifierApi)
}
