/*
 * Saves, reads back and clears one StoredCoachedActivity; getActivity takes no key and returns a
 * Maybe, so it can complete empty.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import io.reactivex.Completable
import io.reactivex.Maybe

interface CoachedActivityContentSaver {
    fun saveActivity(activity: StoredCoachedActivity): Completable
    fun getActivity(): Maybe<StoredCoachedActivity>
    fun clear(): Completable
}
