/*
 * Reads and writes the current user's profile data through the auth gateway and the StdManager
 * user-info calls, and returns results as Rx types. The user is built by zipping the account with
 * its recent measures. Heart-rate, height and weight go under their Metric ids: post creates a
 * measure dated today, and put updates one by its existing id and its own updatedTime. Favourite
 * sports are read from and written to one storage key, passing through FavoriteSportConverter in
 * each direction.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.UserConverter
import com.torrodex.coach.data.converter.user.FavoriteSportConverter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.user.DCAccountUser
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.wrapResultOrError
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.joda.time.LocalDate
import org.slf4j.Logger
import toothpick.InjectConstructor
import kotlin.math.roundToInt

@InjectConstructor
class UserFetcher(private val stdManager: StdManager,
                  private val authGateway: AuthGatewayApi,
                  private val favoriteSportConverter: FavoriteSportConverter) {

  fun fetchUser(): Single<DCUser> {
    // Both sources are wrapped before the zip, and orThrow is only called inside map, so a failure
    // from either source fails the zipped Single at that point.
    val currentUser: Single<RxUtils.RxZipResult<DCAccountUser>> = authGateway.currentUser().wrapResultOrError()

    val measures: Single<RxUtils.RxZipResult<List<StdRecentMeasure>>> =
      stdManager.userInfo.getRecentMeasures().wrapResultOrError()

    // Zip waits for both Singles and hands their results to UserConverter.convert, profile first
    // and measures second.
    return Singles.zip(currentUser, measures)
      .map { (profile, measures) ->
        UserConverter.convert(profile.orThrow, measures.orThrow)
      }
  }

  fun postUserMinHR(minHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    // A new measure is always dated LocalDate.now(), not taken from the argument.
    return stdManager.userInfo.createMeasure(Metric.HEART_RATE_REST.id,
      minHR.value.toInt(), LocalDate.now())
      .map(UserConverter::convertToMinHeartRate)
  }

  fun putUserMinHR(minHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    // Defer runs the null check and builds the request only when subscribed. A missing id then
    // reaches the subscriber as an error rather than being thrown at call time.
    return Single.defer {
      // The id names the stored measure to overwrite. Its value and updatedTime are sent as given.
      minHR.id?.let { measureId ->
        stdManager.userInfo.updateMeasure(measureId.toInt(),
          Metric.HEART_RATE_REST.id,
          minHR.value,
          minHR.updatedTime)
          .map(UserConverter::convertToMinHeartRate)
      } ?: Single.error<DCUserMeasure<Int>>(IllegalArgumentException(
        "putUserMinHR " + minHR + ", minHR.id must not be null!"))
    }
  }

  fun postUserMaxHR(maxHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    // Same flow as postUserMinHR, but under the maximum heart-rate metric and its converter.
    return stdManager.userInfo.createMeasure(Metric.HEART_RATE_MAX.id,
      maxHR.value.toInt(), LocalDate.now())
      .map(UserConverter::convertToMaxHeartRate)
  }

  fun putUserMaxHR(maxHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    return Single.defer {
      // Same defer-and-null-check pattern as putUserMinHR.
      maxHR.id?.let { measureId ->
        stdManager.userInfo.updateMeasure(measureId.toInt(),
          Metric.HEART_RATE_MAX.id,
          maxHR.value,
          maxHR.updatedTime)
          .map(UserConverter::convertToMaxHeartRate)
      } ?: Single.error<DCUserMeasure<Int>>(IllegalArgumentException(
        "putUserMaxHR " + maxHR + ", maxHR.id must not be null!"))
    }
  }

  fun postUserHeight(height: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    return stdManager.userInfo.createMeasure(Metric.HEIGHT.id,
      height.value.toInt(), LocalDate.now())
      .map(UserConverter::convertToHeight)
  }

  fun putUserHeight(height: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> {
    return Single.defer {
      // A null id produces an IllegalArgumentException that includes the measure's toString.
      height.id?.let { measureId ->
        stdManager.userInfo.updateMeasure(measureId.toInt(),
          Metric.HEIGHT.id,
          height.value,
          height.updatedTime)
          .map(UserConverter::convertToHeight)
      } ?: Single.error<DCUserMeasure<Int>>(IllegalArgumentException(
        "putUserHeight " + height + ", height.id must not be null!"))
    }
  }

  fun postUserWeight(weight: DCUserMeasure<Float>): Single<DCUserMeasure<Float>> {
    // The weight is scaled and rounded to an integer. For example, 72.35 becomes 72350. roundToInt
    // throws if the product is NaN.
    return stdManager.userInfo.createMeasure(Metric.WEIGHT_G.id,
      (weight.value.toFloat() * WEIGHT_KG_FACTOR).roundToInt(),
      LocalDate.now())
      .map(UserConverter::convertToWeight)
  }

  fun putUserWeight(weight: DCUserMeasure<Float>): Single<DCUserMeasure<Float>> {
    return Single.defer {
      // Applies the same scaling as postUserWeight, so created and updated weights are stored in
      // the same unit.
      weight.id?.let { measureId ->
        stdManager.userInfo.updateMeasure(measureId.toInt(),
          Metric.WEIGHT_G.id,
          (weight.value.toFloat() * WEIGHT_KG_FACTOR).roundToInt(),
          weight.updatedTime)
          .map(UserConverter::convertToWeight)
      } ?: Single.error<DCUserMeasure<Float>>(IllegalArgumentException(
        "putUserWeight " + weight + ", weight.id must not be null!"))
    }
  }

  fun fetchUserFavoriteSports(): Single<List<Int>> {
    // If the key has no stored content, switchIfEmpty turns the empty result into an empty list,
    // not an error.
    return stdManager.userInfo
      .getDataStorageContentByKey(StorageKey.DECATHLON_COACH_FAV_SPORTS)
      .map(StdStorage::value)
      .map(favoriteSportConverter::retrieveFavoriteSports)
      .switchIfEmpty(Single.just(emptyList()))
  }

  fun pushUserFavoriteSports(sportIds: List<Int>): Completable {
    // The ids are converted eagerly at call time, before anything subscribes.
    val favoriteSports = favoriteSportConverter.convertFavoriteSportIds(sportIds)
    // ignoreElement drops the stored value, so the Completable only signals that the write
    // finished or failed.
    return stdManager.userInfo.setDataStorageContentByKey(favoriteSports,
      StorageKey.DECATHLON_COACH_FAV_SPORTS).ignoreElement()
  }

  companion object {

    /**
     * Multiplier from the float weight to the integer sent for WEIGHT_G.
     */
    private const val WEIGHT_KG_FACTOR = 1000

    private val log: Logger by lazyLogger("UserFetcher")
  }
}
